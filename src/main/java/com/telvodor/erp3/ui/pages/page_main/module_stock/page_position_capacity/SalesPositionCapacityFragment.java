/*
 * Lets a warehouse user bind a goods item to a pick position and set its minimum and maximum
 * capacity, optionally correcting the position's stock count on the way. A scan in position mode
 * clears the state and asks the shelve API for the position's capacity record; if that record
 * carries no goods, the screen turns to goods mode, where a scan is matched against the position
 * and may need a choice among several products. Save checks the position, goods and both numbers,
 * may first file a stock-check move order when the counted number differs from the looked-up
 * stock, then submits the capacity. mPositionId, mSizeId and mMixedId carry progress between these
 * steps, and the code treats zero in any of them as that step not yet done.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_capacity;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.GoodsPositionCapacity;
import com.telvodor.erp3.api.dto.StockQcDetail;
import com.telvodor.erp3.api.dto.StockQcOrder;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.PositionAssociateActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.utils.GoodsMixedIdUtils;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

/**
 * AndroidAnnotations generates a subclass of this fragment that inflates the layout, injects the
 * views and wires up the click, check, receiver and activity-result handlers below.
 */
@EFragment(R.layout.fragment_sales_position_capacity)
public class SalesPositionCapacityFragment extends BaseGoodsFragment {
    private ABarcodeMultiProductDialog multiProductDialog;

    @App
    Erp3Application mApp;

    /**
     * Warehouse read from the application at start; every shelve lookup and the stock-check order
     * use it.
     */
    private short mWarehouseId;
    /**
     * Stock of the scanned spec at the position, as last returned by the lookup; saving compares
     * it with the counted number in tvCheckNum to decide whether a stock-check order is needed.
     */
    int mCurrentStockNum = 0;

    //扫描的类型是库位  如果为false扫描的是商品
    private boolean mCurrentScanPosition = true;
    /**
     * Size of the loaded position; saving refuses to go on while it is zero. refreshView does not
     * clear it, only a new position scan does.
     */
    private int mSizeId = 0;
    /**
     * Packed type, target id and defect flag of the chosen goods, built and split by
     * GoodsMixedIdUtils; zero means no goods chosen yet.
     */
    private long mMixedId = 0;
    /**
     * Id of the loaded position; a goods scan is rejected while it is zero, and the goods lookup
     * and the capacity update are sent against it.
     */
    private int mPositionId = 0;
    /**
     * Position text as scanned, passed to the stock lookup; it stays set after refreshView.
     */
    String mCurrentPositionNo;
    /**
     * Zone of the loaded position, used only by the stock lookup.
     */
    int mCurrentPositionZoneId;
    /**
     * Capacity record currently shown; its target id feeds the stock lookup, so
     * getPositionStockNum must run only after it is set.
     */
    GoodsPositionCapacity mCurrentGoods;

    @ViewById(R.id.tv_goods_no)
    TextView tvGoodsNo;

    @ViewById(R.id.tv_goods_name)
    TextView tvGoodsName;

    @ViewById(R.id.tv_spec_no)
    TextView tvSpecNo;

    @ViewById(R.id.tv_spec_name)
    TextView tvSpecName;

    @ViewById(R.id.tv_spec_code)
    TextView tvSpecCode;

    @ViewById(R.id.tv_barcode)
    TextView tvBarcode;

    @ViewById(R.id.tv_basic_unit)
    TextView tvBasicUnit;

    @ViewById(R.id.tv_position_no)
    TextView tvPositionNo;

    @ViewById(R.id.tv_position_size)
    TextView tvPositionSize;

    @ViewById(R.id.ev_min_capacity)
    EditText edtMinCapacity;

    @ViewById(R.id.ev_max_capacity)
    EditText edtMaxCapacity;


    @ViewById(R.id.tv_scan_position)
    TextView tvScanPosition;

    @ViewById(R.id.tv_scan_goods)
    TextView tvScanGoods;

    @ViewById(R.id.line_goods_no)
    LinearLayout llGoodsNo;

    @ViewById(R.id.line_goods_name)
    LinearLayout llGoodsName;

    @ViewById(R.id.line_spec_no)
    LinearLayout llSpecNo;

