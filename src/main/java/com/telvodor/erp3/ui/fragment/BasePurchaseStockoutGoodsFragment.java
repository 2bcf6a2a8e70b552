/*
 * Holds the list of goods queued for a purchase-return stock-out, with kind and quantity totals,
 * deletion on long press, per-row remarks and quantity edits. Scanned goods arrive through
 * chooseEvery, which matches rows by spec and provider, or through chooseFirst, which matches by
 * spec alone. Each path either adds a new row with quantity 1 at the top or increases an existing
 * row through checkStockoutNum, which caps a spec's summed quantity at its available stock.
 * providerList records the distinct first-provider ids of listed rows and is updated by the add
 * paths and deleteGoods. subClick confirms before the submitInfo hook, and setGoodsMap turns one
 * row into a request map.
 */
package com.telvodor.erp3.ui.fragment;

import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stockout.PurchaseReturnGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.adapter.PurchaseStockoutAdapter;
import com.telvodor.erp3.ui.dialog.AddRemarkDialog;
import com.telvodor.erp3.vo.PurchaseReturnGoodsVO;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;

import java.util.ArrayList;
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
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_return_goods_out)
public class BasePurchaseStockoutGoodsFragment extends BaseGoodsFragment {

    @App
    Erp3Application app;

    /**
     * 80% of the display width in pixels, used as the remark dialog width; for example, 1080 px
     * gives 864.
     */
    int screenWidth;

    @ViewById(R.id.list_view)
    ListView listView;

    @ViewById(R.id.tip_message)
    TextView tipMessage;

    @ViewById(R.id.goods_count)
    TextView goodsCount;

    @ViewById(R.id.num_count)
    TextView numCount;

    /**
     * Backing data of mAdapter, with new rows inserted at index 0 so the newest scan is on top; it
     * is created only once, so its rows survive a recreated view.
     */
    List<PurchaseReturnGoodsVO> mGoodsList;

    PurchaseStockoutAdapter mAdapter;

    /**
     * Fragment argument; it shares its name with the chooseEvery method, which Java allows because
     * fields and methods are separate namespaces.
     */
    @FragmentArg
    boolean chooseEvery;

    @FragmentArg
    boolean isDefect;

    /**
     * Distinct ids of each listed row's first provider; the lookups below use 0 to mean the id was
     * not found.
     */
    List<Integer> providerList;

    /**
     * Refers to the dialog only while it is shown, and its dismiss listener clears it.
     */
    AlertDialog mAlertDialog;

