/*
 * Collects a shelving quantity for one goods spec and, when the caller turns it on, a maximum and
 * a warning capacity to bind to the goods position, then returns them to the caller as a result
 * intent. After the views are bound, onInitUIEx pre-fills the capacities and restores the
 * remembered binding choice, and bindGoodsPositionChange keeps the capacity rows and the saved
 * preference in step with the checkbox. submitInfo checks the quantity and asks for confirmation
 * if the shelved stock would exceed the maximum capacity. submit then builds the result, and
 * beforeSubmit validates the capacities and attaches ShelveOptions or cancels the submit.
 */
package com.telvodor.erp3.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.ShelveOptions;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.Convert;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_goods_shelve_num)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class GoodsShelveNumDialogActivity extends GoodsNumDialogActivity {

    @ViewById(R.id.ck_bind_goods_position)
    CheckBox ckBindGoodsPosition;

    @ViewById(R.id.ll_line_max_capacity)
    LinearLayout llLineMaxCapacity;
    @ViewById(R.id.tv_max_capacity)
    ClearEditView tvMaxCapacity;
    @ViewById(R.id.ll_line_min_capacity)
    LinearLayout llLineMinCapacity;
    @ViewById(R.id.tv_min_capacity)
    ClearEditView tvMinCapacity;

    /**
     * Capacity already recorded for the position; zero or less means none, which leaves the field
     * empty and turns off the overflow check in submitInfo unless binding is on and a value is
     * typed.
     */
    @Extra
    int currentMaxCapacity;
    @Extra
    int currentMinCapacity;

    /**
     * When false, the checkbox is never made visible here and beforeSubmit attaches no options.
     */
    @Extra
    boolean showBindGoodsPosition = false;

    @AfterViews
    void onInitUIEx() {
        if (showBindGoodsPosition) {

            ckBindGoodsPosition.setVisibility(View.VISIBLE);

            // init max
            if (currentMaxCapacity > 0) {
                tvMaxCapacity.setText(String.valueOf(currentMaxCapacity));
            }

            if (currentMinCapacity > 0) {
                tvMinCapacity.setText(String.valueOf(currentMinCapacity));
            }

            // binding
            ckBindGoodsPosition.setChecked(app.getBoolean("shelve_bind_goods_position", true));
            // setChecked fires the change listener only when the state actually changes, so this
            // explicit call makes the capacity rows match even when the saved value equals the
            // checkbox's initial state.
            bindGoodsPositionChange();
        }

        // Focus starts on the quantity field so the first input goes there.
        mTvNum.requestFocus();
    }

    @CheckedChange(R.id.ck_bind_goods_position)
    void bindGoodsPositionChange() {
        boolean checked = ckBindGoodsPosition.isChecked();
        app.putConfig("shelve_bind_goods_position", checked);
        int visibility = checked ? View.VISIBLE : View.GONE;
        llLineMaxCapacity.setVisibility(visibility);
        llLineMinCapacity.setVisibility(visibility);
    }

    @Override
    protected boolean beforeSubmit(Intent data) {
        if (showBindGoodsPosition && ckBindGoodsPosition.isChecked()) {

            int maxCapacity = Convert.toInt(tvMaxCapacity.getText());
            int minCapacity = Convert.toInt(tvMinCapacity.getText());

            if (maxCapacity <= 0) {
                showAndSpeak(app, "请填入货位最大容量");
                return false;
            } else if (minCapacity <= 0) {
                showAndSpeak(app, "请填入货位警戒容量");
                return false;
            } else if (maxCapacity <= minCapacity) {
                showAndSpeak(app, "最大容量必须大于警戒容量");
                return false;
            }

            ShelveOptions options = new ShelveOptions();
            options.setSaveGoodsPositionMode((byte)1);
            options.setMaxCapacity(maxCapacity);
            options.setMinCapacity(minCapacity);

            data.putExtra("options", options);
        }

        return true;
    }

    @Override
    void submitInfo() {
        int num = Convert.toInt(mTvNum.getText());
        if (!confirmCurrentInput(num)) {
            return;
        }

        int maxCapacity = currentMaxCapacity;
        if (showBindGoodsPosition && ckBindGoodsPosition.isChecked()) {
            maxCapacity = Convert.toInt(tvMaxCapacity.getText());
        }
        if (goodsInfo.getAvailable() != 0 && maxCapacity > 0 && num + goodsInfo.getAvailable() > maxCapacity) {
            alert("上架后超出货位容量，确认上架？", true, confirmed -> {
                if (confirmed) {
                    submit();
                }
            });
        } else {
            submit();
        }
    }

    /**
     * Capacity validation in beforeSubmit runs after any overflow confirmation, so a confirmed
     * dialog can still end in a prompt instead of a result. The quantity returned is totalNum, not
     * the value parsed in submitInfo.
     */
    private void submit() {
        Intent data = new Intent();
        data.putExtra("spec_id", goodsInfo.getSpecId());
        data.putExtra("num", totalNum);
        data.putExtra("pack_map", packNumMap);

        if (!beforeSubmit(data)) {
            return;
        }

        setResult(RESULT_OK, data);
        finish();
    }
}
