/*
 * Drives the single-goods check screen as a scan-driven state machine held in
 * ExamineState.checkStatus: status 0 sends a scanned code to pick order lookup, 1 to goods search
 * within the open pick order, and 2 to package goods search. Most server calls go through api(),
 * show the loading dialog and hand their result to an on... callback, which updates counters, the
 * shared ExamineState and lazily created LiveData that the fragment observes. The open pick order
 * lives in pickId, totalNum and examinedNum; pickId 0 means none is open, and checkPickDone closes
 * the pick once examinedNum reaches totalNum. The latest examined orders are kept in a short list
 * that can be shown and queued for label printing through setPendingFromErrors.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto_pure.goods.PackageGoodsInfo;
import com.telvodor.erp3.api.dto_pure.pick.SingleExamineGoodsInPickOrderInfo;
import com.telvodor.erp3.api.dto_pure.pick.SingleGoodsDetail;
import com.telvodor.erp3.api.dto_pure.pick.SinglePickOrderInfo;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_old_pick_order.OldPickOrderInfoListBean;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_print_fail.PrintErrorListBean;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.ui.widget.base.RefreshLiveData;
import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageDialog;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.SoundEffectPlayer;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class SingleCheckViewModel extends BaseViewModel<SingleCheckViewModel.ExamineState> {
    private SoundEffectPlayer soundPlayer;
    /**
     * Cached from the app in initModelEvent and sent with pick order, printer list and print
     * requests.
     */
    private short warehouseId;
    private String scanCode;
    private EmployeeDTO selectedEmployee;

    /**
     * Id of the open pick order. 0 means none is open: checkPickDone then does nothing, and every
     * reset path sets it back to 0.
     */
    private int pickId;
    /**
     * Order counts of the open pick. examinedNum is raised locally as orders are examined and
     * compared with totalNum to decide when to close the pick.
     */
    private int totalNum;
    private int examinedNum;

    private MutableLiveData<SingleGoodsDetail> goodsDetail;
    /**
     * Goods detail from the last examine or match. After a normal examine it is republished to
     * goodsDetail so the same goods stay on screen.
     */
    private SingleGoodsDetail detail;

    private MutableLiveData<List<GoodsInfo>> goodsList;

    private MutableLiveData<List<PackageGoodsInfo>> packageGoodsList;
    private MutableLiveData<PackageGoodsInfo> packageGoods;

    private MutableLiveData<List<EmployeeDTO>> employees;
    private MutableLiveData<Integer> selectedEmployeeIndex;

    private MutableLiveData<List<String>> printers;
    private MutableLiveData<String> printerName;

    /**
     * Signals the fragment observes. pickInfoRefresh fires after a pick order opens, errorRefresh
     * after a failed print, and resetRefresh when the screen returns to waiting for a pick order.
     */
    private RefreshLiveData pickInfoRefresh = new RefreshLiveData();
    private RefreshLiveData errorRefresh = new RefreshLiveData();
    private RefreshLiveData resetRefresh = new RefreshLiveData();
    private MutableLiveData<Boolean> shipImmediately;

    private SingleCheckVMFragment fragment;

    private MutableLiveData<RequestError> errorLiveData = new MutableLiveData<>();;

    /**
     * Stockout ids queued for label printing by printPickLabels. The list is cleared whenever a
     * pick opens or an examine result arrives.
     */
    private List<Integer> pendingIds;
    /**
     * When orders come singly, holds up to three latest examined orders: stockout id in id,
     * stockout number in error, 1-based position in no. A multi-order result replaces the list
     * with all its orders.
     */
    private List<ErrorMessage> recentErrors;
    /**
     * Stockout ids from the last package match, sent by examine together with the chosen package
     * goods.
     */
    private List<Integer> stockoutIds;
    /**
     * Error messages collected from examine results during the current pick. They are cleared on
     * reset, on close and when the unexamined count reaches zero.
     */
    private List<ErrorMessage> errors;
    private MutableLiveData<PrintErrorListBean> printErrorList;
    private MutableLiveData<OldPickOrderInfoListBean> oldPickOrder;
    /**
     * Pick number restored from the saved bundle. Once packagers load it is looked up again, and
     * while it is non-null, closing a pick signals pickNoRefresh instead of resetting.
     */
    private String pickNo;
    private RefreshLiveData pickNoRefresh = new RefreshLiveData();
    private RefreshLiveData showCoverState = new RefreshLiveData();
    private RefreshLiveData hideCoverState = new RefreshLiveData();

    /**
     * Ignored until a package match has set detail. The result goes to onPackageListLoaded.
     */
    public void searchPackageGoods(String barcode) {
        if (detail == null) {
            return;
        }
        LoadingDialog.setLoading(true);
        api().goods().getBarcodePackages(barcode).done(this::onPackageListLoaded);

    }

    /**
     * One match is published as the chosen package goods, several as a list for the user to pick
     * from, and none as a tip via showAndSpeak.
     */
    private void onPackageListLoaded(List<PackageGoodsInfo> packageGoodsInfoList) {
        LoadingDialog.setLoading(false);
        if (packageGoodsInfoList == null || packageGoodsInfoList.size() == 0) {
            showAndSpeak(mContext.getString(R.string.stockout_examine_tip_package_goods_not_found));
        } else {
            if (packageGoodsInfoList.size() == 1) {
                packageGoodsLiveData().setValue(packageGoodsInfoList.get(0));
            } else {
                packageGoodsListLiveData().setValue(packageGoodsInfoList);
            }
        }
    }

    private MutableLiveData<String> tip;

    public MutableLiveData<List<PackageGoodsInfo>> packageGoodsListLiveData() {
        if (packageGoodsList == null) {
            packageGoodsList = new MutableLiveData<>();
        }
        return packageGoodsList;
    }

    /**
     * Loads packager choices only once. The placeholder is published before the request, so a
     * second call while the request runs returns early on the non-empty list.
     */
    public void loadPackagers() {
        List<EmployeeDTO> list = employeeListLiveData().getValue();

        if (list != null && list.size() != 0) {
            return;
        }

        list = new ArrayList<>();
        // Placeholder with id 0 at index 0 stands for no packager chosen; initEmployee falls back
        // to it.
        EmployeeDTO empty = new EmployeeDTO();
        empty.setEmployeeId(0);
        empty.setShortName(getStringRes(R.string.stockout_examine_check_please_choose_packager));
        empty.setEmployeeNo("");

        list.add(0, empty);
        employeeListLiveData().setValue(list);

        final List<EmployeeDTO> finalList = list;
        api().base()
                .getEmployeesByRole("packager")
                .done(departmentList -> onEmployeesLoaded(finalList, departmentList));
    }

    /**
     * Appends the loaded packagers after the placeholder, then reopens any restored pick number,
     * so that pick order is looked up only after packagers are available. On an empty result the
     * list keeps only the placeholder.
     */
    private void onEmployeesLoaded(List<EmployeeDTO> list, List<EmployeeDTO> departmentList) {
        if (departmentList == null || departmentList.size() == 0) {
            showAndSpeak(BaseViewModel.getStringRes(R.string.error_load_packer));
        } else {
            list.addAll(departmentList);
            employeeListLiveData().setValue(list);


            if (StringUtils.isNotEmpty(pickNo)) {
                lookupBarcode(pickNo);

            }

        }
    }

    /**
     * Restores the last printer from cache, or else the built-in printer label, then starts
     * loading packagers.
     */
    public void initPrinter() {
        String printerInCache = mApp.getStringCached("pick_current_printer", "");
        if (!printerInCache.isEmpty()) {
            printerLiveData().setValue(printerInCache);
        } else {
            printerLiveData().setValue(getStringRes(R.string.built_in_print));
        }
        loadPackagers();
    }

    /**
     * Preselects the packager stored under sales_packager when the login_staff setting allows it
     * (default true). If nothing matches, the entry at index 0 becomes the selection, so the
     * published list must be non-empty here.
     */
    public void initEmployee() {
        List<EmployeeDTO> value = employeeListLiveData().getValue();

        if (KVCache.getInstance().getBooleanWithDefault("login_staff", true)) {
            // With no stored packager, the default 0 equals the placeholder's id, so the
            // placeholder can match.
            selectedEmployee = StreamSupport.stream(value).filter(this::isPackager).findAny().orElse(null);
        }
        if (selectedEmployee != null) {
            selectedEmployeeIndexLiveData().setValue(value.indexOf(selectedEmployee));
        } else {
            selectedEmployee = value.get(0);
        }
    }

    /**
     * examineGoods writes the chosen packager id under this same key, so a later initEmployee can
     * preselect it.
     */
    private boolean isPackager(EmployeeDTO employee) {
        return employee.getEmployeeId() == mApp.getInt("sales_packager", 0);
    }

    public void loadPrinters() {
        LoadingDialog.setLoading(true);
        api().system().getPrintServiceList(warehouseId, 2)
                .done(this::onPrintersLoaded);
    }

    /**
     * On an empty or missing list the selection falls back to the built-in printer; otherwise the
     * list is offered for selection.
     */
    private void onPrintersLoaded(List<String> values) {
        LoadingDialog.setLoading(false);
        if (values == null || values.size() == 0) {
            showAndSpeak(getStringRes(R.string.pick_print_dialog_msg_fail_load_printers));
            printerLiveData().setValue(getStringRes(R.string.built_in_print));
        } else {
            printersLiveData().setValue(values);
        }
    }

    public void loadOldPickOrders() {
        LoadingDialog.setLoading(true);
        api().stockout().queryPrintRecord(5)
                .done(this::onOldPickOrders);
    }

    private void onOldPickOrders(List list) {

        LoadingDialog.setLoading(false);
        if (list == null || list.size() == 0) {
            showAndSpeak(getStringRes(R.string.stockout_examine_tip_no_recent_orders));
        } else {
            oldPickOrderLiveData().setValue(new OldPickOrderInfoListBean(list));
        }
    }

    /**
     * Counters start as the text "0". The register-package and continuous-print flags come from
     * settings, and qtyVisible later decides whether a typed order count is required.
     */
    @Override
    protected ExamineState initState(Bundle savedInstanceState) {
        ExamineState state = new ExamineState();
        state.checkedText = "0";
        state.unexamined = "0";
        state.registerPackage = mApp.getBoolean("setting_check_goods_register_package", false);
        state.qtyVisible = mApp.getBoolean("setting_check_goods_print_continue", false);
        return state;
    }

    /**
     * Publishes an empty employee list so that loadPackagers does not return early. Also creates
     * the lists that later steps clear without null checks.
     */
    @Override
    public void initModelEvent() {
        employeeListLiveData().setValue(new ArrayList<>());

        warehouseId = mApp.getWarehouseId();
        getStateValue().checkStatus = 0;
        soundPlayer = SoundEffectPlayer.getInstance(mContext);
        recentErrors = new ArrayList<>();
        stockoutIds = new ArrayList<>();
        errors = new ArrayList<>();
    }

    /**
     * Shows the cover, signals observers and lets an attached fragment reload its settings;
     * hideOverlay mirrors this.
     */
    public void showOverlay() {
        getStateValue().statusVisible = true;
        setState(null);
        showCoverState.refresh();
        if (fragment != null) {
            fragment.loadSettings();
        }
    }

    public void hideOverlay() {
        getStateValue().statusVisible = false;
        setState(null);
        hideCoverState.refresh();
        if (fragment != null) {
            fragment.loadSettings();
        }
    }

    /**
     * Returns to waiting for a pick order. pendingIds, recentErrors and detail are kept.
     */
    public void resetPick() {
        pickId = 0;
        totalNum = 0;
        examinedNum = 0;
        errors.clear();
        getStateValue().checkStatus = 0;
        resetRefresh.refresh();
    }

    public boolean isShowImage() {
        return mApp.getBoolean("show_image", true);
    }



    /**
     * Setting with a default of 18 when unset.
     */
    public int getGoodsInfoCount() {
       return mApp.getInt("goods_info",18);
    }

    /**
     * checkStatus picks the handler: 0 for pick order lookup, 1 for goods in the open pick, 2 for
     * package goods. Any other value drops the scan.
     */
    @Override
    public void onScanBarcode(String barcode) {
        switch (getStateValue().checkStatus) {
            case 0:
                lookupBarcode(barcode);
                break;

            case 1:
                searchGoods(barcode);
                break;

            case 2:
                searchPackageGoods(barcode);
                break;
        }
    }

    /**
     * When logistics numbers may be reused, the code is first checked against them so the user can
     * choose among conflicts. Otherwise it is loaded directly as a pick order.
     */
    public void lookupBarcode(String barcode) {
        if (mApp.getBooleanParsed("stockout_reuse_logistics_no", false)) {
            checkLogisticsNo(barcode);
        } else {
            loadPickOrder(barcode);
        }

    }

    private void checkLogisticsNo(String content) {
        LoadingDialog.setLoading(true);
        api().stockout().checkLogisticsNo(content, false)
                .done(pickOrderInfoList -> onLogisticsSearched(content, pickOrderInfoList));
    }

    private void loadPickOrder(String content) {
        LoadingDialog.setLoading(true);
        api().stockout().fetchSingleGoodsPickOrderForExamine(warehouseId, content, false)
                .done(this::onPickOrderLoaded);
    }

    /**
     * Looks the barcode up inside the open pick order. The barcode is passed on so that a chosen
     * goods can be examined with it.
     */
    private void searchGoods(String barcode) {
        LoadingDialog.setLoading(true);
        api().stockout().scanGoodsInPickOrder(pickId, barcode)
                .done(infoList -> onGoodsSearched(barcode, infoList));
    }

    /**
     * null means the check failed. An empty list means no conflict, so the code is loaded as a
     * pick order. Any entries are offered in a dialog, and the chosen result_info is loaded
     * instead.
     */
    private void onLogisticsSearched(String content, List<ErrorMessage> errors) {
        LoadingDialog.setLoading(false);
        if (errors == null) {
            showAndSpeak(getStringRes(R.string.error_read_logistics_no));
        } else if (errors.size() == 0) {
            loadPickOrder(content);
        } else {
            showErrorSelectDialog(errors);
        }
    }

    /**
     * Opening a pick order sets the counters and displayed counts, moves to goods scanning (status
     * 1), and clears the print queue and the recent list.
     */
    private void onPickOrderLoaded(SinglePickOrderInfo pickOrderInfo) {
        LoadingDialog.setLoading(false);
        DCDBHelper.getInstants(mContext, mApp).addOp("519");
        pickId = pickOrderInfo.getPickId();
        totalNum = pickOrderInfo.getTotalNum();
        examinedNum = pickOrderInfo.getExaminedNum();
        setState(stateValue -> {
            stateValue.unexamined = String.valueOf(totalNum - examinedNum);
            stateValue.checkedText = String.valueOf(examinedNum);
            return stateValue;
        });

        getStateValue().checkStatus = 1;

        if (pendingIds == null) {
            pendingIds = new ArrayList<>();
        } else {
            pendingIds.clear();
        }

        showAndSpeak(getStringRes(R.string.pick_order_opened));
        recentErrors.clear();
        pickInfoRefresh.refresh();

        // Closes an order that is already fully examined right away: totalNum 4 with examinedNum 4
        // calls finishPick.
        checkPickDone();
    }

    /**
     * Result of a package-mode match. Only when the detail's string form is non-empty are counts,
     * detail and stockoutIds taken over and scanning moved to package goods (status 2).
     */
    private void onPickDetailLoaded(SingleExamineGoodsInPickOrderInfo pickOrderInfo) {
        LoadingDialog.setLoading(false);
        if (!pickOrderInfo.getDetailInfo().toString().isEmpty()) {
            setState(stateValue -> {
                stateValue.unexamined = pickOrderInfo.getUnexamineNum();
                stateValue.checkedText = pickOrderInfo.getExaminedNum();
                return stateValue;
            });
            detail = pickOrderInfo.getDetailInfo();
            stockoutIds = pickOrderInfo.getStockoutIds();
            getStateValue().checkStatus = 2;
            goodsDetailLiveData().setValue(detail);
        }
    }

    /**
     * Clears the pick counters and errors. With a restored pick number the fragment is signalled
     * through pickNoRefresh; otherwise the screen resets to status 0 and a sound plays. An empty
     * pick number from restorePickNo is still non-null and takes the first branch.
     */
    private void onPickClosed(String result) {
        LoadingDialog.setLoading(false);
        pickId = 0;
        totalNum = 0;
        examinedNum = 0;
        errors.clear();
        showAndSpeak(getStringRes(R.string.pick_closed));
        if (pickNo != null) {
            pickNoRefresh.refresh();
        } else {
            getStateValue().checkStatus = 0;
            resetRefresh.refresh();
            soundPlayer.playSound(2);
        }


    }

    private void postError(RequestError error) {
        errorLiveData().setValue(error);
    }

    /**
     * Success runs onPickClosed; failures are posted to errorLiveData.
     */
    public void finishPick() {
        LoadingDialog.setLoading(true);
        api().stockout().completeSingleGoodsExamine(pickId)
                .done(this::onPickClosed).fail(this::postError);
    }

    /**
     * Same print-count rule as examineGoods. The server only matches the goods here; the reply
     * goes to onPickDetailLoaded rather than being examined directly.
     */
    private void examinePackages(Map<String, Object> skuList) {
        int printCount = NumberUtils2.parseInt(getStateValue().getOrderCount());
        if (this.getStateValue().qtyVisible && printCount == 0) {
            ToastUtils.showToastAndReport("请输入连打单数");
            return;
        }
        if (!this.getStateValue().qtyVisible) {
            printCount = 1;
        }

        LoadingDialog.setLoading(true);
        api().stockout().matchAndFetchSingleGoodsInPickOrder(pickId, skuList, printCount)
                .done(this::onPickDetailLoaded);
    }

    /**
     * Returns silently when no packager is selected. In register-package mode the goods only start
     * a package match; otherwise the packager id is stored and the goods are examined with the
     * current printer and ship-immediately flag.
     */
    public void examineGoods(String barcode, int specId) {
        if (selectedEmployee == null) {
            return;
        }

        // Example: with qtyVisible on and an order count of "0", the user is told to enter a count
        // and nothing is sent. With qtyVisible off, the count is always 1.
        int printCount = NumberUtils2.parseInt(getStateValue().getOrderCount());
        if (this.getStateValue().qtyVisible && printCount == 0) {
            ToastUtils.showToastAndReport("请输入连打单数");
            return;
        }
        if (!this.getStateValue().qtyVisible) {
            printCount = 1;
        }

        final int packagerId = selectedEmployee.getEmployeeId();
        Map<String, Object> skuList = new HashMap<>();
        skuList.put("spec_id", specId);
        skuList.put("barcode", barcode);

        if (getStateValue().registerPackage) {
            examinePackages(skuList);
            return;
        }

        Erp3Application.getInstance().putConfig("sales_packager", packagerId);

        LoadingDialog.setLoading(true);
        api().stockout().examineSingleGoodsInPickOrder(pickId, skuList, (short) 0, printCount, shipImmediatelyLiveData().getValue(), packagerId, printerLiveData().getValue())
                .done(this::onPickExamined);
    }

    /**
     * Duplicate target ids are dropped first. Without auto-select, several goods become a
     * GoodsInfo list for the user, and the barcode is kept in scanCode. One goods, or auto-select
     * on, examines the first entry, which after sorting has the lowest target id.
     */
    private void onGoodsSearched(String barcode, List<SmartGoodsInfo> infoList) {
        LoadingDialog.setLoading(false);
        if (infoList == null || infoList.size() == 0) {
            showAndSpeak(getStringRes(R.string.stockout_examine_goods_not_found));
        } else {
            dedupeGoods(infoList);

            if (!Erp3Application.getInstance().getBooleanParsed("stockout_examine_barcode_auto_select_one_goods", false)
                    && infoList.size() != 1) {
                List<GoodsInfo> goodsInfoList = StreamSupport.stream(infoList)
                        .map(smartGoodsInfo -> {
                            GoodsInfo g = new GoodsInfo();
                            ObjectConverter.copyProperties(smartGoodsInfo, g);
                            // specId is taken from the target id so the chosen item can go
                            // straight to examineGoods.
                            g.setSpecId(smartGoodsInfo.getTargetId());
                            return g;
                        })
                        .collect(Collectors.toList());
                setScanCode(barcode);
                goodsListLiveData().setValue(goodsInfoList);
            } else {
                infoList.get(0).setSpecId(infoList.get(0).getTargetId());
                examineGoods(barcode, infoList.get(0).getSpecId());
            }
        }
    }

    /**
     * Renumbers an entry by its 1-based position in recentErrors.
     */
    private void setErrorNo(ErrorMessage error) {
        error.setNo(String.valueOf(recentErrors.indexOf(error) + 1));
    }

    /**
     * Shared tail of both examine paths. It counts the examined orders, updates the displayed
     * counts, announces success and any server error, then tries to close the pick.
     */
    private void applyExamineResult(SingleExamineGoodsInPickOrderInfo pickOrderInfo) {
        if (pendingIds == null) {
            pendingIds = new ArrayList<>();
        } else {
            pendingIds.clear();
        }
        if (errors == null) {
            errors = new ArrayList<>();
        }
        // an order that was already reported as an error is reported again and not counted
        for (ErrorMessage error : errors) {
            // Only the first entry of the new error list is compared, by order id, against earlier
            // errors.
            if (pickOrderInfo.getErrorList().size() > 0 && error.getOrderId() == pickOrderInfo.getErrorList().get(0).getOrderId()) {
                ImageToast.show(error.getError(), 0);
                ttsUtil.speak(error.getError());
                return;
            }
        }

        // examinedNum rises by the number of returned orders even when no stockout id came back,
        // and checkPickDone reads this count.
        examinedNum += pickOrderInfo.getOrderNoList().size();
        if (pickOrderInfo.getStockoutIds().size() > 0) {
            // Moves stockoutIds.size() orders from unexamined to checked in the displayed counts.
            setState(new ExamineInfoRefresh(pickOrderInfo));
            ImageToast.show(getStringRes(R.string.goods_examined), R.drawable.ic_check_circle_white_48dp);
            ttsUtil.speak(getStringRes(R.string.goods_examined));
            // Normal mode keeps the same goods on screen for the next scan. Register-package mode
            // clears goods and package and goes back to goods scanning (status 1).
            if (!getStateValue().registerPackage) {
                goodsDetailLiveData().setValue(detail);
            } else {
                goodsDetailLiveData().setValue(null);
                packageGoodsLiveData().setValue(null);
                getStateValue().checkStatus = 1;
            }

            // 记录最新的3个订单
            recordErrors(pickOrderInfo.getOrderNoList());
        }
        if (pickOrderInfo.getErrorList() != null && pickOrderInfo.getErrorList().size() > 0) {
            errors.addAll(pickOrderInfo.getErrorList());
            ErrorMessage error = pickOrderInfo.getErrorList().get(0);
            ImageToast.show(error.getError(), 0);
            ttsUtil.speak(error.getError());
        }
        checkPickDone();
    }

    /**
     * Example: with three entries and one new order, the oldest is removed, the new one added and
     * all renumbered 1 to 3. A multi-order result replaces the list with all its orders numbered
     * from 1, with no limit of three.
     */
    private void recordErrors(List<Map<String, Object>> orderInfoList) {
        if (orderInfoList == null) {
            return;
        }
        if (orderInfoList.size() == 1) {
            // 已有3单时移除最早的一单
            if (recentErrors.size() >= 3) {
                recentErrors.remove(0);
            }
            ErrorMessage error = new ErrorMessage();
            error.setId(((Integer) orderInfoList.get(0).get("stockout_id")));
            error.setError((String) orderInfoList.get(0).get("stockout_no"));
            error.setNo(String.valueOf(recentErrors.size() + 1));
            recentErrors.add(error);
            StreamSupport.stream(recentErrors)
                    .forEach(this::setErrorNo);
        } else {
            //将集合中元素全部移除
            recentErrors.clear();
            for (Map<String, Object> order : orderInfoList) {
                ErrorMessage error = new ErrorMessage();
                error.setId(((Integer) order.get("stockout_id")));
                error.setError(((String) order.get("stockout_no")));
                error.setNo(String.valueOf(recentErrors.size() + 1));
                recentErrors.add(error);
            }
        }
    }

    /**
     * Takes the server counts and detail when the detail's string form is non-empty, then applies
     * the result the same way a package examine does.
     */
    private void onPickExamined(SingleExamineGoodsInPickOrderInfo pickOrderInfo) {
        LoadingDialog.setLoading(false);
        boolean isDetailInfoNoEmpty = !pickOrderInfo.getDetailInfo().toString().isEmpty();
        if (isDetailInfoNoEmpty) {
            setState(stateValue -> {
                stateValue.unexamined = pickOrderInfo.getUnexamineNum();
                stateValue.checkedText = pickOrderInfo.getExaminedNum();
                return stateValue;
            });
            detail = pickOrderInfo.getDetailInfo();
        }
        applyExamineResult(pickOrderInfo);
    }

    /**
     * Closes the open pick when examinedNum has reached totalNum, e.g. 10 of 10. A total of zero
     * never closes, and pickId 0 skips the check.
     */
    public void checkPickDone() {
        if (pickId == 0) {
            return;
        }

        if (examinedNum >= totalNum && totalNum > 0) {
            finishPick();
        }
    }

    /**
     * Receives the new unexamined count. Zero resets the screen as a closed pick does; otherwise
     * examinedNum is derived, e.g. totalNum 10 and unexamined 4 give 6.
     */
    public void onUnexaminedChanged(int unexamined) {
        if (unexamined == 0) {
            pickId = 0;
            totalNum = 0;
            examinedNum = 0;
            getStateValue().checkStatus = 0;
            errors.clear();
            resetRefresh.refresh();
            soundPlayer.playSound(2);
        } else {
            examinedNum = totalNum - unexamined;
        }
    }

    public void setSelectedEmployee(EmployeeDTO employee) {
        selectedEmployee = employee;
    }

    public EmployeeDTO getSelectedEmployee() {
        return selectedEmployee;
    }

    public int getPickId() {
        return pickId;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getExaminedNum() {
        return examinedNum;
    }

    public SingleGoodsDetail getDetail() {
        return detail;
    }

    public String getScanCode() {
        return scanCode;
    }

    public MutableLiveData<String> tipLiveData() {
        if (tip == null) {
            tip = new MutableLiveData<>();
        }
        return tip;
    }

    public RefreshLiveData getPickInfoRefresh() {
        return pickInfoRefresh;
    }

    public RefreshLiveData getErrorRefresh() {
        return errorRefresh;
    }

    public RefreshLiveData getResetRefresh() {
        return resetRefresh;
    }

    public MutableLiveData<SingleGoodsDetail> goodsDetailLiveData() {
        if (goodsDetail == null) {
            goodsDetail = new MutableLiveData<>();
        }
        return goodsDetail;
    }

    public MutableLiveData<List<GoodsInfo>> goodsListLiveData() {
        if (goodsList == null) {
            goodsList = new MutableLiveData<>();
        }

        return goodsList;
    }

    public MutableLiveData<PackageGoodsInfo> packageGoodsLiveData() {
        if (packageGoods == null) {
            packageGoods = new MutableLiveData<>();
        }

        return packageGoods;
    }

    public MutableLiveData<List<EmployeeDTO>> employeeListLiveData() {
        if (employees == null) {
            employees = new MutableLiveData<>();
        }
        return employees;
    }

    public MutableLiveData<Integer> selectedEmployeeIndexLiveData() {
        if (selectedEmployeeIndex == null) {
            selectedEmployeeIndex = new MutableLiveData<>();
        }
        return selectedEmployeeIndex;
    }

    /**
     * Created holding the built-in printer label, so a value exists before initPrinter runs or a
     * printer is chosen.
     */
    public MutableLiveData<String> printerLiveData() {
        if (printerName == null) {
            printerName = new MutableLiveData<>();
            printerName.setValue(getStringRes(R.string.built_in_print));
        }
        return printerName;
    }

    public MutableLiveData<List<String>> printersLiveData() {
        if (printers == null) {
            printers = new MutableLiveData<>();
        }
        return printers;
    }

    /**
     * Every call writes the current value back under the same setting key it was first read from.
     */
    public MutableLiveData<Boolean> shipImmediatelyLiveData() {
        if (shipImmediately == null) {
            shipImmediately = new MutableLiveData<>();
            shipImmediately.setValue(Erp3Application.getInstance().getBoolean("setting_check_ship_immediately", false));
        }
        Erp3Application.getInstance().putConfig("setting_check_ship_immediately", shipImmediately.getValue());
        return shipImmediately;
    }

    public MutableLiveData<RequestError> errorLiveData() {
        if (errorLiveData == null) {
            errorLiveData = new MutableLiveData<>();
        }
        return errorLiveData;
    }

    public RefreshLiveData getShowCoverState() {
        return showCoverState;
    }

    public RefreshLiveData getHideCoverState() {
        return hideCoverState;
    }

    public void setShowCover(boolean show) {
        if (show) {
            showOverlay();
        } else {
            hideOverlay();
        }
    }

    /**
     * Returns printerLiveData itself, so writes through this getter change the printer used for
     * examine and printing.
     */
    public MutableLiveData<String> getInputText() {
        return printerLiveData();
    }

    /**
     * Returns tipLiveData itself.
     */
    public MutableLiveData<String> getHintText() {
        return tipLiveData();
    }

    /**
     * Never goes below zero: "0" stays "0", and "3" becomes "2".
     */
    public void onMinusClick() {
        int count = NumberUtils2.parseInt(getStateValue().getOrderCount());
        getStateValue().setOrderCount(String.valueOf(Math.max(count - 1, 0)));
        setState(null);
    }

    public void onPlusClick() {
        getStateValue().setOrderCount(String.valueOf(NumberUtils2.parseInt(getStateValue().getOrderCount()) + 1));
        setState(null);
    }

    public void setFragment(SingleCheckVMFragment fragment) {
        this.fragment = fragment;
    }

    private void showErrorSelectDialog(List<ErrorMessage> errors) {
        new SelectErrorMessageDialog().show(errors)
                .done(this::onSelectErrorResult);
    }

    private void onSelectErrorResult(Bundle result) {
        if (result != null) {
            loadPickOrder(result.getString("result_info"));
        }
    }

    /**
     * Sorts by target id so equal ids are adjacent, then walks from the end and removes each item
     * equal to its predecessor; walking backwards keeps unvisited indexes valid. Example: 5, 3, 5
     * sorts to 3, 5, 5, then becomes 3, 5.
     */
    private void dedupeGoods(List<SmartGoodsInfo> infoList) {
        Collections.sort(infoList, (o1, o2) -> o1.getTargetId() - o2.getTargetId());

        for (int i = infoList.size() - 1; i >= 1; i--) {
            if (infoList.get(i).getTargetId() == infoList.get(i - 1).getTargetId()) {
                infoList.remove(i);
            }
        }
    }

    public RefreshLiveData getPickNoRefresh() {
        return pickNoRefresh;
    }

    public MutableLiveData<OldPickOrderInfoListBean> oldPickOrderLiveData() {
        if (oldPickOrder == null) {
            oldPickOrder = new MutableLiveData<>();
        }
        return oldPickOrder;
    }

    /**
     * Without a pick_no key an empty string is stored. With a null bundle, pickNo keeps its value.
     */
    public void restorePickNo(Bundle bundle) {
        if (bundle != null) {
            this.pickNo = bundle.getString("pick_no", "");
        }
    }

    public MutableLiveData<PrintErrorListBean> printErrorLiveData() {
        if (printErrorList == null) {
            printErrorList = new MutableLiveData<>();
        }
        return printErrorList;
    }

    /**
     * Publishes the recent examined-order list for selection, or gives a tip when it is empty.
     */
    public void showRecentErrors() {
        if (recentErrors.size() == 0) {
            showAndSpeak(BaseViewModel.getStringRes(R.string.stockout_examine_tip_no_errors));
            return;
        }

        printErrorLiveData().setValue(new PrintErrorListBean(recentErrors));
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    /**
     * Queues the ids of the given entries and prints their labels with the cht flag set.
     */
    public void setPendingFromErrors(PrintErrorListBean data) {
        if (pendingIds == null) {
            pendingIds = new ArrayList<>();
        } else {
            pendingIds.clear();
        }
        for (ErrorMessage error : data.getErrorList()) {
            pendingIds.add(error.getId());
        }
        printPickLabels(true);
    }

    /**
     * Does nothing when the queue is empty. An empty result gives an all-printed tip, and returned
     * entries are published as a new list.
     */
    public void printPickLabels(boolean cht) {
        if (pendingIds == null || pendingIds.size() == 0) {
            return;
        }

        LoadingDialog.setLoading(true);
        api().system()
                .batchPrintByService(warehouseId, printerLiveData().getValue(), pendingIds, 1, cht, 2)
                .done(errorMessages -> onPrintResult(errorMessages))
                .fail(this::onPrintFailed);

    }

    private void onPrintFailed(RequestError e) {
        errorRefresh.refresh();
        showAndSpeak(getStringRes(R.string.stockout_examine_tip_print_failed));
    }

    /**
     * packageGoods and selectedEmployee are dereferenced, so a package goods must be chosen and a
     * packager selected first.
     */
    public void examine() {
        LoadingDialog.setLoading(true);
        api().stockout()
                .examineAndRegisterSingleGoodsInPickOrder(pickId, stockoutIds, packageGoods.getValue().getTargetId(), selectedEmployee.getEmployeeId(), printerLiveData().getValue(), shipImmediatelyLiveData().getValue())
                .done(this::onExamineResult);
    }

    private void onExamineResult(SingleExamineGoodsInPickOrderInfo pickOrderInfo) {
        LoadingDialog.setLoading(false);
        applyExamineResult(pickOrderInfo);
    }

    private void onPrintResult(List<ErrorMessage> errors) {
        LoadingDialog.setLoading(false);
        if (errors == null || errors.size() == 0) {
            showAndSpeak(getStringRes(R.string.stockout_examine_tip_all_printed));
        } else {
            printErrorLiveData().setValue(new PrintErrorListBean(errors));
        }
    }

    /**
     * Display state shared with the fragment. Counts are kept as text and parsed when summed.
     */
    public static class ExamineState {

        public String unexamined;
        public String checkedText;
        /**
         * Scan mode read by onScanBarcode: 0, 1 or 2.
         */
        public int checkStatus;
        public boolean statusVisible = true;
        public boolean hintVisible = true;
        public boolean canRefresh = true;
        public int checkType;
        public boolean registerPackage;
        public boolean qtyVisible;
        /**
         * Typed continuous-print count, shared by the InputQty and OrderCount accessors.
         */
        private String orderCount = "0";


        /**
         * Example: unexamined "4" and checked "6" give "10".
         */
        public String getTotal() {
            return String.valueOf(NumberUtils2.parseInt(unexamined) + NumberUtils2.parseInt(checkedText));
        }

        public String getQuantityText() {
            return getTotal();
        }

        public String getInputQty() {
            return orderCount;
        }

        public void setInputQty(String inputQty) {
            orderCount = inputQty;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }
    }
}