    @ViewById(R.id.line_spec_name)
    LinearLayout llSpecName;

    @ViewById(R.id.line_spec_code)
    LinearLayout llSpecCode;

    @ViewById(R.id.line_barcode)
    LinearLayout llBarcode;

    @ViewById(R.id.ll_basic_unit)
    LinearLayout llBasicUnit;


    /**
     * Counted number at the position, preset to the looked-up stock and compared with it on save.
     */
    @ViewById(R.id.tv_check_num)
    TextView tvCheckNum;
    /**
     * When ticked, a differing count is filed as a stock-check order before the capacity is saved.
     */
    @ViewById(R.id.ck_position_check)
    CheckBox cbPositionCheck;
    /**
     * Row holding the count and its check box, hidden until ck_stock_more is ticked.
     */
    @ViewById(R.id.line_position_check)
    LinearLayout llPositionCheck;

    private boolean mShowBasicUnit;

    /**
     * Runs once the views are injected; loads the display preferences the goods rows depend on, so
     * setGoodsName(null) can then show or hide each row with empty text.
     */
    @AfterViews
    void onInitUI() {
        setTitle(getStringRes(R.string.pick_position_f_pick_position));
        setHasOptionsMenu(true);
        mWarehouseId = mApp.getWarehouseId();
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mShowBasicUnit = mApp.getBoolean("show_basic_unit", false);
        mShowImage = mApp.getBoolean("show_image", true);
        tvCheckNum.setText("0");
        llPositionCheck.setVisibility(View.GONE);
        setGoodsName(null);
    }


    /**
     * Item ids 1 and 2 are the ones onOptionsItemSelected switches on; both sit in the overflow
     * menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, 1, Menu.NONE, getStringRes(R.string.goods_show_setting))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 2, Menu.NONE, getStringRes(R.string.position_associate_input))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // The result comes back to onGoodsShowSet.
                GoodsShowSettingActivity_.intent(this).showBasicUnit(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;

            case 2:
                // The chosen position comes back to onScanByNearbyPositionResult.
                PositionAssociateActivity_.intent(this).startForResult(Pref.REQUEST_POSITION_ASSOCIATE);
                break;
        }
        // True is returned for every item, unknown ids included, so no selection goes on to the
        // base class.
        return true;
    }


    /**
     * Re-reads the three display preferences the settings screen may have changed and redraws the
     * current goods with them.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mShowBasicUnit = mApp.getBoolean("show_basic_unit", false);
        mShowImage = mApp.getBoolean("show_image", true);
        setGoodsName(mCurrentGoods);
    }

    @OnActivityResult(Pref.REQUEST_POSITION_ASSOCIATE)
    void onScanByNearbyPositionResult(@OnActivityResult.Extra("position_no") String positionNo) {
        // The chosen position number goes through the scan handler in position mode; a cancelled
        // choice brings no number.
        if (positionNo == null)
            return;
        // The mode is forced first because onScanTrade branches on it; in goods mode the position
        // number would be sent as a goods barcode.
        switchScan(R.id.tv_scan_position);
        onScanTrade(positionNo);
    }

    /**
     * Any id other than tv_scan_goods selects position mode; the active mode's label turns yellow
     * and the other black.
     */
    void switchScan(int id) {
        Resources resources = getResources();
        if (id == R.id.tv_scan_goods) {
            mCurrentScanPosition = false;
            tvScanGoods.setTextColor(resources.getColor(R.color.yellow));
            tvScanPosition.setTextColor(resources.getColor(R.color.black));
        } else {
            mCurrentScanPosition = true;
            tvScanPosition.setTextColor(resources.getColor(R.color.yellow));
            tvScanGoods.setTextColor(resources.getColor(R.color.black));
        }
    }

    @Click(R.id.tv_scan_position)
    void onSwitchToPosition() {
        switchScan(R.id.tv_scan_position);
    }

    @Click(R.id.tv_scan_goods)
    void onSwitchToGoods() {
        switchScan(R.id.tv_scan_goods);
    }

