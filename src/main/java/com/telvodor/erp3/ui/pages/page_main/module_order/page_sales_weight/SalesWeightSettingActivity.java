/*
 * Settings screen for sales weighing: the scale to use, two remembered checkbox options and which
 * kinds of spoken prompt are enabled. Checkbox states are loaded from app config at start and
 * written back as soon as they change. Scales arrive asynchronously from listAllScales; picking
 * one fetches its detail and stores it as JSON under bluetooth_scale. The speak mask is written
 * only on Save, after checking that a scale is stored and at least one prompt kind is on. The
 * hideRegisterPack extra hides layoutAutoWeight.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_weight;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto_pure.base.ScalesDetail;
import com.telvodor.erp3.api.dto_pure.base.ScalesInfo;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.ViewById;

/**
 * SalesWeightSettingActivity_ fills the annotated views and extras, wires the click, check and
 * select handlers, and then calls initAfterViews.
 */
@EActivity(R.layout.activity_sales_weight_setting)
public class SalesWeightSettingActivity extends BaseActivity {
    @App
    Erp3Application app;
    @ViewById(R.id.sales_weight_setting_scale)
    Spinner scaleSpinner;
    @ViewById(R.id.sales_weight_setting_speak_list)
    RecyclerView speakInfoList;
    @ViewById(R.id.sales_weight_setting_register_pack)
    CheckBox registerPackCheckBox;
    @ViewById(R.id.sales_weight_setting_account_weight)
    CheckBox accountWeightCheckBox;
    @ViewById(R.id.layoutAutoWeight)
    RelativeLayout layoutAutoWeight;
    /**
     * Stays false when the launching intent has no such extra.
     */
    @Extra
    boolean hideRegisterPack;


    /**
     * Gets the same list object as speakInfos, so toggles in the adapter change the maps that
     * onSaveClick reads.
     */
    SpeakInfoAdapter speakInfoAdapter;
    List<Map<String, Object>> speakInfos;

    @AfterViews
    void initAfterViews() {

        initToolbar();
        setTitle(getStringRes(R.string.sales_weight_setting));
        layoutAutoWeight.setVisibility(hideRegisterPack ? View.GONE : View.VISIBLE);

        registerPackCheckBox.setChecked(app.getBoolean("setting_remember_sales_weight_register_pack", false));
        accountWeightCheckBox.setChecked(app.getBoolean("setting_remember_sales_weight_account_weight", false));

        // Empty when no scale was ever saved, which leaves scaleDetail null, so no saved scale is
        // preselected.
        String scaleDetailJson = app.getStringCached("bluetooth_scale", "");
        //上次选择的电子秤
        final ScalesDetail scaleDetail = TextUtils.isEmpty(scaleDetailJson) ? null : JSON.parseObject(scaleDetailJson, ScalesDetail.class);
        initSpeakInfos();
        // Asynchronous; populateScales runs when the call completes, using the scaleDetail read
        // above.
        getApiService().base().listAllScales()
                .done(scales -> {
                    populateScales(scaleDetail, scales);
                });
    }

    @Click(R.id.sales_weight_setting_scale_spinner)
    public void openScaleSpinner() {
        // Lets a tap on the surrounding row open the spinner's dropdown.
        scaleSpinner.performClick();
    }

    private void initSpeakInfos() {
        speakInfos = new ArrayList<>();
        // The default 0x01 turns on only the first entry. A stored 5 (0x01 | 0x04) turns on the
        // first and third entries and turns off the second.
        int speakMask = app.getInt("sales_weight_speak_mask", 0x01);
        Map<String, Object> oneMap = new HashMap<>();
        oneMap.put("type", getString(R.string.error_info));
        oneMap.put("status", (speakMask & 0x01) != 0);
        Map<String, Object> twoMap = new HashMap<>();
        twoMap.put("type", getString(R.string.right_info));
        twoMap.put("status", (speakMask & 0x02) != 0);
        Map<String, Object> threeMap = new HashMap<>();
        threeMap.put("type", getString(R.string.weight_range_info));
        threeMap.put("status", (speakMask & 0x04) != 0);
        // The order must match the bits read in onSaveClick: index 0 is 0x01, index 1 is 0x02 and
        // index 2 is 0x04.
        speakInfos.add(oneMap);
        speakInfos.add(twoMap);
        speakInfos.add(threeMap);
        speakInfoAdapter = new SpeakInfoAdapter(this, speakInfos);
        speakInfoList.setLayoutManager(new LinearLayoutManager(this));
        speakInfoList.setAdapter(speakInfoAdapter);
    }

