/*
 * Runs a scan-driven quick purchase stock-in screen: barcode broadcasts add rows of purchase goods
 * or raise their counts, and the rows are then submitted as one stock-in order. A barcode first
 * tries a row already in the list; otherwise it is looked up on the server, and a result with scan
 * type 2 also records the barcode as a unique code, both in uniqueNoList and on its row. When no
 * provider is fixed, goods whose spec is not yet listed go through a provider choice dialog, and
 * with chooseEvery set every scan does. With operateType 1 and the check setting on, counts are
 * held to the purchase quantity. setNumInfo recomputes the bottom totals after each change, and
 * subClick builds the order header, the per-row details and a spec-to-unique-code map.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.api.dto.stockin.PurchaseReturnOrder;
import com.telvodor.erp3.api.dto.stockin.QuickPurchaseGoodsDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.DateTimePickDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.BatchSelectVmDialogActivity;
import com.telvodor.erp3.utils.DateUtils;
import com.telvodor.erp3.utils.Logger;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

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
 * 快捷采购入库Fragment
 */
@EFragment(R.layout.fragment_quick_purchase_stockin)
public class QuickPurchaseStockinFragment extends BaseGoodsFragment implements PurchaseStockinGoodsListAdapter.ChangeDateListener {
    /**
     * Prefix put in front of every Logger message written by this fragment.
     */
    public static final String TAG = "QuickPurchaseStockinFragment：";

    @App
    Erp3Application app;

    @ViewById(R.id.stockin_list)
    ListView mLvStockinList;
    @ViewById(R.id.empty_view)
    TextView mEmptyView;
    @ViewById(R.id.goods_count)
    TextView goodsCount;
    @ViewById(R.id.num_count)
    TextView numCount;

    /**
     * Sent as the warehouse on both the server scan lookup and the submitted order header.
     */
    @FragmentArg
    int stockinWarehouse; //入库仓库

    /**
     * A value of 1 turns on the purchase-quantity checks (zero purchase quantity is refused, and
     * counts are capped when isCheckNum is on). Values 0, 1 and 2 each pick a different operation
     * code that is logged after a successful submit.
     */
    @FragmentArg
    int operateType;
    /**
     * A value of 0 means no provider is fixed. New goods then need a provider choice, and subClick
     * takes the provider from each row instead of from this field.
     */
    @FragmentArg
    int providerId;
    @FragmentArg
    boolean chooseEvery;   //是否每个都选择供应商
    @FragmentArg
    boolean isDefect;       //是否是次品
    @FragmentArg
    String orderRemark;  //备注
    /**
     * Passed only to the server scan lookup.
     */
    @FragmentArg
    int mZoneId;

    /**
     * Every unique code scanned so far, across all rows. It rejects repeat scans and blocks the
     * direct-commit button. Entries are removed when their row is deleted or its count is cleared.
     */
    List<String> uniqueNoList = new ArrayList<>();
    /**
     * The rows on screen. The same list is handed to the adapter, and setNumInfo, deleteGoods and
     * subClick read it directly.
     */
    List<PurchaseGoodDetail> stockinGoodsList;
    boolean isCheckNum; // 入库数量不能能超过采购量

    int screenWidth;
    String timeStept;

    /**
     * Holds the provider dialog while it is open. Its dismiss listener sets this back to null.
     */
    AlertDialog mAlertDialog;
    PurchaseStockinGoodsListAdapter mAdapter;

    /**
     * The row waiting for a batch choice. setBatchInfo sets it, and the result for request 52
     * writes into it, so that result must come after a setBatchInfo call.
     */
    private PurchaseGoodDetail mCurrentGoods;

