/*
 * View model for a batch-pick page that works through the goods still left to pick. The user scans
 * a barcode, which is matched first against the remaining goods list in state and then by a server
 * search on spec id. The user then chooses a position and quantity in a dialog. Each pick is
 * appended to a progress buffer in state and deducted from the remaining list. The buffer is
 * uploaded after each pick, and the whole pick is submitted once the list empties or the user
 * submits early. The submit result leads to a finish or print prompt, a cart dispatch page, or
 * batch consignment with a retryable failure list. `api`, `shopId` and `application` are set in
 * initStateEvent, which has to run before any method that sends a request.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.StockoutPickProgress;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.PrintFailListDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPrintFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main.DispatchGoodsVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.page_position_check_dialog.PickJumpGoodsDialogFragment;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class PickJumpGoodsViewModel extends RouteFragment.RouteViewModel<PickJumpGoodsState> {
    /**
     * Used only to clear the "cart_no" and "pick_no" entries once a whole pick has been submitted
     * successfully.
     */
    private KVCache storage;
    /**
     * Filled from the application's warehouse id in initStateEvent and sent as the first argument
     * of getPickOrderByCart.
     */
    private short shopId;
    /**
     * Read from the "pick_after_jump_to_dispatch" setting. When it is true and the order's sort
     * type is 1, confirming the pick-type dialog opens cart dispatch instead of popping back.
     */
    boolean pickAfterJumpToDispatch = false;
    /**
     * Kept so that showFailList can skip building a second dialog while one is showing, and so
     * that onFailListResult can dismiss it after a successful retry.
     */
    PrintFailListDialog failDialog;
    private ErpServiceApi api;
    private Erp3Application application;

    /**
     * Returns true in every case. The page is left only through onJumpConfirmed, after the user
     * confirms the dialog.
     */
    public boolean onExitRequested() {
        new MessageDialog()
                .show(ResourceUtils.getString(R.string.jump_goods_confirm),
                        ResourceUtils.getString(R.string.confirm),
                        ResourceUtils.getString(R.string.cancel))
                .done(this::onJumpConfirmed);
        return true;
    }

    /**
     * With an empty progress buffer this pops straight back to the fetch-order route. Otherwise it
     * uploads the buffer with fetchNextOrder set, so the page pops back whether that upload
     * succeeds or fails.
     */
    private void onJumpConfirmed(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            if (getStateValue().getPickProgressList().size() == 0) {
                RouteUtils.popToRoute("SalesPickFetchOrderFragment_");
            } else {
                submitPickProgress(true);
            }
        }
    }

    /**
     * Both positions are tested independently and true is always returned. Position 2 asks for
     * confirmation only while goods remain; an emptied list has already been submitted by
     * deductPickedStock.
     */
    public boolean onMenuItemSelected(int position) {
        if (position == 1) {
            RouteUtils.startFragment(new GoodsInfoSelectFragment())
                    .done(this::onGoodsMaskSelected);
        }
        if (position == 2 && getStateValue().getJumpGoodsList().size() > 0) {
            new MessageDialog()
                    .show("存在未拣货品，提交后会记为缺货，确认提交？", "确认", "取消")
                    .done(this::onSubmitCancelConfirmed);
        }
        return true;
    }

    /**
     * The returned bundle is ignored, so the mask is refreshed however the selection page closes.
     */
    private void onGoodsMaskSelected(Bundle bundle) {
        getStateValue().refreshGoodsMask();
    }

    private void onSubmitCancelConfirmed(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            submitPick();
        }
    }

    /**
     * An empty or null expire date is returned unchanged. Otherwise the start is DateShiftUtil's
     * shift of the expire date by the validity days and type, so an expire date E becomes "S至E",
     * where S is that shifted date.
     */
    public String formatExpireRange(SalesPickGoodsData goodsData) {
        String expire = goodsData.getExpireDate();
        if (!TextUtils.isEmpty(goodsData.getExpireDate())) {
            String begin = DateShiftUtil.shiftDate(goodsData.getExpireDate(), goodsData.getValidityDays(), goodsData.getValidityType(), false);
            expire = begin + "至" + goodsData.getExpireDate();
        }
        return expire;
    }

    /**
     * Logs op code "1327" through DCDBHelper before searching in the current warehouse. The
     * loading indicator turned on here is turned off in matchScannedGoods.
     */
    public void searchGoodsByBarcode(String barcode) {
        DCDBHelper.getInstants(mFragment.getContext(),application).addOp("1327");
        LoadingDialog.setLoading(true);
        api.getStock().smartSearchGoods(application.getWarehouseId(), barcode)
                .done(this::matchScannedGoods);
    }

    /**
     * For each server result, takes the first remaining goods item with the same spec id. Two
     * results that share a spec id add the same item twice. No match shows a toast, one match
     * opens the position dialog directly, and several open a selection dialog over the matches.
     */
    private void matchScannedGoods(List<SmartGoodsInfo> goodsInfos) {
        LoadingDialog.setLoading(false);
        List<SalesPickGoodsData> result = new ArrayList<>();
        for (SmartGoodsInfo goodsInfo : goodsInfos) {
            SalesPickGoodsData find = StreamSupport.stream(getStateValue().getJumpGoodsList())
                    .filter(goodsData -> goodsInfo.getSpecId() == goodsData.getSpecId())
                    .findFirst()
                    .orElse(null);
            if (find != null) {
                result.add(find);
            }
        }
        if (result.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.can_not_find_pick_goods));
        } else {
            if (result.size() == 1) {
                SalesPickGoodsData goodsData = result.get(0);
                showPositionDialog(goodsData);
            } else {
                MultipleGoodsSelectDialog dialog = new MultipleGoodsSelectDialog();
                dialog.show(result, getStateValue().getGoodsMask(), true, true)
                        .done(bundle -> pickChosenGoods(result, bundle));
            }
        }
    }

    /**
     * A null bundle means the selection dialog closed without a choice. The index points into the
     * same list that was shown.
     */
    private void pickChosenGoods(List<SalesPickGoodsData> result, Bundle bundle) {
        if (bundle == null) return;
        int index = bundle.getInt("index");
        SalesPickGoodsData pickGoodsData = result.get(index);
        showPositionDialog(pickGoodsData);
    }

    /**
     * Matches barcodes against the local remaining list, ignoring case. Only when nothing matches
     * does it fall back to the server search, which matches by spec id. The outcome for zero, one
     * or several matches is the same as in matchScannedGoods.
     */
    public void onScanBarcode(String code) {
        List<SalesPickGoodsData> list = StreamSupport.stream(getStateValue().getJumpGoodsList())
                .filter(goodsData -> code.equalsIgnoreCase(goodsData.getBarcode()))
                .collect(Collectors.toList());
        if (list == null || list.size() == 0) {
            searchGoodsByBarcode(code);
        } else if (list.size() == 1) {
            showPositionDialog(list.get(0));
        } else {
            MultipleGoodsSelectDialog dialog = new MultipleGoodsSelectDialog();
            dialog.show(list, getStateValue().getGoodsMask(), true, true)
                    .done(bundle -> pickSelectedGoods(list, bundle));
        }
    }

    /**
     * A null bundle means the selection dialog closed without a choice. The index refers to the
     * locally matched list.
     */
    private void pickSelectedGoods(List<SalesPickGoodsData> list, Bundle bundle) {
        if (bundle == null) return;
        int index = bundle.getInt("index");
        SalesPickGoodsData pickGoodsData = list.get(index);
        showPositionDialog(pickGoodsData);
    }

    /**
     * Looks up the pick order for the current order's cart number. A successful order is passed to
     * DispatchGoodsVMFragment as a serializable argument, together with a flag marking that it was
     * opened from picking. A failed request pops back to the fetch-order route.
     */
    public void fetchCartOrder() {
        LoadingDialog.setLoading(true);
        api.getPick().getPickOrderByCart(shopId, getStateValue().getSalesPickOrder().getCartNo())
                .done(res -> {
                    LoadingDialog.setLoading(false);
                    // A null result only shows a toast and leaves the page where it is.
                    if (res == null) {
                        ToastUtils.showToastAndReport("网络错误，请重试。");
                        return;
                    }
                    // An order with pick group id -6 is turned away with a toast, and no dispatch
                    // page opens.
                    if (res.getPickGroupId() == -6) {
                        ToastUtils.showToastAndReport("档口模式，请使用档口到货分拣");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pick_goods_order_args", res);
                    bundle.putBoolean("pick_from_pick_args", true);
                    Fragment fragment = new DispatchGoodsVMFragment();
                    fragment.setArguments(bundle);
                    RouteUtils.startFragment(fragment);
                })
                .fail(error -> RouteUtils.popToRoute("SalesPickFetchOrderFragment_"));
    }

    /**
     * Sort type 2 and sort type 1 each get their own hint, and any other value keeps the
     * completion message. The cancel label is empty, so only a confirm choice is offered.
     */
    private void showPickTypeDialog() {
        String msg = ResourceUtils.getString(R.string.pick_order_complete);
        if (getStateValue().getSalesPickOrder().getSortType() == 2) {
            msg = ResourceUtils.getString(R.string.black_withhold_pick_fetch_order_hint);
        } else if (getStateValue().getSalesPickOrder().getSortType() == 1) {
            msg = ResourceUtils.getString(R.string.tag_pick_hint);
        }
        new MessageDialog()
                .show(msg,
                        ResourceUtils.getString(R.string.confirm),
                        "")
                .done(this::onCartFetchConfirmed);
    }

    /**
     * Every path pops back to the fetch-order route except a confirmed dialog with the dispatch
     * setting on and sort type 1, which goes on to fetchCartOrder.
     */
    private void onCartFetchConfirmed(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            if (pickAfterJumpToDispatch && getStateValue().getSalesPickOrder().getSortType() == 1) {
                fetchCartOrder();
            } else {
                RouteUtils.popToRoute("SalesPickFetchOrderFragment_");
            }
        } else {
            RouteUtils.popToRoute("SalesPickFetchOrderFragment_");
        }
    }

    /**
     * The dialog returns a bundle with "position_id" and "pick_num", or null when it is dismissed.
     */
    private void showPositionDialog(SalesPickGoodsData goodsData) {
        PickJumpGoodsDialogFragment dialog = new PickJumpGoodsDialogFragment();
        dialog.showJumpGoodsDialog(goodsData, false)
                .done(bundle -> onPositionPicked(goodsData, bundle));
    }

    private void onPositionPicked(SalesPickGoodsData goodsData, Bundle positoinBundle) {
        if (positoinBundle == null) return;
        int positionId = positoinBundle.getInt("position_id");
        int pickNum = positoinBundle.getInt("pick_num");
        // The progress entry is recorded before the deduction because deductPickedStock goes on to
        // upload or submit the progress list, and the new pick has to be in it by then.
        recordPickProgress(goodsData, positionId, pickNum);
        deductPickedStock(goodsData, positionId, pickNum);
    }

    /**
     * Example: num 5, position stock 2, pick 2. num becomes 3 and the position stock becomes 0, so
     * the position is dropped. If no positions remain, the goods item leaves the list. When num
     * reaches 0, the item is removed at once and its positions are left alone.
     */
    private void deductPickedStock(SalesPickGoodsData goodsData, int positionId, int pickNum) {
        goodsData.setNum(goodsData.getNum() - pickNum);
        if (goodsData.getNum() == 0) {
            getStateValue().getJumpGoodsList().remove(goodsData);
        } else {
            // The position chosen in the dialog is found by id, and its stock is reduced by the
            // amount picked.
            PickPositionData pos = StreamSupport.stream(goodsData.getPositionList())
                    .filter(position -> positionId == position.getPositionId())
                    .findAny()
                    .orElse(null);
            pos.setStockNum(pos.getStockNum() - pickNum);
            getStateValue().setOldNum(goodsData, pickNum);
            if (pos.getStockNum() <= 0){
                goodsData.getPositionList().remove(pos);
            }
            if (goodsData.getPositionList().size() == 0){
                getStateValue().getJumpGoodsList().remove(goodsData);
            }
        }
        // The list was changed in place, so it is passed back through the state setter after the
        // removals.
        getStateValue().setJumpGoodsList(getStateValue().getJumpGoodsList());
        // An empty list submits the whole pick. Otherwise only the buffered progress is uploaded,
        // and the page stays open.
        if (getStateValue().getJumpGoodsList().size() == 0) {
            submitPick();
        } else {
            submitPickProgress(false);
        }
    }

    /**
     * Each entry gets a fresh random UUID as its request id, so two picks of the same goods at the
     * same position remain separate entries.
     */
    private void recordPickProgress(SalesPickGoodsData goodsData, int positionId, int pickNum) {
        StockoutPickProgress pickItem = new StockoutPickProgress();
        pickItem.setPickId(getStateValue().getSalesPickOrder().getPickId());
        pickItem.setSpecId(goodsData.getSpecId());
        pickItem.setDefect(goodsData.isDefect());
        pickItem.setBatchId(goodsData.getBatchId());
        pickItem.setExpireDate(goodsData.getExpireDate());
        pickItem.setPositionId(positionId);
        pickItem.setNum(pickNum);
        String uuid = UUID.randomUUID().toString();
        pickItem.setRequestId(uuid);
        pickItem.setStockGoodsScCodeList(goodsData.getScCodeList());
        getStateValue().getPickProgressList().add(pickItem);
    }

    /**
     * Success removes the uploaded entries from the buffer so they are not sent twice. Failure
     * keeps them for the next upload, including the one in initStateEvent. When fetchNextOrder is
     * set, the page pops back whether or not the upload succeeded.
     */
    private void submitPickProgress(boolean fetchNextOrder) {
        // Sends a copy so that, on success, removeAll drops only the entries that were sent.
        // Entries added while the request is in flight stay buffered.
        List<StockoutPickProgress> sent = new ArrayList<>(getStateValue().getPickProgressList());
        api.getPick().uploadPickProgress(sent)
                .done(res -> {
                    getStateValue().getPickProgressList().removeAll(sent);
                    onProgressSubmitted(fetchNextOrder, res);
                })
                .fail(error -> {
                    if (fetchNextOrder) {
                        RouteUtils.popToRoute("SalesPickFetchOrderFragment_");
                    }
                });
    }

    /**
     * The response is ignored. Only the fetchNextOrder flag decides whether to pop back.
     */
    private void onProgressSubmitted(boolean fetchNextOrder, List res) {
        if (fetchNextOrder) {
            RouteUtils.popToRoute("SalesPickFetchOrderFragment_");
        }
    }

    /**
     * Print time 3 or print type 0 leads to the completion prompt and then commitSortPick. Every
     * other combination leads to the print prompt and then openPrintPage. Both prompts offer only
     * a confirm button.
     */
    public void showPrintOrFinishDialog() {
        if (getStateValue().getSalesPickOrder().getPrintTime() == 3
                || getStateValue().getSalesPickOrder().getPrintType() == 0) {
            new MessageDialog()
                    .show(ResourceUtils.getString(R.string.pick_order_complete),
                            ResourceUtils.getString(R.string.confirm),
                            "",
                            false, false, false)
                    .done(this::onFinishDialogResult);
        } else {
            new MessageDialog()
                    .show(ResourceUtils.getString(R.string.pick_order_print),
                            ResourceUtils.getString(R.string.confirm),
                            "",
                            false, false, false)
                    .done(this::onPrintDialogResult);
        }
    }

    /**
     * A null bundle, meaning no choice was made, does nothing.
     */
    private void onFinishDialogResult(Bundle bundle) {
        if (bundle == null) return;
        if (bundle.getBoolean("ensure")) {
            commitSortPick();
        }
    }

    private void onPrintDialogResult(Bundle bundle) {
        if (bundle == null) return;
        if (bundle.getBoolean("ensure")) {
            openPrintPage();
        }
    }

    /**
     * Sends the live progress list, not a copy, with 0 as the last argument. Success goes to
     * handlePickResult and failure to the retry dialog.
     */
    private void submitPick() {
        LoadingDialog.setLoading(true);
        api.getPick().submitJumpPick(getStateValue().getSalesPickOrder().getPickId(),
                getStateValue().getPickProgressList(), 0)
                .done(this::handlePickResult)
                .fail(this::showSubmitFailDialog);
    }

    /**
     * The server's error detail is put into the message. Confirming calls submitPick again, so
     * this can repeat until the submit succeeds.
     */
    private void showSubmitFailDialog(RequestError error) {
        new MessageDialog()
                .show(ResourceUtils.getStringWithStringArg(R.string.jump_net_error_to_repick, error.getDetail()),
                        ResourceUtils.getString(R.string.re_pick_immediately),
                        "")
                .done(this::onSubmitConfirmed);
    }

    private void onSubmitConfirmed(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            submitPick();
        }
    }

    /**
     * Clears the stored cart and pick numbers first. Pick type 1 shows a toast chosen by sort type
     * and then the pick-type dialog. Pick type 0 reads "status", which defaults to -1, and
     * "collaborative_mode", which defaults to 0. For example, {collaborative_mode:1, status:0}
     * pops back, while {collaborative_mode:1} gives status -1 and shows the print-or-finish
     * prompt. Any other pick type does nothing after the clearing.
     */
    private void handlePickResult(Map res) {
        LoadingDialog.setLoading(false);
        storage.put("cart_no", "");
        storage.put("pick_no", "");
        if (getStateValue().getSalesPickOrder().getPickType() == 1) {
            if (getStateValue().getSalesPickOrder().getSortType() == 2) {
                ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.black_withhold_pick_fetch_order_hint));
            } else if (getStateValue().getSalesPickOrder().getSortType() == 1) {
                ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.tag_pick_hint));
            } else {
                ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.pick_order_complete));
            }
            showPickTypeDialog();
        } else if (getStateValue().getSalesPickOrder().getPickType() == 0) {
            Integer status = res.get("status") == null ? -1 : (Integer) res.get("status");
            Integer collaborative = res.get("collaborative_mode") == null ? 0 : (Integer) res.get("collaborative_mode");
            if (collaborative == 1 && status == 0) {
                ToastUtils.showToastAndReport("协作波次拣货完成");
                RouteUtils.popToRoute("SalesPickFetchOrderFragment_");
            } else {
                ToastUtils.showToastRes(R.string.pick_order_complete);
                showPrintOrFinishDialog();
            }
        }
    }

    /**
     * Builds the print page with no lack-goods order, the pick type and the whole pick order.
     */
    private void openPrintPage() {
        SalesPrintFragment_.SalesPrintFragmentBuilder builder = SalesPrintFragment_.builder();
        builder.lackGoodsOrder(null);
        builder.pickType(getStateValue().getSalesPickOrder().getPickType());
        builder.pickOrder(getStateValue().getSalesPickOrder());
        RouteUtils.startFragment(builder.build());
    }

    /**
     * Tests bit 0b100 of the integer setting "stockout_consign_after_sort_pick". For example, 5
     * (0b101) consigns by pick number with mode 3, while 3 (0b011) just pops back.
     */
    private void commitSortPick() {
        if ((application.getIntParsed("stockout_consign_after_sort_pick", 0) & 0b100) != 0) {
            LoadingDialog.setLoading(true);
            api.getStockout().batchConsignByPickList(getStateValue().getSalesPickOrder().getPickNo(), 3)
                    .done(this::onConsignResult);
        } else {
            RouteUtils.popToRoute("SalesPickFetchOrderFragment_");
        }
    }

    /**
     * A null or empty error list means every order was consigned. Any errors are shown in the
     * failure dialog.
     */
    private void onConsignResult(List<ErrorMessage> orders) {
        LoadingDialog.setLoading(false);
        if (orders == null || orders.size() == 0) {
            ToastUtils.showToastRes(R.string.stockout_delivery_success);
            RouteUtils.popToRoute("SalesPickFetchOrderFragment_");
        } else {
            showFailList(orders);
        }
    }

    /**
     * Handles the result of a retry from the failure dialog. On full success it dismisses that
     * dialog before popping back. If errors remain while the dialog is still showing, showFailList
     * returns at once, and the open dialog keeps its earlier list.
     */
    private void onFailListResult(List<ErrorMessage> orders) {
        LoadingDialog.setLoading(false);
        if (orders == null || orders.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.stockout_delivery_success));
            if (failDialog != null) {
                failDialog.dismiss();
            }
            RouteUtils.popToRoute("SalesPickFetchOrderFragment_");
        } else {
            showFailList(orders);
        }
    }

    /**
     * The dialog is 80% of the screen width; for example, 1080 pixels gives 864.
     * Integer.toHexString of an opaque ARGB color gives eight digits, alpha first. Each error is
     * rewritten in place: its number becomes the order name, and its text becomes the order
     * number, two spaces and the old text.
     */
    private void showFailList(final List<ErrorMessage> orders) {
        if (failDialog != null && failDialog.isShowing()) return;

        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        failDialog = new PrintFailListDialog(mFragment.getContext(), (int) (dm.widthPixels * 0.8));
        failDialog.setErpApi(api);
        int color = ResourceUtils.getColor(R.color.warning_24);
        String colorStr = "#" + Integer.toHexString(color);
        failDialog.setErrorMessage(ResourceUtils.getString(R.string.failed_orders), colorStr);
        for (ErrorMessage error : orders) {
            error.setNo(error.getOrderName());
            error.setError(error.getOrderNo() + "  " + error.getError());
        }
        failDialog.setData(orders, false);
        failDialog.setPrintListener((array, ignored) -> onFailListAction(orders, array, ignored));
        failDialog.setCancelListener(this::dismissFailDialog);
        failDialog.setCancelable(false);
        failDialog.show();
    }

    /**
     * The string argument from the dialog is not used, and only the selection is passed on.
     */
    private void onFailListAction(List<ErrorMessage> orders, SparseBooleanArray array, String ignored) {
        retryFailedOrders(orders, array);
    }

    private void dismissFailDialog() {
        failDialog.dismiss();
    }

    /**
     * The keys of the selection array are indexes into orders, and only keys set to true
     * contribute an order id. Example: {0:true, 2:false, 3:true} retries orders 0 and 3. If
     * nothing is selected, every order is retried.
     */
    private void retryFailedOrders(List<ErrorMessage> orders, SparseBooleanArray array) {
        int size = array.size();
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            int key = array.keyAt(i);
            ErrorMessage value = orders.get(key);
            if (array.get(key)) {
                list.add(value.getOrderId());
            }
        }
        if (list.size() == 0) {
            for (ErrorMessage value : orders) {
                list.add(value.getOrderId());
            }
        }
        LoadingDialog.setLoading(true);
        api.getStockout().consign(list, "").done(this::onFailListResult);
    }

    /**
     * Builds the API client bound to this lifecycle and tagged with this instance's hash code. Any
     * progress still buffered in state, for example from a failed upload, is uploaded again
     * without leaving the page.
     */
    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        api = ErpServiceClient.createDefaultApi(lifecycle, "" + hashCode());

        shopId = Erp3Application.getInstance().getWarehouseId();
        storage = KVCache.getInstance();
        application = Erp3Application.getInstance();

        pickAfterJumpToDispatch = application.getBoolean("pick_after_jump_to_dispatch", false);
        if (getStateValue().getPickProgressList().size() > 0) {
            submitPickProgress(false);
        }
    }
}
