/*
 * Drives the list page for shelving collected goods. It builds rows from a JSON list passed in the
 * bundle and matches scanned barcodes against rows that still have quantity left. It then opens
 * either a quantity popup or a pick-one popup and posts each put-away to the server. Both popups
 * reach their state through connectors that hand out the nested upGoodsState and collectUpState
 * objects of ListState. After a successful submit the rows are rewritten in place, the rows of a
 * finished spec are flagged, and the page closes once no row has quantity left.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list;

import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.shelve.CollectGoodsDetailDTO;
import com.telvodor.erp3.api.dto.shelve.CollectGoodsSubmitDetailDTO;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVmComponent;
import com.telvodor.erp3.ui.widget.base.BaseComponentViewModel;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.PopUp;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class CollectionUpGoodsListViewModel extends BaseViewModel<CollectionUpGoodsListViewModel.ListState> {


    @Override
    public void initModelEvent() {
        // appCode and warehouseId both take the warehouse id. appCode is the one passed to the
        // goods search and to the submit call.
        getStateValue().setAppCode(mApp.getWarehouseId());
        getStateValue().warehouseId = mApp.getWarehouseId();
    }

    @Override
    public ListState initState(Bundle bundle) {
        ListState listState = new ListState();
        // This flag decides, once everything is shelved, whether checkAllDone pops one route or
        // two.
        listState.setFromDownShelve(bundle.getBoolean("is_from_down_shelve"));
        String goodsListJson = bundle.getString("collect_up_goods_list");
        // If the bundle carries no list, goodsList is left unset.
        if(StringUtils.isNotEmpty(goodsListJson)){
            List<CollectGoodsDetailDTO> list = JSON.parseArray(goodsListJson,CollectGoodsDetailDTO.class);
            List<CollectGoodsDetailVO> voList = new ArrayList<>();
            StreamSupport.stream(list).forEach(vo->{
                CollectGoodsDetailVO detailVO = new CollectGoodsDetailVO();
                ObjectConverter.copyProperties(vo,detailVO);
                // Each row starts with its actual position equal to its target position and upNum
                // 0, so its remaining quantity, downNum - upNum, equals its downNum.
                detailVO.setActualPositionId(detailVO.getToPositionId());
                detailVO.setActualPositionNo(detailVO.getToPositionNo());
                detailVO.setUpNum(0);
                voList.add(detailVO);
            });
            listState.setGoodsList(voList);
        }
        return applyDisplaySettings(listState);
    }

    /**
     * Also used as the refresh function in refreshViewModel, so it must return the same state
     * object it was given.
     */
    public ListState applyDisplaySettings(ListState listState){
        loadDisplaySettings(listState);
        return listState;
    }

    @Override
    public void onScanBarcode(String code) {
        // A row counts only if its barcode matches ignoring case and it still has quantity left.
        // For example, a row with downNum 5 and upNum 5 is skipped even on an exact barcode match.
        List<CollectGoodsDetailVO> weightGoods = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(vo->code.equalsIgnoreCase(vo.getBarcode()) && vo.getDownNum()>vo.getUpNum()).collect(Collectors.toList());
        // No local match falls back to a server lookup by barcode. One match opens the quantity
        // popup prefilled with mainContainNum. Several matches let the user pick a row first.
        switch (weightGoods.size()){
            case 0:
                queryGoodsByBarcode(code);
                break;
            case 1:
                weightGoods.get(0).setInputUpNum(String.valueOf(weightGoods.get(0).getMainContainNum()));
                showUpGoodsPopup(weightGoods.get(0),"");
                break;
            default:
                showSelectDialog(weightGoods);
                break;
        }
    }

    @Override
    public BaseVmComponent buildComponent(String pageName) {
        // These page names must match the names the popups pass to setPageName; any other name
        // falls through to super.buildComponent.
        switch (pageName){
            case "upGoods":
                return makeUpComponent(new CollectUpGoodsVMComponent(),new UpGoodsStateConnector());
            case "selectUpGoods":
                // The connector of the selection popup re-reads the info type (default 18) and the
                // image setting on every get, and its set discards the value. So the popup sees
                // only the list that showSelectDialog stored plus these settings.
                return makeUpComponent(new SelectCollectUpGoodsComponent(), new BaseComponentViewModel.StateConnector() {
                    @Override
                    public Object get() {
                        SelectCollectUpGoodsComponentViewModel.CollectUpState state = getStateValue().collectUpState;
                        state.setInfoType(mApp.getInt("goods_info",18));
                        state.setShowImage(mApp.getBoolean("show_image",true));
                        return state;
                    }

                    @Override
                    public void set(Object value) { }
                });
            default:
                return super.buildComponent(pageName);
        }
    }


    /**
     * Lets the quantity popup read upGoodsState and write a new one back through UpGoodsRefresh,
     * which swaps it into ListState.
     */
    class UpGoodsStateConnector implements BaseComponentViewModel.StateConnector{

        @Override
        public Object get() {
            return getStateValue().upGoodsState;
        }

        @Override
        public void set(Object value) {
            setState(new UpGoodsRefresh(value));
        }
    }

    /**
     * Reapplies the three display settings to the current state through setState.
     */
    public void refreshViewModel(){
        setState(this::applyDisplaySettings);
    }

    /**
     * Called from the selection popup. Here the quantity is prefilled with containNum, whereas a
     * single local barcode match uses mainContainNum.
     */
    public void selectGoods(CollectGoodsDetailVO goodsDetailVO){
        goodsDetailVO.setInputUpNum(String.valueOf(goodsDetailVO.getContainNum()));
        showUpGoodsPopup(goodsDetailVO,"");
    }

    private void queryGoodsByBarcode(String barcode){
        LoadingDialog.setLoading(true);
        // The result arrives later in handleGoodsList, which also turns the loading dialog off.
        api().goods().searchGoodsInfo(getStateValue().getAppCode(),barcode,2,0).done(goodsList->handleGoodsList(barcode,goodsList));
    }

    private void handleGoodsList(String barcode,List<SmartGoodsInfoEx> goodsList){
        LoadingDialog.setLoading(false);
        List<CollectGoodsDetailVO> weightGoods = new ArrayList<>();
        String barcodeStr = "";
        // Each returned goods item is matched against each row by spec id, keeping only rows with
        // quantity left. Each match gets its pack quantities refreshed from the server result and
        // its input prefilled with containNum.
        for(SmartGoodsInfoEx item : goodsList){
            for(CollectGoodsDetailVO detailVO:getStateValue().getGoodsList()){
                if(item.getSpecId()==detailVO.getSpecId() && detailVO.getDownNum()>detailVO.getUpNum()){
                    detailVO.setInputUpNum(String.valueOf(item.getContainNum()));
                    detailVO.setMainContainNum(item.getMainContainNum());
                    detailVO.setContainNum(item.getContainNum());
                    weightGoods.add(detailVO);
                    // barcodeStr is filled only when a matched item reports scanType 1, and it is
                    // passed on only when exactly one row matched.
                    if(item.getScanType()==1){
                        barcodeStr = barcode;
                    }
                }
            }
        }
        switch (weightGoods.size()){
            case 0:
                showAndSpeak(getStringRes(R.string.prompt_obj_no_goods));
                break;
            case 1:
                showUpGoodsPopup(weightGoods.get(0),barcodeStr);
                break;
            default:
                showSelectDialog(weightGoods);
        }
    }

    private void showSelectDialog(List<CollectGoodsDetailVO> weightGoods){
        // The candidates go into collectUpState before the popup opens, so the connector of the
        // popup finds them when the popup builds its list.
        setState(state->{
            state.collectUpState.setGoodsList(weightGoods);
            return state;
        });
        PopUp popup = new PopUp();
        popup.setCancelable(true);
        popup.setLogic(this);
        popup.setPageName("selectUpGoods");
        popup.setCanceledOnTouchOutside(false);
        popup.setBackgroundColor(Color.TRANSPARENT);
        // The selection popup takes 80% of the screen height, so 1520 pixels on a 1900-pixel
        // screen.
        popup.setHeight((int)(ScreenMetrics.getInstance().getHeight()*0.8));
        popup.show();
    }

    private void showUpGoodsPopup(CollectGoodsDetailVO detailVO,String barcode){
        // Resetting the actual position to the target each time the popup opens drops any position
        // left over from an earlier attempt on the same row.
        setState(state->{
            detailVO.setActualPositionId(detailVO.getToPositionId());
            detailVO.setActualPositionNo(detailVO.getToPositionNo());
            state.upGoodsState.setDetail(detailVO);
            return state;
        });
        PopUp popup = new PopUp();
        popup.setCancelable(true);
        popup.setLogic(this);
        popup.setPageName("upGoods");
        popup.setCanceledOnTouchOutside(false);
        popup.setBackgroundColor(Color.TRANSPARENT);
        popup.show();
    }

    /**
     * Defaults when nothing is stored: info type 18, images shown, goods tags hidden.
     */
    private void loadDisplaySettings(ListState state){
        state.setGoodsInfoType(mApp.getInt("goods_info",18));
        state.setShowImage(mApp.getBoolean("show_image",true));
        state.setShowGoodsTag(mApp.getBoolean("showGoodsTag",false));
    }
    public void submitUpGoods(CollectGoodsDetailVO goodsDetailVO){

        // Three checks run in order, and each stops with a spoken prompt: an empty quantity, a
        // quantity above what is left, and no actual position chosen (id 0).
        if(StringUtils.isEmpty(goodsDetailVO.getInputUpNum())){
            showAndSpeak(getStringRes(R.string.prompt_enter_num));
            return;
        }
        // The remaining quantity is downNum - upNum. With downNum 10 and upNum 4, an input of 7 is
        // refused and an input of 6 is accepted.
        if(NumberUtils2.parseInt(goodsDetailVO.getInputUpNum())>goodsDetailVO.getDownNum()-goodsDetailVO.getUpNum()){
            showAndSpeak(getStringRes(R.string.prompt_more_than_down_num));
            return;
        }
        if(goodsDetailVO.getActualPositionId()==0){
            showAndSpeak(getStringRes(R.string.prompt_scan_tip_position));
            return;
        }
        CollectGoodsSubmitDetailDTO submitDetailDTO = new CollectGoodsSubmitDetailDTO();
        // The DTO is copied before the row's actualPositionNo is reset below, so it still carries
        // the position chosen in the popup.
        ObjectConverter.copyProperties(goodsDetailVO,submitDetailDTO);
        submitDetailDTO.setUpNum(NumberUtils2.parseInt(goodsDetailVO.getInputUpNum()));
        goodsDetailVO.setInputDownNum("1");
        goodsDetailVO.setActualPositionNo(goodsDetailVO.getToPositionNo());
        LoadingDialog.setLoading(true);
        api().shelve().upCollectGoods(getStateValue().getAppCode(), submitDetailDTO)
                .done(result->onSubmitSuccess(goodsDetailVO,submitDetailDTO,result));
    }

    /**
     * Runs only after the server accepted the put-away. It pops one route, records an operation
     * code, and then rewrites the rows of the submitted spec.
     */
    private void onSubmitSuccess(CollectGoodsDetailVO vo,CollectGoodsSubmitDetailDTO detailDTO,Void v){
        LoadingDialog.setLoading(false);
        showAndSpeak(getStringRes(R.string.prompt_submit_success));
        RouteUtils.pop();
        DCDBHelper.getInstants(mContext,mApp).addOp("904");
        setState(state->{
            // These are the rows of the submitted spec. There is more than one once an earlier
            // put-away was split off to another position.
            List<CollectGoodsDetailVO> sameSpecList = StreamSupport.stream(state.getGoodsList())
                    .filter(item->vo.getSpecId()==item.getSpecId()).collect(Collectors.toList());
            if(sameSpecList.size()==1){
                CollectGoodsDetailVO origin = sameSpecList.get(0);
                // A put-away at the row's own target position just raises its upNum.
                if(detailDTO.getActualPositionId()==origin.getToPositionId()){
                    origin.setUpNum(origin.getUpNum()+detailDTO.getUpNum());
                }else {
                    //上架到其它货位时拆出一行新记录
                    int index = state.getGoodsList().indexOf(origin);
                    // A put-away elsewhere moves that quantity into a new, finished row placed
                    // after the original. For example, with origin target A, downNum 10 and upNum
                    // 0, putting away 4 at B leaves the origin at downNum 6 and adds a row at B
                    // with downNum 4 and upNum 4.
                    CollectGoodsDetailVO newDetail = new CollectGoodsDetailVO();
                    ObjectConverter.copyProperties(vo,newDetail);
                    newDetail.setActualPositionNo(detailDTO.getActualPositionNo());
                    newDetail.setDownNum(detailDTO.getUpNum());
                    newDetail.setUpNum(detailDTO.getUpNum());
                    // The new row's target becomes the position it was put away at, so a later
                    // put-away there is found by the target-position search below.
                    newDetail.setToPositionNo(newDetail.getActualPositionNo());
                    newDetail.setToPositionId(newDetail.getActualPositionId());
                    origin.setActualPositionNo(origin.getToPositionNo());
                    origin.setDownNum(origin.getDownNum()-detailDTO.getUpNum());
                    state.getGoodsList().add(index+1,newDetail);
                }
            }else {
                // With several rows, the row whose target equals the submitted position receives
                // the quantity. If there is no such row, a new finished row is added after the
                // first row of the spec, and the quantity comes out of that first row's downNum.
                CollectGoodsDetailVO samePosition = StreamSupport.stream(sameSpecList)
                        .filter(item->detailDTO.getActualPositionId()==item.getToPositionId()).findAny().orElse(null);
                CollectGoodsDetailVO first = sameSpecList.get(0);
                if(samePosition==null){
                    int index = state.getGoodsList().indexOf(first);
                    CollectGoodsDetailVO newDetail = new CollectGoodsDetailVO();
                    ObjectConverter.copyProperties(vo,newDetail);
                    newDetail.setDownNum(detailDTO.getUpNum());
                    newDetail.setUpNum(detailDTO.getUpNum());
                    newDetail.setActualPositionNo(detailDTO.getActualPositionNo());
                    newDetail.setToPositionNo(newDetail.getActualPositionNo());
                    newDetail.setToPositionId(newDetail.getActualPositionId());
                    first.setDownNum(first.getDownNum()-detailDTO.getUpNum());
                    state.getGoodsList().add(index+1,newDetail);
                }else {
                    samePosition.setUpNum(samePosition.getUpNum()+detailDTO.getUpNum());
                    // When the matched row's actual position differs from the first row's target,
                    // its downNum is raised to its new upNum and the added quantity is taken from
                    // the first row's downNum. For example, a row at B at 4/4 that receives 2 more
                    // becomes 6/6, and the first row's downNum drops by 2.
                    if(samePosition.getActualPositionId()!=first.getToPositionId()){
                        samePosition.setDownNum(samePosition.getUpNum());
                        first.setDownNum(first.getDownNum()-detailDTO.getUpNum());
                    }
                }
            }
            //同一规格全部上架完成时打上完成标记
            CollectGoodsDetailVO unfinished = StreamSupport.stream(state.getGoodsList())
                    .filter(item->vo.getSpecId()==item.getSpecId() && item.getDownNum()>item.getUpNum()).findAny().orElse(null);
            // The check covers all rows of the spec, including rows just split off, so one row
            // finishing is not enough to set the flag.
            if(unfinished==null){
                StreamSupport.stream(state.getGoodsList()).forEach(item->{
                    if(vo.getSpecId()==item.getSpecId()){
                        item.setFlag(1);
                    }
                });
            }
            return state;
        });
        checkAllDone();
    }

    private void checkAllDone(){
        //当所有商品都已上架完成时关闭页面
        int count = (int) StreamSupport.stream(getStateValue().getGoodsList()).filter(vo->vo.getUpNum()<vo.getDownNum()).count();
        // When no row has upNum below downNum, a page opened from the down-shelve flow pops two
        // routes; otherwise it pops one.
        if(count==0){
            if(getStateValue().isFromDownShelve()){
                RouteUtils.pop();
                RouteUtils.pop();
            }else {
                RouteUtils.pop();
            }
        }
    }


    /**
     * Holds the page rows, the display settings and the two popup states. The connectors hand out
     * the nested state objects themselves, so the popups and this page share them.
     */
    public static class ListState{
        List<CollectGoodsDetailVO> goodsList;
        boolean showImage;
        int goodsInfoType;
        /**
         * Both appCode and warehouseId are filled from the warehouse id in initModelEvent.
         * warehouseId has no setter and is written directly.
         */
        short appCode;
        short warehouseId;
        boolean fromDownShelve;
        boolean showGoodsTag;
        /**
         * upGoodsState is replaced as a whole by UpGoodsRefresh when the quantity popup writes
         * back. collectUpState is modified in place.
         */
        CollectUpGoodsComponentViewModel.UpGoodsState upGoodsState = new CollectUpGoodsComponentViewModel.UpGoodsState();
        SelectCollectUpGoodsComponentViewModel.CollectUpState collectUpState = new SelectCollectUpGoodsComponentViewModel.CollectUpState();

        public int getGoodsInfoType() {
            return goodsInfoType;
        }

        public List<CollectGoodsDetailVO> getGoodsList() {
            return goodsList;
        }

        public short getAppCode() {
            return appCode;
        }

        public short getWarehouseId() {
            return warehouseId;
        }

        public boolean isFromDownShelve() {
            return fromDownShelve;
        }

        public boolean isShowGoodsTag() {
            return showGoodsTag;
        }

        public boolean isShowImage() {
            return showImage;
        }


        public void setFromDownShelve(boolean fromDownShelve) {
            this.fromDownShelve = fromDownShelve;
        }

        public void setGoodsInfoType(int goodsInfoType) {
            this.goodsInfoType = goodsInfoType;
        }

        public void setShowGoodsTag(boolean showGoodsTag) {
            this.showGoodsTag = showGoodsTag;
        }

        public void setShowImage(boolean showImage) {
            this.showImage = showImage;
        }

        public void setGoodsList(List<CollectGoodsDetailVO> goodsList) {
            this.goodsList = goodsList;
        }

        public void setAppCode(short appCode) {
            this.appCode = appCode;
        }
    }
}
