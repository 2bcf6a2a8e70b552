/*
 * Runs a warehouse stock-count screen that works through storage positions one at a time. While no
 * position is current, a scan selects one. After that, each scan adds a pack quantity to the count
 * field of the matching goods row. Barcodes not among the shown rows are looked up on the server:
 * for scan types 1 and 2 each barcode is recorded per spec so it counts only once, and a picker
 * dialog opens when several rows match. All screen data lives in the shared state from
 * getStateValue(), and setFragment must run before any dialog that needs the fragment's activity
 * or context. Moving on runs optional batch/expiry checks, posts every shown row as JSON, then
 * selects the first listed position or leaves the page.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PdOrderDetail;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.DateChooserDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_add_goods.AddGoodsDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_batch_no.SelectBatchNoDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_zancun_position.SelectZancunPositionDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class StockPositionInventoryViewModel extends RouteFragment.RouteViewModel<StockPositionInventoryState> {

    /**
     * Host fragment, null until setFragment is called; the settings screen and date chooser use
     * its activity, and the success handler uses its context for the operation log.
     */
    private Fragment fragment;


    /**
     * Assigned only in initStateEvent, so every server call here depends on that having run first.
     */
    private ErpServiceApi apiService;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The client is bound to the given lifecycle and keyed by this instance's hash code as a
        // string.
        apiService = ErpServiceClient.createDefaultApi(lifecycle, "" + hashCode());
    }

    /**
     * Handles a pick from the multiple-goods dialog by finding the row with equals and adding that
     * row's own contain count to the number in its field. For example, a field showing "4" with a
     * contain count of 6 becomes "10".
     */
    private void onGoodsSelected(Bundle bundle) {
        if (bundle == null) return;
        PdOrderDetail.PdGoods goods = (PdOrderDetail.PdGoods) bundle.getSerializable("goods");
        int iGoods = getStateValue().getShowList().indexOf(goods);
        int posNo = NumberUtils2.parseInt(getStateValue().getEditTextControllers().get(iGoods).getText());
        int num = posNo + getStateValue().getShowList().get(iGoods).getContainNum();
        getStateValue().getEditTextControllers().get(iGoods).setText(String.valueOf(num));
        getStateValue().scrollToGoods(iGoods);
        // Clearing this flag makes onBackPressed pop the page directly instead of asking through a
        // message dialog.
        getStateValue().setNoOperations(false);

    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The same flag is passed on to onGoodsAdded, which uses it to choose between leaving copy
     * mode and refreshing the page.
     */
    public void showAddGoodsDialog(boolean isDefectGoods) {
        AddGoodsDialog addGoodsDialog = new AddGoodsDialog();
        addGoodsDialog.showDetail(isDefectGoods)
                .done((bundle) -> onGoodsAdded(isDefectGoods, bundle));

    }

    /**
     * The view id picks which date is edited: the first id edits the expire date, the second the
     * produce date, and any other id is ignored.
     */
    public void onDateClick(View view, PdOrderDetail.PdGoods goods) {
        if (view == null) return;
        int id = view.getId();
        if (id == 2131298149) {
            showDateChooser(goods, false);
        } else if (id == 2131298380) {
            showDateChooser(goods, true);
        }
    }

    /**
     * Seeds the chooser with the current value of the date being edited. The listener is attached
     * after show3, and the chosen value later arrives in applyDate.
     */
    private void showDateChooser(PdOrderDetail.PdGoods item, boolean isProductDate) {
        String date;
        if (isProductDate) {
            date = item.getProduceDate();
        } else {
            date = item.getExpireDate();
        }
        DateChooserDialog mDateChooserDialog = new DateChooserDialog(fragment.getActivity(), date);
        mDateChooserDialog.show3();
        mDateChooserDialog.setDateListener(
                selectDate -> applyDate(item, isProductDate, selectDate)
        );

    }

    /**
     * Turns the chosen text into dash form: the year and month characters become dashes and the
     * day character is dropped, so "Y年M月D日" becomes "Y-M-D". The character class also matches a
     * literal pipe. The other date is then derived through DateShiftUtil from the validity days
     * and type, with the last argument true when shifting forward from produce to expire.
     */
    private void applyDate(PdOrderDetail.PdGoods item, boolean isProductDate, String selectDate) {
        selectDate = selectDate.replaceAll("[年|月]", "-")
                .replaceAll("[日]", "");
        int validity_days = item.getValidityDays();
        if (isProductDate) {
            item.setProduceDate(selectDate);
            selectDate = DateShiftUtil.shiftDate(selectDate, validity_days, item.getValidityType(), true);
            item.setExpireDate(selectDate);
        } else {
            item.setExpireDate(selectDate);
            selectDate = DateShiftUtil.shiftDate(selectDate, validity_days, item.getValidityType(), false);
            item.setProduceDate(selectDate);
        }
        // Redraws the page so both date fields show the pair that was just set.
        getStateValue().refreshPage();

    }

    /**
     * Returns false only when item 3 is chosen in single mode with no current position; every
     * other path returns true. Item 1 opens the display settings, with expire-only display in
     * single mode. Item 2 picks a position through a dialog. Item 3 adds normal goods in single
     * mode, and otherwise enters copy mode when rows exist.
     */
    public boolean onMenuItemClick(int itemId) {
        if (itemId == 1) {
            GoodsShowSettingActivity_.intent(fragment.getActivity())
                    .showBatchExpire(true)
                    .showExpireOnly(getStateValue().isSingle())
                    .showPositionAndGoodsInfo(true)
                    .start();
        } else if (itemId == 2) {
            new SelectZancunPositionDialog()
                    .showPositionDialog(true)
                    .done((bundle) -> {
                        selectPosition(bundle);
                    });


        } else if (itemId == 3) {
            if (getStateValue().isSingle()) {
                if (TextUtils.isEmpty(getStateValue().getCurrentPositionNo())) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821876));
                    return false;
                }
                showAddGoodsDialog(false);
            } else {
                if (getStateValue().getShowList().size() > 0 && !getStateValue().isCopyStatus()) {
                    getStateValue().setCopyStatus(true);
                }
            }
        }
        return true;
    }

    /**
     * Accepts a picked position only while none is current. The match against the pending list
     * ignores case, and the list's own spelling is stored. Unlike onScanBarcode, the finished list
     * is not searched here.
     */
    private void selectPosition(Bundle bundle) {
        if (bundle == null) return;
        if (getStateValue().getCurrentPositionNo() != null) {
            ToastUtils.showToastAndReport("\u8bf7\u626b\u63cf\u8d27\u54c1");
            return;
        }
        PositionInfo positionInfo = (PositionInfo) bundle.getSerializable("position");
        String positionNo = StreamSupport.stream(getStateValue().getPositionList())
                .filter(s -> positionInfo.getPositionNo().equalsIgnoreCase(s))
                .findFirst()
                .orElse(null);
        if (positionNo == null) {
            ToastUtils.showToastAndReport("\u8be5\u8d27\u4f4d\u4e0d\u9700\u8981\u76d8\u70b9");
            return;
        }
        getStateValue().setCurrentPositionNo(positionNo);
    }

    /**
     * With no current position, the next scan is treated as a position barcode again.
     */
    public void onClickCancel() {
        getStateValue().setCurrentPositionNo(null);
    }

    /**
     * Works in two phases. With no current position, the barcode is matched, ignoring case, first
     * against the pending positions and then against the finished ones, so a finished position can
     * be selected again. Once a position is set, the barcode is treated as goods.
     */
    public void onScanBarcode(String barcode) {
        if (TextUtils.isEmpty(getStateValue().getCurrentPositionNo())) {
            String positionNo = StreamSupport.stream(getStateValue().getPositionList())
                    .filter(s -> barcode.equalsIgnoreCase(s))
                    .findFirst()
                    .orElse(null);
            if (positionNo == null) {
                positionNo = StreamSupport.stream(getStateValue().getFinishPositionList())
                        .filter(s -> barcode.equalsIgnoreCase(s))
                        .findFirst()
                        .orElse(null);
            }
            if (positionNo == null) {
                ToastUtils.showToastAndReport("\u8be5\u8d27\u4f4d\u4e0d\u9700\u8981\u76d8\u70b9");
                return;
            }
            getStateValue().setCurrentPositionNo(positionNo);
            return;
        }

        // Goods barcodes are compared with equals, so unlike the position match, case matters
        // here.
        List<PdOrderDetail.PdGoods> stockOutGoodsSet = StreamSupport.stream(getStateValue().getShowList())
                .filter(goods -> goods.getBarcode().equals(barcode))
                .collect(Collectors.toList());


        // No shown row carries this barcode, so the server decides which spec it belongs to.
        if (stockOutGoodsSet == null || stockOutGoodsSet.size() == 0) {
            queryBarcode(barcode);
            return;
        }
        if (stockOutGoodsSet.size() == 1) {
            // Same increment as onGoodsSelected: a field showing "2" with a contain count of 12
            // becomes "14".
            int iGoods = getStateValue().getShowList().indexOf(stockOutGoodsSet.get(0));
            int posNo = NumberUtils2.parseInt(getStateValue().getEditTextControllers().get(iGoods).getText());
            int num = posNo + getStateValue().getShowList().get(iGoods).getContainNum();
            getStateValue().getEditTextControllers().get(iGoods).setText(String.valueOf(num));
            getStateValue().scrollToGoods(iGoods);
            getStateValue().setNoOperations(false);
        } else {
            // Several rows share the barcode, for example a normal and a defect row of one spec,
            // so the user picks one and onGoodsSelected applies it.
            MultipleGoodsSelectDialog multipleGoodsSelectDialog = new MultipleGoodsSelectDialog();
            multipleGoodsSelectDialog.show(stockOutGoodsSet,
                    getStateValue().getGoodsMask(),
                    getStateValue().getShowBatch(),
                    getStateValue().getShowExpireDate())
                    .done((bundle) -> onGoodsSelected(bundle));
        }
    }


    /**
     * Searches stock for the barcode in the app's current warehouse. The result list goes to
     * onBarcodeResult.
     */
    private void queryBarcode(String barcode) {
        apiService.getStock().searchGoodsByBarcode(Erp3Application.getInstance().getWarehouseId(), barcode)
                .done((goodsInfos) -> onBarcodeResult(barcode, goodsInfos));
    }

    /**
     * Maps server results to shown rows by spec id. An empty result shows a toast and stops.
     */
    private void onBarcodeResult(String barcode, List<SmartGoodsInfo> goodsInfos) {
        if (goodsInfos == null || goodsInfos.size() == 0) {
            ToastUtils.showToastAndReport("\u8d27\u54c1\u4e0d\u5728\u5217\u8868\u5185");
            return;
        }

        if (goodsInfos.size() == 1) {
            SmartGoodsInfo smartGoodsInfo = goodsInfos.get(0);
            Map<Integer, List<String>> includedBarCodes = getStateValue().getIncludedBarCodes();
            // Only scan types 1 and 2 are tracked per barcode. With a single result, an already
            // recorded barcode is rejected here, before any row matching is done.
            if (smartGoodsInfo.getScanType() == 1 || smartGoodsInfo.getScanType() == 2) {
                if (includedBarCodes.containsKey(smartGoodsInfo.getSpecId())) {
                    List<String> strings = includedBarCodes.get(smartGoodsInfo.getSpecId());
                    if (strings != null && strings.contains(barcode)) {
                        ToastUtils.showToastAndReport("\u5df2\u7ecf\u626b\u63cf\u8fc7\u8be5\u6761\u7801");
                        return;
                    }
                }
            }
        }

        // These two lists stay parallel, in show-list order: successGoods holds each matching row
        // and indexList holds the index of the result it matched. For rows [A spec 5, A-defect
        // spec 5, B spec 7] and results [spec 7, spec 5], they become [A, A-defect, B] and [1, 1,
        // 0].
        List<PdOrderDetail.PdGoods> successGoods = new ArrayList<>();
        ArrayList<Integer> indexList = new ArrayList<>();
        for (int i = 0; i < getStateValue().getShowList().size(); i++) {
            PdOrderDetail.PdGoods pdGoods = getStateValue().getShowList().get(i);
            for (int j = 0; j < goodsInfos.size(); j++) {
                SmartGoodsInfo goodsInfo = goodsInfos.get(j);
                if (goodsInfo.getSpecId() == pdGoods.getSpecId()) {
                    successGoods.add(pdGoods);
                    indexList.add(j);
                }
            }
        }

        if (successGoods.size() == 0) {
            ToastUtils.showToastAndReport("\u8d27\u54c1\u4e0d\u5728\u5217\u8868\u5185");
            return;
        }
        // A single match is the only row of its spec, so its occurrence is 0.
        if (successGoods.size() == 1) {
            handleScannedGoods(barcode, successGoods.get(0), goodsInfos.get(indexList.get(0)), 0);
            return;
        }
        // The dialog reports an index into successGoods, which onGoodsChosen maps back through
        // indexList.
        MultipleGoodsSelectDialog multipleGoodsSelectDialog = new MultipleGoodsSelectDialog();
        multipleGoodsSelectDialog.show(successGoods,
                getStateValue().getGoodsMask(),
                getStateValue().getShowBatch(),
                getStateValue().getShowExpireDate())
                .done((bundle) -> {
                    onGoodsChosen(barcode, goodsInfos, indexList, bundle);
                });
    }

    /**
     * Expects the bundle to hold "goods" and "index". Continuing the example, choosing index 1
     * from [1, 1, 0] gives occurrence 1, so the second spec-5 row is counted.
     */
    private void onGoodsChosen(String barcode, List<SmartGoodsInfo> goodsInfos, ArrayList<Integer> indexList, Bundle bundle) {
        PdOrderDetail.PdGoods goods = (PdOrderDetail.PdGoods) bundle.getSerializable("goods");
        int index = bundle.getInt("index");
        // Earlier entries with the same lookup result are earlier rows of the same spec, which
        // gives the occurrence of the chosen row within its spec.
        int occurrence = 0;
        for (int k = 0; k < index; k++) {
            if (indexList.get(k).equals(indexList.get(index))) {
                occurrence++;
            }
        }

        handleScannedGoods(barcode, goods, goodsInfos.get(indexList.get(index)), occurrence);
    }

    /**
     * For scan types 1 and 2 the barcode is recorded under the row's spec before counting. A
     * repeat shows a toast and leaves the count unchanged. Other scan types are counted every
     * time.
     */
    private void handleScannedGoods(String barcode, PdOrderDetail.PdGoods goods, SmartGoodsInfo smartGoodsInfo, int index) {
        Map<Integer, List<String>> includedBarCodes = getStateValue().getIncludedBarCodes();
        if (smartGoodsInfo.getScanType() == 1 || smartGoodsInfo.getScanType() == 2) {
            if (includedBarCodes.containsKey(goods.getSpecId())) {
                List<String> strings = includedBarCodes.get(goods.getSpecId());
                if (strings == null) {
                    strings = new ArrayList<>();
                    strings.add(barcode);
                } else {
                    if (strings.contains(barcode)) {
                        ToastUtils.showToastAndReport("\u5df2\u7ecf\u626b\u63cf\u8fc7\u8be5\u6761\u7801");
                        return;
                    }
                    strings.add(barcode);
                }
            } else {
                List<String> strings = new ArrayList<>();
                strings.add(barcode);
                // The first barcode for a spec creates its list in the shared map, so later scans,
                // including the early check in onBarcodeResult, see it.
                includedBarCodes.put(goods.getSpecId(), strings);
            }

        }
        increaseNum(goods, smartGoodsInfo, index);
    }

    /**
     * Finds the index-th row (counting from 0) with the given spec and adds the looked-up contain
     * count, not the row's own, to its field. searchCount starts at -1, so the first match is 0.
     * With index 1 and spec-5 rows at positions 0 and 1, position 1 changes: "3" plus 1 gives "4".
     * If index is higher than the number of matching rows, nothing changes.
     */
    private void increaseNum(PdOrderDetail.PdGoods goods, SmartGoodsInfo smartGoodsInfo, int index) {
        int num;
        int searchCount = -1;

        for (int i = 0; i < getStateValue().getShowList().size(); i++) {
            if (getStateValue().getShowList().get(i).getSpecId() == goods.getSpecId()) {
                searchCount++;
                if (index == searchCount) {
                    int posNo = NumberUtils2.parseInt(getStateValue().getEditTextControllers().get(i).getText());
                    num = posNo + smartGoodsInfo.getContainNum();
                    getStateValue().getEditTextControllers().get(i).setText(String.valueOf(num));
                    getStateValue().scrollToGoods(i);
                    getStateValue().setNoOperations(false);

                }
            }
        }
    }

    /**
     * Ignored in copy mode. Otherwise it offers the batches of the row's spec, and the choice is
     * applied in onBatchSelected.
     */
    public void onBatchClick(int i) {
        if (getStateValue().isCopyStatus()) return;
        PdOrderDetail.PdGoods goods = getStateValue().getShowList().get(i);
        SelectBatchNoDialog selectBatchNoDialog = new SelectBatchNoDialog();
        selectBatchNoDialog.showSelectBatchNoDialog(goods.getSpecId())
                .done((bundle) -> onBatchSelected(goods, bundle));
    }

    /**
     * A null bundle means nothing was chosen, and the row keeps its batch.
     */
    private void onBatchSelected(PdOrderDetail.PdGoods goods, Bundle bundle) {
        if (bundle == null) return;
        String batchNo = bundle.getString("batch_no");
        int batchId = bundle.getInt("batch_id");
        getStateValue().setGoodsBatch(goods, batchNo, batchId);

    }

    /**
     * With an empty list the copy flag is left unchanged.
     */
    public void onClickCopy(boolean copy) {
        if (getStateValue().getShowList().size() > 0) {
            getStateValue().setCopyStatus(copy);
        }
    }

    /**
     * In copy mode this appends the selected copies. Otherwise it validates and submits the
     * current position.
     */
    public void onClickNext() {
        if (getStateValue().isCopyStatus()) {
            // The selected entries are property copies made in onItemCheckClick, so blanking them
            // leaves the displayed rows untouched. new_num -1 and rec id 0 go to the server as
            // they are unless edited.
            for (PdOrderDetail.PdGoods pdGoods : getStateValue().getSelectList()) {
                pdGoods.setExpireDate("");
                pdGoods.setProduceDate("");
                pdGoods.setBatchNo("");
                pdGoods.setNewNum(-1);
                pdGoods.setRecId(0);
            }
            getStateValue().getShowList().addAll(getStateValue().getSelectList());
            // Sorting uses PdGoods' natural ordering. refreshController then rebuilds the fields
            // to match the longer list.
            Collections.sort(getStateValue().getShowList());

            getStateValue().setCopyStatus(false);
            getStateValue().refreshController();
        } else {
            // One empty count field is enough to mark the position incomplete.
            boolean isFull = true;
            List<EditTextController> editTextControllers = getStateValue().getEditTextControllers();
            for (EditTextController editTextController : editTextControllers) {
                if (TextUtils.isEmpty(editTextController.getText())) {
                    isFull = false;
                    break;
                }
            }

            // Check type 0 flags rows without a batch, 1 flags rows whose expire date is empty or
            // all zeros, and 2 flags either case. Any other type leaves count at 0, so nothing
            // blocks.
            boolean requireBatchExpire = Erp3Application.getInstance().getBoolean("stock_pd_check_batch_expire", false);
            int requireBatchExpireType = Erp3Application.getInstance().getIntParsed("stock_pd_check_batch_expire_type", 0);

            String code = "";
            long count = 0;
            if (requireBatchExpire) {
                switch (requireBatchExpireType) {
                    case 0:
                        count = StreamSupport.stream(getStateValue().getShowList())
                                .filter(item -> item.getBatchId() == 0)
                                .count();
                        code = ResourceUtils.getString2(2131822078);
                        break;
                    case 1:
                        count = StreamSupport.stream(getStateValue().getShowList())
                                .filter(item -> TextUtils.isEmpty(item.getExpireDate()) || "0000-00-00".equals(item.getExpireDate()))
                                .count();
                        code = ResourceUtils.getString2(2131822080);
                        break;
                    case 2:
                        count = StreamSupport.stream(getStateValue().getShowList())
                                .filter(item -> item.getBatchId() == 0
                                        || TextUtils.isEmpty(item.getExpireDate())
                                        || "0000-00-00".equals(item.getExpireDate())
                                ).count();
                        code = ResourceUtils.getString2(2131822079);
                        break;
                    default:
                        break;
                }
                // The dialog has no callback, so a failed check just keeps the user on the page.
                if (count > 0) {
                    MessageDialog messageDialog = new MessageDialog();
                    messageDialog.show(code + "请校验", "返回录入", "");
                    return;
                }
            }

            // Incomplete fields need confirmation, and onContinueConfirmed continues on the same
            // finish-and-submit path.
            if (!isFull) {
                MessageDialog messageDialog = new MessageDialog();
                messageDialog.show("存在未录入的货品，进入下一货位会将未录入货品数量置0，是否继续？", "继续提交", "返回录入").done(
                        (bundle) -> onContinueConfirmed(bundle)
                );
            } else {
                // The position is marked finished before the request is sent, the same order used
                // in onContinueConfirmed.
                getStateValue().currentPositionFinish();
                submitInventory();
            }
        }
    }

    /**
     * A null result means the dialog closed without confirming, and nothing is submitted.
     */
    private void onContinueConfirmed(Bundle result) {
        if (result == null) return;
        getStateValue().currentPositionFinish();
        submitInventory();
    }

    /**
     * Builds one map per shown row and sends them as a JSON array string, with a fresh random UUID
     * string on each call.
     */
    private void submitInventory() {
        List<Map<String, Object>> params = new ArrayList<>();
        StreamSupport.stream(getStateValue().getShowList())
                .forEach(goods -> addGoodsParams(params, goods));

        // The loading indicator is switched off in onSubmitSuccess.
        LoadingDialog.setLoading(true);
        apiService.getStockPd().savePdEntry(getStateValue().getPdId(),
                JSON.toJSONString(params),
                UUID.randomUUID().toString())
                .done((v) -> onSubmitSuccess(v));
    }

    /**
     * Logs the operation, then either shows a toast and pops the page when the position list is
     * empty, or makes its first entry current.
     */
    private void onSubmitSuccess(Void v) {
        LoadingDialog.setLoading(false);

        DCDBHelper.getInstants(fragment.getContext(), Erp3Application.getInstance()).addOp("919");

        if (getStateValue().getPositionList().size() == 0) {
            ToastUtils.showToastAndReport("\u76d8\u70b9\u5b8c\u6210");
            RouteUtils.pop();
            return;
        }

        String positionNo = getStateValue().getPositionList().get(0);
        getStateValue().setCurrentPositionNo(positionNo);
    }

    /**
     * rec_id is sent as a string and the other values in their own types. batch_id and expire_date
     * are included only when not in single mode.
     */
    private void addGoodsParams(List<Map<String, Object>> params, PdOrderDetail.PdGoods goods) {
        Map<String, Object> map = new HashMap<>();
        map.put("rec_id", String.valueOf(goods.getRecId()));
        map.put("spec_id", goods.getSpecId());
        map.put("defect", goods.isDefect());
        map.put("position_id", goods.getPositionId());
        if (!getStateValue().isSingle()) {
            map.put("batch_id", goods.getBatchId());
            map.put("expire_date", goods.getExpireDate());
        }
        map.put("new_num", goods.getNewNum());
        map.put("remark", goods.getRemark());

        params.add(map);
    }

    /**
     * Selecting stores a property copy of the row, and deselecting removes by equals against the
     * shown row. The selection flag is flipped last, so the branch reads the state from before the
     * tap.
     */
    public void onItemCheckClick(int position) {
        if (getStateValue().getItemSelectStatus().get(position)) {
            getStateValue().getSelectList().remove(getStateValue().getShowList().get(position));
        } else {
            PdOrderDetail.PdGoods goods = new PdOrderDetail.PdGoods();
            ObjectConverter.copyProperties(getStateValue().getShowList().get(position), goods);
            getStateValue().getSelectList().add(goods);
        }
        getStateValue().getItemSelectStatus().set(position, !getStateValue().getItemSelectStatus().get(position));
    }

    /**
     * Always reports the back press as handled. In copy mode it only leaves copy mode and clears
     * the selections. Otherwise it asks first while the no-operations flag is set, and pops
     * directly when it is clear.
     */
    public boolean onBackPressed() {
        if (getStateValue().isCopyStatus()) {
            getStateValue().setCopyStatus(false);
            getStateValue().resetSelectStatus();
        } else {
            if (getStateValue().isNoOperations()) {
                MessageDialog messageDialog = new MessageDialog();
                messageDialog.show(ResourceUtils.getString2(2131821547)
                        , ResourceUtils.getString2(2131820878)
                        , ResourceUtils.getString2(2131820750)
                        , true)
                        .done((bundle -> onCancelConfirmed(bundle)));
            } else {
                RouteUtils.pop();
            }
        }

        return true;
    }

    /**
     * Only an "ensure" result tells the server to cancel the operator for this count order. The
     * page is popped whether that call succeeds or fails.
     */
    private void onCancelConfirmed(Bundle result) {
        if (result.getBoolean("ensure")) {
            apiService.getStock().pdaCancelOperator(getStateValue().getPdId())
                    .done((v) -> RouteUtils.pop())
                    .fail((error) -> RouteUtils.pop());
        }
    }
