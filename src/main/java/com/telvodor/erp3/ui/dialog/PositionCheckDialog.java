/*
 * Shows one goods line at a storage position with an editable quantity field prefilled from the
 * line's stock number. The check button passes the field's current text to the submit listener,
 * and the offset button calls the cancel listener with an empty string. Both buttons close the
 * dialog. The constructor builds the whole view, so listeners are attached afterwards through the
 * chainable setters. The window width is set to the given screen width.
 */
package com.telvodor.erp3.ui.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.ClearEditView;

public class PositionCheckDialog extends AppCompatDialog {

    /**
     * Read by init to size the dialog window.
     */
    public int screenWidth;
    private OnSubmitClickListener mSubmitListener;
    private OnCancelClickListener mCancelListener;

    public PositionCheckDialog(Context context, int screenWidth, PositionCheckGoodsDetail positionCheckGoodsDetail, int goodsShow) {
        super(context);
        this.screenWidth = screenWidth;
        // Runs after screenWidth is assigned, because init reads it for the window width.
        init(positionCheckGoodsDetail, goodsShow);
    }

    public interface OnSubmitClickListener {
        void onSubmit(String inputNum);
    }
    public interface OnCancelClickListener {
        void onCancel(String cancelNum);
    }

    /**
     * The detail is dereferenced directly, so passing null throws NullPointerException.
     */
    public PositionCheckDialog init(PositionCheckGoodsDetail positionCheckGoodsDetail, int goodsShow) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_position_check, null);
        TextView tvGoodsInfo = view.findViewById(R.id.tv_goods_info);
        TextView tvPositionInfo = view.findViewById(R.id.tv_position);
        ClearEditView tvNum = view.findViewById(R.id.tv_num);
        Button btOffSet = view.findViewById(R.id.bt_offset);
        Button btCheck = view.findViewById(R.id.bt_check);

        // goodsShow is passed through to GoodsInfoUtils.getInfo along with seven name, number,
        // spec and barcode fields, and the result becomes the goods line text.
        tvGoodsInfo.setText(GoodsInfoUtils.getInfo(goodsShow,
                positionCheckGoodsDetail.getGoodsName(), positionCheckGoodsDetail.getShortName(), positionCheckGoodsDetail.getGoodsNo(),
                positionCheckGoodsDetail.getSpecNo(), positionCheckGoodsDetail.getSpecName(), positionCheckGoodsDetail.getSpecCode(), positionCheckGoodsDetail.getBarcode()));
        tvPositionInfo.setText(positionCheckGoodsDetail.getPositionNo());
        // For example, a stock number of 12 prefills the field with "12", which the user may then
        // edit.
        tvNum.setText(String.valueOf(positionCheckGoodsDetail.getStockNum()));

        btCheck.setOnClickListener(v -> {
            if (mSubmitListener != null) {
                // The field's text is passed as typed and not parsed, so the listener receives it
                // as is, including an empty or non-numeric value.
                String num = tvNum.getText().toString();
                mSubmitListener.onSubmit(num);
            }
            dismiss();
        });

        btOffSet.setOnClickListener(v -> {
            if (mCancelListener != null) {
                // The cancel callback always gets an empty string and never reads the quantity
                // field.
                String num = "";
                mCancelListener.onCancel(num);
            }
            dismiss();
        });

        setContentView(view);

        // Done after setContentView, once the window holds the inflated layout.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = screenWidth;
        getWindow().setAttributes(params);

        return this;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public PositionCheckDialog setOnClickConfirm(OnSubmitClickListener listener) {
        mSubmitListener = listener;
        return this;
    }

    public PositionCheckDialog setOnClickCancel(OnCancelClickListener listener) {
        mCancelListener = listener;
        return this;
    }


}
