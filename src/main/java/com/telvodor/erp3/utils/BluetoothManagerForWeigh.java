/*
 * Connects to a Bluetooth scale and streams its readings. A device picked in BluetoothChooseDialog
 * or given by address is paired, its first service UUID is opened as an insecure RFCOMM socket,
 * and ElectronicScale.readWeight is called on the input stream until reading stops. Pairing,
 * connecting and reading all run as tasks on the SubThread looper, so that thread must exist
 * (callback constructor or start) before any bind call. Progress goes out as integer state codes
 * through feedback and mHandler to the callback, and code 2 ends each failed bind.
 */
package com.telvodor.erp3.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.util.Log;

import com.telvodor.erp3.ui.pages.page_common.page_dialog.BluetoothChooseDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

public class BluetoothManagerForWeigh implements BluetoothChooseDialog.OnDeviceClickListener{

    private static final String TAG = "BluetoothManager";


    private BluetoothChooseDialog mBluetoothDialog;

    private BluetoothSocket socket;

    private InputStream mInputStream;

    private BluetoothCallback mCallback = null;

    private SubThread mThread;
    private ElectronicScale mScale;
    /**
     * This flag is the only normal exit condition of the read loop, and close clears it.
     */
    private boolean readStarted = false;

    /**
     * mThread stays null here, so the methods that post to it need start() or the callback constructor.
     */
    public BluetoothManagerForWeigh() {
    }

    public BluetoothManagerForWeigh(BluetoothCallback callback) {
        this.mCallback = callback;
        mThread = new SubThread();
        mThread.start();
    }

    public void start() {
        if (mThread == null) {
            mThread = new SubThread();
            mThread.start();
        }
    }

    public void setCallback(BluetoothCallback callback) {
        this.mCallback = callback;
    }

    public void setScale(ElectronicScale scale) {
        mScale = scale;
    }

    public void showSearchDeviceDialog(Context context) {
        if (mBluetoothDialog != null && mBluetoothDialog.isShowing()) {
            mBluetoothDialog.release();
        }

        mBluetoothDialog = new BluetoothChooseDialog(context, BluetoothManagerForWeigh.this);
        mBluetoothDialog.show();
    }

    @Override
    public void onDeviceClick(String deviceAddress, BluetoothDevice device) {
        // A read loop from an earlier connection occupies the worker thread, so the bind task
        // posted below runs only after that loop ends. The old socket is closed here, on the
        // calling thread.
        if (socket != null) {
            try {
                Logger.log("bindDevice: socket is not null" + socket.isConnected());
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (device != null) {
            mThread.execute(() -> {
                try {
                    bindDevice(device);
                } catch (Exception e) {
                    Logger.log("onDeviceClick: " + e);
                    feedback(2, "");
                }
            });
        } else {
            feedback(2, "");
        }
    }

    /**
     * The device is looked up on the calling thread, and code 5 is sent before the bind is queued.
     * getRemoteDevice throws IllegalArgumentException for a malformed address, and this method
     * does not catch it.
     */
    public void bindDevice(String deviceAddress) {
        feedback(5, "");
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress);
        mThread.execute(() -> {
            try {
                bindDevice(device);
            } catch (Exception e) {
                Logger.log("bindDevice: " + deviceAddress + "--" + e);
                feedback(2, "");
            }
        });

    }

    /**
     * Runs on the worker thread and makes up to four attempts, each with 5-second waits. An
     * unpaired device is asked to pair, and a pairing one is waited on. Once UUIDs are known, the
     * first one is used to connect and the loop breaks. A bonded device with no UUIDs triggers an
     * SDP fetch and another wait. Code 3 is sent on every attempt, before the UUID check.
     */
    private void bindDevice(BluetoothDevice device) throws IOException, InterruptedException, NoSuchMethodException,
            InvocationTargetException, IllegalAccessException {
        Log.i(TAG, "bindDevice: " + Thread.currentThread() + " main:" + (Thread.currentThread() == Looper.getMainLooper().getThread()));
        if (device == null) {
            feedback(2, "");
            return;
        }
        int counter = 0;
        while (counter < 4) {
            int bondState = device.getBondState();
            Logger.log("bindDevice: " + bondState);
            if (bondState == BluetoothDevice.BOND_NONE) {//未配对，发起配对
                // createBond is public API from KitKat onward. Older releases reach the same
                // method by reflection.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    device.createBond();
                } else {
                    device.getClass().getMethod("createBond").invoke(device);
                }
                //等待5秒钟
                Thread.sleep(5000);
            } else if (bondState == BluetoothDevice.BOND_BONDING) {
                Thread.sleep(5000);
            }
            //已配对
            feedback(3, "");
            ParcelUuid[] uuids = device.getUuids();
            if (uuids != null && uuids.length > 0) {
                createSocket(device, uuids[0]);
                break;
            }
            if (bondState == BluetoothDevice.BOND_BONDED) {
                device.fetchUuidsWithSdp();
                Thread.sleep(5000);
            }
            counter++;
            Log.i(TAG, "bindDevice: " + counter);
        }
        // counter reaches 4 only when no attempt found UUIDs, because a connection leaves the loop
        // through break.
        if (counter == 4)
            feedback(2, "");

    }

