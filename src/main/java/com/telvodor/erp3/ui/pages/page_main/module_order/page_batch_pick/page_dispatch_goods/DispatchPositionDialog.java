/*
 * Dialog that shows one message in an auto-fitting text view, with a window sized from the screen
 * width that is passed in.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_dispatch_goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BaseDialog;
import com.telvodor.erp3.ui.widget.AutoFitTextView;

public class DispatchPositionDialog extends BaseDialog{
    int screenWidth;
    public DispatchPositionDialog(Context context, int screenWidth, String message) {
        super(context, screenWidth);
        // Must be assigned before init, because init reads screenWidth to size the window.
        this.screenWidth = screenWidth;
        init(message);
    }

    public DispatchPositionDialog init(String message) {

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_dispatch_position_show,null);

        AutoFitTextView tvSpeakInfo = (AutoFitTextView) contentView.findViewById(R.id.tv_speak_info);

        this.setContentView(contentView);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = screenWidth;
        // Height is width divided by 0.8, that is 1.25 times the width; for a width of 720 the
        // height is 900.
        layoutParams.height = (int) (screenWidth / 0.8);

        getWindow().setAttributes(layoutParams);
        tvSpeakInfo.setText(message);

        // Returns the dialog for chaining; each call inflates a new content view that replaces the
        // previous one.
        return this;
    }
}
