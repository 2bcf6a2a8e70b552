/*
 * Shows the goods of one intercepted stockout order and lets the user release the interception.
 * The order and a case id arrive as fragment arguments. onInitUI fills the stockout and logistics
 * numbers, keeps the stockout, version and warehouse ids for the release request, and lists the
 * goods through an adapter filtered by the goods display mask. The overflow item opens a display
 * settings screen with request code 18, and that result reloads the mask into the adapter. After a
 * successful release, the code speaks and shows a confirmation, and the alert's callback pops this
 * fragment from its container.
 */
package com.telvodor.erp3.ui.fragment;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.LackGoodsOrder;
import com.telvodor.erp3.ui.activity.FragmentContainerActivity;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.adapter.BlockGoodsListAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_block_goods_list)
public class BlockGoodsListFragment extends BaseGoodsFragment {
    @ViewById(R.id.stockout_no)
    TextView mStockoutNo;
    @ViewById(R.id.logistics_no)
    TextView mLogisticsNo;
    @ViewById(R.id.return_goods_list)
    ListView mListView;
    @FragmentArg
    LackGoodsOrder blockGoodsOrder;
    /**
     * The case id is passed unchanged to the release request. BlockPickingFragment sends 0 when no
     * case was chosen.
     */
    @FragmentArg
    int caseId;
    int stockoutId;
    int versionId;
    @App
    Erp3Application app;
    private BlockGoodsListAdapter mAdapter;
    private short warehouseId;

    @AfterViews
    void onInitUI() {
        setTitle("解除拦截");
        setHasOptionsMenu(true);
        // The mask comes from the app setting "goods_info", falling back to 18 when the setting is
        // absent. The same read is repeated after the settings screen returns.
        goodsShowMask = app.getInt("goods_info", 18);
        mStockoutNo.setText(blockGoodsOrder.getStockoutNo());
        mLogisticsNo.setText(blockGoodsOrder.getLogisticsNo());
        // The stockout and version ids are captured once when the views are set up, and are sent
        // as they are with the release request.
        stockoutId = blockGoodsOrder.getStockoutId();
        versionId = blockGoodsOrder.getVersionId();
        warehouseId = app.getWarehouseId();
        setListInfo();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_title, menu);
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "货品显示")
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            // This request code has to match @OnActivityResult(18), or the mask is never reloaded
            // after the settings screen closes.
            GoodsShowSettingActivity_.intent(BlockGoodsListFragment.this).startForResult(18);
        }
        // True is returned for every item, not just the one handled above, so any selection counts
        // as consumed here.
        return true;
    }

    @OnActivityResult(18)
    void onGoodsShowSet() {
        goodsShowMask = app.getInt("goods_info", 18);
        if (mAdapter != null) {
            // The adapter exists only after onInitUI has run, so a result arriving before that
            // just updates goodsShowMask.
            mAdapter.setGoodsShowMask(goodsShowMask);
        }
    }

    private void setListInfo() {
        mAdapter = new BlockGoodsListAdapter(blockGoodsOrder.getGoodsDetailList(), goodsShowMask);
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Click(R.id.bt_cancel_intercept)
    void cancelIntercept() {
        // Only the success path is handled here: speech, the alert and popping the fragment all
        // happen inside done.
        api().pick().holdRefundGoods(warehouseId, stockoutId, caseId, versionId)
                .done(aVoid -> {
                    app.speak("解除拦截成功", false);
                    alert("解除拦截成功",aBoolean -> {
                        // The container is looked up when the alert callback runs and is checked
                        // for null, because the fragment may no longer be attached by then.
                        FragmentContainerActivity container = getContainer();
                        if (container != null) {
                            container.popupFragment();
                        }
                    });
                });
    }
}
