/*
 * Shows a modal dialog with the position number from a last-QC record and asks the user to confirm
 * it, with a checkbox whose state is passed back on confirm. The caller must call bind before
 * showing the dialog, because bind inflates the layout, wires both listeners and sets the window
 * width. setListener may be called before or after bind, since the listener field is read only at
 * click time. Ticking the checkbox reveals an extra hint, and unticking hides it again.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.component_position_check;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto_pure.stock.PositionLastQcRecord;

public class InformLastQcPositionDialog extends AppCompatDialog {
    private TextView tvPositionNo;
    private CheckBox cbConfirm;
    private TextView tvExtraHint;
    private TextView tvConfirm;

    private Context context;
    private int width;
    private InformLastQcPositionDialog.OnConfirmListener listener;

    public InformLastQcPositionDialog(Context context, int width) {
        super(context);
        this.context = context;
        this.width = width;
    }

    /**
     * Passes the checkbox state as it is at click time; with no listener set, the click does
     * nothing.
     */
    private void onConfirmClick(View v) {
        if (listener != null)
            listener.onConfirm(cbConfirm.isChecked());
    }

    private void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) tvExtraHint.setVisibility(View.VISIBLE);
        else tvExtraHint.setVisibility(View.GONE);
    }

    public InformLastQcPositionDialog bind(PositionLastQcRecord record) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_transfer_in_iqc_inform_inform_last_qc_position, null);
        tvPositionNo = dialogView.findViewById(R.id.tv_position_no);
        cbConfirm = dialogView.findViewById(R.id.cb_confirm);
        tvExtraHint = dialogView.findViewById(R.id.tv_extra_hint_text);
        tvConfirm = dialogView.findViewById(R.id.tv_confirm);

        tvPositionNo.setText(record.getPositionNo());
        tvExtraHint.setVisibility(View.GONE);
        tvConfirm.setOnClickListener(v -> onConfirmClick(v));
        cbConfirm.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(buttonView, isChecked));

        setContentView(dialogView);
        // The width given to the constructor is applied after setContentView, so it replaces the
        // window's default width.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = width;
        getWindow().setAttributes(lp);
        return this;
    }

    public void setListener(InformLastQcPositionDialog.OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(boolean isConfirmZero);
    }
}
