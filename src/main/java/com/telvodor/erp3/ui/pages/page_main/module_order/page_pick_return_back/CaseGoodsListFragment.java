/*
 * Lists the goods held on one case shelf and lets the user shelve each of them, either by
 * long-pressing a row or by scanning its barcode. Both routes end in shelveGoods, which opens
 * CaseGoodsShelveActivity_ for that row; onScanByNearbyPositionResult then lowers that row's
 * quantity or drops the row, and leaves the screen once the list is empty. A scan first looks for
 * a matching one-to-one barcode row in caseGoodsList and asks the server only when none matches; a
 * barcode covering several specs opens a selection dialog. onInitUI has to run first, since it
 * sets caseGoodsList and mAdapter.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back;

import android.annotation.SuppressLint;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsData;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;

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

/**
 * 寄存架位上商品列表，可执行上架操作
 */
@SuppressLint("NonConstantResourceId")
@EFragment(R.layout.fragment_possess_list)
public class CaseGoodsListFragment extends BaseGoodsFragment {

    @FragmentArg
    CaseShelveInfo caseShelveInfo;

    @App
    Erp3Application app;

    @ViewById(R.id.main_list_display)
    ListView mlistView;

    CaseGoodsListAdapter mAdapter;
    /**
     * Rows still waiting to be shelved, taken from caseShelveInfo and edited in place as shelve
     * results come back.
     */
    List<CaseGoodsData> caseGoodsList;


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the display-setting entry with item id 1, kept in the overflow menu;
        // onOptionsItemSelected checks for this same id.
        menu.add(0, 1, 0, getStringRes(R.string.set_goods_show))
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == 1) {
            // Request code 18 must match @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING), so the display mask is reloaded on
            // return.
            GoodsShowSettingActivity_.intent(this).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        return true;
    }

    @AfterViews
    void onInitUI() {
        setTitle(getStringRes(R.string.possess_list));
        setHasOptionsMenu(true);
        // The display mask comes from the app setting "goods_info" with a fallback of 18;
        // onGoodsShowSet reads the same key and fallback, so both paths agree.
        mGoodsShowMask = app.getInt("goods_info", 18);

        caseGoodsList = caseShelveInfo.getDetails();
        mAdapter = new CaseGoodsListAdapter(caseGoodsList, mGoodsShowMask);
        mlistView.setAdapter(mAdapter);
    }

    /***
     * 执行上架
     */
    @ItemLongClick(R.id.main_list_display)
    public void shelveGoods(int position) {
        // Opens the shelve screen for one row. Request code 14 must match @OnActivityResult(Pref.REQUEST_CASE_GOODS_SHELVE),
        // which applies the returned quantity.
        CaseGoodsShelveActivity_.builder(this)
            .setCaseId(caseShelveInfo.getRecId())
            .setGoods(caseGoodsList.get(position))
            .startForResult(Pref.REQUEST_CASE_GOODS_SHELVE);
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        // mAdapter is null until onInitUI has run, so the new mask is only pushed to the list when
        // the adapter exists.
        int goodsShowMask = app.getInt("goods_info", 18);
        mGoodsShowMask = goodsShowMask;
        if (mAdapter != null)
            mAdapter.setGoodsShowMask(goodsShowMask);
    }


    @OnActivityResult(Pref.REQUEST_CASE_GOODS_SHELVE)
    void onScanByNearbyPositionResult(@OnActivityResult.Extra(CaseGoodsListFragment_.CASE_GOODS_EXTRA) CaseGoodsData goods) {
        if (goods == null) {
            return;
        }
        // The returned goods object is rebuilt from the result Intent, not the row itself, so the
        // row is found by spec id; the first row with that spec id is used.
        CaseGoodsData foundGoods = StreamSupport.stream(caseGoodsList).filter(g -> g.getSpecId() == goods.getSpecId()).findFirst().orElse(null);

        // Example: a row of 5 with 3 shelved comes back with num 2 and now shows 2; shelving all 5
        // comes back with 0 and the row is removed.
        if (goods.getNum() == 0) {
            caseGoodsList.remove(foundGoods);
        } else {
            foundGoods.setNum(goods.getNum());
        }

        mAdapter.notifyDataSetChanged();

        // When nothing is left, the user is told and the container goes back; with no container
        // the empty list stays on screen.
        if (caseGoodsList.size() == 0) {
            showAndSpeak(getStringRes(R.string.tips_all_goods_shelved));
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.goBack();
            }
        }
    }

    /**
     * 扫描商品
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    public void scanGoodsBarcode(@Receiver.Extra("value") String barcode) {
        // A scan is refused while another request is in flight, so a second lookup cannot start
        // before the first one's result is handled.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getStringRes(R.string.tips_has_pending_request));
            return;
        }

        // check local list
        CaseGoodsData foundGoods = StreamSupport.stream(caseGoodsList)
            .filter(g -> g.isOneToOneBarcode() && barcode.equalsIgnoreCase(g.getBarcode()))
            .findFirst().orElse(null);

        if (foundGoods != null) {
            shelveGoods(caseGoodsList.indexOf(foundGoods));
            return;
        }

        // The loading indicator stays on until handleLookupResults turns it off.
        LoadingDialog.setLoading(true);
        api().base().searchGoodsByBarcode(barcode).done(this::handleLookupResults);
    }

    private void handleLookupResults(List<GoodsInfo> goods) {
        LoadingDialog.setLoading(false);
        if (goods == null || goods.size() == 0) {
            showAndSpeak(getString(R.string.tips_scan_good_wrong));
            return;
        }

        // Several matches mean the barcode covers more than one spec; the dialog uses the
        // inherited display mask and image flag, and the chosen spec id is resolved against this
        // same result list.
        if (goods.size() > 1) {
            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, mShowImage, goods);
            multiProductDialog.setSelectListener((specId) -> checkGoodsBySpecId(goods, specId));
            multiProductDialog.show2();
        } else {
            // A single match is marked one-to-one and checkGoods copies that flag to the local
            // row, so a later scan equal to that row's stored barcode is found in the local pass
            // without a server call.
            goods.get(0).setOneToOneBarcode(true);
            checkGoods(goods.get(0));
        }
    }

    private void checkGoodsBySpecId(List<GoodsInfo> list, int specId) {
        GoodsInfo foundGoods = StreamSupport.stream(list).filter(g -> g.getSpecId() == specId).findFirst().orElse(null);
        checkGoods(foundGoods);
    }

    private void checkGoods(GoodsInfo goods) {
        int specId = goods.getSpecId();
        // A spec the server returns that is not on this case shelf gets the wrong-goods tip and
        // opens nothing.
        CaseGoodsData foundGoods = StreamSupport.stream(caseGoodsList)
                .filter(g -> g.getSpecId() == specId)
                .findAny().orElse(null);
        if (foundGoods == null) {
            showAndSpeak(getStringRes(R.string.tips_scan_good_wrong));
        } else {
            foundGoods.setOneToOneBarcode(goods.isOneToOneBarcode());
            shelveGoods(caseGoodsList.indexOf(foundGoods));
        }
    }
}
