/*
 * Screen that lists the goods of a passed-in supply order for shelving and lets the user remove
 * lines by long-press after confirming. It returns the remaining list to its caller: save returns
 * RESULT_FIRST_USER and back returns RESULT_OK, each with a new SupplyOrder holding only the goods
 * list under the supplyOrder key. Display settings are read from app config when the adapter is
 * built.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods;

import android.content.Intent;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.SupplyOrder;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.utils.Pref;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_show_up_goods)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class StepUpShelveShowUpGoodsActivity extends BaseActivity {

    @App
    Erp3Application app;

    @ViewById(R.id.goodsListView)
    ListView goodsListView;

    @Extra
    SupplyOrder supplyOrder;

    List<SalesSupplyOrderDetail> goods;
    int goodsShowMask;

    private StepUpShelveShowListAdapter adapter;

    @AfterViews
    void initViews() {
        setTitle("选货上架");
        // 18 is the mask used when none has been stored.
        goodsShowMask = app.getInt("goods_info", 18);
        goods = supplyOrder.getGoodsList();
        setupAdapter();
    }

    private void setupAdapter() {
        // The adapter is built only once. setFlag comes before setSetting because setSetting ends
        // with a redraw.
        if (adapter == null) {
            adapter = new StepUpShelveShowListAdapter(goods);
            adapter.setFlag(buildFlags(app));
            adapter.setSetting(goodsShowMask, app.getBoolean("product_key", false), app.getBoolean("show_image", true), app.getBoolean("showGoodsTag", false));
        }
        goodsListView.setAdapter(adapter);
    }

    @Click(R.id.btn_save)
    public void onSubmitClick() {
        // An empty list prompts the user and leaves through onBackPressed, so the caller gets
        // RESULT_OK with an empty goods list.
        if(goods.size()==0){
            showAndSpeak(getString(R.string.select_product_please));
            onBackPressed();
            return;
        }

        // RESULT_FIRST_USER carries the goods list, so the caller can tell it apart from the back
        // result.
        SupplyOrder result = new SupplyOrder();
        result.setGoodsList(goods);
        Intent intent = new Intent();
        intent.putExtra("supplyOrder", result);
        setResult(RESULT_FIRST_USER, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        SupplyOrder supplyOrder = new SupplyOrder();
        supplyOrder.setGoodsList(goods);
        Intent intent = new Intent();
        intent.putExtra("supplyOrder", supplyOrder);
        // The base back handling is not called, so every back press finishes with RESULT_OK.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu item 1 opens the display settings; true is returned for every item, so none reaches
        // the base handling.
        if (item.getItemId() == 1) {
            GoodsShowSettingActivity_.intent(this).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        return true;
    }

    @ItemLongClick(R.id.goodsListView)
    public void onGoodsLongClick(final int position){
        // The position is captured at long-press time and used only if the user confirms.
        showConfirmDialog(getString(R.string.remove_product_record), true, confirmed -> onRemoveConfirmed(position, confirmed));
    }

    private void onRemoveConfirmed(int position, Boolean confirmed) {
        if(confirmed){
            removeGoodsAt(position);
        }
    }

    private void removeGoodsAt(int position) {
        // Removing by position shifts later items up, so a position is valid only against the list
        // as currently shown.
        goods.remove(position);
        adapter.notifyDataSetChanged();
    }

    public int buildFlags(Erp3Application app){
        int flag = 0;
        // Bit 1 stands for batch and bit 2 for expiry or product dates. With batch and product on
        // and expiry off, the result is 1 | 2 = 3.
        if (app.getBoolean("batch_key", false)) {
            flag |= 1;
        }
        if (app.getBoolean("expire_key", false) || app.getBoolean("product_key", false)) {
            flag |= 2;
        }
        return flag;
    }

}
