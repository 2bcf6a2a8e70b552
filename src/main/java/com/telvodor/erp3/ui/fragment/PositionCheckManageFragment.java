/*
 * Shows the warehouse's positions awaiting count handling and lets the user pick goods to carry
 * into the next count step. The list is fetched from the stock API using the warehouse id, a sort
 * setting and the filter spinner's position. It is refetched whenever the spinner selection
 * changes. Rows are picked by tapping, by the select-all toggle or by scanning a barcode. A
 * scanned barcode is matched first against row barcodes, then through a server spec lookup.
 * goToCheck serializes every checked row to JSON and replaces this screen with a detail fragment.
 */
package com.telvodor.erp3.ui.fragment;

import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.activity.FragmentContainerActivity;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.adapter.PositionCheckManageAdapter;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_position_check_manage)
public class PositionCheckManageFragment extends BaseGoodsFragment {
    @App
    Erp3Application app;
    @ViewById(R.id.check_goods_list)
    ListView mLvCheckGoodsList;
    @ViewById(R.id.select_all)
    Button mBtSelectAll;
    @ViewById(R.id.sp_select_type)
    Spinner mSpSelectType;

    /**
     * Built over the same list instance as checkManageGoodsList, so adapter positions and list
     * indices match.
     */
    PositionCheckManageAdapter mAdapter;
    /**
     * Rows currently on screen; ListView checked positions are used as indices into this list, so
     * it must only be replaced together with the adapter.
     */
    List<PositionCheckGoodsDetail> checkManageGoodsList;

