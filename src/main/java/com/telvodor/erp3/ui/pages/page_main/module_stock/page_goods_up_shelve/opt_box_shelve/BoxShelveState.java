/*
 * Keeps the screen state for box shelving: the source-position type choices, the goods rows, the
 * box codes already scanned, and one position input controller per row. goodsList and
 * positionControllerList stay index-aligned, because a controller's index is used to find its
 * goods row. So rows and controllers must be added and removed together. initState builds the menu
 * and the type list once, and the view model then drives the row, box and position methods as
 * scans arrive.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class BoxShelveState extends BaseState {
    private int goodsShowMask;

    private List<Scaffold.MenuItem> menuItems = new ArrayList<>();

    /**
     * Index into typeList of the chosen source type; getFromPositionId turns it into the source
     * position id used for the stock lookup and for submission.
     */
    private int spinnerSelectIndex = 0;

    List<String> typeList = new ArrayList<>();

    List<BoxShelveInfoDTO> goodsList = new ArrayList<>();

    /**
     * Box codes already taken by any row; isContainBox uses it to refuse a second scan of the same
     * box.
     */
    List<String> boxList = new ArrayList<>();

    Erp3Application mApp;

    RecyclerSelectionHolder scrollController = new RecyclerSelectionHolder();

    List<EditTextController> positionControllerList = new ArrayList<>();


    @Override
    protected void initState(Bundle args) {
        mApp = Erp3Application.getInstance();
        // The ids 1, 2 and 3 are the ones BoxShelveViewModel.onMenuItemClick switches on, so the
        // two must stay in step.
        menuItems.add(new Scaffold.MenuItem(1, BaseViewModel.getStringRes(R.string.title_goods_info_setting)));
        menuItems.add(new Scaffold.MenuItem(2, BaseViewModel.getStringRes(R.string.title_manual_barcode_input)));
        menuItems.add(new Scaffold.MenuItem(3, "重置", R.drawable.ic_reset_white_24dp, true));
        initFromPosition();


    }

    private void initFromPosition() {
        typeList.add(ResourceUtils.getString(R.string.position_type_purchase_temp));
        typeList.add(ResourceUtils.getString(R.string.position_type_direct_temp));
        typeList.add(ResourceUtils.getString(R.string.position_type_receipt_temp));
        typeList.add(ResourceUtils.getString(R.string.position_type_shop_temp));
        typeList.add(ResourceUtils.getString(R.string.position_type_transfer_temp));
        typeList.add(ResourceUtils.getString(R.string.position_type_shift_temp));
        typeList.add(ResourceUtils.getString(R.string.position_type_reissue_temp));
        typeList.add(ResourceUtils.getString(R.string.position_type_distribute_temp));
        // The sales-inspect type is offered only when the stockin_sales_inspect setting is false.
        if (!mApp.getBooleanParsed("stockin_sales_inspect", false))
            typeList.add(ResourceUtils.getString(R.string.position_type_sales_inspect_temp));
        // A setting value of 1, which is also the default, adds three separate direct-dispatch
        // types; any other value adds the single combined type instead.
        if(mApp.getIntParsed("smart_match_consign_temp_position_type", 1) ==1 ){
            typeList.add("采购直发");
            typeList.add("其它直发");
            typeList.add("销退直发");
        }else {
            typeList.add("直发匹配待上架");
        }
        // The saved default index is read as stored. A value equal to or greater than the list size
        // is reset to 0 below.
        spinnerSelectIndex = mApp.getInt("box_shelve_position_type",0);///设置默认库位类型
        if(spinnerSelectIndex >= typeList.size()){/////防止配置值超出现有库位类型数
            spinnerSelectIndex = 0;
        }
    }

    /**
     * Compares the selected label text with fixed labels and returns the paired negative position
     * id; a label that matches none of them returns 0. The result depends on spinnerSelectIndex at
     * the moment of the call, so the stock lookup and submission use whatever type is selected
     * then.
     */
    public int getFromPositionId() {
        switch (typeList.get(spinnerSelectIndex)) {
            case "采购入库": {
                return -2;
            }
            case "销退暂存": {
                return -5;
            }
            case "其它入库": {
                return -6;
            }
            case "补货暂存": {
                return -7;
            }
            case "销退质检": {
                return -8;
            }
            case "下架暂存": {
                return -9;
            }
            case "发货暂存": {
                return -3;
            }
            case "直发暂存": {
                return -12;
            }
            case "发货暂存待放回": {
                return -11;
            }
            case "采购直发": {
                return -14;
            }
            case "其它直发": {
                return -15;
            }
            case "销退直发": {
                return -16;
            }
            case "直发匹配待上架":{
                return -17;
            }
            default: {
                return 0;
            }
        }
    }

    public void setGoodsList(List<BoxShelveInfoDTO> goodsList) {
        this.goodsList = goodsList;
    }

    public List<BoxShelveInfoDTO> getGoodsList() {
        return goodsList;
    }

    public List<String> getBoxList() {
        return boxList;
    }

    public void setBoxList(List<String> boxList) {
        this.boxList = boxList;
    }

    public List<Scaffold.MenuItem> getMenuItems() {
        return menuItems;
    }

    public int getSpinnerSelectIndex() {
        return spinnerSelectIndex;
    }

    public List<String> getTypeList() {
        return typeList;
    }

    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    public void setSpinnerSelectIndex(int spinnerSelectIndex) {
        this.spinnerSelectIndex = spinnerSelectIndex;
    }


    /**
     * Searches the scanned box codes with equals; true means the box is already in some row.
     */
    public boolean isContainBox(String barcode) {
        int i = boxList.indexOf(barcode);
        return i >= 0;

    }



    public List<EditTextController> getPositionControllerList() {
        return positionControllerList;
    }

    public void setPositionControllerList(List<EditTextController> positionControllerList) {
        this.positionControllerList = positionControllerList;
    }

    /**
     * Called right after a new goods row is added, so the new controller's index equals that row's
     * index. The listener captures the controller rather than an index and looks the index up on
     * each change.
     */
    public void addTextController() {
        EditTextController textController = new EditTextController();
        positionControllerList.add(textController);
        textController.release();
        textController.setTextListener(value -> onPositionTextChanged(textController,value));
    }



    /**
     * Only an emptied field has an effect. It resets the row's position id to 0 and its number to
     * empty, and submitShelve then treats the row as having no position. Non-empty typed text
     * changes nothing, because a position is set only through setPositionInfo.
     */
    private void onPositionTextChanged(EditTextController editTextController,String s){
        int i = positionControllerList.indexOf(editTextController);
        if(StringUtils.isEmpty(s)){
            goodsList.get(i).setPositionId(0);
            goodsList.get(i).setPositionNo("");
        }
    }


    public void clearController(){
        for (EditTextController controller : positionControllerList){
            controller.release();
        }
    }

    /**
     * Returns the index of a position field that has focus, or -1 when none does; the view model
     * uses this to decide whether a scan is a position code or a box code.
     */
    public int findPositionFocus(){
        EditTextController textController = StreamSupport.stream(positionControllerList).filter(item -> item.hasFocus()).findAny().orElse(null);
        if (textController != null) {
            return positionControllerList.indexOf(textController);
        }
        return -1;
    }

    /**
     * focus must be a valid index for both the controller list and the goods list. The field text
     * and the row's position id and number all come from the same PositionInfo.
     */
    public void setPositionInfo(PositionInfo positionInfo, int focus) {
        positionControllerList.get(focus).setText(positionInfo.getPositionNo());
        positionControllerList.get(focus).release();
        goodsList.get(focus).setPositionId(positionInfo.getRecId());
        goodsList.get(focus).setPositionNo(positionInfo.getPositionNo());
    }

    /**
     * The scroll runs on the main looper 100 ms later, and the item's index is looked up at that
     * moment rather than at call time.
     */
    public void refreshGoods(BoxShelveInfoDTO item) {

        new Handler(Looper.getMainLooper()).postDelayed(() -> scrollToGoods(item), 100);
    }


    private void scrollToGoods(BoxShelveInfoDTO item) {
        int index = getGoodsList().indexOf(item);
        scrollController.notifySelected(index);
        clearController();
    }

    public RecyclerSelectionHolder getScrollController() {
        return scrollController;
    }

    public void setScrollController(RecyclerSelectionHolder scrollController) {
        this.scrollController = scrollController;
    }

    public void onRefresh() {
        goodsShowMask = mApp.getInt("goods_info", 18);
    }

    /**
     * Clears goods, scanned box codes and controllers together. This keeps rows and controllers
     * aligned and lets the cleared boxes be scanned again.
     */
    public void resetList() {
        getGoodsList().clear();
        getBoxList().clear();
        getPositionControllerList().clear();
    }
}
