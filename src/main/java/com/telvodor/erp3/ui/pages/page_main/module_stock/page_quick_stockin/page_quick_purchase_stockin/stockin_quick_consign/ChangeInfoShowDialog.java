/*
 * Lists stock-in change rows through ChangeInfoShowAdapter above a confirm button. Callers
 * construct it and call setData before showing, so the content view and width exist. They may add
 * a ConfirmListener. Both setters return the dialog for chaining.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.stockin_quick_consign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BaseDialog;

import java.util.List;

public class ChangeInfoShowDialog extends BaseDialog {

    View contentView;
    ListView listView;
    Button confirmButton;

    private ConfirmListener listener;
    /**
     * Window width in pixels, applied in setData after the content view is set.
     */
    private int h;

    public ChangeInfoShowDialog(Context context, int h) {
        super(context, h);
        this.h = h;
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_change_info, null);
        listView = contentView.findViewById(R.id.listview);
        confirmButton = contentView.findViewById(R.id.button_confirm);
    }

    /**
     * Each call builds a fresh adapter and reapplies the content and width, so calling it again
     * replaces the rows.
     */
    public ChangeInfoShowDialog setData(List<StockinMatchConfirmInfo> data, int goodsShowMask) {
        ChangeInfoShowAdapter changeInfoShowAdapter = new ChangeInfoShowAdapter(data, goodsShowMask);
        listView.setAdapter(changeInfoShowAdapter);
        confirmButton.setOnClickListener(this::onConfirmClick);
        setContentView(contentView);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = this.h;
        getWindow().setAttributes(layoutParams);
        return this;
    }

    public ChangeInfoShowDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    private void onConfirmClick(View view) {
        // With no listener set the button does nothing; this method never dismisses the dialog.
        if (this.listener != null) this.listener.onConfirm();
    }
}
