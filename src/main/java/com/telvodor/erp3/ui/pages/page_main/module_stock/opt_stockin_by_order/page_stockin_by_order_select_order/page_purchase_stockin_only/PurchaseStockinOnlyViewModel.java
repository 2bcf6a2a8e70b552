/*
 * Drives stock-in against one purchase order, a pre-order or a list of purchase orders: scanned or
 * typed codes are matched to the order's rows (or looked up on the server), and counts go into the
 * focused row. Rows live in the state's show list, and each row index also owns one number
 * controller and one box controller in two parallel lists, so every insert or removal touches all
 * three at the same index. focusSpecId, focusItem and forbidMixing decide when moving to another
 * spec needs confirmation. Submission turns rows into request maps, shows a summary dialog, then
 * posts, and may quick-consign, print and reload.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.api.dto.stock.BoxGoodsDetailDTO;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stockin.PurchaseOrder;
import com.telvodor.erp3.api.dto.stockin.StockinConsignOrderSubmitInfoDTO;
import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.TakePhotoActivity;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.DateChooserDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.StockinTradOrderInfoDTO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_show_stockout_print_order.ShowPrintOrderVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInSelectOrderViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.bean.PurchaseStockinGoods;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no.BatchEntryDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_submit_dialog.StockInSubmitDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_suit_message.SuitMessageDialog;
import com.telvodor.erp3.ui.widget.MessageDialogFactory;
import com.telvodor.erp3.ui.widget.PermissionBg;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialog;
import com.telvodor.erp3.utils.ActivityHolder;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.PermissionUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * Page data such as rows, controllers, focus flags and order info is held in the state object.
 * This view model keeps scan focus, settings read at init, the service handle and the list of
 * captured photos.
 */
public class PurchaseStockinOnlyViewModel extends RouteFragment.RouteViewModel<PurchaseStockinOnlyState> {

    /**
     * Assigned in initStateEvent and used for settings lookups and the warehouse id, so no method
     * that reads it may run before init.
     */
    protected Erp3Application erp3Application;
    /**
     * Built per instance from the lifecycle, with the hash code as a tag; every server call in
     * this class goes through it.
     */
    private ErpServiceApi serviceApi;
    /**
     * Stays null until menu item 3 is used without camera permission, so callers of
     * getPermissionBg must accept null.
     */
    private PermissionBg permissionBg;

    /**
     * Read from the "stockin_forbid_mixing" setting. When true and a spec already holds focus,
     * switching to a different spec goes through a confirmation dialog instead of happening
     * directly.
     */
    private boolean forbidMixing = false;

    /**
     * Zero means no spec has focus yet, which disables the mixing prompt; scanning the switch
     * barcode puts it back to zero.
     */
    private int focusSpecId = 0; // 当前焦点SpecId
    /**
     * Row that last took focus; onFocusConfirmed uses it to give the number field back when the
     * user cancels a spec switch.
     */
    private PurchaseStockinGoods.AdditionalData focusItem = null;

    /**
     * Barcode that, when scanned, only clears focusSpecId instead of being looked up as goods.
     */
    private String skuSwitchBarcode = "";
    /**
     * Taken from the fragment at init and used to build dialogs and the remark editor.
     */
    private Context context;
    /**
     * Photo paths returned by the camera page; replaced on each camera result, sent with
     * submitStockin and cleared in fillOrder after an order reload.
     */
    private List<String> imageList = new ArrayList<>();


