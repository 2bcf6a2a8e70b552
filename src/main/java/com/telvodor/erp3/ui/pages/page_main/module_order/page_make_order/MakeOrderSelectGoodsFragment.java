/*
 * Builds a sales order: it picks a shop, a stock-out warehouse, a price type and a customer, then
 * gathers goods lines from barcode scans, a gift dialog or a search screen into mSalesGoodsList,
 * and hands the totals and lines to MakeOrderSubmitFragment. Setup is a chain of screen results:
 * onInitUI opens shop selection, whose result opens warehouse selection, whose result loads price
 * types. Each scan goes through onScanGoods, which either bumps a local line or asks the server;
 * handleScanResultGoods then adds one product or shows a picker that ends in selectGoods. After
 * each list change the adapter is notified and setSumNum recomputes counts and amounts. mType 2
 * hides position scanning, shows the search button and blocks customer changes.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.AddRemarkDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.layout_make_order_select_good)
public class MakeOrderSelectGoodsFragment extends BaseGoodsFragment implements MakeOrderGoodsAdapter.OnDeleteListener, MakeOrderGoodsAdapter.OnEditListener,
        MakeOrderSelectPriceTypeDialog.PriceTypeListener {

    /**
     * Menu.FIRST is 1, so this id is 4 and ITEM_ADD_GIFT is 5; neither clashes with the display
     * settings item, which uses the literal id 1.
     */
    private final int ITEM_SETTING = Menu.FIRST + 3;
    private final int ITEM_ADD_GIFT = Menu.FIRST + 4;
    @ViewById
    Button btnToSubmit;
    @ViewById
    TextView tvEmptyView;
    @ViewById
    LinearLayout llPositionInfo;
    @ViewById
    TextView tvRemark;
    @ViewById
    TextView tvTypeInfo;
    @ViewById
    TextView tvNumInfo;
    @ViewById
    TextView tvShowPriceType;
    @ViewById
    TextView tvCustomerInfo;
    @ViewById
    EditText etStockoutPosition;
    @ViewById
    TextView tvBtClear;
    /**
     * Sales mode: 0 reads the offline shop and warehouse preference keys, 1 and 2 read the online
     * keys, and 2 also changes scanning, searching, customer choice and back handling.
     */
    @FragmentArg
    int mType;
    /**
     * May arrive null; onInitUI then puts in a placeholder customer with id 0 so later calls can
     * read its id and name.
     */
    @FragmentArg
    CustomerDto mCustomer;
    /**
     * Gets the remark from updateRemark and everything else in goFragmentToSubmit; onResume copies
     * its remark back into the label.
     */
    @FragmentArg
    TradeInfoVo mTradInfo;
    @ViewById
    Button btnSearchGoods;
    @ViewById
    RecyclerView rvGoodsList;
    @ViewById
    TextView tvStockoutWarehouse;
    @ViewById
    NestedScrollView rlScrollView;
    @App
    Erp3Application mApp;

    /**
     * Created lazily by setAdapter on the first scan or search result; the null checks elsewhere
     * skip refreshes and totals until then.
     */
    MakeOrderGoodsAdapter mAdapter;
    /**
     * Stays null until price types load; chooseCustomer refuses to open while it is null.
     */
    List<PriceTypeInfoDto> mTypeList;
    /**
     * Its English name picks which price field setShowPrice copies; scanning and searching are
     * refused while it is null.
     */
    private PriceTypeInfoDto mCurrentPriceType;
    private int mShopId;
    private int mWarehouseId;
    private int mScreenWidth;
    /**
     * Read from the make_order_scan_position preference; when true outside mode 2, the first scan
     * is taken as a position barcode.
     */
    private boolean mScanPosition;
    /**
     * A recId of 0 means no position is set, which is the state onScanGoods checks before reading
     * a position barcode.
     */
    private PositionInfo mCurrentPosition = new PositionInfo();
    /**
     * Order lines: regular lines go to the front and gifts to the end; the same list goes to the
     * adapter and, at submit, into the trade info.
     */
    List<MakeOrderGoodsInfo> mSalesGoodsList = new ArrayList<>();
    /**
     * Receivable total (showPrice × quantity) and, below it, the retail total used as goods
     * amount; only setSumNum updates them.
     */
    private BigDecimal mAccount = BigDecimal.ZERO;
    private BigDecimal mRetailPriceAccount = BigDecimal.ZERO;

    /**
     * Counts distinct spec ids, so a gift line and a regular line of the same spec count once:
     * specs 7, 7 (gift) and 9 give 2.
     */
    private int getTypeNum() {
        Set<Integer> set = new HashSet<>();
        StreamSupport.stream(mSalesGoodsList).forEach(makeOrderGoodsInfo -> {
            if (!set.contains(makeOrderGoodsInfo.getSpecId())) {
                set.add(makeOrderGoodsInfo.getSpecId());
            }
        });
        return set.size();
    }

    /**
     * Recomputes every figure from the whole list rather than adjusting by deltas, so it must be
     * called after every add, remove, quantity or price change.
     */
    private void setSumNum() {
        tvTypeInfo.setText(String.valueOf(getTypeNum()));
        int saleNum = 0;
        BigDecimal showPrice = BigDecimal.ZERO;
        BigDecimal retailPrice = BigDecimal.ZERO;
        for (MakeOrderGoodsInfo goodsInfo : mSalesGoodsList) {
            saleNum += goodsInfo.getSaleNum();
            // BigDecimal.valueOf(double) goes through the double's shortest string, so 19.9 × 3
            // sums to exactly 59.7 instead of carrying binary rounding error.
            retailPrice = retailPrice.add(BigDecimal.valueOf(goodsInfo.getRetailPrice()).multiply(BigDecimal.valueOf(goodsInfo.getSaleNum())));
            showPrice = showPrice.add(BigDecimal.valueOf(goodsInfo.getShowPrice()).multiply(BigDecimal.valueOf(goodsInfo.getSaleNum())));
        }
        tvNumInfo.setText(String.valueOf(saleNum));
        // The amount prints with BigDecimal's own scale, for example 59.7, and an empty list shows
        // 0.
        btnToSubmit.setText("去结算  ￥" + showPrice);
        mAccount = showPrice;
        mRetailPriceAccount = retailPrice;
        tvEmptyView.setVisibility(mSalesGoodsList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * When types and a current choice already exist, only the label is refreshed; otherwise the
     * list is requested and onPriceTypesLoaded picks the default.
     */
    private void initPriceType() {
        if (mTypeList != null && mCurrentPriceType != null) {
            tvShowPriceType.setText(mCurrentPriceType.getChName());
        } else {
            api().sales().getPriceTypeList()
                    .done(this::onPriceTypesLoaded);
        }
    }

    /**
     * Reads the display preferences, binds the adapter to mSalesGoodsList and wires edit and
     * delete back to this fragment; the position column shows only when position scanning is on
     * outside mode 2.
     */
    private void setAdapter() {
        mGoodsShowMask = mApp.getInt("goods_info", 0x12);
        mShowImage = mApp.getBoolean("show_image", true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvGoodsList.setLayoutManager(layoutManager);
        mAdapter = new MakeOrderGoodsAdapter(mSalesGoodsList, mGoodsShowMask, getActivity(), getContext());
        mAdapter.setShowImages(mShowImage);
        rvGoodsList.setAdapter(mAdapter);
        mAdapter.setShowPosition(mScanPosition && mType != 2);
        mAdapter.notifyDataSetChanged();
        mAdapter.setEditListener(this::onClickEdit);
        mAdapter.setDeleteListener(this::onClickDelete);
        // Hidden here; setSumNum shows it again if the list is still empty afterwards.
        tvEmptyView.setVisibility(View.GONE);
    }

    /**
     * Scrolls so a line that was just added or incremented is on screen.
     */
    private void scrollToGoods(MakeOrderGoodsInfo goodsInfo) {
        int index = mSalesGoodsList.indexOf(goodsInfo);
        if (index >= mSalesGoodsList.size()) {
            index -= 1;
        }
        rvGoodsList.scrollToPosition(index);
    }

    /**
     * The line is only removed in removeGoodsConfirmed, after the user confirms.
     */
    @Override
    public void onClickDelete(int position) {
        String txt = getString(R.string.prompt_delete_goods);
        alert(txt, true, (Boolean answer) -> {
            removeGoodsConfirmed(position, answer);
        });
    }

    @Override
    public void onClickEdit(int position) {
        showDialog(() -> createModifySaleNumDialog(position));
    }

    /**
     * The dialog gets a new MakeOrderGoodsInfo filled by copyProperties, not the list item itself,
     * so the line changes only when the listener calls updateSaleNumAndPrice.
     */
    private Dialog createModifySaleNumDialog(int position) {
        MakeOrderGoodsInfo info = new MakeOrderGoodsInfo();
        ObjectConverter.copyProperties(mSalesGoodsList.get(position), info);
        final ModifySaleNumDialog modifySaleNumDialog = new ModifySaleNumDialog(
                getContext(), screenWidth, info, mGoodsShowMask);
        modifySaleNumDialog.setListener((num, price) -> updateSaleNumAndPrice(position, num, price));
        return modifySaleNumDialog;
    }

    /**
     * A quantity that parses to 0 is rejected with a spoken error and the line stays as it was;
     * otherwise quantity and price are written, then the list and totals refresh.
     */
    private void updateSaleNumAndPrice(int position, String saleNum, String price) {
        if (NumberParser.parseInt(saleNum) == 0) {
            showAndSpeak(getStringRes(R.string.error_sale_num_can_noti_0));
            return;
        }
        mSalesGoodsList.get(position).setSaleNum(NumberParser.parseInt(saleNum));
        mSalesGoodsList.get(position).setShowPrice(Double.parseDouble(price));
        mAdapter.notifyDataSetChanged();
        setSumNum();
    }

    /**
     * position is the adapter index captured when delete was tapped; a "no" answer leaves the list
     * unchanged.
     */
    private void removeGoodsConfirmed(int position, Boolean answer) {
        if (!answer) {
            return;
        }
        mSalesGoodsList.remove(position);
        mAdapter.notifyDataSetChanged();
        setSumNum();
    }

    /**
     * Sends every line's spec id, gift and regular lines alike, with the customer and shop, to
     * fetch that customer's last purchase prices.
     */
    private void loadCustomerLastBuyPrice() {
        List<Integer> specIds = new ArrayList<>();
        StreamSupport.stream(mSalesGoodsList).forEach(goods -> specIds.add(goods.getSpecId()));
        api().sales().getCustomerLastBuyPrice(mCustomer.getCustomerId(), mShopId, specIds)
                .done(this::onLastBuyPriceLoaded);
    }

    /**
     * A null map keeps the old last-buy prices, but every line is still repriced under the current
     * price type before totals refresh.
     */
    private void onLastBuyPriceLoaded(Map<Integer, Double> lastBuyPrices) {
        if (lastBuyPrices != null) {
            for (MakeOrderGoodsInfo goodsInfo : mSalesGoodsList) {
                goodsInfo.setLastBuyPrice(lastBuyPrices.get(goodsInfo.getSpecId()));
            }
        }
        batchChangeShowPrice();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            setSumNum();
        }
    }

    /**
     * Does nothing before the adapter exists; lines are only added after setAdapter has run.
     */
    private void batchChangeShowPrice() {
        if (mAdapter != null && mSalesGoodsList != null) {
            for (MakeOrderGoodsInfo goodsInfo : mSalesGoodsList) {
                setShowPrice(goodsInfo);
            }
        }
    }

    /**
     * Gift type 2 always costs 0; otherwise the price type's English name picks the field to copy,
     * for example "retail_price" copies retailPrice. An unmatched name leaves showPrice as it was.
     * mCurrentPriceType must be set first.
     */
    private void setShowPrice(MakeOrderGoodsInfo goodsInfo) {
        if (goodsInfo.getGiftType() == 2) {
            goodsInfo.setShowPrice(0.0);
        } else {
            switch (mCurrentPriceType.getEnName()) {
                case "last_buy_price":
                    goodsInfo.setShowPrice(goodsInfo.getLastBuyPrice());
                    break;
                case "market_price":
                    goodsInfo.setShowPrice(goodsInfo.getMarketPrice());
                    break;
                case "retail_price":
                    goodsInfo.setShowPrice(goodsInfo.getRetailPrice());
                    break;
                case "lowest_price":
                    goodsInfo.setShowPrice(goodsInfo.getLowestPrice());
                    break;
                case "member_price":
                    goodsInfo.setShowPrice(goodsInfo.getMemberPrice());
                    break;
                case "wholesale_price":
                    goodsInfo.setShowPrice(goodsInfo.getWholesalePrice());
                    break;
                case "custom_price1":
                    goodsInfo.setShowPrice(goodsInfo.getCustomPrice1());
                    break;
                case "custom_price2":
                    goodsInfo.setShowPrice(goodsInfo.getCustomPrice2());
                    break;
            }
        }
    }
    /**
     * The dialog is sized from mScreenWidth, and its result goes to updateRemark, which sets both
     * the label and the trade info.
     */
    private Dialog createRemarkDialog() {
        AddRemarkDialog addRemarkDialog = new AddRemarkDialog(getActivity(), mScreenWidth);
        addRemarkDialog.setDialogListener(this::updateRemark);
        return addRemarkDialog;
    }

    private void updateRemark(String remark) {
        tvRemark.setText(remark);
        mTradInfo.setRemark(remark);
    }

    /**
     * Disabled in mode 2; the customer screen receives the loaded price types as JSON, so it needs
     * mTypeList.
     */
    @Click(R.id.rl_choose_customer)
    public void chooseCustomer() {
        if (mType == 2) {
            return;
        }
        if (mTypeList == null) {
            showAndSpeak(getString(R.string.error_price_type_not_loaded));
            return;
        }
        MakeOrderChooseCustomerActivity_.builder(this)
                .setPriceType(JSON.toJSONString(mTypeList))
                .startForResult(Pref.REQUEST_MAKE_ORDER_SELECT_CUSTOMER);
    }

    /**
     * Sets a placeholder customer if needed and reads shop and warehouse for the mode, then takes
     * exactly one next step: pick a shop, pick a warehouse, or load price types.
     */
    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.title_make_sales_order));
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // For a 1080 px wide screen this gives 972 px, used as the remark dialog width.
        mScreenWidth = (int) (0.9 * displayMetrics.widthPixels);
        tvStockoutWarehouse.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvShowPriceType.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        if (mCustomer == null) {
            mCustomer = new CustomerDto();
            mCustomer.setCustomerId(0);
            mCustomer.setName(getString(R.string.no_customer));
            mCustomer.setType(0);
        }
        tvCustomerInfo.setText(mCustomer.getName());
        switch (mType) {
            case 0:
                mShopId = mApp.getInt("make_order_offline_shop_id", 0);
                mWarehouseId = mApp.getInt("make_order_offline_warehouse_id", 0);
                tvStockoutWarehouse.setText(mApp.getStringCached("make_order_offline_warehouse_name", "请选择"));
                break;
            case 1:
            case 2:
                mShopId = mApp.getInt("make_order_online_shop_id", 0);
                mWarehouseId = mApp.getInt("make_order_online_warehouse_id", 0);
                tvStockoutWarehouse.setText(mApp.getStringCached("make_order_online_warehouse_name", "请选择"));
                break;
            default:
                break;
        }
        if (mTradInfo == null) {
            mTradInfo = new TradeInfoVo();
        }
        mScanPosition = mApp.getBoolean("make_order_scan_position", false);
        // Hidden when position scanning is off or the mode is 2; only onSettingRequest can show it
        // again.
        if (!mScanPosition || mType == 2) {
            llPositionInfo.setVisibility(View.GONE);
        }
        btnSearchGoods.setVisibility(mType == 2 ? View.VISIBLE : View.GONE);
        // A missing shop opens shop selection; its result continues in onSelectShopRequest, then
        // getWarehouse, then onRequestSelectWarehouse, which loads price types.
        if (mShopId == 0) {
            showAndSpeak(getString(R.string.error_please_choice_sales_shop));
            SelectShopActivity_.intent(this)
                    .salesType(mType)
                    .startForResult(Pref.REQUEST_SELECT_SHOP);
        } else if  (mWarehouseId == 0){
            getWarehouse();
        } else {
            initPriceType();
        }
    }

    /**
     * The shop is read back from preferences, not from result extras; if it is still 0, the user
     * only gets a message and must pick again.
     */
    @OnActivityResult(Pref.REQUEST_SELECT_SHOP)
    void onSelectShopRequest() {
        switch (mType) {
            case 0:
                mShopId = mApp.getInt("make_order_offline_shop_id", 0);
                break;
            case 1:
            case 2:
                mShopId = mApp.getInt("make_order_online_shop_id", 0);
                break;
        }
        if (mShopId == 0) {
            showAndSpeak(getString(R.string.error_please_choice_sales_shop));
        } else {
            getWarehouse();
        }
    }

    /**
     * The dialog is 80% by 60% of the screen, so 1080×1920 gives 864×1152; it uses the cached list
     * if there is one, or loads it behind a loading spinner.
     */
    @Click(R.id.tv_show_price_type)
    public void getPriceType() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int w = (int) (0.8 * displayMetrics.widthPixels);
        int h = (int) (0.6 * displayMetrics.heightPixels);
        if (mTypeList != null && mTypeList.size() > 0) {
            MakeOrderSelectPriceTypeDialog typeDialog = new MakeOrderSelectPriceTypeDialog(getContext(), mTypeList, w, h);
            typeDialog.setCanceledOnTouchOutside(true);
            typeDialog.setListener(this);
            typeDialog.show();
        } else {
            LoadingDialog.setLoading(true);
            api().sales().getPriceTypeList().done(priceTypeList -> showPriceTypeDialog(w, h, priceTypeList));
        }
    }

    /**
     * Clears the spinner; an empty or null result only relabels the price type, otherwise the list
     * is cached and the picker shown, with onItemClick receiving the choice.
     */
    private void showPriceTypeDialog(int w, int h, List<PriceTypeInfoDto> priceTypeList) {
        LoadingDialog.setLoading(false);
        if (priceTypeList == null || priceTypeList.size() == 0) {
            String txt = getString(R.string.price_type_null);
            showAndSpeak(txt);
            tvShowPriceType.setText(getString(R.string.no_price_type));
            return;
        }
        mTypeList = priceTypeList;
        MakeOrderSelectPriceTypeDialog typeDialog = new MakeOrderSelectPriceTypeDialog(getContext(), mTypeList, w, h);
        typeDialog.setCanceledOnTouchOutside(true);
        typeDialog.setListener(this);
        typeDialog.show();
    }

    /**
     * A cancelled result or the same customer id does nothing; otherwise the price type whose id
     * matches the customer's is chosen, falling back to the first, and last-buy prices reload,
     * which reprices every line.
     */
    @OnActivityResult(Pref.REQUEST_MAKE_ORDER_SELECT_CUSTOMER)
    void onSelectCustomerRequest(int resultCode, @OnActivityResult.Extra("customer") CustomerDto customerDto) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (customerDto.getCustomerId() == mCustomer.getCustomerId()) {
            return;
        }
        mCustomer = customerDto;
        tvCustomerInfo.setText(mCustomer.getName());
        mCurrentPriceType = StreamSupport.stream(mTypeList).filter(g -> matchesCustomerPriceType(g))
                .findAny().orElse(mTypeList.get(0));
        tvShowPriceType.setText(mCurrentPriceType.getChName());
        loadCustomerLastBuyPrice();
    }

    /**
     * Chooses the customer's price type or the first entry, then writes that choice back into the
     * customer so its price type fields match the label.
     */
    private void onPriceTypesLoaded(List<PriceTypeInfoDto> list) {
        if (list == null || list.size() == 0) {
            String txt = getString(R.string.price_type_null);
            showAndSpeak(txt);
            tvShowPriceType.setText(getString(R.string.no_price_type));
            return;
        }
        mTypeList = list;
        mCurrentPriceType = StreamSupport.stream(mTypeList).filter(g -> isCustomerPriceType(g))
                .findAny().orElse(mTypeList.get(0));
        tvShowPriceType.setText(mCurrentPriceType.getChName());
        mCustomer.setPriceType(mCurrentPriceType.getId());
        mCustomer.setPriceTypeName(mCurrentPriceType.getChName());
    }

    private boolean isCustomerPriceType(PriceTypeInfoDto priceType) {
        return priceType.getId() == mCustomer.getPriceType();
    }

    private boolean matchesCustomerPriceType(PriceTypeInfoDto priceType) {
        return priceType.getId() == mCustomer.getPriceType();
    }

    /**
     * Public entry that needs the adapter to exist; a null goodsInfo refreshes without scrolling.
     */
    public void refreshList(MakeOrderGoodsInfo goodsInfo) {
        mAdapter.notifyDataSetChanged();
        if (goodsInfo != null) {
            scrollToGoods(goodsInfo);
        }
    }

    /**
     * Scanner results arrive as a local broadcast, registered only between resume and pause; scans
     * are dropped while a request is pending and left to any open dialog, and are always regular
     * goods (gift type 0).
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true,
            registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanPosition(@Receiver.Extra("value") String barcode) {
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getStringRes(R.string.error_ignore_scan));
            return;
        }
        if (isDialogShown()) {    //process by dialog
            return;
        }
        onScanGoods(barcode, 0);
    }

    /**
     * Runs after the multi-product picker; an existing line with the same spec and gift type gets
     * one more unit, otherwise the picked product from selectGoodsList becomes a new line with
     * quantity 1 and the current position.
     */
    private void selectGoods(int specId, int giftType) {
        MakeOrderGoodsInfo matchGoods = StreamSupport.stream(mSalesGoodsList)
                .filter(p -> specId == p.getSpecId() && p.getGiftType() == giftType)
                .findFirst().orElse(null);
        if (matchGoods == null) {
            MakeOrderGoodsInfo info = StreamSupport.stream(selectGoodsList)
                    .filter(o -> specId == o.getSpecId())
                    .findFirst().orElse(null);
            info.setGiftType(giftType);
            info.setSaleNum(1);
            info.setPositionId(mCurrentPosition.getRecId());
            info.setPositionNo(mCurrentPosition.getPositionNo());
            // Marked false so later scans of this barcode do not match the line locally and go
            // back to the server, which may again return several products.
            info.setOneBarcode(false);
            setShowPrice(info);
            addListOrderly(info);
            refreshList(info);
            setSumNum();
        } else {
            matchGoods.setSaleNum(matchGoods.getSaleNum() + 1);
            refreshList(matchGoods);
            setSumNum();
        }
    }

    /**
     * The last multi-product server result, kept so selectGoods can find the spec the user picked.
     */
    List<MakeOrderGoodsInfo> selectGoodsList;

    /**
     * Requires a price type; then either resolves a position, bumps a matching local line, or asks
     * the server.
     */
    private void onScanGoods(String barcode, int giftType) {
        if (mCurrentPriceType == null) {
            showAndSpeak(getString(R.string.error_price_type_not_selected));
            return;
        }
        // Position mode with no position set: this barcode is looked up as a position in the
        // current warehouse, and the goods scan itself is not processed.
        if (mScanPosition && mCurrentPosition.getRecId() == 0 && mType != 2) { //if scan position mode and position is not set
            LoadingDialog.setLoading(true);
            api().stock().getPositionByNo((short) mWarehouseId, barcode)
                    .done(info -> setStockoutPosition(info));
            return;
        }

        // The first goods scan creates the adapter before any line is added.
        if (mAdapter == null) {
            setAdapter();
        }

        //根据条码，精确查找单独条码对应的货品，就不再请求网络
        MakeOrderGoodsInfo matchGoods = StreamSupport.stream(mSalesGoodsList)
                .filter(p -> barcode.equalsIgnoreCase(p.getBarcode()) && p.isOneBarcode() && p.getGiftType() == giftType)
                .findFirst().orElse(null);
        // Only lines created from a single-product server result (oneBarcode true) with the same
        // barcode, ignoring case, and the same gift type match, so repeat scans need no network
        // call.
        if (matchGoods != null) {
            matchGoods.setSaleNum(matchGoods.getSaleNum() + 1);
            refreshList(matchGoods);
            setSumNum();
        } else {
            // The server search is scoped by warehouse, current position recId, customer and shop.
            Map<String, Object> args = new HashMap<>();
            args.put("barcode", barcode);
            LoadingDialog.setLoading(true);
            api().sales().searchGoodsByBarcode(args, mWarehouseId, mCurrentPosition.getRecId(), mCustomer.getCustomerId(), mShopId)
                    .done(products -> handleScanResultGoods(giftType, barcode, products));
        }
    }

    /**
     * Three outcomes: nothing found gives a spoken error, one product is merged or added, several
     * products open a picker.
     */
    private void handleScanResultGoods(int giftType, String barcode, List<MakeOrderGoodsInfo> products) {
        LoadingDialog.setLoading(false);
        if (products == null || products.size() == 0) {
            String txt = getString(R.string.prompt_scan_error);
            showAndSpeak(txt);
        } else if (products.size() == 1) {
            MakeOrderGoodsInfo info = StreamSupport.stream(mSalesGoodsList)
                    .filter(o -> products.get(0).getSpecId() == o.getSpecId() && o.getGiftType() == giftType)
                    .findAny().orElse(null);
            if (info == null) {
                info = products.get(0);
                info.setGiftType(giftType);
                info.setSaleNum(1);
                info.setBarcode(barcode);
                info.setPositionId(mCurrentPosition.getRecId());
                info.setPositionNo(mCurrentPosition.getPositionNo());
                info.setOneBarcode(true);
                setShowPrice(info);
                addListOrderly(info);
                mAdapter.notifyDataSetChanged();
            } else {
                info.setSaleNum(info.getSaleNum() + 1);
            }
            refreshList(info);
            setSumNum();
        } else {
            // The choice continues in onGoodsSpecPicked and then selectGoods, using giftType
            // captured here.
            selectGoodsList = products;
            (multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, mApp.getBoolean("show_image", false), selectGoodsList))
                    .setSelectListener(specId -> onGoodsSpecPicked(giftType, specId));
            multiProductDialog.show2();
        }
    }

    /**
     * 多款货品【选择对话框】选中一个货品时回调
     */
    private void onGoodsSpecPicked(int giftType, int specId) {
        selectGoods(specId, giftType);
    }

    /**
     * New regular lines go first and gifts are appended: adding regular B to [A, G] gives [B, A,
     * G], and adding gift H gives [B, A, G, H].
     */
    private void addListOrderly(MakeOrderGoodsInfo info) {
        if (info.getGiftType() == 2) {    //赠品总要加到最后
            mSalesGoodsList.add(info);
            return;
        }
        mSalesGoodsList.add(0, info);
    }

    /**
     * Once the stored position has a non-zero recId, later scans are treated as goods for this
     * position.
     */
    private void setStockoutPosition(PositionInfo positionInfo) {
        LoadingDialog.setLoading(false);
        mCurrentPosition = positionInfo;
        etStockoutPosition.setText(mCurrentPosition.getPositionNo());
    }

    /**
     * Resetting to a new PositionInfo makes the next scan be looked up as a position again; it
     * does nothing when position scanning is off.
     */
    @Click(R.id.tv_bt_clear)
    public void clearPosition() {
        if (!mScanPosition) {
            return;
        }
        etStockoutPosition.setText("");
        mCurrentPosition = new PositionInfo();
    }

    /**
     * The picker receives the shop and mode; its result arrives in onRequestSelectWarehouse.
     */
    @Click(R.id.tv_stockout_warehouse)
    public void getWarehouse() {
        SelectWarehouseCanSelectActivity_.intent(this)
                .shopId(mShopId)
                .salesType(mType)
                .startForResult(Pref.REQUEST_SELECT_WAREHOUSE_CAN_SELECT);
    }

    /**
     * On OK the warehouse is stored and the shop re-read from preferences; initPriceType runs even
     * on cancel, so price types still load when the user backs out.
     */
    @OnActivityResult(Pref.REQUEST_SELECT_WAREHOUSE_CAN_SELECT)
    public void onRequestSelectWarehouse(int resultCode, @OnActivityResult.Extra("extra_warehouse_id") short warehouseId,
                                         @OnActivityResult.Extra("extra_warehouse_name") String warehouseName) {
        if (resultCode == Activity.RESULT_OK) {
            tvStockoutWarehouse.setText(warehouseName);
            switch (mType) {
                case 0:
                    mShopId = mApp.getInt("make_order_offline_shop_id", 0);
                    break;
                case 1:
                case 2:
                    mShopId = mApp.getInt("make_order_online_shop_id", 0);
                    break;
            }
            mWarehouseId = warehouseId;
        }
        initPriceType();
    }

    /**
     * Does nothing with no lines; totals come from the last setSumNum, and the remark is taken
     * from the label rather than the trade info.
     */
    @Click(R.id.btn_to_submit)
    public void goFragmentToSubmit() {
        if (mAdapter == null || mSalesGoodsList.size() == 0) return;
        mTradInfo.setWarehouseId(mWarehouseId);
        mTradInfo.setShopId(mShopId);
        mTradInfo.setGoodsAmount(mRetailPriceAccount);
        mTradInfo.setReceivable(mAccount);
        mTradInfo.setRemark(String.valueOf(tvRemark.getText()));
        mTradInfo.setGoodsList(mSalesGoodsList);
        mTradInfo.setCustomerId(mCustomer.getCustomerId());
        MakeOrderSubmitFragment_.SubmitFragmentBuilder builder = MakeOrderSubmitFragment_.builder();
        builder.setTradeInfo(mTradInfo);
        builder.setCustomer(mCustomer);
        builder.setSaleType(mType);
        MakeOrderSubmitFragment builtFragment = builder.build();
        getContainer().replaceFragment(builtFragment);
    }

    @Click(R.id.ll_input_remark)
    public void inputRemark() {
        showDialog(this::createRemarkDialog);
    }


    /**
     * Scan settings open only while the order has no lines; the gift item uses request code 51,
     * handled in onAddGiftResult; every id returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case ITEM_SETTING:
                if (mAdapter == null || mSalesGoodsList.size() <= 0) {
                    MakeOrderSettingActivity_.builder(this)
                            .salesType(mType)
                            .startForResult(Pref.REQUEST_MAKE_ORDER_SETTING);
                }
                break;
            case ITEM_ADD_GIFT:
                Intent intent = new Intent(getContext(), MakeOrderAddGiftVmDialogActivity.class);
                startActivityForResult(intent, 51);
                break;
            case 1:
                GoodsShowSettingActivity_.intent(this)
                        .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
        }
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(0, 1, Menu.NONE, getStringRes(R.string.menu_setting_display))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, ITEM_SETTING, Menu.NONE, getStringRes(R.string.smart_scan_settings))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, ITEM_ADD_GIFT, Menu.NONE, getStringRes(R.string.add_gifts))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

    }

    /**
     * Re-reads display preferences, with the same defaults as setAdapter, and applies them to an
     * existing adapter.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 0x12);
        mShowImage = mApp.getBoolean("show_image", true);
        if (mAdapter != null) {
            mAdapter.setInfoType(mGoodsShowMask);
            mAdapter.setShowImages(mShowImage);
        }
    }

    /**
     * Reapplies the position preference to both the list and the panel; if the stored shop changed
     * for this mode, warehouse selection reopens for the new shop.
     */
    @OnActivityResult(Pref.REQUEST_MAKE_ORDER_SETTING)
    void onSettingRequest() {
        mScanPosition = mApp.getBoolean("make_order_scan_position", false);
        if (mAdapter != null) {
            mAdapter.setShowPosition(mScanPosition && mType != 2);
        }
        if (mScanPosition && mType != 2) {
            llPositionInfo.setVisibility(View.VISIBLE);
        } else {
            llPositionInfo.setVisibility(View.GONE);
        }
        switch (mType) {
            case 0:
                if (mShopId != mApp.getInt("make_order_offline_shop_id", 0)) {
                    mShopId = mApp.getInt("make_order_offline_shop_id", 0);
                    getWarehouse();
                }
                break;
            case 1:
            case 2:
                if (mShopId != mApp.getInt("make_order_online_shop_id", 0)) {
                    mShopId = mApp.getInt("make_order_online_shop_id", 0);
                    getWarehouse();
                }
                break;
        }
    }

    /**
     * A gift barcode takes the normal scan path with gift type 2, so it is priced at 0 and
     * appended after regular lines.
     */
    @OnActivityResult(51)
    void onAddGiftResult(int result, @OnActivityResult.Extra("barcode") String barcode) {
        if (result != Activity.RESULT_OK) {
            return;
        }
        onScanGoods(barcode, 2);
    }

    /**
     * Search is offered through the button shown in mode 2; the screen gets the price type name,
     * customer and shop, and returns on request code 49.
     */
    @Click(R.id.btn_search_goods)
    public void searchGoods() {
        if (mCurrentPriceType == null) {
            showAndSpeak(getString(R.string.error_price_type_not_selected));
            return;
        }
        MakeOrderSearchGoodsActivity_.createIntentBuilder(this).withPriceType(mCurrentPriceType.getEnName())
                .withCustomerId(mCustomer.getCustomerId())
                .withShopId(mShopId)
                .startForResult(49);
    }

    /**
     * Lines are merged by spec id only, adding quantities: an existing spec 5 with 2 units plus a
     * returned spec 5 with 3 gives 5; new specs go to the front and are not repriced here.
     */
    @OnActivityResult(49)
    void onSearchGoods(int result, @OnActivityResult.Extra("goods_list") String jsonStr) {
        if (result != Activity.RESULT_OK) {
            return;
        }
        if (StringUtils.isEmpty(jsonStr)) {
            return;
        }

        if (mAdapter == null) {
            setAdapter();
        }

        List<MakeOrderGoodsInfo> goodsInfos = JSON.parseArray(jsonStr, MakeOrderGoodsInfo.class);
        for (MakeOrderGoodsInfo goodsInfo : goodsInfos) {
            MakeOrderGoodsInfo matchItem = StreamSupport.stream(mSalesGoodsList)
                    .filter(p -> goodsInfo.getSpecId() == p.getSpecId())
                    .findAny().orElse(null);
            if (matchItem == null) {
                mSalesGoodsList.add(0, goodsInfo);
            } else {
                matchItem.setSaleNum(matchItem.getSaleNum() + goodsInfo.getSaleNum());
            }
        }
        mAdapter.notifyDataSetChanged();
        setSumNum();
    }

    /**
     * Called by the price type picker; every line is repriced under the new type and totals
     * recomputed.
     */
    @Override
    public void onItemClick(PriceTypeInfoDto priceTypeInfoDto) {
        mCurrentPriceType = priceTypeInfoDto;
        tvShowPriceType.setText(mCurrentPriceType.getChName());
        batchChangeShowPrice();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        setSumNum();
    }

    /**
     * Re-attaches the adapter with a new layout manager and recomputes totals when an adapter
     * already exists, then restores the remark label from the trade info.
     */
    @Override
    public void onResume() {
        if (mAdapter != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            rvGoodsList.setLayoutManager(layoutManager);
            rvGoodsList.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            setSumNum();
        }
        if (mTradInfo != null) {
            tvRemark.setText(mTradInfo.getRemark());
        }
        super.onResume();
    }

    /**
     * Mode 2 returns false, mode 1 asks before leaving, and other modes use the base behaviour.
     */
    @Override
    public boolean onBackPressed() {
        if (mType == 2) {
            return false;
        }
        if (mType == 1) {
            String msg = getString(R.string.no_order_alert);
            alert(msg, true, (Boolean answer) -> openSelectTypeFragment(answer));
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * A confirmed answer routes the container to the order-type selection screen; a null container
     * leaves the screen as it is.
     */
    private void openSelectTypeFragment(Boolean answer) {
        if (!answer) {
            return;
        }
        FragmentContainerActivity activity = getContainer();
        if (activity != null) {
            activity.openRoute("MakeOrderSelectTypeFragment_", 0);
        }
    }
}
