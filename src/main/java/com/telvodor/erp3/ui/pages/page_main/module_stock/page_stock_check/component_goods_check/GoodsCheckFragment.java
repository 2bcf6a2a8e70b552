/*
 * Stock-check screen that looks up a scanned barcode and shows the matching spec's stock per
 * position. A local scan broadcast calls getGoodsStockInfo. When one spec matches, the result goes
 * straight to solveGoodsStockInfo; when several share the barcode, it goes through a chooser
 * dialog first. solveGoodsStockInfo stores the spec in mStockSpecInfo, refreshes the header and
 * builds a new GoodsCheckAdapter. A long press on a position row opens the quick-check dialog, and
 * a successful result queries the same barcode and spec again so the list shows the new stock.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.component_goods_check;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.FastQcDialogActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.vo.QcGoodsInfo;

import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_goods_check)
public class GoodsCheckFragment extends BaseGoodsFragment {

    @ViewById(R.id.rv_view)
    RelativeLayout rvView;

    @ViewById(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @ViewById(R.id.tv_goods_name)
    TextView tvGoodsName;
    @ViewById(R.id.tv_total_stock)
    TextView tvTotalStock;
    @ViewById(R.id.lv_stock_detail)
    ListView lvStockDetail;
    @ViewById(R.id.line)
    TextView tvLine;
    @ViewById(R.id.tv_goods_empty)
    TextView tvGoodsEmpty;
    @ViewById(R.id.ll_goods_tag)
    LinearLayout llGoodsTag;
    @ViewById(R.id.tv_goods_tag)
    TextView tvGoodsTag;
    @ViewById(R.id.ll_basic_unit)
    LinearLayout llBasicUnit;
    @ViewById(R.id.tv_basic_unit)
    TextView tvBasicUnit;
    @App
    Erp3Application mApp;
    private StockSpecInfo mStockSpecInfo;
    private boolean mShowGoodsTag;
    private boolean mStockPermission;
    private GoodsCheckAdapter mGoodsAdapter;
    private boolean mShowBasicUnit;
    private short mWarehouseId;
    /**
     * Updated by setUserVisibleHint; scans are ignored while this is false.
     */
    private boolean mIsVisibleToUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
    }

    @AfterViews
    void onInitUI() {
        mWarehouseId = mApp.getWarehouseId();
        // Read once at view setup; it controls whether stock numbers and the prefilled quick-check
        // quantity are shown.
        mStockPermission = checkUserRight("pda_stock_stock_qd_query_stock");
        // 18 is the default mask passed to GoodsInfoUtils when no goods_info setting is stored.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mShowGoodsTag = mApp.getBoolean("showGoodsTag", false);
        mShowBasicUnit = mApp.getBoolean("show_basic_unit", false);
        lvStockDetail.setEmptyView(tvGoodsEmpty);
    }

    /**
     * Runs on request code 18 and from solveGoodsStockInfo. It re-reads the display settings and
     * pushes the batch/expire and product flags to the current adapter. It redraws the header only
     * once a spec has been loaded, so calling it before the first scan changes no views.
     */
    @OnActivityResult(18)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mShowGoodsTag = mApp.getBoolean("showGoodsTag", false);
        mShowBasicUnit = mApp.getBoolean("show_basic_unit", false);
        boolean showImage = mApp.getBoolean("show_image", true);

        setBatchAndExpireFlag(mApp, mGoodsAdapter);
        // The adapter stays null until the first spec is loaded.
        if (mGoodsAdapter != null) {
            mGoodsAdapter.setShowProduct(mApp.getBoolean("product_key",
                    false));
        }

        if (mStockSpecInfo != null) {
            tvGoodsName.setText(GoodsInfoUtils.getInfo(mGoodsShowMask, mStockSpecInfo.getGoodsName(),
                    mStockSpecInfo.getShortName(), mStockSpecInfo.getGoodsNo(), mStockSpecInfo.getSpecNo(),
                    mStockSpecInfo.getSpecName(), mStockSpecInfo.getSpecCode(), mStockSpecInfo.getBarcode()));
            if (showImage) {
                ImageLoadUtils.loadImageLegacy(getContext(), mStockSpecInfo.getImgUrl(), ivGoodsImg, GoodsCheckFragment.this, null);
                ivGoodsImg.setVisibility(View.VISIBLE);
            } else {
                ivGoodsImg.setVisibility(View.GONE);
            }
            llGoodsTag.setVisibility(mShowGoodsTag ? View.VISIBLE : View.GONE);
            llBasicUnit.setVisibility(mShowBasicUnit ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Long press on a stock row. Rows whose position id is zero or negative are refused with a
     * spoken prompt. Otherwise the loaded spec is copied into a QcGoodsInfo, and the row supplies
     * the position, batch and expire date.
     */
    @ItemLongClick(R.id.lv_stock_detail)
    public void checkGoodsStock(int position) {
        if (mGoodsAdapter.getData().get(position).getPositionId() <= 0) {
            showAndSpeak(getStringRes(R.string.choose_pos_first));
            return;
        }
        QcGoodsInfo qcInfo = new QcGoodsInfo();
        ObjectConverter.copyProperties(mStockSpecInfo, qcInfo);
        StockDetail des = mGoodsAdapter.getData().get(position);
        qcInfo.setQcPositionId(mGoodsAdapter.getData().get(position).getPositionId());
        qcInfo.setDefect(false);
        qcInfo.setBatchId(des.getBatchId());
        qcInfo.setExpireDate(des.getExpireDate());
        // Without stock permission the prefilled quantity is 0 rather than the real count.
        qcInfo.setQcNum(mStockPermission ? des.getStockNum() : 0);

        // The operation is recorded before launching, so it is logged whatever the dialog's
        // outcome.
        DCDBHelper.getInstants(getContext(), mApp).addOp("450");
        // The result comes back to onQcSuccess under Pref.REQUEST_GOODS_QINGDIAN.
        FastQcDialogActivity_.intentBuilder(GoodsCheckFragment.this)
                .warehouseId(mWarehouseId)
                .qcGoodsInfo(qcInfo)
                .qcRemark(getStringRes(R.string.stock_qc))
                .mask((byte) 2)
                .goodsShowMask(mGoodsShowMask)
                .startForResult(Pref.REQUEST_GOODS_QINGDIAN);
    }

    /**
     * Active only between onResume and onPause. The checks run in order: fragment not visible,
     * dialog open, then a pending server request, which is the only case reported to the user.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    public void onScanPosition(@Receiver.Extra("value") String scanValue) {
        if(!mIsVisibleToUser) {
            return;
        }
        if (isDialogShown()) {
            return;
        }

        //还有任务正在执行
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getStringRes(R.string.system_pending));
            return;
        }

        if (isDialogShown()) {
            return;
        }
        // -1 means no spec has been chosen yet, so a barcode matching several specs opens the
        // chooser.
        getGoodsStockInfo(scanValue, -1);
    }

    /**
     * A spec_id of 0, which is also what a result without extras yields, means there is nothing to
     * refresh. Otherwise the current barcode is queried again with this spec id, so the same spec
     * is picked without the chooser. mStockSpecInfo is already set, because a long press needs a
     * loaded list.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_QINGDIAN)
    void onQcSuccess(@OnActivityResult.Extra("spec_id") int specId, @OnActivityResult.Extra("num") int num) {
        if (specId == 0) {
            return;
        }
        getGoodsStockInfo(mStockSpecInfo.getBarcode(), mStockSpecInfo.getSpecId());
    }

    /**
     * 获取商品库存
     */
    private void getGoodsStockInfo(final String barcode, final int specId) {
        // The loading indicator is cleared in onStockInfoLoaded.
        LoadingDialog.setLoading(true);
        api().stock().queryStockSpecByBarcode(mWarehouseId, barcode, 0, true)
                .done(stockSpecInfoList -> onStockInfoLoaded(specId, barcode, stockSpecInfoList));
    }

    /**
     * A null or empty result leaves the screen unchanged. With several specs and a known specId,
     * the matching one is used; if none matches, solveGoodsStockInfo gets null and returns.
     * Example: a re-query with specId 7 against specs 5 and 7 picks 7. A single result is used
     * whatever specId is.
     */
    private void onStockInfoLoaded(int specId, String barcode, List<StockSpecInfo> stockSpecInfoList) {
        LoadingDialog.setLoading(false);
        if (stockSpecInfoList == null || stockSpecInfoList.size() == 0) {
            return;
        }

        if (stockSpecInfoList.size() > 1) {
            if (specId != -1) {
                StockSpecInfo barcodeStockSpecInfo = StreamSupport.stream(stockSpecInfoList).filter(param -> param.getSpecId() == specId).findFirst().orElse(null);
                solveGoodsStockInfo(barcode, barcodeStockSpecInfo);
                return;
            }
            // The chooser returns the picked spec id through onSpecPicked.
            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, mApp.getBoolean("show_image", true), stockSpecInfoList);
            multiProductDialog.setSelectListener(pickedSpecId -> onSpecPicked(barcode, stockSpecInfoList, pickedSpecId));
            multiProductDialog.show2();
        } else {
            solveGoodsStockInfo(barcode, stockSpecInfoList.get(0));
        }
    }

    /**
     * Order matters: mStockSpecInfo and its barcode are set before onGoodsShowSet, which draws the
     * header only once a spec is stored. The barcode kept is the scanned one, so onQcSuccess can
     * query it again.
     */
    private void solveGoodsStockInfo(String barcode, StockSpecInfo specInfo) {
        if (specInfo == null) {
            return;
        }
        mStockSpecInfo = specInfo;
        mStockSpecInfo.setBarcode(barcode);
        onGoodsShowSet();

        tvTotalStock.setText(mStockPermission ? String.valueOf(specInfo.getStockNum()) : getStringRes(R.string.permission_deny));
        llGoodsTag.setVisibility(mShowGoodsTag ? View.VISIBLE : View.GONE);
        tvGoodsTag.setText(specInfo.getGoodsLabelNames());
        tvBasicUnit.setText(specInfo.getUnitName());
        List<StockDetail> details = specInfo.getDetails();
        if (details != null) {
            // Each detail gets the spec's validity days and type, so the adapter can shift expire
            // dates per row.
            StreamSupport.stream(details).forEach(detail -> {
                detail.setValidityDays(specInfo.getValidityDays());
                detail.setValidityType(specInfo.getValidityType());
            });
        }

        tvLine.setVisibility(View.VISIBLE);
        rvView.setVisibility(View.VISIBLE);

        // A new adapter is built on every load with operateType 0, so the OPERATE_TYPE shading
        // never applies here. setShowProduct is called before setAdapter so the first bind already
        // uses the setting.
        mGoodsAdapter = new GoodsCheckAdapter(details, flag, 0, mStockPermission, getContext());
        mGoodsAdapter.setShowProduct(mApp.getBoolean("product_key",
                false));
        lvStockDetail.setAdapter(mGoodsAdapter);
    }

    /**
     * Chooser callback; an id not found in the list yields null, which solveGoodsStockInfo
     * ignores.
     */
    private void onSpecPicked(String barcode, List<StockSpecInfo> stockSpecInfos, int specId) {
        StockSpecInfo barcodeStockSpecInfo = StreamSupport.stream(stockSpecInfos).filter(param -> param.getSpecId() == specId).findFirst().orElse(null);
        solveGoodsStockInfo(barcode, barcodeStockSpecInfo);
    }
}
