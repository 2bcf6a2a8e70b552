/*
 * Lists nearby Bluetooth devices while a scan runs and reports the one the user taps. setupDialog
 * registers a BluetoothReceiver first and builds the list adapter from that receiver's device
 * list. The receiver then calls back through searchStart, searchFinish and setResult to toggle the
 * progress area and refresh the rows. show starts the scan, and a dismissal cancels it and
 * releases the receiver. Because release drops the receiver, an instance supports only one show.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BluetoothSearchAdapter;
import com.telvodor.erp3.utils.BluetoothReceiver;

public class BluetoothChooseDialog extends AlertDialog implements BluetoothReceiver.SearchListener {
    private OnDeviceClickListener listener;
    private RelativeLayout searchLayout;
    private BluetoothSearchAdapter adapter;
    private BluetoothReceiver receiver;

    public BluetoothChooseDialog(Context context, OnDeviceClickListener onDeviceClickListener) {
        super(context);
        listener = onDeviceClickListener;
        setupDialog();
    }

    /**
     * registerScanReceiver must run first because the adapter is built from receiver.getDevices().
     */
    private void setupDialog() {
        registerScanReceiver();
        adapter = new BluetoothSearchAdapter(receiver.getDevices());
        View root = getLayoutInflater().inflate(R.layout.dialog_bluetooth_choose, null);
        searchLayout = root.findViewById(R.id.search_layout);
        ListView listView = root.findViewById(R.id.device_list);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
        listView.setAdapter(adapter);
        setView(root);
        setOnDismissListener(dialog -> onDismiss(dialog));
    }

    /**
     * Dismissing posts onDismiss, which runs after this and cancels the scan. With a listener set,
     * release runs here, so onDismiss then finds the receiver gone; without one, onDismiss releases.
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
        receiver.cancelScan();
        if (listener != null) {
            String address = adapter.getAddress(position);
            String str = adapter.getName(position) + "\n" + address;
            BluetoothDevice device = receiver.getDevice(address);
            listener.onDeviceClick(str, device);
            release();
        }
    }

    private void onDismiss(DialogInterface dialog) {
        if (receiver != null) {
            receiver.cancelScan();
            release();
        }
    }

    /**
     * Registered on the dialog's context for device-found, discovery-started, discovery-finished
     * and adapter-state actions; release unregisters it from the same context.
     */
    private void registerScanReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        receiver = new BluetoothReceiver(this);
        getContext().registerReceiver(receiver, filter);
    }

    /**
     * Call at most once: it drops the receiver, which a second call would need. A dismissal after
     * it therefore releases nothing again.
     */
    public void release() {
        receiver.getDevices().clear();
        adapter.notifyDataSetChanged();
        getContext().unregisterReceiver(receiver);
        receiver = null;
        adapter.release();
    }

    /**
     * If no devices were found when the scan ends, the dialog closes itself, and onDismiss then
     * releases the receiver.
     */
    @Override
    public void searchFinish() {
        searchLayout.setVisibility(View.GONE);
        if (adapter.isEmpty()) {
            dismiss();
        }
    }

    @Override
    public void searchStart() {
        if (listener != null) {
            listener.toastMsg("开始搜索");
        }
        searchLayout.setVisibility(View.VISIBLE);
    }

    /**
     * -2 shows a toast, hides progress and closes the dialog; 1 hides progress and refreshes the
     * rows; 2 only refreshes the rows; -1 shows a toast and leaves the dialog as it is; other
     * codes are ignored.
     */
    @Override
    public void setResult(int requestCode, Object result) {
        switch (requestCode) {
            case -2:
                if (listener != null) {
                    listener.toastMsg("您的设备不支持蓝牙");
                }
                searchLayout.setVisibility(View.GONE);
                dismiss();
                break;
            case 1:
                searchLayout.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                adapter.notifyDataSetChanged();
                break;
            case -1:
                if (listener != null) {
                    listener.toastMsg("搜索中");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The scan starts only after the window is shown, and it needs the receiver that the first
     * dismissal releases.
     */
    @Override
    public void show() {
        super.show();
        receiver.startScan();
    }

    public interface OnDeviceClickListener {
        void onDeviceClick(String address, BluetoothDevice device);

        void toastMsg(String msg);
    }
}
