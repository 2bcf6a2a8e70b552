/*
 * Stock query screen with four lookup modes: by goods barcode, by storage position, by goods
 * number and by box barcode. The user picks a mode from a horizontal tab strip, and the mode value
 * doubles as the selected tab index. Scanner broadcasts, a manual barcode dialog, a goods-name
 * search and list-row clicks all end in scanBarcode or a lookup method, which calls the stock API,
 * stores the result in a field and fills that mode's panel. onGoodsShowSet re-reads saved display
 * preferences and reapplies them to whichever result the current mode shows.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_query;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.WrongBarcode;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
import com.telvodor.erp3.api.dto.stock.StockGoodsInfo;
import com.telvodor.erp3.api.dto.stock.StockGoodsInfoByGoodsNo;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.HorizontalListViewAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.HorizontalListView;
import com.telvodor.erp3.utils.ImageUtils;
import com.telvodor.erp3.utils.Pref;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

/**
 * Implements ShowGoodsSelectDialog.GoodsSelectListener so the goods-name search can hand the
 * picked item back through onGoodsSelect.
 */
@EFragment(R.layout.fragment_stock_query)
public class StockQueryFragment extends BaseGoodsFragment implements ShowGoodsSelectDialog.GoodsSelectListener {
    /**
     * Kept only while a barcode matches several specs; its click callback resolves the chosen spec
     * id back to a StockSpecInfo.
     */
    private ABarcodeMultiProductDialog multiProductDialog;
    /**
     * The four mode constants 0 to 3 are also the tab positions. setTabView passes
     * mOperateScanGoods straight to setSelectIndex, and a tab click stores the clicked position as
     * the mode, so the tab order must match these values.
     */
    public final static int SCAN_GOODS = 0;
    public final static int SCAN_POSITION = 1;
    public final static int SCAN_GOODS_NO = 2;
    public final static int SCAN_BOX = 3;
    @App
    Erp3Application mApp;
    @ViewById(R.id.box_goods_img)
    ImageView ivBoxGoodsImg;
    @ViewById(R.id.ll_tab_message)
    HorizontalListView lvTabMessage;
    @ViewById(R.id.goods_img)
    ImageView ivGoodsImage;
    @ViewById(R.id.lv_stock_detail_list)
    ListView lvStockDetail;
    @ViewById(R.id.lv_goods_list)
    ListView lvGoodsList;
    @ViewById(R.id.ll_box_query)
    LinearLayout llBoxQuery;
    @ViewById(R.id.ll_position_goods)
    LinearLayout llPositionGoods;
    @ViewById(R.id.ll_goods_position)
    LinearLayout llGoodsPosition;
    @ViewById(R.id.tv_box_name)
    TextView tvBoxName;
    @ViewById(R.id.tv_box_spec)
    TextView tvBoxSpec;
    @ViewById(R.id.tv_box_position)
    TextView tvBoxPosition;
    @ViewById(R.id.tv_box_num)
    TextView tvBoxNum;
    @ViewById(R.id.tv_line2)
    TextView tvLine2;
    @ViewById(R.id.tv_box_empty)
    TextView tvBoxEmpty;
    @ViewById(R.id.tv_goods_name)
    TextView tvGoodsName;
    @ViewById(R.id.tv_total_stock)
    TextView tvTotalStock;
    @ViewById(R.id.tv_line)
    TextView tvLine;
    @ViewById(R.id.ll_available_stock)
    LinearLayout llAvailableStock;
    @ViewById(R.id.tv_available_stock)
    TextView tvAvailableStock;
    @ViewById(R.id.tv_brand_name)
    TextView tvBrandName;
    @ViewById(R.id.ll_brand_info)
    LinearLayout llBrandInfo;
    @ViewById(R.id.tv_current_position)
    TextView tvCurrentPosition;
    @ViewById(R.id.tv_goods_empty)
    TextView tvGoodsEmpty;
    @ViewById(R.id.tv_position_empty)
    TextView tvPositionEmpty;
    @ViewById(R.id.lv_goods_no_list)
    ListView lvGoodsNoList;
    @ViewById(R.id.ll_goods_no_query)
    LinearLayout llGoodsNoQuery;
    @ViewById(R.id.tv_goods_no_empty)
    TextView tvGoodsNoEmpty;
    @ViewById(R.id.cl_goods_no)
    ClearEditView edtGoodsNo;
    @ViewById(R.id.tv_match_goods_no_stock_num)
    TextView tvMatchGoodsNoStockNum;
    @ViewById(R.id.view_goods_no_gap_line)
    View viewGoodsNoGapLine;
    @ViewById(R.id.rl_box_goods)
    RelativeLayout rlBoxGoods;
    @ViewById(R.id.tv_box_goods_name)
    TextView tvBoxGoodsNum;
    @ViewById(R.id.tv_line1)
    TextView tvLine1;
    @ViewById(R.id.rl_view)
    RelativeLayout rlView;
    @ViewById(R.id.tv_basic_unit)
    TextView tvBasicUnit;
    @ViewById(R.id.tv_supplier)
    TextView tvSupplier;
    @ViewById(R.id.ll_supplier)
    LinearLayout llSupplier;
    @ViewById(R.id.ll_basic_unit)
    LinearLayout llBasicUnit;
    /**
     * Barcode of the last goods lookup; onGoodsShowSet passes it as the barcode part of the
     * displayed goods name.
     */
    String mCurrentBarcode;
    GoodsNoQueryAdapter mGoodsNoQueryAdapter;
    List<StockGoodsInfo> mStockGoodsInfoList;
    /**
     * Last goods-number result. The settings menu offers the property option only when this is
     * set, and onGoodsShowSet reads its property map.
     */
    StockGoodsInfoByGoodsNo mStockGoodsInfoByGoodsNo;
    /**
     * Current mode, one of the SCAN_* constants. It chooses the panel, the settings options, the
     * adapter that gets batch/expire flags and where scanned barcodes go.
     */
    int mOperateScanGoods;
    /**
     * Result of the last goods-barcode lookup. While it is non-null, onClickGoodsQuery keeps the
     * earlier result on screen instead of clearing the panel.
     */
    StockSpecInfo mStockSpecInfo;
    boolean mShowSupplier;
    boolean mShowGoodsRemark;
    private boolean mShowBasicUnit;
    int mGoodsPropertyMask;
    PositionGoodsInfoAdapter mPositionAdapter;
    /**
     * Result of the last box scan. getGoodsInfo reads its barcode, so the box lookup must have run
     * first.
     */
    BoxGoodsInfo mBoxGoodsInfo;
    boolean mGoodsShowImage;
    HorizontalListViewAdapter mHorizontalLvAdapter;
    /**
     * Non-null only while a manual input dialog is open, because each dialog's dismiss listener
     * sets it back to null. onScanBarcode ignores scanner input while it is set.
     */
    AlertDialog.Builder mBuilder;
    private short mWarehouseId;
    GoodsPositionStockAdapter mGoodsPositionStockAdapter;
    /**
     * Same list object that changeDefaultGoodsPosition reorders in place and hands to
     * mPositionAdapter, so a clicked row index points at the displayed item.
     */
    List<PositionStockDetail> mPositionGoodsList;

