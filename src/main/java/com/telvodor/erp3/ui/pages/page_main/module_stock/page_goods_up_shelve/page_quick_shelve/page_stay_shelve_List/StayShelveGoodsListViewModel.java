/*
 * Loads the goods waiting to be shelved for the state's warehouse, zone and shelve type, showing a
 * loading dialog until the list arrives. The user checks rows one by one or all at once; the
 * checked count and the check-all flag are kept in the state. Submitting copies each checked row's
 * stock quantity into its quantity, serializes those rows as JSON under "goodsList" and pops back
 * with that bundle. Menu item 1 opens the goods info settings page and, on save, reloads the
 * display preferences into the state.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_quick_shelve.page_stay_shelve_List;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.xuexiang.xutil.display.DensityUtils;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.utils.CustomItemDecoration;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.List;

import java8.util.stream.StreamSupport;

public class StayShelveGoodsListViewModel extends RouteFragment.RouteViewModel<StayShelveGoodsListState> {

    private Erp3Application app;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        // The request reads warehouse, zone and shelve type ids from the state, so the state must
        // be initialized first.
        super.initStateEvent(lifecycle);
        LoadingDialog.setLoading(true);
        app = Erp3Application.getInstance();
        ErpServiceClient.createDefaultApi(lifecycle, getClass().getName() + hashCode()).stockin()
                .getStayShelveGoodsList(getStateValue().getWarehouseId(),
                        getStateValue().getZoneId(), getStateValue().getShelveTypeId())
                .done(this::onGoodsListLoaded);
    }

    /**
     * The dialog is cleared here, in the success callback of the load.
     */
    private void onGoodsListLoaded(List<ShelveGoodsDetail> goodsDetails) {
        LoadingDialog.setLoading(false);
        getStateValue().setGoodsList(goodsDetails);
    }


    public int countChecked() {
        List<ShelveGoodsDetail> goodsDetails = getStateValue().getGoodsList();
        // Counts rows whose check flag is set; with 3 rows and 3 checked, check-all becomes true,
        // and with 2 checked it becomes false.
        int checkNum = (int) StreamSupport.stream(goodsDetails).filter(ShelveGoodsDetail::isCheck).count();
        if (checkNum != 0 && checkNum == goodsDetails.size()) {
            getStateValue().setCheckAll(true);
        } else if (checkNum != goodsDetails.size()) {
            getStateValue().setCheckAll(false);
        }
        return checkNum;
    }

    /**
     * Only the four listed supply levels get a colored circle; any other level returns null,
     * meaning no icon.
     */
    public Drawable getSupplyLevelIcon(ShelveGoodsDetail goods) {
        Drawable icon = null;
        if (goods.getSupplyLevel() == 99) {
            icon = ResourceUtils.getDrawable(R.drawable.shape_yellow_circle);
        } else if (goods.getSupplyLevel() == 98) {
            icon = ResourceUtils.getDrawable(R.drawable.shape_blue_circle);
        } else if (goods.getSupplyLevel() == 95) {
            icon = ResourceUtils.getDrawable(R.drawable.shape_purple_circle);
        } else if (goods.getSupplyLevel() == 90) {
            icon = ResourceUtils.getDrawable(R.drawable.shape_red_circle);
        }
        return icon;
    }

    public CustomItemDecoration getItemDecoration(int dpValue) {
        // Converts the dp value to pixels for the app's screen density.
        return new CustomItemDecoration(DensityUtils
                .dip2px(Erp3Application.getInstance(), dpValue));
    }

    /**
     * Returns true for every id, so the menu event is always treated as handled.
     */
    public boolean onMenuItemSelected(int id) {
        if (id == 1) {
            GoodsInfoSelectFragment fragment = new GoodsInfoSelectFragment();
            Bundle args = new Bundle();
            args.putBoolean("show_image", true);
            args.putBoolean("show_batch_expire", true);
            args.putBoolean("show_product", true);
            args.putBoolean("show_goods_tag", true);
            RouteUtils.startFragmentWithArgs(fragment, args)
                    .done(this::onGoodsInfoSettingResult);
        }
        return true;
    }

    private void onGoodsInfoSettingResult(Bundle bundle) {
        // Ignored unless the settings page returned a bundle with save set to true.
        if (bundle != null && bundle.getBoolean("save")) {
            int mask = app.getInt("goods_info", 18);
            boolean showImage = app.getBoolean("show_image", true);
            boolean showProduct = app.getBoolean("product_key", false);

            getStateValue().setGoodsShowMask(mask);
            getStateValue().setShowImage(showImage);
            getStateValue().setShowProduct(showProduct);
            // setFlag rereads the batch, expiry and product keys itself, and refreshGoodsList
            // comes last so rows redraw once all settings are applied.
            getStateValue().setFlag();
            getStateValue().refreshGoodsList();
        }
    }

    public void onClick(View view) {
        if (view == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_all:
                // The flag is toggled before mapping because applyCheckAllState reads the new
                // value; with 5 rows going from unchecked, checkNum becomes 5 and every row is
                // checked.
                getStateValue().setCheckAll(!getStateValue().isCheckAll());
                if (getStateValue().isCheckAll()) {
                    getStateValue().setCheckNum(getStateValue().getGoodsList().size());
                } else {
                    getStateValue().setCheckNum(0);
                }
                List<ShelveGoodsDetail> details = StreamSupport.stream(getStateValue().getGoodsList())
                        .map(this::prepareCheckedDetail)
                        .toList();
                // Stores the mapped list as a new list so bound views redraw every row.
                getStateValue().setGoodsList(details);
                break;
            case R.id.bt_submit_shelve:
                List<ShelveGoodsDetail> goodsDetails = StreamSupport.stream(getStateValue().getGoodsList())
                        .filter(ShelveGoodsDetail::isCheck)
                        .map(ShelveGoodsNumFunction.INSTANCE)
                        .toList();
                // With nothing checked a toast is shown and the screen stays open; the operation
                // record and the pop happen only when at least one row is checked.
                if (goodsDetails == null || goodsDetails.size() == 0) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.choose_tips));
                    return;
                } else {
                    DCDBHelper.getInstants(mFragment.getContext(), app).addOp("1332");
                }
                Bundle bundle = new Bundle();
                bundle.putString("goodsList", JSON.toJSONString(goodsDetails));
                RouteUtils.popWithBundle(bundle);
                break;
            default:
        }
    }

    public ShelveGoodsDetail prepareCheckedDetail(ShelveGoodsDetail detail) {
        return applyCheckAllState(detail);
    }

    /**
     * Changes and returns the same detail object instead of a copy.
     */
    private ShelveGoodsDetail applyCheckAllState(ShelveGoodsDetail detail) {
        detail.setCheck(getStateValue().isCheckAll());
        return detail;
    }

    public void onItemClick(int position) {
        List<ShelveGoodsDetail> goodsDetails = getStateValue().getGoodsList();
        // Positions at or beyond the list size are ignored.
        if (goodsDetails.size() > position) {
            goodsDetails.get(position).setCheck(!goodsDetails.get(position).isCheck());
            // Only the tapped row is redrawn, then countChecked recounts, which also updates the
            // check-all flag.
            getStateValue().refreshController.refreshItem2(position);
            getStateValue().setCheckNum(countChecked());
        }
    }
}
