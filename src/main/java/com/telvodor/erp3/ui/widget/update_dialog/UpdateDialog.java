/*
 * A progress dialog for an upgrade download. onCreate inflates the layout, starts a spinning
 * image, fills in the version text and wires the cancel icon. After that, callers push percentages
 * through setProgress. The Activity captured by the two-argument constructor controls cancel,
 * which goes ahead only while that Activity is neither finishing nor destroyed.
 */
package com.telvodor.erp3.ui.widget.update_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telvodor.erp3.R;
import com.telvodor.erp3.utils.ToastUtils;

public class UpdateDialog extends Dialog {

    ProgressBar mProgressBar;

    TextView mTextView;

    ImageView mImageView;

    ImageView mCancelUpdate;

    TextView mTextViewVersion;

    private Activity mActivity;

    private String mVersion;

    public UpdateDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Only an Activity context is kept. Any other context leaves mActivity null, and cancel then
     * returns without cancelling.
     */
    public UpdateDialog(@NonNull Context context, String version) {
        super(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        this.mVersion=version;
    }

    private void onCancelUpdate(View view) {
        ToastUtils.showToastAndReport("取消升级");
        this.cancel();
    }

    private void initEvent(){
        mTextViewVersion.setText(mVersion);
        mCancelUpdate.setOnClickListener(view -> onCancelUpdate(view));
    }


    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Only the search key is reported as handled. Every other key returns false without going
        // through the Dialog implementation.
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }

    /**
     * Spins the view counter-clockwise about its own centre, one turn per 2000 ms. A repeat count
     * of 999 means 1000 turns in all, about 2000 seconds of rotation.
     */
    public void Rotate(View v) {
        Animation animation = new RotateAnimation(0.0f, -360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(2000);
        animation.setRepeatCount(999);
        animation.setFillAfter(true);//true为动画结束后保持动画状态
        v.startAnimation(animation);
    }

    @Override
    public void cancel() {
        if (mActivity == null) {
            return;
        }
        // The dialog cancels only while its Activity is still alive; once the Activity is
        // finishing or destroyed the call does nothing.
        if (!mActivity.isDestroyed() && !mActivity.isFinishing()) {
            super.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_download);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        mTextView = (TextView) findViewById(R.id.tv_level);
        mImageView = (ImageView) findViewById(R.id.image_view);
        mCancelUpdate = (ImageView) findViewById(R.id.book_update);
        mTextViewVersion = (TextView) findViewById(R.id.version);
        Rotate(mImageView);
        initEvent();
        ToastUtils.showToastAndReport("正在升级，请稍后安装");
    }

    /**
     * Works only after onCreate has looked up the views, because before that both fields are null.
     * For example, 42 sets the bar to 42 and the label to "42%".
     */
    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
        mTextView.setText(progress + "%");
    }

    @Override
    public void show() {
        super.show();
    }
}
