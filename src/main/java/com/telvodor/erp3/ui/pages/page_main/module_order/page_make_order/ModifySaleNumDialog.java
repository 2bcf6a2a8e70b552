/*
 * Edits the sale quantity and price of one MakeOrderGoodsInfo line, with an optional second
 * quantity field counted in larger units through unitRatio. The constructor sets width first and
 * then calls bindInfo. bindInfo inflates the layout, fills it from goodsInfo, wires the controls
 * and applies width to the window. Two text watchers keep the base quantity and the unit quantity
 * in step, using each field's focus to tell typed input from text set by the other watcher. The
 * quantity watcher writes saleNum back into goodsInfo as the text changes. confirm checks the
 * price, passes the raw texts to the SaleNumListener and dismisses the dialog.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.TextToSpeaker;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

public class ModifySaleNumDialog extends AppCompatDialog {
    /**
     * Window width applied at the end of bindInfo. It must be assigned before bindInfo runs.
     */
    public int width;

    public ModifySaleNumDialog(Context context, int width, MakeOrderGoodsInfo goodsInfo, int settingInfoKey) {
        super(context);
        this.width = width;
        bindInfo(goodsInfo, settingInfoKey);
    }

    private void confirm(MakeOrderGoodsInfo goodsInfo, ClearEditView tvPrice, EditText tvNum, View v) {
        // Only gift type 0 is blocked at a zero price, and empty price text counts as "0".
        // compareTo is used because BigDecimal.valueOf(0.0) has scale 1 and is not equal to
        // BigDecimal.ZERO, yet compares as equal. After the spoken and shown warning the dialog
        // stays open.
        if (goodsInfo.getGiftType() == 0 && BigDecimal.valueOf(NumberParser.parseDouble(StringUtils.isEmpty(tvPrice.getText()) ? "0" : tvPrice.getText().toString())).compareTo(BigDecimal.ZERO) == 0) {
            TextToSpeaker.getInstance().speak(getContext().getString(R.string.tip_make_order_goods_price_is_zero));
            Toast.makeText(getContext(), R.string.tip_make_order_goods_price_is_zero, Toast.LENGTH_SHORT).show();
            return;
        }
        if (listener != null) {
            // The quantity is passed as typed. When the price field is empty, the goods' showPrice
            // is sent instead. The dialog closes even when no listener is set.
            listener.onConfirm(tvNum.getText().toString(), StringUtils.isNotEmpty(tvPrice.getText())?tvPrice.getText().toString():String.valueOf(goodsInfo.getShowPrice()));
        }
        dismiss();
    }

    /**
     * Base units per larger unit, shared by both watchers. A stored ratio of 0 is replaced by 1,
     * so the divisions below never divide by zero.
     */
    private double unitRatio;

    public ModifySaleNumDialog bindInfo(MakeOrderGoodsInfo goodsInfo, int settingInfoKey) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_modify_sale_num, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        EditText tvNum = (EditText) view.findViewById(R.id.tv_num);
        ImageView tvMinus = (ImageView) view.findViewById(R.id.tv_minus);
        ImageView tvPlus = (ImageView) view.findViewById(R.id.tv_plus);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        ClearEditView tvPrice = view.findViewById(R.id.tv_price);
        CheckBox cb_unit = (CheckBox) view.findViewById(R.id.cb_unit);
        LinearLayout ll_unit = view.findViewById(R.id.ll_unit);
        TextView tv_unit_ratio = view.findViewById(R.id.tv_unit_ratio);
        LinearLayout ll_unit_extra = view.findViewById(R.id.ll_unit_extra);
        ClearEditView tv_unit_num = view.findViewById(R.id.tv_unit_num);


        // Gift type 2 keeps its price fixed by disabling the price field.
        if (goodsInfo.getGiftType() == 2) {
            tvPrice.setEnabled(false);
        }
        unitRatio = goodsInfo.getUnitRatio();
        if (unitRatio == 0.0) {
            unitRatio = 1.0;
        }
        // Whether the unit rows show is kept in the app config under shelve_goods_unit. The
        // checkbox listener writes it, so the last choice carries over to the next dialog.
        if (Erp3Application.getInstance().getBoolean("shelve_goods_unit", false)) {
            cb_unit.setChecked(true);
            ll_unit.setVisibility(View.VISIBLE);
            ll_unit_extra.setVisibility(View.VISIBLE);
        } else {
            cb_unit.setChecked(false);
            ll_unit.setVisibility(View.GONE);
            ll_unit_extra.setVisibility(View.GONE);
        }
        tv_unit_ratio.setText(String.valueOf(unitRatio));
        tv_unit_num.setText("");


        cb_unit.setOnCheckedChangeListener((buttonView, isChecked) -> {
            boolean checked = cb_unit.isChecked();
            Erp3Application.getInstance().putConfig("shelve_goods_unit", cb_unit.isChecked());
            ll_unit.setVisibility(checked ? View.VISIBLE : View.GONE);
            ll_unit_extra.setVisibility(checked ? View.VISIBLE : View.GONE);
        });

        tv_unit_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Handles only typed input. When the quantity watcher sets this text, this field
                // lacks focus and the method returns, which stops the two watchers from feeding
                // each other.
                if (StringUtils.isEmpty(tv_unit_num.getText())) {
                    return;
                }
                if (!tv_unit_num.isFocused()) {
                    return;
                }
                try {
                    Double.parseDouble(tv_unit_num.getText().toString());
                } catch (NumberFormatException e) {
                    // Clearing invalid input re-enters this watcher with empty text, which returns
                    // at once.
                    tv_unit_num.setText("");
                    return;
                }
                // Converts units to base quantity and truncates. 2.5 units at ratio 12 gives 30,
                // and 2.4 gives 28 because 28.8 is cut down.
                int i = (int) (Double.parseDouble(tv_unit_num.getText().toString()) * unitRatio);
                tvNum.setText(String.valueOf(i));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(s)) {
                    // saleNum is updated before the focus check, so quantities set by the plus and
                    // minus buttons or by the unit watcher also reach goodsInfo. A decimal such as
                    // "3.7" is stored as 3, and unparsable text leaves saleNum unchanged.
                    goodsInfo.setSaleNum(0);
                    return;
                }
                try {
                    goodsInfo.setSaleNum((int) Double.parseDouble(s.toString()));
                } catch (NumberFormatException e) {
                    return;
                }
                if (StringUtils.isEmpty(tvNum.getText())) {
                    return;
                }
                if (!tvNum.isFocused()) {
                    return;
                }
                // The typed quantity is shown in units without rounding, e.g. 30 at ratio 12 shows
                // 2.5.
                double num = NumberParser.parseDouble(tvNum.getText());
                if (unitRatio == 0.0) {
                    unitRatio = 1.0;
                }
                tv_unit_num.setText(String.valueOf(num / unitRatio));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnCancel.setVisibility(View.GONE);
        tvName.setText(GoodsInfoUtils.getInfo(settingInfoKey, goodsInfo.getGoodsName(),
                goodsInfo.getShortName(), goodsInfo.getGoodsNo(), goodsInfo.getSpecNo(),
                goodsInfo.getSpecName(), goodsInfo.getSpecCode(), goodsInfo.getBarcode()));
        tvPrice.setText(String.valueOf(goodsInfo.getShowPrice()));
        tvNum.setText(String.valueOf(goodsInfo.getSaleNum()));
        tvNum.requestFocus();
        // Sets the initial unit quantity directly from saleNum, e.g. 5 at ratio 2.0 shows 2.5.
        tv_unit_num.setText(String.valueOf(goodsInfo.getSaleNum() / unitRatio));
        btnConfirm.setOnClickListener(v -> confirm(goodsInfo, tvPrice, tvNum, v));
        tvPlus.setOnClickListener(v -> {
            // Focus moves to the quantity field before its text changes. That lets its watcher
            // pass the focus check and refresh the unit quantity as well.
            tvNum.requestFocus();
            goodsInfo.setSaleNum(goodsInfo.getSaleNum() + 1);
            tvNum.setText(String.valueOf(goodsInfo.getSaleNum()));
        });
        tvMinus.setOnClickListener(v -> {
            // Returns when the count is 1 or less, so minus does not take the count below 1.
            if (goodsInfo.getSaleNum() <= 1) {
                return;
            }
            tvNum.requestFocus();
            goodsInfo.setSaleNum(goodsInfo.getSaleNum() - 1);
            tvNum.setText(String.valueOf(goodsInfo.getSaleNum()));
        });

        setContentView(view);
        // The width goes onto the dialog window's attributes after setContentView.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = width;
        getWindow().setAttributes(lp);

        return this;
    }

    private SaleNumListener listener;

    public ModifySaleNumDialog setListener(SaleNumListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Receives both values as unparsed strings, so the caller does its own number parsing.
     */
    public interface SaleNumListener {
        void onConfirm(String saleNum, String price);
    }
}
