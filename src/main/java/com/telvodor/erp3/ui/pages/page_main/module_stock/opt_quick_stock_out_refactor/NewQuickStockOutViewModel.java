/*
 * Drives a quick stock-out screen: the user first scans or types a position, then scans goods at
 * that position, and finally submits the collected lines as one stock-out. onScanBarcode routes
 * each scan by the scannedPosition flag, sending it to a position lookup until a position is set
 * and to a stock lookup after that. Stock results are filtered to the current position, turned
 * into TransferGoodsInfo lines, and either merged into a matching line or appended to the state's
 * goods list. All screen data is read and written through getStateValue(), and setFragment must
 * have run before any action that uses the fragment's context or activity.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.display.DensityUtils;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.ui.widget.common_dialog_with_input.CommonPromptDialog;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.StreamSupport;

public class NewQuickStockOutViewModel extends RouteFragment.RouteViewModel<NewQuickStockOutState> {
    /**
     * Created in initStateEvent and bound to the lifecycle passed there, so it is null before that
     * call.
     */
    private ErpServiceApi api;
    private Erp3Application app;
    /**
     * Set by the fragment on each resume; supplies the context for op logging and the activity
     * check before dialogs open.
     */
    private Fragment fragment;

    /**
     * Handles spec-number search results. A single hit is fed back through onScanBarcode with its
     * barcode, which reaches the stock query because a spec search is only offered once a position
     * is set. Several hits open a picker, and a null or empty list shows a no-match toast.
     */
    private void onGoodsCandidatesLoaded(List list) {
        LoadingDialog.setLoading(false);
        if (list != null && list.size() != 0) {
            if (list.size() == 1) {
                onScanBarcode(((GoodsInfo) list.get(0)).getBarcode());
            } else {
                showGoodsSelectDialog(list);
            }
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_matching_goods));
        }
    }

    /**
     * mode says what the typed text is. 0 goes through onScanBarcode, 1 starts a barcode search
     * and 2 starts a spec-number search. Cancelled or empty input and any other mode are ignored.
     */
    private void onInputDialogResult(int mode, Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            String text = bundle.getString("text");
            if (!TextUtils.isEmpty(text)) {
                if (mode != 0) {
                    if (mode != 1) {
                        if (mode == 2) {
                            searchSpecByNo(text);
                        }
                    } else {
                        searchGoodsByBarcode(text);
                    }
                } else {
                    onScanBarcode(text);
                }
            }
        }
    }

    /**
     * The picker returns the chosen GoodsInfo under "goods". Its barcode goes straight to the
     * stock query, without the position check in onScanBarcode.
     */
    private void onGoodsChosen(Bundle bundle) {
        queryGoodsByBarcode(((GoodsInfo) bundle.getSerializable("goods")).getBarcode());
    }

    /**
     * Two lines match when spec, batch and expire date agree and the existing line sits at the
     * position currently scanned. The same batch scanned at another position therefore becomes a
     * separate line. The existing line's positionId is compared with the current position, not
     * with the new line's own position.
     */
    private boolean isSameGoodsLine(TransferGoodsInfo newGoods, TransferGoodsInfo existingGoods) {
        return newGoods.getSpecId() == existingGoods.getSpecId() && newGoods.getBatchId() == existingGoods.getBatchId() && newGoods.getExpireDate().equals(existingGoods.getExpireDate()) && getStateValue().getCurrentPosition().getRecId() == existingGoods.getPositionId();
    }

    /**
     * Records op "451" and replaces the request id, so the next submission gets a fresh id. After
     * a failure the id is left unchanged and a resend reuses it. The page is then closed.
     */
    private void onSubmitSuccess(Integer num) {
        LoadingDialog.setLoading(false);
        DCDBHelper.getInstants(this.fragment.getContext(), Erp3Application.getInstance()).addOp("451");
        getStateValue().setRequestId(UUID.randomUUID().toString());
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.stock_out_success));
        RouteUtils.pop();
    }

    /**
     * Only a "position_reserve_error" message opens the force-reserve prompt, which shows the
     * server detail. ensure and inputInfo are carried into the prompt so the resend keeps the same
     * submit mode.
     */
    private void onSubmitFailed(boolean ensure, String inputInfo, RequestError requestError) {
        if ("position_reserve_error".equals(requestError.getMessage())) {
            new CommonPromptDialog().show("强制占用", requestError.getDetail(), ResourceUtils.getString2(R.string.go_on_stockout), "强制占用", ResourceUtils.getString2(R.string.cancel), true, false, false, true).done(bundle -> onForceReserveConfirmed(ensure, inputInfo, bundle));
        }
    }

    /**
     * Looks up goods records rather than stock by barcode. Op "665" is logged here and in
     * searchSpecByNo alike.
     */
    private void searchGoodsByBarcode(String barcode) {
        LoadingDialog.setLoading(true);
        DCDBHelper.getInstants(this.fragment.getContext(), this.app).addOp("665");
        this.api.getBase().getGoodsByBarcode(barcode).done(list -> onBarcodeResultsLoaded(list));
    }

    private void searchSpecByNo(String specNo) {
        LoadingDialog.setLoading(true);
        DCDBHelper.getInstants(this.fragment.getContext(), this.app).addOp("665");
        // defect follows the state's query-defective switch, and sort_pattern is sent as 0.
        HashMap params = new HashMap();
        params.put("spec_no", specNo);
        params.put("defect", Boolean.valueOf(getStateValue().isQueryDefective()));
        params.put("sort_pattern", 0);
        this.api.getGoods().searchGoodsBySpecNo(params).done(list -> onGoodsCandidatesLoaded(list));
    }

    private void showInputDialog(int mode) {
        // Barcode and spec searches (modes 1 and 2) need a scanned position, while mode 0 and
        // below do not. Nothing is shown when the fragment has no activity.
        if (this.fragment.getActivity() != null && (mode <= 0 || getStateValue().isScannedPosition())) {
            // Any mode other than 1 or 2 keeps the position-number title and hint.
            String title = ResourceUtils.getString2(R.string.input_position_no);
            String hint = ResourceUtils.getString2(R.string.input_position_no_hint);
            if (mode == 0) {
                title = ResourceUtils.getString2(R.string.input_position_no);
                hint = ResourceUtils.getString2(R.string.input_position_no_hint);
            } else if (mode == 1) {
                title = ResourceUtils.getString2(R.string.input_barcode);
                hint = ResourceUtils.getString2(R.string.input_barcode_hint);
            } else if (mode == 2) {
                title = ResourceUtils.getString2(R.string.input_spec_no);
                hint = ResourceUtils.getString2(R.string.input_spec_no_hint);
            }
            new EditDialog().show(false, title, hint, ResourceUtils.getString2(R.string.confirm), ResourceUtils.getString2(R.string.cancel)).done(bundle -> onInputDialogResult(mode, bundle));
        }
    }

    private void showGoodsSelectDialog(List<GoodsInfo> list) {
        new MultipleGoodsSelectDialog().show(list, this.app.getInt("goods_info", 18)).done(bundle -> onGoodsChosen(bundle));
    }

    /**
     * Merges or appends one scanned line, and null is ignored. A matching line takes the new
     * containNum and grows by it through updateGoodsNum, after which totals are refreshed. A new
     * line is refused when its stockNum is 0. Otherwise it starts with num equal to containNum and
     * is stamped with the current position. Example: a new line with containNum 1 gets num 1, and
     * scanning it again at the same position writes 2 into its quantity box.
     */
    private void addGoodsItem(TransferGoodsInfo transferGoodsInfo) {
        if (transferGoodsInfo != null) {
            TransferGoodsInfo existingGoods = StreamSupport.stream(getStateValue().getGoodsList()).filter(goods -> isSameGoodsLine(transferGoodsInfo, goods)).findAny().orElse(null);
            if (existingGoods != null) {
                existingGoods.setContainNum(transferGoodsInfo.getContainNum());
                updateGoodsNum(existingGoods);
                getStateValue().refreshGoodsListSum();
            } else if (transferGoodsInfo.getStockNum() == 0) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.stock_out_fail_stock_is_0));
            } else {
                transferGoodsInfo.setNum(transferGoodsInfo.getContainNum());
                transferGoodsInfo.setPositionNo(getStateValue().getCurrentPosition().getPositionNo());
                transferGoodsInfo.setPositionId(getStateValue().getCurrentPosition().getRecId());
                getStateValue().addGoodsList(transferGoodsInfo);
            }
        }
    }

    /**
     * Builds the header and one detail map for each line with a non-zero num, so lines the user
     * zeroed are left out. The submit mode is 2 when ensure is set and 1 otherwise. The state's
     * request id and forceInfo (empty on the first attempt) are sent alongside. inputInfo is only
     * handed on to the failure handler.
     */
    private void submitStockOut(boolean ensure, String inputInfo, String forceInfo) {
        HashMap headerMap = new HashMap();
        headerMap.put("warehouse_id", getStateValue().getStockoutWarehouseId());
        headerMap.put("mask", 1);
        headerMap.put("remark", getStateValue().getRemark());
        headerMap.put("logistics_id", getStateValue().getLogisticId());
        headerMap.put("logistics_no", getStateValue().getLogisticOrderNo());
        headerMap.put("reason_id", getStateValue().getReasonId());
        headerMap.put("is_pda_quick_stockout", true);
        List<Map<String, Object>> detailList = new ArrayList<>();
        for (int i = 0; i < getStateValue().getGoodsList().size(); i++) {
            TransferGoodsInfo transferGoodsInfo = getStateValue().getGoodsList().get(i);
            if (transferGoodsInfo.getNum() != 0) {
                HashMap detailMap = new HashMap();
                detailMap.put("spec_id", Integer.valueOf(transferGoodsInfo.getSpecId()));
                detailMap.put("defect", Integer.valueOf(transferGoodsInfo.isDefect() ? 1 : 0));
                detailMap.put("num", Integer.valueOf(transferGoodsInfo.getNum()));
                detailMap.put("position_id", Integer.valueOf(transferGoodsInfo.getPositionId()));
                detailMap.put("batch_id", Integer.valueOf(transferGoodsInfo.getBatchId()));
                detailMap.put("expire_date", transferGoodsInfo.getExpireDate());
                detailMap.put("expect_num", 0);
                detailList.add(detailMap);
            }
        }
        LoadingDialog.setLoading(true);
        this.api.getStockout().quickStockout(headerMap, detailList, ensure ? 2 : 1, getStateValue().getRequestId(), forceInfo).done(num -> onSubmitSuccess(num)).fail(requestError -> onSubmitFailed(ensure, inputInfo, requestError));
    }

    /**
     * Adds containNum to the line's num and writes the sum into the quantity controller found at
     * the line's index in the goods list; num itself is not set here. If the sum would exceed
     * stockNum, a toast is shown and nothing changes. Example: num 4, containNum 1 and stockNum 5
     * write 5, and with num 5 the next scan is refused.
     */
    private void updateGoodsNum(TransferGoodsInfo transferGoodsInfo) {
        if (transferGoodsInfo.getNum() + transferGoodsInfo.getContainNum() > transferGoodsInfo.getStockNum()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.stock_out_fail_large_than_stock));
            return;
        }
        int index = getStateValue().getGoodsList().indexOf(transferGoodsInfo);
        int num = transferGoodsInfo.getNum() + transferGoodsInfo.getContainNum();
        getStateValue().getNumControllerList().get(index).setText(String.valueOf(num));
    }

    /**
     * Queries stock for the barcode in the stock-out warehouse, passing 1 or 0 from the defective
     * switch. The barcode is kept for onGoodsFound so a single match can be recorded.
     */
    private void queryGoodsByBarcode(String barcode) {
        LoadingDialog.setLoading(true);
        this.api.getStock().queryStockByBarcode(getStateValue().getStockoutWarehouseId(), barcode, getStateValue().isQueryDefective() ? 1 : 0, true).done(list -> onGoodsFound(barcode, list));
    }

    /**
     * Treats the scanned text as a position number in the stock-out warehouse.
     */
    private void queryPositionByBarcode(String barcode) {
        LoadingDialog.setLoading(true);
        this.api.getBase().getPositionByNo(getStateValue().getStockoutWarehouseId(), barcode).done(positionInfo -> onPositionLoaded(positionInfo));
    }

    /**
     * index is a position in the goods list.
     */
    public void confirmDeleteGoods(int index) {
        // The line is removed only if the dialog returns ensure; see removeGoodsItem.
        new MessageDialog().show("是否确认删除此货品？", "确定", "取消").done(bundle -> removeGoodsItem(index, bundle));
    }

    /**
     * Always reports the back action as handled. With lines in progress the page closes only after
     * the user confirms, and with an empty list it closes at once.
     */
    public boolean onExit() {
        if (getStateValue().getGoodsList().size() != 0) {
            new MessageDialog().show(ResourceUtils.getString2(R.string.cancel_this_job), ResourceUtils.getString2(R.string.confirm), ResourceUtils.getString2(R.string.cancel)).done(bundle -> {
                if (bundle.getBoolean("ensure")) {
                    RouteUtils.pop();
                }
            });
        } else {
            RouteUtils.pop();
        }
        return true;
    }

    /**
     * Menu ids: 1 opens the display-field settings page, 2 to 4 open the input dialog in modes 0
     * to 2, and 5 opens the submit prompt. Every id, known or not, is reported as handled.
     */
    public boolean onMenuItemSelected(int itemId) {
        if (itemId == 1) {
            GoodsInfoSelectFragment goodsInfoSelectFragment = new GoodsInfoSelectFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("show_image", true);
            bundle.putBoolean("show_batch_expire", true);
            bundle.putBoolean("use_assist_unit", true);
            bundle.putBoolean("show_position_available_num", true);
            RouteUtils.startFragmentWithArgs(goodsInfoSelectFragment, bundle).done(result -> onGoodsMaskSaved(result));
        } else if (itemId == 2) {
            showInputDialog(0);
        } else if (itemId == 3) {
            showInputDialog(1);
        } else if (itemId == 4) {
            showInputDialog(2);
        } else if (itemId == 5) {
            new CommonPromptDialog().show(ResourceUtils.getString2(R.string.input_stockout_info), 0, "", ResourceUtils.getString2(R.string.press_scanner_tip), ResourceUtils.getString2(R.string.submit_stockout), false, false, true, "", "", false).done(result -> onInputConfirmed(result));
        }
        return true;
    }

    /**
     * Returns the screen to position scanning: with scannedPosition false, the next scan goes to
     * the position lookup. The goods list is kept.
     */
    public void resetPosition() {
        getStateValue().setCurrentPosition((PositionInfo) null);
        getStateValue().setScannedPosition(false);
        getStateValue().setScanPosition(true);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    // Keeps only the stock details located at the current position
    public List<TransferGoodsInfo> toTransferGoods(List<StockSpecInfo> list) {
        // Each StockSpecInfo yields one line per detail at the current position. Spec properties
        // are copied first, then position, batch, expiry, stock, available and defect are
        // overridden from the detail. Example: details at positions 7, 7 and 9 with current
        // position 7 give two lines. A current position must be set.
        ArrayList transferGoods = new ArrayList();
        for (StockSpecInfo specInfo : list) {
            for (StockDetail detail : specInfo.getDetails()) {
                if (detail.getPositionId() == getStateValue().getCurrentPosition().getRecId()) {
                    TransferGoodsInfo transferGoodsInfo = new TransferGoodsInfo();
                    ObjectConverter.copyProperties(specInfo, transferGoodsInfo);
                    transferGoodsInfo.setPositionId(detail.getPositionId());
                    transferGoodsInfo.setPositionNo(detail.getPositionNo());
                    transferGoodsInfo.setBatchId(detail.getBatchId());
                    transferGoodsInfo.setBatchNo(detail.getBatchNo());
                    transferGoodsInfo.setExpireDate(detail.getExpireDate());
                    transferGoodsInfo.setStockNum(detail.getStockNum());
                    transferGoodsInfo.setAvailableNum(detail.getAvaliableNum());
                    transferGoodsInfo.setDefect(detail.getDefect());
                    transferGoods.add(transferGoodsInfo);
                }
            }
        }
        return transferGoods;
    }

    /**
     * Adds i dp of space below every item, converted to pixels with the application context.
     */
    public RecyclerView.ItemDecoration getDecoration(int i) {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
                super.getItemOffsets(rect, view, recyclerView, state);
                rect.bottom = DensityUtils.dip2px(Erp3Application.getInstance(), i);
            }
        };
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        this.api = ErpServiceClient.createDefaultApi(lifecycle, "" + hashCode());
        this.app = Erp3Application.getInstance();
    }

    /**
     * Entry point for scans: until a position is set the text is taken as a position number, and
     * afterwards as a goods barcode. Example: a first scan "A-01" sets the position, and later
     * scans add goods at it.
     */
    public void onScanBarcode(String barcode) {
        if (!getStateValue().isScannedPosition()) {
            queryPositionByBarcode(barcode);
        } else {
            queryGoodsByBarcode(barcode);
        }
    }

    /**
     * Resends only if the user confirmed, passing the prompt's input_info as force information.
     * The original ensure flag keeps the submit mode.
     */
    private void onForceReserveConfirmed(boolean ensure, String inputInfo, Bundle bundle) {
        if (bundle != null && bundle.getBoolean("ensure")) {
            submitStockOut(ensure, inputInfo, bundle.getString("input_info"));
        }
    }

    /**
     * The picker returns the chosen item's index under "index", and a null bundle means nothing
     * was chosen.
     */
    private void onGoodsIndexSelected(List<TransferGoodsInfo> list, Bundle bundle) {
        if (bundle != null) {
            addGoodsItem(list.get(((Integer) bundle.getSerializable("index")).intValue()));
        }
    }

    /**
     * Only a result with save set refreshes the goods display mask.
     */
    private void onGoodsMaskSaved(Bundle bundle) {
        if (bundle != null && bundle.getBoolean("save")) {
            getStateValue().refreshGoodsMask();
        }
    }

    /**
     * A null bundle means the prompt was dismissed. The first attempt sends empty force
     * information.
     */
    private void onInputConfirmed(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        submitStockOut(bundle.getBoolean("ensure"), bundle.getString("input_info"), "");
    }

    /**
     * Stores the position and flips both flags so later scans go to the stock query.
     */
    private void onPositionLoaded(PositionInfo positionInfo) {
        LoadingDialog.setLoading(false);
        getStateValue().setCurrentPosition(positionInfo);
        getStateValue().setScannedPosition(true);
        getStateValue().setScanPosition(false);
    }

    /**
     * A null or empty result only clears the loading state. After position filtering, no lines
     * shows a toast, and one line is added directly with its barcode recorded in the one-to-one
     * set. Several lines open a picker that uses the state's display mask.
     */
    private void onGoodsFound(String barcode, List<StockSpecInfo> list) {
        LoadingDialog.setLoading(false);
        if (list != null && list.size() != 0) {
            List<TransferGoodsInfo> transferGoods = toTransferGoods(list);
            if (transferGoods.size() == 0) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_matching_goods));
            } else if (transferGoods.size() == 1) {
                addGoodsItem(transferGoods.get(0));
                getStateValue().getOneToOneBarcodeSet().add(barcode);
            } else {
                new MultipleGoodsSelectDialog().show("", transferGoods, getStateValue().getGoodsMask(), true, true).done(bundle -> onGoodsIndexSelected(transferGoods, bundle));
            }
        }
    }

    /**
     * On confirmation, removes one occurrence of the line's spec id from the spec id list, then
     * removes the line itself; the spec id has to be read before the line is removed.
     * refreshController runs after removal because updateGoodsNum indexes the controller list like
     * the goods list.
     */
    private void removeGoodsItem(int index, Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            getStateValue().getOnlySpecIdList().remove(getStateValue().getOnlySpecIdList().indexOf(Integer.valueOf(getStateValue().getGoodsList().get(index).getSpecId())));
            getStateValue().getGoodsList().remove(index);
            getStateValue().setGoodsList(getStateValue().getGoodsList());
            getStateValue().refreshController();
            getStateValue().refreshGoodsListSum();
        }
    }

    /**
     * Handles barcode search results: one match goes straight to the stock query with its barcode,
     * several open the goods picker, and none shows a toast.
     */
    private void onBarcodeResultsLoaded(List<GoodsInfo> list) {
        LoadingDialog.setLoading(false);
        if (list != null && list.size() != 0) {
            if (list.size() == 1) {
                queryGoodsByBarcode(list.get(0).getBarcode());
            } else {
                showGoodsSelectDialog(list);
            }
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_matching_goods));
        }
    }
}
