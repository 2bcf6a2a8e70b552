/*
 * A settings screen for consignment with two check boxes and a scale picker. Each check box writes
 * its boolean to PreferenceStore as soon as it changes. initViews runs once the views are bound:
 * it restores both boxes from their stored flags, then loads the scale list. populateScales fills
 * the spinner and preselects the previously saved scale by name; each selection then fetches that
 * scale's details and saves them as JSON. Returning from the goods-display settings screen closes
 * this one too.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign;

import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto_pure.base.ScalesDetail;
import com.telvodor.erp3.api.dto_pure.base.ScalesInfo;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.PreferenceStore;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_consign_setting_2)
public class ConSignSettingActivity extends BaseActivity {

    @ViewById(R.id.cb_register_pack)
    CheckBox registerPackageCheck;

    @ViewById(R.id.cb_intercept_order)
    CheckBox interceptOrderCheck;

    @ViewById(R.id.select_scale)
    Spinner scaleSpinner;
    /**
     * Holds the list from the last successful load; onScaleSelected indexes into it, so it has to
     * be set before any selection arrives.
     */
    List<ScalesInfo> scales;

    @App
    Erp3Application app;

    private void loadScales() {
        api().base().listAllScales().done(this::populateScales);
    }

    private void populateScales(List scalesInfos) {
        // A null list is treated as a failed request: a message is shown and spoken, and the
        // spinner keeps whatever adapter it had.
        if (scalesInfos == null) {
            showAndSpeak(getString(R.string.tip_network_failed));
            return;
        }
        scales = scalesInfos;
        ScalesDetail detail = null;
        // Reads the JSON that saveScaleDetail writes; an empty string means nothing has been
        // saved, so parsing is skipped and no preselection happens.
        String scaleStr = app.getStringCached("bluetooth_scale", "");
        if (!TextUtils.isEmpty(scaleStr)) {
            detail = JSON.parseObject(scaleStr, ScalesDetail.class);
        }
        ArrayAdapter<ScalesInfo> scaleAdapter = new ArrayAdapter<ScalesInfo>(this, R.layout.spinner_item, scales);
        scaleAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        scaleSpinner.setAdapter(scaleAdapter);

        ScalesInfo selectedScales = null;
        if (detail != null) {
            String defaultSales = detail.getName();
            // Matching is by name only, and the first scale with that name wins.
            for (ScalesInfo scales : this.scales) {
                if (scales.getName().equals(defaultSales)) {
                    selectedScales = scales;
                    break;
                }
            }
        }

        // With more than eight scales the spinner starts at index 8, and a saved scale found above
        // overrides it. For example, with ten scales and the saved name at index 3 the selection
        // is 3; with no match it stays at 8. With five scales and no match, the spinner's default
        // is kept.
        if (this.scales.size() > 8) {
            scaleSpinner.setSelection(8);
        }
        if (selectedScales != null) {
            scaleSpinner.setSelection(this.scales.indexOf(selectedScales));
        }
    }

    private void saveScaleDetail(ScalesDetail detail) {
        // A null detail leaves the stored scale unchanged.
        if (detail == null) {
            return;
        }
        app.putConfig("bluetooth_scale", JSON.toJSONString(detail));
    }

    @CheckedChange(R.id.cb_register_pack)
    public void onRegisterPackageChecked(boolean registerPackage) {
        PreferenceStore.getInstance().put("consign_f_sales_consign_register_package", registerPackage);
    }

    @ItemSelect(R.id.select_scale)
    void onScaleSelected(boolean selected, int position) {
        // The selected item's type is used to request full details, and the result is saved when
        // the request completes.
        api().base().getScale(scales.get(position).getType()).done(this::saveScaleDetail);
    }

    @AfterViews
    void initViews() {
        initToolbar();
        setTitle(getStringRes(2131821899));
        // Both flags default to false when they have never been stored. These keys must match the
        // ones written in the change handlers.
        registerPackageCheck.setChecked(PreferenceStore.getInstance().getBooleanWithDefault("consign_f_sales_consign_register_package", false));
        interceptOrderCheck.setChecked(PreferenceStore.getInstance().getBooleanWithDefault("consign_f_sales_intercept_order", false));
        loadScales();
    }

    @Click(R.id.tv_goods_show_setting)
    public void onGoodsShowSettingClick() {
        GoodsShowSettingActivity_.intent(this).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSettingResult() {
        finish();
    }

    @CheckedChange(R.id.cb_intercept_order)
    public void onInterceptOrderChecked(boolean isChecked){
        PreferenceStore.getInstance().put("consign_f_sales_intercept_order", isChecked);
    }
}
