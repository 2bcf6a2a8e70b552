/*
 * Connects to a Bluetooth device that sends weight data and reports progress to the caller as
 * integer event codes. connect and onDeviceClick post the binding work to one ConnectionWorker
 * thread. bindDevice waits for pairing and service UUIDs, connectSocket opens an RFCOMM socket,
 * and startReadLoop then feeds the socket stream to the WeightStreamParser until reading stops.
 * Every event goes through sendFeedback to uiHandler, so Callback runs on the thread that built
 * the manager, not on the worker. The read loop holds the worker thread for the whole session, so
 * tasks posted later wait until it ends.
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
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 蓝牙读取称数据帮助类，给外部使用
 */
public class BluetoothManager2 implements BluetoothChooseDialog.OnDeviceClickListener {
    private BluetoothSocket socket;
    private BluetoothChooseDialog chooseDialog;// 蓝牙列表选择界面
    private InputStream inputStream;// 蓝牙输入流
    private WeightStreamParser dataReader;// 按步骤读取蓝牙数据的读取器
    /**
     * Volatile because disconnect clears it from another thread while the worker's read loop
     * checks it on every pass.
     */
    private volatile boolean connected = false;// 是否已连接
    private ConnectionWorker worker;
    private Callback callback = null;// 回调,返回经过解析的数据
    /**
     * The no-arg Handler binds to the Looper of the thread that constructs this manager, so that
     * thread needs a Looper and receives every callback; msg.obj is turned into text with
     * String.valueOf.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (callback != null) {
                callback.onCallback(msg.what, String.valueOf(msg.obj));
            }
        }
    };

    public BluetoothManager2(Callback callback) {
        this.callback = callback;
        worker = new ConnectionWorker();
        worker.start();
    }

    private void bindDevice(BluetoothDevice device) throws IOException, InterruptedException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Log.i("BluetoothManager", "bindDevice: " + Thread.currentThread() + " main:" + (Thread.currentThread() == Looper.getMainLooper().getThread()));
        if (device == null) {
            sendFeedback(2, "");
            return;
        }
        // Up to four passes, and each one waits for bonding and then checks for service UUIDs. A
        // bonded device that keeps reporting none costs 5 s of SDP wait per pass, so about 20 s
        // pass before i reaches 4 and code 2 is sent.
        int i = 0;
        for (; i < 4; i++) {
            int bondState = device.getBondState();
            JournalLogger.logMessage("bindDevice: " + bondState);
            if (bondState == BluetoothDevice.BOND_NONE) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    device.createBond();
                } else {
                    Method creMethod = device.getClass().getMethod("createBond");
                    creMethod.invoke(device);
                }
                Thread.sleep(5000);
            } else if (bondState == BluetoothDevice.BOND_BONDING) {
                Thread.sleep(5000);
            }
            sendFeedback(3, "");
            // 取第一个UUID
            ParcelUuid[] uuids = device.getUuids();
            if (uuids == null || uuids.length <= 0) {
                Log.i("BluetoothManager", "bindDevice: " + (i + 1));
                // bondState was read at the top of this pass, so an SDP refresh is requested only
                // for a device that was already bonded then.
                if (bondState == BluetoothDevice.BOND_BONDED) {
                    device.fetchUuidsWithSdp();
                    Thread.sleep(5000);
                }
                continue;
            }
            connectSocket(device, uuids[0]);
            break;
        }
        if (i == 4) {
            sendFeedback(2, "");
        }
    }

    private void connectSocket(BluetoothDevice device, ParcelUuid uuid) throws IOException, InterruptedException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        if (socket != null) {
            JournalLogger.logMessage("bindDevice: socket is not null" + socket.isConnected());
            socket.close();
        }
        // The socket comes from the hidden createRfcommSocket method, called by reflection on
        // channel 1.
        Method m = device.getClass().getDeclaredMethod("createRfcommSocket", int.class);
        Object o = m.invoke(device, 1);
        socket = (BluetoothSocket) o;
        int k = 0;
        // Up to three connect attempts, one second apart. On success this method stays inside
        // startReadLoop until reading stops, and the break then keeps k below 3, so a session that
        // has ended is not also reported as code 2.
        for (; k < 3; k++) {
            socket.connect();
            // 如果连接失败，休眠一秒后重连，最多3次
            if (!socket.isConnected()) {
                Thread.sleep(1000);
            } else {
                // 连接成功 返回结果，启动接收数据
                inputStream = socket.getInputStream();
                sendFeedback(11, device.getAddress());
                sendFeedback(15, "");
                connected = true;
                startReadLoop();
                break;
            }
        }
        if (k == 3) {
            sendFeedback(11, device.getAddress());
            sendFeedback(2, "");
        }
    }

    /**
     * Queues the event on uiHandler for delivery on that handler's thread; every value except
     * those with code 10 is also written to the journal.
     */
    private void sendFeedback(int what, String val) {
        if (what != 10) {
            JournalLogger.logMessage("feedback: " + val);
        }
        Message msg = uiHandler.obtainMessage();
        msg.what = what;
        msg.obj = val;
        msg.sendToTarget();
    }

