/*
 * Drives the box goods refresh screen. On start, initStateEvent creates the service client and
 * calls loadBoxInfo, whose capacity query feeds updateCapacity and then updateAdviceNum. A scanned
 * barcode queries goods, and every scan whose spec matches the held pack record adds one to the
 * quantity field. selectBox opens a box picker; saveSelectedBox writes the chosen box id and name
 * to the cache, which loadBoxInfo and submitRefresh read back. submitRefresh sends the refresh
 * and, on success, pops the page with result=true. The fragment must be attached before any path
 * that shows a toast or opens the settings page.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.page_refresh_box_goods;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.api.dto.pack.PackBox;
import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.List;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class RefreshBoxGoodsViewModel extends RouteFragment.RouteViewModel<RefreshBoxGoodsState> {

    /**
     * Created in initStateEvent, and every query goes through it, so no query may run before that.
     */
    private ErpServiceApi erpService;
    /**
     * Host fragment, set by attachFragment on each resume and used for strings, context and
     * starting the settings page.
     */
    private Fragment fragment;

    public void onScanBarcode(String barcodeOrBoxCode) {
        queryByBarcode(barcodeOrBoxCode);
    }

    /**
     * Copies max, min and box capacity into the pack record already held in state, because
     * loadBoxInfo passes that same object, and then recomputes the advice number.
     */
    private void updateCapacity(GoodsPackInfo goodsPackInfo, GoodsPackInfo queriedInfo) {
        LoadingDialog.setLoading(false);
        goodsPackInfo.setMaxCapacity(queriedInfo.getMaxCapacity());
        goodsPackInfo.setMinCapacity(queriedInfo.getMinCapacity());
        goodsPackInfo.setBoxCapacity(queriedInfo.getBoxCapacity());
        updateAdviceNum();
    }

    public void selectBox() {
        // When the picker page returns, its bundle goes to saveSelectedBox.
        RouteUtils.startPage(RouteUtils.Page.SELECT_BOX_PACK).done(this::saveSelectedBox);
    }

    public boolean onMenuItemSelected(int id) {
        switch (id) {
            case 1:
                // Starts the goods display settings with the image option on and waits for a
                // result under the shared request code.
                GoodsShowSettingActivity_.intent(fragment).showImage(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
        }
        // Returns true for any id, so every item is reported as handled.
        return true;
    }

    public void submitRefresh() {
        // Quantity comes from typing or scans; a zero value stops the submit with a toast and
        // sends nothing.
        int num = NumberUtils2.parseInt(getStateValue().getGoodsNumTextController().getText().trim());
        if(num==0){
            ToastUtils.showToastAndReport(fragment.getString(R.string.rest_zero));
            return;
        }
        GoodsPackInfo info = getStateValue().getGoodsPackInfo();
        BoxGoodsInfo goodsInfo = getStateValue().getBoxGoodsInfo();
        LoadingDialog.setLoading(true);
        // Sends the warehouse, pack number, spec, parsed per-box count, cached box id (0 when none
        // was chosen) and position; the loading dialog stays on until onRefreshSuccess.
        erpService.getOther().refreshBoxGoods(getStateValue().getWarehouseId(),
                goodsInfo.getPackNo(), info.getSpecId(),
                NumberUtils2.parseInt(getStateValue().getNumPerBox()),
                getKVCache().getIntWithDefault("pack_box_box_id", 0),
                goodsInfo.getPositionId())
                .done(this::onRefreshSuccess)
                ;

    }

    /**
     * Stores the picked box in the cache so later loads and submits use it, and updates the name
     * shown now.
     */
    private void saveSelectedBox(Bundle bundle) {
        PackBox packBox = (PackBox) bundle.getSerializable("packBox");
        getKVCache().put("pack_box_box_id", packBox.getSpecId());
        getKVCache().put("pack_box_box_name", packBox.getName());
        getStateValue().setBoxName(packBox.getName());

    }

    private void onRefreshSuccess(Void aVoid) {
        LoadingDialog.setLoading(false);

        // Records operation "500" through DCDBHelper before telling the user.
        DCDBHelper.getInstants(fragment.getContext(), Erp3Application.getInstance()).addOp("500");

        ToastUtils.showToastAndReport(fragment.getString(R.string.repack_success));
        Bundle bundle = new Bundle();
        // Returns result=true to the page that opened this one.
        bundle.putBoolean("result", true);
        RouteUtils.popWithBundle(bundle);
    }

    /**
     * Always closes the loading dialog opened by queryByBarcode; a null or empty list then changes
     * nothing.
     */
    private void onGoodsQueried(List<GoodsInfo> goodsInfoList) {
        LoadingDialog.setLoading(false);

        if (null == goodsInfoList || goodsInfoList.size() == 0) {
            return;
        }

        // Keeps only goods whose spec id equals the held pack record's, so a barcode for another
        // spec leaves the count alone.
        List<GoodsInfo> filteredGoodsInfoList = StreamSupport.stream(goodsInfoList).filter(this::matchesGoodsSpec).toList();
        if (filteredGoodsInfoList.size() == 0) {
            return;
        }

        // 扫到当前商品规格时，数量加一
        int numPickChecked = NumberUtils2.parseInt(getStateValue().getGoodsNumTextController().getText().trim()) + 1;

        // Adds one per scan however many goods match, e.g. text "4" becomes "5".
        getStateValue().getGoodsNumTextController().setText(String.valueOf(numPickChecked));
    }

    private boolean matchesGoodsSpec(GoodsInfo goodsInfo) {
        return goodsInfo.getSpecId() == getStateValue().getGoodsPackInfo().getSpecId();
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);

        // The client is tied to the lifecycle and keyed by this view model's hash code.
        erpService = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        loadBoxInfo();
        getStateValue().getGoodsNumTextController().requestFocus();
    }

    public void loadBoxInfo() {
        //从选择盒子页返回，刷新盒子名称
        GoodsPackInfo info = getStateValue().getGoodsPackInfo();

        // An empty cached name keeps whatever box name the state already has.
        String boxName = getKVCache().getStringWithDefault("pack_box_box_name", "");
        if (StringUtils.isNotEmpty(boxName)) {
            getStateValue().setBoxName(boxName);
        }


        // The per-box count starts as the record's num, e.g. num 12 gives "12".
        getStateValue().setNumPerBox(String.valueOf(getStateValue().getBoxGoodsInfo().getNum()));

        LoadingDialog.setLoading(true);

        // Queries with the spec, warehouse, and cached zone and box ids (0 when unset), then
        // passes the result to updateCapacity together with the held record.
        erpService.getShelve().getGoodsPackInfo(
                info.getSpecId(),
                getStateValue().getWarehouseId(),
                getKVCache().getIntWithDefault("pack_box_zone_id", 0),
                getKVCache().getIntWithDefault("pack_box_box_id", 0))
                .done(goodsPackInfo1 -> updateCapacity(info, goodsPackInfo1));
    }

    /**
     * If box capacity is above 0 it is used as is; otherwise max minus min when min is above 0,
     * else max. E.g. box 0, max 50, min 10 gives 40; box 0, max 50, min 0 gives 50; box 24 gives
     * 24.
     */
    public void updateAdviceNum() {
        GoodsPackInfo goodsPackInfo = getStateValue().getGoodsPackInfo();
        getStateValue().setCapacity(String.valueOf(goodsPackInfo.getMaxCapacity()), String.valueOf(goodsPackInfo.getMinCapacity()), String.valueOf(goodsPackInfo.getBoxCapacity()));
        int adviceNum = goodsPackInfo.getBoxCapacity();
        if (adviceNum <= 0) {
            adviceNum = goodsPackInfo.getMaxCapacity();
            if (goodsPackInfo.getMinCapacity() > 0) {
                adviceNum -= goodsPackInfo.getMinCapacity();
            }
        }
        getStateValue().setAdviceNum(String.valueOf(adviceNum));
    }

    public void queryByBarcode(String barcodeOrBoxCode) {
        // The dialog is closed in onGoodsQueried.
        LoadingDialog.setLoading(true);
        erpService.getBase()
                .queryGoodsByBarcode(barcodeOrBoxCode)
                .done(this::onGoodsQueried)
        ;
    }

    /**
     * Needed before any toast or menu path that reads fragment.
     */
    public void attachFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