    /**
     * Builds the adapter from the display settings and wires its listeners. It also fixes
     * per-screen values: screenWidth is 80% of the display width, and timeStept is a random UUID.
     */
    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.stockin_f_stockin_quick_purchase));
        mGoodsShowMask = app.getInt("goods_info", 18);
        stockinGoodsList = new ArrayList<>();
        // The fourth argument is true for any operateType other than 0. The fragment itself is
        // passed as the date-change listener.
        mAdapter = new PurchaseStockinGoodsListAdapter(stockinGoodsList, mGoodsShowMask,
                app.getBoolean("show_image", true), operateType != 0, this);
        mAdapter.setBatchAndExpireDate(app.getBoolean("batch_key",false), app.getBoolean("expire_key",false));
        mLvStockinList.setAdapter(mAdapter);
        mAdapter.setChangeDateListener(this);
        mAdapter.setChangeBatchInfoListener(this::setBatchInfo);
        mLvStockinList.setEmptyView(mEmptyView);
        setAdapterListener();
        screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);

        TelephonyManager phoneMgr = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        //生成提交的订单号
        timeStept = UUID.randomUUID().toString();

        isCheckNum = app.getBooleanParsed("stockin_purchase_check_num", true);
        Logger.log(TAG + "入库数量不能能超过采购量 " + isCheckNum);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        // Item id 1 is the goods-display settings entry, matched by that literal id in
        // onOptionsItemSelected.
        MenuItem menuItem = menu.add(0, 1, 0, getStringRes(R.string.goods_f_goods_display));
        menuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    /**
     * Remembers the tapped row in mCurrentGoods and opens batch selection for that row's spec id,
     * using request code 52.
     */
    private void setBatchInfo(int index) {
        mCurrentGoods = stockinGoodsList.get(index);
        Intent intent = new Intent(getContext(), BatchSelectVmDialogActivity.class);
        intent.putExtra("specId",mCurrentGoods.getSpecId());
        startActivityForResult(intent,52);
    }

    @OnActivityResult(52)
    public void onAddGiftResult(int resultCode,
                                @OnActivityResult.Extra("batchNo") String batchNo,
                                @OnActivityResult.Extra("batchId") int batchId) {
        // A cancelled batch choice leaves the row's batch fields as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        mCurrentGoods.setBatchId(batchId);
        mCurrentGoods.setBatchNo(batchNo);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Handles a typed count for a row. An empty entry clears the row's unique codes from both the
     * row and uniqueNoList, then counts as 0. Under the purchase check, an entry above the
     * purchase quantity is replaced by that quantity. For example, with purchase 5, typing 8
     * stores 5 and announces the limit.
     */
    public void setAdapterListener() {
        mAdapter.setModifyListener((index, result) -> {
            if (TextUtils.isEmpty(result)) {
                for (String s : stockinGoodsList.get(index).getGoodsUniqueList()) {
                    uniqueNoList.remove(s);
                }
                stockinGoodsList.get(index).getGoodsUniqueList().clear();
                result = "0";
            }
            // The cap path refreshes the adapter because the stored value differs from what was
            // typed. The normal path only updates the totals.
            if (operateType == 1 && isCheckNum) {
                if (Integer.parseInt(result) > stockinGoodsList.get(index).getNum()) {
                    showAndSpeak(getStringRes(R.string.stockin_f_cannot_bigger_than_purchase_order));
                    stockinGoodsList.get(index).setStockinNum(stockinGoodsList.get(index).getNum());
                    mAdapter.notifyDataSetChanged();
                    setNumInfo();
                    return;
                }
            }
            stockinGoodsList.get(index).setStockinNum(Integer.parseInt(result));
            setNumInfo();
        });
    }

    /**
     * Runs when the display settings screen returns, whatever its result code. It re-reads the
     * mask, image flag and batch/expiry flags and pushes them into the adapter.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = app.getInt("goods_info", 18);
        if (mAdapter != null) {
            mAdapter.setBatchAndExpireDate(app.getBoolean("batch_key",false), app.getBoolean("expire_key",false));
            mAdapter.setShowImage(app.getBoolean("show_image", true));
            mAdapter.setGoodsShowMask(mGoodsShowMask);
        }
    }

    /**
     * action_done opens the submit dialog, and id 1 opens the display settings for a result. The
     * method always returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            showSubmitDialog();
        }
        if (item.getItemId() == 1) {
            GoodsShowSettingActivity_.intent(this).
                    showImage(true).showBatchExpire(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        return false;
    }


    /**
     * Submitting is skipped while a network request is pending, while a dialog is already shown,
     * or when there are no rows.
     */
    public void showSubmitDialog() {
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage(getStringRes(R.string.net_busying));
            return;
        }

        if (isDialogShown()) {
            return;
        }

        if (stockinGoodsList.size() == 0) {
            return;
        }

        // The positive button submits with verify type 1, and the negative button submits with
        // verify type 2.
        alert(builder -> {
            return builder.setMessage(getStringRes(R.string.stockin_f_ask_commit_stockin_order))
                    .setPositiveButton(getStringRes(R.string.stockin_f_commit_stockin_order), (dialog, which) -> {
                        // When any unique code has been scanned, the direct commit is refused and
                        // only the examine path (type 2) can submit.
                        if (uniqueNoList != null && uniqueNoList.size() > 0) {
                            showAndSpeak(getStringRes(R.string.stockin_f_strong_code_commit_examine));
                            return;
                        }
                        subClick(1);
                    })
                    .setNegativeButton(getStringRes(R.string.stockin_f_commit_examine), (dialog, which) -> subClick(2))
                    .show();
        });
    }

    /**
     * 扫描收货
     *
     * @param barcode 扫描的内容
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    public void addStockinGoods(@Receiver.Extra("value") String barcode) {
        // Scans arriving during a pending request are dropped with a spoken notice, not queued.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getStringRes(R.string.net_busy));
            return;
        }

        // With no fixed provider and chooseEvery set, scanBarcode handles the scan instead, and
        // the local barcode match below is skipped.
        if (providerId == 0 && chooseEvery) {
            scanBarcode(barcode);
            return;
        }

        // A case-insensitive barcode match against the listed rows raises the count without a
        // server call. No unique code is recorded on this path.
        PurchaseGoodDetail goodsItem = StreamSupport.stream(mAdapter.getData())
                .filter(data -> barcode.equalsIgnoreCase(data.getBarcode()))
                .findFirst().orElse(null);

        if (goodsItem != null) {
            Logger.log(TAG + "本地条码匹配成功：" + barcode);
            // 判断入库数量是否超过采购数量
            if (operateType == 1 && isCheckNum) {
                // For example, with purchase quantity 3, a row at 3 is refused and a row at 2 goes
                // up to 3.
                if (goodsItem.getStockinNum() >= goodsItem.getNum()) {
                    showAndSpeak(getStringRes(R.string.stockin_f_cannot_bigger_than_purchase_order));
                    return;
                }
            }
            goodsItem.setStockinNum(goodsItem.getStockinNum() + 1);
            mAdapter.notifyDataSetChanged();
            refreshList(goodsItem);
            setNumInfo();
            return;
        }


        showNetworkRequestDialog(true);
        // The server result becomes a candidate row. It is matched to existing rows by spec id,
        // not by barcode.
        api().stockin().scanGoodsForPurchase(stockinWarehouse, providerId, barcode, false, mZoneId).done(data -> {
            String strongCode = barcode;
            showNetworkRequestDialog(false);
            // A result with snType 1 is refused before any list change.
            if (data.getSnType() == 1) {
                showAndSpeak(getStringRes(R.string.goods_f_strong_sn_disable_notify));
                return;
            }

            // Scan type 2 means the scanned barcode is kept as a unique code, and a code already
            // in uniqueNoList is refused. Any other type clears strongCode, so nothing is
            // recorded.
            if (data.getScanType() == 2) {
                if (uniqueNoList.indexOf(strongCode) >= 0) {
                    showAndSpeak(getStringRes(R.string.scan_f_scan_repeat));
                    return;
                }
            } else {
                strongCode = null;
            }

            final int specId = data.getSpecId();
            // 筛选重复商品
            PurchaseGoodDetail goods = StreamSupport.stream(mAdapter.getData()).filter(value -> value.getSpecId() == specId)
                    .findFirst().orElse(null);

            if (goods == null) {            //货品不存在
                // With no fixed provider, a spec not yet listed goes to provider selection, which
                // adds the row and records the unique code itself.
                if (providerId == 0) { //未指定供应商时选择供应商
                    selectProvider(data, strongCode);
                    return;
                }

                if (operateType == 1) {
                    if (data.getNum() == 0) {  //采购数量为0，则不能收货
                        showAndSpeak(getStringRes(R.string.stockin_f_no_match_purchase_order));
                        return;
                    }
                }

                Logger.log(TAG + "添加新货品：" + data.getBarcode());
                // A new row starts at a count of 1. The server object itself is added to the
                // adapter data.
                data.setStockinNum(1);
                mAdapter.getData().add(data);
                refreshList(data);
            } else {                        //货品存在
                // 判断入库数量是否超过采购数量
                if (operateType == 1 && isCheckNum) {
                    if (goods.getStockinNum() >= goods.getNum()) {
                        showAndSpeak(getStringRes(R.string.stockin_f_cannot_bigger_than_purchase_order));
                        return;
                    }
                }
                goods.setStockinNum(goods.getStockinNum() + 1);
                // Reassigning data makes the unique code below attach to the existing row rather
                // than to the discarded server object.
                data = goods;
            }

            // The code is added to both lists together, so deleteGoods and the count-clearing path
            // can remove it from uniqueNoList again.
            if (strongCode != null) {
                uniqueNoList.add(strongCode);
                data.getGoodsUniqueList().add(strongCode);
            }

            mAdapter.notifyDataSetChanged();
            setNumInfo();
        });
    }

    /**
     * Does the same server lookup and unique-code check as addStockinGoods, but without the local
     * barcode match.
     */
    private void scanBarcode(String barcode) {
        showNetworkRequestDialog(true);
        api().stockin().scanGoodsForPurchase(stockinWarehouse, providerId, barcode, false, mZoneId).done(data -> {
            String strongCode = barcode;
            showNetworkRequestDialog(false);
            if (data.getSnType() == 1) {
                showAndSpeak(getStringRes(R.string.goods_f_strong_sn_disable_notify));
                return;
            }

            if (data.getScanType() == 2) {
                if (uniqueNoList.indexOf(strongCode) >= 0) {
                    showAndSpeak(getStringRes(R.string.scan_f_scan_repeat));
                    return;
                }
            } else {
                strongCode = null;
            }

            // The only caller enters with chooseEvery true, so each scan here goes through
            // provider selection. As a result, one spec can appear in several rows, one per chosen
            // provider.
            if (chooseEvery) {
                selectProvider(data, strongCode);
                return;
            }

            final int specId = data.getSpecId();
            // 筛选重复商品
            PurchaseGoodDetail goods = StreamSupport.stream(mAdapter.getData()).filter(value -> value.getSpecId() == specId)
                    .findFirst().orElse(null);

            if (goods == null) {            //货品不存在
                if (providerId == 0) { //未指定供应商时选择供应商
                    selectProvider(data, strongCode);
                    return;
                }

                if (operateType == 1) {
                    if (data.getNum() == 0) {  //采购数量为0，则不能收货
                        showAndSpeak(getStringRes(R.string.stockin_f_no_match_purchase_order));
                        return;
                    }
                }

                data.setStockinNum(1);
                mAdapter.getData().add(data);
                refreshList(data);
            } else {                        //货品存在
                // 判断入库数量是否超过采购数量
                if (operateType == 1 && isCheckNum) {
                    if (goods.getStockinNum() >= goods.getNum()) {
                        showAndSpeak(getStringRes(R.string.stockin_f_stockin_num_bigger_than_order_include));
                        return;
                    }
                }
                goods.setStockinNum(goods.getStockinNum() + 1);
                data = goods;
            }

            if (strongCode != null) {
                uniqueNoList.add(strongCode);
                data.getGoodsUniqueList().add(strongCode);
            }

            mAdapter.notifyDataSetChanged();
            setNumInfo();
        });
    }


    /**
     * A good with no providers is refused with a spoken notice. Otherwise the choice dialog
     * handles the rest.
     */
    private void selectProvider(PurchaseGoodDetail goodsDetail, String strongCode) {
        if (goodsDetail.getProviderList() == null || goodsDetail.getProviderList().size() == 0) {
            showAndSpeak(getStringRes(R.string.goods_f_no_supplier));
            return;
        } else if (goodsDetail.getProviderList().size() > 0) {
            //供应商不为空
            showSelectDialog(goodsDetail, strongCode);
            return;
        }

        // 判断是设置了每个商品选择供应商
        if (chooseEvery) {
            // 判断是否添加过商品
            PurchaseGoodDetail goods = StreamSupport.stream(mAdapter.getData())
                    .filter(value -> goodsDetail.getSpecId() == value.getSpecId()
                            && goodsDetail.getProviderList().get(0).getProviderId() == value.getProviderId()).findFirst().orElse(null);
            if (goods != null) {
                // 判断入库数量是否超过采购数量
                if (operateType == 1 && isCheckNum) {
                    if (goodsDetail.getStockinNum() >= goodsDetail.getNum()) {
                        showAndSpeak(getStringRes(R.string.stockin_f_cannot_bigger_than_purchase_order));
                        return;
                    }
                }
                goods.setStockinNum(goods.getStockinNum() + 1);
                mAdapter.notifyDataSetChanged();
                setNumInfo();
                return;
            }
        }

        if (operateType == 1) {
            if (goodsDetail.getNum() == 0) { //采购数量为0
                showAndSpeak(getStringRes(R.string.stockin_f_no_purchase_order));
                return;
            }
        }

        goodsDetail.setStockinNum(1);
        goodsDetail.setProviderId(goodsDetail.getProviderList().get(0).getProviderId());
        goodsDetail.setProviderGoodsNo(goodsDetail.getProviderList().get(0).getProviderGoodsNo());
        if (strongCode != null) {
            uniqueNoList.add(strongCode);
            goodsDetail.getGoodsUniqueList().add(strongCode);
        }
        mAdapter.getData().add(goodsDetail);
        refreshList(goodsDetail);
        setNumInfo();
    }

    /**
     * A long press asks for confirmation and then deletes the row. Positions past the end of the
     * list are ignored.
     */
    @ItemLongClick(R.id.stockin_list)
    public void changeStockinNum(final int position) {
        if (position >= stockinGoodsList.size()) return;
        alert(builder -> builder.setMessage(getStringRes(R.string.goods_f_confirm_delete_this_goods))
                .setPositiveButton(getStringRes(R.string.confirm), (dialog, which) -> deleteGoods(position))
                .setNegativeButton(getStringRes(R.string.cancel), null)
                .show());
    }


    /**
     * Lists the good's providers in a simple list. Picking one either raises the row already held
     * for the same spec and provider, or copies that provider's goods number, id and purchase
     * quantity onto the scanned good and adds it as a new row at a count of 1.
     */
    private void showSelectDialog(final PurchaseGoodDetail goodsDetail, String strongCode) {
        mAlertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getStringRes(R.string.goods_f_select_supplier))
                .setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, goodsDetail.getProviderList()),
                        (dialog, which) -> {
                            Logger.log(TAG + "选择供应商id：" + goodsDetail.getProviderList().get(which).getProviderId());
                            PurchaseGoodDetail goods = StreamSupport.stream(mAdapter.getData())
                                    .filter(value -> goodsDetail.getSpecId() == value.getSpecId()
                                            && goodsDetail.getProviderList().get(which).getProviderId() == value.getProviderId()).findFirst().orElse(null);
                            if (goods != null) {
                                // 判断入库数量是否超过采购数量
                                if (operateType == 1 && isCheckNum) {
                                    if (goods.getStockinNum() >= goods.getNum()) {
                                        showAndSpeak(getStringRes(R.string.stockin_f_cannot_bigger_than_purchase_order));
                                        return;
                                    }
                                }
                                goods.setStockinNum(goods.getStockinNum() + 1);
                                mAdapter.notifyDataSetChanged();
                                refreshList(goods);
                                setNumInfo();
                                return;
                            }

                            ProviderInfo providerInfo = goodsDetail.getProviderList().get(which);
                            goodsDetail.setProviderGoodsNo(providerInfo.getProviderGoodsNo());
                            goodsDetail.setProviderId(providerInfo.getProviderId());
                            // The purchase quantity comes from the chosen provider, so the zero
                            // check below applies per provider.
                            goodsDetail.setNum(providerInfo.getNum());
                            if (operateType == 1) {
                                if (goodsDetail.getNum() == 0) {
                                    showAndSpeak("无对应采购单。");
                                    return;
                                }
                            }

                            if (strongCode != null) {
                                uniqueNoList.add(strongCode);
                                goodsDetail.getGoodsUniqueList().add(strongCode);
                            }
                            goodsDetail.setStockinNum(1);
                            Logger.log(TAG + "添加新货品：" + goodsDetail.getBarcode());
                            mAdapter.getData().add(goodsDetail);
                            refreshList(goodsDetail);
                            setNumInfo();
                        })
                .setOnDismissListener(v -> mAlertDialog = null)
                .create();
        mAlertDialog.show();
    }

    /**
     * Unique codes are released from uniqueNoList before the row is removed, so they can be
     * scanned again. The row's list-view check state is cleared too.
     */
    public void deleteGoods(int position) {
        for (String unique : stockinGoodsList.get(position).getGoodsUniqueList()) {
            uniqueNoList.remove(unique);
        }

        Logger.log(TAG + "删除货品下标：" + position);
        stockinGoodsList.remove(position);
        mLvStockinList.setItemChecked(position, false);
        mAdapter.notifyDataSetChanged();
        setNumInfo();
    }

    /**
     * Shows the row count and the sum of stockinNum over all rows. For example, rows at 2 and 3
     * show 2 kinds and a total of 5.
     */
    public void setNumInfo() {
        goodsCount.setText(String.format(getStringRes(R.string.goods_f_kind_text), stockinGoodsList.size()));
        int totalNum = 0;
        for (int i = 0; i < stockinGoodsList.size(); i++) {
            totalNum += stockinGoodsList.get(i).getStockinNum();
        }
        numCount.setText(String.format(getStringRes(R.string.goods_f_total_num_text), totalNum));
    }

    /**
     * Used for a plain GoodsInfo argument. Calls that pass a PurchaseGoodDetail resolve to the
     * more specific overload further down.
     */
    public void refreshList(GoodsInfo goodsInfo) {
        setNumInfo();
        scrollToGoods(goodsInfo);
    }

    /**
     * This version also marks the row as checked before scrolling to it.
     */
    public void scrollToGoods(GoodsInfo goodsInfo) {
        int index = mAdapter.getData().indexOf(goodsInfo);
        mAdapter.notifyDataSetChanged();
        mLvStockinList.setItemChecked(index, true);
        mLvStockinList.smoothScrollToPosition(index);
    }


    /**
     * The verify type comes from the submit dialog: 1 for commit and 2 for commit-examine. The
     * header carries the fragment arguments and the current user id as purchaser.
     */
    public void subClick(int verifyType) {
        PurchaseReturnOrder returnOrder = new PurchaseReturnOrder();
        returnOrder.setWarehouseId(stockinWarehouse);
        returnOrder.setProviderId(providerId);
        returnOrder.setRemark(orderRemark);
        returnOrder.setPurchaserId(ErpServiceClient.getUid());

        //收货记录明细
        List<QuickPurchaseGoodsDetail> goodsDetailList = new ArrayList<>();
        for (PurchaseGoodDetail goods : stockinGoodsList) {
            QuickPurchaseGoodsDetail goodsDetail = new QuickPurchaseGoodsDetail();
            goodsDetail.setSpecId(goods.getSpecId());
            goodsDetail.setNum(goods.getStockinNum());
            // A fixed provider applies to every row. Otherwise each row sends the provider chosen
            // for it.
            goodsDetail.setProviderId(providerId == 0 ? goods.getProviderId() : providerId);
            goodsDetail.setDefect(isDefect);
            // 如果时间为0000-00-00说明没有设置时间
            goodsDetail.setExpireDate("0000-00-00".equals(goods.getExpireDate()) ? null : goods.getExpireDate());
            goodsDetail.setBatchId(goods.getBatchId());
            goodsDetailList.add(goodsDetail);
        }

        //整合商品唯一码
        Map<Integer, List<String>> uniqueNoMap = new HashMap<>();
        // Unique codes are grouped by spec id. Rows of the same spec under different providers
        // merge into one list. Rows with no codes, or whose first entry is null, are skipped.
        for (GoodsInfo goodsInfo : mAdapter.getData()) {
            PurchaseGoodDetail goodsDetail = (PurchaseGoodDetail) goodsInfo;
            if (goodsDetail.getGoodsUniqueList() == null
                    || goodsDetail.getGoodsUniqueList().size() <= 0
                    || goodsDetail.getGoodsUniqueList().get(0) == null) continue;
            List<String> specCodes = uniqueNoMap.get(goodsDetail.getSpecId());
            if (specCodes == null) {
                specCodes = new ArrayList<>();
                uniqueNoMap.put(goodsDetail.getSpecId(), specCodes);
            }
            specCodes.addAll(goodsDetail.getGoodsUniqueList());
        }

        // When no row has codes, null is sent instead of an empty map.
        if (uniqueNoMap.size() == 0) {
            uniqueNoMap = null;
        }

        showNetworkRequestDialog(true);
        api().stockin().smartCreate(returnOrder, goodsDetailList, uniqueNoMap, operateType, verifyType, timeStept).done(aVoid -> {
            showNetworkRequestDialog(false);
            showAndSpeak(getStringRes(R.string.submit_success));
            // Each of operateType 0, 1 and 2 logs its own operation code. Other values log
            // nothing, and the screen still closes.
            switch (operateType) {
                case 0:
                    DCDBHelper.getInstants(getContext(), app).addOp("669");
                    break;
                case 1:
                    DCDBHelper.getInstants(getContext(), app).addOp("670");
                    break;
                case 2:
                    DCDBHelper.getInstants(getContext(), app).addOp("671");
                    break;
            }
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.popupFragment();
            }
        }).fail(e -> {
            // A failure whose message equals the duplicate-submit text is treated as success: the
            // screen announces it and closes.
            if ("重复提交".equals(e.getMessage())) {
                showAndSpeak(getStringRes(R.string.submit_success));
                FragmentContainerActivity container = getContainer();
                if (container != null) {
                    container.popupFragment();
                }
            }
        });

    }


    /**
     * Returning true consumes back while rows exist and asks before leaving. An empty list lets
     * the container handle back normally.
     */
    @Override
    public boolean onBackPressed() {
        if (stockinGoodsList.size() != 0) {
            alert(builder -> {
                return builder.setMessage(String.format(getStringRes(R.string.stock_out_f_ask_about_exit),
                        stockinGoodsList.size()))
                        .setPositiveButton(getStringRes(R.string.confirm), (dialog, which) -> {
                            FragmentContainerActivity container = getContainer();
                            if (container != null) {
                                container.popupFragment();
                            }
                        })
                        .setNegativeButton(getStringRes(R.string.cancel), null)
                        .show();
            });
            return true;
        }
        return false;
    }


    DateTimePickDialog dateTimePicKDialog;

    @Override
    public void changeDate(int position, int type) {
        // type: 0：生产日期，其他：过期时间
        showDateDialog(position, type);
    }

    /**
     * 选择时间
     */
    private void showDateDialog(int position, int type) {
        // Opening a second picker while one is showing is ignored.
        if (dateTimePicKDialog != null && dateTimePicKDialog.isShowing()) {
            return;
        }
        // The picker starts from the row's production date when type is 0, and from its expiry
        // date otherwise.
        dateTimePicKDialog = new DateTimePickDialog(getActivity(),
                type == 0 ? stockinGoodsList.get(position).getProduceDate() : stockinGoodsList.get(position).getExpireDate());
        dateTimePicKDialog.dateTimePicKDialog();
        dateTimePicKDialog.setOnDateListener(data -> {
            changeDateInfo(data, stockinGoodsList.get(position), type);
        });
    }

    /**
     * 设置时间
     *
     * @param curdata   选择的时间
     * @param goodsInfo 货品
     * @param type      0：生产日期，其他：过期时间
     */
    public void changeDateInfo(String curdata, PurchaseGoodDetail goodsInfo, int type) {
        // Two regexes from string resources rewrite the picked text into a dash-separated date.
        // Setting either date recomputes the other through DateUtils.dataCom with the row's
        // validity days. The last argument is true when expiry is derived from production and
        // false the other way.
        String datestr = curdata.replaceAll(getStringRes(R.string.datetime_change_regex_year_month), "-").
                replaceAll(getStringRes(R.string.datetime_change_regex_year_month_day), "");

        int validDays = goodsInfo.getValidityDays();
        if (type == 0) {
            goodsInfo.setProduceDate(datestr); //生产日期
            goodsInfo.setExpireDate(DateUtils.dataCom(datestr, validDays, true));
        } else {
            goodsInfo.setExpireDate(datestr);
            goodsInfo.setProduceDate(DateUtils.dataCom(datestr, validDays, false));
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Chosen for every PurchaseGoodDetail argument in this class. It refreshes the adapter and
     * scrolls only when the row is non-null, and it does not update the totals itself.
     */
    public void refreshList(PurchaseGoodDetail purchaseGoodDetail) {
        mAdapter.notifyDataSetChanged();
        if (purchaseGoodDetail != null) {
            scrollToGoods(purchaseGoodDetail);
        }
    }

    /**
     * Unlike the GoodsInfo version, this only scrolls. It neither refreshes the adapter nor marks
     * the row as checked.
     */
    public void scrollToGoods(PurchaseGoodDetail purchaseGoodDetail) {
        int index = mAdapter.getData().indexOf(purchaseGoodDetail);
        mLvStockinList.smoothScrollToPosition(index);
    }

}
