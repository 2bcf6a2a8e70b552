/*
 * Settings screen with one checkbox that stores a goods-choosing option in app config. It also has
 * a button that opens the goods display settings, and this screen closes when that screen returns.
 * The mChooseRight extra, true unless the launcher passes otherwise, decides whether the user may
 * change the checkbox.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods;

import android.widget.CheckBox;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_up_shelve_step_setting)
public class StepUpShelveSettingActivity extends BaseActivity {

    @App
    Erp3Application app;

    @Extra
    boolean mChooseRight = true;

    @ViewById(R.id.chooseRight)
    CheckBox checkBox;

    @AfterViews
    void setupViews(){
        initToolbar();
        setTitle(getStringRes(R.string.goods_info_setting));
        // The stored value defaults to false when nothing has been saved yet.
        checkBox.setChecked(app.getBoolean("sales_pick_shelve_step_choose_goods_type", false));
    }

    @Click(R.id.btn_cancel)
    void openGoodsSettings(){
        GoodsShowSettingActivity_.intent(this).showBatchExpire(true).showBatchExpire(true).showImage(true).showGoodsTag(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
    }

    /**
     * Any result for this request, including a cancel, closes this screen.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsSettingResult(){
        finish();
    }

    @CheckedChange(R.id.chooseRight)
    public void onChooseTypeChanged(boolean mChecked) {
        app.putConfig("sales_pick_shelve_step_choose_goods_type", mChecked);
    }

    @Click(R.id.chooseRight)
    public void onCheckBoxClick() {
        // The click has already toggled the box and saved the new value through
        // onChooseTypeChanged. Reverting fires that listener again, so without the right a stored
        // false goes false, true, false and ends unchanged.
        if(!mChooseRight){
            showAndSpeak(getString(R.string.no_right));
            // revert the toggle made by the click
            checkBox.setChecked(!checkBox.isChecked());
        }
    }

}
