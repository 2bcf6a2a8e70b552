/*
 * Lets an inspector add scanned goods to a basket. The scan receiver drives three steps: an
 * employee code sets the inspector, then a basket number is checked by the server, then goods
 * barcodes build a local list of spec ids and quantities. The menu's done action posts that list
 * for the chosen basket and resets to the basket step. The total shown is the goods already in the
 * basket plus the quantities in the list. Only changeView switches between the basket step and the
 * goods list, and it requires the options menu to exist.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_add_basket;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

/**
 * 补加商品
 */

@EFragment(R.layout.fragment_add_case_goods)
public class AddCaseGoodsFragment extends BaseGoodsFragment {
    private ABarcodeMultiProductDialog multiProductDialog;

    @App
    Erp3Application mApp;
    @ViewById(R.id.add_goods_list)
    ListView lvAddGoods;
    @ViewById(R.id.tv_empty_view)
    TextView tvEmptyView;
    @ViewById(R.id.tv_quality_inspector)
    ClearEditView edtQualityInspector;
    @ViewById(R.id.tv_case_info)
    ClearEditView edtCaseInfo;
    @ViewById(R.id.line_select_view)
    LinearLayout llSelectView;
    @ViewById(R.id.tv_goods_count)
    TextView tvGoodsCount;

    /**
     * -1 means no inspector is chosen; selectCase refuses to continue until this is zero or more.
     */
    private int mCurrentInspectorId = -1;
    private AddCaseGoodsAdapter mAdapter;
    private List<CaseGoodsInfo> mCaseGoodsList;
    /**
     * Record id of the confirmed basket, sent with every submitted row.
     */
    private int mCaseId;
    private Menu mMenu;
    /**
     * Number of goods already in the basket, added to the list's quantities when the total is
     * shown; it is zero for an empty basket.
     */
    private int mGoodsCount = 0;

    @AfterViews
    void onInitUI() {
        setTitle(getStringRes(R.string.quality_inspect_f_add_basket));
        setHasOptionsMenu(true);

        mCaseGoodsList = new ArrayList<>();
        // Reads the display mask setting, falling back to 18 when it is unset.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mAdapter = new AddCaseGoodsAdapter(mCaseGoodsList, getActivity(), mGoodsShowMask, this);
        lvAddGoods.setAdapter(mAdapter);
        lvAddGoods.setEmptyView(tvEmptyView);
        mAdapter.setShowImage(mApp.getBoolean("show_image", true));
        setAdapterListener();

        // When add_basket_scan is false, the logged-in user's name fills the inspector field and
        // id 0 marks an inspector as chosen, so the first scan goes to the basket step.
        if (!mApp.getBoolean("add_basket_scan", true)) {
            String userName = ErpServiceClient.getUname();
            mCurrentInspectorId = 0;
            edtQualityInspector.setText(userName);
        }
    }