    /**
     * Replaces any existing socket, then makes up to three connect attempts, one second apart. On
     * success the stream is kept, codes 11 (with the address) and 15 are sent, and readData runs
     * inside this call, so the worker thread stays here until reading stops.
     */
    private void createSocket(BluetoothDevice device, ParcelUuid uuid) throws IOException, InterruptedException {
        if (socket != null) {
            Logger.log("bindDevice: socket is not null" + socket.isConnected());
            socket.close();
        }
        socket = device.createInsecureRfcommSocketToServiceRecord(uuid.getUuid());
        //尝试3次
        int counter = 0;
        while (counter < 3) {
            socket.connect();
            if (!socket.isConnected()) {
                counter++;
                Thread.sleep(1000);
                continue;
            }
            mInputStream = socket.getInputStream();
            feedback(11, device.getAddress());

            feedback(15, "");
            readStarted = true;
            readData();
            break;
        }
        // Exhausted retries still send code 11 with the address, followed by code 2.
        if (counter == 3) {
            feedback(11, device.getAddress());
            feedback(2, "");
        }
    }

    public boolean isDialogShowing() {
        if (mBluetoothDialog == null)
            return false;
        else
            return mBluetoothDialog.isShowing();
    }

    /**
     * readStarted is cleared first so the read loop can finish. The quit task posted by
     * SubThread.close waits behind that loop. Exceptions here are only printed.
     */
    public void close() {
        try {
            readStarted = false;
            mThread.close();
            if (socket != null)
                socket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Codes other than 10 are logged. The message carries the state in what and the data in obj,
     * and it is delivered on mHandler's thread rather than the caller's.
     */
    private void feedback(int state, String data) {
        if (state != 10)
            Logger.log("feedback: " + data);
        Message message = mHandler.obtainMessage(state);
        message.obj = data;
        message.sendToTarget();
    }

    /**
     * Any exception from readWeight ends the loop with code 6, and the stream is closed in either
     * case.
     */
    private void readData() {
        try {
            while (readStarted) {
                mScale.readWeight(mInputStream);
            }
        } catch (Exception e) {
            Logger.log("run: " + e);
            feedback(6, "");
        } finally {
            try {
                if (mInputStream != null)
                    mInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this manager.
     * Callbacks therefore arrive on that thread, and construction needs a thread with a Looper,
     * such as the main thread. Messages are dropped while no callback is set.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (mCallback != null)
                mCallback.onCallback(msg.what, String.valueOf(msg.obj));

        }
    };

    @Override
    public void toastMsg(String msg) {

    }

    public interface BluetoothCallback {
        void onCallback(int STATE, String data);

    }

    /**
     * A worker thread with its own Looper. Tasks posted through execute run one at a time, in
     * posting order.
     */
    private static class SubThread extends Thread {

        private Handler handler;

        public void execute(Runnable runnable) {
            // start returns before run has created the handler, so execute polls every 500 ms
            // until the handler exists.
            while (handler == null) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            handler.post(runnable);
        }

        public void close() {
            execute(() -> {
                // This runs on the worker thread, so myLooper is the worker's own looper. Tasks
                // queued earlier still run before the quit.
                Looper.myLooper().quit();
            });
        }

        @Override
        public void run() {
            Looper.prepare();
            handler = new Handler();
            Looper.loop();
        }
    }

}
