/*
 * Runs the goods-entry page for a pre-stock-in of returned goods: the user adds goods by scanning
 * or typing a barcode, typing a spec number, or picking from a multi-result dialog, then edits
 * quantities, batch and dates, and finally submits. A barcode goes first to onScanBarcode, which
 * bumps the quantity of a matching row already on the page; otherwise it goes to the server, then
 * to onBarcodeSearched, then to addGoodsWithSpecs and addGoodsToList. addGoodsToList either
 * appends a new row or raises an existing row's count through increaseStockInNum. All page data
 * lives in the state returned by getStateValue(), where the goods list is indexed in step with two
 * parallel lists of quantity input controllers (normal and defect). initStateEvent must run before
 * any server call, and setFragment before any dialog, camera or context use.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.BarcodePrintDataDetail;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.TakePhotoActivity;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.DateChooserDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.PreStockInGoods;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.SubmitGoods;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no.BatchEntryDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintVmFragment;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.ui.widget.PermissionBg;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.PermissionUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Keeps no goods data of its own; every method reads and changes the shared page state through
 * getStateValue(), so row positions passed in from the UI index the state's goods list.
 */
public class PreStockInGoodsViewModel extends RouteFragment.RouteViewModel<PreStockInGoodsState> {


    /**
     * Created in initStateEvent; every server call (scan, search, submit) goes through it, so it
     * is null until that runs.
     */
    private ErpServiceApi api;
    /**
     * Supplies the activity and context for the date dialog, camera intent, permission request and
     * operation logging; it must be set via setFragment before those paths are used.
     */
    private Fragment fragment;
    /**
     * Only the handler created after a spec-number selection is kept here, so onCleared can drop
     * its pending scan; the other delayed posts use local handlers.
     */
    private Handler handler;
    private Erp3Application app;
    /**
     * Kept so that a second date tap while the dialog is still showing does not open another one.
     */
    private DateChooserDialog dateDialog;
    private PermissionBg permissionBg;
    /**
     * Image paths returned by the photo page; each result replaces the whole list, and the list is
     * attached to the order info on submit.
     */
    private List<String> imageList = new ArrayList<>();

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The client is bound to the page lifecycle and tagged with this instance's hash code as a
        // string.
        this.api = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        app = Erp3Application.getInstance();
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;

    }

    @Override
    protected void onCleared() {
        if (handler != null) {
            // Drops any delayed scan still queued so it cannot run against a cleared view model.
            handler.removeCallbacksAndMessages(null);
        }
        super.onCleared();
    }

    /**
     * Returns true when it has taken over the back action by showing the dialog; the page is
     * popped only if the user picks "ensure". Returns false when the list is null or empty, so the
     * caller may leave directly.
     */
    public boolean confirmLeaveWithGoods() {
        if (getStateValue().getGoodsList() != null && getStateValue().getGoodsList().size() != 0) {
            new MessageDialog()
                    .show(ResourceUtils.getString(R.string.msg_leave_with_goods),
                            ResourceUtils.getString(R.string.action_ensure),
                            ResourceUtils.getString(R.string.action_discard))
                    .done(bundle -> {
                        if (bundle.getBoolean("ensure")) {
                            RouteUtils.pop();
                        }
                    });
            return true;
        }
        return false;
    }

    public void onGoodsInfoClick(PreStockInGoods goods) {
        printGoodsBarcode(goods);
    }

    public void onDetailClick(int position) {
        // Tapping a detail row asks whether to delete it, not edit it.
        showDeleteConfirm(position);
    }

    public void onBatchNoClick(int position) {
        showBatchEntry(position);
    }

    public void onDateClick(int position, int type) {
        showDatePicker(position, type);
    }

    public void onMultipleDataClick(int position) {
        onAddGoods(position);
    }

    public void showBatchEntry(int position) {
        // The position must be a valid index in the goods list; the batch dialog is opened for
        // that row's spec id.
        PreStockInGoods goods = getStateValue().getGoodsList().get(position);
        int specId = goods.getSpecId();
        BatchEntryDialog dialog = new BatchEntryDialog();
        dialog.showBatchEntry(specId)
                .done(bundle -> applyBatchInfo(goods, position, bundle));
    }

    private void applyBatchInfo(PreStockInGoods goods, int position, Bundle bundle) {
        // A null bundle means the dialog closed without a choice, so the row keeps its old batch.
        if (bundle == null){
            return;
        }
        goods.setBatchId(bundle.getInt("batch_id"));
        goods.setBatchNo(bundle.getString("batch_no"));
        // Only the edited row is redrawn, not the whole list.
        getStateValue().getListRefreshController().refreshItem2(position);
    }

    public void onAddGoods(int position) {
        getStateValue().addGoods(position);
    }

    public void onDeleteGoods(int position) {
        getStateValue().deleteGoods(position);
    }

    private void refreshAfterSave(Bundle bundle) {
        // Only a result carrying "save" set to true refreshes the goods mask; a cancel or a
        // missing flag leaves the display as it is.
        if (bundle != null && bundle.getBoolean("save", false)) {
            getStateValue().refreshGoodsMask();
        }
    }

    /**
     * Maps menu ids 1 to 7 to page actions and always returns true, even for an id it does not
     * handle.
     */
    public boolean handleMenuItem(int itemId) {
        switch (itemId) {
            case 1: {
                GoodsInfoSelectFragment fragment = new GoodsInfoSelectFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("show_batch_expire", true);
                RouteUtils.startFragmentWithArgs(fragment, bundle)
                        .done(result -> refreshAfterSave(result));
                break;
            }
            case 2:
                showBarcodeInputDialog();
                break;
            case 3:
                showManualBarcodeDialog();
                break;
            case 4:
                // Cases 4 and 5 write the print switch both to the app config and to the state,
                // then re-check printing so the menu matches.
                app.putConfig("intelligent_return_goods_print_barcode", true);
                getStateValue().setOpenPrint(true);
                getStateValue().checkPrintBarcode();
                break;
            case 5:
                app.putConfig("intelligent_return_goods_print_barcode", false);
                getStateValue().setOpenPrint(false);
                getStateValue().checkPrintBarcode();
                break;
            case 6:
                showSpecNoInputDialog();
                break;
            case 7:
                // The camera opens only when the permission is already granted; otherwise an
                // explanation background is shown and kept for getPermissionBg.
                if (PermissionUtils.requestFragmentPermissions(fragment, Arrays.asList(PermissionUtils.CAMERA_PERMISSIONS))) {
                    openCamera();
                } else {
                    permissionBg = new PermissionBg(fragment.getActivity());
                    permissionBg.show("请允许示例应用使用”相机“权限", "该权限用于拍照，如果不同意此权限将不能使用该功能，请同意此权限。");
                }
                break;
        }
        return true;
    }

    public void applyDateToGoods(int position, String dateText, PreStockInGoods goods, int type) {
        // Turns chooser text into dash form: every 年 and 月 becomes "-" and 日 is removed.
        String date = dateText.replaceAll("[年|月]", "-").replaceAll("[日]", "");
        int dateValue = goods.getValidityDays();
        // Type 0 means the user set the production date, so expiry is shifted from it with the
        // flag true; any other type sets expiry and shifts production back with the flag false,
        // both using the row's validity days and validity type.
        if (type == 0) {
            goods.setProduceDate(date);
            goods.setExpireDate(DateShiftUtil.shiftDate(date, dateValue, goods.getValidityType(), true));
        } else {
            goods.setExpireDate(date);
            goods.setProduceDate(DateShiftUtil.shiftDate(date, dateValue, goods.getValidityType(), false));
        }

        getStateValue().getListRefreshController().refreshItem2(position);
    }

    public void showDatePicker(int position, int type) {
        List<PreStockInGoods> list = getStateValue().getGoodsList();
        // A position past the end of the list is ignored silently instead of throwing.
        if (list == null || list.size() <= position) return;
        if (dateDialog == null || !dateDialog.isShowing()) {
            FragmentActivity activity = fragment.getActivity();
            GoodsInfo goodsInfo = list.get(position);
            // The dialog opens on the row's current date for the chosen type, either production or
            // expiry.
            String date = (type == 0) ? goodsInfo.getProduceDate() : goodsInfo.getExpireDate();
            dateDialog = new DateChooserDialog(activity, date);
            dateDialog.show3();
            // The listener captures this list reference, position and type, so the chosen date is
            // applied to the row as it stood when the dialog opened.
            dateDialog.setDateListener(chosenDate -> applyDate(position, list, type, chosenDate));
        }
    }

    private void applyDate(int position, List<PreStockInGoods> list, int type, String date) {
        PreStockInGoods goods = list.get(position);
        applyDateToGoods(position, date, goods, type);
    }

    public void showDeleteConfirm(int position) {
        new MessageDialog().show(ResourceUtils.getString(R.string.msg_delete), ResourceUtils.getString(R.string.action_ensure), ResourceUtils.getString(R.string.action_discard))
                .done(bundle -> removeGoodsAt(position, bundle));
    }

    private void removeGoodsAt(int position, Bundle bundle) {
        // Nothing is deleted unless the user confirms with "ensure".
        if (bundle.getBoolean("ensure")) {
            // Every row sharing the tapped row's spec id is removed, not only the tapped row.
            List<PreStockInGoods> removeList = StreamSupport.stream(getStateValue().getGoodsList())
                    .filter(goods -> isSameSpecAt(position, goods))
                    .collect(Collectors.toList());
            // Controllers are removed from the last match back to the first while the goods are
            // still in the list, so earlier indexes stay valid; with matches at 2 and 5, removing
            // 5 first leaves 2 in place, whereas removing 2 first would shift the old 5 to 4.
            for (int i = removeList.size() - 1; i >= 0; i--) {
                PreStockInGoods g = removeList.get(i);
                getStateValue().getNumTextControllers().remove(getStateValue().getGoodsList().indexOf(g));
                getStateValue().getDefectNumControllers().remove(getStateValue().getGoodsList().indexOf(g));
            }
            // Goods are removed only after their controllers, because indexOf above needs them
            // still in the list.
            getStateValue().getGoodsList().removeAll(removeList);
            getStateValue().refreshGoodsListSum();
        }
    }

    private boolean isSameSpecAt(int position, PreStockInGoods goods) {
        return getStateValue().getGoodsList().get(position).getSpecId() == goods.getSpecId();
    }

    public void openCamera() {
        Intent intent = new Intent(fragment.getContext(), TakePhotoActivity.class);
        // Request code 61 must match the check in onImagesResult, or the photos are never read.
        fragment.startActivityForResult(intent, 61);
    }

    public void onImagesResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, results without data, results for other request codes and an empty
        // image string are all ignored.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == 61) {
                String list = data.getStringExtra("image_list");
                if (!TextUtils.isEmpty(list)) {
                    // The extra is a JSON array of strings; it replaces the previous list, and the
                    // menu is updated with the new count.
                    imageList = JSON.parseArray(list, String.class);
                    getStateValue().changeMenuItem(imageList.size());
                }
            }
        }
    }

    public void showSubmitConfirm() {
        new MessageDialog().show(ResourceUtils.getString(R.string.msg_submit_purchase),
                ResourceUtils.getString(R.string.action_ensure),
                ResourceUtils.getString(R.string.action_discard))
                .done(bundle -> submitStockIn(bundle));
    }

    private void submitStockIn(Bundle bundle) {
        // Only "ensure" submits; a discarded dialog leaves the page unchanged.
        if (bundle.getBoolean("ensure")) {
            List<SubmitGoods> submit = new ArrayList<>();
            List<PreStockInGoods> goodsList = getStateValue().getGoodsList();
            // Each row yields up to two submit lines: a normal one for stockInNum and a defect one
            // for defectStockInNum. A row with both at zero sends nothing.
            StreamSupport.stream(goodsList).forEach(goods -> {
                if (goods.getStockInNum() > 0) {
                    SubmitGoods sub = new SubmitGoods();
                    ObjectConverter.copyProperties(goods, sub);
                    sub.setPositionId(PositionInfo.SPECIAL_REFUND_OFFSHELF);
                    sub.setProductionDate(goods.getProduceDate());
                    sub.setBatchId(goods.getBatchId());
                    sub.setNum(goods.getStockInNum());
                    // A unit ratio of 0 is written back into the goods as 1 before dividing, so
                    // num2 never divides by zero.
                    if (goods.getUnitRatio() == 0) {
                        goods.setUnitRatio(1);
                    }
                    sub.setBaseUnitId(goods.getBaseUnitId());
                    sub.setUnitId(goods.getUnitId());
                    // num2 is the count in the other unit, for example 12 pieces at ratio 6 give
                    // 2.0, and 5 at ratio 2 give 2.5.
                    sub.setNum2(BigDecimal.valueOf((double) sub.getNum() / goods.getUnitRatio()));
                    submit.add(sub);
                }
                if (goods.getDefectStockInNum() > 0) {
                    SubmitGoods temp = new SubmitGoods();
                    ObjectConverter.copyProperties(goods, temp);
                    temp.setPositionId(PositionInfo.SPECIAL_REFUND_OFFSHELF);
                    temp.setProductionDate(goods.getProduceDate());
                    temp.setBatchId(goods.getBatchId());
                    temp.setDefect(true);
                    temp.setUnitId(goods.getUnitId());
                    temp.setBaseUnitId(goods.getBaseUnitId());
                    temp.setNum(goods.getDefectStockInNum());
                    if (goods.getUnitRatio() == 0) {
                        goods.setUnitRatio(1);
                    }
                    temp.setNum2(BigDecimal.valueOf((double) temp.getNum() / goods.getUnitRatio()));
                    submit.add(temp);
                }
            });
            // Images are attached only when order info exists; the submit call still receives the
            // map either way.
            if (getStateValue().getOrderInfo() != null) {
                getStateValue().getOrderInfo().put("image_list", imageList);
            }
            // The loading state stays on until onStockInSuccess turns it off.
            LoadingDialog.setLoading(true);
            api.getStockin().submitPreStockIn(getStateValue().getOrderInfo(),
                    submit).done(res -> onStockInSuccess(res));
        }
    }

    private void onStockInSuccess(Integer res) {
        // On success it logs the operation, hides loading, shows and speaks the success message,
        // refreshes the completed stock-in list and leaves the page.
        DCDBHelper.getInstants(fragment.getContext(), app)
                .addOp("682");
        LoadingDialog.setLoading(false);
        ImageToast.showAndSpeak(ResourceUtils.getString(R.string.msg_submit_return_stock_in_order_success),
                R.drawable.ic_success);
        getStateValue().getCompletedStockIn().refresh();
        RouteUtils.pop();
    }

    private void showBarcodeInputDialog() {
        new EditDialog().show(false, ResourceUtils.getString(R.string.msg_barcode_input),
                ResourceUtils.getString(R.string.msg_barcode_input_hint),
                ResourceUtils.getString(R.string.action_ensure),
                ResourceUtils.getString(R.string.action_discard), true, true)
                .done(bundle -> onBarcodeInputConfirmed(bundle));
    }

    private void onBarcodeInputConfirmed(Bundle bundle) {
        // Only a confirmed, non-empty entry is scanned, and the scan runs 500 ms later on the main
        // looper.
        if (bundle.getBoolean("ensure")) {
            String text = bundle.getString("text");
            if (!TextUtils.isEmpty(text)) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> scanBarcode(text), 500);
            }
        }
    }

    private void showSpecNoInputDialog() {
        new EditDialog().show(false, ResourceUtils.getString(R.string.msg_spec_no_input),
                ResourceUtils.getString(R.string.msg_spec_no_input_hint), ResourceUtils.getString(R.string.action_ensure),
                ResourceUtils.getString(R.string.action_discard), true, true)
                .done(bundle -> onSpecNoInputConfirmed(bundle));
    }

    private void onSpecNoInputConfirmed(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            String text = bundle.getString("text");
            if (!TextUtils.isEmpty(text)) {
                searchBySpecNo(text);
            }
        }
    }

    private void searchBySpecNo(String text) {
        LoadingDialog.setLoading(true);
        Map<String, Object> params = new HashMap<>();
        params.put("spec_no", text);
        // The spec-number search asks for non-defect goods with sort pattern 0.
        params.put("defect", false);
        params.put("sort_pattern", 0);
        api.getGoods().searchGoodsBySpecNo(params)
                .done(list -> onSpecNoSearched(list));
    }

    private void onSpecNoSearched(List<GoodsInfo> res) {
        LoadingDialog.setLoading(false);
        // A single hit is fed back through the barcode scan path using its barcode; several hits
        // open a selection dialog with search type 1; none shows a no-result toast.
        if (res != null && res.size() != 0) {
            if (res.size() == 1) {
                onScanBarcode(res.get(0).getBarcode());
            } else {
                showGoodsSelectDialog(res, 1);
            }
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.msg_no_result_barcode));
        }
    }

    private void showManualBarcodeDialog() {
        new EditDialog().show(false, ResourceUtils.getString(R.string.msg_input_barcode),
                ResourceUtils.getString(R.string.msg_input_barcode_hint),
                ResourceUtils.getString(R.string.action_ensure),
                ResourceUtils.getString(R.string.action_discard), true, true)
                .done(bundle -> onManualBarcodeInput(bundle));
    }

    private void onManualBarcodeInput(Bundle bundle) {
        // Typed barcodes go to the base goods query rather than the scan endpoint, after a 500 ms
        // delay on the main looper.
        if (bundle.getBoolean("ensure")) {
            String text = bundle.getString("text");
            if (!TextUtils.isEmpty(text)) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> searchByInput(text), 500);
            }
        }
    }

    private void scanBarcode(String text) {
        onScanBarcode(text);
    }

    private void searchByInput(String text) {
        searchGoodsByBarcode(text);
    }

    private void showGoodsSelectDialog(List<GoodsInfo> list, int i) {
        // The row style comes from the "goods_info" app setting, which defaults to 18; the int i
        // is passed through as the search type of the selection.
        int rowStyle = app.getInt("goods_info", 18);
        new MultipleGoodsSelectDialog().show(list, rowStyle)
                .done(bundle -> onMultipleGoodsSelected(i, bundle));
    }

    /**
     * typeSearch 0：条码查询结果中选择，1：货品编号查询结果中选择
     */
    private void onMultipleGoodsSelected(int typeSearch, Bundle bundle) {
        GoodsInfo selectedGoodsInfo = (GoodsInfo) bundle.getSerializable("goods");
        switch (typeSearch) {
            // Type 0 turns the chosen barcode-query result into a row, taking the target id from
            // its spec id.
            case 0:
                PreStockInGoods goods = new PreStockInGoods();
                ObjectConverter.copyProperties(selectedGoodsInfo, goods);
                goods.setTargetId(selectedGoodsInfo.getSpecId());
                addGoodsWithSpecs(goods);
                break;
            case 1:
                // Type 1 rescans the chosen goods' barcode after 500 ms; this Handler uses the
                // looper of the calling thread.
                handler = new Handler();
                handler.postDelayed(() -> scanGoodsInfo(selectedGoodsInfo), 500);
                break;
        }
    }

    private void scanGoodsInfo(GoodsInfo res) {
        onScanBarcode(res.getBarcode());
    }

    /**
     * 选择添加商品 搜索结果有多个
     */
    private void addSelectedGoods(Bundle bundle) {
        // For rows picked from a multi-result barcode scan, the target id becomes the spec id
        // before the goods are added.
        GoodsInfo bean = (GoodsInfo) bundle.getSerializable("goods");
        PreStockInGoods goods = new PreStockInGoods();
        ObjectConverter.copyProperties(bean, goods);
        int specId = goods.getTargetId();
        goods.setSpecId(specId);
        addGoodsWithSpecs(goods);
    }

    /**
     * 添加商品
     */
    private void addGoodsWithSpecs(PreStockInGoods goods) {
        // Null goods are ignored.
        if (goods != null) {
            byte type = goods.getType();
            // Type 2 goods are expanded into their spec details, each added separately with type
            // 2; a null or empty details list adds nothing.
            if (type == 2) {
                List<PreStockInGoods> specDetailsList = goods.getSpecDetailsList();
                if (specDetailsList != null && !specDetailsList.isEmpty()) {
                    for (int i = 0; i < specDetailsList.size(); i++) {
                        PreStockInGoods specGoods = specDetailsList.get(i);
                        addGoodsToList(specGoods, type);
                    }
                }
            } else {
                addGoodsToList(goods, type);
            }
        }
    }

    public void addGoodsToList(PreStockInGoods goods, int type) {
        // Existing rows are matched by spec id only.
        List<PreStockInGoods> sameSpecGoods = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(tempGoods -> goods.getSpecId() == tempGoods.getSpecId())
                .collect(Collectors.toList());
        if (sameSpecGoods == null || sameSpecGoods.size() == 0) {
            // A new type 2 row starts at its own num; any other new row first takes its spec id
            // from the target id and starts at its main contain number.
            if (type == 2) {
                goods.setStockInNum(goods.getNum());
            } else {
                goods.setSpecId(goods.getTargetId());
                goods.setStockInNum(goods.getMainContainNum());
            }
            getStateValue().addGoodsList(goods);
        } else {
            // An existing spec gets its count raised by the incoming goods' main contain number
            // instead of adding a duplicate row.
            increaseStockInNum(sameSpecGoods, goods.getMainContainNum());
        }
    }

    public void onScanBarcode(String text) {
        // A local match needs the barcode to be equal, ignoring case, and also present in the
        // one-to-one set, so a barcode that has not yet led to a single result is always sent to
        // the server.
        List<PreStockInGoods> list = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(goods -> matchesBarcode(text, goods))
                .collect(Collectors.toList());
        if (list != null && list.size() > 0) {
            // The increase uses the first matching row's main contain number.
            int mainContainNum = list.get(0).getMainContainNum();
            increaseStockInNum(list, mainContainNum);
        } else {
            LoadingDialog.setLoading(true);
            api.getGoods().scanBarcode(text)
                    .done(goodsList -> onBarcodeSearched(text, goodsList));
        }
    }

    /**
     * 通过条码搜索的结果
     */
    private void onBarcodeSearched(String text, List<PreStockInGoods> res) {
        LoadingDialog.setLoading(false);
        // An empty or null result shows a no-result toast.
        if ((res != null && res.size() != 0)) {
            for (PreStockInGoods goodsInfo : res) {
                // Results are normalised first: the spec number comes from the merchant number and
                // the spec id from the target id.
                goodsInfo.setSpecNo(goodsInfo.getMerchantNo());
                goodsInfo.setSpecId(goodsInfo.getTargetId());
            }
            if (res.size() == 1) {
                PreStockInGoods goods = res.get(0);
                Set<String> oneToOneBarcodeSet = getStateValue().getOneToOneBarcodeSet();
                // Recording the barcode as one-to-one means the next scan of it raises the count
                // locally without a server call.
                oneToOneBarcodeSet.add(text);
                addGoodsWithSpecs(goods);
            } else {
                // Several results open a selection dialog filtered by the page's goods mask, and
                // the chosen item is added through addSelectedGoods.
                new MultipleGoodsSelectDialog().show(res, getStateValue().getGoodsMask())
                        .done(bundle -> addSelectedGoods(bundle));
            }
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.msg_no_result));
        }
    }

    private boolean matchesBarcode(String barcode, PreStockInGoods goods) {
        return (barcode.equalsIgnoreCase(goods.getBarcode())
                && getStateValue().getOneToOneBarcodeSet().contains(barcode));
    }

    /**
     * The increase goes into whichever matching row's input currently has focus, normal or defect,
     * checked row by row, and the first focused one wins. For example, a focused normal input
     * showing 3 with an increase of 2 becomes "5". The new value is written to the text
     * controller, not to the goods.
     */
    private void increaseStockInNum(List<PreStockInGoods> list, int increaseNum) {
        for (int j = 0; j < list.size(); j++) {
            int index = getStateValue().getGoodsList().indexOf(list.get(j));
            if (getStateValue().getNumTextControllers().get(index).hasFocus()) {
                PreStockInGoods goods = list.get(j);
                getStateValue().getNumTextControllers().get(index).setText(String.valueOf(goods.getStockInNum() + increaseNum));
                return;
            } else if (getStateValue().getDefectNumControllers().get(index).hasFocus()) {
                PreStockInGoods goods = list.get(j);
                getStateValue().getDefectNumControllers().get(index).setText(String.valueOf(goods.getDefectStockInNum() + increaseNum));
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> focusDefectNum(index), 50); //焦点移到当前的残次输入框
                return;
            }
        }

        // If no matching input has focus, the first match's normal count is raised, focused and
        // scrolled into view.
        PreStockInGoods goods = list.get(0);
        int index = getStateValue().getGoodsList().indexOf(goods);
        getStateValue().getNumTextControllers().get(index).setText(String.valueOf(goods.getStockInNum() + increaseNum));
        getStateValue().getNumTextControllers().get(index).requestFocus();
        getStateValue().getScrollController().notifySelected(index);
    }

    private void focusDefectNum(int index) {
        getStateValue().getDefectNumControllers().get(index).requestFocus();
    }

    private void searchGoodsByBarcode(String text) {
        LoadingDialog.setLoading(true);
        // The operation is logged before the barcode query is sent.
        DCDBHelper.getInstants(fragment.getContext(), app).addOp("665");
        api.getBase().queryGoodsByBarcode(text)
                .done(res -> onGoodsSearchResult(res));
    }

    private void onGoodsSearchResult(List<GoodsInfo> res) {
        LoadingDialog.setLoading(false);
        if (res != null && res.size() != 0) {
            // A single hit becomes a row with its target id taken from the spec id; several hits
            // open a selection dialog with search type 0.
            if (res.size() == 1) {
                PreStockInGoods bean = new PreStockInGoods();
                ObjectConverter.copyProperties(res.get(0), bean);
                bean.setTargetId(res.get(0).getSpecId());
                addGoodsWithSpecs(bean);
            } else {
                showGoodsSelectDialog(res, 0);
            }
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.msg_no_result_barcode));
        }
    }

    public void printGoodsBarcode(PreStockInGoods goods) {
        // Does nothing unless printing is switched on from the menu.
        if (!getStateValue().isOpenPrint()) {
            return;
        }
        Bundle bundle = new Bundle();
        BarcodeTagInfo tagInfo = new BarcodeTagInfo();
        // Needs order info with a "warehouse_id" value that parses as a short; otherwise this line
        // throws.
        tagInfo.setWareHouseId(Short.parseShort(getStateValue().getOrderInfo().get("warehouse_id").toString()));
        tagInfo.setPrintMode("货品条码(精确搜索)");
        tagInfo.setBarcodeMode(true);
        tagInfo.setBarcodePrintDataDetails(new ArrayList<>());
        BarcodePrintDataDetail detail = new BarcodePrintDataDetail();
        ObjectConverter.copyProperties(goods, detail);
        // One label per unit entered, normal plus defect, so 4 normal and 1 defect print 5.
        detail.setPrintCount(goods.getStockInNum() + goods.getDefectStockInNum());
        // The print page receives a single barcode detail and an empty tag list.
        tagInfo.setTagsPrintDataDetails(new ArrayList<>());
        List<BarcodePrintDataDetail> detailList = new ArrayList<>();
        detailList.add(detail);
        tagInfo.setBarcodePrintDataDetails(detailList);
        bundle.putSerializable("barcodeTagInfo", tagInfo);
        RouteUtils.startFragmentWithArgs(new BarcodeTagPrintVmFragment(), bundle);
    }

    /**
     * Stays null until the camera permission has been refused once in handleMenuItem.
     */
    public PermissionBg getPermissionBg() {
        return permissionBg;
    }
}