    @AfterViews
    public void onInitUi() {
        setHasOptionsMenu(true);
        setTitle("清点处理");

        mBtSelectAll.setText("全选");
        // Inherited display mask read from app settings, falling back to 18 when unset, and passed
        // to every new adapter.
        goodsShowMask = app.getInt("goods_info", 18);
        checkManageGoodsList = new ArrayList<>();

        // Spinner positions are sent to the server as the filter type, so entry order matters;
        // position 1 is the one getCheckGoodsList falls back from when it yields nothing.
        List<String> list = new ArrayList<>();
        list.add(0, "全部");
        list.add("拣货缺货");

        mSpSelectType.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, list));

        // Initial load; the spinner listener also reloads whenever a selection is reported.
        getCheckGoodsList();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_title, menu);
        menu.add(Menu.NONE, 1, 0, "货品显示")
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // Request code 18 pairs with onGoodsShowSet's @OnActivityResult(18).
            GoodsShowSettingActivity_.intent(this).showImage(true).startForResult(18);
        }
        // Returns true for every item, so items from menu_title are reported as handled here too.
        return true;
    }


    @ItemSelect(R.id.sp_select_type)
    public void onItemSelect(boolean selected, int position) {
        // Both arguments are ignored; any selection event, including one with nothing selected,
        // triggers a full reload.
        getCheckGoodsList();
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Scans are dropped while a request is in flight, while a dialog is open, or before any
        // rows are loaded.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak("网络请求中，请稍后");
            return;
        }

        if (isDialogShown()) {
            return;
        }

        if(checkManageGoodsList.size() == 0){
            return;
        }

        // Matches by barcode ignoring case; if several rows share a barcode, findAny may return
        // any of them.
        PositionCheckGoodsDetail findGoods = StreamSupport.stream(checkManageGoodsList)
                .filter(ci -> barcode.equalsIgnoreCase(ci.getBarcode()))
                .findAny().orElse(null);
        if (findGoods != null) {
            // Checking the row adds to earlier checks, and goToCheck then forwards every checked
            // row, not only the scanned one.
            mLvCheckGoodsList.setItemChecked(checkManageGoodsList.indexOf(findGoods), true);

            goToCheck();
        } else {
            // No row barcode matched, so the server is asked to resolve the barcode to a spec.
            selectGoods(barcode);
        }
    }

    private void selectGoods(String barcode) {
        // The resolved spec id is matched against row spec ids; a match is checked and forwarded
        // like a direct barcode hit.
        api().base().scanGoodsSpecs(barcode).done(goods -> {
            int specId = goods.getSpecId();
            PositionCheckGoodsDetail checkGoods = StreamSupport.stream(checkManageGoodsList)
                    .filter(ci -> ci.getSpecId() == specId)
                    .findAny().orElse(null);
            if (checkGoods != null) {
                mLvCheckGoodsList.setItemChecked(checkManageGoodsList.indexOf(checkGoods), true);
                goToCheck();
            } else {
                showAndSpeak("货品错误");
            }
        });
    }

    @OnActivityResult(18)
    void onGoodsShowSet() {
        // Re-reads the display settings after the settings screen returns and applies them to the
        // existing adapter; nothing is applied if no list has loaded yet.
        goodsShowMask = app.getInt("goods_info", 18);
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(goodsShowMask);
            mAdapter.setShowImg(app.getBoolean("showImage", true));
        }
    }

    private void getCheckGoodsList() {
        // The request carries the warehouse id, the "position_check_sort" flag (default true) and
        // the spinner position as the filter.
        api().stock().queryTopQcResult(app.getWarehouseId(), app.getBoolean("position_check_sort", true), mSpSelectType.getSelectedItemPosition()).done(manageGoodsList -> {
            if (manageGoodsList == null || manageGoodsList.size() == 0) {
                // An empty filtered result resets the spinner to the first entry and reloads. An
                // empty result on the first entry announces it and leaves the screen.
                if (mSpSelectType.getSelectedItemPosition() == 1) {
                    showAndSpeak("无拣货缺货货品。");
                    mSpSelectType.setSelection(0);
                    getCheckGoodsList();
                } else {
                    showAndSpeak("无需要清点处理的货品");
                    FragmentContainerActivity container = getContainer();
                    if (container != null) {
                        container.popupFragment();
                    }
                }
            } else {
                // A non-empty result replaces the list and gets a fresh adapter, keeping row
                // indices aligned with ListView positions.
                checkManageGoodsList = manageGoodsList;
                mAdapter = new PositionCheckManageAdapter(checkManageGoodsList, goodsShowMask);
                mAdapter.setShowImg(app.getBoolean("showImage", true));

                mLvCheckGoodsList.setAdapter(mAdapter);
            }
        });
    }

    @Click(R.id.check_button)
    public void goToCheck() {
        if (checkManageGoodsList.size() == 0) {
            return;
        }

        // The array can hold positions mapped to false once unchecked, so each value is tested,
        // not just the keys.
        SparseBooleanArray checkedItems = mLvCheckGoodsList.getCheckedItemPositions();

        List<PositionCheckGoodsDetail> withConfirmGoodList = new ArrayList<>();

        int count = checkedItems.size();
        // For example, entries {0:true, 2:false, 5:true} collect rows 0 and 5.
        for (int i = 0; i < count; ++i) {
            int pos = checkedItems.keyAt(i);
            if (checkedItems.get(pos)) {
                withConfirmGoodList.add(checkManageGoodsList.get(pos));
            }
        }

        // With no row checked the user is prompted instead of navigating.
        if (withConfirmGoodList.size() < 1) {
            showAndSpeak("请选择货品。");
        } else {
            goFragment(withConfirmGoodList);
        }
    }

    @Click(R.id.select_all)
    public void selectAll() {
        if(checkManageGoodsList == null){
            return;
        }

        // The button's own label is the toggle state: the select label checks every row and
        // switches to the cancel label, and the reverse unchecks all.
        String tag = String.valueOf(mBtSelectAll.getText());
        switch (tag) {
            case "全选":
                StreamSupport.stream(checkManageGoodsList)
                        .forEach(ci -> mLvCheckGoodsList.setItemChecked(checkManageGoodsList.indexOf(ci), true));
                mBtSelectAll.setText("取消");
                break;
            case "取消":
                StreamSupport.stream(checkManageGoodsList)
                        .forEach(ci -> mLvCheckGoodsList.setItemChecked(checkManageGoodsList.indexOf(ci), false));
                mBtSelectAll.setText("全选");
                break;
            default:
                break;
        }
    }

    private void goFragment(List<PositionCheckGoodsDetail> list){
        // The selection travels to the next fragment as a JSON string argument.
        String jsonGoods = JSON.toJSONString(list);
        PositionCheckDetailFragment fragment = PositionCheckDetailFragment_.builder().jsonCheckList(jsonGoods).build();
        getContainer().replaceFragment(fragment, "PositionCheckDetailFragment", null);
    }

    @Override
    public void onPause() {
        // Resets the filter to the first entry whenever the fragment pauses.
        mSpSelectType.setSelection(0);
        super.onPause();
    }
}
