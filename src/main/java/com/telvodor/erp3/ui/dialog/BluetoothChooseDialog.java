/*
 * Lets the user pick a Bluetooth device from a discovery scan. The constructor registers a
 * BluetoothReceiver for found-device, discovery start and finish, and adapter state broadcasts.
 * The list adapter displays the receiver's own device collection. show starts scanning, and the
 * receiver calls back through searchStart, searchFinish and setResult to toggle the progress view
 * and refresh the list. Choosing a device reports its label and device object to the listener.
 */
package com.telvodor.erp3.ui.dialog;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.adapter.BluetoothSearchAdapter;
import com.telvodor.erp3.utils.BluetoothReceiver;

/**
 * 蓝牙选择对话框，显示蓝牙选择扫描
 */
public class BluetoothChooseDialog extends AlertDialog implements BluetoothReceiver.BluetoothView {

    private RelativeLayout rlSearching;
    private BluetoothReceiver receiver;
    private BluetoothSearchAdapter adapter;
    private BluetoothClickListener mBluetoothClickListener;

    public BluetoothChooseDialog(Context context, BluetoothClickListener listener) {
        super(context);
        this.mBluetoothClickListener = listener;
        init();
    }

    private void init() {
        register();
        // register must run first: it creates the receiver whose device collection the adapter
        // displays.
        adapter = new BluetoothSearchAdapter(receiver.getDevices());
        View view = getLayoutInflater().inflate(R.layout.dialog_bluetooth_choose, null);
        rlSearching = view.findViewById(R.id.rl_bluetooth_search);
        ListView listView = view.findViewById(R.id.list_bluetooth);
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            dismiss();
            receiver.cancelScan();
            if (mBluetoothClickListener != null) {
                final String address = adapter.getAddress(position);
                // The label given to the listener is the device name, a newline, then the address.
                final String name = adapter.getName(position) + "\n" + address;//蓝牙名称+蓝牙地址
                mBluetoothClickListener.onDeviceClick(name, receiver.getDevice(address));
                // release unregisters and drops the receiver, so the dismissal posted above
                // releases nothing again. Without a listener that dismissal releases it.
                release();
            }
        });
        listView.setAdapter(adapter);
        setView(view);
        // Discovery stops on every dismissal, including ones not caused by a selection, and the
        // receiver is released unless a selection already did.
        setOnDismissListener(dialog -> {
            if (receiver != null) {
                receiver.cancelScan();
                release();
            }
        });
    }

    @Override
    public void searchFinish() {
        rlSearching.setVisibility(View.GONE);
        // If discovery ends with no devices found, the dialog closes, which also releases the
        // receiver.
        if (adapter.isEmpty()) {
            dismiss();
        }
    }

    @Override
    public void searchStart() {
        if(mBluetoothClickListener != null) {
            mBluetoothClickListener.toastMsg("开始搜索");
        }
        rlSearching.setVisibility(View.VISIBLE);
    }

    @Override
    public void setResult(int result, Object msg) {
        // -2 reports that Bluetooth is unsupported and closes the dialog; -1 only shows a message;
        // 1 hides the progress view and falls through to 2, which refreshes the list.
        switch (result) {
            case -2:
                if(mBluetoothClickListener != null) {
                    mBluetoothClickListener.toastMsg("您的设备不支持蓝牙");
                }
                rlSearching.setVisibility(View.GONE);
                dismiss();
                break;
            case -1:
                if(mBluetoothClickListener != null) {
                    mBluetoothClickListener.toastMsg("搜索中");
                }
                break;
            case 1:
                rlSearching.setVisibility(View.GONE);
            case 2:
                adapter.notifyDataSetChanged();
                break;

        }
    }

    private void register() {

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);// 用BroadcastReceiver来取得搜索结果
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);//搜索结束
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);//搜索开始
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        receiver = new BluetoothReceiver(this);
        // Registered on the dialog's context; release unregisters it from the same context.
        getContext().registerReceiver(receiver, filter);
    }

    @Override
    public void show() {
        super.show();
        // Scanning starts only once the dialog is shown; it needs the receiver, which stays
        // non-null until release.
        receiver.startScan();
    }

    /**
     * Clears the shared device list and refreshes the adapter so no stale rows remain, then
     * unregisters and drops the receiver. A second call would find the receiver null, which is why
     * the dismiss listener checks it first.
     */
    public void release() {
        receiver.getDevices().clear();
        adapter.notifyDataSetChanged();
        getContext().unregisterReceiver(receiver);
        receiver = null;
        adapter.release();
    }

    public interface BluetoothClickListener {
        /**
         * deviceName is the combined label of name, newline and address built in the item click
         * handler.
         */
        void onDeviceClick(String deviceName, BluetoothDevice device);

        void toastMsg(String msg);
    }
}