    private void setAdapterListener() {
        // Keeps the row's quantity in step with its text. An empty field sets the quantity to
        // zero, and only a non-empty value recounts the total.
        mAdapter.setChangeListener((position, num) -> {
            CaseGoodsInfo info = mAdapter.getData().get(position);
            if (TextUtils.isEmpty(num)) {
                info.setNum(0);
            } else {
                info.setNum(Integer.parseInt(num));
                setGoodsCount();
            }
        });
        mAdapter.setDeleteItemListener(num -> setGoodsCount());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        mMenu = menu;
        // Item id 1 is the display-settings entry that onOptionsItemSelected checks for.
        MenuItem item = menu.add(0, 1, 0, getStringRes(R.string.goods_show_setting));
        item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        // Depends on mMenu being set just above. The screen starts on the basket step with the
        // done action hidden.
        changeView(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            GoodsShowSettingActivity_.intent(this).showImage(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        if (item.getItemId() == R.id.action_done) {
            submitInfo();
        }
        return true;
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        // Rereads both settings when the settings screen returns, and applies them only if the
        // adapter exists.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(mGoodsShowMask);
            mAdapter.setShowImage(mApp.getBoolean("show_image", true));
        }
    }

    /**
     * Registered only between resume and pause, so scans reach this screen only while it is in
     * front.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT",
            local = true,
            registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") final String barcode) {

        // Scans are ignored while a dialog is open, such as the multi-product picker.
        if (isDialogShown()) {
            return;
        }

        // An empty inspector field means the scan is treated as an employee code. The field and id
        // are set only when the server finds that employee.
        if (TextUtils.isEmpty(edtQualityInspector.getText())) {
            showNetworkRequestDialog(true);
            api().base().getEmployeeByNo(barcode).done(employee -> {
                showNetworkRequestDialog(false);
                if (employee == null) {
                    showAndSpeak(getStringRes(R.string.quality_inspect_f_no_such_operator));
                    return;
                }
                edtQualityInspector.setText(barcode);
                mCurrentInspectorId = employee.getEmployeeId();
            });
            return;
        }

        // While the basket step is showing, the scan is taken as a basket number and checked
        // immediately.
        if (llSelectView.getVisibility() == View.VISIBLE) {
            edtCaseInfo.setText(barcode);
            selectCase();
            return;
        }
        // A local match needs a row flagged one-to-one whose barcode matches, ignoring case. For
        // example, scanning such a barcode again raises that row's quantity from 1 to 2 without a
        // server call.
        CaseGoodsInfo goodsInfo = StreamSupport.stream(mCaseGoodsList).filter(caseGoodsInfo -> {
            return caseGoodsInfo.isOneToOneBarcode() && barcode.equalsIgnoreCase(caseGoodsInfo.getBarcode());
        }).findFirst().orElse(null);
        if (goodsInfo != null) {
            goodsInfo.setNum(goodsInfo.getNum() + 1);
            mAdapter.notifyDataSetChanged();
            setGoodsCount();
            return;
        }
        //  单品码扫码
        showNetworkRequestDialog(true);
        api().base().scanGoodsSpecs(barcode).done(list -> {
            showNetworkRequestDialog(false);
            if (list == null || list.size() == 0) {
                showAndSpeak(getStringRes(R.string.goods_f_error_goods));
                return;
            }

            // Several specs share this barcode, so the user picks one, and the picked spec id is
            // matched back against the returned list.
            if (list.size() > 1) {
                multiProductDialog = new ABarcodeMultiProductDialog(getContext(), this, mGoodsShowMask, mShowImage,
                        list, null);
                multiProductDialog.setOnClickListener(specId -> {
                    GoodsInfo info = StreamSupport.stream(list).filter(goodsInfo1 -> goodsInfo1.getSpecId() == specId).findFirst().orElse(null);
                    checkGoods(info, barcode);
                });
                multiProductDialog.show();
            } else {
                // A barcode that maps to exactly one spec is marked one-to-one, so later scans of
                // it hit the local match above.
                list.get(0).setOneToOneBarcode(true);
                checkGoods(list.get(0), barcode);
            }
        });
    }

    private void checkGoods(GoodsInfo info, String barcode) {
        // Rows are keyed by spec id. The same spec reached through a different barcode increments
        // the existing row, and that row keeps its first barcode.
        int specId = info.getSpecId();
        if (mCaseGoodsList.size() > 0) {
            CaseGoodsInfo caseGoodsInfo = StreamSupport.stream(mCaseGoodsList).filter(info1 -> info1.getSpecId() == specId)
                    .findAny().orElse(null);
            if (caseGoodsInfo != null) {
                caseGoodsInfo.setOneToOneBarcode(info.isOneToOneBarcode());
                caseGoodsInfo.setNum(caseGoodsInfo.getNum() + 1);
                mAdapter.notifyDataSetChanged();
                setGoodsCount();
                return;
            }
        }
        // A new row copies the spec's display fields, stores the scanned barcode for later local
        // matches and starts at a quantity of 1.
        CaseGoodsInfo goodsInfo = new CaseGoodsInfo();
        goodsInfo.setSpecId(specId);
        goodsInfo.setGoodsName(info.getGoodsName());
        goodsInfo.setSpecCode(info.getSpecCode());
        goodsInfo.setSpecNo(info.getSpecNo());
        goodsInfo.setShortName(info.getShortName());
        goodsInfo.setSpecName(info.getSpecName());
        goodsInfo.setGoodsNo(info.getGoodsNo());
        goodsInfo.setImgUrl(info.getImgUrl());
        goodsInfo.setBarcode(barcode);
        goodsInfo.setNum(1);
        goodsInfo.setOneToOneBarcode(info.isOneToOneBarcode());
        mCaseGoodsList.add(goodsInfo);
        mAdapter.notifyDataSetChanged();
        setGoodsCount();
    }

    @Click(R.id.now_done_button)
    public void selectCase() {

        // The field must be non-empty and the id non-negative. A name typed in by hand, with the
        // id still -1, fails this check.
        if (TextUtils.isEmpty(edtQualityInspector.getText()) || mCurrentInspectorId < 0) {
            showAndSpeak(getStringRes(R.string.quality_inspect_f_please_scan_operator_no));
            return;
        }

        if (TextUtils.isEmpty(edtCaseInfo.getText())) {
            showAndSpeak(getStringRes(R.string.quality_inspect_f_scan_basket_no));
            return;
        }
        hideKeyboard();

        showNetworkRequestDialog(true);
        api().shelve().getCaseInfoByCaseNo(mApp.getWarehouseId(), edtCaseInfo.getText().toString())
                .done(caseInfo -> {
                    showNetworkRequestDialog(false);
                    if (null != caseInfo) {
                        // A basket with use type 1 or a non-zero defect value is refused with a
                        // spoken message. A null result only closes the progress dialog.
                        if (caseInfo.getUseType() == 1) {
                            showAndSpeak(getStringRes(R.string.quality_inspect_f_can_not_scan_pick_put_back_basket));
                            return;
                        }
                        if (caseInfo.getDefect() != 0) {
                            showAndSpeak(getStringRes(R.string.goods_f_box_info_err));
                            return;
                        }
                        // A basket that already holds goods needs confirmation first; an empty
                        // basket goes straight to the goods list.
                        if (caseInfo.getGoodsNum() > 0) {
                            checkGoodsCount(caseInfo.getGoodsNum(), caseInfo.getRecId());
                        } else {
                            mCaseId = caseInfo.getRecId();
                            changeView(true);
                        }
                    }
                });
    }

    private void checkGoodsCount(int goodsCount, int caseId) {
        // The basket id and existing count are stored only on confirmation, so cancelling leaves
        // the basket step showing.
        alert(String.format(getStringRes(R.string.quality_inspect_f_goods_count_in_basket_please_confirm), goodsCount),
                true, confirmed -> {
                    if (confirmed) {
                        mCaseId = caseId;
                        mGoodsCount = goodsCount;
                        changeView(true);
                    }
                });
    }

    private void changeView(boolean isShow) {
        llSelectView.setVisibility(isShow ? View.GONE : View.VISIBLE);
        lvAddGoods.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvEmptyView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvGoodsCount.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // mMenu must already be set by onCreateOptionsMenu when this runs.
        mMenu.findItem(R.id.action_done).setVisible(isShow);
        setGoodsCount();
    }

    private void setGoodsCount() {
        // Example: a basket holding 5, plus list rows of 2 and 3, shows a total of 10.
        int count = mGoodsCount;
        for (CaseGoodsInfo caseGoodsInfo : mCaseGoodsList) {
            count += caseGoodsInfo.getNum();
        }
        tvGoodsCount.setText(String.format(getStringRes(R.string.quality_inspect_f_goods_total_count), count));
    }

    public void submitInfo() {
        // Each row becomes a map of case_id, spec_id and num; rows set to zero are sent as they
        // are.
        List<Map<String, Object>> goodsList = new ArrayList<>();
        for (int i = 0; i < mCaseGoodsList.size(); i++) {
            CaseGoodsInfo caseGoodsInfo = mCaseGoodsList.get(i);
            Map<String, Object> goodsInfo = new HashMap<>();
            goodsInfo.put("case_id", mCaseId);
            goodsInfo.put("spec_id", caseGoodsInfo.getSpecId());
            goodsInfo.put("num", caseGoodsInfo.getNum());
            goodsList.add(goodsInfo);
        }

        showNetworkRequestDialog(true);
        api().shelve().addCaseGoods(mCaseId, mCurrentInspectorId, 2, 0, goodsList)
                .done(aVoid -> {
                    showNetworkRequestDialog(false);
                    // On success, an operation record is logged locally, the list is emptied and
                    // the screen goes back to the basket step.
                    DCDBHelper.getInstants(getContext(), mApp).addOp("419");
                    showAndSpeak(getStringRes(R.string.add_success));
                    mAdapter.clear();
                    mAdapter.setData(new ArrayList<>());
                    // Points the field at the adapter's new list, so later scans add to the list
                    // the adapter shows.
                    mCaseGoodsList = mAdapter.getData();
                    mGoodsCount = 0;
                    changeView(false);
                });
    }

    @Override
    public boolean onBackPressed() {
        // When rows exist, the back press is consumed, and the rows are dropped only after the
        // user confirms.
        if (mCaseGoodsList.size() > 0) {
            alert(getStringRes(R.string.exit_query), true, confirmed -> {
                if (confirmed) {
                    mAdapter.clear();
                    mAdapter.setData(new ArrayList<>());
                    mCaseGoodsList = mAdapter.getData();
                    mGoodsCount = 0;
                    changeView(false);
                }
            });
            return true;
        }
        // On the basket step this returns false. On an empty goods step it clears the basket
        // state, returns to the basket step and returns true.
        if (llSelectView.getVisibility() == View.VISIBLE) {
            changeView(false);
            return false;
        }
        mAdapter.clear();
        mAdapter.setData(new ArrayList<>());
        mCaseGoodsList = mAdapter.getData();
        mGoodsCount = 0;
        changeView(false);
        return true;
    }
}