/*
商品处理
* */

    private void onGoodsAdded(boolean isDefectGoods, Bundle bundle) {

        // Rejects goods whose spec is already shown, whether as a normal or a defect row.
        if (bundle == null) return;
        PdOrderDetail.PdGoods goods = (PdOrderDetail.PdGoods) bundle.getSerializable("goods");
        PdOrderDetail.PdGoods exitsGoods = StreamSupport.stream(getStateValue().getShowList())
                .filter(item -> goods.getSpecId() == item.getSpecId())
                .findFirst()
                .orElse(null);
        if (exitsGoods != null) {
            ToastUtils.showToastAndReport("\u8d27\u54c1\u5df2\u5b58\u5728");
            return;
        }


        // The position id comes from the first shown row and the position number from the current
        // position.
        goods.setPositionId(getStateValue().getShowList().get(0).getPositionId());
        goods.setPositionNo(getStateValue().getCurrentPositionNo());
        PdOrderDetail.PdGoods defectPd = new PdOrderDetail.PdGoods();
        ObjectConverter.copyProperties(goods, defectPd);
        goods.setDefect(false);
        defectPd.setDefect(true);
        // The new spec enters at the top as a normal row followed by its defect copy, and
        // refreshController rebuilds the fields for the two extra rows.
        getStateValue().getShowList().add(0, goods);
        getStateValue().getShowList().add(1, defectPd);
        getStateValue().refreshController();
        // When the flag is set, copy mode is left and selections are cleared. Otherwise the page
        // is only refreshed.
        if (isDefectGoods) {
            getStateValue().setCopyStatus(false);
            getStateValue().resetSelectStatus();
        } else {
            getStateValue().refreshPage();
        }
    }

}
