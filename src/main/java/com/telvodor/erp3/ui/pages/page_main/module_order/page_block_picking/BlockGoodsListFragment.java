/*
 * Shows one blocked stock-out order, received as a fragment argument, and lets the user cancel the
 * block, either by closing the page or by going on to plan shelving of its goods. onInitUI copies
 * order fields into the views and fields, then setListInfo builds the adapter and decides whether
 * the shelve button is shown. Both cancel paths send the same cancelBlockStockout request with
 * warehouseId, stockoutId, caseId and versionId. On success, the plain cancel shows an alert and
 * goes back, while the shelve path opens PlanShelveGoodsFragment with a shelve order built from
 * the goods. A menu entry opens the goods display settings, and its result updates the adapter's
 * mask.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_block_picking;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.BlockGoodsData;
import com.telvodor.erp3.api.dto.pick.BlockGoodsOrder;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.api.dto.stockin.StockinShelveOrders;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsFragment;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_block_goods_list)
public class BlockGoodsListFragment extends BaseGoodsFragment {

    @App
    Erp3Application app;

    @ViewById(R.id.list_view)
    ListView mListView;
    @ViewById(R.id.stock_out_no)
    TextView mStockoutNo;
    @ViewById(R.id.logistics_no)
    TextView mLogisticsNo;
    @ViewById(R.id.bt_go_shelve)
    Button mBtGoShelve;
    /**
     * Case id from the caller; BlockPickingFragment passes 0 when no return case was chosen.
     */
    @FragmentArg
    int caseId;
    @FragmentArg
    BlockGoodsOrder blockGoodsOrder;
    /**
     * stockoutId and versionId are copied from the order in onInitUI and sent with every cancel
     * request.
     */
    int stockoutId;
    int versionId;
    private short warehouseId;
    private BlockGoodsListAdapter mAdapter;

    @AfterViews
    void onInitUI() {
        setTitle(getStringRes(R.string.cancel_block_one));
        setHasOptionsMenu(true);

        // Mask comes from the app setting "goods_info", with 18 as the default; onGoodsShowSet
        // reads the same key and default.
        mGoodsShowMask = app.getInt("goods_info", 18);
        mStockoutNo.setText(blockGoodsOrder.getStockoutNo());
        mLogisticsNo.setText(blockGoodsOrder.getLogisticsNo());
        stockoutId = blockGoodsOrder.getStockoutId();
        versionId = blockGoodsOrder.getVersionId();
        warehouseId = app.getWarehouseId();

        setListInfo();
    }



    private void setListInfo() {
        // The adapter works on the order's own goods list, not a copy made here.
        mAdapter = new BlockGoodsListAdapter(blockGoodsOrder.getGoodsDetailList(), mGoodsShowMask);
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // shelving is only offered when every goods item is marked as refund
        long count = StreamSupport.stream(blockGoodsOrder.getGoodsDetailList())
                .filter(item -> item.isRefund())
                .count();

        // For example, 3 items with 2 refunds hides the button; an empty list gives count 0 equal
        // to size 0, so the button is shown.
        mBtGoShelve.setVisibility(count == blockGoodsOrder.getGoodsDetailList().size() ? View.VISIBLE : View.GONE);
    }

    @Click(R.id.cancel_btn)
    void cancelIntercept() {
        // The loading dialog stays up until the success callback turns it off.
        LoadingDialog.setLoading(true);
        api().pick().cancelBlockStockout(warehouseId, stockoutId, caseId, versionId).done(this::onInterceptCancelled);
    }

    private void onInterceptCancelled(Void response) {
        LoadingDialog.setLoading(false);
        ttsUtil.speakText(getStringRes(R.string.cancel_block_sucess), false);
        // closeContainer runs when the alert is dismissed, so the page leaves only after the user
        // confirms.
        alert(getStringRes(R.string.cancel_block_sucess), this::closeContainer);
    }


    @Click(R.id.bt_go_shelve)
    public void goShelve() {

        // The shelve order is built before the request, and the lambda below captures it for use
        // after the cancel succeeds.
        StockinShelveOrders stockinShelveOrders = new StockinShelveOrders();
        List<ShelveGoodsDetail> shelveGoodsDetailList = new ArrayList<>();
        for (BlockGoodsData blockGoodsData : blockGoodsOrder.getGoodsDetailList()
                ) {

            ShelveGoodsDetail shelveGoodsDetail = new ShelveGoodsDetail();
            // Properties of the goods item are copied by ObjectConverter; the pack number then
            // takes the copied quantity.
            ObjectConverter.copyProperties(blockGoodsData, shelveGoodsDetail);
            shelveGoodsDetail.setPackNum(shelveGoodsDetail.getNum());
            shelveGoodsDetailList.add(shelveGoodsDetail);
        }
        stockinShelveOrders.setGoodsList(shelveGoodsDetailList);
        stockinShelveOrders.setPositionId(3);

        LoadingDialog.setLoading(true);
        // The plan shelve page opens only after the block has been cancelled on the server.
        api().pick().cancelBlockStockout(warehouseId, stockoutId,caseId,versionId).done((v)->openPlanShelve(stockinShelveOrders,v));

    }

    private void openPlanShelve(StockinShelveOrders stockinShelveOrders, Void aVoid) {
        LoadingDialog.setLoading(false);
        ttsUtil.speakText(getStringRes(R.string.cancel_block_sucess), false);

        Bundle bundle = new Bundle();
        bundle.putSerializable("shelve_order_info", stockinShelveOrders);
        PlanShelveGoodsFragment planShelveGoodsFragment = new PlanShelveGoodsFragment();
        RouteUtils.startFragmentWithArgs(planShelveGoodsFragment, bundle);
    }

    /**
     * The Boolean from the alert is ignored; the null check covers a fragment that is no longer in
     * a container.
     */
    private void closeContainer(Boolean b) {
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.goBack();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 1 is the id that onOptionsItemSelected checks.
        MenuItem menuItem = menu.add(Menu.NONE, 1, 0, getStringRes(R.string.goods_show_setting));
        menuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        int goodsInfo = app.getInt("goods_info", 18);
        mGoodsShowMask = goodsInfo;
        // The adapter may be null if the result arrives before setListInfo has run.
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(goodsInfo);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == 1) {
            GoodsShowSettingActivity_.intent(this).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        // Returns true for every item, so all menu selections are treated as handled here.
        return true;
    }
}