    /**
     * Reads settings and the service, then rebuilds both controller lists from the current show
     * list, which keeps controller index i bound to row i after the state survives a view
     * recreation.
     */
    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        erp3Application = Erp3Application.getInstance();
        forbidMixing = erp3Application.getBooleanParsed("stockin_forbid_mixing", false);
        skuSwitchBarcode = erp3Application.getStringValue("sku_switch_barcode", "");
        context = mFragment.getContext();
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        // 重建控制器
        getStateValue().getNumControllers().clear();
        getStateValue().getBoxControllers().clear();
        // A position of -1 appends, so controllers are added in the same order as the rows they
        // serve.
        for (PurchaseStockinGoods.AdditionalData item : getStateValue().getShowList()) {
            addControllers(item, -1);
        }
    }


    /**
     * Asks the server for a batch keyed by the row's produce date; onBatchFetched writes the batch
     * number and id into the row and clears the loading indicator.
     */
    public void onClickBatchNo(PurchaseStockinGoods.AdditionalData itemValue) {
        LoadingDialog.setLoading(true);
        serviceApi.getOther().fetchBatch(itemValue.getProduceDate())
                .done(result -> onBatchFetched(itemValue, result));
    }

    /**
     * 扫码进入
     */
    public void onScanBarcode(String barcode) {
        // Closes any dialog still open from an earlier scan before this scan is handled.
        ActivityHolder.dismissDialog();

        // A match here only resets focus, so the next scanned spec is taken without the mixing
        // prompt; any other code is matched against the order.
        if (barcode.equals(skuSwitchBarcode))
            focusSpecId = 0;
        else
            findGoodsByBarcode(barcode);
    }

    /**
     * Null unless the camera permission was refused through the menu.
     */
    public PermissionBg getPermissionBg() {
        return permissionBg;
    }

    /**
     * Returns false when no row's goods has a nonzero stock-in count, letting the caller leave at
     * once. Otherwise it shows a confirm dialog and returns true; confirming deletes the pending
     * stock-in request and pops the page.
     */
    public boolean confirmExitIfStocked() {
        PurchaseStockinOnlyState value = getStateValue();
        boolean hasStocked = false;
        for (PurchaseStockinGoods.AdditionalData data : value.getShowList()) {
            if (data.getGoods().getStockinNum() != 0) {
                hasStocked = true;
                break;
            }
        }
        // The check reads the goods-level count, so several rows of one goods give the same
        // answer.
        if (!hasStocked)
            return false;
        // 还有已经入库的，先提示
        new MessageDialog().show(ResourceUtils.getString2(2131822177), ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750))
                .done(resp -> cancelRequest(value, resp));
        return true;
    }

    /**
     * Returns the placeholder "0000-00-00" for an empty or placeholder expire date, otherwise
     * shifts the row's expire date by the goods' validity days and type.
     */
    public String calcExpireDate(PurchaseStockinGoods.AdditionalData itemValue) {
        if (TextUtils.isEmpty(itemValue.getExpireDate()))
            return "0000-00-00";

        if ("0000-00-00".equals(itemValue.getExpireDate()))
            return "0000-00-00";

        // The shift uses false as its last argument, the same call onExpireEntered makes to derive
        // a produce date from an expire date.
        return DateShiftUtil.shiftDate(itemValue.getExpireDate(), itemValue.getGoods().getValidityDays(),
                itemValue.getGoods().getValidityType(), false);
    }

    /**
     * Does nothing when the state forbids batch editing for the row; the dialog result goes to
     * onBatchEntered, which ignores a null result.
     */
    public void onClickEditBatch(PurchaseStockinGoods.AdditionalData itemValue) {

        if (getStateValue().editBatchUnAble(itemValue)) return;

        int specId = itemValue.getGoods().getSpecId();
        new BatchEntryDialog().showBatchEntry(specId)
                .done(result -> onBatchEntered(itemValue, result));
    }

    /**
     * Opens the date chooser on the current expire date; the picked date also recomputes the
     * produce date in onExpireEntered.
     */
    public void onClickExpireDate(PurchaseStockinGoods.AdditionalData itemValue) {
        if (getStateValue().editExpireUnAble(itemValue)) return;
        showInputDialog(itemValue.getExpireDate(), (result) -> onExpireEntered(itemValue, result));
    }

    /**
     * A new row is added when at least one of batch or expire editing is allowed for this row.
     */
    public void onClickEditIcon(PurchaseStockinGoods.AdditionalData itemValue) {
        if (getStateValue().editBatchUnAble(itemValue) &&
                getStateValue().editExpireUnAble(itemValue))
            return;
        addAdditionalRow(itemValue);
    }

    /**
     * Removes an extra row of a goods and hands its count back. Rows holding pack or serial
     * numbers are refused with a toast so those numbers are not silently dropped.
     */
    public void onClickMultipleData(int itemIndex) {
        PurchaseStockinOnlyState value = getStateValue();
        PurchaseStockinGoods.AdditionalData item = value.getShowList().get(itemIndex);
        if (item.getPackNos().size() > 0) {
            ToastUtils.showToastAndReport("强序列号货品，请先删除序列号");
            return;
        }

        // Subtracts the row's count from the goods total before removing it, e.g. goods total 10
        // with this row at 4 leaves 6.
        item.getGoods().setStockinNum(item.getGoods().getStockinNum() - item.getStockinNum2());

        item.getGoods().getAdditionalDataList().remove(item);

        // Row and both controllers are removed at the same index so the three lists stay aligned.
        value.getShowList().remove(itemIndex);
        value.getBoxControllers().remove(itemIndex);
        value.getNumControllers().remove(itemIndex);

        getStateValue().refreshAllList();
    }

    /**
     * Clears the row's own values through its reset and redraws that single row.
     */
    public void resetRow(int itemIndex) {
        PurchaseStockinOnlyState value = getStateValue();
        PurchaseStockinGoods.AdditionalData item = value.getShowList().get(itemIndex);
        item.reset();

        value.refreshController.refreshItem2(itemIndex);
    }

    /**
     * Opens the chooser on the produce date; onProduceDateEntered stores it and derives the expire
     * date from it.
     */
    public void onClickCalcExpireDate(PurchaseStockinGoods.AdditionalData itemValue) {
        if (getStateValue().editExpireUnAble(itemValue)) return;
        showInputDialog(itemValue.getProduceDate(), (result) -> onProduceDateEntered(itemValue, result));
    }

    /**
     * Pulls display flags from settings into the state and redraws the page; the goods info mask
     * defaults to 18 and images default to shown.
     */
    public void loadDisplaySettings() {
        PurchaseStockinOnlyState value = getStateValue();
        Erp3Application app = Erp3Application.getInstance();

        value.setGoodsShowMask(app.getInt("goods_info", 18));
        value.setShowExpire(app.getBoolean("expire_key", false));
        value.setShowBatch(app.getBoolean("batch_key", false));
        value.setShowImage(app.getBoolean("show_image", true));
        value.setShowRecommendPosition(app.getBoolean("show_recommend_position", false));
        value.setShowDeliverNum(app.getBoolean("purchaseDeliverNum", false));
        value.refreshPage();
    }

    /**
     * Opens the pack-box print page for a row's spec. Nothing happens when printing is off, and
     * serial goods (snType 1) are refused with a toast.
     */
    public void onClickItem(int itemIndex) {
        PurchaseStockinOnlyState value = getStateValue();

        if (value.printType == StockInSelectOrderViewModel.PrintType.NonePrint)
            return;

        PurchaseStockinGoods.AdditionalData item = value.getShowList().get(itemIndex);
        if (item.getGoods().getSnType() == 1) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821112));
            return;
        }
        // Box id and zone id come from settings, the zone falling back to the "print_barcode_zone"
        // key when its own key is absent.
        int box_id = Erp3Application.getInstance().getInt("pack_box_box_id", 0);
        //票码纸型ID
        int zone_id = Erp3Application.getInstance().getIntWithFallback("pack_box_zone_id", "print_barcode_zone", 0);

        // The loading indicator is cleared in the success callback before routing; the bundle
        // tells the print page whether to use a Bluetooth printer.
        LoadingDialog.setLoading(true);
        serviceApi.getShelve().getGoodsPackInfo(item.getGoods().getSpecId(), value.warehouseId, zone_id, box_id)
                .done(printGoods -> {
                    LoadingDialog.setLoading(false);
                    Bundle bundle = new Bundle();
                    bundle.putShort("warehouseId", value.warehouseId);
                    bundle.putSerializable("goodsInfo", printGoods);
                    bundle.putBoolean("useBluetoothPrinter", value.printType.equals(StockInSelectOrderViewModel.PrintType.PrintByBluetooth));
                    bundle.putBoolean("stockinAndPack", true);

                    RouteUtils.startPageWithArgs(RouteUtils.Page.PURCHASE_PACK_BOX_PRINT, bundle);
                });


    }

    /**
     * Edits the goods-level remark of the row's goods, so every row of that goods shares it.
     */
    public void editRemark(int position) {
        StockinGoodsDetail goods = getStateValue().getShowList().get(position).getGoods();
        EditText editText = new EditText(context);
        editText.setText(goods.getRemark());
        // Places the cursor at the end of any existing remark.
        editText.setSelection(TextUtils.isEmpty(goods.getRemark()) ? 0 : goods.getRemark().length());
        editText.setPadding(10, 10, 10, 10);
        new AlertDialog.Builder(context)
                .setTitle(ResourceUtils.getString2(2131822168))
                .setView(editText)
                .setPositiveButton(ResourceUtils.getString2(2131820878), (dialog, which) -> {
                    // Text longer than 255 characters shows a toast and leaves the stored remark
                    // unchanged.
                    if (editText.getText().toString().length() > 255) {
                        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822253));
                    } else {
                        goods.setRemark(editText.getText().toString());
                        dialog.dismiss();
                    }
                })
                .setNeutralButton(ResourceUtils.getString2(2131820750), null)
                .show();
    }

    /**
     * Menu ids: 1 opens the display settings page, 2 starts submission, 3 takes photos, 4 asks for
     * a typed barcode, 5 for a typed spec number. Every id, known or not, returns true.
     */
    public boolean onMenuClick(int menuId) {
        switch (menuId) {
            case 1:
                GoodsInfoSelectFragment goodsInfoSelectFragment = new GoodsInfoSelectFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("show_image", true);
                bundle.putBoolean("show_prop_info", true);
                bundle.putBoolean("show_batch_expire", true);
                bundle.putBoolean("show_recommend_position", true);
                bundle.putBoolean("show_deliver_num", true);
                RouteUtils.startFragmentWithArgs(goodsInfoSelectFragment, bundle);
                break;
            case 2:
                submitPurchaseStockin();
                break;
            case 3:
                // When permission is not yet granted the request is made and an explanation banner
                // is shown; the camera only opens on a later click once permission is in place.
                if (PermissionUtils.requestFragmentPermissions(mFragment, Arrays.asList(PermissionUtils.CAMERA_PERMISSIONS))) {
                    openCamera();
                } else {
                    // Kept in the field so the fragment can reach the banner through
                    // getPermissionBg.
                    permissionBg = new PermissionBg(mFragment.getActivity());
                    permissionBg.show("请允许示例助手使用”相机“权限", "该权限用于拍照，如果不同意此权限将不能使用该功能，请同意此权限。");
                }

                break;
            case 4:
                showEditDialog(0);
                break;
            case 5:
                showEditDialog(2);
                break;
        }

        return true;
    }

    // 手动输入条码或商家编码
    private void showEditDialog(int type) {
        // Type 0 asks for a barcode and type 2 for a spec number; any other type keeps the barcode
        // texts. Returns early if the fragment is detached.
        if (mFragment.getActivity() == null)
            return;
        String title = ResourceUtils.getString2(2131821845);
        String hint = ResourceUtils.getString2(2131821850);
        // Re-sets the same texts as the defaults above for the barcode case.
        if (type == 0) {
            title = ResourceUtils.getString2(2131821845);
            hint = ResourceUtils.getString2(2131821850);
        } else if (type == 2) {
            title = ResourceUtils.getString2(2131822161);
            hint = ResourceUtils.getString2(2131821067);
        }
        new EditDialog().show(false, title, hint, ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750))
                .done(resp -> onEditConfirmed(type, resp));
    }

    /**
     * The dialog result goes on only when "ensure" is true and the typed text is not empty.
     */
    private void onEditConfirmed(int type, Bundle bundle) {
        // A cancelled dialog leaves focus and rows untouched.
        if (!bundle.getBoolean("ensure"))
            return;
        String text = bundle.getString("text");
        if (TextUtils.isEmpty(text))
            return;
        // A typed barcode is handled exactly like a scan, including the switch-barcode check.
        if (type == 0) {
            onScanBarcode(text);
        } else if (type == 2) {
            searchBySpecNo(text);
        }
    }

    // 按商家编码查询货品
    private void searchBySpecNo(String specNo) {
        // Searches goods by spec number, excluding defect goods, and hands the list to
        // onSpecNoSearched.
        LoadingDialog.setLoading(true);
        // Logs the operation code "665" through DCDBHelper before the request is sent.
        DCDBHelper.getInstants(mFragment.getContext(), erp3Application).addOp("665");
        Map<String, Object> params = new HashMap<>();
        params.put("spec_no", specNo);
        params.put("defect", false);
        params.put("sort_pattern", 0);
        serviceApi.getGoods().searchGoods(params).done(list -> onSpecNoSearched(list));
    }

    /**
     * Clears loading, then reduces the search to a barcode: one hit re-enters onScanBarcode with
     * its barcode, several hits open a multi-select whose pick also goes through onScanBarcode.
     */
    private void onSpecNoSearched(List<GoodsInfo> list) {
        LoadingDialog.setLoading(false);
        if (list == null || list.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
            return;
        }
        // Going through onScanBarcode means a spec-number hit gets the same matching, mixing check
        // and server lookup as a scan.
        if (list.size() == 1)
            onScanBarcode(list.get(0).getBarcode());
        else
            showMultiGoodsSelect(list);
    }

    /**
     * Shows the date chooser first and attaches the listener afterwards; a null listener leaves
     * the chooser with no result handling.
     */
    private void showInputDialog(String date, DateChooserDialog.DateSelectListener listener) {
        DateChooserDialog dateChooserDialog = new DateChooserDialog(context, date);
        dateChooserDialog.show3();
        if (listener != null)
            dateChooserDialog.setDateListener(listener);
    }

    /**
     * Fail handler of checkNum for typed counts: redrawing the row puts back the stored count, so
     * a rejected edit does not stay in the field.
     */
    private void refreshRow(int itemIndex, Boolean hasStock) {
        getStateValue().refreshController.refreshItem2(itemIndex);
    }

    /**
     * Asks before switching to another spec; on confirm onEnsureScanResult continues with the same
     * barcode, contain number and scan info.
     */
    private void confirmSpecSwitch(PurchaseStockinGoods goods, String barcode, int containNum, SmartGoodsInfo smartGoodsInfo) {
        new MessageDialog().show(ResourceUtils.getString2(2131820918), ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750))
                .done(resp -> onEnsureScanResult(barcode, smartGoodsInfo, goods, containNum, resp));
    }

    /**
     * Runs when the user declines the over-quantity warning.
     */
    private void onOverNumCancelled(PurchaseStockinGoods.AdditionalData data, DeferredObject<String, Boolean, String> deferred, String message) {
        data.getGoods().setShowToast(false);
        // Clears the warned flag first so the next overage on this goods asks again, then rejects
        // with true to mark a dialog cancel.
        deferred.reject(true);
        // For serial goods the number field is reset to the count of recorded serials, since that
        // count is the row's real quantity.
        if (data.getGoods().getSnType() == 1) {
            int row = getStateValue().getShowList().indexOf(data);
            getStateValue().getNumControllers().get(row).setText(String.valueOf(data.getPackNos().size()));
        }
    }

    /**
     * Fail path of addPackNo: the pack number is still recorded, counted with the goods' last
     * expected number, and the spec is tracked for quick consign.
     */
    private void onNumRejected(PurchaseStockinGoods.AdditionalData itemValue, String barcode, Boolean hasStock) {
        itemValue.addPackNo(barcode, itemValue.getGoods().getLastExpectNum());
        trackLastOperateSpec(itemValue.getGoods().getSpecId());
    }

    /**
     * Success path of addPackNo: records the pack with its count, redraws the row and shows that
     * count in the row's box field.
     */
    private void onPackNoSaved(PurchaseStockinGoods.AdditionalData itemValue, String barcode, int num, String s) {
        itemValue.addPackNo(barcode, num);

        int itemIndex = getStateValue().getShowList().indexOf(itemValue);
        getStateValue().refreshController.refreshItem2(itemIndex);
        // The box controller at the row index is the one drawn for this row, because the lists are
        // kept aligned.
        getStateValue().getBoxControllers().get(itemIndex).setText(String.valueOf(num));

        trackLastOperateSpec(itemValue.getGoods().getSpecId());
    }


    /**
     * Reloads the order from one of three sources: a purchase list, a pre-order number or a single
     * order number. Each success ends in fillOrder; any failure pops the page.
     */
    private void loadStockinOrder() {
        LoadingDialog.setLoading(true);
        // The purchase-list case is checked first, so a state carrying a list is never treated as
        // a pre-order here.
        if (getStateValue().getPurchaseList() != null) {
            serviceApi.getStockin().fetchPurchaseByNos(getStateValue().getPurchaseList(), getStateValue().warehouseId,
                    0)
                    .done(this::onPurchaseListFetched)
                    .fail(e -> RouteUtils.pop());
        } else if (getStateValue().isPreOrder()) {
            serviceApi.getStockin().fetchPreOrderByNo(getStateValue().stockinOrder.getPreOrderNo(),
                    getStateValue().warehouseId, 0)
                    .done(this::onPreOrderFetched)
                    .fail(e -> RouteUtils.pop());
        } else {
            serviceApi.getStockin().fetchPurchaseByNo(getStateValue().orderNo, getStateValue().warehouseId,
                    0)
                    .done(this::onOrderFetched)
                    .fail(e -> RouteUtils.pop());
        }
    }

    /**
     * Same handling for each source: clear loading and fill the page from the returned order.
     */
    private void onPreOrderFetched(PurchaseOrder order) {
        LoadingDialog.setLoading(false);
        fillOrder(order);
    }

    /**
     * Multi-purchase source; the merged order is filled the same way as a single order.
     */
    private void onPurchaseListFetched(PurchaseOrder order) {
        LoadingDialog.setLoading(false);
        fillOrder(order);
    }

    /**
     * Single purchase order source.
     */
    private void onOrderFetched(PurchaseOrder order) {
        LoadingDialog.setLoading(false);
        fillOrder(order);
    }

    /**
     * Expects "batch_no" and "batch_id" in the server map; batch_id is parsed from its string
     * form, so a non-numeric value throws NumberFormatException.
     */
    private void onBatchFetched(PurchaseStockinGoods.AdditionalData additionalData, Map data) {
        LoadingDialog.setLoading(false);
        additionalData.setBatchNo(data.get("batch_no").toString());
        // The row is located by object identity in the show list before it is redrawn.
        additionalData.setBatchId(Integer.parseInt(data.get("batch_id").toString()));
        int position = getStateValue().getShowList().indexOf(additionalData);
        getStateValue().refreshController.refreshItem2(position);
    }

    /**
     * A null bundle means the batch dialog was closed without a choice, and the row keeps its
     * batch.
     */
    private void onBatchEntered(PurchaseStockinGoods.AdditionalData itemValue, Bundle result) {
        if (result == null) return;
        itemValue.setBatchId(result.getInt("batch_id"));
        itemValue.setBatchNo(result.getString("batch_no"));

        int row = getStateValue().getShowList().indexOf(itemValue);
        getStateValue().refreshController.refreshItem2(row);
    }

    /**
     * Matches the code against the order's own goods first, case-insensitively and skipping defect
     * goods. No match asks the server, several open a chooser, and one match either asks about
     * mixing or adds the goods' contain number to its focused row.
     */
    private void findGoodsByBarcode(String barcode) {
        List<PurchaseStockinGoods> checkedGoods = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(e -> barcode.equalsIgnoreCase(e.getBarcode()) && !e.isDefect())
                .collect(Collectors.toList());

        // Collect never yields null, so this branch covers zero or several local matches.
        if (checkedGoods == null || checkedGoods.size() != 1) {
            if (checkedGoods != null && checkedGoods.size() > 1) {
                showGoodsChooser(checkedGoods, (index) -> onGoodsChosen(checkedGoods, index));
            } else {
                LoadingDialog.setLoading(true);
                serviceApi.getStock().queryByBarcode(getStateValue().warehouseId, barcode)
                        .done(goodsInfos -> onBarcodeResults(barcode, goodsInfos));
            }
            return;
        }

        // Example: focus on spec 101, mixing forbidden, scan of spec 202 gives the confirm dialog;
        // the empty barcode sends the confirmation down the plain count-adding path.
        if (focusSpecId > 0 && forbidMixing && focusSpecId != checkedGoods.get(0).getSpecId()) {
            confirmSpecSwitch(checkedGoods.get(0), "", 0, null);
        } else {
            focusSpecId = checkedGoods.get(0).getSpecId();
            // Takes the first show row of the spec, then asks its goods which of its rows holds
            // focus, so counts go to the focused batch row rather than the first one.
            PurchaseStockinGoods.AdditionalData item = StreamSupport.stream(getStateValue().getShowList()).filter(this::isSameSpec).findFirst().orElse(null);
            focusItem = item.getGoods().findHasFocusAdditionalData();
            addNumToFocus(focusItem, item.getGoods().getContainNum());
        }
    }


    /**
     * 查找货品
     */
    private void onBarcodeResults(String barcode, List<SmartGoodsInfo> list) {
        // Clears loading and narrows the server results before handling them.
        LoadingDialog.setLoading(false);

        if (list == null || list.size() == 0)
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
        else {
            // When goods outside the order are checked, or this is a pre-order, results whose spec
            // is not in the goods list are dropped; suits (type 2) are kept and their parts
            // checked later in onSuitLoaded.
            if (getStateValue().mCheckGoodsNotInOrder || getStateValue().isPreOrder()) {
                // Walks backwards so removing an entry does not shift entries not yet visited.
                for (int i = list.size() - 1; i >= 0; i--) {
                    int specId = list.get(i).getSpecId();
                    if (list.get(i).getType() != 2 && StreamSupport.stream(getStateValue().getGoodsList()).filter(e -> e.getSpecId() == specId).count() == 0) {
                        list.remove(i);
                    }
                }
            }

            // One result is handled directly; several go to a chooser that reports the picked
            // index.
            if (list.size() == 0)
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
            else if (list.size() == 1)
                handleScanned(list.get(0), barcode);
            else
                showGoodsChooser(list, (index) -> onChooseItem(list, barcode, index));
        }
    }

    // 从候选列表中选定货品后按扫码处理
    private void onChooseItem(List<SmartGoodsInfo> goods, String barcode, int index) {
        // The filter compares by identity with the entry at the chosen index, so the result is
        // that same entry.
        SmartGoodsInfo smartGoodsInfo = StreamSupport.stream(goods)
                .filter(element -> element == goods.get(index))
                .findFirst().orElse(null);

        handleScanned(smartGoodsInfo, barcode);
    }

    // 跟踪最后操作
    private void trackLastOperateSpec(int specId) {
        // Tracks the spec last worked on for quick consign; the same spec again changes nothing.
        if (getStateValue().lastOperateSpecId == specId) {
            return;
        }

        // The first operation only records the spec.
        if (getStateValue().lastOperateSpecId == 0) {
            getStateValue().lastOperateSpecId = specId;
        } else if (getStateValue().lastOperateSpecId != specId) {
            // A different spec goes to submitQuickConsign, which stores the new spec directly when
            // quick consign is off or after the server replies when it is on.
            submitQuickConsign(specId, false, "");
        }
    }

    /**
     * Returns, without changing the input, the entries whose spec has no row in the show list;
     * because the loop runs from the end the result is in reverse order.
     */
    private List<GoodsInfo> filterNotInOrder(List<? extends GoodsInfo> list) {
        List<GoodsInfo> removedGoods = new ArrayList<>();
        // Checks against the show list, so specs of the order are recognised only through their
        // rows.
        for (int i = list.size() - 1; i >= 0; i--) {
            int specId = list.get(i).getSpecId();
            if (StreamSupport.stream(getStateValue().getShowList()).filter(e -> e.getGoods().getSpecId() == specId).count() == 0) {
                removedGoods.add(list.get(i));
            }
        }

        return removedGoods;
    }

    // 组合装：加载子货品明细
    private void loadSuitDetail(SmartGoodsInfo smartGoodsInfo) {
        // Fetches the parts of a suit and passes them to onSuitLoaded, which clears loading.
        LoadingDialog.setLoading(true);
        serviceApi.getGoods().fetchSuitDetail(smartGoodsInfo.getSpecId())
                .done(list -> onSuitLoaded(smartGoodsInfo, list));
    }

    /**
     * Refuses a suit when a part lies outside the order while that is checked, and refuses suits
     * on pre-orders. Otherwise it asks for a suit quantity.
     */
    private void onSuitLoaded(SmartGoodsInfo smartGoodsInfo, List<GoodsNumInfo> list) {
        LoadingDialog.setLoading(false);

        List<GoodsInfo> notInOrderList = filterNotInOrder(list);
        // The pre-order test does not depend on notInOrderList, so every suit on a pre-order is
        // refused.
        if ((getStateValue().mCheckGoodsNotInOrder && notInOrderList.size() != 0) || getStateValue().isPreOrder()) {
            ToastUtils.showToastAndReport("当前组合装货品超出采购单范围");
        } else {
            // The confirmed bundle, the parts list and the outside-order parts go on to
            // onSuitConfirmed.
            SuitMessageDialog suitMessageDialog = new SuitMessageDialog();
            suitMessageDialog.openSuitMessage(smartGoodsInfo.getBarcode(), smartGoodsInfo.getGoodsName(), list, getStateValue().getGoodsShowMask())
                    .done(resp -> onSuitConfirmed(list, notInOrderList, resp));
        }
    }

    /**
     * 图片
     */
    public void openCamera() {
        // Request code 61 is matched in onResultReturned.
        Intent intent = new Intent(mFragment.getContext(), TakePhotoActivity.class);
        mFragment.startActivityForResult(intent, 61);
    }

    /**
     * Ignores missing data and any result other than RESULT_OK.
     */
    public void onResultReturned(int requestCode, int resultCode, @Nullable Intent data) {
        if (data == null || resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 61:
                // The photo page returns its paths as a JSON string array; an empty string leaves
                // the previous list and menu count.
                String images_str = data.getStringExtra("image_list");
                if (StringUtils.isNotEmpty(images_str)) {
                    imageList = JSON.parseArray(images_str, String.class);
                    getStateValue().changeMenuItem(imageList.size());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same handling as a single local match in findGoodsByBarcode, applied to the entry picked in
     * the chooser.
     */
    private void onGoodsChosen(List<PurchaseStockinGoods> goods, int index) {
        PurchaseStockinGoods checkedGoods = StreamSupport.stream(goods)
                .filter(element -> element == goods.get(index))
                .findFirst().orElse(null);

        // The identity filter finds the chosen entry, so null here means the index found nothing.
        if (checkedGoods == null)
            return;
        // 物品切换
        if (focusSpecId > 0 && forbidMixing && focusSpecId != checkedGoods.getSpecId())
            confirmSpecSwitch(checkedGoods, "", 0, null);
        else {
            focusSpecId = checkedGoods.getSpecId();
            PurchaseStockinGoods.AdditionalData item = StreamSupport.stream(getStateValue().getShowList()).filter(this::isSameSpec).findFirst().orElse(null);
            focusItem = item.getGoods().findHasFocusAdditionalData();
            addNumToFocus(focusItem, item.getGoods().getContainNum());
        }
    }

    /**
     * Predicate for stream filters: a row matches when its goods carries the current focus spec.
     */
    private boolean isSameSpec(PurchaseStockinGoods.AdditionalData e) {
        return focusSpecId == e.getGoods().getSpecId();
    }

    /**
     * Normalises chooser text: "年" and "月" become "-" and "日" is removed, so YYYY年MM月DD日 becomes
     * YYYY-MM-DD.
     */
    private void onExpireEntered(PurchaseStockinGoods.AdditionalData itemValue, String result) {
        // The character class also contains "|", so a literal bar in the text is turned into "-"
        // as well.
        Pattern pattern = Pattern.compile("[年|月]");
        Matcher matcher = pattern.matcher(result);
        String date = matcher.replaceAll("-");

        pattern = Pattern.compile("[日]");
        matcher = pattern.matcher(date);
        date = matcher.replaceAll("");

        int validityDays = itemValue.getGoods().getValidityDays();

        itemValue.setExpireDate(date);
        // Shifting with false derives the produce date from the entered expire date.
        itemValue.setProduceDate(DateShiftUtil.shiftDate(date, validityDays, itemValue.getGoods().getValidityType(), false));

        int row = getStateValue().getShowList().indexOf(itemValue);
        getStateValue().refreshController.refreshItem2(row);
    }

    /**
     * Same normalisation as onExpireEntered, but the entered value is the produce date.
     */
    private void onProduceDateEntered(PurchaseStockinGoods.AdditionalData itemValue, String result) {
        Pattern pattern = Pattern.compile("[年|月]");
        Matcher matcher = pattern.matcher(result);
        String date = matcher.replaceAll("-");

        pattern = Pattern.compile("[日]");
        matcher = pattern.matcher(date);
        date = matcher.replaceAll("");

        int validityDays = itemValue.getGoods().getValidityDays();

        itemValue.setProduceDate(date);
        // Shifting with true derives the expire date forward from the produce date.
        itemValue.setExpireDate(DateShiftUtil.shiftDate(date, validityDays, itemValue.getGoods().getValidityType(), true));

        int row = getStateValue().getShowList().indexOf(itemValue);
        getStateValue().refreshController.refreshItem2(row);
    }

    /**
     * Continues a scan after the user agreed to switch spec; a null bundle or a false "ensure"
     * abandons it.
     */
    private void onEnsureScanResult(String barcode, SmartGoodsInfo smartGoodsInfo,
                                    PurchaseStockinGoods goods, int containNum, Bundle bundle) {
        if (bundle == null || !bundle.getBoolean("ensure")) return;

        // A non-empty barcode means a pack code was scanned, since handleScanned passes the
        // barcode only for scan type 1.
        if (StringUtils.isNotEmpty(barcode)) {
            // A pack carrying a batch or an expire date gets a row of its own through addPackItem;
            // otherwise the pack goes to the goods' focused row.
            if (smartGoodsInfo.getScanType() == 1 && (smartGoodsInfo.getBatchId() != 0 || StringUtils.isNotEmpty(smartGoodsInfo.getExpireDate()))) {
                addPackItem(goods, barcode, smartGoodsInfo);
            } else {
                addPackNo(goods.findHasFocusAdditionalData(), barcode, containNum);
            }
        } else {
            // Plain switch: focus moves to the goods and its contain number is added to its
            // focused row.
            focusSpecId = goods.getSpecId();
            focusItem = goods.findHasFocusAdditionalData();
            addNumToFocus(goods.findHasFocusAdditionalData(), goods.getContainNum());
        }
    }

    // 给焦点行增加数量
    private void addNumToFocus(PurchaseStockinGoods.AdditionalData itemValue, int num) {
        // For serial goods the serial dialog opens instead, with a toast, because their count
        // comes from recorded serials.
        int itemIndex = getStateValue().getShowList().indexOf(itemValue);
        if (itemValue.getGoods().getSnType() == 1) {
            onClickSn(itemIndex);
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821112));
            return;
        }
        getStateValue().setFocus(itemIndex);
        // An open pack is closed first, so the added count is not booked against that pack.
        if (!TextUtils.isEmpty(itemValue.getCurrentPackNo()))
            itemValue.releaseCurrentPack();

        // The new total is written into the row's number field, e.g. count 3 plus contain number
        // 12 shows 15.
        getStateValue().getNumControllers().get(itemIndex).setText(String.valueOf(itemValue.getStockinNum2() + num));
        getStateValue().scrollController.notifySelected(itemIndex);
        getStateValue().getNumControllers().get(itemIndex).requestFocus();
    }

    /**
     * Adds the scanned goods only after the user confirmed the mixing prompt.
     */
    private void onMixConfirmed(SmartGoodsInfo goodsInfo, Bundle bundle) {
        if (bundle == null || !bundle.getBoolean("ensure")) return;

        addNewGoods(goodsInfo);
    }

    // 新增非采购货品
    private void addNewGoods(SmartGoodsInfo smartGoodsInfo) {

        // Pre-orders accept no goods outside the order.
        if (getStateValue().isPreOrder()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
            return;
        }

        // Builds a goods entry from the scan result; it and its first row go to the top of the
        // goods list and the show list.
        PurchaseStockinGoods goods = PurchaseStockinGoods.buildWithGoods(smartGoodsInfo);

        focusSpecId = goods.getSpecId();
        // Focus moves to the new spec before its row is shown.
        getStateValue().getGoodsList().add(0, goods);

        focusItem = goods.getAdditionalDataList().get(0);
        goods.getAdditionalDataList().get(0).setFocus(false);
        getStateValue().getShowList().add(0, goods.getAdditionalDataList().get(0));

        // Controllers go in at index 0, matching the row just inserted at the top.
        addControllers(goods.getAdditionalDataList().get(0), 0);

        getStateValue().refreshPage();

        // Moves the cursor into the new row's number field; serial goods also open the serial
        // dialog.
        getStateValue().getNumControllers().get(0).requestFocus();
        if (goods.getSnType() == 1)
            onClickSn(0);

    }

    /**
     * Opens the serial dialog for a row with its current serials and the serials already used on
     * the page.
     */
    public void onClickSn(int itemIndex) {
        PurchaseStockinGoods.AdditionalData item = getStateValue().getShowList().get(itemIndex);

        StockinOrder order = new StockinOrder();
        // A purchase list uses source id 0 and type 0; otherwise the order's source id with type
        // 10.
        order.setSrcOrderId(getStateValue().getPurchaseList() != null ? 0 : getStateValue().getStockinOrder().getSrcOrderId());
        order.setSrcOrderType(getStateValue().getPurchaseList() != null ? 0 : 10);
        order.setWarehouseId(erp3Application.getWarehouseId());

        SnCodeDialog snCodeDialog = new SnCodeDialog();
        snCodeDialog.show(item.getGoods(), order, getStateValue().getSnCodeList(),
                item.getPackNos())
                .done(result -> onSnCodesEntered(item, itemIndex, result));
    }

    /**
     * A null bundle skips the update but still redraws the row.
     */
    private void onSnCodesEntered(PurchaseStockinGoods.AdditionalData item, int itemIndex, Bundle bundle) {
        if (bundle != null) {
            // "all_sn_list" replaces the page-wide serial list and "goods_sn_list" replaces this
            // row's; an empty value clears the list.
            String snList = bundle.getString("all_sn_list", "");
            String goodsSnList = bundle.getString("goods_sn_list", "");

            if (StringUtils.isNotEmpty(snList))
                getStateValue().setSnCodeList(JSON.parseArray(snList, String.class));
            else
                getStateValue().getSnCodeList().clear();

            if (StringUtils.isNotEmpty(goodsSnList))
                item.setPackNos(JSON.parseArray(goodsSnList, String.class));
            else
                item.getPackNos().clear();

            // The row count is set to the number of serials, so a row with 5 serials counts 5.
            item.setStockinNum2(item.getPackNos().size());
        }
        // Redraws by the index captured when the dialog opened.
        getStateValue().refreshController.refreshItem2(itemIndex);
    }

    /**
     * Books a pack that carries its own batch or expire date, looking for a row of this goods with
     * the same pack batch id and expire date.
     */
    private void addPackItem(PurchaseStockinGoods goods, String barcode, SmartGoodsInfo specInfo) {
        // Compares the row expire date with equals, so rows with a null expire date would not
        // match here.
        PurchaseStockinGoods.AdditionalData packItem = StreamSupport.stream(goods.getAdditionalDataList())
                .filter(e -> e.getBatchId() == specInfo.getPackBatchId() && e.getExpireDate().equals(specInfo.getPackExpireDate()))
                .findAny().orElse(null);

        // With no match a new row is built from the pack batch number, batch id and expire date.
        if (packItem == null) {
            packItem = goods.addAdditionalData();
            packItem.setBatchId(specInfo.getPackBatchId());
            packItem.setBatchNo(specInfo.getPackBatchNo());
            packItem.setExpireDate(specInfo.getPackExpireDate());

            // A pack code already used anywhere on the page is refused with a toast.
            if (getStateValue().hasPackNo(barcode)) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821841));
                return;
            }

            // Insertion and pack recording happen in the branch where canAddStockinNum returns
            // false for the pack's contain number.
            if (!packItem.canAddStockinNum(specInfo.getContainNum())) {
                PurchaseStockinOnlyState value = getStateValue();
                // Position is the show-list index of the goods' current last row, so the new row
                // lands right after its own goods.
                int position = value.getShowList().indexOf(goods.getAdditionalDataList().get(goods.getAdditionalDataList().size() - 1));
                goods.getAdditionalDataList().add(packItem);
                packItem.setFocus(false);

                // Row and controllers are inserted at the same index to keep the three lists
                // aligned.
                value.getShowList().add(position + 1, packItem);
                addControllers(packItem, position + 1);
                addPackNo(packItem, barcode, specInfo.getContainNum());
            }

        } else {
            addPackNo(packItem, barcode, specInfo.getContainNum());
        }
    }

    // 扫描条码
    private void handleScanned(SmartGoodsInfo smartGoodsInfo, String barcode) {

        // A null pick from the chooser does nothing; suits (type 2) go to the suit flow.
        if (smartGoodsInfo == null) return;
        // A suit is booked through its parts, not as a row of its own.
        if (smartGoodsInfo.getType() == 2) {
            loadSuitDetail(smartGoodsInfo);
            return;
        }

        // Finds the first non-defect row of the scanned spec.
        PurchaseStockinGoods.AdditionalData itemValue = StreamSupport.stream(getStateValue().getShowList())
                .filter(element -> smartGoodsInfo.getSpecId() == element.getGoods().getSpecId()
                        && !element.getGoods().isDefect())
                .findFirst().orElse(null);

        // A matched row is updated in place; an unmatched spec becomes a new goods entry.
        if (itemValue != null) {
            // 强序列号货品
            if (itemValue.getGoods().getSnType() == 1) {
                // Serial goods: an intercepted code is checked as a serial by the state, while any
                // other code adds 1, which opens the serial dialog.
                if (smartGoodsInfo.isInterceptSpecNo())
                    getStateValue().checkSnCode(barcode, itemValue);
                else
                    addNumToFocus(itemValue, 1);
            } else {
                // 物品切换
                if (focusSpecId > 0 && forbidMixing && focusSpecId != itemValue.getGoods().getSpecId())
                    confirmSpecSwitch(itemValue.getGoods(), smartGoodsInfo.getScanType() == 1 ? barcode : "",
                            smartGoodsInfo.getContainNum(), smartGoodsInfo);
                else {
                    // Focus moves to the spec and its focused row before the count is added.
                    focusSpecId = itemValue.getGoods().getSpecId();
                    focusItem = itemValue.getGoods().findHasFocusAdditionalData();

                    // Scan types other than 1 add the contain number to the focused row.
                    if (smartGoodsInfo.getScanType() != 1) {
                        addNumToFocus(itemValue.getGoods().findHasFocusAdditionalData(), smartGoodsInfo.getContainNum());
                    } else {
                        // A pack without batch id and with the placeholder expire date goes to the
                        // focused row, stored upper-cased; other packs get a row matching their
                        // batch and date.
                        if (smartGoodsInfo.getPackBatchId() == 0 && "0000-00-00".equals(smartGoodsInfo.getPackExpireDate())) {
                            addPackNo(itemValue.getGoods().findHasFocusAdditionalData(), barcode.toUpperCase(), smartGoodsInfo.getContainNum());
                        } else {
                            addPackItem(itemValue.getGoods(), barcode, smartGoodsInfo);
                        }

                    }
                }
            }
        } else {
            // Unknown specs pass the same mixing check before being added as new goods.
            if (focusSpecId > 0 && forbidMixing && focusSpecId != smartGoodsInfo.getSpecId()) {
                new MessageDialog().show(ResourceUtils.getString2(2131820918), ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750))
                        .done(resp -> onMixConfirmed(smartGoodsInfo, resp));
            } else {
                addNewGoods(smartGoodsInfo);
            }
        }
    }


    /**
     * Books suit parts, each with its already multiplied count. A part joins the row with the same
     * batch, expire and produce date, or a fresh row added after the goods' last row, and the list
     * is redrawn once at the end.
     */
    private void addGoodsNums(List<GoodsNumInfo> list) {

        for (GoodsNumInfo goodsNumInfo : list) {
            PurchaseStockinGoods goods = getStateValue().findGoodsWithId(goodsNumInfo.getSpecId());
            // The lookup covers batch id, expire date and produce date together.
            PurchaseStockinGoods.AdditionalData packNoItem = goods.findSameBatchAndDate(goodsNumInfo.getBatchId(), goodsNumInfo.getExpireDate(),
                    goodsNumInfo.getProduceDate());

            // With no such row, a new one is added after the goods' last row, reset, then stamped
            // with the part's batch and dates.
            if (packNoItem == null) {
                packNoItem = goods.findHasFocusAdditionalData();
                packNoItem = addAdditionalRow(packNoItem);

                packNoItem.reset();

                packNoItem.setBatchId(goodsNumInfo.getBatchId());
                packNoItem.setBatchNo(goodsNumInfo.getBatchNo());
                packNoItem.setExpireDate(goodsNumInfo.getExpireDate());
                packNoItem.setProduceDate(goodsNumInfo.getProduceDate());
            }
            // Adds the part count to whichever row was found or created.
            packNoItem.addStockinNum(goodsNumInfo.getNum());
        }
        getStateValue().refreshAllList();
    }

    /**
     * Adds an extra row for the same goods and returns it. Under strong batch and expire control
     * the row copies the goods' batch and expire date; otherwise it starts blank.
     */
    private PurchaseStockinGoods.AdditionalData addAdditionalRow(PurchaseStockinGoods.AdditionalData itemValue) {
        PurchaseStockinGoods.AdditionalData newValue = itemValue.getGoods().addAdditionalData();

        // Strong control keeps a new row on the goods' fixed batch instead of letting the user
        // choose.
        if (getStateValue().isBatchExpireStrongControl()) {
            newValue.setBatchNo(itemValue.getGoods().getBatchNo());
            newValue.setBatchId(itemValue.getGoods().getBatchId());
            newValue.setExpireDate(itemValue.getGoods().getExpireDate());
        } else {
            newValue.setBatchNo("");
            newValue.setExpireDate("");
            newValue.setBatchId(0);
        }

        // reset runs after batch and date are set.
        newValue.reset();

        // The row is registered with its goods before it is shown.
        itemValue.getGoods().getAdditionalDataList().add(newValue);

        // 新行插在同一货品的最后一行之后
        int lastRow = -1, lastAdditional = -1;
        // Walks forward from the given row to the last consecutive row of the same goods
        // (reference comparison). Rows A1, A2, B1 with A1 given: A2 still matches, B1 does not, so
        // the new row goes to index 2, giving A1, A2, new, B1.
        for (int i = getStateValue().getShowList().indexOf(itemValue); i < getStateValue().getShowList().size(); i++) {
            if (getStateValue().getShowList().get(i).getGoods() == itemValue.getGoods()) {
                int next = i + 1;
                // The end of the list also counts as the end of the goods' run.
                if (next >= getStateValue().getShowList().size() || getStateValue().getShowList().get(next).getGoods() != itemValue.getGoods()) {
                    lastRow = i;
                    lastAdditional = next;
                    newValue.setFocus(false);
                    getStateValue().getShowList().add(lastAdditional, newValue);
                    addControllers(newValue, lastAdditional);
                    break;
                }
            }
        }

        // Both the previous last row and the new row are redrawn.
        if (lastRow != -1) {
            getStateValue().refreshController.refreshItem2(lastRow);
        }

        if (lastAdditional != -1) {
            GoodsInfo goodsInfo = getStateValue().getShowList().get(lastAdditional).getGoods();
            // Without strong control, goods-level batch and dates are cleared on the goods object,
            // which every row of that goods shares.
            if (!getStateValue().isBatchExpireStrongControl()) {
                goodsInfo.setBatchId(0);
                goodsInfo.setBatchNo("");
                goodsInfo.setExpireDate("");
                goodsInfo.setProduceDate("");
            }
            getStateValue().refreshController.refreshItem2(lastAdditional);
        }

        return newValue;
    }

    /**
     * The mask uses the "goods_info" setting with 18 as default.
     */
    private void showMultiGoodsSelect(List<GoodsInfo> list) {
        int mask = erp3Application.getInt("goods_info", 18);
        MultipleGoodsSelectDialog multipleGoodsSelectDialog = new MultipleGoodsSelectDialog();
        multipleGoodsSelectDialog.show(list, mask)
                .done(resp -> onGoodsSelected(resp));
    }

    /**
     * The picked goods' barcode is treated as a fresh scan.
     */
    private void onGoodsSelected(Bundle resp) {
        onScanBarcode(((GoodsInfo) resp.getSerializable("goods")).getBarcode());
    }

    /**
     * Builds the submit request from every show row, including rows with count 0, then shows a
     * summary dialog; submitWithRemark sends it.
     */
    private void submitPurchaseStockin() {
        Map<String, Object> data = new HashMap<>();

        // Pre-orders also send their own id and number.
        if (getStateValue().isPreOrder()) {
            data.put("pre_order_id", getStateValue().getStockinOrder().getPreOrderId());
            data.put("pre_order_no", getStateValue().getStockinOrder().getPreOrderNo());
        }

        data.put("src_order_id", getStateValue().stockinOrder.getSrcOrderId());
        data.put("src_order_no", getStateValue().stockinOrder.getSrcOrderNo());
        data.put("warehouse_id", getStateValue().warehouseId);
        List<Map> rowSpecs = new ArrayList<>();

        // An open pack is closed first so its count is included in the row.
        for (PurchaseStockinGoods.AdditionalData item : getStateValue().getShowList()) {

            if (item.hasCurrentPackNo()) {
                item.releaseCurrentPack();
            }

            Map<String, Object> row = new HashMap<>();
            row.put("spec_id", item.getGoods().getSpecId());
            row.put("expect_num", item.getGoods().getExpectNum());
            row.put("num", item.getStockinNum2());
            row.put("defect", false);
            row.put("validity_days", item.getGoods().getValidityDays());
            // The placeholder "0000-00-00" is sent as null.
            row.put("expire_date", "0000-00-00".equals(item.getExpireDate()) ? null : item.getExpireDate());
            row.put("batch_id", item.getBatchId());
            row.put("remark", item.getGoods().getRemark());
            row.put("rec_id", item.getRecId());
            row.put("position_id", item.getGoods().getPositionId());
            rowSpecs.add(row);
        }

        // Only an empty show list gives no row maps, which is reported with a toast.
        if (rowSpecs.isEmpty()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822211));
            return;
        }

        // Expect counts once per distinct spec, while num adds up every row. Example: spec 7 with
        // two rows of 4 and 3 and goods expect 10 gives 1 spec, expect 10, num 7.
        int specCount = 0, totalExpect = 0, totalNum = 0;
        List<Integer> ids = new ArrayList<>();
        for (Map rowData : rowSpecs) {
            // The id is an autoboxed Integer in the map, and contains uses equals, so duplicates
            // are found by value.
            if (!ids.contains(rowData.get("spec_id"))) {
                ids.add((int) rowData.get("spec_id"));
                totalExpect += (int) rowData.get("expect_num");
            }

            totalNum += (int) rowData.get("num");
        }

        specCount = ids.size();

        // Final copies are needed for use inside the lambda below.
        int finalTotalNum = totalNum;
        int finalTotalExpect = totalExpect;
        new StockInSubmitDialog().showSubmitDialog(specCount, finalTotalNum, true)
                .done(resp -> submitWithRemark(data, rowSpecs, finalTotalNum, finalTotalExpect, resp));
    }

    /**
     * Submits after quick consign, with batch order 2. Unlike submitPurchaseStockin it folds an
     * open pack by hand and sends only rows with a positive count.
     */
    private void submitStockin() {
        Map<String, Object> data = new HashMap<>();

        if (getStateValue().isPreOrder()) {
            data.put("pre_order_id", getStateValue().getStockinOrder().getPreOrderId());
            data.put("pre_order_no", getStateValue().getStockinOrder().getPreOrderNo());
        }

        data.put("src_order_id", getStateValue().stockinOrder.getSrcOrderId());
        data.put("src_order_no", getStateValue().stockinOrder.getSrcOrderNo());
        data.put("warehouse_id", getStateValue().warehouseId);
        List<Map> rowSpecs = new ArrayList<>();

        for (PurchaseStockinGoods.AdditionalData item : getStateValue().getShowList()) {
            Map<String, Object> row = new HashMap<>();

            // Open pack: a positive pending count is stored under the pack code, added to the row
            // count, then the pending goods values are cleared.
            if (!StringUtils.isEmpty(item.getCurrentPackNo())) {
                if (item.getGoods().getNum() > 0)
                    item.getGoods().getPackNumMap().put(item.getCurrentPackNo(), item.getGoods().getNum());

                // The pending count is added even when zero, so clearing below never loses booked
                // quantity.
                item.setStockinNum2(item.getStockinNum2() + item.getGoods().getNum());
                item.getGoods().setNum(0);
                item.getGoods().setPackNo(null);
                item.getGoods().setChange(false);
            }

            // Rows with count 0 are left out of the request.
            if (item.getStockinNum2() > 0) {
                row.put("spec_id", item.getGoods().getSpecId());
                row.put("expect_num", item.getGoods().getExpectNum());
                row.put("num", item.getStockinNum2());
                row.put("defect", false);
                row.put("expire_date", "0000-00-00".equals(item.getExpireDate()) ? null : item.getExpireDate());
                row.put("batch_id", item.getBatchId());
                row.put("remark", item.getGoods().getRemark());
                rowSpecs.add(row);
            }

        }

        // Box details list each pack code with its count; serial details are keyed by a map of
        // spec, defect flag, batch, position 0 and expire date.
        List<BoxGoodsDetailDTO> boxGoodsDetailDTOS = new ArrayList<>();
        Map<Map<String, Object>, List<String>> packNoDetail = new HashMap<>();

        for (PurchaseStockinGoods.AdditionalData item : getStateValue().getShowList()) {
            if (!item.getPackNoCounts().isEmpty()) {
                for (Map.Entry<String, Integer> entry : item.getPackNoCounts().entrySet()) {
                    BoxGoodsDetailDTO boxGoodsDetailDTO = new BoxGoodsDetailDTO();
                    boxGoodsDetailDTO.setSpecId(item.getGoods().getSpecId());
                    boxGoodsDetailDTO.setBatchId(item.getBatchId());
                    boxGoodsDetailDTO.setExpireDate(item.getExpireDate());
                    boxGoodsDetailDTO.setNum(entry.getValue());
                    boxGoodsDetailDTO.setPackNo(entry.getKey());
                    boxGoodsDetailDTOS.add(boxGoodsDetailDTO);
                }
            }
            // The placeholder expire date is sent as an empty string here, unlike the null used in
            // row maps.
            if (item.getPackNos().size() > 0) {
                Map<String, Object> snData = new HashMap<>();
                snData.put("spec_id", item.getGoods().getSpecId());
                snData.put("defect", item.getGoods().isDefect());
                snData.put("batch_id", item.getBatchId());
                snData.put("position_id", 0);
                snData.put("expire_date", "0000-00-00".equals(item.getExpireDate()) ? "" : item.getExpireDate());
                packNoDetail.put(snData, item.getPackNos());
            }
        }

        LoadingDialog.setLoading(true);

        // The purchase-list path sends no box details or photos; the single-order path sends both.
        if (getStateValue().getPurchaseList() != null) {
            Map<String, Object> purData = new HashMap<>();
            purData.put("purchase_ids", getStateValue().getPurchaseIds());
            purData.put("remark", getStateValue().stockinOrder.getRemark());
            purData.put("provider_id", getStateValue().getProviderId());
            purData.put("warehouse_id", getStateValue().warehouseId);
            serviceApi.getStockin().submitPurchase(purData, rowSpecs, packNoDetail, 2, getStateValue().getRequestId()).done(this::onPurchaseSubmitted);
        } else {
            serviceApi.getStockin().submitStockin(data, rowSpecs, boxGoodsDetailDTOS, packNoDetail, 2, getStateValue().getRequestId(), imageList)
                    .done(this::onRequestSubmitted);
        }
    }

    /**
     * After a print failure the order is reloaded so the page shows server state.
     */
    private void onRequestFailed(RequestError e) {
        LoadingDialog.setLoading(false);
        loadStockinOrder();
    }

    /**
     * Server print finished; reload to reflect the new stock-in.
     */
    private void onPrintDone(Void v) {
        LoadingDialog.setLoading(false);
        loadStockinOrder();
    }

    /**
     * Print page closed; reload whatever the result.
     */
    private void onPrintClosed(Bundle v) {
        loadStockinOrder();
    }

    /**
     * After a purchase-list submit, rows that got stockout ids from quick consign lead to
     * printing; otherwise the order reloads.
     */
    private void onPurchaseSubmitted(Integer data) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822244));
        // Counts rows with at least one stockout id.
        int count = (int) StreamSupport.stream(getStateValue().getShowList()).filter(e -> e.getStockoutIdList().size() > 0).count();
        if (count == 0)
            loadStockinOrder();
        else
            printAndSubmit();
    }

    /**
     * Same follow-up as onPurchaseSubmitted, for the single-order submit.
     */
    private void onRequestSubmitted(Integer data) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822244));
        int count = (int) StreamSupport.stream(getStateValue().getShowList()).filter(e -> e.getStockoutIdList().size() > 0).count();
        if (count == 0)
            loadStockinOrder();
        else
            printAndSubmit();
    }

    /**
     * Setting "stockin_auto_print_logistics_and_consign", default 1, picks the print path: 0
     * prints on the server, any other value opens the print page on the device.
     */
    private void printAndSubmit() {
        int printType = erp3Application.getIntParsed("stockin_auto_print_logistics_and_consign", 1);

        // Server path collects every stockout id from all rows and submits them with the request
        // id.
        if (printType == 0) {
            LoadingDialog.setLoading(true);
            List<Integer> ids = new ArrayList<>();
            for (PurchaseStockinGoods.AdditionalData item : getStateValue().getShowList()) {
                if (item.getStockoutIdList().size() > 0)
                    ids.addAll(item.getStockoutIdList());
            }

            serviceApi.getStockin().submitPrint(getStateValue().getRequestId(), ids)
                    .done(this::onPrintDone)
                    .fail(this::onRequestFailed);
        } else {
            // Device path de-duplicates goods by equality, expands each into goods details and
            // opens the print page with the request id as source order number.
            List<PurchaseStockinGoods> goodsInfos = new ArrayList<>();
            for (PurchaseStockinGoods.AdditionalData item : getStateValue().getShowList()) {
                if (goodsInfos.indexOf(item.getGoods()) < 0)
                    goodsInfos.add(item.getGoods());
            }

            List<StockinGoodsDetail> goodsList = new ArrayList<>();
            StreamSupport.stream(goodsInfos).forEach(e -> {
                goodsList.addAll(e.convertToGoodsList());
            });

            StockinOrder stockinOrder = new StockinOrder();
            stockinOrder.setGoodsList(goodsList);
            stockinOrder.setSrcOrderNo(getStateValue().getRequestId());
            Bundle args = new Bundle();
            args.putSerializable("stockin_order", stockinOrder);
            RouteUtils.startFragmentWithArgs(new ShowPrintOrderVMFragment(), args).done(this::onPrintClosed);
        }
    }

    /**
     * Rebuilds the page from a fetched order; a null order or an empty goods list pops the page.
     */
    private void fillOrder(PurchaseOrder order) {
        if (order == null || order.getGoodsList().size() == 0) {
            RouteUtils.pop();
            return;
        }

        // Carries the purchase id and remark, plus pre-order id and number for pre-orders.
        StockinOrder stockin = new StockinOrder();
        stockin.setSrcOrderId(order.getPurchaseId());
        stockin.setRemark(order.getRemark());

        if (getStateValue().isPreOrder()) {
            stockin.setPreOrderId(order.getPreOrderId());
            stockin.setPreOrderNo(order.getPreOrderNo());
        }

        // Goods details are cast to the stock-in detail type; an incompatible element throws
        // ClassCastException.
        stockin.setGoodsList(StreamSupport.stream(order.getGoodsList()).map(detail -> (StockinGoodsDetail) detail)
                .collect(Collectors.toList()));
        getStateValue().setStockinOrder(stockin);

        // 重建控制器
        getStateValue().getNumControllers().clear();
        // Controllers are rebuilt after setStockinOrder, so they match the show list the state
        // holds at that point.
        getStateValue().getBoxControllers().clear();
        for (PurchaseStockinGoods.AdditionalData item : getStateValue().getShowList()) {
            addControllers(item, -1);
        }
        // Resets the photo count and clears photos so the next submission starts without earlier
        // pictures.
        getStateValue().changeMenuItem(0);
        imageList.clear();
        getStateValue().refreshAllList();
    }

    /**
     * Handles the mixing prompt raised when a number field of another spec took focus.
     */
    private void onFocusConfirmed(PurchaseStockinGoods.AdditionalData data,
                                  int itemIndex, EditTextController numController, Bundle bundle) {
        // Cancel puts the cursor back in the row that held focus, if one did.
        if (bundle == null || !bundle.getBoolean("ensure")) {
            if (focusItem != null)
                getStateValue().getNumControllers().get(getStateValue().getShowList().indexOf(focusItem)).requestFocus();
            return;
        }
        // Confirm moves focus and tracks the spec, which can trigger quick consign for the
        // previous one.
        if (!data.isFocus())
            getStateValue().setFocus(itemIndex);
        focusItem = data;
        // Tracking runs before focusSpecId changes.
        trackLastOperateSpec(data.getGoods().getSpecId());
        focusSpecId = data.getGoods().getSpecId();

        getStateValue().scrollController.notifySelected(itemIndex);
        numController.requestFocus();
    }

    /**
     * Decides whether a new count may stand; the caller decides what counts as over. Over with
     * strict checking rejects with false; over for a goods not yet warned asks once; everything
     * else resolves at once.
     */
    private Promise<String, Boolean, String> checkNum(PurchaseStockinGoods.AdditionalData itemValue, boolean hasStock) {
        DeferredObject<String, Boolean, String> deferred = new DeferredObject<>();
        // Strict checking refuses any overage without a dialog.
        if (hasStock && getStateValue().isCheckNum) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822233));
            deferred.reject(false);
        } else if (hasStock && !itemValue.getGoods().isShowToast() && !getStateValue().isCheckNum) {
            // The goods is marked as warned before the dialog, so later overages on it pass unless
            // the user cancels.
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822170));
            itemValue.getGoods().setShowToast(true);
            MessageDialogFactory.show(context, MessageDialogFactory.Style.style1, "", ResourceUtils.getString2(2131822170), ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750))
                    .done(resp -> deferred.resolve(""))
                    .fail(resp -> onOverNumCancelled(itemValue, deferred, resp));
        } else {
            // Not over, or already warned: accepted straight away.
            deferred.resolve("");
        }
        return deferred.promise();
    }

    //input 模式的提交更新
    private void setNumAndRefresh(PurchaseStockinGoods.AdditionalData item, int newVal, int position, String s) {
        // Stores the checked count and redraws the row.
        item.setStockinNum2(newVal);
        getStateValue().refreshController.refreshItem2(position);
    }

    /**
     * Handles text typed into a row's number field, finding the row by the controller's index.
     */
    private void onNumEdited(EditTextController numController, String data) {
        int itemIndex = getStateValue().getNumControllers().indexOf(numController);
        if (itemIndex < 0)
            return;
        PurchaseStockinGoods.AdditionalData itemValue = getStateValue().getShowList().get(itemIndex);
        int newVal = 0;
        int numLength = data.length();
        // A leading zero is stripped, e.g. "05" becomes "5", and the handler stops there.
        if (numLength > 1 && data.startsWith("0")) {
            numController.setText(data.substring(1));
            getStateValue().refreshController.refreshItem2(itemIndex);
            return;
        }

        if (!TextUtils.isEmpty(data))
            newVal = NumberUtils2.parseInt(data);
        // The count cannot fall below the row's total pack count, e.g. typing 10 with packs
        // totalling 24 puts back 24.
        if (newVal < itemValue.getTotalPackNum()) {
            numController.setText(itemValue.getTotalPackNum() + "");
            itemValue.setStockinNum2(itemValue.getTotalPackNum());
            return;
        }
        // Over when the goods total minus this row's old count plus the new value passes the
        // expected count. Example: total 8, row 3, new 6, expect 10 gives 11, so over.
        boolean isOverStockinNum = (itemValue.getGoods().getStockinNum() - itemValue.getStockinNum2() + newVal) > itemValue.getGoods().getExpectNum();
        int finalVal = newVal;
        // An accepted value is stored and the row redrawn; a rejected one redraws the old count.
        checkNum(itemValue, isOverStockinNum)
                .done(result -> setNumAndRefresh(itemValue, finalVal, itemIndex, result))
                .fail(error -> refreshRow(itemIndex, error));
        // Scrolls to the row whether or not the value was accepted.
        getStateValue().scrollController.notifySelected(itemIndex);
    }

    // 快速发货(quick consign)提交
    public void submitQuickConsign(int specId, boolean openQuickConsign, String remark) {
        // When quick consign is off, only the spec is recorded.
        if (!getStateValue().isOpenQuickConsign()) {
            getStateValue().lastOperateSpecId = specId;
            return;
        }

        Map<String, Object> data = new HashMap<>();
        data.put("src_order_id", getStateValue().stockinOrder.getSrcOrderId());
        data.put("src_order_no", getStateValue().stockinOrder.getSrcOrderNo());
        data.put("stockin_id", getStateValue().mStockinOrderId);
        data.put("warehouse_id", getStateValue().warehouseId);
        data.put("remark", remark);

        List<StockinConsignOrderSubmitInfoDTO> goodsList = new ArrayList<>();

        // Every row is sent, with open packs closed first; goods properties are copied and then
        // overridden with the row's count, batch and expire date.
        for (PurchaseStockinGoods.AdditionalData item : getStateValue().getShowList()) {
            if (item.hasCurrentPackNo()) {
                item.releaseCurrentPack();
            }
            StockinConsignOrderSubmitInfoDTO submitInfoDTO = new StockinConsignOrderSubmitInfoDTO();
            ObjectConverter.copyProperties(item.getGoods(), submitInfoDTO);
            submitInfoDTO.setNum(item.getStockinNum2());
            submitInfoDTO.setBatchId(item.getBatchId());
            submitInfoDTO.setExpireDate(item.getExpireDate());
            // Provider id is always 0 in this request.
            submitInfoDTO.setProviderId(0);
            goodsList.add(submitInfoDTO);
        }

        LoadingDialog.setLoading(true);

        // Photos are not sent; the request id ties it to the pending stock-in.
        serviceApi.getStockin().submitConsign(data, goodsList, new ArrayList<>(), getStateValue().getRequestId())
                .done(result -> onQuickConsignResult(specId, openQuickConsign, result));
    }

    /**
     * An empty result shows a toast and leaves the stock-in id and last spec unchanged.
     */
    private void onQuickConsignResult(int specId, boolean openQuickConsign, List<StockinTradOrderInfoDTO> result) {
        LoadingDialog.setLoading(false);
        if (result == null || result.size() == 0) {
            ToastUtils.showToastAndReport(erp3Application.getString(2131821313));
            return;
        }

        PurchaseStockinOnlyState state = getStateValue();
        // The first result's stock-in id is kept and sent as stockin_id by the next quick consign
        // request.
        state.mStockinOrderId = result.get(0).getStockinId();
        state.lastOperateSpecId = specId;

        //显示可发单数
        for (PurchaseStockinGoods.AdditionalData item : state.getShowList()) {
            for (StockinTradOrderInfoDTO infoDTO : result) {
                // An empty goods-level expire date is compared as the placeholder "0000-00-00".
                String expireDate = StringUtils.isEmpty(item.getGoods().getExpireDate()) ? "0000-00-00" : item.getGoods().getExpireDate();

                // A row takes its stockout ids and detail id from a result with the same spec,
                // batch id and expire date.
                if (item.getGoods().getSpecId() == infoDTO.getSpecId() && item.getBatchId() == infoDTO.getBatchId()
                        && expireDate.equals(infoDTO.getExpireDate())) {
                    item.setStockoutIdList(infoDTO.getStockoutIdList());
                    item.setRecId(infoDTO.getStockinDetailId());
                    // Both checks use specId, since lastOperateSpecId was set to it just above;
                    // the order-count toast and scroll apply only when the speak option is on.
                    if (item.getGoods().getSpecId() == state.lastOperateSpecId && state.mShowAndSpeakOrderNum) {
                        ToastUtils.showToastAndReport("可发" + infoDTO.getStockoutIdList().size() + "单");
                    }
                    if (item.getGoods().getSpecId() == specId && state.mShowAndSpeakOrderNum) {
                        state.scrollController.notifySelected(state.getShowList().indexOf(item));
                    }

                }
            }
        }
        state.refreshPage();

        // With the commit option the stock-in is submitted right after the consign data is
        // applied.
        if (openQuickConsign) {
            submitStockin();
        }
    }

    /**
     * On confirm the pending stock-in request is deleted and the page closes after the server
     * answers.
     */
    private void cancelRequest(PurchaseStockinOnlyState stockinOnlyState, Bundle resp) {
        if (resp.getBoolean("ensure")) {
            serviceApi.getStockin().deleteStockinOrderInfo(stockinOnlyState.getRequestId())
                    .done(v -> RouteUtils.pop());
        }
    }

    /**
     * Losing focus is ignored; gaining focus either moves focus directly or raises the mixing
     * prompt.
     */
    private void onNumFocusChanged(EditTextController numController, boolean hasFocus) {
        int itemIndex = getStateValue().getNumControllers().indexOf(numController);
        if (itemIndex < 0)
            return;
        PurchaseStockinGoods.AdditionalData itemValue = getStateValue().getShowList().get(itemIndex);
        // Focus moves without asking when no spec has focus, mixing is allowed, or the row is of
        // the focused spec.
        if (hasFocus) {
            // 检查防止混签
            if (focusSpecId == 0 || !forbidMixing || focusSpecId == itemValue.getGoods().getSpecId()) {
                if (!itemValue.isFocus())
                    getStateValue().setFocus(itemIndex);
                focusItem = itemValue;
                focusSpecId = itemValue.getGoods().getSpecId();
            } else {
                // The prompt's answer goes to onFocusConfirmed with the row and its controller.
                new MessageDialog().show(ResourceUtils.getString2(2131820918), ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750))
                        .done(resp -> onFocusConfirmed(itemValue, itemIndex, numController, resp));
            }
        }
    }

    /**
     * A box field taking focus focuses its row, tracks its spec for quick consign and makes it the
     * focus row.
     */
    private void onBoxFocusChanged(EditTextController boxController, boolean hasFocus) {
        int row = getStateValue().getBoxControllers().indexOf(boxController);
        if (row < 0) {
            return;
        }
        if (hasFocus) {
            getStateValue().setFocus(row);
            trackLastOperateSpec(getStateValue().getShowList().get(row).getGoods().getSpecId());
            focusItem = getStateValue().getShowList().get(row);
        }

    }

    /**
     * Changes the open pack's count, keeping it only while the row total stays below the expected
     * count.
     */
    private void onBoxNumEdited(EditTextController boxController, String data) {
        int row = getStateValue().getBoxControllers().indexOf(boxController);
        if (row < 0) {
            return;
        }
        PurchaseStockinGoods.AdditionalData additionalData = getStateValue().getShowList().get(row);

        int newVal;

        if (!TextUtils.isEmpty(data)) {
            newVal = NumberUtils2.parseInt(data);
        } else {
            newVal = 0;
        }
        // Example: row count 10, open pack 4, expect 20; new value 12 gives 18 and is kept, 14
        // gives 20 and the field reverts to 4.
        boolean isOverStockinNum = additionalData.getStockinNum2() - additionalData.getCurrentPackCount() + newVal < additionalData.getGoods().getExpectNum();
        if (isOverStockinNum) {
            additionalData.updateCurrentPackCount(newVal);
            getStateValue().refreshController.refreshItem2(row);
        } else {
            // The field is reset to the stored pack count.
            boxController.setText(additionalData.getCurrentPackCount() + "");
        }
    }

    // 扫描码包
    private void addPackNo(PurchaseStockinGoods.AdditionalData itemValue, String barcode, int num) {
        // A pack code already used anywhere on the page is refused with a toast.
        if (getStateValue().hasPackNo(barcode)) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821841));
            return;
        }

        // The previous open pack is closed before a new one starts.
        if (StringUtils.isNotEmpty(itemValue.getCurrentPackNo()))
            itemValue.releaseCurrentPack();

        int position = getStateValue().getShowList().indexOf(itemValue);
        getStateValue().scrollController.notifySelected(position);

        getStateValue().setFocus(position);
        // Whether the pack counts as over comes from canAddStockinNum; the result decides between
        // onPackNoSaved and onNumRejected.
        checkNum(itemValue, itemValue.canAddStockinNum(num))
                .done((result) -> onPackNoSaved(itemValue, barcode, num, result))
                .fail((result) -> onNumRejected(itemValue, barcode, result));
    }

    /**
     * User accepted the suit overage warning; parts are booked.
     */
    private void onMixWarnConfirmed(List<GoodsNumInfo> list, String message) {
        addGoodsNums(list);
    }

    /**
     * User declined; the warned flags go back to false so the next overage asks again.
     */
    private void onMixWarnCancelled(List<GoodsNumInfo> goods, String message) {
        for (GoodsNumInfo num : goods) {
            getStateValue().findGoodsWithId(num.getSpecId()).setShowToast(false);
        }
    }


    /**
     * A null bundle means the quantity dialog was dismissed.
     */
    private void onSuitConfirmed(List<? extends GoodsInfo> list, List<GoodsInfo> notInOrderList, Bundle resp) {
        if (resp == null) return;
        int qty = resp.getInt("num");
        // The parts list from onSuitLoaded holds GoodsNumInfo entries, which makes this cast hold.
        List<GoodsNumInfo> addGoods = (List<GoodsNumInfo>) (List<?>) list;
        for (GoodsNumInfo goodsNumInfo : addGoods) {
            // Per-suit counts become totals in place, e.g. 2 per suit times 3 suits gives 6.
            goodsNumInfo.setNum(goodsNumInfo.getNum() * qty);
        }

        // Parts outside the order become new goods, each with one row appended at the end with its
        // goods-level batch and dates.
        if (notInOrderList.size() != 0) {
            for (GoodsInfo goodsInfo : notInOrderList) {
                PurchaseStockinGoods stockinGoods = PurchaseStockinGoods.buildWithGoods(goodsInfo);
                getStateValue().getGoodsList().add(stockinGoods);

                PurchaseStockinGoods.AdditionalData additionalData = stockinGoods.getAdditionalDataList().get(0);
                additionalData.setBatchId(stockinGoods.getBatchId());
                additionalData.setBatchNo(stockinGoods.getBatchNo());
                additionalData.setExpireDate(stockinGoods.getExpireDate());
                additionalData.setProduceDate(stockinGoods.getProduceDate());

                additionalData.setFocus(false);
                getStateValue().getShowList().add(additionalData);
                addControllers(additionalData, -1);
            }
            getStateValue().refreshAllList();
        }
        // attemptAddStockinNum is tried per part and stops at the first refusal, leaving later
        // parts untried.
        boolean allowCommit = true;
        for (GoodsNumInfo goods : addGoods) {
            PurchaseStockinGoods goodsInfo = getStateValue().findGoodsWithId(goods.getSpecId());
            if (goodsInfo != null) {
                allowCommit = goodsInfo.attemptAddStockinNum(goods.getNum());

                if (!allowCommit) break;
            }
        }

        // True when a part has a nonzero expected count and has not been warned yet.
        boolean notInOrder = false;
        for (GoodsNumInfo goodsNumInfo : addGoods) {
            PurchaseStockinGoods goodsInfo = getStateValue().findGoodsWithId(goodsNumInfo.getSpecId());
            if (goodsInfo != null && !goodsInfo.isShowToast() && goodsInfo.getExpectNum() != 0) {
                notInOrder = true;
                break;
            }
        }

        // Strict checking refuses an over-quantity suit; otherwise a first overage warns, and
        // anything else is booked directly.
        if (!allowCommit && getStateValue().isCheckNum) {
            ToastUtils.showToastAndReport("当前组合装货品超出采购量");
        } else if (!allowCommit && notInOrder) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822170));
            for (GoodsNumInfo goodsNumInfo : addGoods) {
                PurchaseStockinGoods goodsInfo = getStateValue().findGoodsWithId(goodsNumInfo.getSpecId());
                goodsInfo.setShowToast(true);
            }

            MessageDialogFactory.show(context, MessageDialogFactory.Style.style1, "", ResourceUtils.getString2(2131822170), ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750))
                    .done(messid -> onMixWarnConfirmed(addGoods, messid))
                    .fail(messid -> onMixWarnCancelled(addGoods, messid));
        } else {
            // Reached when every attempt succeeded, or when the overage happened on parts already
            // warned or with expected count 0.
            addGoodsNums(addGoods);
        }
    }

    /**
     * Called with the submitted total and the expected total: a total below expectation reloads to
     * continue, e.g. 7 of 10; reaching it closes the page.
     */
    private void onSubmitSucceeded(int goodsCount, int stockedCount, Integer data) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822244));

        // Arguments arrive as total submitted then total expected.
        if (goodsCount < stockedCount) {
            loadStockinOrder();
        } else {
            RouteUtils.pop();
        }
    }

    /**
     * Same decision as onSubmitSucceeded, for the single-order submit.
     */
    private void onPackSubmitDone(int goodsCount, int stockedCount, Integer data) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822244));

        if (goodsCount < stockedCount) {
            loadStockinOrder();
        } else {
            RouteUtils.pop();
        }
    }

    /**
     * A null bundle sends nothing. With quick consign chosen the dialog's "id" and "commit" go to
     * submitQuickConsign instead of a direct submit.
     */
    private void submitWithRemark(Map<String, Object> data, List<Map> rowSpecs, int finalTotalNum,
                                  int finalTotalExpect, Bundle bundle) {
        if (bundle != null) {
            boolean openQuickConsign = bundle.getBoolean("openQuickConsign");
            String remark = bundle.getString("remark");
            if (openQuickConsign) {
                // "commit" decides whether the stock-in is submitted once the consign result
                // returns.
                submitQuickConsign(bundle.getInt("id"), bundle.getBoolean("commit"), remark);
            } else {

                // A blank remark falls back to the order's remark.
                boolean checked = bundle.getBoolean("checked");
                data.put("remark", TextUtils.isEmpty(remark) ? getStateValue().stockinOrder.getRemark() : remark);
                // Checked sends batch order 2, unchecked sends 1.
                int batchOrder = checked ? 2 : 1;
                List<BoxGoodsDetailDTO> boxGoodsDetailDTOS = new ArrayList<>();
                Map<Map<String, Object>, List<String>> packNoDetail = new HashMap<>();

                for (PurchaseStockinGoods.AdditionalData item : getStateValue().getShowList()) {
                    if (!item.getPackNoCounts().isEmpty()) {
                        for (Map.Entry<String, Integer> entry : item.getPackNoCounts().entrySet()) {
                            BoxGoodsDetailDTO boxGoodsDetailDTO = new BoxGoodsDetailDTO();
                            boxGoodsDetailDTO.setSpecId(item.getGoods().getSpecId());
                            boxGoodsDetailDTO.setBatchId(item.getBatchId());
                            boxGoodsDetailDTO.setExpireDate(item.getExpireDate());
                            boxGoodsDetailDTO.setNum(entry.getValue());
                            boxGoodsDetailDTO.setPackNo(entry.getKey());
                            boxGoodsDetailDTOS.add(boxGoodsDetailDTO);
                        }
                    }

                    if (item.getPackNos().size() > 0) {
                        Map<String, Object> snData = new HashMap<>();
                        snData.put("spec_id", item.getGoods().getSpecId());
                        snData.put("defect", item.getGoods().isDefect());
                        snData.put("batch_id", item.getBatchId());
                        snData.put("position_id", 0);
                        snData.put("expire_date", "0000-00-00".equals(item.getExpireDate()) ? "" : item.getExpireDate());
                        packNoDetail.put(snData, item.getPackNos());
                    }
                }

                // Pack box details require the checked option; without it a toast is shown and
                // nothing is sent.
                if (boxGoodsDetailDTOS.size() > 0 && !checked) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822184));
                    return;
                }

                LoadingDialog.setLoading(true);
                // The purchase-list path sends no box details or photos; the single-order path
                // sends both.
                if (getStateValue().getPurchaseList() != null) {
                    Map<String, Object> purData = new HashMap<>();
                    purData.put("purchase_ids", getStateValue().getPurchaseIds());
                    purData.put("remark", TextUtils.isEmpty(remark) ? getStateValue().stockinOrder.getRemark() : remark);
                    purData.put("provider_id", getStateValue().getProviderId());
                    purData.put("warehouse_id", getStateValue().warehouseId);
                    serviceApi.getStockin().submitPurchase(purData, rowSpecs, packNoDetail, batchOrder, getStateValue().getRequestId())
                            .done(d -> onSubmitSucceeded(finalTotalNum, finalTotalExpect, d));
                } else {
                    serviceApi.getStockin().submitStockin(data, rowSpecs, boxGoodsDetailDTOS, packNoDetail,
                            batchOrder, getStateValue().getRequestId(), imageList)
                            .done(d -> onPackSubmitDone(finalTotalNum, finalTotalExpect, d));
                }
            }
        }
    }

    /**
     * Builds a row's number and box controllers from its current values and wires their listeners.
     * A position below zero appends; otherwise both go in at that index.
     */
    private void addControllers(PurchaseStockinGoods.AdditionalData item, int position) {
        EditTextController numController = new EditTextController();
        numController.setText(item.getStockinNum2() + "");

        EditTextController boxController = new EditTextController();
        boxController.setText(item.getCurrentPackCount() + "");
        boxController.setFocusListener(hasFocus -> onBoxFocusChanged(boxController, hasFocus));
        boxController.setTextListener(data -> onBoxNumEdited(boxController, data));

        numController.setFocusListener(hasFocus -> onNumFocusChanged(numController, hasFocus));
        numController.setTextListener(result -> onNumEdited(numController, result));

        // Listeners look up the row by the controller's current index, so indices stay right after
        // inserts and removals as long as both lists follow the show list.
        if (position < 0) {
            getStateValue().getNumControllers().add(numController);
            getStateValue().getBoxControllers().add(boxController);
        } else {
            getStateValue().getNumControllers().add(position, numController);
            getStateValue().getBoxControllers().add(position, boxController);
        }
    }

    /**
     * The list may hold order goods or server results; the listener receives the picked index, and
     * the adapter is refreshed with the batch and expire display flags.
     */
    private void showGoodsChooser(List goods, BarcodeMultiProductDialog.ItemButtonListener listener) {
        BarcodeMultiProductDialog barcodeMultiProductDialog = new BarcodeMultiProductDialog(context, getStateValue().getGoodsShowMask(),
                getStateValue().isShowImage(), goods);
        barcodeMultiProductDialog.setButtonListener(listener);
        barcodeMultiProductDialog.setSubscribeEvents(true);
        barcodeMultiProductDialog.show2();
        barcodeMultiProductDialog.refreshAdapter(getStateValue().isShowBatch(), getStateValue().isShowExpire());
    }

    /**
     * 添加货品列表控件的样式
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @BindingAdapter(value = {"parent", "isFocus"}, requireAll = false)
    public static void setItemBackground(RelativeLayout layout, PurchaseStockinGoods goodsInfo, boolean isFocus) {
        // Later checks override earlier ones, giving priority focus, then complete, then stocked,
        // then serial, then default.
        Application app = Erp3Application.getInstance();
        Drawable drawable = app.getResources().getDrawable(2131230983);
        //是否为序列号的货品
        if (goodsInfo.getSnType() == 1) {
            // Serial goods get their own background unless a later rule applies.
            drawable = app.getResources().getDrawable(2131230981);
        }
        //是否已入库
        if (goodsInfo.getStockinNum() > 0) {
            drawable = app.getResources().getDrawable(2131230991);
        }
        //完成度是不是100%
        if (goodsInfo.getStockinNum() >= goodsInfo.getExpectNum()) {
            // A goods with expected count 0 and nothing stocked also counts as complete, since 0
            // is at least 0.
            drawable = app.getResources().getDrawable(2131230986);
        }
        //是不是焦点
        if (isFocus) {
            // Focus wins over every other state.
            drawable = app.getResources().getDrawable(2131230978);
        }

        layout.setBackground(drawable);
    }
}
