/*
 * Builds a popup for one position-check row, showing the goods description, the position number
 * and an editable stock count. The goods description follows the given display mask. Pressing the
 * check button passes the count field's current text to the registered listener, if one is set,
 * and then always closes the dialog. The constructor stores the width before init runs, because
 * init copies it into the window's layout width.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage;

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

    private OnSubmitClickListener mSubmitListener;

    /**
     * Assignment order matters: init reads screenWidth for the window width, so calling init first
     * would size the window with 0.
     */
    public PositionCheckDialog(Context context, int screenWidth, PositionCheckGoodsDetail bean, int goodsShowMask) {
        super(context);
        this.screenWidth = screenWidth;
        init(bean, goodsShowMask);
    }

    public int screenWidth;

    public PositionCheckDialog init(PositionCheckGoodsDetail bean, int goodsShowMask) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_position_check, null);
        TextView tv_goods_info = root.findViewById(R.id.tv_goods_info);
        TextView tv_position = root.findViewById(R.id.tv_position);
        ClearEditView tv_num = root.findViewById(R.id.tv_num);
        Button btn_offset = root.findViewById(R.id.btn_offset);
        Button btn_check = root.findViewById(R.id.btn_check);
        // Only the check button is wired; the offset button from the shared layout is hidden.
        btn_offset.setVisibility(View.GONE);
        tv_goods_info.setText(GoodsInfoUtils.getInfo(goodsShowMask, bean.getGoodsName(), bean.getShortName(), bean.getGoodsNo(), bean.getSpecNo(), bean.getSpecName(), bean.getSpecCode(),bean.getBarcode()));
        tv_position.setText(bean.getPositionNo());
        tv_num.setText(String.valueOf(bean.getStockNum()));
        // The listener field is read when the click happens, not when init runs, so
        // setOnClickConfirm can be chained after construction and still take effect.
        btn_check.setOnClickListener(v -> {
            if (mSubmitListener != null) {
                // Passes the raw text, which may be empty or non-numeric; the listener must parse
                // and validate it.
                mSubmitListener.onSubmit(tv_num.getText().toString());
            }
            dismiss();
        });
        setContentView(root);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = screenWidth;
        // The width is applied after setContentView so that it overrides the window's own sizing.
        this.getWindow().setAttributes(params);
        return this;
    }

    public interface OnSubmitClickListener {
        void onSubmit(String value);
    }

    public PositionCheckDialog setOnClickConfirm(OnSubmitClickListener listener) {
        mSubmitListener = listener;
        return this;
    }
}
