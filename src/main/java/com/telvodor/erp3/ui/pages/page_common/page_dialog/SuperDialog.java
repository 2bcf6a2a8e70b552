/*
 * Dialog that inflates a layout and sizes its window as fractions of the screen, with two hooks
 * around setContentView. The constructor does all the work, so subclass overrides of the hooks run
 * before the subclass's own field initializers and constructor body.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

public class SuperDialog extends AppCompatDialog {

    public SuperDialog(Context context, int layoutResId, float widthPropotion, float heightPropotion) {
        super(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Fractions of the screen size in pixels, truncated toward zero: 0.8 of 1080 gives 864.
        int width = (int) (dm.widthPixels * widthPropotion);
        int height = (int) (dm.heightPixels * heightPropotion);
        setupContent(context, layoutResId, width, height);

    }

    private void setupContent(Context context, int id, int width, int height) {
        View view = LayoutInflater.from(context).inflate(id, null);
        onPreSetContent(view);
        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // A size of 0 or less, such as from a fraction of 0, keeps the window's existing size for
        // that side.
        if (width > 0) {
            params.width = width;
        }

        if (height > 0) {
            params.height = height;
        }
        getWindow().setAttributes(params);

        onPostSetContent(view);
    }

    /**
     * 给调用者提供一次设置内容生效前的时机
     */
    protected void onPreSetContent(View view){
        // do nothing
    }

    /**
     * 给调用者提供一次设置内容生效之后的时机
     */
    protected void onPostSetContent(View view){
        // do nothing
    }
}
