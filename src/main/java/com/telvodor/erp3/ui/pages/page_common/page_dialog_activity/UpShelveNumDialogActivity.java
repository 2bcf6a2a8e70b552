/*
 * Dialog for entering a shelving quantity, either in base units or in a larger unit that holds
 * unitRatio base units. The two inputs mirror each other: editing one rewrites the other, and each
 * handler acts only while its own field has focus, so the programmatic write does not echo back. A
 * checkbox shows or hides the larger-unit inputs and saves that choice in app config, which
 * initViews reads to restore the mode.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog_activity;

import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.NumberUtils2;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.apache.commons.lang3.StringUtils;

@EActivity(R.layout.activity_stock_in_input)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class UpShelveNumDialogActivity extends GoodsNumDialogActivity {

    @ViewById(R.id.ll_box_num_input)
    LinearLayout ratioLayout;
    @ViewById(R.id.cb_enable_largest_unit)
    CheckBox unitCheckBox;
    @ViewById(R.id.ll_whole_num_input)
    LinearLayout shelveUnitLayout;
    @ViewById(R.id.et_whole_num_input)
    ClearEditView unitNumEdit;
    @ViewById(R.id.tv_ratio_value)
    TextView unitValueView;
    @ViewById(R.id.tv_preshelve_num)
    TextView availableText;
    @Extra
    double unitRatio;
    @ViewById(R.id.rl_input_num)
    RelativeLayout quantityRow;

    @Override
    @AfterViews
    public void initViews() {
        super.initViews();
        boolean modeFlag = app.getBoolean("shelve_goods_unit", false);
        unitCheckBox.setChecked(modeFlag);
        shelveUnitLayout.setVisibility(modeFlag ? View.VISIBLE : View.GONE);
        ratioLayout.setVisibility(modeFlag ? View.VISIBLE : View.GONE);
        // A zero ratio would make the divisions below yield Infinity or NaN, so it is treated as
        // 1.
        if (0.0D == unitRatio) {
            unitRatio = 1.0D;
        }
        unitValueView.setText(String.valueOf(unitRatio));
        // Seeds the unit field from the stock count, e.g. 30 base units at ratio 12 shows 2.5.
        unitNumEdit.setText(String.valueOf(stockInfo.getNum() / unitRatio));
        availableText.setText(String.valueOf(stockInfo.getAvailable()));
        // The quantity row is shown only when the inherited pickConfirmed flag is set.
        quantityRow.setVisibility(pickConfirmed ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNumChanged() {
        super.onNumChanged();
        if (StringUtils.isEmpty(numEdit.getText())) {
            return;
        }
        // Skips updates caused by onUnitTextChanged writing numEdit, which would otherwise loop
        // between the two fields.
        if (!numEdit.isFocused()) {
            return;
        }
        double num = NumberUtils2.parseDouble(numEdit.getText().toString());
        if (0.0D == unitRatio) {
            unitRatio = 1.0D;
        }
        // At ratio 12, typing 24 gives 2.0 in the unit field.
        unitNumEdit.setText(String.valueOf(num / unitRatio));
    }

    /**
     * Copies the available count into the main quantity. The unit field follows only if numEdit
     * has focus at that moment.
     */
    @Click(2131298087)
    public void onAvailableClicked() {
        numEdit.setText(String.valueOf(this.stockInfo.getAvailable()));
    }

    @CheckedChange(R.id.cb_enable_largest_unit)
    public void onUnitCheckedChanged() {
        boolean isChecked = this.unitCheckBox.isChecked();
        // Saving the state lets the next dialog open in the same mode.
        this.app.putConfig("shelve_goods_unit", this.unitCheckBox.isChecked());
        this.shelveUnitLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        this.ratioLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    @AfterTextChange(R.id.et_whole_num_input)
    public void onUnitTextChanged() {
        if (StringUtils.isEmpty(unitNumEdit.getText()))
        { return; }
        if (!unitNumEdit.isFocused()) {
            return;
        }
        // Invalid text is cleared; the resulting empty text returns early at the first check.
        try {
            Double.parseDouble(unitNumEdit.getText().toString());
        } catch (NumberFormatException e) {
            unitNumEdit.setText("");
            return;
        }
        double inputUnitNum = Double.parseDouble(unitNumEdit.getText().toString());
        // At ratio 12, entering 3 writes 36.0 into numEdit.
        numEdit.setText(String.valueOf(inputUnitNum * unitRatio));
    }
}
