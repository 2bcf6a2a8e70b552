/*
 * Connects a Bluetooth printer on a dedicated looper thread and reports progress back as numbered
 * messages. bindDevice (for an address) and onDeviceClick (from a chooser) post work to that
 * thread. There, connectDevice waits for bonding and service UUIDs before connectPrinter opens the
 * printer link. Each step calls sendFeedback, which hands a code and text to mHandler, and
 * mHandler passes them to the BluetoothCallback on the thread that built the manager. close queues
 * a quit for the worker, sets threadStatus so the retry loops and sendFeedback stop, then
 * disconnects the printer.
 */
package com.telvodor.erp3.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.util.Log;

import com.qr.print.PrintPP_CPCL;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BluetoothChooseDialog;
import com.telvodor.erp3.ui.widget.blueToothChoose.BlueToothChooseFragment;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

/**
 * Description: 蓝牙设备管理,封装了连接和断开、获取状态
 */
public class BluetoothManager implements
        BluetoothChooseDialog.OnDeviceClickListener,
        Serializable {
    /**
     * Every constructor call overwrites this, so getInstance returns the most recently built
     * manager, or null before the first one exists.
     */
    private static BluetoothManager instance;

    private BluetoothChooseDialog mBluetoothDialog;
    private BluetoothCallback mCallback = null;
    private BluetoothLooperThread mThread;
    private PrintPP_CPCL printPPCpcl;
    /**
     * Becomes true only in close. Once set, the connection loops return at their next check and
     * sendFeedback drops every message.
     */
    private volatile Boolean threadStatus = false;
    /**
     * Created with no looper argument, so it delivers on the looper of the constructing thread.
     * Messages whose obj is null are not forwarded to the callback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mCallback != null && msg.obj != null) {
                mCallback.onCallback(msg.what, String.valueOf(msg.obj));
            }
        }
    };

    public BluetoothManager(BluetoothCallback callback) {
        this.mCallback = callback;
        mThread = new BluetoothLooperThread();
        mThread.start();
        instance = this;
    }


    private void connectDevice(BluetoothDevice device) throws IOException, InterruptedException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Log.i("BluetoothManager", "bindDevice: " + Thread.currentThread() + " main:" + (Thread.currentThread() == Looper.getMainLooper().getThread()));
        if (device == null) {
            sendFeedback(2, "设备异常,请重新选择!");
            return;
        }

        // Makes up to four attempts. Each attempt waits 5 s after starting or seeing a bond,
        // connects as soon as the device reports UUIDs, and otherwise requests an SDP UUID fetch
        // if already bonded. Example: an unbonded printer gets createBond on attempt 1, then a 5 s
        // sleep. If the bond completed, attempt 2 sees BOND_BONDED without UUIDs, fetches them and
        // sleeps 5 s. Attempt 3 then finds UUIDs and connects.
        int autoIndex = 0;
        while (autoIndex < 4) {
            if (threadStatus) {
                return;
            }
            int bond = device.getBondState();
            JournalLogger.logMessage("bindDevice: " + bond);
            switch (bond) {
                case BluetoothDevice.BOND_NONE:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        device.createBond();
                    } else {
                        // Below API 19 createBond is called by reflection. Any reflection
                        // exception propagates to the caller's catch block.
                        device.getClass().getMethod("createBond").invoke(device);
                    }
                    Thread.sleep(5000);
                    break;
                case BluetoothDevice.BOND_BONDING:
                    Thread.sleep(5000);
                    break;
            }
            sendFeedback(3, "正在连接设备...");

            ParcelUuid[] uuids = device.getUuids();
            // Having UUIDs is taken as ready to connect. The break leaves autoIndex below 4, so
            // the failure message after the loop is skipped.
            if (uuids != null && uuids.length > 0) {
                connectPrinter(device);
                break;
            }
            // bond holds the state read at the top of this attempt, so a bond that completes
            // during the sleep above is acted on only in the next attempt.
            if (bond == BluetoothDevice.BOND_BONDED) {
                device.fetchUuidsWithSdp();
                Thread.sleep(5000);
            }

            autoIndex++;
            Log.i("BluetoothManager", "bindDevice: " + autoIndex);
        }

        // autoIndex equals 4 only when every attempt ended without UUIDs. An early return after
        // close sends nothing.
        if (autoIndex == 4) {
            sendFeedback(3, "连接失败,请重试!");
        }

    }

    private void connectPrinter(BluetoothDevice device) throws IOException, InterruptedException {
        // Any earlier printer link is disconnected before a new printer object replaces it.
        if (printPPCpcl != null) {
            JournalLogger.logMessage("bindDevice: socket is not null" + printPPCpcl.isConnected());
            printPPCpcl.disconnect();
        }

        printPPCpcl = new PrintPP_CPCL();
        int i;
        // Makes three tries, one second apart. Success sends code 11 with the address, then code 4
        // with the name. If close ran while connect was in progress, the new link is disconnected
        // and nothing is reported.
        for (i = 0; i < 3; i++) {
            if (threadStatus) return;
            if (printPPCpcl.connect(device.getAddress())) {
                if (threadStatus) {
                    printPPCpcl.disconnect();
                    return;
                }
                // 此处是连接上了的回调
                sendFeedback(11, device.getAddress());


                sendFeedback(4, device.getName() + "  连接成功");

                break;
            }
            Thread.sleep(1000);
        }
        // i reaches 3 only when the loop ran out without a break or return.
        if (i == 3) {
            sendFeedback(3, "连接失败,请重试!");
        }

    }


    private void sendFeedback(int what, String msg) {
        if (threadStatus) {
            return;
        }
        // Code 10 is still posted to the handler but is not written to the journal.
        if (what != 10) {
            JournalLogger.logMessage("feedback: " + msg);
        }
        Message message = mHandler.obtainMessage(what);
        message.obj = msg;
        message.sendToTarget();
    }

    /**
     * Runs on the looper thread. It differs from connectClickedDevice only in the failure
     * feedback: code 5 here, code 3 for a device the user picked.
     */
    private void autoBindDevice(BluetoothDevice device, String address) {
        try {
            connectDevice(device);
        } catch (Exception e) {
            JournalLogger.logMessage("bindDevice: " + address + "--" + e);
            sendFeedback(5, "自动连接失败!");
        }
    }

    private void connectClickedDevice(BluetoothDevice device) {
        try {
            connectDevice(device);
        } catch (Exception e) {
            JournalLogger.logMessage("onDeviceClick: " + e);
            sendFeedback(3, "连接失败,请重试!");
        }
    }

    public static BluetoothManager getInstance() {
        return instance;
    }


    /**
     * The device lookup runs on the caller's thread. Connecting, with its 5 s sleeps, is posted to
     * the looper thread so the caller is not blocked.
     */
    public void bindDevice(String address) {
        sendFeedback(5, "自动连接上次设备...");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        mThread.post(() -> autoBindDevice(device, address));
    }

    /**
     * 关闭线程和socket
     */
    public void close() {
        try {
            // The quit task runs only after the task currently on the worker returns. Setting
            // threadStatus right after makes that task return at its next check. This call may
            // wait if the worker has not yet created its handler.
            mThread.quitLooper();
            threadStatus = true;
            if (printPPCpcl != null) {
                printPPCpcl.disconnect();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PrintPP_CPCL getPrinter() {
        return printPPCpcl;
    }

    @Override
    public void onDeviceClick(String address, BluetoothDevice device) {
        // A null device is reported with code 1 without posting anything to the worker.
        if (device != null) {
            mThread.post(() -> connectClickedDevice(device));
        } else {
            sendFeedback(1, "蓝牙设备异常,请重连!");
        }
    }

    public void showSearchByDialog(Context mContext) {
        // Only one chooser dialog is kept. An open one is dismissed before a new one replaces it
        // in mBluetoothDialog.
        if (mBluetoothDialog != null && mBluetoothDialog.isShowing()) {
            mBluetoothDialog.dismiss();
        }

        mBluetoothDialog = new BluetoothChooseDialog(mContext, this);
        mBluetoothDialog.show();
    }

    /**
     * 打开搜索设备页面（搜索完后的结果通过onRouteResult获取）
     *
     */
    public void showSearchDeviceDialog(Context context) {
        RouteUtils.startFragment(new BlueToothChooseFragment()).done(data -> onRouteResult(data));
    }

    /**
     * 蓝牙设备选择页面的回调
     */
    private void onRouteResult(Bundle data) {
        // The "name" string fills the address parameter, which onDeviceClick does not read. Only
        // the "device" parcelable decides whether a connection starts.
        if (data != null)
            onDeviceClick(data.getString("name"), (BluetoothDevice) data.getParcelable("device"));
    }


    @Override
    public void toastMsg(String msg) {
    }

    /**
     * A worker thread that owns a Looper. Its handler is created inside run, so it exists only
     * once the thread is actually running.
     */
    private static class BluetoothLooperThread extends Thread {
        private Handler handler;

        public void quitLooper() {
            post(() -> {
                // Runs as a queued task on the worker itself, so Looper.myLooper() returns the
                // worker's own looper.
                Looper.myLooper().quit();
            });
        }

        public void post(Runnable r) {
            // Polls every 500 ms until run has created the handler. A post made right after
            // start() therefore blocks the caller briefly instead of failing.
            while (handler == null) {
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            handler.post(r);
        }

        @Override
        public void run() {
            Looper.prepare();
            handler = new Handler();
            Looper.loop();
        }
    }

    public interface BluetoothCallback {
        /**
         * code is the number passed to sendFeedback: 1 to 5 for status and errors, 11 with the
         * connected address. msg is the matching text or address.
         */
        void onCallback(int code, String msg);
    }

}
