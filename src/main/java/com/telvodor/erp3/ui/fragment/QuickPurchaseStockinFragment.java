/*
 * Collects goods for a quick purchase stock-in from barcode scans and submits them as one order. A
 * scan either raises the count of a row already in the adapter data, or asks the server for the
 * goods and adds a row with count 1. Long-pressing a row deletes it after confirmation, and the
 * adapter's edit callback overwrites a row's count. Every change ends in setNumInfo, which
 * recomputes the counters from stockinGoodsList. Submitting maps each row to a spec id and count,
 * sends them with the warehouse, provider and remark taken from the fragment arguments, and closes
 * the screen on success.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.api.dto.stockin.PurchaseReturnOrder;
import com.telvodor.erp3.api.dto.stockin.QuickPurchaseGoodsDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.activity.FragmentContainerActivity;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.adapter.PurchaseStockinGoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_quick_purchase_stockin)
public class QuickPurchaseStockinFragment extends BaseGoodsFragment {
    @ViewById(R.id.stockin_list)
    ListView mLvStockinList;
    @ViewById(R.id.empty_view)
    TextView mEmptyView;
    @ViewById(R.id.goods_count)
    TextView goodsCount;
    @ViewById(R.id.num_count)
    TextView numCount;
    @App
    Erp3Application app;

    /**
     * Rows shown in the list. The list is passed to the adapter and read by setNumInfo,
     * deleteGoods, subClick and onBackPressed.
     */
    List<PurchaseGoodDetail> stockinGoodsList;
    PurchaseStockinGoodsListAdapter mAdapter;
    /**
     * Serial sent with each submission: the device id followed by the milliseconds at view setup.
     * It stays fixed for the life of the screen, so repeated subClick calls send the same value.
     */
    String timeStept;
    int screenWidth;

    @FragmentArg
    int stockinWarehouse;
    @FragmentArg
    int providerId;
    @FragmentArg
    String orderRemark;

    @AfterViews
    void onInitUI () {
        setHasOptionsMenu (true);
        setTitle ("快速采购入库");

        // Display mask read from the app settings, with 0x12 as the default when unset.
        // onGoodsShowSet re-reads it with the same default.
        goodsShowMask = app.getInt ("goods_info", 0x12);
        stockinGoodsList = new ArrayList<> ();
        boolean showImage = app.getBoolean ("showImage", true);
        mAdapter = new PurchaseStockinGoodsListAdapter (stockinGoodsList, goodsShowMask, showImage);
        mLvStockinList.setAdapter (mAdapter);
        mLvStockinList.setEmptyView (mEmptyView);
        setAdapterListener ();
        Resources resources = getResources ();
        DisplayMetrics dm = resources.getDisplayMetrics ();
        // Eighty percent of the display width, truncated to an int; for example, 1080 pixels gives
        // 864.
        screenWidth = (int) (dm.widthPixels * 0.8);

        // 记录流水号
        TelephonyManager tm = (TelephonyManager) getContext ().getSystemService (Context.TELEPHONY_SERVICE);
        timeStept = tm.getDeviceId () + String.valueOf (System.currentTimeMillis ());

    }

    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
        inflater.inflate (R.menu.menu_submit, menu);
        // Item id 1 with show-as-action flags 0 goes to the overflow menu. onOptionsItemSelected
        // matches it by that id.
        menu.add(0, 1, 0, "货品显示").setShowAsActionFlags(0);
    }

    public void setAdapterListener () {
        // Called when a row's count is edited. Empty text is ignored and the previous count stays;
        // otherwise the parsed text replaces the count and the totals are refreshed.
        mAdapter.setModifyListener ((position, data) -> {
            if( TextUtils.isEmpty (data) ) {
                return;
            }
            stockinGoodsList.get (position).setStockinNum (Integer.parseInt (data));
            setNumInfo ();
        });
    }

    /**
     * Runs for request code 18, the code onOptionsItemSelected uses to open the display settings.
     * Both settings are re-read and pushed to the adapter when the adapter exists.
     */
    @OnActivityResult(18)
    void onGoodsShowSet(){
        goodsShowMask = app.getInt ("goods_info", 0x12);
        if(mAdapter != null) {
            mAdapter.setShowImage (app.getBoolean ("showImage", true));
            mAdapter.setGoodsShowMask (goodsShowMask);
        }
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        if (item.getItemId () == R.id.action_done) {
            showSubmitDialog ();
        }
        // Opens the display settings with request code 18, so the result reaches onGoodsShowSet.
        if(item.getItemId() == 1) {
            GoodsShowSettingActivity_.intent(this).showImage(true).startForResult(18);
        }

        return false;
    }

    public void showSubmitDialog () {
        // The checks run in order. A request still in flight blocks with a message, while an open
        // dialog or an empty list blocks silently. Only then is the confirmation shown, and its
        // positive button calls subClick.
        if (ErpServiceClient.hasPendingRequest ()) {
            showMessage ("正要等待服务器响应,请稍后...");
            return;
        }
        if ( isDialogShown () ) {
            return;
        }
        if (stockinGoodsList.size () == 0) {
            return;
        }
        alert (alertBuilder -> alertBuilder.setMessage ("确认提交当前信息？")
                .setPositiveButton ("提交", (dialogInterface, i) -> {
                    subClick ();
                }).setNegativeButton ("取消", null).show ());
    }

    @Receiver(actions = {"android.intent.action.SCANRESULT"}, local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    public void addStockinGoods (@Receiver.Extra("value") String scanResult) {
        // First looks for a row whose barcode equals the scan, ignoring case. A match raises its
        // count locally with no server call.
        PurchaseGoodDetail goodsInfo = StreamSupport.stream (mAdapter.getData ())
                .filter (goods -> scanResult.equalsIgnoreCase (goods.getBarcode ()))
                .findFirst ().orElse (null);
        if (goodsInfo == null) {
            // For an unknown barcode, the server resolves the goods for this warehouse and
            // provider.
            api ().stockin ().scanGoodsForPurchase (stockinWarehouse, providerId, scanResult, false)
                    .done (goods -> {
                        // Goods with SN type 1 are refused with a spoken message and are not
                        // added.
                        if (goods.getSnType () == 1) {
                            showAndSpeak ("强SN码货品不可使用pda入库。");
                            return;
                        }
                        int specId = goods.getSpecId ();
                        // Rows are matched again by spec id, so a different barcode for a spec
                        // already listed raises that row's count. For example, scanning a new
                        // barcode of a spec whose row has count 2 makes it 3 instead of adding a
                        // row.
                        PurchaseGoodDetail good = StreamSupport.stream (mAdapter.getData ())
                                .filter (goodsDetail -> goodsDetail.getSpecId () == specId)
                                .findFirst ().orElse (null);
                        if (good == null) {
                            goods.setStockinNum (1);
                            mAdapter.getData ().add (goods);
                        } else {
                            good.setStockinNum (good.getStockinNum () + 1);
                        }
                        mAdapter.notifyDataSetChanged ();
                        setNumInfo ();
                    });

        } else {
            goodsInfo.setStockinNum (goodsInfo.getStockinNum () + 1);
            mAdapter.notifyDataSetChanged ();
            setNumInfo ();
        }
    }

    @ItemLongClick(R.id.stockin_list)
    public void changeStockinNum (int i) {
        // Positions at or past the list size are ignored. The confirmation asks to delete the row
        // rather than change its count.
        if (i >= stockinGoodsList.size ()) {
            return;
        }
        alert (alertBuilder -> alertBuilder.setMessage ("确定删除当前货品？")
                .setPositiveButton ("确定", (dialogInterface, i1) -> {
                    deleteGoods (i);
                }).setNegativeButton ("取消", null).show ());

    }


    public void deleteGoods (int i) {
        stockinGoodsList.remove (i);
        // Clears the checked state left at that position, for example by scrollToGoods.
        mLvStockinList.setItemChecked (i, false);
        mAdapter.notifyDataSetChanged ();
        setNumInfo ();
    }

    /**
     * Shows the number of rows and the sum of their counts; rows with counts 3 and 2 show 2 kinds
     * and 5 in total.
     */
    public void setNumInfo () {
        goodsCount.setText ("货品种类：" + stockinGoodsList.size ());
        int num = 0;
        for (int i = 0; i < stockinGoodsList.size (); i++) {
            num += stockinGoodsList.get (i).getStockinNum ();
        }
        numCount.setText ("货品总数：" + num);
    }

    public void refreshList (GoodsInfo goodsInfo) {
        setNumInfo ();
        scrollToGoods (goodsInfo);
    }

    public void scrollToGoods (GoodsInfo goodsInfo) {
        // indexOf finds the row by GoodsInfo equality. That position is then checked and scrolled
        // to.
        int position = mAdapter.getData ().indexOf (goodsInfo);
        mAdapter.notifyDataSetChanged ();
        mLvStockinList.setItemChecked (position, true);
        mLvStockinList.smoothScrollToPosition (position);
    }

    public void subClick () {
        // The order carries the warehouse, the provider, the remark and the current user as
        // purchaser. Each row becomes a detail with its spec id, its count and defect set to
        // false.
        PurchaseReturnOrder purchaseReturnOrder = new PurchaseReturnOrder ();
        purchaseReturnOrder.setWarehouseId (stockinWarehouse);
        purchaseReturnOrder.setProviderId (providerId);
        purchaseReturnOrder.setRemark (orderRemark);
        purchaseReturnOrder.setPurchaserId (ErpServiceClient.getUid ());
        List<QuickPurchaseGoodsDetail> goodsDetailList = new ArrayList<> ();
        for (PurchaseGoodDetail goods : stockinGoodsList) {
            QuickPurchaseGoodsDetail goodsDetail = new QuickPurchaseGoodsDetail ();
            goodsDetail.setSpecId (goods.getSpecId ());
            goodsDetail.setNum (goods.getStockinNum ());
            goodsDetail.setDefect (false);
            goodsDetailList.add (goodsDetail);
        }
        // The same timeStept is sent with every attempt. A failure whose message is exactly 重复提交
        // (repeated submission) is handled like success: it speaks the same message and closes the
        // screen. Other failures get no handling here.
        api ().stockin ().quickPurchaseStockinCreate (purchaseReturnOrder, goodsDetailList, 2, timeStept)
                .done (stockinId -> {
                    showAndSpeak ("提交成功。");
                    FragmentContainerActivity container = getContainer ();
                    if (container != null) {
                        container.popupFragment ();
                    }
                }).fail (throwable -> {
            if ("重复提交".equals(throwable.getMessage())){
                showAndSpeak("提交成功。");
                FragmentContainerActivity container = getContainer ();
                if (container != null) {
                    container.popupFragment ();
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // With rows present, the back press is consumed by returning true, and a confirmation
        // decides whether to close. With no rows, false leaves back handling to the caller.
        if (stockinGoodsList.size () != 0) {
            alert (alertBuilder -> alertBuilder.setMessage ("您已经添加了" + stockinGoodsList.size () + "种货品，确认退出？")
                    .setPositiveButton ("确定", (dialogInterface, i) -> {
                        FragmentContainerActivity container = getContainer();
                        if (container != null) {
                            container.popupFragment();
                        }
                    }).setNegativeButton ("取消", null).show ());
            return true;
        }
        return false;
    }
}
