/*
 * Dialog-style activity where the picker enters box, piece or total counts for one sales pick
 * line, or scans barcodes and a position, and returns the picked quantity to the caller.
 * restoreState reads the line from the intent, hands it to the view model and wires the inputs.
 * The text watchers copy field text into view model values and then recompute totals. initData
 * observes the picked total to update the over/short hint and observes the position result to move
 * focus. Submitting rejects a total above the line's required number, commits any pending barcode
 * and returns the result extras.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.databinding.DialogSalesByOrderVmBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseVMActivity;
import com.telvodor.erp3.utils.DialogUtils2;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ObjectConverter;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

public class SalesByOrderVmDialogActivity extends BaseVMActivity<SalesByOrderDialogViewModel, DialogSalesByOrderVmBinding> {

    /**
     * Line being picked, read from the "extra_goods_info" extra; the unit ratio button, the diff
     * hint and the submit limit all compare against it.
     */
    SalesPickGoodsData goodsInfo;

    /**
     * Adds one unit ratio to the count; the int cast drops any fraction, so a ratio of 2.5 adds 2.
     */
    private void onUnitRatioClick(View view) {
        viewModel.addCount((int) goodsInfo.getUnitRatio());
    }

    private void onCancelClick(View view) {
        finish();
    }

    private void onClearInputClick(View view) {
        viewModel.reset();
    }

    /**
     * Unlike onClearInputClick, which calls reset(), this only calls resetQuantities().
     */
    private void onNextClick(View view) {
        viewModel.resetQuantities();
    }

    private void onSubmitClick(View view) {
        returnResult();
    }

    private void bindInputListeners() {

        // Box count field. Empty text returns early, so clearing the field leaves the previous
        // value in the view model.
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s)) {
                    return;
                }

                viewModel.getBoxCount().setValue(s.toString());
                viewModel.refreshTotals();
                viewModel.refreshTotals();
            }
        });
        // Piece count field, with the same empty-text rule as the box field.
        binding.remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s)) {
                    return;
                }

                viewModel.getPieceCount().setValue(s.toString());
                viewModel.refreshTotals();
                viewModel.refreshTotals();
            }
        });

        // Total quantity field; its text is stored as the input number before the totals are
        // recomputed.
        binding.orderNoInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s)) {
                    return;
                }

                viewModel.getInputNum().setValue(s.toString());
                viewModel.refreshTotals();
            }
        });
    }

    /**
     * Compares the picked total with the required number. With a required number of 10, "12" shows
     * the surplus text, "8" shows the shortage text, and "10" shows the equal text and hides
     * startTimeText.
     */
    private void updateDiffHint(String num) {
        if (ObjectConverter.toDouble(num) > goodsInfo.getNum()) {
            binding.endTimeText.setText(getString(R.string.str_diff_num));
            binding.startTimeText.setVisibility(View.VISIBLE);
        } else if (ObjectConverter.toDouble(num) < goodsInfo.getNum()) {
            binding.endTimeText.setText(getString(R.string.str_diff_num_lack));
            binding.startTimeText.setVisibility(View.VISIBLE);
        } else {
            binding.endTimeText.setText(getString(R.string.str_diff_num_equal));
            binding.startTimeText.setVisibility(View.GONE);
        }
    }


    /**
     * If a position was found, focus goes to the piece field when the "shelve_goods_unit" flag is
     * on, and to the total field otherwise. If no position was found, focus goes to customerInput,
     * which onBarcodeScanned treats as the position field.
     */
    private void focusInput(Boolean positionFound) {
        if (positionFound) {
            boolean isShelfMode = Erp3Application.getInstance().getBoolean("shelve_goods_unit", false);
            if (isShelfMode) {
                binding.remarkEdit.requestFocus();
            } else {
                binding.orderNoInput.requestFocus();
            }
        } else {
            binding.customerInput.requestFocus();
        }
    }

    /**
     * Saves the checkbox state under the same config key that restoreState and focusInput read, so
     * the next dialog opens in the same mode.
     */
    private void onShelveCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        binding.orderLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        binding.headerLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        Erp3Application.getInstance().putConfig("shelve_goods_unit", isChecked);
    }

    /**
     * If the required number is 5 and the picked total is "6", the message is spoken and the
     * dialog stays open. commitPendingBarcode runs before barcodeCounts is put in the intent so
     * that the last scan is counted. The caller receives num, pack_map, position_no and
     * position_id.
     */
    public void returnResult() {
        if (NumberUtils2.parseInt(viewModel.getPickedTotal().getValue()) > goodsInfo.getNum()) {
            showAndSpeak(getResString(R.string.pick_total_not_enough));
            return;
        }

        viewModel.commitPendingBarcode();
        Intent intent = new Intent();
        intent.putExtra("num", NumberUtils2.parseInt(viewModel.getPickedTotal().getValue()));
        intent.putExtra("pack_map", (Serializable) viewModel.barcodeCounts);
        intent.putExtra("position_no", viewModel.getPickGoods().getPositionData().getPositionNo());
        intent.putExtra("position_id", viewModel.getPickGoods().getPositionData().getPositionId());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initData() {
        viewModel.getPickedTotal().observe(this, this::updateDiffHint);
        viewModel.getPositionFound().observe(this, this::focusInput);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sales_by_order_vm;
    }

    @Override
    protected void restoreState(@Nullable Bundle savedInstanceState) {
        // Sizes the dialog window with a 0.9 width ratio.
        DialogUtils2.setWindowWidthRatio(this, 0.9);

        goodsInfo = (SalesPickGoodsData) getIntent().getSerializableExtra("extra_goods_info");
        // Without the goods line the dialog cannot work, so it closes before any listener is
        // attached.
        if (goodsInfo == null) {
            showAndSpeak(getResString(R.string.goods_detail_empty));
            finish();
            return;
        }

        String packNo = (String) getIntent().getSerializableExtra("extra_pack_no");
        // The caller must supply this extra; it is unboxed straight to a boolean.
        boolean isSimpleModel = (boolean) getIntent().getSerializableExtra("extra_is_simple_model");
        binding.stockLayout.setVisibility(isSimpleModel ? View.VISIBLE : View.GONE);

        // Runs before the focus choice below, which reads the view model's box-mode value.
        viewModel.setPickData(goodsInfo, packNo);

        // The saved state is applied before the listener is attached, so this initial setChecked
        // does not call onShelveCheckedChanged.
        binding.checkBox.setChecked(Erp3Application.getInstance().getBoolean("shelve_goods_unit", false));
        binding.orderLayout.setVisibility(binding.checkBox.isChecked() ? View.VISIBLE : View.GONE);
        binding.headerLayout.setVisibility(binding.checkBox.isChecked() ? View.VISIBLE : View.GONE);
        binding.checkBox.setOnCheckedChangeListener(this::onShelveCheckedChanged);

        binding.titleText.setText(String.valueOf(goodsInfo.getUnitRatio()));
        binding.clearButton.setOnClickListener(this::onUnitRatioClick);

        // In total mode the text is selected so that typing replaces it; in box mode the piece
        // field gets focus.
        if (!viewModel.getUseBoxMode().getValue()) {
            binding.orderNoInput.requestFocus();
            binding.orderNoInput.selectAll();
        } else {
            binding.remarkEdit.requestFocus();
        }

        bindInputListeners();

        // confirmButton closes, scanIcon clears all input, searchIcon resets the quantities, and
        // cancelButton submits.
        binding.confirmButton.setOnClickListener(this::onCancelClick);
        binding.scanIcon.setOnClickListener(this::onClearInputClick);
        binding.searchIcon.setOnClickListener(this::onNextClick);
        binding.cancelButton.setOnClickListener(this::onSubmitClick);

    }

    @Override
    public void onBarcodeScanned(String barcode) {
        // Scanner input is routed by focus: while customerInput has focus the barcode is looked up
        // as a position, otherwise it is passed to the view model as a goods barcode.
        if (StringUtils.isEmpty(barcode)) return;

        if (binding.customerInput.isFocused()) {// positionNo input
            viewModel.loadPositionByNo(barcode);
        } else {
            viewModel.onBarcodeScanned(barcode);
        }
    }

    @Override
    protected void bindViews() {
        binding.setViewModel(viewModel);
    }
}
