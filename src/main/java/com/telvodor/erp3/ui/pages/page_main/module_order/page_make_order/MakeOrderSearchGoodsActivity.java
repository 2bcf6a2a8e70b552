/*
 * Lets the user search goods by name or by spec number, tick items in the result list, and return
 * the ticked items to the caller as a JSON string. Each search sends the keyword text under one
 * attribute key to the goods API. Its callback replaces the result list and rebuilds the
 * RecyclerView adapter. The adapter reports taps by position, which is looked up in the current
 * results to add or remove that item in the selection, and then the counts and total are
 * refreshed. Checkout returns the selection under the "goods_list" extra with RESULT_OK.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_make_order_search_goods)
public class MakeOrderSearchGoodsActivity extends BaseActivity {

    @ViewById(R.id.search_keyword)
    EditText keywordEdit;
    @ViewById(R.id.tabs_search_by_goods_name)
    TextView searchByNameView;
    @ViewById(R.id.tabs_search_by_spec_no)
    TextView searchBySpecView;
    @ViewById(R.id.goods_count)
    TextView goodsCountText;
    @ViewById(R.id.selected_count)
    TextView selectedCountText;
    @ViewById(R.id.goods_list_view)
    RecyclerView goodsList;
    @ViewById(R.id.btn_checkout)
    Button checkoutButton;

    @App
    Erp3Application app;

    /**
     * The adapter switches on this value to choose which price each row shows and records as its
     * show price, so the checkout total depends on it too.
     */
    @Extra("mPriceType")
    String priceType;
    /**
     * Passed to every search; as a primitive it stays 0 when the extra is absent.
     */
    @Extra("mShopId")
    int shopId;
    @Extra("mCustomerId")
    int customerId;

    MakeOrderSearchGoodsAdapter adapter;

    /**
     * Kept across searches while searchResults is replaced; toggling matches entries with contains
     * and remove, so it relies on equals for the result objects.
     */
    List<MakeOrderGoodsInfo> selectedGoods = new ArrayList<>();
    List<MakeOrderGoodsInfo> searchResults = new ArrayList<>();

    @Click(R.id.btn_checkout)
    public void checkout() {
        // With nothing selected a spoken prompt is shown and the screen stays open with no result
        // set.
        if (selectedGoods.size() == 0) {
            showAndSpeak("请选择货品");
            return;
        }
        // use fastjson to convert list to json
        String json = JSON.toJSONString(selectedGoods);

        Intent intent = new Intent();
        intent.putExtra("goods_list", json);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @AfterViews
    void initViews() {
        // The first search uses the goods-name key with whatever text the keyword field holds once
        // the views are bound.
        searchByKeyword("goods_name");
        setTitle(getString(R.string.order_make_quick_select_title));
    }

    @Click(R.id.tabs_search_by_goods_name)
    public void onGoodsNameClick() {
        searchByKeyword("goods_name");
    }

    @Click(R.id.tabs_search_by_spec_no)
    public void onSpecNoClick() {
        searchByKeyword("spec_no");
    }

    /**
     * Recomputes everything from the selection on each toggle: both counters show its size, and
     * the total sums each item's show price, e.g. show prices 12.5 and 3 give "去结算  ￥15.5", since
     * BigDecimal.valueOf takes the double's decimal string form.
     */
    private void updateSummary() {
        goodsCountText.setText(String.valueOf(selectedGoods.size()));
        selectedCountText.setText(String.valueOf(selectedGoods.size()));
        BigDecimal totalPrice = BigDecimal.ZERO;
        for (MakeOrderGoodsInfo goodsInfo : selectedGoods) {
            // Every recompute resets each selected item's sale number to 1.
            goodsInfo.setSaleNum(1);
            totalPrice = totalPrice.add(BigDecimal.valueOf(goodsInfo.getShowPrice()));
        }
        checkoutButton.setText("去结算  ￥" + totalPrice);
    }

    /**
     * The adapter is rebuilt rather than notified, so tapped positions from now on index the new
     * list, while items selected earlier stay selected.
     */
    private void showResults(List<MakeOrderGoodsInfo> results) {
        searchResults = results;
        setupRecyclerView();
        if (searchResults.size() == 0) {
            showAndSpeak("无符合条件货品");
        }
    }

    /**
     * The position indexes searchResults as it stands when tapped: an item already selected is
     * removed, otherwise it is appended.
     */
    private void toggleSelection(int position) {
        if (selectedGoods.contains(searchResults.get(position))) {
            selectedGoods.remove(searchResults.get(position));
        } else {
            selectedGoods.add(searchResults.get(position));
        }
        updateSummary();
    }

    /**
     * Only the one attribute key is sent with the keyword; the results arrive through the done
     * callback.
     */
    private void searchByKeyword(String attr) {
        dismissDialog();
        Map<String, String> params = new HashMap<>();
        params.put(attr, String.valueOf(keywordEdit.getText()));

        getApiService().goods()
                .searchGoods(params, app.getWarehouseId(), 0, customerId, shopId)
                .done(this::showResults);
    }

    private void setupRecyclerView() {
        // Display settings are read from the application on every rebuild, with 18 and true used
        // when unset.
        int infoType = app.getInt("goods_info", 18);
        boolean showImage = app.getBoolean("show_image", true);
        // 1.创建布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 2.设置布局管理器
        goodsList.setLayoutManager(layoutManager);
        // 3.创建适配器
        adapter = new MakeOrderSearchGoodsAdapter(searchResults, this, priceType);
        // 4.设置要展示的信息type
        adapter.setInfoType(infoType);

        adapter.setShowImage(showImage);
        // 4.设置点击事件
        adapter.setItemListener(this::toggleSelection);
        // 5.设置适配器
        goodsList.setAdapter(adapter);
    }
}
