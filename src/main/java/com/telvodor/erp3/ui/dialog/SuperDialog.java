/*
 * Base dialog that inflates a layout resource and sizes its window either as a fraction of the
 * screen or as an absolute pixel width. Subclasses override onInit, which runs before the layout
 * is attached, and onViewReady, which runs after the window is sized. Both hooks run inside the
 * constructor, so a subclass's own field initializers have not run yet when they are called.
 */
package com.telvodor.erp3.ui.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

public class SuperDialog extends AppCompatDialog {

    public SuperDialog(Context context, int resource) {
        // A fraction of 1.0f gives the full screen width.
        this(context, resource, 1.0f);
    }

    public SuperDialog(Context context, int resource, float widthPercent) {
        super(context);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Despite its name, this value is the window width in pixels; for example, 1080 px × 0.9
        // gives 972.
        int padding = (int) (dm.widthPixels * widthPercent);

        build(context, resource, padding, 0);
    }

    public SuperDialog(Context context, int resource, float widthPercent, float heightPercent) {
        super(context);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        int widthPadding = (int) (dm.widthPixels * widthPercent);
        int heightPadding = (int) (dm.heightPixels * heightPercent);

        build(context, resource, widthPadding, heightPadding);
    }

    @SuppressWarnings("unused")
    public SuperDialog(Context context, int resource, int width) {
        super(context);

        build(context, resource, width, 0);
    }

    private void build(Context context, int resource, int width, int height) {

        View layout = LayoutInflater.from(context).inflate(resource, null);

        onInit(layout);
        setContentView(layout);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A value of zero or less keeps the window's existing size for that dimension. The
        // constructors pass 0 for height when no height is wanted.
        if (width > 0) {
            lp.width = width;
        }
        if (height > 0) {
            lp.height = height;
        }
        getWindow().setAttributes(lp);

        // Called last, so overrides can rely on the content being attached and the window size
        // being applied.
        onViewReady(layout);
    }

    @SuppressWarnings("unused")
    protected void onInit(View view) {
    }

    @SuppressWarnings("unused")
    protected void onViewReady(View view) {
    }

}