    AddRemarkDialog dialog;


    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);

        if (mGoodsList == null) {
            mGoodsList = new ArrayList<>();
        }

        listView.setEmptyView(tipMessage);

        // Display mask read from app settings with 0x12 as the default; the same key is read again
        // when the settings screen returns.
        mGoodsShowMask = app.getInt("goods_info", 0x12);
        mAdapter = new PurchaseStockoutAdapter(mGoodsList, mGoodsShowMask);
        setAdapterListener();
        onItemClick();
        listView.setAdapter(mAdapter);

        screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        providerList = new ArrayList<>();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        // Item id 1 sits in the overflow menu and opens the goods display settings.
        menu.add(Menu.NONE, 1, Menu.NONE, "货品显示")
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    public void subClick(String message) {
        // An empty list gets a spoken prompt instead of the confirm dialog; confirming the dialog
        // calls submitInfo.
        if (mGoodsList.size() == 0) {
            showAndSpeak("请添加货品");
        } else {
            mAlertDialog = new AlertDialog.Builder(getActivity())
                    .setMessage(message)
                    .setPositiveButton("确定", (di, i) -> submitInfo())
                    .setNegativeButton("取消", null)
                    .setOnDismissListener(di -> mAlertDialog = null).create();
            mAlertDialog.show();
        }

    }

    /**
     * Empty hook that runs from the confirm dialog's positive button.
     */
    public void submitInfo(){

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            GoodsShowSettingActivity_.intent(this).startForResult(0x12);
        }
        // Returns false for every item, including id 1, so no selection is reported as consumed
        // here.
        return false;
    }

    @OnActivityResult(0x12)
    void onGoodsShowSet() {
        mGoodsShowMask = app.getInt("goods_info", 0x12);
        mAdapter.setGoodsShowMask(mGoodsShowMask);
    }


    @ItemLongClick(R.id.list_view)
    public void onItemLongClick(int i) {
        new AlertDialog.Builder(getActivity()).setMessage("确定删除当前货品？")
                .setPositiveButton("确定", (di, which) -> {
                    deleteGoods(i);
                }).setNegativeButton("取消", null).create().show();
    }


    public void setAdapterListener() {
        mAdapter.setModifyListener((i, value) -> {
            // Empty text is ignored, so a cleared field keeps the row's previous quantity and
            // totals.
            if (!TextUtils.isEmpty(value)) {
                mGoodsList.get(i).setNum(Integer.parseInt(value));
                setNumInfo();
            }
        });
    }

    public void onItemClick() {
        mAdapter.setOnItemClickListener(i -> {
            dialog = new AddRemarkDialog(getActivity(), screenWidth);
            // A new dialog is built for each click; dismissing it releases the dialog and redraws
            // the list so the new remark shows.
            dialog.setOnClickConfirm(text -> mGoodsList.get(i).setRemark(text))
                    .setOnDismissListener(di -> {
                        dialog = null;
                        mAdapter.notifyDataSetChanged();
                    });
            dialog.show();
        });
    }

    /**
     * Returns true when the goods must be rejected, either because it has no provider list or
     * because its sn type is not 0, and speaks the reason.
     */
    protected boolean goodsCheck(PurchaseReturnGoodsInfo g) {
        if (g.getProviderList() == null || g.getProviderList().size() == 0) {
            showAndSpeak("此货品无供应商。");
            return true;
        }else if(g.getSnType() != 0){
            showAndSpeak("次货品需要sn码进行出库。");
            return true;
        }
        return false;
    }

    public void setNumInfo() {
        int num = 0;

        // Kinds is the row count and total is the sum of quantities; for example, rows with 3 and
        // 2 show kinds 2 and total 5.
        goodsCount.setText("货品种类：" + mGoodsList.size());
        for (int i = 0; i < mGoodsList.size(); i++) {
            num += mGoodsList.get(i).getNum();
        }
        numCount.setText("货品总数：" + num);
    }

    @Override
    public boolean onBackPressed() {
        // With rows listed, back is consumed and a dialog asks first, and confirming pops this
        // fragment from its container; with no rows, returning false leaves back unhandled here.
        if (mGoodsList != null && mGoodsList.size() != 0) {
            mAlertDialog = new AlertDialog.Builder(getActivity()).setMessage("您已添加了" + mGoodsList.size() + "种货品，确认退出？")
                    .setPositiveButton("确认", (di, i) -> {
                        FragmentContainerActivity container = getContainer();
                        if (container != null) {
                            container.popupFragment();
                        }
                    }).setOnDismissListener(di -> mAlertDialog = null).create();
            mAlertDialog.show();
            return true;
        } else {
            return false;
        }
    }


    protected void chooseEvery(PurchaseReturnGoodsVO g) {
        // Always takes the goods' first provider before looking for a matching row.
        g.setProviderId(g.getProviderList().get(0).getProviderId());
        checkGoodsProviderSelected(g);
    }

    protected void checkGoodsProviderSelected(PurchaseReturnGoodsVO g) {
        // A row matches only when both its spec id and its provider id are equal.
        PurchaseReturnGoodsVO good = StreamSupport.stream(mGoodsList)
                .filter(value -> value.getSpecId() == g.getSpecId() && value.getProviderId() == g.getProviderId())
                .findFirst().orElse(null);

        if (good == null) {

            // A new row needs stock: zero available is rejected with a spoken message and nothing
            // is added.
            if (g.getAvailableNum() == 0){
                showAndSpeak("可用库存为0，不可出库");
                return;
            }
            g.setNum(1);
            mGoodsList.add(0,g);

            // orElse(0) makes an id that is not found read as 0, so the first provider's id is
            // added only when it is not already recorded.
            Integer provider = StreamSupport.stream(providerList)
                    .filter(pId -> pId == g.getProviderList().get(0).getProviderId())
                    .findFirst().orElse(0);
            if (provider == 0) {
                providerList.add(g.getProviderList().get(0).getProviderId());
            }
            refreshList(g);
        } else {
            // The existing row takes the scanned goods' provider list, then its quantity rises by
            // one if stock allows.
            good.setProviderList(g.getProviderList());
            checkStockoutNum(good);
        }

    }

    public void chooseFirst(PurchaseReturnGoodsVO g) {
        // Matching uses the spec alone, so a repeat scan increases the first row of that spec
        // whatever its provider.
        PurchaseReturnGoodsVO good = StreamSupport.stream(mGoodsList).filter(value -> value.getSpecId() == g.getSpecId())
                .findFirst().orElse(null);
        if (good != null) {
            checkStockoutNum(good);
        } else {
            g.setProviderId(g.getProviderList().get(0).getProviderId());

            if (g.getAvailableNum() == 0){
                showAndSpeak("可用库存为0，不可出库");
                return;
            }
            g.setNum(1);
            mGoodsList.add(0,g);
            Integer provider = StreamSupport.stream(providerList)
                    .filter(pId -> pId == g.getProviderList().get(0).getProviderId())
                    .findFirst().orElse(0);
            if (provider == 0) {
                providerList.add(g.getProviderList().get(0).getProviderId());
            }

            refreshList(g);
        }
    }

    public void deleteGoods(int i) {
        // Uses each row's first provider, the same id that the add paths put into providerList.
        int providerId = mGoodsList.get(i).getProviderList().get(0).getProviderId();
        int prov = StreamSupport.stream(providerList)
                .filter(pro -> pro == providerId)
                .findFirst().orElse(0);
        // Counts the rows that share that provider, including the row being deleted.
        long count = StreamSupport.stream(mGoodsList)
                .filter(goodsInfo -> goodsInfo.getProviderList().get(0).getProviderId() == prov)
                .count();

        // The id is dropped only when this is its last row; for example, with two rows of provider
        // 5, deleting one keeps 5 and deleting the second removes it.
        if (count == 1) {
            if (prov != 0) {
                int j = providerList.indexOf(prov);
                // j is an int, so this removes by index, not by value.
                providerList.remove(j);
            }
        }

        mGoodsList.remove(i);
        mAdapter.notifyDataSetChanged();
        setNumInfo();
    }

    public void checkStockoutNum(PurchaseReturnGoodsVO purchaseReturnGoodsVO) {
        // A one-element array lets the lambda add to the total.
        int[] goodsNum = {0};

        StreamSupport.stream(mGoodsList).forEach(goodsInfo -> {
            if (goodsInfo.getSpecId() == purchaseReturnGoodsVO.getSpecId()) {
                goodsNum[0] = goodsNum[0] + goodsInfo.getNum();
            }
        });

        // The sum covers every row of this spec whatever its provider; for example, available 3
        // with rows holding 1 and 2 gives 3, so nothing more is added.
        if (goodsNum[0] >= purchaseReturnGoodsVO.getAvailableNum()) {
            showAndSpeak("出库数量不可大于可用数量");
        } else {
            purchaseReturnGoodsVO.setNum(purchaseReturnGoodsVO.getNum() + 1);
            refreshList(purchaseReturnGoodsVO);
        }
    }

    public Map<String, Object> setGoodsMap(PurchaseReturnGoodsVO goods) {
        Map<String, Object> map = new HashMap<>();
        map.put("spec_id", goods.getSpecId());
        map.put("num", goods.getNum());
        // Provider id 0 on a row means none was set, so the goods' first provider is sent instead.
        map.put("provider_id", goods.getProviderId() == 0
                ? goods.getProviderList().get(0).getProviderId() : goods.getProviderId());
        // Batch and position are always sent as 0, and defect comes from the fragment argument,
        // not from the row.
        map.put("batch_id", 0);
        map.put("position_id", 0);
        map.put("remark", goods.getRemark());
        map.put("defect", isDefect);
        return map;
    }

    public void refreshList(PurchaseReturnGoodsVO g) {
        setNumInfo();
        // Speaks the first provider's name as feedback for each add or increase.
        showAndSpeak(g.getProviderList().get(0).getProviderName());
        mAdapter.notifyDataSetChanged();
        scrollToGoods(g);
    }

    private void scrollToGoods(GoodsInfo info) {
        // indexOf depends on the row's equals; the row found is checked, which highlights it only
        // if the list has a choice mode, and is then scrolled into view.
        int i = mAdapter.getData().indexOf(info);
        listView.setItemChecked(i, true);
        listView.smoothScrollToPosition(i);
        mAdapter.notifyDataSetChanged();
    }

}
