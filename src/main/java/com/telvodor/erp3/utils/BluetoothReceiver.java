/*
 * Wraps the default Bluetooth adapter for device discovery. startScan and cancelScan drive the
 * adapter, and onReceive turns discovery broadcasts into a device list and SearchListener calls.
 * The list is rebuilt each time discovery starts, with bonded devices placed ahead of unbonded
 * ones. setResult reports status through numeric action codes.
 */
package com.telvodor.erp3.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvodor.erp3.function.BoundLabel;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.util.ArrayList;
import java.util.List;

public class BluetoothReceiver extends BroadcastReceiver {

    private BluetoothAdapter adapter;
    /**
     * getDevices returns this same list object, so callers see later changes made by onReceive.
     */
    private List<BoundLabel> devices = new ArrayList<>();
    private String tag = getClass().getSimpleName();
    private SearchListener listener;

    public BluetoothReceiver(SearchListener listener) {
        adapter = BluetoothAdapter.getDefaultAdapter();
        this.listener = listener;
    }

    public void cancelScan() {
        if (adapter == null) {
            // Code -2 means there is no Bluetooth adapter. Otherwise cancelScan acts only while
            // discovery is running.
            listener.setResult(-2, 0);
        } else if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
    }

    public BluetoothDevice getDevice(String address) {
        return adapter.getRemoteDevice(address);
    }

    public List<BoundLabel> getDevices() {
        return devices;
    }

    public void startScan() {
        if (adapter == null) {
            listener.setResult(-2, 0);
            return;
        }

        if (adapter.isDiscovering()) {
            // Code -1 means discovery is already running, so a second one is not started.
            listener.setResult(-1, 0);
            return;
        }

        if (!adapter.isEnabled()) {
            // enable returns before the adapter is on, so the startDiscovery below may not take
            // effect. The ACTION_STATE_CHANGED branch starts discovery once the state reaches
            // STATE_ON, provided the receiver is registered for that action.
            adapter.enable();
        }

        adapter.startDiscovery();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            // 开始搜索
            case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                listener.searchStart();
                JournalLogger.logPair("tester", tag + " search begin");
                // The list is emptied at each discovery start, so it only ever holds finds from
                // the current run.
                devices.clear();
                listener.setResult(2, 0);
                break;
            // 搜索完成
            case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                listener.searchFinish();
                JournalLogger.logPair("tester", tag + " search finish");
                listener.setResult(1, 0);
                break;
            // 搜索中发现设备
            case BluetoothDevice.ACTION_FOUND:
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String name = device.getName();
                int boundState = device.getBondState();
                JournalLogger.logPair("tester", tag + " search found name= " + name + " state= " + boundState);
                BoundLabel label = new BoundLabel(name, device.getAddress());
                if (boundState == BluetoothDevice.BOND_BONDED) {
                    label.setBound(true);
                    // Bonded devices are inserted at the front, so the latest bonded find comes
                    // first. Unbonded ones are appended. Devices still in BOND_BONDING are not
                    // listed at all.
                    devices.add(0, label);
                } else if (boundState == BluetoothDevice.BOND_NONE) {
                    label.setBound(false);
                    devices.add(label);
                }
                // Code 2 tells the listener the list changed, both after a find and after the
                // clear at discovery start. Code 1 marks the end of discovery.
                listener.setResult(2, 0);
                break;
                // 状态改变，用来检测是否开启
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                if (adapter.getState() == BluetoothAdapter.STATE_ON && !adapter.isDiscovering()) {
                    adapter.startDiscovery();
                }
                break;
        }
    }

    public interface BluetoothView extends SearchListener {
        void show();
    }

    public interface SearchListener {

        void setResult(int action, Object param);

        void searchStart();

        void searchFinish();

    }

}
