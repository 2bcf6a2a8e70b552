/*
 * Runs a scan-to-consign screen. On init it refuses to run when the "stockout_open_batch" setting
 * is 1: it shows a toast and pops the route. Otherwise it builds the API client and restores the
 * saved source position and the one-time notice flag. A scanned barcode is queried for the
 * warehouse and chosen position; a single match is applied at once, and several go through a
 * selection dialog first. Applying a match stores it in the shared state, speaks prompts, and in
 * position mode 1 starts a consign whose response fills the count toasts; each request turns the
 * loading dialog on, and its callback turns it off.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_quick_match_consign;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_barcode.order_consign_dialog.OrderConsignDialog;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.LoadingDialog;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class QuickMatchConsignViewModel extends RouteFragment.RouteViewModel<QuickMatchConsignState> {

    private Erp3Application erp3App;
    private ErpServiceApi erpServiceApi;
    private boolean speakShelveEnabled;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        if (Erp3Application.getInstance().getIntParsed("stockout_open_batch", 0) == 1) {
            ToastUtils.showToastAndReport("开启了内仓指定批次不可使用极速直发");
            RouteUtils.pop();
            return;
        }
        super.initStateEvent(lifecycle);
        // The client is bound to the page lifecycle and tagged with this view model's hash code.
        erpServiceApi = ErpServiceClient.createDefaultApi(lifecycle,String.valueOf(hashCode()));
        erp3App = Erp3Application.getInstance();
        speakShelveEnabled = erp3App.getBoolean("goods_query_speak_case",false);
        // Restores the source position from the key-value cache, falling back to 0 when nothing is
        // saved.
        getStateValue().setFromPosition(getKVCache().getIntWithDefault("quick_match_consign_type", 0));
        // The notice keeps showing on each init until onToastConfirmed stores false under this
        // key.
        if (getKVCache().getBooleanWithDefault("quick_match_consign_toast", true)) {
            showNoticeDialog();
        }
    }

    /**
     * Records an operation with DCDBHelper and shows loading, then queries with the current
     * position id; handleScanResult clears loading and routes the list on.
     */
    public void onScanBarcode(String barcode) {
        DCDBHelper.getInstants(mFragment.getContext(), erp3App).addOp("1327");
        LoadingDialog.setLoading(true);
        erpServiceApi.stock().queryQuickMatchGoods(erp3App.getWarehouseId(), barcode,
                -1, true, getStateValue().getFromPositionId())
                .done(this::handleScanResult);
    }

    private void handleMatchedGoods(List<StockSpecInfo> stockSpecInfoList) {
        // A null or empty match list returns quietly, so the operator gets no prompt for an
        // unmatched barcode.
        if (stockSpecInfoList == null || stockSpecInfoList.size() == 0) {
            return;
        }
        if (stockSpecInfoList.size() == 1) {
            // 仅匹配一种商品,直接使用该商品
            applyMatchedGoods(stockSpecInfoList.get(0));
        } else {
            new MultipleGoodsSelectDialog()
                    .show(stockSpecInfoList, getStateValue().getGoodsShowMask())
                    .done(this::handleSelectedGoods);
        }
    }

    /**
     * Clears the previous consign toasts first, so results from the last goods don't stay on
     * screen for the new one.
     */
    private void applyMatchedGoods(StockSpecInfo stockSpecInfo) {
        if (stockSpecInfo == null) {
            return;
        }
        getStateValue().setCheckNumToast("");
        getStateValue().setReserveNumToast("");
        getStateValue().setCurrentSpecGoods(stockSpecInfo);
        getStateValue().setPositionList(stockSpecInfo.getDetails());
        // With matched orders it speaks the shop name only when exactly one shop is listed;
        // without them it speaks the case number and, if enabled, the first position's shelf
        // district.
        if (stockSpecInfo.getMatchOrderCount() > 0) {
            if (stockSpecInfo.getShopNameList().size() == 1) {
                ToastUtils.showToastAndReport(stockSpecInfo.getShopNameList().get(0));
            }
            ToastUtils.showToastAndReport("极速直发");
        }else {
            if (StringUtils.isNotEmpty(getStateValue().getCurrentSpecGoods().getCaseNo())){
                ToastUtils.showToastAndReport(getStateValue().getCurrentSpecGoods().getCaseNo()+"号筐");
            }
            // positionNo stays empty when there are no position details, so nothing is spoken in
            // that case.
            String positionNo=getStateValue().getPositionList()==null||getStateValue().getPositionList().isEmpty()?"":getStateValue().getPositionList().get(0).getShelveDistrictNo();
            if (speakShelveEnabled&& StringUtils.isNotEmpty(positionNo)){
                ToastUtils.showToastAndReport(positionNo);
            }
        }
        // Auto-consign happens only in position mode 1; for example, matchNum 1 consigns 1 at
        // once, while matchNum 3 opens the quantity dialog preset with 3.
        if (getStateValue().getFromPosition() == 1 && stockSpecInfo.getMatchOrderCount() > 0) {
            int matchNum = stockSpecInfo.getMatchOrderCount();
            // The stored count is zeroed before refreshView, so from here on only matchNum holds
            // it, and applying the same object again won't start another consign.
            stockSpecInfo.setMatchOrderCount(0);
            getStateValue().refreshView();
            if (matchNum == 1) {
                consignByNum(matchNum);
            } else {
                new OrderConsignDialog()
                        .showConsignDialog(getStateValue().getCurrentSpecGoods(), matchNum)
                        .done(this::onConsignNumConfirmed);
            }
        }
    }

    /**
     * Takes a raw List from the query callback and hands it on unchecked.
     */
    private void handleScanResult(List stockSpecInfoList) {
        LoadingDialog.setLoading(false);
        handleMatchedGoods(stockSpecInfoList);
    }

    /**
     * The selection dialog returns the chosen item under the "goods" key; a null bundle changes
     * nothing.
     */
    private void handleSelectedGoods(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        applyMatchedGoods((StockSpecInfo) bundle.getSerializable("goods"));
    }

    private void onRescanConfirmed(Bundle bundle) {
        // Rescans only when the dialog was confirmed and the entered text is non-empty, posting it
        // to the main looper after 500 ms.
        if (bundle.getBoolean("ensure")) {
            final String bardode = bundle.getString("text");
            if (!TextUtils.isEmpty(bardode)) {
                // 延时0.5秒
                new Handler(Looper.getMainLooper())
                        .postDelayed(() -> rescanBarcode(bardode), 500);
            }
        }
    }

    private void rescanBarcode(String barcode) {
        onScanBarcode(barcode);
    }

    private void onToastConfirmed(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        boolean isShowToast = bundle.getBoolean("ensure");
        // Stores false whatever the "ensure" value is, so any close of the notice stops it from
        // showing again.
        getKVCache().put("quick_match_consign_toast", false);
    }

    private void onConsignNumConfirmed(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            // The consign quantity comes from the dialog's "input_num" field.
            int checkNum = bundle.getInt("input_num");
            consignByNum(checkNum);
        }
    }

    /**
     * Needs currentSpecGoods to be set, since its spec id is read without a check; the response
     * goes to showConsignResult.
     */
    public void consignByNum(int checkNum) {
        LoadingDialog.setLoading(true);
        erpServiceApi.stock().quickMatchConsign(erp3App.getWarehouseId(), getStateValue().getCurrentSpecGoods().getSpecId(),
                        checkNum)
                .done(this::showConsignResult);
    }

    private void showConsignResult(Map result) {
        LoadingDialog.setLoading(false);
        // Re-setting the same object passes it through the state setter again after its count is
        // cleared.
        getStateValue().getCurrentSpecGoods().setMatchOrderCount(0);
        getStateValue().setCurrentSpecGoods(getStateValue().getCurrentSpecGoods());
        getStateValue().setCheckNumToast("直发单件：" + result.get("check_num"));
        getStateValue().setReserveNumToast("需上架：" + result.get("reserve_num"));
        getStateValue().getCurrentSpecGoods().setErrorOrderCount((Integer)result.get("no_match_num"));
        // Each part is dropped when its count is 0; check 2, reserve 0 and no-match 1 give
        // "直发单件2件，未匹配1件".
        String match_num = ((Integer)result.get("check_num")).intValue() == 0 ? "" : ("直发单件" + result.get("check_num") + "件，");
        String reserve_num = ((Integer)result.get("reserve_num")).intValue() == 0 ? "" : ("需上架" + result.get("reserve_num") + "件，");
        String error_num = ((Integer)result.get("no_match_num")).intValue() == 0 ? "" : ("未匹配" + result.get("no_match_num") + "件");
        ToastUtils.reportMessage(match_num + reserve_num + error_num);
    }

    /**
     * A one-button notice whose result goes to onToastConfirmed.
     */
    private void showNoticeDialog() {
        new MessageDialog()
                .show("尊敬的商家朋友:\n" +
                                "    您好!为了给您带来更好的功能体验。我们在本次升级版本(8.73)后决定将原PDA选择仅单件和多件拆单两种匹配模式控制调整到客户端【设置-仓库设置-极速直发匹配规则】路径下，您只需要在PDA选择货位即可，请您知悉!",
                        "我已知晓", "", false, true, false)
                .done(this::onToastConfirmed);
    }

    private void showInputNumDialog() {
        // A text entry dialog whose confirmed text is rescanned through onRescanConfirmed.
        new EditDialog()
                .show(false, ResourceUtils.getString2(R.string.quick_match_consign_confirm),
                        ResourceUtils.getString2(R.string.quick_match_consign_check_num),
                        ResourceUtils.getString2(R.string.common_ensure),
                        ResourceUtils.getString2(R.string.common_cancel), true, true)
                .done(this::onRescanConfirmed);
    }

    /**
     * Menu id 1 opens goods info settings with three display flags, and id 2 opens the rescan
     * input; true is returned for every id, handled or not.
     */
    public boolean onMenuAction(int itemId) {
        switch (itemId) {
            case 1:
                GoodsInfoSelectFragment fragment = new GoodsInfoSelectFragment();
                Bundle args = new Bundle();
                args.putBoolean("show_image", true);
                args.putBoolean("show_position_available_num", true);
                args.putBoolean("show_order_occupy_num", true);
                RouteUtils.startFragmentWithArgs(fragment, args);
                break;
            case 2:
                showInputNumDialog();
                break;
        }
        return true;
    }
}