    @AfterViews
    void onInitUI() {
        // Needed so the three overflow entries from onCreateOptionsMenu appear.
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.stock_query_f_stock_query));
        mWarehouseId = mApp.getWarehouseId();
        // Display preferences are read from the application store here and again in
        // onGoodsShowSet, with the same keys and defaults in both places.
        mGoodsShowMask = mApp.getInt("goods_info", 0x12);
        lvStockDetail.setChoiceMode(ListView.CHOICE_MODE_NONE);
        mGoodsShowImage = mApp.getBoolean("show_image", true);
        mShowSupplier = mApp.getBoolean("showSupplier", false);
        mShowGoodsRemark = mApp.getBoolean("switch_show_remark", false);
        mGoodsPropertyMask = mApp.getInt("switch_show_custom_property", 0);
        // Each list shows its own empty-state text until a lookup sets an adapter with rows.
        lvStockDetail.setEmptyView(tvGoodsEmpty);
        lvGoodsList.setEmptyView(tvPositionEmpty);
        lvGoodsNoList.setEmptyView(tvGoodsNoEmpty);
        String[] tabs = getActivity().getResources().getStringArray(R.array.stock_query_f_query_tabs);
        mHorizontalLvAdapter = new HorizontalListViewAdapter(getContext(), tabs);
        lvTabMessage.setAdapter(mHorizontalLvAdapter);
        // Starts on the first tab. switchOperateType then runs onClickGoodsQuery, which hides the
        // empty goods panel parts because no result exists yet.
        mHorizontalLvAdapter.setSelectIndex(0);
        mOperateScanGoods = SCAN_GOODS;
        switchOperateType();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater mi) {
        // Item ids Menu.FIRST, FIRST + 1 and FIRST + 2 are matched in onOptionsItemSelected:
        // display settings, manual barcode entry and search by goods name.
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, getStringRes(R.string.goods_show_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, Menu.FIRST + 1, Menu.NONE, getStringRes(R.string.scan_f_input_barcode)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, Menu.FIRST + 2, Menu.NONE, getStringRes(R.string.stock_query_f_query_by_goods_name)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, including unknown ids.
        switch (item.getItemId()) {
            case Menu.FIRST:
                // The settings screen gets different switches per mode. Goods number with a loaded
                // result adds property info, goods number without one leaves it out, goods barcode
                // adds the sort and basic-unit options, and position and box get only batch/expire
                // and image.
                if (mOperateScanGoods == SCAN_GOODS_NO && null != mStockGoodsInfoByGoodsNo) {
                    GoodsShowSettingActivity_.intent(this).showBatchExpire(true).showImage(true).showSupplier(true).showRemark(true).showPropInfo(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                } else if (mOperateScanGoods == SCAN_GOODS_NO) {
                    GoodsShowSettingActivity_.intent(this).showBatchExpire(true).showImage(true).showSupplier(true).showRemark(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                } else if (mOperateScanGoods == SCAN_GOODS) {
                    GoodsShowSettingActivity_.intent(this).showBatchExpire(true).showImage(true).showSupplier(true).goodsShowSettingStockQuerySort(true).showBasicUnit(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                } else {
                    GoodsShowSettingActivity_.intent(this).showBatchExpire(true).showImage(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                }
                break;
            case Menu.FIRST + 1:
                showInputDialog();
                break;
            case Menu.FIRST + 2:
                goodsNameInputDialog();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Runs the click handler for the stored mode so its panel and title are set up. Any value
     * outside 0 to 3 does nothing.
     */
    private void switchOperateType() {
        switch (mOperateScanGoods) {
            case SCAN_GOODS:
                onClickGoodsQuery();
                break;
            case SCAN_POSITION:
                onClickPositionQuery();
                break;
            case SCAN_GOODS_NO:
                onClickGoodsNoQuery();
                break;
            case SCAN_BOX:
                onClickBoxQuery();
                break;
            default:
                break;
        }
    }

    /**
     * Setting the mode before setTabView matters, because setTabView reads mOperateScanGoods to
     * pick the tab and panel.
     */
    public void onClickGoodsQuery() {
        setTitle(getStringRes(R.string.stock_query_f_query_goods_spec));
        mOperateScanGoods = SCAN_GOODS;
        setTabView();
        // With a result already loaded, switching back to this tab keeps it. Otherwise the detail
        // list, name, total and info block are cleared and hidden.
        if (null != mStockSpecInfo) {
            return;
        }
        if (mGoodsPositionStockAdapter != null) {
            mGoodsPositionStockAdapter.clear();
        }
        rlView.setVisibility(View.GONE);
        tvLine.setVisibility(View.GONE);
        tvGoodsName.setText("");
        tvTotalStock.setText("");
    }

    public void onClickPositionQuery() {
        mOperateScanGoods = SCAN_POSITION;
        setTabView();
        // Position details stay visible once any position lookup has built an adapter. Before
        // that, the position label and its divider stay hidden.
        if (mPositionAdapter != null) return;
        tvCurrentPosition.setVisibility(View.GONE);
        tvLine1.setVisibility(View.GONE);
    }

    public void onClickGoodsNoQuery() {
        mOperateScanGoods = SCAN_GOODS_NO;
        setTabView();
    }

    public void onClickBoxQuery() {
        mOperateScanGoods = SCAN_BOX;
        setTabView();
        // Same rule as the goods tab: a loaded box result stays, otherwise only the empty-box text
        // is shown.
        if (null != mBoxGoodsInfo) {
            return;
        }
        tvBoxName.setVisibility(View.GONE);
        tvBoxSpec.setVisibility(View.GONE);
        tvBoxPosition.setVisibility(View.GONE);
        rlBoxGoods.setVisibility(View.GONE);
        tvLine2.setVisibility(View.GONE);
        tvBoxEmpty.setVisibility(View.VISIBLE);
    }

    @Click(R.id.goods_img)
    public void showGoodsImg() {
        // Preview opens only in goods mode after a successful lookup, using that spec's image URL.
        if (mOperateScanGoods == SCAN_GOODS && mStockSpecInfo != null) {
            ImagePreviewDialog dialog = new ImagePreviewDialog(getContext(), this, null);
            dialog.setTargetView(ivGoodsImage, mStockSpecInfo.getImgUrl());
            dialog.show();
        }
    }

    /**
     * Syncs the tab highlight with mOperateScanGoods, sets the title and makes exactly one of the
     * four panels visible.
     */
    private void setTabView() {
        mHorizontalLvAdapter.setSelectIndex(mOperateScanGoods);
        mHorizontalLvAdapter.notifyDataSetChanged();
        switch (mOperateScanGoods) {
            case SCAN_GOODS:
                setTitle(getStringRes(R.string.stock_query_f_query_goods_spec));
                llGoodsPosition.setVisibility(View.VISIBLE);
                llPositionGoods.setVisibility(View.GONE);
                llBoxQuery.setVisibility(View.GONE);
                llGoodsNoQuery.setVisibility(View.GONE);
                break;
            case SCAN_POSITION:
                setTitle(getStringRes(R.string.stock_query_f_query_position));
                llGoodsPosition.setVisibility(View.GONE);
                llPositionGoods.setVisibility(View.VISIBLE);
                llBoxQuery.setVisibility(View.GONE);
                llGoodsNoQuery.setVisibility(View.GONE);
                break;
            case SCAN_GOODS_NO:
                setTitle(getStringRes(R.string.stock_query_f_query_goods_no));
                llGoodsPosition.setVisibility(View.GONE);
                llPositionGoods.setVisibility(View.GONE);
                llBoxQuery.setVisibility(View.GONE);
                llGoodsNoQuery.setVisibility(View.VISIBLE);
                break;
            case SCAN_BOX:
                setTitle(getStringRes(R.string.stock_query_f_query_box_no));
                llGoodsPosition.setVisibility(View.GONE);
                llPositionGoods.setVisibility(View.GONE);
                llBoxQuery.setVisibility(View.VISIBLE);
                llGoodsNoQuery.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * Runs when the settings screen returns, and is also called directly by solveSearch and
     * getBoxGoodsInfo to fill the display-dependent fields from the freshly stored result. Those
     * callers must store the result before calling it.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 0x12);
        mGoodsShowImage = mApp.getBoolean("show_image", true);
        mShowSupplier = mApp.getBoolean("showSupplier", false);
        mShowGoodsRemark = mApp.getBoolean("switch_show_remark", false);
        mGoodsPropertyMask = mApp.getInt("switch_show_custom_property", 0);
        mShowBasicUnit = mApp.getBoolean("show_basic_unit", false);
        // Batch/expire flags go to the goods detail adapter in goods mode and to the position
        // adapter in every other mode. Either may still be null.
        setBatchAndExpireFlag(mApp, mOperateScanGoods == SCAN_GOODS ? mGoodsPositionStockAdapter : mPositionAdapter);
        if (mOperateScanGoods == SCAN_GOODS && mStockSpecInfo != null) {
            llSupplier.setVisibility(mShowSupplier ? View.VISIBLE : View.GONE);
            llBasicUnit.setVisibility(mShowBasicUnit ? View.VISIBLE : View.GONE);
            // A null provider or unit name is shown as an empty string.
            tvSupplier.setText(mStockSpecInfo.getProviderName() == null ? "" : mStockSpecInfo.getProviderName());
            tvBasicUnit.setText(mStockSpecInfo.getUnitName() == null ? "" : mStockSpecInfo.getUnitName());
            // GoodsInfoUtils.getInfo builds the name text from the mask, so which parts appear
            // depends on the user's goods_info setting.
            tvGoodsName.setText(GoodsInfoUtils.getInfo(mGoodsShowMask, mStockSpecInfo.getGoodsName(),
                    mStockSpecInfo.getShortName(), mStockSpecInfo.getGoodsNo(),
                    mStockSpecInfo.getSpecNo(), mStockSpecInfo.getSpecName(),
                    mStockSpecInfo.getSpecCode(), mCurrentBarcode));
            if (mGoodsShowImage) {
                ImageUtils.load(getContext(), mStockSpecInfo.getImgUrl(), ivGoodsImage, this, null);
                ivGoodsImage.setVisibility(View.VISIBLE);
            } else {
                ivGoodsImage.setVisibility(View.GONE);
            }
            if (mGoodsPositionStockAdapter != null) {
                // sortList is applied again so a changed sort preference takes effect on the
                // stored details without a new query.
                mGoodsPositionStockAdapter.setData(sortList(mStockSpecInfo.getDetails()));
                mGoodsPositionStockAdapter.notifyDataSetChanged();
            }
        } else if (mOperateScanGoods == SCAN_BOX && null != mBoxGoodsInfo) {
            // A box whose spec id is 0 hides the goods row and returns before any name or image is
            // written.
            if (mBoxGoodsInfo.getSpecId() == 0) {
                rlBoxGoods.setVisibility(View.GONE);
                return;
            }
            tvBoxGoodsNum.setText(GoodsInfoUtils.getInfo(mGoodsShowMask, mBoxGoodsInfo.getGoodsName(),
                    mBoxGoodsInfo.getShortName(), mBoxGoodsInfo.getGoodsNo(),
                    mBoxGoodsInfo.getSpecNo(), mBoxGoodsInfo.getSpecName(),
                    mBoxGoodsInfo.getSpecCode(), mBoxGoodsInfo.getBarcode()));
            if (mGoodsShowImage) {
                ImageUtils.load(getContext(), mBoxGoodsInfo.getImgUrl(), ivBoxGoodsImg, this, null);
                ivBoxGoodsImg.setVisibility(View.VISIBLE);
            } else {
                ivBoxGoodsImg.setVisibility(View.GONE);
            }
        } else if (mOperateScanGoods == SCAN_GOODS_NO && null != mGoodsNoQueryAdapter) {
            mGoodsNoQueryAdapter.setGoodsRemark(mShowGoodsRemark);
            mGoodsNoQueryAdapter.setGoodsPropertyMask(mGoodsPropertyMask);
            mGoodsNoQueryAdapter.setShowSupplier(mShowSupplier);
            mGoodsNoQueryAdapter.setGoodsShowMask(mGoodsShowMask, mGoodsShowImage);
            mGoodsNoQueryAdapter.setGoodsPropertyMap(mStockGoodsInfoByGoodsNo.getPropMap());
            mGoodsNoQueryAdapter.notifyDataSetChanged();
        } else if (mPositionAdapter != null) {
            mPositionAdapter.setShowSupplier(mShowSupplier);
            mPositionAdapter.setGoodsShowMask(mGoodsShowMask);
            mPositionAdapter.setShowImg(mGoodsShowImage);
            mPositionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Listens for local scanner broadcasts only between resume and pause, reading the barcode from
     * the value extra.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Scans are dropped while a manual input dialog (mBuilder) or another dialog is open, so a
        // scan cannot start a second query behind it.
        if (mBuilder != null || isDialogShown()) {
            return;
        }
        if (TextUtils.isEmpty(barcode)) {
            return;
        }
        // Surrounding whitespace is trimmed before routing. Scanner input always passes false, so
        // it never registers a wrong barcode.
        barcode = barcode.trim();
        scanBarcode(barcode, false);
    }

    /**
     * Sends the input to the lookup for the current mode. havePrinter is true only from the manual
     * barcode dialog, and only the goods lookup uses it: it triggers signWrongBarcode after a
     * match. In goods-number mode the value is first written into the search field, because
     * getGoodsByGoodsNo reads it from there.
     */
    private void scanBarcode(String barcode, boolean havePrinter) {
        switch (mOperateScanGoods) {
            case SCAN_GOODS:
                getGoodsPositionInfo(barcode, havePrinter);
                break;
            case SCAN_POSITION:
                getPositionGoodsInfo(barcode);
                break;
            case SCAN_GOODS_NO:
                edtGoodsNo.setText(barcode);
                getGoodsByGoodsNo();
                break;
            case SCAN_BOX:
                getBoxGoodsInfo(barcode);
                break;
            default:
                break;
        }
    }

    private void getGoodsPositionInfo(String barcode, boolean isContainBarcode) {
        // Records an operation code before the request; the same call with other codes appears
        // before each lookup.
        DCDBHelper.getInstants(getContext(), mApp).addOp("411");
        showNetworkRequestDialog(true);
        api().stock().queryGoodsSpec(mWarehouseId, barcode, false, true).done(stockSpecInfos -> {
            showNetworkRequestDialog(false);
            // No match hides the progress dialog and leaves the screen unchanged, with no message.
            if (stockSpecInfos == null || stockSpecInfos.size() == 0) {
                return;
            }
            if (stockSpecInfos.size() == 1) { //如果只扫到一件商品
                solveSearch(barcode, isContainBarcode, stockSpecInfos.get(0));
            } else {      //如果扫描到两件或两件以上的商品
                // Two or more specs share the barcode, so the user picks one. The callback finds
                // the spec with the chosen id; if none matches, orElse(null) sends null and
                // solveSearch returns at once.
                multiProductDialog = new ABarcodeMultiProductDialog(getContext(), this, mGoodsShowMask, mGoodsShowImage, stockSpecInfos,null);
                multiProductDialog.setOnClickListener((specId) -> {
                    solveSearch(barcode, isContainBarcode, StreamSupport.stream(stockSpecInfos)
                            .filter(stockSpecInfo -> stockSpecInfo.getSpecId() == specId)
                            .findFirst().orElse(null));
                });
                multiProductDialog.show();
            }
        });
    }

    /**
     * Stores the barcode and spec first, then calls onGoodsShowSet, which reads both, then fills
     * stock totals and builds a new detail adapter. Example: stock 12 with 9 available shows 12 as
     * total and 9 as available.
     */
    private void solveSearch(String barcode, boolean isContainBarcode, StockSpecInfo stockSpecInfo) {
        if (stockSpecInfo == null) return;
        mCurrentBarcode = barcode;
        mStockSpecInfo = stockSpecInfo;
        onGoodsShowSet();
        tvTotalStock.setText(Integer.toString(stockSpecInfo.getStockNum()));
        rlView.setVisibility(View.VISIBLE);
        tvLine.setVisibility(View.VISIBLE);
        llAvailableStock.setVisibility(View.VISIBLE);
        // The brand row is hidden when the brand name is the literal 无 and shown for any other
        // value.
        llBrandInfo.setVisibility("无".equals(stockSpecInfo.getBrandName()) ? View.GONE : View.VISIBLE);
        tvBrandName.setText(stockSpecInfo.getBrandName());
        // sortList reorders the spec's own detail list in place, so mStockSpecInfo.getDetails()
        // holds the displayed order that getGoodsListByPosition indexes into.
        mGoodsPositionStockAdapter = new GoodsPositionStockAdapter(sortList(this.mStockSpecInfo.getDetails()), flag, getContext());
        lvStockDetail.setAdapter(mGoodsPositionStockAdapter);
        tvAvailableStock.setText(String.valueOf(stockSpecInfo.getAvaliableNum()));
        // Only manual entry sets this flag, so only manually typed barcodes are reported as wrong
        // barcodes for the chosen spec.
        if (isContainBarcode) signWrongBarcode(barcode, stockSpecInfo.getSpecId());
    }

    private void getPositionGoodsInfo(String barcode) {
        DCDBHelper.getInstants(getContext(), mApp).addOp("409");
        showNetworkRequestDialog(true);
        // The position result replaces the whole position panel: the label shows the queried code
        // and a new adapter is built from the reordered detail list.
        api().stock().queryStockDetailByPosition(mWarehouseId, barcode).done((positionStockInfo -> {
            showNetworkRequestDialog(false);
            tvCurrentPosition.setText(barcode);
            tvLine1.setVisibility(View.VISIBLE);
            tvCurrentPosition.setVisibility(View.VISIBLE);
            mPositionGoodsList = positionStockInfo.getDetails();
            // The adapter receives a list already reordered so that rows with a default record id
            // come first.
            mPositionAdapter = new PositionGoodsInfoAdapter(getContext(), changeDefaultGoodsPosition(mPositionGoodsList), mGoodsShowMask, mShowSupplier, this);
            mPositionAdapter.setShowImg(mGoodsShowImage);
            mPositionAdapter.setShowSupplier(mShowSupplier);
            setBatchAndExpireFlag(mApp, mPositionAdapter);
            lvGoodsList.setAdapter(mPositionAdapter);
        }));
    }

    @Click(R.id.btn_goods_no_query)
    public void getGoodsByGoodsNo() {
        // An empty search field does nothing and sends no request.
        if (StringUtils.isEmpty(edtGoodsNo.getText())) {
            return;
        }
        hideKeyboard();
        // The request is a plain map with the current warehouse id and the typed goods number as
        // keys.
        Map map = new HashMap<>();
        map.put("warehouse_id", mApp.getWarehouseId());
        map.put("goods_no", edtGoodsNo.getText().toString());
        DCDBHelper.getInstants(getContext(), mApp).addOp("410");
        showNetworkRequestDialog(true);
        api().stock().queryGoodsByGoodsNo(map).done(stockGoodsInfoByGoodsNo -> {
            showNetworkRequestDialog(false);
            // A missing result, a missing spec list or an empty spec list all produce the same
            // spoken not-found message.
            if (stockGoodsInfoByGoodsNo == null || stockGoodsInfoByGoodsNo.getSpecList() == null || stockGoodsInfoByGoodsNo.getSpecList().size() == 0) {
                showAndSpeak(getStringRes(R.string.stock_query_f_goods_no_not_exist));
                return;
            }
            mStockGoodsInfoByGoodsNo = stockGoodsInfoByGoodsNo;
            // Total stock is the sum over all specs. Example: specs with 3, 5 and 0 give 8, shown
            // through the total-stock format string.
            int totalStockNum = StreamSupport.stream(stockGoodsInfoByGoodsNo.getSpecList()).mapToInt(StockGoodsInfo::getStockNum).sum();
            tvMatchGoodsNoStockNum.setText(String.format(getStringRes(R.string.stock_query_f_total_stock_tag), totalStockNum));
            viewGoodsNoGapLine.setVisibility(View.VISIBLE);
            mStockGoodsInfoList = stockGoodsInfoByGoodsNo.getSpecList();
            mGoodsNoQueryAdapter = new GoodsNoQueryAdapter(mStockGoodsInfoList, mGoodsShowMask, mGoodsShowImage, mShowSupplier, mGoodsPropertyMask, mShowGoodsRemark, this);
            mGoodsNoQueryAdapter.setGoodsPropertyMap(mStockGoodsInfoByGoodsNo.getPropMap());
            lvGoodsNoList.setAdapter(mGoodsNoQueryAdapter);
        });
    }

    /**
     * Sorts the list in place by the stored sort type, position number by default, and returns the
     * same list.
     */
    private List<StockDetail> sortList(List<StockDetail> details) {
        String type = mApp.getStringCached("stock_query_sort_type", "stock_query_sort_by_position");
        switch (type) {
            case "stock_query_sort_by_position":
                Collections.sort(details, (o1, o2) -> o1.getPositionNo().compareTo(o2.getPositionNo()));
                break;
            case "stock_query_sort_by_expire_date":
                // Sorting by expiry date compares the date values directly as they come from the
                // details.
                Collections.sort(details, (o1, o2) -> o1.getExpireDate().compareTo(o2.getExpireDate()));
                // if details has no expire date data, change to sort by position
                int num = 0;
                // Counts details that have a non-empty expiry date. Example: three details with no
                // dates give 0, so the list is sorted again by position number.
                for (StockDetail stockDetail : details) {
                    if (StringUtils.isNotEmpty(stockDetail.getExpireDate())) {
                        num++;
                    }
                }
                if (num == 0) {
                    Collections.sort(details, (o1, o2) -> o1.getPositionNo().compareTo(o2.getPositionNo()));
                }
                break;
            default:
                break;
        }
        // Moves an entry with a default record id to the front and keeps the rest in sorted order.
        // Inserting at 0 shifts the entry to i + 1, so remove(i + 1) drops the old
        // copy. Example: [A, B, C*] becomes [C, A, B].
        for (int i = 0; i < details.size(); i++) {
            StockDetail positionStockDetail = details.get(i);
            if (positionStockDetail.getDefaultRecId() > 0) {
                details.add(0, positionStockDetail);
                details.remove(i + 1);
            }
        }
        return details;
    }

    /**
     * A box scan stores the result, shows every box field, hides the empty text, then lets
     * onGoodsShowSet fill the goods row before the count, box number, box spec and position are
     * written.
     */
    private void getBoxGoodsInfo(String barcode) {
        DCDBHelper.getInstants(getContext(), mApp).addOp("408");
        showNetworkRequestDialog(true);
        api().stock().scanBoxBarcode(mWarehouseId, barcode).done(boxGoodsInfo -> {
            showNetworkRequestDialog(false);
            mBoxGoodsInfo = boxGoodsInfo;
            tvBoxName.setVisibility(View.VISIBLE);
            tvBoxSpec.setVisibility(View.VISIBLE);
            tvBoxPosition.setVisibility(View.VISIBLE);
            rlBoxGoods.setVisibility(View.VISIBLE);
            tvLine2.setVisibility(View.VISIBLE);
            tvBoxEmpty.setVisibility(View.GONE);
            onGoodsShowSet();
            tvBoxNum.setText(String.valueOf(mBoxGoodsInfo.getNum()));
            tvBoxName.setText(String.format(getStringRes(R.string.stock_query_f_box_barcode_tag), mBoxGoodsInfo.getPackNo()));
            // An empty box spec name is shown with the free-boxing text instead.
            tvBoxSpec.setText(String.format(getStringRes(R.string.stock_query_f_box_spec_code_tag), StringUtils.isEmpty(mBoxGoodsInfo.getBoxSpecName()) ? getStringRes(R.string.stock_query_f_free_boxing) : mBoxGoodsInfo.getBoxSpecName()));
            // An empty position is replaced in the stored box info with the not-stocked-in text,
            // so later reads of getPositionNo see that text.
            if (TextUtils.isEmpty(mBoxGoodsInfo.getPositionNo()))
                mBoxGoodsInfo.setPositionNo(getStringRes(R.string.goods_f_box_no_not_stock_in));
            tvBoxPosition.setText(String.format(getStringRes(R.string.stock_query_f_position_tag), mBoxGoodsInfo.getPositionNo()));
        });
    }

    /**
     * Jumps from the box panel to a goods lookup of the box's barcode. It expects a box scan to
     * have set mBoxGoodsInfo.
     */
    @Click(R.id.btn_queue_goods_info)
    public void getGoodsInfo() {
        mOperateScanGoods = SCAN_GOODS;
        setTabView();
        getGoodsPositionInfo(mBoxGoodsInfo.getBarcode(), false);
    }

    /**
     * Lists all specs under the current spec's goods number. It expects a goods lookup to have set
     * mStockSpecInfo, and routes through the search field as getGoodsByGoodsNo requires.
     */
    @Click(R.id.btn_list_goods)
    public void getGoodsListByGoodsNo() {
        mOperateScanGoods = SCAN_GOODS_NO;
        setTabView();
        edtGoodsNo.setText(mStockSpecInfo.getGoodsNo());
        getGoodsByGoodsNo();
    }

    /**
     * Opens the goods lookup for the clicked spec's barcode, taken from the adapter's own data at
     * the clicked index.
     */
    @ItemClick(R.id.lv_goods_no_list)
    public void getGoodsInfoFromGoodsNo(int position) {
        mOperateScanGoods = SCAN_GOODS;
        setTabView();
        getGoodsPositionInfo(mGoodsNoQueryAdapter.getData().get(position).getBarcode(), false);
    }

    @ItemClick(R.id.lv_stock_detail_list)
    public void getGoodsListByPosition(int position) {
        // Rows whose position id is 0 or below have no position to open, so the click is ignored.
        if (mStockSpecInfo.getDetails().get(position).getPositionId() <= 0) {
            return;
        }
        mOperateScanGoods = SCAN_POSITION;
        setTabView();
        getPositionGoodsInfo(mStockSpecInfo.getDetails().get(position).getPositionNo());
    }

    @ItemClick(R.id.lv_goods_list)
    public void getPositionListByGoodsBarcode(int position) {
        // Ignored until a position lookup has stored its list. The index matches because that list
        // was reordered in place before it went to the adapter.
        if (mPositionGoodsList == null) return;
        mOperateScanGoods = SCAN_GOODS;
        setTabView();
        getGoodsPositionInfo(mPositionGoodsList.get(position).getBarcode(), false);
    }

    /**
     * Moves each row with a default record id to the front, the same way sortList does, reordering
     * the given list in place and returning it.
     */
    private List<PositionStockDetail> changeDefaultGoodsPosition(List<PositionStockDetail> datas) {
        for (int i = 0; i < datas.size(); i++) {
            PositionStockDetail positionStockDetail = datas.get(i);
            if (positionStockDetail.getDefaultRecId() > 0) {
                datas.add(0, positionStockDetail);
                datas.remove(i + 1);
            }
        }
        return datas;
    }

    /**
     * Reports the typed barcode together with the spec the user settled on. The call's result is
     * not awaited or checked here.
     */
    private void signWrongBarcode(String barcode, int specId) {
        WrongBarcode wrongBarcode = new WrongBarcode();
        wrongBarcode.setBarcode(barcode);
        wrongBarcode.setSpecId(specId);
        api().pick().registerWrongBarcode(mApp.getWarehouseId(), (byte) 20, wrongBarcode);
    }

    /**
     * Manual barcode entry. While the dialog is open mBuilder is set, which blocks scanner input.
     * Confirm with text runs the current mode's lookup with havePrinter set to true; dismissing
     * clears mBuilder.
     */
    private void showInputDialog() {
        final EditText text = new EditText(getActivity());
        text.setHint(getStringRes(R.string.scan_f_please_input_barcode));
        text.setHintTextColor(ContextCompat.getColor(getContext(), R.color.edit_text_hint_color));
        mBuilder = new AlertDialog.Builder(getActivity());
        mBuilder.setTitle(getStringRes(R.string.scan_f_input_barcode))
                .setView(text)
                .setPositiveButton(getStringRes(R.string.confirm), (paramDialogInterface, paramInt) -> {
                    if (!TextUtils.isEmpty(text.getText())) {
                        scanBarcode(String.valueOf(text.getText()), true);
                    }
                })
                .setOnDismissListener(dialog -> {
                    mBuilder = null;
                }).show();
    }

    /**
     * Goods-name search dialog. It shares the mBuilder gate with the barcode dialog, and an empty
     * confirm is ignored.
     */
    private void goodsNameInputDialog() {
        final EditText editText = new EditText(getActivity());
        editText.setHint(getStringRes(R.string.goods_f_please_input_goods_name));
        editText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.edit_text_hint_color));
        mBuilder = new AlertDialog.Builder(getActivity());
        mBuilder.setTitle(getStringRes(R.string.goods_f_input_goods_name))
                .setView(editText)
                .setPositiveButton(getStringRes(R.string.confirm), (paramDialogInterface, paramInt) -> {
                    if (!TextUtils.isEmpty(editText.getText())) {
                        selectGoodsByGoodsName(String.valueOf(editText.getText()));
                    }
                })
                .setOnDismissListener(dialog -> {
                    mBuilder = null;
                }).show();
    }

    /**
     * 通过输入商品名称查询商品信息
     */
    private void selectGoodsByGoodsName(String goodsName) {
        // Switches to goods mode first so that scanBarcode sends the found barcode to the goods
        // lookup.
        onClickGoodsQuery();
        showNetworkRequestDialog(true);
        DCDBHelper.getInstants(getContext(), mApp).addOp("665");
        api().base().queryGoodsByName(goodsName).done(goodsInfos -> {
            showNetworkRequestDialog(false);
            if (goodsInfos == null || goodsInfos.size() == 0) {
                showAndSpeak(getStringRes(R.string.goods_f_error_goods));
                return;
            }
            // A single match is looked up directly. Several matches open a picker whose choice
            // comes back through onGoodsSelect.
            if (goodsInfos.size() == 1) {
                scanBarcode(goodsInfos.get(0).getBarcode(), false);
                return;
            }
            showSelectDialog(goodsInfos);
        });
    }

    private void showSelectDialog(List<GoodsInfo> goodsInfos) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The picker takes 80% of each screen dimension. Example: 1080 by 1920 pixels gives 864 by
        // 1536.
        int width = (int) (dm.widthPixels * 0.8);
        int height = (int) (dm.heightPixels * 0.8);
        ShowGoodsSelectDialog showGoodsSelectDialog = new ShowGoodsSelectDialog(getContext(), width, height, mGoodsShowMask, goodsInfos, this, this);
        showGoodsSelectDialog.setCanceledOnTouchOutside(true);
        showGoodsSelectDialog.show();
    }

    @Override
    public void onGoodsSelect(GoodsInfo goodsInfo) {
        // Items without a barcode cannot be looked up, so the user is told and nothing is queried.
        if (TextUtils.isEmpty(goodsInfo.getBarcode())) {

            showAndSpeak(getStringRes(R.string.stock_query_f_can_not_query_because_of_no_barcode));
            return;
        }
        // Goes through onScanBarcode, so the same dialog gate and trimming apply as for a scanner
        // read.
        onScanBarcode(goodsInfo.getBarcode());
    }

    // --------------------- listView Tabs Control -----------------------
    @ItemClick(R.id.ll_tab_message)
    public void onClick(int position) {
        // A tab click stores the tab position as the mode and runs that mode's click handler
        // through switchOperateType.
        mHorizontalLvAdapter.setSelectIndex(position);
        mHorizontalLvAdapter.notifyDataSetChanged();
        mOperateScanGoods = position;
        switchOperateType();

    }

    @Override
    public boolean onBackPressed() {
        // Returns false and does nothing else when back is pressed.
        return false;
    }
}
