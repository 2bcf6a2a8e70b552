/*
 * Shows the goods of one single-pick order and marks them picked as barcodes are scanned. A scan
 * is matched by barcode against the order's details, or else by a spec id looked up on the server;
 * pickGoods then reorders the detail list and the parallel flag array pickedArray together so the
 * newest pick sits at the top. When every flag is true the order is reported as picked, with a
 * retry prompt on failure. Progress can be saved to app config on back press and is restored in
 * onInitUI when the saved stockout id matches this order.
 */
package com.telvodor.erp3.ui.fragment;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesBatchPickGoodsDetail;
import com.telvodor.erp3.api.dto.pick.SalesBatchPickOrder;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.adapter.SinglePickGoodsListAdapter;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_sales_single_pick_goodslist)
public class SalesSinglePickGoodsFragment extends BaseGoodsFragment {
    @App
    Erp3Application app;

    @ViewById(R.id.list_view)
    ListView listView;

    /**
     * Set through the builder; zoneId is sent with markOrderPicked.
     */
    @FragmentArg
    SalesBatchPickOrder salesSingleOrder;

    @FragmentArg
    int zoneId;

    private SinglePickGoodsListAdapter mAdapter;

    /**
     * Config keys for saved progress; onBackPressed writes all three and onInitUI reads them back.
     */
    private static final String PICKEDARRAYINFO = "pick_array_info";
    private static final String PICKORDERINFO = "pick_order_info";
    private static final String PICKSTOCKOUTID = "pick_stockout_id";


    /**
     * Parallel to the order's detail list: entry i is true once detail i is picked, so every
     * reorder of the list must move the flags the same way.
     */
    private boolean[] pickedArray = null;

    /**
     * Set once all items are picked; from then on scans are ignored.
     */
    private boolean complete = false;


    @AfterViews
    void onInitUI() {
        setTitle("热卖拣货");
        setHasOptionsMenu(true);
        // Display mask from config, with the default when none is saved; onGoodsShowSet rereads it
        // after the setting screen returns.
        mGoodsShowMask = app.getInt("goods_info", 0x12);
        List<Boolean> detailList = new ArrayList<>();
        int saveoutid = this.app.getInt(PICKSTOCKOUTID, 0);
        // Saved progress is used only for the same stockout id; otherwise pickedArray stays null
        // and a fresh all-false array is made below.
        if (salesSingleOrder.getStockoutId() == saveoutid) {
            String orderInfo = app.getStringCached(PICKORDERINFO, "");
            if(null != orderInfo) {
                salesSingleOrder.setGoodsDetailList(JSON.parseArray(orderInfo, SalesBatchPickGoodsDetail.class));
            }
            String arrayInfo = app.getStringCached(PICKEDARRAYINFO, "");
            if(null != arrayInfo) {
                detailList = JSON.parseArray(arrayInfo, boolean.class);
            }
            // Sized to the restored detail list and filled entry by entry from the saved flags.
            pickedArray = new boolean[salesSingleOrder.getGoodsDetailList().size()];
            for (int i = 0; i < detailList.size(); i++) {
                pickedArray[i] = detailList.get(i);
            }
        }
        if(null == pickedArray){
            pickedArray = new boolean[salesSingleOrder.getGoodsDetailList().size()];
            // The adapter holds the same list and array that pickGoods changes in place, so
            // notifyDataSetChanged is enough to refresh it.
            mAdapter = new SinglePickGoodsListAdapter(salesSingleOrder.getGoodsDetailList(), pickedArray, mGoodsShowMask);
            listView.setAdapter(mAdapter);
        }else{
            mAdapter = new SinglePickGoodsListAdapter(salesSingleOrder.getGoodsDetailList(), pickedArray, mGoodsShowMask);
            listView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_title, menu);
        // Item id 1 is what onOptionsItemSelected checks to open the goods show setting screen.
        menu.add(0, 1, 0, "货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {

            GoodsShowSettingActivity_.intent(this).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        return true;
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet(){
        mGoodsShowMask = app.getInt("goods_info", 0x12);
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(mGoodsShowMask);
        }
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        if (complete) return;

        // A scan while a request is still pending is rejected with a message rather than queued.
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage("正在等待响应,请稍等");
            return;
        }

        List<SalesBatchPickGoodsDetail> detailList = salesSingleOrder.getGoodsDetailList();

        for (int i = 0; i < detailList.size(); i++) {
            SalesBatchPickGoodsDetail detail = detailList.get(i);
            // Local match first: the detail's barcode is trimmed and compared ignoring case, the
            // first match wins and no server call is made.
            if (detail.getBarcode().trim().equalsIgnoreCase(barcode)) {
                pickGoods(i, detail);
                return;
            }
        }

        api().base().scanGoodsSpecs(barcode).done(goodsInfo -> {
            // An empty lookup result gives spec id 0, so only a detail whose spec id is 0 could
            // match; otherwise the failure is shown and spoken.
            int spec_id = goodsInfo.isEmpty() ? 0 : goodsInfo.get(0).getSpecId();

            for (int i = 0; i < detailList.size(); i++) {
                SalesBatchPickGoodsDetail detail = detailList.get(i);
                if (detail.getSpecId() == spec_id) {
                    pickGoods(i, detail);
                    return;
                }
            }
            showFail("拣货错误");
        });
    }

