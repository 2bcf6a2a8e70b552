/*
 * Shows a list of supply-order goods at part of the screen width and returns one choice to the
 * calling screen. The list comes from the mShelveGoodsList extra and is drawn by
 * ShelveGoodsAdapter with the caller's display mask and the "show_image" setting. Tapping a row
 * returns a one-item list. Scanning a barcode while the screen is resumed sends the warehouse id
 * and code to the stock API, and a non-empty reply returns the whole list, the scan matches and
 * the barcode. Both paths end in the private finish, which sets RESULT_OK and closes the activity.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods;

import android.content.Intent;
import android.view.Window;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.utils.ActivityUtils;
import com.telvodor.erp3.vo.ShelveGoodsListVO;
import com.telvodor.erp3.vo.SmartScanGoods;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_shelve_goods)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class ShelveGoodsActivity extends BaseActivity {
    /**
     * Keys of the result Intent built in finish, which the caller reads; the keys used to start
     * this screen are separate and equal the field names.
     */
    public static final String EXTRA_SHELVE_GOODS_LIST = "shelve_goods_list";
    public static final String EXTRA_PACK_NO = "pack_no";
    public static final String EXTRA_UNIQUE_NO = "unique_no";
    public static final String EXTRA_SMART_SCAN_GOODS_LIST = "smart_scan_goods_list";
    public static final String EXTRA_BARCODE = "barcode";
    @Extra
    ArrayList<SalesSupplyOrderDetail> mShelveGoodsList; // 上架商品列表
    @Extra
    int mGoodsShowMask; //商品显示名称设置
    @Extra
    short mWarehouseId; // 仓库ID
    @ViewById(R.id.lv_shelve_list)
    ListView lvShelveList;
    @App
    Erp3Application mApp;
    ShelveGoodsAdapter mAdapter;

    @AfterViews
    void onInitUI() {
        ActivityUtils.setWidth(this, 0.8);
        // The adapter is built only on the first call; a later call clears and re-binds the
        // existing one instead of making a new one.
        if (mAdapter == null) {
            mAdapter = new ShelveGoodsAdapter(mShelveGoodsList, this);
        } else {
            mAdapter.clear();
        }
        mAdapter.setGoodsShowMask(mGoodsShowMask);
        // The image setting defaults to true when "show_image" has never been stored.
        mAdapter.setShowImage(mApp.getBoolean("show_image", true));
        lvShelveList.setAdapter(mAdapter);
        // Notified after the mask and image flag are set, so every visible row redraws with the
        // current settings.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The receiver is active only between onResume and onPause and hears only local broadcasts, so
     * scans count only while this screen is in front.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        api().stock().smartScanInEx(mWarehouseId, barcode, 7)
                .done(list -> {
                    // A null or empty reply leaves the screen open with no change and no message.
                    if (list != null && list.size() != 0) {
                        SmartScanGoods smartScanGoods = new SmartScanGoods();
                        smartScanGoods.setSmartScanList(list);
                        // Returns the full list rather than a single row, and adds the scan
                        // matches and the scanned text.
                        finish(mShelveGoodsList, null, null, 0, smartScanGoods, barcode);
                    }
                });

    }

    @ItemClick(R.id.lv_shelve_list)
    public void onItemClick(int position) {
        // The position indexes mShelveGoodsList directly, so the list's order must match the
        // adapter's row order.
        SalesSupplyOrderDetail detail = this.mShelveGoodsList.get(position);
        ArrayList<SalesSupplyOrderDetail> details = new ArrayList<>();
        details.add(detail);
        finish(details, null, null, 0, null, null);
    }

    /**
     * setResult must come before finish() so the caller gets this Intent in its result callback;
     * the pack number and unique number are null and the suite id is 0 on both shown call paths.
     */
    private void finish(ArrayList<SalesSupplyOrderDetail> shelveGoodsList, String packNo, String uniqueNo
            , int suiteId, SmartScanGoods smartScanGoods, String barcode) {
        ShelveGoodsListVO vo = new ShelveGoodsListVO();
        vo.setSuiteId(suiteId);
        vo.setShelveGoodsList(shelveGoodsList);
        final Intent intent = new Intent();
        intent.putExtra(EXTRA_SHELVE_GOODS_LIST, vo);
        intent.putExtra(EXTRA_PACK_NO, packNo);
        intent.putExtra(EXTRA_UNIQUE_NO, uniqueNo);
        intent.putExtra(EXTRA_SMART_SCAN_GOODS_LIST, smartScanGoods);
        intent.putExtra(EXTRA_BARCODE, barcode);
        setResult(RESULT_OK, intent);
        finish();
    }
}
