/*
 * Drives the goods count page. A scanned barcode is matched against the shown goods. When nothing
 * matches, the warehouse goods are queried by keyword, and a single hit, or the user's pick from
 * several, is matched by spec id. A match raises the goods' count by its contain number, while
 * strong serial goods (sn type 1) go to the serial/number dialog instead. Submit and exit both ask
 * through a MessageDialog and continue in its done callback. The fragment is set on resume and the
 * API client in initStateEvent, and both must be in place before a submit, menu click or search.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PdOrderDetail;
import com.telvodor.erp3.api.dto.PdOrderDetail.PdGoods;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.dialog_input_goods_num.ScanSnOrInputNumDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.StreamSupport;

public class StockGoodsInventoryViewModel extends RouteFragment.RouteViewModel<StockGoodsInventoryState> {

    private ErpServiceApi api;

    /**
     * Set on each resume of StockGoodsInventoryFragment. onSubmitSuccess uses it for the context
     * and onMenuClick for the activity.
     */
    private Fragment fragment;

    /**
     * Finds the first shown goods with the same spec id. Goods outside this count order are
     * reported as not found, not added.
     */
    private void addGoodsByInfo(GoodsInfo goodsInfo) {
        PdOrderDetail.PdGoods goods = StreamSupport.stream(getStateValue().getShowList())
                .filter(pdGoods -> goodsInfo.getSpecId() == pdGoods.getSpecId())
                .findFirst()
                .orElse(null);

        if (goods == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.goods_not_found));
        } else {
            // 强序列号管理的应该扫序列号
            if (goods.getSnType() == 1) {
                ToastUtils.showToastAndReport("强序列号货品请扫描序列号盘点");
                int position = getStateValue().getShowList().indexOf(goods);
                scanSnOrInput(position, goods);
            } else {
                // Adds one contain number. For example, goods with contain num 12 rise by 12 per
                // match. The total is then recomputed.
                getStateValue().addNum(goods, goods.getContainNum());
                getStateValue().setGoodsCount();
            }
        }
    }

    private void onGoodsSelected(Bundle extras) {
        // Null extras means the selection dialog closed without a pick.
        if (extras == null) return;

        GoodsInfo goodsInfo = (GoodsInfo) extras.getSerializable("goods");

        addGoodsByInfo(goodsInfo);
    }

    /**
     * On confirm, pdaCancelOperator is called with the count order id, and the page pops whether
     * that call succeeds or fails. On decline the page pops at once.
     */
    private void onDiscardConfirmed(Bundle extras) {
        if (extras.getBoolean("ensure")) {
            api.getStock().pdaCancelOperator(getStateValue().getPdId())
                    .done(aVoid -> RouteUtils.pop())
                    .fail(requestError -> RouteUtils.pop());
        } else {
            RouteUtils.pop();
        }
    }

    /**
     * Reached from confirmExit when counts exist. Confirming submits; declining leaves the page
     * without saving.
     */
    private void onSubmitConfirmed(Bundle extras) {
        if (extras.getBoolean("ensure")) {
            submitInventory();
        } else {
            RouteUtils.pop();
        }
    }

    /**
     * Clears the loading indicator set by searchGoods. Null or empty results report not found.
     * Several results open a picker that uses the goods mask. A single result is added directly.
     */
    private void onGoodsQueried(List<? extends GoodsInfo> goodsInfos) {
        LoadingDialog.setLoading(false);

        if (goodsInfos == null || goodsInfos.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.goods_not_found));
        } else if (goodsInfos.size() > 1) {
            new MultipleGoodsSelectDialog().show(goodsInfos, getStateValue().getGoodsMask())
                    .done(this::onGoodsSelected);
        } else {
            addGoodsByInfo(goodsInfos.get(0));
        }
    }

    /**
     * num replaces the goods' count rather than adding to it. The parsed snInfo map replaces the
     * serials only for sn type 1 goods. After that the row at position and the total are
     * refreshed.
     */
    private void onSnNumResult(PdOrderDetail.PdGoods pdgoods, int position, Bundle extras) {
        int num = extras.getInt("num");
        Map<String, Integer> snInfo = JSON.parseObject(extras.getString("snInfo"), new TypeReference<HashMap<String, Integer>>() {
        });
        if (pdgoods.getSnType() == 1) {
            pdgoods.setSnInfo(snInfo);
        }
        pdgoods.setNewNum(num);

        getStateValue().getRefreshController().refreshItem2(position);
        getStateValue().setGoodsCount();
    }


    /**
     * Runs only after a successful save: it clears loading, adds an op entry through DCDBHelper,
     * pops the page, then shows a toast.
     */
    private void onSubmitSuccess(Void aVoid) {
        LoadingDialog.setLoading(false);
        DCDBHelper.getInstants(fragment.getContext(), Erp3Application.getInstance()).addOp("1333");
        RouteUtils.pop();
        ToastUtils.showToastAndReport("提交成功");
    }


    /**
     * Declining the zero-count warning keeps the user on the page, unlike declining in
     * onSubmitConfirmed.
     */
    private void onSubmitAfterWarning(Bundle extras) {
        if (extras.getBoolean("ensure")) {
            submitInventory();
        }
    }

    /**
     * Action 1 opens the goods display settings activity. Every action returns true.
     */
    public boolean onMenuClick(int action) {
        if (action == 1) {
            GoodsShowSettingActivity_.intent(fragment.getActivity()).start();
        }

        return true;
    }

    /**
     * Tapping a strong serial goods does nothing; any other goods opens the serial/number dialog.
     */
    public void onItemClick(int position) {
        PdGoods pdGoods = getStateValue().getShowList().get(position);
        // 强序列号货品不允许输入数量
        if (pdGoods.getSnType() == 1) {
            return;
        }

        scanSnOrInput(position, pdGoods);
    }

    public void setFragment(Fragment fragment){
        this.fragment = fragment;
    }

    /**
     * position is captured with the goods, so the dialog's result refreshes that row.
     */
    public void scanSnOrInput(int position, PdGoods pdGoods) {
        (new ScanSnOrInputNumDialog()).showInputDialog(pdGoods, getStateValue().getPdId()).done(bundle
                ->onSnNumResult(pdGoods, position, bundle));
    }

    /**
     * Builds one entry per shown goods, sending position, batch and expiry as fixed 0, 0 and null.
     */
    private void submitInventory() {
        List<Map<String, Object>> maps = new ArrayList<>();

        StreamSupport.stream(getStateValue().getShowList())
                .forEach(pdGoods -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("rec_id", String.valueOf(pdGoods.getRecId()));
                    map.put("spec_id", pdGoods.getSpecId());
                    map.put("defect", pdGoods.isDefect());
                    map.put("position_id", 0);
                    map.put("batch_id", 0);
                    map.put("expire_date", null);
                    // Counts serials as well, matching setGoodsCount: a goods with 4 plus 2
                    // serials sends 6.
                    map.put("new_num", pdGoods.getNewNum() + pdGoods.getSnInfo().size());
                    map.put("remark", pdGoods.getRemark());

                    maps.add(map);
                });

        LoadingDialog.setLoading(true);
        // Sends a fresh UUID on each call. Loading is cleared in onSubmitSuccess.
        api.getStockPd()
                .savePdEntry(getStateValue().getPdId(), JSON.toJSONString(maps), UUID.randomUUID().toString())
                .done(this::onSubmitSuccess);
    }

    /**
     * Does nothing when the total is zero. Otherwise the message gains a prefix when any goods has
     * a newNum of 0. Serials are not part of this check, so a goods with newNum 0 and 3 serials
     * still counts as zero here.
     */
    public void confirmSubmit() {
        if (getStateValue().getGoodsCount() == 0)
            return;

        long count = StreamSupport.stream(getStateValue().getShowList())
                .filter(pdGoods -> pdGoods.getNewNum() == 0)
                .count();

        (new MessageDialog()).show((count > 0 ? "存在盘点数量为0的货品，" : "") + ResourceUtils.getString(R.string.drop_zero_goods_confirm),
                ResourceUtils.getString(R.string.inventory_submit_title),
                ResourceUtils.getString(R.string.label_ensure),
                true)
                .done(this::onSubmitAfterWarning);
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // Creates the client bound to the lifecycle and keyed by this instance's hash code.
        api = ErpServiceClient.createDefaultApi(lifecycle, "" + hashCode());
    }

    /**
     * Compares the barcode, ignoring case, against each shown goods and takes the first match. A
     * match is counted locally; otherwise the barcode goes to the server search as a keyword.
     */
    public void onScanBarcode(String barcode) {
        PdGoods pdGoods = StreamSupport.stream(getStateValue().getShowList())
                .filter(goods -> barcode.equalsIgnoreCase(goods.getBarcode()))
                .findFirst()
                .orElse(null);

        if (pdGoods != null) {
            if (pdGoods.getSnType() == 1) {
                ToastUtils.showToastAndReport("强序列号货品请扫描序列号盘点");
                int position = getStateValue().getShowList().indexOf(pdGoods);
                scanSnOrInput(position, pdGoods);
            } else {
                getStateValue().addNum(pdGoods, pdGoods.getContainNum());
                getStateValue().setGoodsCount();
            }
        } else {
            searchGoods(barcode);
        }
    }

    /**
     * The search is limited to the current warehouse. Loading is cleared in onGoodsQueried.
     */
    private void searchGoods(String keyword) {
        LoadingDialog.setLoading(true);
        api.getStock()
                .queryGoods(Erp3Application.getInstance().getWarehouseId(), keyword)
                .done(this::onGoodsQueried);
    }

    /**
     * With a total of zero it asks to discard; otherwise it asks to submit the unsaved counts. It
     * returns true on every call.
     */
    public boolean confirmExit() {
        if (getStateValue().getGoodsCount() == 0) {
            (new MessageDialog()).show(ResourceUtils.getString(R.string.drop_inventory_confirm),
                    ResourceUtils.getString(R.string.inventory_submit_title),
                    ResourceUtils.getString(R.string.label_ensure),
                    true)
                    .done(this::onDiscardConfirmed);
        } else {
            (new MessageDialog()).show(ResourceUtils.getString(R.string.goods_not_save),
                    ResourceUtils.getString(R.string.inventory_submit_title),
                    ResourceUtils.getString(R.string.label_ensure),
                    true)
                    .done(this::onSubmitConfirmed);
        }

        return true;
    }
}