    // Moves the picked item to the top; if the top item is already picked, it goes to the end of the list.
    private void pickGoods(int position, SalesBatchPickGoodsDetail detail){
        // Rejects a repeat pick. Example, first item already picked: list [A,B,C,D], flags
        // [T,F,F,F], scan C at 2: set gives [C,B,C,D], remove(2) gives [C,B,D], add(A) gives
        // [C,B,D,A]; flags shift from 2 and the last and first become true, giving [T,F,F,T].
        if (pickedArray[position]) {
            showFail("该货品已拣货");
        } else {
            List<SalesBatchPickGoodsDetail> detailList = salesSingleOrder.getGoodsDetailList();

            SalesBatchPickGoodsDetail st = detailList.get(0);
            if (pickedArray[0] == true) {
                detailList.set(0, detail);
                detailList.remove(position);
                detailList.add(st);
                for(int i = position; i < (pickedArray.length-1); i++){
                    pickedArray[i] = pickedArray[i + 1];
                }
                pickedArray[pickedArray.length-1] = true;
            } else {
                // First item not yet picked: list [A,B,C], flags [F,F,F], scan C at 2: remove then
                // insert at 0 gives [C,A,B]; flags shift right from 2 down to 1, then the first is
                // set, giving [T,F,F].
                detailList.remove(position);
                detailList.add(0, detail);
                for(int i = position; i > 0; i--){
                    pickedArray[i] = pickedArray[i-1];
                }
            }
            pickedArray[0] = true;
            mAdapter.notifyDataSetChanged();
            // Speaks the quantity of the picked line.
            app.speak( detail.getNum()+"件");

            boolean allPicked = true;
            for (boolean value : pickedArray) {
                if (value == false) {
                    allPicked = false;
                    break;
                }
            }
            if (allPicked) {
                // complete is set before the server call, so scans stay ignored while it is in
                // flight and after it fails.
                complete = true;
                markOrderPicked(salesSingleOrder.getStockoutId());
            }
        }
    }

    void markOrderPicked(final int stockoutId) {
        api().pick().markOrderPicked(stockoutId, zoneId)
                .done(
                        result -> {
                            app.speak("拣货完成", false);
                            alert("拣货完成", aBoolean -> {
                                FragmentContainerActivity container = getContainer();
                                if (container != null) {
                                    container.popupFragment();
                                }
                            });
                        })
                .fail(t -> {
                    app.speak("保存失败,请重试");
                    // Failure offers a retry that calls this method again with the same stockout
                    // id.
                    alert("拣货完成,保存数据失败," + t.getMessage(), "重试", isRetry -> {
                        if (isRetry) {
                            markOrderPicked(stockoutId);
                        }
                    });
                });
    }

    private void showFail(String msg) {
        showMessage(msg);
        app.speak(msg);
    }

    @Override
    public boolean onBackPressed() {
        // Counts picked flags; with none picked the screen closes without asking.
        int pickCount = 0;
        for(boolean flag : pickedArray) {
            if (flag) {
                pickCount++;
            }
        }
        if (pickCount>0) {
            alert("是否保存当前进度？", true, value -> {
                if (value) {
                    // The three values are saved together; onInitUI restores them only when the
                    // stockout id matches.
                    app.putConfig(PICKSTOCKOUTID, salesSingleOrder.getStockoutId());
                    app.putConfig(PICKORDERINFO, JSON.toJSONString(salesSingleOrder.getGoodsDetailList()));
                    app.putConfig(PICKEDARRAYINFO, JSON.toJSONString(pickedArray));

                    FragmentContainerActivity container = getContainer();
                    if (container != null) {
                        container.popupFragment();
                    }
                } else {
                    FragmentContainerActivity container = getContainer();
                    if (container != null) {
                        container.popupFragment();
                    }
                }
            });
        }else{
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.popupFragment();
            }
        }

        // Returns true in every branch; leaving the screen is done through popupFragment.
        return true;
    }
}
