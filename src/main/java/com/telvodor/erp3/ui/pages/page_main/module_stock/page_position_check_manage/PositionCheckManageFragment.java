/*
 * Loads the goods awaiting position checks for the current warehouse, filtered by a type chosen in
 * a spinner and an optional min/max stock-number range. The user then picks rows by tapping, by
 * select-all or by scanning a barcode. Each successful load replaces the shared
 * checkManageGoodsList and creates a new adapter over it, sorted by spec id. Tap, select-all and
 * scan handlers all mark rows in that list. goToCheck collects the checked rows, removes repeats
 * of the same spec and defect state, and opens a detail fragment with them as JSON plus the
 * spinner index as the check type.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_position_check_management)
public class PositionCheckManageFragment extends BaseGoodsFragment {
    private ABarcodeMultiProductDialog multiProductDialog;
    @App
    Erp3Application app;

    @ViewById(R.id.rl_filer)
    RelativeLayout rlFilter;
    @ViewById(R.id.ll_search_condition)
    LinearLayout llSearchCondition;
    @ViewById(R.id.tv_kind_name)
    TextView tvKindName;
    @ViewById(R.id.sp_select_type)
    Spinner mSpSelectType;
    @ViewById(R.id.edt_min)
    ClearEditView edtMin;
    @ViewById(R.id.edt_max)
    ClearEditView edtMax;
    @ViewById(R.id.check_goods_list)
    ListView mLvCheckGoodsList;
    @ViewById(R.id.select_all)
    Button mBtSelectAll;
    private List<String> typeList;
    PositionCheckManageAdapter mAdapter;

    List<PositionCheckGoodsDetail> checkManageGoodsList;

    @AfterViews
    public void onInitUi() {
        //有菜单
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.position_check_f_title));
        mBtSelectAll.setText(getStringRes(R.string.select_all));
        // The display mask comes from app settings, with 18 used when none is stored.
        mGoodsShowMask = app.getInt("goods_info", 18);
        checkManageGoodsList = new ArrayList<>();
        typeList = new ArrayList<>();
        // The index of each entry is sent to the server as the query type and is matched by the
        // switch in getCheckGoodsList: 0 and 1 share one empty-result message, and 2 has its own.
        typeList.add(0, getStringRes(R.string.position_check_f_inventory_loss));
        typeList.add(1, getStringRes(R.string.position_check_f_inspect_inventory_loss));
        typeList.add(2, getStringRes(R.string.pickby_order_f_goods_lack));
        mSpSelectType.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, typeList));
        getCheckGoodsList();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(0, 1, 0, getStringRes(R.string.goods_f_goods_display)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item id 1 matches the menu entry added above. Request code 18 has to match
        // @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING).
        if (item.getItemId() == 1) {
            GoodsShowSettingActivity_.intent(this)
                    .showImage(true)
                    .showBatchExpire(true)
                    .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        // Every item is reported as handled, including ids other than 1.
        return true;
    }

    @ItemSelect(R.id.sp_select_type)
    public void onItemSelect(boolean selected, int position) {
        // Any spinner change reloads the list right away, using the current min/max fields.
        getCheckGoodsList();
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // A scan is ignored while a network call is pending or a dialog is shown, so overlapping
        // requests and dialogs cannot start.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getStringRes(R.string.net_busying));
            return;
        }

        if (isDialogShown()) {
            return;
        }
        if (checkManageGoodsList.size() == 0) {
            return;
        }
        // A row matches locally only if it is flagged as a one-to-one barcode and its barcode
        // equals the scan, ignoring case; otherwise the server is asked.
        PositionCheckGoodsDetail info = StreamSupport.stream(checkManageGoodsList)
                .filter(checkGoodsList -> checkGoodsList.isOneToOneBarcode() && barcode.equalsIgnoreCase(checkGoodsList.getBarcode()))
                .findAny().orElse(null);
        if (info != null) {
            // All rows with the matched spec id are checked, not only the found one, so every
            // position of that spec goes to the check together.
            for (PositionCheckGoodsDetail temp : checkManageGoodsList) {
                if (temp.getSpecId() == info.getSpecId()) {
                    temp.setChecked(true);
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            // A successful scan moves straight on to the check with everything checked so far,
            // including rows the user ticked earlier.
            goToCheck();
        } else {
            selectGoods(barcode);
        }
    }

    private void selectGoods(String barcode) {
        showNetworkRequestDialog(true);
        // Resolves the barcode on the server. No result is reported as an error, one result is
        // used directly, and several results open a chooser.
        api().base().scanGoodsSpecs(barcode)
                .done(goodsInfos -> {
                    showNetworkRequestDialog(false);
                    if (goodsInfos == null || goodsInfos.size() == 0) {
                        showAndSpeak(getStringRes(R.string.goods_f_error_goods));
                        return;
                    }
                    if (goodsInfos.size() > 1) {
                        multiProductDialog = new ABarcodeMultiProductDialog(getContext(), PositionCheckManageFragment.this,
                                mGoodsShowMask, Erp3Application.getInstance().getBoolean("show_image", true), goodsInfos, null);
                        // The chooser returns a spec id, which is mapped back to the server result
                        // with that id before checking.
                        multiProductDialog.setOnClickListener(specId -> {
                            GoodsInfo info = StreamSupport.stream(goodsInfos).filter(gi -> {
                                return gi.getSpecId() == specId;
                            }).findFirst().orElse(null);
                            checkGoods(info);
                        });
                        multiProductDialog.show();
                    } else {
                        // A barcode that resolves to a single spec is marked one-to-one;
                        // checkGoods copies this onto the list row so later scans of it match
                        // locally.
                        goodsInfos.get(0).setOneToOneBarcode(true);
                        checkGoods(goodsInfos.get(0));
                    }
                });
    }

    private void checkGoods(GoodsInfo info) {
        int specId = info.getSpecId();
        // Only the first row found gets the one-to-one flag, but the loop below checks every row
        // with that spec id.
        PositionCheckGoodsDetail goods = StreamSupport.stream(checkManageGoodsList)
                .filter(goodsInfo -> goodsInfo.getSpecId() == specId)
                .findAny().orElse(null);
        if (goods != null) {
            goods.setOneToOneBarcode(info.isOneToOneBarcode());
            for (PositionCheckGoodsDetail temp : checkManageGoodsList) {
                if (temp.getSpecId() == goods.getSpecId()) {
                    temp.setChecked(true);
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            goToCheck();
        } else {
            // The scanned goods exist but are not in the current list, so nothing is checked.
            showAndSpeak(getStringRes(R.string.goods_f_error_goods));
            return;
        }
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        // Rereads all display settings after the settings screen returns. setGoodsShowMask is
        // called last because it is the only call here that refreshes the list.
        mGoodsShowMask = app.getInt("goods_info", 18);
        if (mAdapter != null) {
            mAdapter.setShowImg(app.getBoolean("show_image", true));
            mAdapter.showBatchAndExpire(app.getBoolean("batch_key", true), app.getBoolean("expire_key", true));
            mAdapter.setGoodsShowMask(mGoodsShowMask);
        }
    }

    private void getCheckGoodsList() {
        Map<String, String> paramMap = new HashMap<>();
        // An invalid range stops the load before any request; getNumLimit has already announced
        // the reason.
        if (!getNumLimit(paramMap)) {
            return;
        }
        showNetworkRequestDialog(true);
        // left_num and right_num are empty strings when a bound is not set.
        api().stock().queryTopQcResult(app.getWarehouseId(), app.getBoolean("position_check_sort", true), mSpSelectType.getSelectedItemPosition(), paramMap.get("left_num"), paramMap.get("right_num"))
                .done(checkManageGoodsList -> {
                    showNetworkRequestDialog(false);
                    if (checkManageGoodsList != null && checkManageGoodsList.size() != 0) {
                        PositionCheckManageFragment.this.checkManageGoodsList = checkManageGoodsList;
                        // Sorting by spec id keeps rows of the same spec next to each other in the
                        // list.
                        Collections.sort(PositionCheckManageFragment.this.checkManageGoodsList, (o1, o2) -> o1.getSpecId() - o2.getSpecId());
                        mAdapter = new PositionCheckManageAdapter(PositionCheckManageFragment.this.checkManageGoodsList, mGoodsShowMask, this);
                        mAdapter.setListener((position, specId) -> {
                            // The adapter has already toggled the tapped row, so its flag is the
                            // new state copied to every row with the same spec id; for example,
                            // tapping one of two rows of a spec checks both.
                            boolean flag = PositionCheckManageFragment.this.checkManageGoodsList.get(position).isChecked();
                            for (int i = 0; i < PositionCheckManageFragment.this.checkManageGoodsList.size(); i++) {
                                if (PositionCheckManageFragment.this.checkManageGoodsList.get(i).getSpecId() == specId) {
                                    PositionCheckManageFragment.this.checkManageGoodsList.get(i).setChecked(flag);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                            // Keeps the select-all label in step with manual taps.
                            refreshSelectAllStatus();
                        });
                        mAdapter.setShowImg(app.getBoolean("show_image", true));
                        mAdapter.showBatchAndExpire(app.getBoolean("batch_key", true), app.getBoolean("expire_key", true));
                        mLvCheckGoodsList.setAdapter(mAdapter);
                        return;
                    }
                    if (PositionCheckManageFragment.this.checkManageGoodsList != null && mAdapter != null) {
                        // An empty result clears the old rows on screen instead of leaving stale
                        // ones; the list and adapter are only touched if an earlier load created
                        // them.
                        PositionCheckManageFragment.this.checkManageGoodsList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    switch (mSpSelectType.getSelectedItemPosition()) {
                        case 0:
                        case 1: {
                            showAndSpeak(getStringRes(R.string.position_check_f_not_need_check_deal_goods));
                            break;
                        }
                        case 2: {
                            showAndSpeak(getStringRes(R.string.position_check_f_no_goods_lack));
                            break;
                        }
                    }
                });
    }

    @Click(R.id.gotoCheck)
    public void goToCheck() {
        // Called from both the button and the scan handlers, so an empty list is a quiet no-op.
        if (checkManageGoodsList.size() == 0) {
            return;
        }
        List<PositionCheckGoodsDetail> selectCheckGoodsList = new ArrayList<>();
        for (PositionCheckGoodsDetail temp : checkManageGoodsList) {
            if (temp.isChecked()) {
                selectCheckGoodsList.add(temp);
            }
        }
        if (selectCheckGoodsList.size() < 1) {
            showAndSpeak(getStringRes(R.string.goods_f_please_choose_goods));
            return;
        }
        // The range fields are cleared before leaving, so a later load runs without a stock-number
        // range.
        edtMax.setText("");
        edtMin.setText("");
        goFragment(selectCheckGoodsList);
    }

    @Click(R.id.select_all)
    public void selectAll() {
        if (checkManageGoodsList == null) {
            return;
        }
        // The switch compares the shown text with the two literals, so the select_all and cancel
        // strings must equal them for either branch to run; the label is flipped to offer the
        // opposite action.
        switch (String.valueOf(mBtSelectAll.getText())) {
            case "全选": {
                for (PositionCheckGoodsDetail temp : checkManageGoodsList) {
                    temp.setChecked(true);
                }
                mBtSelectAll.setText(getStringRes(R.string.cancel));
                break;
            }
            case "取消": {
                for (PositionCheckGoodsDetail temp : checkManageGoodsList) {
                    temp.setChecked(false);
                }
                mBtSelectAll.setText(getStringRes(R.string.select_all));
                break;
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Click(R.id.ibtn_filter)
    public void openFilter() {
        // Shows the filter panel in place of the summary of the current condition.
        llSearchCondition.setVisibility(View.GONE);
        rlFilter.setVisibility(View.VISIBLE);
    }

    @Click(R.id.confirm)
    public void loadCheckGoodsList() {
        // Validates the range with a throwaway map so the panel stays open on bad input;
        // getCheckGoodsList parses the fields again.
        if (!getNumLimit(new HashMap<String, String>())) {
            return;
        }
        // The summary label shows the chosen type by spinner index.
        tvKindName.setText(typeList.get(mSpSelectType.getSelectedItemPosition()));
        llSearchCondition.setVisibility(View.VISIBLE);
        rlFilter.setVisibility(View.GONE);
        hideKeyboard();
        getCheckGoodsList();
    }

    private boolean getNumLimit(Map<String, String> paramMap) {
        try {
            int minNum, maxNum;
            // An empty field, or one holding only a minus sign as typed so far, means no bound:
            // the min falls back to Integer.MIN_VALUE and the max to Integer.MAX_VALUE. For min
            // "5" and an empty max, left_num is "5", right_num is "", and the check passes.
            if (!TextUtils.isEmpty(edtMin.getText()) && !"-".equals(edtMin.getText().toString())) {
                minNum = Integer.parseInt(edtMin.getText().toString());
                paramMap.put("left_num", String.valueOf(minNum));
            } else {
                minNum = Integer.MIN_VALUE;
                paramMap.put("left_num", "");
            }
            if (!TextUtils.isEmpty(edtMax.getText()) && !"-".equals(edtMax.getText().toString())) {
                maxNum = Integer.parseInt(edtMax.getText().toString());
                paramMap.put("right_num", String.valueOf(maxNum));
            } else {
                maxNum = Integer.MAX_VALUE;
                paramMap.put("right_num", "");
            }
            // For example, min 10 and max 3 are rejected, while equal bounds are allowed.
            if (minNum > maxNum) {
                showAndSpeak(getStringRes(R.string.position_check_f_min_num_on_more_than_max_num));
                return false;
            }
        } catch (NumberFormatException e) {
            // Non-integer text such as "1.5", or a value outside the int range, ends up here and
            // is rejected.
            showAndSpeak(getStringRes(R.string.number_format_exception));
            return false;
        }
        return true;
    }

    private void refreshSelectAllStatus() {
        int selectCount = 0;
        for (PositionCheckGoodsDetail temp : checkManageGoodsList) {
            if (temp.isChecked()) {
                selectCount += 1;
            }
        }
        // Shows the cancel label only when every row is checked; an empty list also counts as all
        // checked.
        if (checkManageGoodsList.size() == selectCount) {
            mBtSelectAll.setText(getStringRes(R.string.cancel));
        } else {
            mBtSelectAll.setText(getStringRes(R.string.select_all));
        }
    }

    private void goFragment(List<PositionCheckGoodsDetail> goodsList) {
        // The spinner index at this moment becomes the check type passed on.
        int checkType = mSpSelectType == null ? 0 : mSpSelectType.getSelectedItemPosition();
        // drop later duplicates of the same spec and defect state
        for (int i = goodsList.size() - 1; i >= 1; i--) {
            for (int j = i - 1; j >= 0; j--) {
                if (goodsList.get(i).getSpecId() == goodsList.get(j).getSpecId() && goodsList.get(i).isDefect() == goodsList.get(j).isDefect()) {
                    goodsList.remove(i);
                    break;
                }
            }
        }
        String json = JSON.toJSONString(goodsList);
        PositionCheckDetailFragment fm = PositionCheckDetailFragment_.builder()
                .checkType(checkType)
                .jsonCheckList(json)
                .build();
        getContainer().replaceFragment(fm, "PositionCheckDetailFragment", null);
    }

    @Override
    public void onPause() {
        // Resets the type filter and its label to the first entry whenever the fragment pauses.
        mSpSelectType.setSelection(0);
        tvKindName.setText(typeList.get(0));
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        // With no rows loaded, returns false without delegating to the base handler.
        if (checkManageGoodsList == null || checkManageGoodsList.size() == 0) {
            return false;
        }
        return super.onBackPressed();
    }
}