    /**
     * Handles scanner broadcasts while the fragment is resumed, and is also called directly with a
     * chosen position number. Scans are dropped while a dialog is showing.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanTrade(@Receiver.Extra("value") final String code) {
        if (isDialogShown()) return;
        if (mCurrentScanPosition) {
            // State is cleared before the request, so a failed lookup leaves the position id at
            // zero, which blocks goods scans and saving until a position loads.
            mPositionId = 0;
            mSizeId = 0;
            mMixedId = 0;
            mCurrentPositionZoneId = 0;
            refreshView();
            mCurrentPositionNo = code;
            showNetworkRequestDialog(true);
            api().shelve()
                    .getCapacityByPosition(mWarehouseId, mCurrentPositionNo)
                    .done(goodsPositionCapacity -> {
                        showNetworkRequestDialog(false);
                        mPositionId = goodsPositionCapacity.getPositionId();
                        mSizeId = goodsPositionCapacity.getSizeId();
                        mCurrentGoods = goodsPositionCapacity;
                        mCurrentPositionZoneId = goodsPositionCapacity.getZoneId();
                        DCDBHelper.getInstants(getContext(), mApp).addOp("495");

                        // A non-zero target id means the position already holds goods, so its
                        // mixed id is rebuilt and its stock fetched; otherwise mMixedId stays zero
                        // and the screen turns to goods mode below.
                        if (goodsPositionCapacity.getTargetId() != 0) {
                            mMixedId = GoodsMixedIdUtils.toMixedId(goodsPositionCapacity.getType(),
                                    goodsPositionCapacity.getTargetId(),
                                    goodsPositionCapacity.isDefect());
                            getPositionStockNum();
                        }

                        String text = mCurrentPositionNo;
                        // Example: position A-01 holding 3 goods shows A-01[3货]; with one goods
                        // only A-01 is shown.
                        if (goodsPositionCapacity.getGoodsCount() > 1) {
                            text += "[" + goodsPositionCapacity.getGoodsCount() + "货]";
                        }
                        tvPositionNo.setText(text);
                        tvPositionSize.setText(goodsPositionCapacity.getSizeName());
                        setGoodsName(mCurrentGoods);
                        // A null capacity leaves its field empty as refreshView left it.
                        if (goodsPositionCapacity.getMaxCapacity() != null) {
                            edtMaxCapacity.setText(Integer.toString(goodsPositionCapacity.getMaxCapacity()));
                        }
                        if (goodsPositionCapacity.getMinCapacity() != null)
                            edtMinCapacity.setText(Integer.toString(goodsPositionCapacity.getMinCapacity()));
                        if (mMixedId == 0) {
                            switchScan(R.id.tv_scan_goods);
                        }
                    });
        } else {
            // A goods scan needs a loaded position; without one the user is told to scan a
            // position and the mode flips back.
            if (mPositionId == 0) {
                showAndSpeak(getStringRes(R.string.scan_f_scan_position));
                onSwitchToPosition();
                return;
            }
            showNetworkRequestDialog(true);
            api().shelve()
                    .scanGoods(code, mPositionId)
                    .done(goodsPositionCapacityList -> {
                        showNetworkRequestDialog(false);
                        // More than one match opens a chooser; the entry used is the first in the
                        // list whose target id equals the value the chooser reports. A single
                        // match is used at once.
                        if (goodsPositionCapacityList.size() > 1) {
                            multiProductDialog = new ABarcodeMultiProductDialog(getContext(), this,
                                    mGoodsShowMask, mShowImage, goodsPositionCapacityList, null);
                            multiProductDialog.setOnClickListener(mixedId -> {
                                GoodsPositionCapacity goodsPositionCapacity = StreamSupport.stream(goodsPositionCapacityList)
                                        .filter(goods -> goods.getTargetId() == mixedId).findFirst().orElse(null);
                                getScanGoods(goodsPositionCapacity, code);
                            });
                            multiProductDialog.show();

                        } else {
                            getScanGoods(goodsPositionCapacityList.get(0), code);
                        }
                    });
        }
    }

    /**
     * Makes the scanned goods current: rebuilds the mixed id, stores the code passed in as the
     * record's barcode so the barcode row shows what was read, fills both capacity fields (empty
     * for null), moves focus to the max field and fetches the position stock.
     */
    private void getScanGoods(GoodsPositionCapacity goodsPositionCapacity, String mCurrentPositionNo) {
        mMixedId = GoodsMixedIdUtils.toMixedId(goodsPositionCapacity.getType(), goodsPositionCapacity.getTargetId(), goodsPositionCapacity.isDefect());
        mCurrentGoods = goodsPositionCapacity;
        mCurrentGoods.setBarcode(mCurrentPositionNo);
        setGoodsName(mCurrentGoods);
        edtMaxCapacity.setText(goodsPositionCapacity.getMaxCapacity() == null ? "" : String.valueOf(goodsPositionCapacity.getMaxCapacity()));
        edtMinCapacity.setText(goodsPositionCapacity.getMinCapacity() == null ? "" : String.valueOf(goodsPositionCapacity.getMinCapacity()));
        edtMaxCapacity.requestFocus();
        getPositionStockNum();
    }

