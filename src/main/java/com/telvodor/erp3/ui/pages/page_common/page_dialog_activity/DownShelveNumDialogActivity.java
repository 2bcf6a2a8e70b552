/*
 * Lets the user enter a quantity either in base pieces or in a larger unit, keeping the two fields
 * in step through unitRatio. A checkbox shows or hides the unit rows, and its state is saved in
 * app config under the same key that initViews reads, so the last choice carries over to the next
 * time the dialog opens.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog_activity;

import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.apache.commons.lang3.StringUtils;

@EActivity(R.layout.dialog_unit_down_num)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class DownShelveNumDialogActivity extends GoodsNumDialogActivity {
    @ViewById(R.id.unit_ratio_layout)
    LinearLayout unitRatioLayout;
    @ViewById(R.id.text_ratio)
    TextView unitRatioText;

    @ViewById(R.id.base_num_layout)
    LinearLayout baseNumLayout;
    @ViewById(R.id.edit_unit_num)
    ClearEditView unitNumEdit;
    @ViewById(R.id.check_unit_num)
    CheckBox unitCheck;

    @Extra
    double unitRatio;

    @AfterViews
    @Override
    public void initViews() {
        super.initViews();
        final boolean hasUnitRatio = app.getBoolean("shelve_goods_unit", false);
        unitCheck.setChecked(hasUnitRatio);
        unitRatioLayout.setVisibility(hasUnitRatio ? View.VISIBLE : View.GONE);
        baseNumLayout.setVisibility(hasUnitRatio ? View.VISIBLE : View.GONE);

        unitRatioText.setText(String.valueOf(unitRatio));
        // A ratio of 0 becomes 1 so that the divisions here and in onNumChanged give the same
        // number instead of Infinity or NaN.
        if(unitRatio == 0){
            unitRatio = 1;
        }
        // For example, 24 pieces at a ratio of 12 start the unit field at 2.0.
        unitNumEdit.setText(String.valueOf(stockInfo.getNum() / unitRatio));
    }

    @Override
    public void onNumChanged() {
        super.onNumChanged();
        if(StringUtils.isEmpty(numEdit.getText())){
            return;
        }
        // Only the field the user is typing in drives the other one. Setting unitNumEdit below
        // fires onUnitNumChanged, which stops at its own focus check, so the two watchers don't
        // keep rewriting each other.
        if(!numEdit.isFocused()){
            return;
        }
        try {
            final double num = Double.parseDouble(numEdit.getText().toString());
            // For example, 30 pieces at a ratio of 12 show 2.5 units.
            unitNumEdit.setText(String.valueOf(num / unitRatio));
        } catch (NumberFormatException e) {
            showAndSpeak(getStringRes(R.string.input_valid_number));
        }
    }

    @CheckedChange(R.id.check_unit_num)
    public void onUnitCheckChanged() {
        final boolean hasUnitRatio = unitCheck.isChecked();
        app.putConfig("shelve_goods_unit", unitCheck.isChecked());
        unitRatioLayout.setVisibility(hasUnitRatio ? View.VISIBLE : View.GONE);
        baseNumLayout.setVisibility(hasUnitRatio ? View.VISIBLE : View.GONE);
    }

    @AfterTextChange(R.id.edit_unit_num)
    public void onUnitNumChanged() {
        if(StringUtils.isEmpty(unitNumEdit.getText())){
            return;
        }
        // Same guard as in onNumChanged: text set by that method arrives while this field has no
        // focus and must not be converted back.
        if(!unitNumEdit.isFocused()){
            return;
        }
        try {
            final double num = Double.parseDouble(unitNumEdit.getText().toString());
            // For example, 2.5 units at a ratio of 12 set numEdit to 30.0, whose watcher then
            // returns early because numEdit is not focused.
            numEdit.setText(String.valueOf(num * unitRatio));
        } catch (NumberFormatException e) {
            // Unlike onNumChanged, bad text here is wiped rather than announced; the empty text
            // that results stops at the isEmpty check above.
            unitNumEdit.setText("");
        }
    }

}
