/*
 * Builds a purchase-return stock-out list from barcode scans and submits it as one order. Scans
 * arrive as a local broadcast. In position mode the first scan chooses a position through the
 * position API, and later scans fetch goods through the stock-out API. onGoodsScanned routes each
 * result by the order's provider state into helpers. These either grow an existing row through
 * checkStockoutNum or insert a new row at the top through getStockOutNumAndRefreshList. mGoodsList
 * is shared with the adapter, whose listeners edit quantities and remarks. Scans are ignored while
 * mAlertDialog or mDialog is set, so every dismiss listener clears its field.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_purchase_return_stockout;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.PurchaseStockoutOrder;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stockout.PurchaseReturnGoodsInfo;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.AddRemarkDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.widget.MultipleChoicesDialog;
import com.telvodor.erp3.ui.widget.common_dialog_with_input.CommonPromptDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.logging.JournalLogger;
import com.telvodor.erp3.vo.PurchaseReturnGoodsVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * AndroidAnnotations generates a subclass that injects the views, arguments, application and
 * receiver declared here, so views can only be used from onInitUI onward.
 */
@EFragment(R.layout.layout_purchase_stock_out_goods)
public class ReturnStockOutGoodsFragment extends BaseGoodsFragment {

    @ViewById(R.id.lv_goods_list)
    ListView lvGoodsList;
    @ViewById(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @ViewById(R.id.tv_num_count)
    TextView tvNumCount;

    @ViewById(R.id.ll_count_info)
    LinearLayout llCountInfo;
    @ViewById(R.id.ll_current_position)
    LinearLayout llCurrentPosition;
    @ViewById(R.id.tv_current_position)
    TextView tvCurrentPosition;
    @ViewById(R.id.tv_pos_cancel)
    TextView tvPosCancel;
    @ViewById(R.id.tv_bottom_tip)
    TextView tvBottomTip;
    @ViewById(R.id.tv_tip_message)
    TextView tvTipMessage;

    @App
    Erp3Application mApp;
    /**
     * Order header passed in by the caller; its provider id steers routing in onGoodsScanned:
     * above 0 is fixed, -1 adopts the first resolved provider, 0 falls through to choose-every or
     * choose-first.
     */
    @FragmentArg
    PurchaseStockoutOrder mStockoutOrder;
    @FragmentArg
    boolean mIsDefect;
    @FragmentArg
    boolean mSubmitAndCheck;
    /**
     * When true, a position must be scanned before goods, and rows are told apart by position as
     * well as spec.
     */
    @FragmentArg
    boolean mByPositionMode;
    @FragmentArg
    boolean mChooseEvery;
    @FragmentArg
    boolean mIsCreatePurchase;
    /**
     * Checked against a scanned position's zone id, passed to the goods scan, and used as every
     * row's position id at submit outside position mode.
     */
    @FragmentArg
    int mStockoutPositionId;

    PurchaseStockoutAdapter mAdapter;


    /**
     * When true, quantities are capped by each row's stockOutNum from the server instead of by its
     * stock number, both on manual edits and at submit.
     */
    private boolean mStockOutNumControl;

    /**
     * Same list instance the adapter renders; new rows go in at index 0 so the latest scan shows
     * first, and every change must be followed by notifyDataSetChanged.
     */
    List<PurchaseReturnGoodsVO> mGoodsList;
    /**
     * Provider ids sent with the submission; chooseFirst and checkGoodsProviderSelected add to it,
     * and deleteGoods removes an id when its last row goes.
     */
    List<Integer> mProviderList;
    /**
     * A null position number means no position is chosen, which makes the next scan in position
     * mode a position lookup.
     */
    private String mCurrentPositionNo;
    private int mCurrentPositionId;
    /**
     * Filled from the scanned goods' entry for the current position and copied onto each new row.
     */
    private int mCurrentPositionNum;
    private int mCurrentPositionAvailableNum;

    /**
     * Both dialog fields are non-null only while shown; onScanBarcode drops scans while either is
     * set.
     */
    AddRemarkDialog mDialog;
    AlertDialog mAlertDialog;

    int mScreenWidth;
    boolean mUseAssistRatio;
    boolean mShowAvailableStockNum;

    /**
     * Distinct spec ids of the current rows, rebuilt by setNumInfo to count goods.
     */
    private final ArrayList<Integer> onlySpecIdList = new ArrayList<>();

    @AfterViews
    void onInitUI() {
        setTitle(getStringRes(R.string.title_purchase_stock_out));
        setHasOptionsMenu(true);
        // The list is kept if it already exists, so rows survive a repeated view setup.
        if (mGoodsList == null)
            mGoodsList = new ArrayList<>();
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mUseAssistRatio = mApp.getBoolean("use_assist_unit", false);
        //  是否控制不能超过单据出库数
        mStockOutNumControl = mApp.getBooleanParsed("purchase_is_exceed_return_amount", false);
        mShowAvailableStockNum = mApp.getBoolean("goods_f_position_available_num", false);
        JournalLogger.logTagged("mStockOutNumControl", mStockOutNumControl ? "true" : "false");
        mAdapter = new PurchaseStockoutAdapter(mGoodsList, mByPositionMode, mStockOutNumControl);
        mAdapter.setConfigInfo(mGoodsShowMask,mUseAssistRatio, mShowAvailableStockNum);
        setAdapterListener();
        onItemClick();
        lvGoodsList.setAdapter(mAdapter);
        // Remark dialog width is 80% of the screen, e.g. 1080 px wide gives 864.
        mScreenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        if (mProviderList == null)
            mProviderList = new ArrayList<>();

        if (mByPositionMode) {
            llCurrentPosition.setVisibility(View.VISIBLE);
            tvBottomTip.setText(ResourceUtils.getString2(R.string.toast_please_focus_current_position));
        }

        tvPosCancel.setOnClickListener(this::clearCurrentPosition);
    }

    /**
     * Resets the chosen position so the next scan in position mode is treated as a position again;
     * does nothing when no position id is set.
     */
    private void clearCurrentPosition(View view) {
        if (mCurrentPositionId == 0) {
            return;
        }
        tvCurrentPosition.setText(ResourceUtils.getString2(2131821876));
        mCurrentPositionNo = null;
        mCurrentPositionId = 0;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit_purchase, menu);
        // Item id 1 is added in code and matched by case 1 in onOptionsItemSelected.
        MenuItem item = menu.add(0, 1, 0, getString(R.string.title_set_goods_info));
        item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_submit:
                subClick(getStringRes(R.string.title_stock_out_good));
                break;
            case 1:
                GoodsShowSettingActivity_.intent(this)
                        .positionAvailableNum(true)
                        .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
        }
        return false;
    }

    /**
     * Re-reads the same three display settings when the settings screen returns and pushes them to
     * the adapter.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        //商品显示顺序设置保存
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mUseAssistRatio = mApp.getBoolean("use_assist_unit", false);
        mShowAvailableStockNum = mApp.getBoolean("goods_f_position_available_num", false);
        mAdapter.setConfigInfo(mGoodsShowMask,mUseAssistRatio, mShowAvailableStockNum);
    }

    public void onItemClick() {
        mAdapter.setOnItemClickListener(position -> showRemarkDialog(position));
    }

    /**
     * Deletion needs confirmation; holding the dialog in mAlertDialog blocks scans until it
     * closes.
     */
    @ItemLongClick(R.id.lv_goods_list)
    public void onItemLongClick(final int position) {
        mAlertDialog = new AlertDialog.Builder(getActivity()).setMessage(getStringRes(R.string.confirm_delete))
                .setPositiveButton(getStringRes(R.string.dialog_confirm), (dialog, which) -> confirmDeleteGoods(position, dialog, which))
                .setNegativeButton(getStringRes(R.string.dialog_cancel), null)
                .setOnDismissListener(this::onAlertDialogDismissed).create();
        mAlertDialog.show();
    }

    /**
     * Registered on resume and unregistered on pause, so scans only arrive while the fragment is
     * in front.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String value) {
        if (mAlertDialog != null || mDialog != null)
            return;
        //第一次扫码是货位
        if (mCurrentPositionNo == null && mByPositionMode) {
            scanPosition(value.trim());
            return;
        }

        // Goes to the server when rows take every provider or the order already has a provider id,
        // including -1.
        if (mChooseEvery || mStockoutOrder.getProviderId() != 0) {
            scanBarcode(value.trim());
        } else {//选择第一个供应商
            // Local lookup by trimmed, case-insensitive barcode; the first matching row wins.
            PurchaseReturnGoodsVO vo = StreamSupport.stream(mGoodsList).filter(purchaseGoodsVO -> purchaseGoodsVO.getBarcode().trim().equalsIgnoreCase(value.trim())).findFirst().orElse(null);
            if (!mByPositionMode) {
                //非货位模式，直接累加
                if (vo != null) {
                    // Repeat scan of a listed item outside position mode skips the server: the
                    // step becomes the main contain number, so num 2 with main contain 6 becomes 8
                    // if stock allows.
                    vo.setContainNum(vo.getMainContainNum());
                    checkStockoutNum(vo);
                } else {//商品列表中没有而且非货位模式，扫码去查找
                    scanBarcode(value.trim());
                }
            } else {//货位模式
                scanBarcode(value.trim());
            }
        }
    }

    /**
     * The entered remark is stored on the row at this position; dismissal clears mDialog and
     * redraws the list.
     */
    private void showRemarkDialog(int position) {
        mDialog = new AddRemarkDialog(getActivity(), mScreenWidth);
        mDialog.setDialogListener(remark -> setGoodsRemark(position, remark));
        mDialog.setOnDismissListener(this::onRemarkDialogDismissed);
        mDialog.show();
    }

    public void setAdapterListener() {
        mAdapter.setModifyListener((position, value) -> onQuantityChanged(position, value));
    }

    private void confirmDeleteGoods(final int position, DialogInterface dialog, int which) {
        deleteGoods(position);
        //如果还有商品，但是此供应商已经删除完了，就把供应商条件也去掉
    }

    /**
     * Runs when the goods scan returns; validates, builds a row object, then picks a provider
     * path.
     */
    private void onGoodsScanned(PurchaseReturnGoodsInfo value) {
        LoadingDialog.setLoading(false);

        boolean bool = true;
        // In position mode the goods must list the current position by number; its id, quantity
        // and available quantity are kept for the new row, otherwise the scan is rejected.
        if (mByPositionMode) {
            bool = false;
            for (PurchaseReturnGoodsInfo.PositionInfo item : value.getPositionList()) {
                if (item.getPositionNo().equals(mCurrentPositionNo)) {
                    mCurrentPositionId = item.getPositionId();
                    mCurrentPositionNum = item.getPositionNum();
                    mCurrentPositionAvailableNum = item.getPositionAvailableNum();
                    bool = true;
                    break;
                }
            }
        }
        if (!bool) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.message_position_has_no_goods));
            return;
        }

        if (goodsCheck(value)) return;
        PurchaseReturnGoodsVO vo = new PurchaseReturnGoodsVO();
        ObjectConverter.copyProperties(value, vo);
        vo.setRemark("");
        //货位相关
        vo.setPositionId(mCurrentPositionId);
        vo.setPositionNo(mCurrentPositionNo);
        vo.setPositionNum(mCurrentPositionNum);
        vo.setPositionAvailableNum(mCurrentPositionAvailableNum);

        int type = value.getScanType();
        // The multi-provider dialog is checked before the -1 case, so with -1 and several
        // providers the user chooses and onProviderSelected adopts that provider for the order.
        if (mStockoutOrder.getProviderId() > 0) {
            checkGoodsProviderFixed(vo);
        } else if (vo.getProviderList().size() > 1) {
            showSelectDialog(vo);
        } else if (mStockoutOrder.getProviderId() == -1) {
            mStockoutOrder.setProviderId(vo.getProviderList().get(0).getProviderId());
            checkGoodsProviderFixed(vo);
        } else if (mChooseEvery) {
            chooseEvery(vo);
        } else {
            chooseFirst(vo);
        }
    }

    /**
     * Sets the current position from the lookup; when a zone id was given, a position from another
     * zone is refused.
     */
    private void onPositionScanned(PositionInfo value) {
        LoadingDialog.setLoading(false);
        // set current position
        if (mStockoutPositionId != 0 && value.getZoneId() != mStockoutPositionId) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.toast_position_not_in_zone));
            return;
        }

        mCurrentPositionNo = value.getPositionNo();
        mCurrentPositionId = value.getRecId();
        tvCurrentPosition.setText("当前货位：" + mCurrentPositionNo);
    }

    /**
     * Narrows the scanned goods to the order's fixed provider and refuses goods that lack it.
     */
    private void checkGoodsProviderFixed(PurchaseReturnGoodsVO vo) {
        ProviderInfo provider = StreamSupport.stream(vo.getProviderList()).filter(this::matchesSelectedProvider).findFirst().orElse(null);
        if (provider == null) {
            showAndSpeak(getStringRes(R.string.tip_provider_not_fit));
            return;
        } else {
            vo.getProviderList().clear();
            vo.getProviderList().add(provider);
            vo.setProviderId(mStockoutOrder.getProviderId());
        }

        // Rows are matched by spec id alone here, even in position mode.
        PurchaseReturnGoodsVO existingRow = StreamSupport.stream(mGoodsList).filter(row -> row.getSpecId() == vo.getSpecId()).findFirst().orElse(null);
        if (existingRow == null) {
            // A new row needs nonzero stock and starts at one contain number.
            if (vo.getStockNum() == 0) {
                showAndSpeak(getStringRes(R.string.tip_zero_stock));
            } else {
                vo.setNum(vo.getContainNum());
                getStockOutNumAndRefreshList(vo);
            }
        } else {
            // An existing row takes the new provider data and step, then grows through
            // checkStockoutNum.
            existingRow.setProviderId(vo.getProviderId());
            existingRow.setProviderList(vo.getProviderList());
            existingRow.setContainNum(vo.getContainNum());
            checkStockoutNum(existingRow);
        }
    }

    private void setGoodsRemark(int position, String remark) {
        mGoodsList.get(position).setRemark(remark);
    }

    private boolean matchesSelectedProvider(ProviderInfo providerVO) {
        return providerVO.getProviderId() == mStockoutOrder.getProviderId();
    }

    /**
     * An empty field sets the row to 0. Larger values are clamped to the cap and the adapter is
     * redrawn so the field shows it: stock 10 with input 12 gives 10. An unparsable value keeps
     * the old number and skips the totals.
     */
    private void onQuantityChanged(int position, String num) {
        if (TextUtils.isEmpty(num)) mGoodsList.get(position).setNum(0);
        if (!TextUtils.isEmpty(num)) {
            try {
                //如果控制
                if (NumberParser.parseInt(num) > (mStockOutNumControl ? mGoodsList.get(position).getStockOutNum() : mGoodsList.get(position).getStockNum())) {
                    showAndSpeak(getStringRes(mStockOutNumControl ? R.string.toast_stockout_num_over_purchase_return_stockout : R.string.change_over_stock_num));
                    mGoodsList.get(position).setNum(mStockOutNumControl ? mGoodsList.get(position).getStockOutNum() :
                            mGoodsList.get(position).getStockNum());
                    mAdapter.notifyDataSetChanged();
                } else {
                    mGoodsList.get(position).setNum(NumberParser.parseInt(num));
                }
                setNumInfo();
            } catch (NumberFormatException e) {
                showAndSpeak(getStringRes(R.string.input_correct_number));
            }
        }
    }

    /**
     * The loading state is cleared in onPositionScanned when the lookup returns.
     */
    private void scanPosition(String positionNo) {
        LoadingDialog.setLoading(true);
        api().position()
                .getPositionByNo(Erp3Application.getInstance().getWarehouseId(), positionNo)
                .done(value -> onPositionScanned(value));
    }

    /**
     * Passes the defect flag and zone id so the server resolves goods for that stock type and
     * zone.
     */
    private void scanBarcode(String barcode) {
        LoadingDialog.setLoading(true);
        api().stockout()
                .scanPurchaseReturnGoods(mApp.getWarehouseId(), barcode, mIsDefect, mStockoutPositionId)
                .done(info -> onGoodsScanned(info));
    }

    /**
     * indexOf finds the row by equality; the row just added or updated is that same instance,
     * which is then checked and scrolled into view.
     */
    private void scrollToGoods(GoodsInfo vo) {
        int index = mAdapter.getData().indexOf(vo);
        lvGoodsList.setItemChecked(index, true);
        lvGoodsList.smoothScrollToPosition(index);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * ArrayAdapter shows each provider by its toString; picking one calls onProviderSelected.
     */
    private void showSelectDialog(PurchaseReturnGoodsVO vo) {
        mAlertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getStringRes(R.string.title_provider_select))
                .setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, vo.getProviderList()), (dialog, which) -> onProviderSelected(vo, dialog, which))
                .setOnDismissListener(this::onSelectDialogDismissed).create();
        mAlertDialog.show();
    }


    /**
     * Cuts the provider list down to the chosen entry so later steps that read index 0 use it. An
     * order provider above 0 never reaches here, because that case is handled before the dialog.
     */
    private void onProviderSelected(PurchaseReturnGoodsVO vo, DialogInterface dialog, int which) {
        vo.setProviderId(vo.getProviderList().get(which).getProviderId());
        ProviderInfo provider = vo.getProviderList().get(which);
        vo.getProviderList().clear();
        vo.getProviderList().add(provider);
        if (mStockoutOrder.getProviderId() == -1) {
            mStockoutOrder.setProviderId(provider.getProviderId());
            checkGoodsProviderFixed(vo);
        } else if (mChooseEvery) {
            checkGoodsProviderSelected(vo);
        } else {
            chooseFirst(vo);
        }
    }

    /**
     * With rows per provider, a row is keyed by spec and provider, plus position in position mode.
     */
    protected void checkGoodsProviderSelected(PurchaseReturnGoodsVO vo) {
        PurchaseReturnGoodsVO existingRow = StreamSupport.stream(mGoodsList).filter(row -> row.getSpecId() == vo.getSpecId() && row.getProviderId() == vo.getProviderId()).findFirst().orElse(null);
        if (mByPositionMode)
            existingRow = StreamSupport.stream(mGoodsList).filter(row -> row.getSpecId() == vo.getSpecId() && row.getProviderId() == vo.getProviderId() && row.getPositionId() == vo.getPositionId()).findFirst().orElse(null);

        if (existingRow == null) {
            // A new row is refused when the goods have no stock, or in position mode when the
            // current position holds none.
            if (vo.getStockNum() == 0) {
                showAndSpeak(getStringRes(R.string.tip_zero_stock));
                return;
            }
            if (mByPositionMode && vo.getPositionNum() == 0) {
                showAndSpeak(getStringRes(R.string.label_position_stock_empty));
                return;
            }
            vo.setNum(vo.getContainNum());
            // Registers the provider id once; 0 stands for not found.
            if (StreamSupport.stream(mProviderList).filter(prodiderId -> prodiderId == vo.getProviderList().get(0).getProviderId()).findFirst().orElse(0) == 0) {
                mProviderList.add(vo.getProviderList().get(0).getProviderId());
            }
            getStockOutNumAndRefreshList(vo);
        } else {
            existingRow.setContainNum(vo.getContainNum());
            existingRow.setProviderList(vo.getProviderList());
            checkStockoutNum(existingRow);
        }

    }

    /**
     * Returns true to reject the scan: goods with no providers get one message, and goods with a
     * nonzero serial number type get another.
     */
    protected boolean goodsCheck(PurchaseReturnGoodsInfo info) {
        if (info.getProviderList() != null && info.getProviderList().size() != 0) {
            if (info.getSnType() != 0) {
                showAndSpeak(getStringRes(2131821629));
                return true;
            }
            return false;
        }
        showAndSpeak(getStringRes(2131821633));
        return true;
    }


    /**
     * Sums num over every row with this spec, across providers and positions, and refuses when the
     * total reaches the row's stock. Rows of 3 and 4 with stock 8 give 7, so the row grows by its
     * contain number.
     */
    public void checkStockoutNum(PurchaseReturnGoodsVO vo) {
        int[] total = {0};
        StreamSupport.stream(mGoodsList).forEach(row -> {
            if (row.getSpecId() == vo.getSpecId()) total[0] += row.getNum();
        });
        if (total[0] >= (vo.getStockNum())) {
            showAndSpeak(getStringRes(R.string.change_over_stock_num));
            return;
        }
        vo.setNum(vo.getNum() + vo.getContainNum());
        refreshList(vo);
    }

    /**
     * Takes the first provider as the row's provider before matching rows.
     */
    protected void chooseEvery(PurchaseReturnGoodsVO vo) {
        vo.setProviderId(vo.getProviderList().get(0).getProviderId());
        checkGoodsProviderSelected(vo);
    }

    /**
     * An existing row with the same spec, and in position mode the same position, grows without
     * its provider being changed. A new row takes the first provider, needs stock, and registers
     * that provider.
     */
    public void chooseFirst(PurchaseReturnGoodsVO vo) {
        PurchaseReturnGoodsVO existingRow = StreamSupport.stream(mGoodsList).filter(row -> row.getSpecId() == vo.getSpecId()).findFirst().orElse(null);
        if (mByPositionMode)
            existingRow = StreamSupport.stream(mGoodsList).filter(row -> row.getSpecId() == vo.getSpecId() && row.getPositionId() == vo.getPositionId()).findFirst().orElse(null);
        if (existingRow != null) checkStockoutNum(existingRow);
        else {
            vo.setProviderId(vo.getProviderList().get(0).getProviderId());
            if (vo.getStockNum() == 0) {
                showAndSpeak(getStringRes(R.string.tip_zero_stock));
                return;
            }
            vo.setNum(vo.getContainNum());
            if (StreamSupport.stream(mProviderList).filter(providerId -> providerId == vo.getProviderList().get(0).getProviderId()).findFirst().orElse(0) == 0) {
                mProviderList.add(vo.getProviderList().get(0).getProviderId());
            }
            getStockOutNumAndRefreshList(vo);
        }
    }

    /**
     * With the cap on, the row is added only after the returnable number query returns, whether it
     * succeeds or fails.
     */
    private void getStockOutNumAndRefreshList(PurchaseReturnGoodsVO vo) {
        if (mStockOutNumControl) {
            api().purchase().queryReturnStockOutNum(mApp.getWarehouseId(), vo.getProviderId(), vo.getSpecId()).done(map -> addVoWithStockOutNum(vo, map)).fail(requestError -> addVoOnFailure(vo, requestError));
        } else {
            mGoodsList.add(0, vo);
            refreshList(vo);
        }
    }

    /**
     * The map is keyed by spec id as a string; a missing entry leaves 0, and submitInfo then
     * refuses any positive quantity on that row.
     */
    private void addVoWithStockOutNum(PurchaseReturnGoodsVO vo, Map map) {
        JournalLogger.logTagged("stockOutNum", vo.getSpecId() + ":  " + map.get("" + vo.getSpecId()));
        Integer stockOutNum = (Integer) map.get("" + vo.getSpecId());
        vo.setStockOutNum(stockOutNum != null ? stockOutNum : 0);
        mGoodsList.add(0, vo);
        refreshList(vo);
    }

    private void addVoOnFailure(PurchaseReturnGoodsVO vo, RequestError error) {
        mGoodsList.add(0, vo);
        refreshList(vo);
    }

    /**
     * Recomputes totals, speaks the row's first provider name, redraws and scrolls to the row.
     */
    public void refreshList(PurchaseReturnGoodsVO vo) {
        setNumInfo();
        showAndSpeak(vo.getProviderList().get(0).getProviderName());
        mAdapter.notifyDataSetChanged();
        scrollToGoods(vo);
    }

    /**
     * Drops the row's provider id from mProviderList only when this is its last row. With two rows
     * for provider 7, deleting one keeps 7; deleting the second removes it.
     */
    public void deleteGoods(int position) {
        int providerId = mGoodsList.get(position).getProviderList().get(0).getProviderId();
        Integer existProviderId = StreamSupport.stream(mProviderList).filter(prodiderId -> prodiderId == providerId).findFirst().orElse(0);
        int index = mProviderList.indexOf(existProviderId);

        long num = StreamSupport.stream(mGoodsList).filter(purchaseGoodsVO -> purchaseGoodsVO.getProviderList().get(0).getProviderId() == existProviderId).count();
        if (num == 1 && existProviderId != 0) {
            mProviderList.remove(index);
        }

        mGoodsList.remove(position);
        mAdapter.notifyDataSetChanged();
        setNumInfo();
    }

    /**
     * Adds the spec id if absent, then keeps the list in ascending order.
     */
    public void distinctSpecId(PurchaseReturnGoodsVO value) {
        boolean bool = false;
        for (Integer it : onlySpecIdList) {
            if (value.getSpecId() == it) {
                bool = true;
            }
        }
        if (!bool) {
            onlySpecIdList.add(value.getSpecId());
        }
        Collections.sort(onlySpecIdList, (o1, o2) -> o1 - o2);
    }

    /**
     * The goods count is the number of distinct specs and the total is the sum of nums. Spec 1
     * with 3 and 2 plus spec 2 with 4 shows 2 goods and 9 pieces.
     */
    public void setNumInfo() {
        // rebuild the distinct spec list from the current goods
        onlySpecIdList.clear();
        for (PurchaseReturnGoodsVO vo : mGoodsList) {
            distinctSpecId(vo);
        }
        tvGoodsCount.setText(String.format(getStringRes(R.string.goods_amount_no_space), onlySpecIdList.size()));

        int totalNum = 0;
        for (int i = 0; i < mGoodsList.size(); i++) {
            totalNum += mGoodsList.get(i).getNum();
        }
        tvNumCount.setText(String.format(getStringRes(R.string.label_stock_out_num), totalNum));
    }

    /**
     * An empty list cannot be submitted. Confirm submits without creating a purchase, the
     * create-purchase button submits with one, and cancel does nothing.
     */
    public void subClick(String label) {
        if (mGoodsList.size() == 0) {
            showAndSpeak(getStringRes(R.string.label_none_goods));
            return;
        }
        mAlertDialog = new MultipleChoicesDialog(getActivity(), label, mIsCreatePurchase)
                .setOnButtonClickListener(new MultipleChoicesDialog.OnButtonClickListener() {

                    @Override
                    public void onConfirmClick() {
                        submitInfo("", false);
                    }

                    @Override
                    public void onCreatePurchaseClick() {
                        submitInfo("", true);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
        mAlertDialog.setOnDismissListener(a -> onSubClickDialogDismissed(a));
        mAlertDialog.show();
    }

    /**
     * forceReason is empty on the first try and holds the user's text on a retry after a
     * reservation error.
     */
    public void submitInfo(String forceReason, boolean createPurchase) {
        List<Map<String, Object>> goodMaps = new ArrayList<>();
        for (int i = 0; i < mGoodsList.size(); i++) {
            int num = mGoodsList.get(i).getNum();
            PurchaseReturnGoodsVO vo = mGoodsList.get(i);
            if (mStockOutNumControl) {
                if (num > vo.getStockOutNum()) {
                    showAndSpeak(getStringRes(R.string.toast_stockout_num_over_purchase_return_stockout));
                    return;
                }
            }
            //非货位模式
            if (!mByPositionMode) {
                vo.setPositionId(mStockoutPositionId);
                if (vo.getPositionId() <= 0) {
                    vo.setPositionNum(vo.getStockNum());
                }
            }
            //只添加需要传的货位
            if (mGoodsList.get(i).getNum() > 0 && mGoodsList.get(i).getNum() <= mGoodsList.get(i).getPositionNum()) {
                goodMaps.add(setGoodsMap(mGoodsList.get(i)));
            }
        }
        if (goodMaps.size() != mGoodsList.size()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.toast_goods_stock_num_error));
            return;
        }
        // Both flags are set on the shared order object before the request.
        mStockoutOrder.setPdaQuickStockout(true);
        mStockoutOrder.setCreatePurchase(createPurchase);
        LoadingDialog.setLoading(true);
        api().stockout()
                .quickCreatePurchaseReturnMultiple(mStockoutOrder, goodMaps, mProviderList, null, mSubmitAndCheck, forceReason)
                .done(value -> onSubmitSuccess(value))
                .fail(error -> onSubmitFailure(createPurchase, error));
    }

    /**
     * A provider id of 0 falls back to the first listed provider; the batch is always 0 and defect
     * comes from the fragment argument.
     */
    public Map<String, Object> setGoodsMap(PurchaseReturnGoodsVO vo) {
        Map<String, Object> map = new HashMap<>();
        map.put("spec_id", vo.getSpecId());
        map.put("num", vo.getNum());
        map.put("provider_id", vo.getProviderId() == 0 ? vo.getProviderList().get(0).getProviderId() : vo.getProviderId());
        map.put("batch_id", 0);
        map.put("position_id", vo.getPositionId());
        map.put("remark", vo.getRemark());
        map.put("defect", mIsDefect);
        return map;
    }

    /**
     * An empty list returns false so the container handles back; otherwise a full-width confirm
     * dialog is shown and true consumes the press.
     */
    @Override
    public boolean onBackPressed() {
        if (mGoodsList == null || mGoodsList.size() == 0) {
            return false;
        }
        mAlertDialog = new AlertDialog.Builder(getActivity())
                .setMessage(String.format(getStringRes(R.string.confirm_quit_without_save), mGoodsList.size()))
                .setPositiveButton(getStringRes(R.string.dialog_confirm), (dialog, which) -> onExitConfirmed(dialog, which))
                .setOnDismissListener(this::onBackDialogDismissed).create();
        mAlertDialog.show();
        if (mAlertDialog != null) {
            // The width is applied after show, once the dialog window exists.
            final WindowManager.LayoutParams params = mAlertDialog.getWindow().getAttributes();
            int width = getContext().getResources().getDisplayMetrics().widthPixels;
            params.width = width;
            params.gravity = Gravity.CENTER;
            mAlertDialog.getWindow().setAttributes(params);
        }
        return true;
    }

    private void onAlertDialogDismissed(DialogInterface dialog) {
        mAlertDialog = null;
    }

    private void onRemarkDialogDismissed(DialogInterface dialog) {
        mDialog = null;
        mAdapter.notifyDataSetChanged();
    }

    private void onBackDialogDismissed(DialogInterface dialog) {
        mAlertDialog = null;
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        FragmentContainerActivity activity = getContainer();
        if (activity != null) {
            activity.goBack();
        }
    }

    private void onSelectDialogDismissed(DialogInterface dialog) {
        mAlertDialog = null;
    }

    private void onSubClickDialogDismissed(DialogInterface dialog) {
        mAlertDialog = null;
    }


    /**
     * Records an operation entry through DCDBHelper, announces success and leaves the page.
     */
    private void onSubmitSuccess(Void value) {
        LoadingDialog.setLoading(false);
        DCDBHelper.getInstants(getContext(), mApp).addOp("487");
        showAndSpeak(getStringRes(R.string.purchase_stock_out_succ));
        FragmentContainerActivity activity = getContainer();
        if (activity != null) {
            activity.goBack();
        }
    }

    /**
     * A position reservation error opens an input prompt. Confirming resends with the entered text
     * as the reason and the same create-purchase flag. Any other error shows its detail in a
     * dialog that blocks scans until dismissed.
     */
    private void onSubmitFailure(boolean bool, RequestError error) {
        if ("position_reserve_error".equals(error.getMessage())) {
            CommonPromptDialog dialog = new CommonPromptDialog();
            dialog.show("强制占用",
                            error.getDetail(),
                            ResourceUtils.getString2(2131820937),
                            "强制占用",
                            ResourceUtils.getString2(R.string.dialog_cancel),
                            true,
                            false,
                            false,
                            true)
                    .done(args -> onSubmitPromptResult(bool, args));
        } else {
            mAlertDialog = new AlertDialog.Builder(getActivity())
                    .setMessage(error.getDetail())
                    .setPositiveButton(getStringRes(R.string.dialog_confirm), null)
                    .setOnDismissListener(dialog -> onAlertDialogDismissed(dialog)).create();
            mAlertDialog.show();
        }

    }

    /**
     * Resubmits only when the prompt's ensure flag is true; input_info carries the entered reason.
     */
    private void onSubmitPromptResult(boolean bool, Bundle args) {
        if (args != null && args.getBoolean("ensure")) {
            submitInfo(args.getString("input_info"), bool);
        }
    }
}
