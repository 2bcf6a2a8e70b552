/*
 * Runs the SC code stock-in flow. A scan asks the server for the code's base info, accepts only
 * statuses 3 and 10, and groups codes by spec and provider into entries in the state, then shows a
 * toast hint. Submitting flattens every entry's codes into one list and sends it with the remark
 * and the current requestId. Submission is reached through the remark menu item or the archive
 * page, and the archive page can also replace the entry list. setFragment must have been called,
 * which the fragment does on resume, before the menu actions that use the fragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.stockin.PurchaseReturnOrder;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.interface_entity.GoodsScCodeListInfo;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.interface_entity.ScCodeStockInBaseDTO;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.page_archive_list.ArchiveScCodeListInfo;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import java8.util.stream.StreamSupport;

public class ScCodeStockInViewModel extends RouteFragment.RouteViewModel<ScCodeStockInState> {
    private ErpServiceApi erpApi;
    private Fragment fragment;
    private Erp3Application app;
    /**
     * Id sent with each submit; a new one is made after a success or a generic failure, and the
     * same one is kept after the input-illegal failure.
     */
    private String requestId = UUID.randomUUID().toString();

    private void onSubmitSuccess(Void result) {
        LoadingDialog.setLoading(false);

        ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.submit_success));

        // Only the entry list is cleared; spec ids stay in specIdList, and a later scan of such a
        // spec still gets a new entry through the branch that finds no match.
        getStateValue().getGoodsScCodeListInfo().clear();
        getStateValue().refresh();
        requestId = UUID.randomUUID().toString();
    }

    private void onSubmitFailed(RequestError error) {
        LoadingDialog.setLoading(false);
        // The error detail is compared to the localized input_illegal text. On a match the list is
        // cleared and requestId kept; otherwise the list stays and a fresh requestId is made for
        // the retry.
        if(ResourceUtils.getString(R.string.input_illegal).equals(error.getDetail())){
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.request_illegal));
            getStateValue().getGoodsScCodeListInfo().clear();
            getStateValue().refresh();
        }else{
            requestId = UUID.randomUUID().toString();
        }

    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The API client is bound to this lifecycle and tagged with this object's hash code.
        erpApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        app = Erp3Application.getInstance();

    }

    public void onScanBarcode(String text) {
        LoadingDialog.setLoading(true);
        // The warehouse id is passed as the short from the state, together with the scanned text.
        erpApi.getStall().getScCodeBaseInfo(getStateValue().getWareHouseId(),text)
                .done(res -> {
                    LoadingDialog.setLoading(false);
                    onBarcodeScanned(res);
                });
    }

    private void onBarcodeScanned(ScCodeStockInBaseDTO scCodeStockInPurchaseDTO) {
        // Any status other than 3 or 10 only shows a toast and leaves the state unchanged.
        if (scCodeStockInPurchaseDTO.getStatus()!=3 && scCodeStockInPurchaseDTO.getStatus()!=10) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.sc_code_not_in));
            return;
        }
        // specIdList only says whether the spec was seen; entries are keyed by spec and provider,
        // so the same spec from another provider falls into the else branch below and gets its own
        // entry.
        boolean isInList = getStateValue().getSpecIdList().indexOf(scCodeStockInPurchaseDTO.getSpecId()) > -1;
        if (isInList) {
            GoodsScCodeListInfo goodsInfo = StreamSupport.stream(getStateValue().getGoodsScCodeListInfo())
                    .filter(goodsScCodeListInfo -> goodsScCodeListInfo.getScCodeStockInBaseDTO().getSpecId() == scCodeStockInPurchaseDTO.getSpecId()&&goodsScCodeListInfo.getScCodeStockInBaseDTO().getProviderId()==scCodeStockInPurchaseDTO.getProviderId()).
                            findFirst()
                            .orElse(null);
            if (goodsInfo!=null){
                // A repeated code changes no counts: it flags only the existing entry, scrolls to
                // it and returns before the final refresh.
                if(goodsInfo.getScCodeList().contains(scCodeStockInPurchaseDTO.getScCode())){
                    StreamSupport.stream(getStateValue().getGoodsScCodeListInfo())
                            .forEach(e->{
                                e.setFlag(false);
                            });
                    goodsInfo.setFlag(true);
                    getStateValue().getScrollController().notifySelected(getStateValue().
                            getGoodsScCodeListInfo()
                            .indexOf(goodsInfo));
                    getStateValue().refresh();
                    ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.sc_code_repeated));
                    return;
                }
                // The count goes up and the code is appended, then the entry's DTO is swapped for
                // the newly scanned one. temp keeps the count because the new DTO carries its own
                // num; for example, num 2 becomes 3, the DTO is replaced, and setNum(3) restores
                // it.
                int num=goodsInfo.getScCodeStockInBaseDTO().getNum();
                goodsInfo.getScCodeStockInBaseDTO().setNum(num+1);
                goodsInfo.getScCodeList().add(scCodeStockInPurchaseDTO.getScCode());
                List<String> stringList = new ArrayList<>();
                int temp = goodsInfo.getScCodeStockInBaseDTO().getNum();
                StreamSupport.stream(goodsInfo.getScCodeList()).forEach(s -> {
                    stringList.add(s);
                });
                // After this swap, order count, wall info and stockout id in the entry reflect the
                // latest scan; the entry keeps its place in the list and its flag.
                goodsInfo.setScCodeStockInBaseDTO(scCodeStockInPurchaseDTO);
                goodsInfo.setScCodeList(stringList);
                goodsInfo.getScCodeStockInBaseDTO().setNum(temp);
                showScanHint(goodsInfo.getScCodeStockInBaseDTO());
            }
            else {

                GoodsScCodeListInfo newGoodsInfo = new GoodsScCodeListInfo();
                newGoodsInfo.setScCodeStockInBaseDTO(scCodeStockInPurchaseDTO);
                newGoodsInfo.getScCodeList().add(scCodeStockInPurchaseDTO.getScCode());

                getStateValue().addGoodsScCodeListInfo(newGoodsInfo);

                showScanHint(newGoodsInfo.getScCodeStockInBaseDTO());
            }

        } else {

            // The first scan of a spec records its id and adds a new entry at the top, flagged.
            getStateValue().getSpecIdList().add(scCodeStockInPurchaseDTO.getSpecId());
            GoodsScCodeListInfo newGoodsInfo = new GoodsScCodeListInfo();
            newGoodsInfo.setScCodeStockInBaseDTO(scCodeStockInPurchaseDTO);
            newGoodsInfo.getScCodeList().add(scCodeStockInPurchaseDTO.getScCode());

            getStateValue().addGoodsScCodeListInfo(newGoodsInfo);
            showScanHint(newGoodsInfo.getScCodeStockInBaseDTO());
        }
        getStateValue().refresh();

    }

    public void showScanHint(ScCodeStockInBaseDTO scCodeStockInPurchaseDTO) {
        // orderCount -1 gives the unbound message, 1 gives the single-piece message, and any other
        // value gives the multi-piece message with wall info. Example: count 3, wall info A1,
        // nonzero stockout id and a non-empty code give "多件/A1墙/档".
        int orderNum = scCodeStockInPurchaseDTO.getOrderCount();
        boolean purchase = false;
        // The tip is the "/档" variant only when there is a stockout id and a non-empty code;
        // otherwise it is "/备".
        if (scCodeStockInPurchaseDTO.getStockoutId() != 0) {
            if (!(scCodeStockInPurchaseDTO.getScCode() == null || scCodeStockInPurchaseDTO.getScCode().isEmpty())) {
                purchase = true;
            }
        }
        String tip = (purchase ? "/档" : "/备");
        ToastUtils.showToastAndReport(orderNum == -1 ? "未绑定出库单" : (orderNum == 1 ? ("单件" + tip) : ("多件/" + scCodeStockInPurchaseDTO.getWallInfo() + "墙" + tip)));
    }

    public boolean confirmExit() {
        // With entries pending, the page is popped only if the dialog returns ensure; the method
        // returns true on every path.
        if (!getStateValue().getGoodsScCodeListInfo().isEmpty()) {
            new MessageDialog().show(ResourceUtils.getString(R.string.dialog_title_leave),
                    ResourceUtils.getString(R.string.dialog_ensure),
                    ResourceUtils.getString(R.string.hint_cancel))
                    .done(result -> {
                        if (result.getBoolean("ensure")) {
                            RouteUtils.pop();
                        }
                    });
        } else {
            RouteUtils.pop();
        }

        return true;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean onMenuItemSelected(int menuItemId) {
        switch (menuItemId) {
            case 1:
                // Starts the settings page for a result through the fragment, so this needs
                // setFragment to have run.
                GoodsShowSettingActivity_.intent(fragment).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 2:
                new EditDialog().show(true, ResourceUtils.getString(R.string.purchase_instock_add_note),
                        "备注", ResourceUtils.getString(R.string.dialog_ensure),
                        ResourceUtils.getString(R.string.hint_cancel))
                        .done(result -> onEditResult(result));
                break;
        }
        return true;
    }

    private void onEditResult(Bundle result) {
        if (result.getBoolean("ensure")) {
            // The op code is recorded before submitting. The remark is overwritten only with
            // non-empty text, so a blank entry keeps the earlier remark, and the submit runs
            // either way.
            DCDBHelper.getInstants(fragment.getContext(), app).addOp("954");
            if(result.getString("text")!=null&&!result.getString("text").isEmpty()){
                getStateValue().setOrderRemark(result.getString("text"));
            }
            submitOrder(getStateValue().getGoodsScCodeListInfo());
        }
    }

    public void openArchive(){
        Bundle bundle = new Bundle();
        ArchiveScCodeListInfo archiveScCodeListInfo = new ArchiveScCodeListInfo();
        // The live entry list is wrapped and passed under ARCHIVE_LIST; the archive page returns
        // its edited copy in "finalData".
        archiveScCodeListInfo.setGoodsInfoList(getStateValue().getGoodsScCodeListInfo());
        bundle.putSerializable(ScCodeStockInState.ARCHIVE_LIST, archiveScCodeListInfo);
        RouteUtils.startPageWithArgs(RouteUtils.Page.PURCHASE_STOCKIN_SMART_SC_CODE_ARCHIVE, bundle)
                .done(this::onArchiveResult);
    }

    private void onArchiveResult(Bundle result) {
       ArchiveScCodeListInfo filterScCodeListInfo = (ArchiveScCodeListInfo) result.getSerializable("finalData");
        // The returned list always replaces the current one, even when no submit was requested.
        getStateValue().setGoodsScCodeListInfo(filterScCodeListInfo.getGoodsInfoList());
        if (result.getBoolean("submit")) {
            if(result.getString("text")!=null&&!result.getString("text").isEmpty()){
                getStateValue().setOrderRemark(result.getString("text"));
            }
            submitOrder(getStateValue().getGoodsScCodeListInfo());
        }
    }

    public void submitOrder(List<GoodsScCodeListInfo> archiveScCodeListInfo){
        // The emptiness check uses the state list while the codes come from the argument; both
        // calls in this class pass the state list, so they agree.
        if (getStateValue().getGoodsScCodeListInfo().size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.hint_empty_data));
            return;
        }

        PurchaseReturnOrder purchaseReturnOrder = new PurchaseReturnOrder();
        purchaseReturnOrder.setWarehouseId(getStateValue().getWareHouseId());
        purchaseReturnOrder.setRemark(getStateValue().getOrderRemark());
        purchaseReturnOrder.setPurchaserId(ErpServiceClient.getUid());


        // Codes are flattened in list order, newest entry first. Example: entries [c1] and [a1,
        // a2] give [c1, a1, a2].
        List<String> allScCodeList =new ArrayList<>();

        StreamSupport.stream(archiveScCodeListInfo)
                .forEach(e->{
                    allScCodeList.addAll(e.getScCodeList());
                });

        // The loading indicator shown here is hidden by both the success handler and the failure
        // handler.
        LoadingDialog.setLoading(true);
        erpApi.getStockin()
                .scCodeStockin(allScCodeList, purchaseReturnOrder.getRemark(),requestId)
                    .done(result -> onSubmitSuccess(result))
                    .fail(e -> onSubmitFailed(e));

    }
}
