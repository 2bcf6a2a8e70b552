/*
 * Runs the list page for the scanned goods. The user can remove whole goods entries or single
 * unique codes, each after a confirm dialog. Every way out of the page serializes the current list
 * into a result bundle and pops back to the scan screen, which rebuilds its state from that
 * bundle. The way out can be back, removal of the last entry, or submit. Submit adds the SUBMIT
 * and IS_CHECKED flags so that the scan screen sends the order.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.page_stockout_goods_list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockoutGoodsInfo;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.ArrayList;
import java.util.List;

public class ScCodeListStockOutViewModel extends RouteFragment.RouteViewModel<ScCodeStockOutListState> {

    private Fragment fragment;

    public void confirmRemoveGoods(int position) {
        new MessageDialog().show(ResourceUtils.getString2(2131822199), ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750))
                .done(bundle -> onRemoveGoodsConfirmed(position, bundle));
    }

    /**
     * Runs only when the dialog returned ensure. When the last entry goes, the page closes itself
     * without submitting.
     */
    private void onRemoveGoodsConfirmed(int position, Bundle bundle) {
        if (bundle != null && bundle.getBoolean("ensure")) {
            getStateValue().getGoodsList().remove(position);
            getStateValue().refresh();
            if(getStateValue().getGoodsList().size()==0){
                returnGoodsList(false, false);
            }
        }
    }

    public void confirmRemoveScCode(ScCodeStockoutGoodsInfo goodsInfo, int position) {
        new MessageDialog().show(ResourceUtils.getString2(2131822198), ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750))
                .done(bundle -> onRemoveScCodeConfirmed(goodsInfo, position, bundle));
    }

    /**
     * The int overload of remove deletes the code at that index. An entry left with no codes is
     * dropped too, so every returned entry keeps at least one code, which collectScCodes on the
     * scan screen relies on.
     */
    private void onRemoveScCodeConfirmed(ScCodeStockoutGoodsInfo goodsInfo, int position, Bundle bundle) {
        if (bundle != null && bundle.getBoolean("ensure")) {
            goodsInfo.getScCodeList().remove(position);
            if(goodsInfo.getScCodeList().size() == 0) {
                getStateValue().getGoodsList().remove(goodsInfo);
            }
            getStateValue().refresh();
            if(getStateValue().getGoodsList().size()==0){
                returnGoodsList(false, false);
            }
        }
    }

    /**
     * Serializes a copy of the current list. Submit and check flags are added only when submit is
     * true, so a plain return never triggers a submit.
     */
    public void returnGoodsList(boolean submit, boolean check) {
        List<ScCodeStockoutGoodsInfo> goodsList = new ArrayList<>();
        goodsList.addAll(getStateValue().getGoodsList());
        Bundle bundle = new Bundle();
        bundle.putString(ScCodeStockOutListState.FINAL_DATA, JSON.toJSONString(goodsList));
        if (submit) {
            bundle.putBoolean(ScCodeStockOutListState.SUBMIT, true);
            bundle.putBoolean(ScCodeStockOutListState.IS_CHECKED, check);
        }
        RouteUtils.popWithBundle(bundle);
    }

    /**
     * Back always returns the edited list, so the scan screen picks up any removals.
     */
    public boolean onBackPressed() {
        returnGoodsList(false, false);
        return true;
    }

    public boolean onMenuItemSelected(int menuId) {

        switch (menuId) {
            case 1:
                GoodsShowSettingActivity_.intent(fragment)
                        .showProduct(true)
                        .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 2:
                new MessageDialog().show(ResourceUtils.getString2(2131820880),
                        ResourceUtils.getString2(2131822303), ResourceUtils.getString2(2131820949))
                        .done(resultBundle -> onSubmitConfirmed(resultBundle));
                break;
        }
        return true;
    }

    /**
     * A null result does nothing. Otherwise it returns with submit set, and the ensure button
     * decides only the check flag.
     */
    private void onSubmitConfirmed(Bundle resultBundle) {
        if (resultBundle == null) {
            return;
        }
        if (resultBundle.getBoolean("ensure")) {
            returnGoodsList(true, true);
        } else {
            returnGoodsList(true, false);
        }
    }


    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
