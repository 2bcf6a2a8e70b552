/*
 * Shows a dialog the user cannot cancel, whose progress bar fills over a wait that grows with the
 * order count, and then dismisses itself. The constructor reads a constant time and a per-order
 * offset from app config and sizes the window. `onCreate` builds the view and starts a
 * `CountDownTimer`, whose ticks update the bar and percent text. Detaching from the window cancels
 * the timer so it stops touching the views.
 */
package com.telvodor.erp3.ui.widget.print_count_donw_dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.databinding.DialogCountdownBinding;
import com.telvodor.erp3.utils.ScreenMetrics;

public class CustomCountdownDialog extends Dialog {
    private ProgressBar progressBar;
    private TextView tvProgress;
    /**
     * The constructor always overwrites this default.
     */
    private int orderCount = 1;
    private long constantTime;
    private long offsetTime;
    private CountDownTimer countDownTimer;

    public CustomCountdownDialog(Context context, int orderCount) {
        super(context);
        this.orderCount = orderCount;
        // Both values are milliseconds, as `CountDownTimer` expects.
        constantTime = Erp3Application.getInstance()
                .getIntParsed("print_wait_constant_time", 3000);
        offsetTime = Erp3Application.getInstance()
                .getIntParsed("print_wait_order_offset_time", 70);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Width is 85% of the `ScreenMetrics` width.
            layoutParams.width = (int) (ScreenMetrics.getInstance().getWidth() * 0.85);
            window.setAttributes(layoutParams);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        DialogCountdownBinding dataBinding = DialogCountdownBinding.inflate(getLayoutInflater());
        setContentView(dataBinding.getRoot());
        progressBar = dataBinding.progressBar;
        tvProgress = dataBinding.countdownText;

// 根据订单数量计算总时间
        final long totalTimeInMillis = constantTime + orderCount * offsetTime;

        // The tick interval equals the per-order offset, so progress refreshes every 70 ms by
        // default.
        countDownTimer = new CountDownTimer(totalTimeInMillis, offsetTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 防止分母为零
                if (totalTimeInMillis != 0) {
                    // 计算进度百分比
                    int progress = (int) (((totalTimeInMillis - millisUntilFinished) * 100) / totalTimeInMillis);
                    progressBar.setProgress(progress);
                    tvProgress.setText(progress + "%");
                }
            }

            @Override
            public void onFinish() {
                // 计时结束时关闭对话框
                dismiss();
            }
        }.start();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling stops later `onTick`/`onFinish` calls after detach; nulling the field makes a
        // second detach do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDetachedFromWindow();
    }

}