    /**
     * Read by onScaleSelected to map a spinner position to a scale; it is null until
     * populateScales runs.
     */
    List<ScalesInfo> scales;

    private void populateScales(ScalesDetail savedDetail, List<ScalesInfo> scales) {
        // With no list, the user is told no scale is selected and the spinner gets no adapter.
        if (scales == null) {
            showAndSpeak(getString(R.string.scales_not_selected));
            return;
        }
        this.scales = scales;
        ArrayAdapter<ScalesInfo> adapter = new ArrayAdapter<>(SalesWeightSettingActivity.this, R.layout.support_simple_spinner_dropdown_item, this.scales);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        scaleSpinner.setAdapter(adapter);

        ScalesInfo selectedDetail = null;
        if (savedDetail != null) {
            String savedName = savedDetail.getName();
            for (ScalesInfo s : scales) {
                // The saved scale is matched by name, and the first scale with an equal name wins.
                if (s.getName().equals(savedName)) {
                    selectedDetail = s;
                    break;
                }
            }
        }
        // More than eight scales selects index 8 by default. With ten scales and the saved one at
        // index 2, the selection ends at 2; with no match it stays at 8.
        if (this.scales.size() > 8) {
            scaleSpinner.setSelection(8);//设置默认显示
        }
        if (selectedDetail != null) {
            scaleSpinner.setSelection(this.scales.indexOf(selectedDetail));
        }
    }

    @ItemSelect(R.id.sales_weight_setting_scale)
    void onScaleSelected(boolean itemSelected, int position) {
        // The position indexes this.scales, and the detail is fetched by that scale's type.
        getApiService().base().getScale(scales.get(position).getType())
                .done(detail -> {
                    saveScaleDetail(detail);
                });
    }

    private void saveScaleDetail(ScalesDetail detail) {
        // A null detail leaves the previously stored scale in place.
        if (detail == null) {
            return;
        }
        app.putConfig("bluetooth_scale", JSON.toJSONString(detail));
    }

    @CheckedChange(R.id.sales_weight_setting_register_pack)
    public void onRegisterPackChecked(boolean isChecked) {
        // Saved at once, without waiting for Save.
        app.putConfig("setting_remember_sales_weight_register_pack", isChecked);
    }

    @CheckedChange(R.id.sales_weight_setting_account_weight)
    public void onAccountWeightChecked(boolean isChecked) {
        app.putConfig("setting_remember_sales_weight_account_weight", isChecked);
    }

    @Click(R.id.sales_weight_setting_save)
    public void onSaveClick() {
        // A scale detail must have been stored, either earlier or through onScaleSelected on this
        // screen.
        if (TextUtils.isEmpty(app.getStringCached("bluetooth_scale", ""))) {
            showAndSpeak(getString(R.string.scales_not_selected));
            return;
        }
        speakInfos = speakInfoAdapter.getItems();
        // one bit per checked speak-info entry
        int speakInfoMask = 0;
        // With the first and third entries checked: 0x01 | 0 | 0x04 = 5.
        speakInfoMask |= (boolean) speakInfos.get(0).get("status") ? 0x01 : 0;
        speakInfoMask |= (boolean) speakInfos.get(1).get("status") ? 0x02 : 0;
        speakInfoMask |= (boolean) speakInfos.get(2).get("status") ? 0x04 : 0;
        // A mask of zero would leave nothing spoken, so the screen stays open and the old mask is
        // kept.
        if (speakInfoMask == 0) {
            showAndSpeak(getString(R.string.speak_info_warn));
            return;
        }
        app.putConfig("sales_weight_speak_mask", speakInfoMask);
        // Closes only after the mask is stored; no result is set here.
        finish();
    }

}
