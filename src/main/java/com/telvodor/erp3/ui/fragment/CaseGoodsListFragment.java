/*
 * Shows the goods of one scanned case and lets the operator put each item back through a shelving
 * activity, then updates or removes that entry when the activity returns. The case arrives as a
 * fragment argument. Its details list is the adapter's backing list, so in-place changes followed
 * by notifyDataSetChanged refresh the screen. An item opens on long press or on a scan. A scan
 * first matches an item barcode in the list; if none matches, the server resolves the barcode to a
 * spec and the list is matched by spec id. When the list becomes empty the fragment leaves through
 * its container.
 */
package com.telvodor.erp3.ui.fragment;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.CaseShelveInfo;
import com.telvodor.erp3.api.dto.SalesBatchPickGoodsDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.activity.CaseGoodsShelveActivity_;
import com.telvodor.erp3.ui.activity.FragmentContainerActivity;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.adapter.CaseGoodsListAdapter;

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

@EFragment(R.layout.fragment_case_goods_list)
public class CaseGoodsListFragment extends BaseGoodsFragment {

    @App
    Erp3Application app;
    @FragmentArg
    CaseShelveInfo caseShelveInfo;
    @ViewById(R.id.case_goods_list)
    ListView mlistView;

    CaseGoodsListAdapter mAdapter;
    List<SalesBatchPickGoodsDetail> caseGoodsList;

    @AfterViews
    void onInitUI() {
        setTitle("拣货放回");
        setHasOptionsMenu(true);
        // 18 is the default when no "goods_info" value is saved; the same key is read again after
        // the display settings screen returns.
        goodsShowMask = app.getInt("goods_info", 18);
        caseGoodsList = caseShelveInfo.getDetails();
        // The adapter gets the same list instance, so removals below show after
        // notifyDataSetChanged.
        mAdapter = new CaseGoodsListAdapter(caseGoodsList, goodsShowMask);
        mlistView.setAdapter(mAdapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_title, menu);
        // add own menu item
        menu.add(Menu.NONE, 1, Menu.NONE, "货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            GoodsShowSettingActivity_.intent(this).startForResult(18);
        }
        // Returns true for every item, so items from menu_title are consumed here without any
        // action.
        return true;
    }

    @OnActivityResult(18)
    void onGoodsShowSet() {
        // Runs for request code 18 whatever the result code, and picks up any change in the saved
        // mask.
        goodsShowMask = app.getInt("goods_info", 18);
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(goodsShowMask);
        }
    }

    @ItemLongClick(R.id.case_goods_list)
    public void shelveGoods(int position) {
        // Sends the case record id and the item at the given position; request 14 routes the
        // answer to onScanByNearbyPositionResult.
        CaseGoodsShelveActivity_.intent(this)
                .caseId(caseShelveInfo.getRecId())
                .caseShelveGoods(caseGoodsList.get(position))
                .startForResult(14);
    }

    @OnActivityResult(14)
    void onScanByNearbyPositionResult(@OnActivityResult.Extra("case_goods") SalesBatchPickGoodsDetail result) {
        if (result == null) {
            return;
        }
        // The returned item is matched to the first list entry with the same spec id.
        SalesBatchPickGoodsDetail normalGoods = StreamSupport.stream(caseGoodsList).filter(goods -> goods.getSpecId() == result.getSpecId()).findFirst().orElse(null);
        // Example: a returned count of 0 removes the entry, while a count of 3 sets the remaining
        // quantity to 3.
        if (result.getNum() == 0) {
            caseGoodsList.remove(normalGoods);
        } else {
            normalGoods.setNum(result.getNum());
        }
        mAdapter.notifyDataSetChanged();
        //货品都已放回
        if (caseGoodsList.size() == 0) {
            this.showAndSpeak("完成放回。");

            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                // Once every item is back, the fragment leaves the screen through its container,
                // provided it is still attached to one.
                activity.popupFragment("SALES_CASE_GOODS", 0);
            }
        }
    }


    @Receiver(actions = "android.intent.action.SCANRESULT", local = true,
            registerAt = Receiver.RegisterAt.OnResumeOnPause)
    public void scanGoodsBarcode(@Receiver.Extra("value") String barcode) {
        // A scan that arrives while a request is pending is refused, not queued.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak("正在等待响应,请稍等");
            return;
        }
        // Barcodes are first matched locally and without case, which avoids a server call.
        SalesBatchPickGoodsDetail normalGoods = StreamSupport.stream(caseGoodsList).filter(goods -> barcode.equalsIgnoreCase(goods.getBarcode())).findFirst().orElse(null);
        if (normalGoods != null) {
            shelveGoods(caseGoodsList.indexOf(normalGoods));
        } else {
            // Fallback: the server maps the barcode to a spec, and a spec that is not in this case
            // is reported as wrong goods.
            api().base().scanGoodsSpecs(barcode).done(goods -> {
                int specId = goods.getSpecId();
                SalesBatchPickGoodsDetail barcodeGoods = StreamSupport.stream(caseGoodsList).filter(salesGoods -> salesGoods.getSpecId() == specId).findAny().orElse(null);

                if (barcodeGoods == null) {
                    this.showAndSpeak("货品错误");
                } else {
                    shelveGoods(caseGoodsList.indexOf(barcodeGoods));
                }
            });
        }

    }


}
