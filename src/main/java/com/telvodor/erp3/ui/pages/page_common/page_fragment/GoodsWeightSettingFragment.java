/*
 * Settings screen for choosing a scale. On startup it loads the scale list from the API into a
 * spinner and preselects the entry whose name matches the scale saved under the "bluetooth_scale"
 * key. Each selection fetches that scale's detail and keeps it as JSON in mScaleInfo. Saving
 * writes that JSON to config, posts it as a sticky WeightInfoMessage and returns to the previous
 * page.
 */
package com.telvodor.erp3.ui.pages.page_common.page_fragment;

import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto_pure.base.ScalesDetail;
import com.telvodor.erp3.api.dto_pure.base.ScalesInfo;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.vo.WeightInfoMessage;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * AndroidAnnotations generates the subclass that injects mApp and spChooseScales and calls the
 * annotated methods.
 */
@EFragment(2131493152)
public class GoodsWeightSettingFragment extends BaseFragment {
    @App
    Erp3Application mApp;
    @ViewById(R.id.spChooseScales)
    Spinner spChooseScales;

    String mScaleInfo;
    List<ScalesInfo> mScalesList;

    @AfterViews
    void onInitUI() {
        // An empty cached value means no scale has been saved, so currentScale stays null and no
        // name match is attempted.
        String bindScaleInfo = mApp.getStringCached("bluetooth_scale", "");
        ScalesDetail currentScale = null;
        if (!TextUtils.isEmpty(bindScaleInfo)) {
            currentScale = JSON.parseObject(bindScaleInfo, ScalesDetail.class);
        }
        LoadingDialog.setLoading(true);
        // The lambda needs an effectively final copy of currentScale, since that variable is
        // reassigned above.
        final ScalesDetail finalCurrentScale = currentScale;
        api().base().listAllScales().done(scalesInfos -> GoodsWeightSettingFragment.this.onScalesLoaded(finalCurrentScale, scalesInfos));
    }

    private void onScalesLoaded(ScalesDetail currentScale, List<ScalesInfo> scalesInfos) {
        LoadingDialog.setLoading(false);
        // On a null list the spinner gets no adapter and mScalesList keeps its previous value.
        if (scalesInfos == null) {
            showAndSpeak(getStringRes(2131822380));
            return;
        }
        mScalesList = scalesInfos;
        spChooseScales.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, mScalesList));
        ScalesInfo target = null;
        if (currentScale != null) {
            String matchPattern = currentScale.getName();
            for (ScalesInfo item : scalesInfos) {
                // The first item whose name equals the saved name wins.
                if (item.getName().equals(matchPattern)) {
                    target = item;
                    break;
                }
            }
        }
        // The saved match overrides this default. With 10 scales and a match at index 2, the
        // selection ends at 2; with no match it stays at 8; with 5 scales and no match the spinner
        // keeps its own default.
        if (mScalesList.size() > 8) {
            spChooseScales.setSelection(8);
        }
        if (target != null) {
            spChooseScales.setSelection(mScalesList.indexOf(target));
        }
    }

    @ItemSelect(R.id.spChooseScales)
    void onSelectScales(boolean selected, int position) {
        LoadingDialog.setLoading(true);
        api().base().getScale(mScalesList.get(position).getType()).done(GoodsWeightSettingFragment.this::onScaleDetailSelected);
    }

    private void onScaleDetailSelected(ScalesDetail scales) {
        LoadingDialog.setLoading(false);
        // A null detail leaves mScaleInfo holding the JSON from the previous successful selection,
        // if any.
        if (scales == null) {
            return;
        }
        mScaleInfo = JSON.toJSONString(scales);
    }

    @Click(R.id.btn_save)
    public void onClickSaveScale() {
        // Stays empty until at least one scale detail has loaded.
        if (TextUtils.isEmpty(mScaleInfo)) {
            showAndSpeak(getStringRes(2131822380));
            return;
        }
        mApp.putConfig("bluetooth_scale", mScaleInfo);
        // As a sticky event, the latest WeightInfoMessage also reaches subscribers that register
        // later.
        EventBus.getDefault().postSticky(new WeightInfoMessage(mScaleInfo));
        FragmentContainerActivity containerActivity = getContainer();
        // getContainer() returns null once the fragment is detached, in which case the screen is
        // not closed.
        if (containerActivity != null) {
            containerActivity.goBack();
        }
    }
}
