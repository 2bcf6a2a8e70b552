/*
 * Forwards values to a listener on the main thread and drops near-repeats: a value is passed on
 * only if it differs from the last one sent by at least 0.001, or if 3 seconds have passed since
 * then.
 */
package com.telvodor.erp3.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.math.BigDecimal;

/**
 * 处理Handler消息节流帮助类
 */
public class ThrottledValueDispatcher {
    private BigDecimal lastValue = BigDecimal.ZERO;
    private BigDecimal threshold = new BigDecimal("0.001");
    private long lastTime = 0;
    private ValueListener listener;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Object obj = msg.obj;
                if (obj instanceof BigDecimal) {
                    if (listener != null) {
                        listener.onValueChanged((BigDecimal) obj);
                    }
                }
            }
        }
    };

    /**
     * lastTime starts at 0, so the first value always passes. With 1.000 last sent, 1.0005 within
     * 3 s is dropped, while 1.001 passes.
     */
    private boolean shouldDispatch(BigDecimal weight) {
        BigDecimal diff = weight.subtract(lastValue).abs();
        boolean diffExceedTime = (System.currentTimeMillis() - lastTime) >= 3000;
        boolean diffExceedValue = (diff.compareTo(threshold) >= 0);
        return diffExceedTime || diffExceedValue;
    }

    public void postValue(BigDecimal value) {
        if (shouldDispatch(value)) {
            Message msg = handler.obtainMessage(1, value);
            msg.sendToTarget();
            lastValue = value;
            lastTime = System.currentTimeMillis();
        }
    }

    /**
     * After this the handler is null, so postValue must not be called again.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void setListener(ValueListener valueListener) {
        this.listener = valueListener;
    }

    public interface ValueListener {
        void onValueChanged(BigDecimal bigDecimal);
    }
}
