/*
 * Drives the cancel-list page. Tapping a row asks for confirmation, and on confirm moves that
 * detail from the goods list to the cancel list. Going back pops the route with the cancel list
 * packed as a PickArchiveListInfo, while the action button pops with a flag asking for the
 * shelve-up goods page instead. setFragment must have been called before the settings menu entry
 * is used, because that activity is launched from the fragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.select_archive_list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;

public class PickArchiveListViewModel extends RouteFragment.RouteViewModel<PickArchiveListState> {

    private ErpServiceApi mErpService;

    private Fragment mFragment;

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    //确定取消商品
    public void confirmCancelGoods(int pos) {
        new MessageDialog().show(ResourceUtils.getString2(R.string.tips_text), ResourceUtils.getString2(R.string.cancel_tips),
                ResourceUtils.getString2(R.string.confirm_text))
                .done(bundle -> onCancelConfirmed(pos, bundle));
    }

    // 确认后将该商品移入取消列表
    private void onCancelConfirmed(int pos, Bundle bundle) {
        // The dialog's "ensure" flag decides whether anything moves. The item is added to the
        // cancel list before it is removed from the goods list, so it is never dropped. For
        // example, with goods [A, B, C] and pos 1, the cancel list gains B and goods becomes [A,
        // C]. pos must be a valid index into the current goods list.
        if (bundle.getBoolean("ensure")) {
            getStateValue().getCanCelList().add(getStateValue().getGoodsList().get(pos));
            getStateValue().getGoodsList().remove(pos);
            getStateValue().setGoodsList(getStateValue().getGoodsList());
        }
    }

    public boolean goBack() {
        return submitCancelList();
    }

    public boolean onMenuItemClick(int id) {
        return onMenuItemSelected(id);
    }

    public void onItemClick(int pos) {
        confirmCancelGoods(pos);
    }

    public void onActionClick() {
        routeToUpGoodsPage();
    }

    public boolean submitCancelList() {
        Bundle bundle = new Bundle();
        // The cancel list goes into the result only when it is non-empty, so an empty result
        // bundle tells the caller that nothing was cancelled. The method returns true on either
        // path.
        if (getStateValue().getCanCelList().size() > 0) {
            PickArchiveListInfo listInfo = new PickArchiveListInfo();
            listInfo.setGoodsInfoList(getStateValue().getCanCelList());
            bundle.putSerializable(PickArchiveListVmFragment.cancelListInfoKey, listInfo);
        }

        RouteUtils.popWithBundle(bundle);

        return true;
    }

    //返回菜单选项
    public boolean onMenuItemSelected(int id) {
        if (id == 1) {
            // Only id 1 acts: it opens the display settings activity for a result with request
            // code Pref.REQUEST_GOODS_SHOW_SETTING. Other ids do nothing but still return true.
            GoodsShowSettingActivity_.intent(mFragment).showBatchExpire(true).showBatchExpire(true).showProduct(true).showGoodsTag(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }

        return true;
    }


    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // Creates the API client bound to this lifecycle, tagged with this view model's hash code.
        mErpService = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
    }

    /**
     * 跳到上架商品页面
     */
    public void routeToUpGoodsPage(){
        Bundle bundle = new Bundle();
        // The previous page receives toUpGoodsPageKey set to true and no cancel list, so
        // cancellations made here are not passed back on this path.
        bundle.putBoolean(PickArchiveListVmFragment.toUpGoodsPageKey, true);
        RouteUtils.popWithBundle(bundle);
    }
}