    @Click(R.id.btn_save)
    void onSave() {
        saveCapacity(false);
    }

    /**
     * Only shows or hides the count row; it does not tick cbPositionCheck.
     */
    @CheckedChange(R.id.ck_stock_more)
    void showMoreCheck(boolean isCheck) {
        llPositionCheck.setVisibility(isCheck ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks in order position size, goods, max, then min, speaking the first missing item.
     * isReplace is false from the save button and true when the user confirms a forced replace
     * after a failed submit. A non-number in either field, or in the count view when
     * checkPositionStock parses it, lands in the catch.
     */
    void saveCapacity(boolean isReplace) {
        if (mSizeId == 0) {
            showAndSpeak(getStringRes(R.string.scan_f_scan_position));
            return;
        }
        if (mMixedId == 0) {
            showAndSpeak(getStringRes(R.string.scan_goods_barcode));
            return;
        }
        String maxCapacity = edtMaxCapacity.getText().toString();
        if (StringUtils.isEmpty(maxCapacity)) {
            showAndSpeak(getStringRes(R.string.pick_position_f_input_capacity));
            return;
        }
        try {
            int maxNum = Integer.parseInt(maxCapacity);
            String minCapacity = edtMinCapacity.getText().toString();
            if (StringUtils.isEmpty(minCapacity)) {
                showAndSpeak(getStringRes(R.string.pick_position_f_input_stock_in_inform_num));
                return;
            }
            int minNum = Integer.parseInt(minCapacity);
            checkPositionStock(minNum, maxNum, isReplace);
        } catch (NumberFormatException e) {
            showAndSpeak(getStringRes(R.string.number_format_exception));
        }
    }

    /**
     * Splits mMixedId back into type and target id and sends the capacity for mPositionId. On
     * success the screen returns to position mode and showSuccess clears it.
     */
    private void submitCapacity(int minNum, int maxNum, boolean isReplace) {
        byte type = GoodsMixedIdUtils.toType(mMixedId);
        int targetId = GoodsMixedIdUtils.toTargetId(mMixedId);
        showNetworkRequestDialog(true);
        api().shelve()
                .updatePickPosition(type, targetId, mPositionId, minNum, maxNum, isReplace)
                .done(basicData -> {
                    showNetworkRequestDialog(false);
                    switchScan(R.id.tv_scan_position);
                    showSuccess();
                }).fail(error -> {
            String warnText = null;
            String errorCode = error.getMessage();
            // Two server error codes, carried as the error message, turn into a confirm prompt to
            // force the replacement; confirming reruns saveCapacity with isReplace true, which
            // checks the fields again. Other failures show no prompt.
            if ("wms.stockout.sales.defaultPosition.containGoods".equals(errorCode)) {
                warnText = String.format(getStringRes(R.string.pick_position_f_force_replace_goods), error.getMessage());
            } else if ("wms.stockout.sales.defaultPosition.allocOtherPosition".equals(errorCode)) {
                warnText = String.format(getStringRes(R.string.pick_position_f_force_replace_default_position), error.getMessage());
            }
            if (warnText != null) {
                alert(warnText, true, isOK -> {
                    if (isOK) saveCapacity(true);
                });
            }
        });
    }

    /**
     * Fetches the stock of the current goods at the current position only when both are known and
     * the mixed id is a goods spec; only then is the check box made clickable. A null reply counts
     * as zero stock. In every other case the count resets to 0 and the box is unticked and locked,
     * so no stock check can be filed.
     */
    private void getPositionStockNum() {
        if (mPositionId != 0 && mMixedId != 0) {
            if (GoodsMixedIdUtils.isGoodsSpec(mMixedId)) {
                cbPositionCheck.setClickable(true);
                showNetworkRequestDialog(true);
                api().shelve()
                        .getPositionAndCapacityInfo(mWarehouseId, mCurrentPositionZoneId, mCurrentGoods.getTargetId(), mCurrentPositionNo)
                        .done(positionCapacityInfo -> {
                            showNetworkRequestDialog(false);
                            if (positionCapacityInfo == null) {
                                solveGoodsDetails(0);
                            } else {
                                solveGoodsDetails(positionCapacityInfo.getStockNum());
                            }
                        });
                return;
            }
        }
        tvCheckNum.setText("0");
        mCurrentStockNum = 0;
        cbPositionCheck.setChecked(false);
        cbPositionCheck.setClickable(false);
    }

    /**
     * Keeps the looked-up stock for the later comparison and shows it as the starting count.
     */
    private void solveGoodsDetails(int goodsNum) {
        mCurrentStockNum = goodsNum;
        tvCheckNum.setText(String.valueOf(goodsNum));
    }

    /**
     * Files a stock-check move order before the capacity update only when the box is ticked, the
     * goods is a spec and the count differs from the looked-up stock; otherwise submits at once.
     * Example: stock 5 and count 7 files an order setting the number to 7, then saves; count 5
     * saves directly.
     */
    private void checkPositionStock(final int minNum,
                                    final int maxNum,
                                    final boolean isReplace) {
        // An emptied count falls back to the looked-up stock, so it reads as no difference instead
        // of failing to parse.
        if (TextUtils.isEmpty(tvCheckNum.getText())) {
            tvCheckNum.setText(String.valueOf(mCurrentStockNum));
        }
        if (cbPositionCheck.isChecked() && GoodsMixedIdUtils.isGoodsSpec(mMixedId) && mCurrentStockNum != Integer.parseInt(tvCheckNum.getText().toString())) {
            StockQcOrder stockQcOrder = new StockQcOrder();
            stockQcOrder.setPositionId(mPositionId);
            stockQcOrder.setWarehouseId(mWarehouseId);
            stockQcOrder.setIsBatchExpire(true);
            stockQcOrder.setRemark(getStringRes(R.string.pick_position_f_pick_position));

            List<StockQcDetail> stockQcDetail = new ArrayList<>();
            StockQcDetail detail = new StockQcDetail();
            // One detail line for the spec: not defective, no batch and no expiry date.
            detail.setSpecId(GoodsMixedIdUtils.toSpecId(mMixedId));
            detail.setDefect(false);
            detail.setBatchId(0);
            detail.setExpireDate("");
            detail.setNewNum(Integer.parseInt(tvCheckNum.getText().toString()));
            stockQcDetail.add(detail);
            showNetworkRequestDialog(true);
            api().move()
                    .makeQcMoveOrder(stockQcOrder, stockQcDetail, false, true)
                    .done(basicData -> {
                        showNetworkRequestDialog(false);
                        // The capacity goes out only after the order succeeds; the box is then
                        // unticked, so a forced-replace retry does not file the order again unless
                        // the box is ticked anew.
                        submitCapacity(minNum, maxNum, isReplace);
                        showAndSpeak(getStringRes(R.string.stock_check_f_check_success));
                        cbPositionCheck.setChecked(false);
                    });
        } else submitCapacity(minNum, maxNum, isReplace);
    }

    /**
     * Speaks success and clears the screen for the next position.
     */
    private void showSuccess() {
        showAndSpeak(getStringRes(R.string.pick_position_f_set_success));
        refreshView();
    }

    /**
     * Clears the shown position, capacities, count and goods and zeroes the position and goods
     * ids; mSizeId, mCurrentPositionNo and the zone id are left as they were.
     */
    private void refreshView() {
        tvPositionNo.setText("");
        tvPositionSize.setText("");
        edtMaxCapacity.setText("");
        edtMinCapacity.setText("");
        mCurrentGoods = null;
        mCurrentStockNum = 0;
        mPositionId = 0;
        mMixedId = 0;
        tvCheckNum.setText("0");
        setGoodsName(null);
    }


    /**
     * Shows or hides each goods row by its bit in mGoodsShowMask, and the unit row by
     * mShowBasicUnit; a null record or empty value gives empty text. The name row prefers the
     * full-name bit; with only the short-name bit it shows the short name, blank or not; with
     * neither it is hidden. The parameter shadows the field, so the caller picks the record drawn.
     */
    public void setGoodsName(GoodsPositionCapacity mCurrentGoods) {
        if ((mGoodsShowMask & GoodsInfoUtils.MASK_GOODS_NAME) != 0) {
            //显示商品名
            llGoodsName.setVisibility(View.VISIBLE);
            tvGoodsName.setText(mCurrentGoods == null || TextUtils.isEmpty(mCurrentGoods.getGoodsName()) ?
                    "" : mCurrentGoods.getGoodsName());

        } else {
            if ((mGoodsShowMask & GoodsInfoUtils.MASK_SHORT_NAME) != 0) { //显示商品简称
                String goodShortName = mCurrentGoods == null ? "" : mCurrentGoods.getShortName();
                if (StringUtils.isNotBlank(goodShortName)) {
                    llGoodsName.setVisibility(View.VISIBLE);
                    tvGoodsName.setText(mCurrentGoods == null || TextUtils.isEmpty(mCurrentGoods.getShortName()) ?
                            "" : mCurrentGoods.getShortName());
                } else {
                    llGoodsName.setVisibility(View.VISIBLE);
                    tvGoodsName.setText(mCurrentGoods == null || TextUtils.isEmpty(mCurrentGoods.getShortName()) ?
                            "" : mCurrentGoods.getShortName());
                }
            } else {
                llGoodsName.setVisibility(View.GONE);
            }
        }

        if ((mGoodsShowMask & GoodsInfoUtils.MASK_GOODS_NO) != 0) {
            llGoodsNo.setVisibility(View.VISIBLE);
            tvGoodsNo.setText(mCurrentGoods == null || TextUtils.isEmpty(mCurrentGoods.getGoodsNo()) ?
                    "" : mCurrentGoods.getGoodsNo());
        } else llGoodsNo.setVisibility(View.GONE);

        if ((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_NO) != 0) {
            llSpecNo.setVisibility(View.VISIBLE);
            tvSpecNo.setText(mCurrentGoods == null || TextUtils.isEmpty(mCurrentGoods.getSpecNo()) ?
                    "" : mCurrentGoods.getSpecNo());
        } else llSpecNo.setVisibility(View.GONE);

        if ((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_NAME) != 0) {
            llSpecName.setVisibility(View.VISIBLE);
            tvSpecName.setText(mCurrentGoods == null || TextUtils.isEmpty(mCurrentGoods.getSpecName()) ?
                    "" : mCurrentGoods.getSpecName());
        } else llSpecName.setVisibility(View.GONE);

        if ((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_CODE) != 0) {
            llSpecCode.setVisibility(View.VISIBLE);
            tvSpecCode.setText(mCurrentGoods == null || TextUtils.isEmpty(mCurrentGoods.getSpecCode()) ?
                    "" : mCurrentGoods.getSpecCode());
        } else llSpecCode.setVisibility(View.GONE);

        if ((mGoodsShowMask & GoodsInfoUtils.MASK_BARCODE) != 0) {
            llBarcode.setVisibility(View.VISIBLE);
            tvBarcode.setText(mCurrentGoods == null || TextUtils.isEmpty(mCurrentGoods.getBarcode()) ?
                    "" : mCurrentGoods.getBarcode());
        } else llBarcode.setVisibility(View.GONE);

        if (mShowBasicUnit) {
            llBasicUnit.setVisibility(View.VISIBLE);
            tvBasicUnit.setText(mCurrentGoods == null || TextUtils.isEmpty(mCurrentGoods.getUnitName()) ?
                    "" : mCurrentGoods.getUnitName());
        } else llBasicUnit.setVisibility(View.GONE);
    }

    /**
     * With no position loaded this returns false without asking the base class; otherwise the base
     * class decides.
     */
    @Override
    public boolean onBackPressed() {
        return mPositionId != 0 && super.onBackPressed();
    }
}