    private void bindDeviceQuietly(BluetoothDevice device, String macAddress) {
        try {
            bindDevice(device);
        } catch (Exception e) {
            JournalLogger.logMessage("bindDevice: " + macAddress + "--" + e);
            sendFeedback(2, "");
        }
    }

    private void bindClickedDevice(BluetoothDevice selectedDevice) {
        try {
            bindDevice(selectedDevice);
        } catch (Exception e) {
            JournalLogger.logMessage("onDeviceClick: " + e);
            sendFeedback(2, "");
        }
    }

    /**
     * Runs on the worker thread and returns only when connected is cleared or parseStream throws.
     * A failure while still connected is reported as code 6; once disconnect has cleared the flag,
     * the exception from the closed socket is dropped without an event. The stream is closed on
     * every exit path.
     */
    private void startReadLoop() {
        try {
            while (connected) {
                // 按步骤读取蓝牙数据，按规则解析，然后返回UI线程
                dataReader.parseStream(inputStream);
            }
        } catch (Exception e) {
            JournalLogger.logMessage("run: " + e);
            if (connected) {
                sendFeedback(6, "");
            }
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Sends code 5 at once on the caller's thread, then posts the binding to the worker;
     * getRemoteDevice throws on the caller's thread for a malformed address.
     */
    public void connect(final String macAddress) {
        sendFeedback(5, "");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // 配对蓝牙
        final BluetoothDevice remoteDevice = adapter.getRemoteDevice(macAddress);
        worker.post(() -> bindDeviceQuietly(remoteDevice, macAddress));
    }

    /**
     * connected is cleared before the socket is closed, so the read loop's resulting exception is
     * not reported as code 6, and UI events still queued are dropped. The worker is told to quit,
     * so tasks posted after this are not run.
     */
    public void disconnect() {
        try {
            connected = false;
            if (uiHandler != null)
                uiHandler.removeCallbacksAndMessages(null);
            worker.quit2();
            if (socket != null)
                socket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isChooserShowing() {
        if (chooseDialog == null)
            return false;
        return chooseDialog.isShowing();
    }

    public void setDataReader(WeightStreamParser dataReader) {
        this.dataReader = dataReader;
    }

    public void showDeviceChooser(Context context) {
        if (chooseDialog != null && chooseDialog.isShowing()) {
            chooseDialog.dismiss();
        }
        // 弹出对话框，让用户选择蓝牙设备
        chooseDialog = new BluetoothChooseDialog(context, this);
        chooseDialog.show();
    }

    @Override
    public void onDeviceClick(String macAddress, BluetoothDevice selectedDevice) {
        if (socket != null) {
            try {
                JournalLogger.logMessage("bindDevice: socket is not null" + socket.isConnected());
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 绑定选中设备
        if (selectedDevice != null)
            worker.post(() -> bindClickedDevice(selectedDevice));
        else {
            sendFeedback(2, "");
        }
    }

    @Override
    public void toastMsg(String msg) {

    }

    /**
     * 外部回调的接口
     */
    public interface Callback {
        // what为事件类型，val为对应的数据
        void onCallback(int what, String val);
    }

    private static class ConnectionWorker extends Thread {
        private Handler looperHandler;

        @Override
        public void run() {
            Looper.prepare();
            looperHandler = new Handler();
            Looper.loop();
        }

        /**
         * Pending tasks are removed, and the quit itself runs as a task, so Looper.myLooper()
         * returns the worker's own Looper; a task that is already running, such as a read loop,
         * finishes first.
         */
        public void quit2() {
            if (looperHandler != null) {
                looperHandler.removeCallbacksAndMessages(null);
            }
            post(() -> Looper.myLooper().quit());
        }

        /**
         * looperHandler is set only inside run, so callers poll every 500 ms until the Looper is
         * ready; an interrupt is printed and polling goes on.
         */
        public void post(Runnable runnable) {
            while (looperHandler == null) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            looperHandler.post(runnable);
        }
    }
}
