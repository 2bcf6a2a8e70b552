/*
 * Drives box shelving. Scans come in through onScanBarcode and either fill the focused row's
 * target position or turn a box code into a goods row in BoxShelveState. submitShelve then sends
 * every row with a nonzero quantity as one batch move. Goods rows, box codes and position
 * controllers are changed together here, in the same order, so their indexes stay aligned. Server
 * calls run behind a loading dialog.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.stock.BoxGoodsDetailDTO;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.page_box_list_dialog.BoxListDialog;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import java8.util.stream.StreamSupport;

public class BoxShelveViewModel extends RouteFragment.RouteViewModel<BoxShelveState> {

    /**
     * Sent with upMultiGoodsShelve. It is created at init and renewed only in onShelveSuccess, so
     * repeated submits before a success all carry the same id.
     */
    String requestId;

    private ErpServiceApi apiService;

    private Erp3Application app;

    private short warehouseId;




    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        this.apiService = ErpServiceClient.createDefaultApi(lifecycle, getClass().getName() + hashCode());
        app = Erp3Application.getInstance();
        // The warehouse id is read once here and used by every lookup and by submission.
        warehouseId = app.getWarehouseId();
        requestId= UUID.randomUUID().toString();
    }

    private void queryPositionByCode(String barcode, int focus) {
        LoadingDialog.setLoading(true);
        apiService.getBase().getPositionByNo(warehouseId, barcode).done(positionInfo -> {
            applyPosition(focus, positionInfo);
        });
    }

    /**
     * Checks run in a fixed order: empty input is ignored, a scan during a pending request is
     * refused, and a box code already in a row is refused, all before any server call. Then, if a
     * position field has focus, the barcode is looked up as a position number; otherwise it is
     * searched as a stock spec.
     */
    public void onScanBarcode(String barcode) {
        if (TextUtils.isEmpty(barcode)) {
            return;
        }
        if (ErpServiceClient.hasPendingRequest()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.reminder_await_server));
            return;
        }
        if (getStateValue().isContainBox(barcode)) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.toast_scanned_box));
            return;
        }
        int focus = getStateValue().findPositionFocus();
        if (focus >= 0) {
            queryPositionByCode(barcode, focus);
        } else {
            LoadingDialog.setLoading(true);
            apiService.getStock().searchStockSpec(warehouseId, barcode,0, false).done(stockSpecInfos -> handleScannedSpec(barcode, stockSpecInfos));
        }

    }

    private void handleScannedSpec(String barcode, List<StockSpecInfo> list) {
        LoadingDialog.setLoading(false);
        // Zero results and more than one result are both treated as not found, so only a barcode
        // with exactly one result goes on.
        if( list == null || list.size()==0 || list.size()>1){
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.toast_goods_not_found));
            return;
        }

        // scan type 1: the barcode is a box code
        if (list.get(0).getScanType() != 1) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.toast_goods_not_found));
            return;
        }
        // A box joins an existing row only when its spec id, pack batch id and pack expire date
        // all match that row; otherwise a new row is built. For example, two boxes of the same
        // spec but different batches end up in two rows.
        BoxShelveInfoDTO item =  StreamSupport.stream(getStateValue().getGoodsList()).filter(g->list.get(0).getSpecId()==g.getSpecId()&&list.get(0).getPackBatchId()==g.getBatchId()&&list.get(0).getPackExpireDate().equals(g.getExpireDate())).findAny().orElse(null);
        if (item != null) {
            BoxShelveInfoDTO.Box boxInfo = new BoxShelveInfoDTO.Box();
            boxInfo.setPackNo(barcode);
            boxInfo.setShelveNum(String.valueOf(list.get(0).getPackContainNum()));
            item.getBoxInfoList().add(boxInfo);
            getStateValue().getBoxList().add(barcode);
            getStateValue().refreshGoods(item);
            return;
        }
        item = new BoxShelveInfoDTO();
        ObjectConverter.copyProperties(list.get(0), item);
        item.setBatchId(list.get(0).getPackBatchId());
        item.setBatchNo(list.get(0).getPackBatchNo());
        item.setExpireDate(list.get(0).getPackExpireDate());
        item.setStockNum(findStockNum(list.get(0), item));
        // When no stock detail matches the row's batch, expire date and selected source position,
        // nothing is added to the state, so the same box can be scanned again later.
        if (item.getStockNum() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.toast_stock_not_exist));
            return;
        }
        BoxShelveInfoDTO.Box boxInfo = new BoxShelveInfoDTO.Box();
        boxInfo.setPackNo(barcode);
        boxInfo.setShelveNum(String.valueOf(list.get(0).getPackContainNum()));
        item.getBoxInfoList().add(boxInfo);
        // The box code, the row and the controller are added one right after another, which keeps
        // goods and controller indexes equal.
        getStateValue().getBoxList().add(barcode);
        getStateValue().getGoodsList().add(item);
        getStateValue().addTextController();
        getStateValue().refreshGoods(item);

    }


    /**
     * Returns the stock number of a matching detail from the spec's details, or 0 when none
     * matches. The match also depends on the source type selected right now, through
     * getFromPositionId.
     */
    private int findStockNum(StockSpecInfo specInfo, BoxShelveInfoDTO boxShelveInfo) {
        StockDetail stockDetail = StreamSupport.stream(specInfo.getDetails()).filter(detail -> isSameStockDetail(boxShelveInfo, detail)).findAny().orElse(null);
        return stockDetail == null ? 0 : stockDetail.getStockNum();
    }


    private boolean isSameStockDetail(BoxShelveInfoDTO boxShelveInfo, StockDetail item) {
        return boxShelveInfo.getBatchId() == item.getBatchId()
                && boxShelveInfo.getExpireDate().equals(item.getExpireDate()) &&getStateValue().getFromPositionId() == item.getPositionId();
    }

    private void applyPosition(int focus, PositionInfo positionInfo) {
        LoadingDialog.setLoading(false);
        getStateValue().setPositionInfo(positionInfo,focus);

    }

    /**
     * The ids match the menu built in BoxShelveState.initState. Settings reload the display mask
     * only when the returned bundle has save set, and reset clears all rows. Every id returns
     * true.
     */
    public boolean onMenuItemClick(int itemId) {
        switch (itemId) {
            case 1: {
                GoodsInfoSelectFragment fragment = new GoodsInfoSelectFragment();
                Bundle extras = new Bundle();
                extras.putBoolean("show_image", false);
                RouteUtils.startFragmentWithArgs(fragment, extras).done(this::onSaveResult);
                break;
            }
            case 2: {
                showBarcodeDialog();
                break;
            }
            case 3: {
                getStateValue().resetList();
            }
        }
        return true;
    }

    private void clearControllers() {
       getStateValue().clearController();

    }


    private void onSaveResult(Bundle bundle) {
        if (bundle != null) {
            if (bundle.getBoolean("save")) {
                getStateValue().onRefresh();
            }
        }

    }

    public void showBoxList(BoxShelveInfoDTO item){
        if (item.getBoxInfoList().size() == 0) {
            return;
        }
        new BoxListDialog().open(item).done(bundle -> syncBoxes(item,bundle));
    }

    /**
     * The dialog returns an edited copy under BoxGoodsInfo. Each box of the row whose code is
     * still in the copy takes the copy's quantity; a box whose code is gone is removed from the
     * row and from the scanned codes. After a removal the index steps back so the box that shifted
     * into its place is checked: with boxes A, B, C and a result of A, C, B goes at index 1 and C
     * is then read at index 1. Controllers are released 300 ms later even when no bundle comes
     * back.
     */
    private void syncBoxes(BoxShelveInfoDTO item,Bundle bundle) {
        if(bundle!=null){
            BoxShelveInfoDTO value =(BoxShelveInfoDTO) bundle.get("BoxGoodsInfo") ;
            List<BoxShelveInfoDTO.Box> boxes = value.getBoxInfoList();
            int i=0;
            while(i<item.getBoxInfoList().size()){
                BoxShelveInfoDTO.Box currBox = item.getBoxInfoList().get(i);
                BoxShelveInfoDTO.Box boxBundle = StreamSupport.stream(boxes).filter(g->currBox.getPackNo().equals(g.getPackNo())).findAny().orElse(null);
                if(boxBundle==null){
                    getStateValue().getBoxList().remove(currBox.getPackNo());
                    item.getBoxInfoList().remove(currBox);
                    --i;
                } else {
                    currBox.setShelveNum(boxBundle.getShelveNum());
                }
                ++i;
            }
            getStateValue().refreshGoods(item);
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            clearControllers();
        },300);
    }

    public void showBarcodeDialog() {
        new EditDialog().show(false,  ResourceUtils.getString(R.string.title_manual_barcode_input), ResourceUtils.getString(R.string.toast_goods_not_found),ResourceUtils.getString(R.string.title_confirm), ResourceUtils.getString(R.string.title_dialog_cancel)).done(this::onManualBarcodeInput);

    }

    /**
     * Manual input takes the same path as a scan, so the same pending-request, duplicate and focus
     * checks apply.
     */
    private void onManualBarcodeInput(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            String text = bundle.getString("text");
            if (!TextUtils.isEmpty(text))
                onScanBarcode(text);
        }
    }

    /**
     * Two checks cover all rows before anything is built. Any row whose derived quantity exceeds
     * its stock, or any row that has a quantity but position id 0, stops the submission with a
     * message.
     */
    public void submitShelve(){

        long itemNumOver = StreamSupport.stream(getStateValue().getGoodsList()).filter(item -> item.getShelveNum() > 0 && item.getShelveNum() > item.getStockNum()).count();
        if(itemNumOver>0){
            ToastUtils.showToastAndReport("存在货品超过可上架量，请调整");
            return;
        }
        long itemPositionNull = StreamSupport.stream(getStateValue().getGoodsList()).filter(item -> item.getShelveNum() > 0 && item.getPositionId() == 0).count();
        if(itemPositionNull > 0){
            ToastUtils.showToastAndReport("存在货品无上架货位，请处理");
            return;
        }
        List<MoveOrderDetail> moveOrderDetails = new ArrayList<>();
        List<BoxGoodsDetailDTO> btailDTOList = new ArrayList<>();
        // Each row with a nonzero quantity gives one move from the selected source position to the
        // row's own position, plus one box detail per box. An expire date of 0000-00-00 is sent as
        // null in both. If every row is 0, nothing is sent.
        for (BoxShelveInfoDTO goods : getStateValue().getGoodsList()) {
            if (goods.getShelveNum() == 0) {
                continue;
            }
            MoveOrderDetail move = new MoveOrderDetail();
            move.setFromPositionId(getStateValue().getFromPositionId());
            move.setToPositionId(goods.getPositionId());
            move.setNum(goods.getShelveNum());
            move.setSpecId(goods.getSpecId());
            move.setBatchId(goods.getBatchId());
            move.setExpireDate(goods.getExpireDate().equals("0000-00-00")?null:goods.getExpireDate());
            moveOrderDetails.add(move);
            for(BoxShelveInfoDTO.Box box:goods.getBoxInfoList()){
                BoxGoodsDetailDTO boxGoodsDetailDTO = new BoxGoodsDetailDTO();
                boxGoodsDetailDTO.setBatchId(goods.getBatchId());
                boxGoodsDetailDTO.setExpireDate(goods.getExpireDate().equals("0000-00-00")?null:goods.getExpireDate());
                boxGoodsDetailDTO.setSpecId(goods.getSpecId());
                boxGoodsDetailDTO.setPackNo(box.getPackNo());
                boxGoodsDetailDTO.setNum(box.getPackNum());
                btailDTOList.add(boxGoodsDetailDTO);
            }
        }
        if (moveOrderDetails.size() == 0) {
            return;
        }

        HashMap<String, Object> param = new HashMap<>();
        param.put("warehouse_id", warehouseId);
        LoadingDialog.setLoading(true);
        apiService.getMove().upMultiGoodsShelve(param, moveOrderDetails,btailDTOList,requestId).done(
                v-> {
                    onShelveSuccess(v);
                }
        );

    }

    /**
     * 上架成功，刷新列表
     */
    private void onShelveSuccess(Void v) {
        LoadingDialog.setLoading(false);
        // Records operation code 1328 through DCDBHelper. A new requestId is then made so the next
        // batch goes out under a different id, and all rows are cleared.
        DCDBHelper.getInstants(mFragment.getContext(),app).addOp("1328");
        requestId=UUID.randomUUID().toString();
        ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.toast_submit_success));
        getStateValue().resetList();
    }
}
