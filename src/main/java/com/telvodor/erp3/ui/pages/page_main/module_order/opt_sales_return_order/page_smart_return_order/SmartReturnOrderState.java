/*
 * Holds the view state for the smart sales-return page: flags loaded from application settings,
 * the merged return-goods rows, the orders they came from, and the menu, warehouse and zone
 * selections bound to the layout. Setting a merged list makes refreshTextController build four
 * index-aligned input controllers per row (quantity, defect quantity, position, defect position)
 * and wire their listeners to handlers that write typed numbers back into the matching
 * ReturnGoods. One shared focus index records which row's position field is active, and
 * putPositionId routes a scanned position into that row. initState must run first: it builds the
 * menu in a fixed order that the check methods later patch by index, then loads settings.
 * resetView clears per-return data and reloads settings before the next scan.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.databinding.Bindable;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.api.dto.stockin.ReturnGoods;
import com.telvodor.erp3.api.dto.stockin.ReturnGoodsOrder;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.SalesReturnSnGoods;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.ShelvePositionDTO;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.NumberUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.stream.StreamSupport;

public class SmartReturnOrderState extends BaseState {
    /**
     * Application singleton used as the settings store; each read in initState and
     * refreshGoodsMask passes a key and a default that applies when nothing is stored.
     */
    private final Erp3Application mApp = Erp3Application.getInstance();

    /**
     * 菜单
     */
    private List<Scaffold.MenuItem> mMenuItemList;
    /**
     * 数量输入框
     */
    private final List<EditTextController> mNumControllers = new ArrayList<>();

    /**
     * Defect-quantity inputs. Index i belongs to row i of mGoodsTogetherList, as in
     * mNumControllers, and all four controller lists are cleared and rebuilt together by
     * refreshTextController.
     */
    private final List<EditTextController> mDefectNumControllers = new ArrayList<>();
    /**
     * 商品货位输入框
     */
    private final List<EditTextController> goodsPositionControllers = new ArrayList<>();

    /**
     * Defect-position inputs, index-aligned with goodsPositionControllers; positionFocusIndex
     * points into whichever of the two lists last gained focus.
     */
    private final List<EditTextController> defectGoodsPositionControllers = new ArrayList<>();
    /**
     * 物流单号输入框
     */
    private final EditTextController mLogisticsTextController = new EditTextController();

    /**
     * Box input; resetView empties it along with the logistics input.
     */
    private final EditTextController boxController = new EditTextController();

    private final EditTextController mReturnRemarkTextController = new EditTextController();
    /**
     * 商品列表刷新
     */
    private final RecyclerViewController mRefreshController = new RecyclerViewController();
    /**
     * 备注输入框
     */
    private final EditTextController mRemarkTextController = new EditTextController();
    /**
     * ScrollList单选选中
     */
    private RecyclerSelectionHolder mGoodsScrollController = new RecyclerSelectionHolder();

    /**
     * Orders matched to the current return; setGoodsOrderList derives the remark fields from its
     * first element, and refreshTextController checks whether it holds exactly one order.
     */
    private List<ReturnGoodsOrder> mGoodsOrderList = new ArrayList<>();
    /**
     * 拣货区Id集合
     */
    private List<Integer> mPickZoneIdList = new ArrayList<>();
    /**
     * 商品掩码
     */
    protected int mGoodsMask;

    /**
     * 物流单号——所需要过滤的关键字
     */
    private String mReturnFilerLogisticsNo = "";

    /**
     * Label text for the recommended position; its setter notifies the binding so the label
     * updates.
     */
    private String mTextRecommendPosition = "";
    /**
     * 合并成一个商品的集合
     */
    private List<ReturnGoods> mGoodsTogetherList = new ArrayList<>();
    /**
     * 远程库
     */
    private String mSmartStockInSaveCode = "";
    /**
     * 单一可售商品条码的商品种类
     */
    private Set<String> mOneToOneBarcodeSet = new HashSet<>();

    /**
     * Keyed by goods spec id; resetView clears this map in place instead of replacing it.
     */
    private Map<Integer, StockSpecInfo> mSpecIdToPositionMap = new HashMap<>();
    /**
     * 本地系统设置-退货商品多货位功能
     */
    private boolean mShowMorePosition;
    /**
     * 是否显示已存在的多货位
     */
    private boolean mShowExistMorePosition;
    /**
     * 当前退货物流单号
     */
    private String mCurrentLogisticsNo;
    /**
     * 处理建议
     */
    private String orderRemark;
    /**
     * Copied from the first order's getRemark by orderRemark(); keeps its previous value when the
     * order list is empty.
     */
    private String remark;

    public boolean isOpenPrint() {
        return openPrint;
    }

    public void setOpenPrint(boolean openPrint) {
        this.openPrint = openPrint;
    }

    /**
     * Read in initState; decides whether the menu entry at index 2 has id 4 or id 3, as
     * checkPrintBarcode also does.
     */
    private boolean openPrint;

    public boolean isOpenScanSn() {
        return openScanSn;
    }

    public void setOpenScanSn(boolean openScanSn) {
        this.openScanSn = openScanSn;
        // Re-setting the same list rebuilds every controller, because refreshTextController tests
        // openScanSn to decide whether SN type 2 rows are read-only and show scanned-code counts.
        setGoodsTogetherList(getGoodsTogetherList());
    }

    /**
     * When on, rows with SN type 2 are handled like SN type 1: their quantity fields are read-only
     * and follow the number of scanned codes.
     */
    private boolean openScanSn;

    /**
     * When on, the quantity-copy rules fill the defect quantity instead of the normal quantity,
     * and refreshGoodsMask forces mShowDefect on.
     */
    private boolean openDefectNormal;

    public boolean isOpenDefectNormal() {
        return openDefectNormal;
    }

    public void setOpenDefectNormal(boolean openDefectNormal) {
        this.openDefectNormal = openDefectNormal;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 本地--货位是否需要手动编辑
     */
    private boolean mUseShowOnlyPosition;
    /**
     * 显示/隐藏货位来源
     */
    private boolean mShowRecommendPosition;
    /**
     * 页面标记类型
     */
    private int mFlagTypeIndex = 0;
    /**
     * 当前商品规格Id
     */
    private int mCurrentGoodsSpecId;

    private String preLogisticsNo;

    public String getPreLogisticsNo() {
        return preLogisticsNo;
    }

    public void setPreLogisticsNo(String preLogisticsNo) {
        this.preLogisticsNo = preLogisticsNo;
    }

    // 以下是isShowXXX都是显示与否布尔值

    /**
     * 显示-自选批次批号
     */
    private boolean mShowBatch;
    /**
     * 显示-保质期
     */
    private boolean mShowExpire;
    /**
     * 显示商品图片
     */
    private boolean mShowImg;
    /**
     * 显示异常件数量
     */
    private boolean mShowDefect;

    /**
     * 单一订单时退货数量复制申请数量
     **/
    private boolean mPreCopyNum;
    /**
     * 默认退货=申请
     **/
    private boolean mAllCopyNum;


    /**
     * 退货标记类型
     */
    private int mReturnFlag;

    /**
     * 显示/隐藏处理建议
     */
    private boolean mShowOrderRemark;
    /**
     * 显示/隐藏退货备注
     */

    private boolean mShowReturnRemark;

    /**
     * 显示本次退货总数
     */
    private boolean mShowGoodsTotalNum;
    /**
     * 显示/隐藏入库备注
     */
    private boolean mShowStockInRemark;
    private boolean boxFocus = true;

    public boolean isExistRefundOrder() {
        return mExistRefundOrder;
    }

    public void setExistRefundOrder(boolean mExistRefundOrder) {
        this.mExistRefundOrder = mExistRefundOrder;
    }

    private boolean mExistRefundOrder;
    /**
     * SN商品
     */
    private List<SalesReturnSnGoods> snGoodsList = new ArrayList<>();

    /**
     * Warehouses offered for selection; warehouseSelection is an index into this list and is set
     * by setSelectWarehouse.
     */
    private List<NewWarehouse> warehouseList = new ArrayList<>();
    private List<NewZone> zoneList = new ArrayList<>();
    /**
     * Plain indexes into warehouseList and zoneList; getSelectWarehouseId and getSelectZoneId read
     * the element at them directly.
     */
    private int warehouseSelection = 0;
    private int zoneSelection = 0;
    private boolean clickControl = false;

    private String backOrderRemark;
    /**
     * Search modes filled in initState; searchTypePosition is an index into this list.
     */
    private List<String> searchTypeList;
    private int searchTypePosition = 0;

    private boolean showRouteBtn = false;

    private boolean showBoxEdit;

    public boolean isShowBoxEdit() {
        return showBoxEdit;
    }

    public void setShowBoxEdit(boolean showBoxEdit) {
        this.showBoxEdit = showBoxEdit;
    }

    /**
     * 当前获得焦点的货位输入框下标
     **/
    private int positionFocusIndex = -1;
    /**
     * Loaded from settings in initState; only exposed through isShowRefundPosition, which also
     * requires sales inspection to be off.
     */
    private boolean showRefundPosition = false;

    @Bindable
    public boolean isShowRouteBtn() {
        return showRouteBtn;
    }

    public void setShowRouteBtn(boolean showRouteBtn) {
        this.showRouteBtn = showRouteBtn;
        // Passes a data-binding property id so only the bindings for that id re-read their value.
        notifyPropertyChanged(153);
    }

    public int getSearchTypePosition() {
        return searchTypePosition;
    }

    public void setSearchType(int searchTypePosition) {
        this.searchTypePosition = searchTypePosition;
    }

    public boolean isBoxFocus() {
        return boxFocus;
    }

    public void setBoxFocus(boolean boxFocus) {
        this.boxFocus = boxFocus;
    }

    public int getSelectZoneId() {
        // Precondition: zoneList has an element at zoneSelection, otherwise List.get throws.
        return zoneList.get(zoneSelection).getZoneId();
    }

    public short getSelectWarehouseId() {
        // Precondition: warehouseSelection indexes warehouseList; setSelectWarehouse sets it to -1
        // when no warehouse matches, and then this call throws.
        return warehouseList.get(warehouseSelection).getWarehouseId();
    }


    public EditTextController getBoxController() {
        return boxController;
    }

    public boolean isClickControl() {
        return clickControl;
    }

    public void setClickControl(boolean clickControl) {
        this.clickControl = !clickControl;
    }

    public void setCurrentGoodsSpecId(int mCurrentGoodsSpecId) {
        this.mCurrentGoodsSpecId = mCurrentGoodsSpecId;
        // Notifies the binding so views bound to the current spec id refresh.
        notifyPropertyChanged(27);
    }

    @Bindable
    public int getCurrentGoodsSpecId() {
        return mCurrentGoodsSpecId;
    }

    public boolean isStockInSalesInspect() {
        return stockInSalesInspect;
    }

    public boolean isNoNeedScanCase() {
        return noNeedScanCase;
    }

    public int getFlagTypeIndex() {
        return mFlagTypeIndex;
    }

    public void setFlagTypeIndex(int mFlagTypeIndex) {
        this.mFlagTypeIndex = mFlagTypeIndex;
    }

    private boolean noNeedScanCase;

    public EditTextController getRemarkTextController() {
        return mRemarkTextController;
    }

    public EditTextController getReturnRemarkTextController() {
        return mReturnRemarkTextController;
    }

    public boolean isShowMorePosition() {
        return mShowMorePosition;
    }

    public void setShowMorePosition(boolean mShowMorePosition) {
        this.mShowMorePosition = mShowMorePosition;
    }

    public boolean isUseShowOnlyPosition() {
        return mUseShowOnlyPosition;
    }

    public void setUseShowOnlyPosition(boolean mUseShowOnlyPosition) {
        this.mUseShowOnlyPosition = mUseShowOnlyPosition;
    }

    public String getCurrentLogisticsNo() {
        return mCurrentLogisticsNo;
    }

    public void setCurrentLogisticsNo(String mCurrentLogisticsNo) {
        this.mCurrentLogisticsNo = mCurrentLogisticsNo;
    }

    public List<ReturnGoodsOrder> getGoodsOrderList() {
        return mGoodsOrderList;
    }

    public void setGoodsOrderList(List<ReturnGoodsOrder> mGoodsOrderList) {
        this.mGoodsOrderList = mGoodsOrderList;
        // Keeps the remark fields in step with each order list passed to this setter.
        orderRemark();
    }

    public void orderRemark() {
        // On a null or empty list orderRemark becomes empty and remark is left as it was.
        if (mGoodsOrderList == null || mGoodsOrderList.isEmpty()) {
            this.orderRemark = "";
            return;
        }
        // Only the first order supplies both remarks, so with several orders the remarks of the
        // others are not taken.
        this.orderRemark = this.mGoodsOrderList.get(0).getRawCsRemark();
        this.remark = this.mGoodsOrderList.get(0).getRemark();
    }

    public RecyclerSelectionHolder getGoodsScrollController() {
        return mGoodsScrollController;
    }

    public void setGoodsScrollController(RecyclerSelectionHolder mGoodsScrollController) {
        this.mGoodsScrollController = mGoodsScrollController;
    }

    public Map<Integer, StockSpecInfo> getSpecIdToPositionMap() {
        return mSpecIdToPositionMap;
    }

    public void setSpecIdToPositionMap(Map<Integer, StockSpecInfo> mSpecIdToPositionMap) {
        this.mSpecIdToPositionMap = mSpecIdToPositionMap;
    }

    public Set<String> getOneToOneBarcodeSet() {
        return mOneToOneBarcodeSet;
    }

    public void setOneToOneBarcodeSet(Set<String> mOneToOneBarcodeSet) {
        this.mOneToOneBarcodeSet = mOneToOneBarcodeSet;
    }

    public List<Integer> getPickZoneIdList() {
        // Replaces a null list with an empty one so callers can add to the result without a null
        // check.
        if (mPickZoneIdList == null) {
            mPickZoneIdList = new ArrayList<>();
        }
        return mPickZoneIdList;
    }

    public void setPickZoneIdList(List<Integer> mPickZoneIdList) {
        this.mPickZoneIdList = mPickZoneIdList;
    }

    public String getSmartStockInSaveCode() {
        return mSmartStockInSaveCode;
    }

    public void setSmartStockInSaveCode(String mSmartStockInSaveCode) {
        this.mSmartStockInSaveCode = mSmartStockInSaveCode;
    }

    /**
     * 合并后的商品集合，控件依赖的数据源
     */
    public List<ReturnGoods> getGoodsTogetherList() {
        return mGoodsTogetherList;
    }

    /**
     * 根据掩码判断内容显示
     */
    public int getGoodsMask() {
        return mGoodsMask;
    }

    public void setGoodsMask(int mGoodsMask) {
        this.mGoodsMask = mGoodsMask;
    }

    /**
     * @return 是否显示商品图片
     */
    public boolean isShowImg() {
        return mShowImg;
    }

    public void setShowImg(boolean mShowImg) {
        this.mShowImg = mShowImg;
    }

    /**
     * @return 商品的批次批号是否显示
     */
    public boolean isShowBatch() {
        return mShowBatch;
    }

    public void setShowBatch(boolean mShowBatch) {
        this.mShowBatch = mShowBatch;
    }

    /**
     * @return 商品的保质期是否显示
     */
    public boolean isShowExpire() {
        return mShowExpire;
    }

    public void setShowExpire(boolean mShowExpire) {
        this.mShowExpire = mShowExpire;
    }

    @Bindable
    public boolean isShowRecommendPosition() {
        return mShowRecommendPosition;
    }

    public void setShowRecommendPosition(boolean mShowRecommendPosition) {
        this.mShowRecommendPosition = mShowRecommendPosition;
        notifyPropertyChanged(150);
    }

    public int getReturnFlag() {
        return mReturnFlag;
    }

    public void setReturnFlag(int mReturnFlag) {
        this.mReturnFlag = mReturnFlag;
    }

    /**
     * @return 是否显示异常件数量
     **/
    public boolean isShowDefect() {
        return mShowDefect;
    }

    public void setShowDefect(boolean mShowDefect) {
        this.mShowDefect = mShowDefect;
    }


    public boolean isShowExistMorePosition() {
        return mShowExistMorePosition;
    }

    public void setShowExistMorePosition(boolean mShowExistMorePosition) {
        this.mShowExistMorePosition = mShowExistMorePosition;
    }


    public String getBackOrderRemark() {
        return backOrderRemark;
    }

    public void setBackOrderRemark(String backOrderRemark) {
        this.backOrderRemark = backOrderRemark;
    }

    public String getReturnFilerLogisticsNo() {
        return mReturnFilerLogisticsNo;
    }

    public void setReturnFilerLogisticsNo(String mReturnFilerLogisticsNo) {
        this.mReturnFilerLogisticsNo = mReturnFilerLogisticsNo;
    }

    public RecyclerViewController getRefreshController() {
        return mRefreshController;
    }

    public EditTextController getLogisticsTextController() {
        return mLogisticsTextController;
    }

    public List<EditTextController> getNumControllerList() {
        return mNumControllers;
    }

    public List<EditTextController> getGoodsPositionControllers() {
        return goodsPositionControllers;
    }

    public List<EditTextController> getDefectNumControllers() {
        return mDefectNumControllers;
    }

    public List<EditTextController> getDefectGoodsPositionControllers() {
        return defectGoodsPositionControllers;
    }

    public void setSelectWarehouse(int defaultWarehouseId, int warehouseId) {
        // A zero id means no warehouse was requested, so the default is looked up. Example:
        // default 3 and id 0 search for warehouse 3.
        if (warehouseId == 0) {
            warehouseId = defaultWarehouseId;
        }
        int finalWarehouseId = warehouseId;
        NewWarehouse newWarehouse = StreamSupport.stream(this.warehouseList).filter(warehouse -> finalWarehouseId == warehouse.getWarehouseId())
                .findAny().orElse(null);
        // When the requested warehouse is not in the list, the default is tried instead and a
        // toast names the warehouse chosen. Example: default 3, id 5 absent and 3 present gives
        // the index of warehouse 3 and a toast. The fallback is skipped for ids that are not
        // positive.
        if (newWarehouse == null && warehouseId > 0) {
            newWarehouse = StreamSupport.stream(this.warehouseList).filter(warehouse -> defaultWarehouseId == warehouse.getWarehouseId())
                    .findAny().orElse(null);
            if (newWarehouse != null) {
                ToastUtils.showToastAndReport("无发货仓权限，自动修改为" + newWarehouse.getName());
            }
        }

        // indexOf(null) returns -1, so the selection becomes -1 when neither id matched.
        setWarehouseSelection(warehouseList.indexOf(newWarehouse));
    }

    public RadioGroup.OnCheckedChangeListener getOnCheckedChangeListener() {
        return mOnCheckedChangeListener;
    }

    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;

    public List<SalesReturnSnGoods> getSnGoodsList() {
        return snGoodsList;
    }

    public void setSnGoodsList(List<SalesReturnSnGoods> snGoodsList) {
        this.snGoodsList = snGoodsList;
    }

    public void setGoodsSnType() {
        for (ReturnGoods goods : mGoodsTogetherList) {
            // The first SN entry with the same spec id wins; goods without a match keep their
            // current SN type. Controllers are not rebuilt here, so field focusability stays as
            // built until refreshTextController runs again.
            SalesReturnSnGoods snGoods = StreamSupport.stream(snGoodsList).filter(snGoodsEntry -> {
                return goods.getSpecId() == snGoodsEntry.getSpecId();
            }).findFirst().orElse(null);

            if (snGoods != null) { goods.setSnType(snGoods.getSnType()); }
        }
    }

    public void setGoodsTogetherList(List<ReturnGoods> mGoodsTogetherList) {
        // Replacing the list rebuilds all controllers, so controller objects fetched before this
        // call are no longer in the four lists.
        this.mGoodsTogetherList = mGoodsTogetherList;
        refreshTextController();
    }

    public void setCaseShelveInfo(CaseShelveInfo caseShelveInfo) {
        this.caseShelveInfo = caseShelveInfo;
    }

    public CaseShelveInfo getCaseShelveInfo() {
        return caseShelveInfo;
    }

    private CaseShelveInfo caseShelveInfo;

    public int getWarehouseSelection() {
        return warehouseSelection;
    }

    public void setWarehouseSelection(int warehouseSelection) {
        this.warehouseSelection = warehouseSelection;
    }

    public int getZoneSelection() {
        return zoneSelection;
    }

    public void setZoneSelection(int zoneSelection) {
        this.zoneSelection = zoneSelection;
    }

    @Bindable
    public String getTextRecommendPosition() {
        return mTextRecommendPosition;
    }

    public void setTextRecommendPosition(String mTextRecommendPosition) {
        this.mTextRecommendPosition = mTextRecommendPosition;
        notifyPropertyChanged(168);
    }

    public List<NewWarehouse> getWarehouseList() {
        return warehouseList;
    }

    public void setWarehouseList(List<NewWarehouse> warehouseList) {
        this.warehouseList = warehouseList;
    }

    @Bindable
    public List<NewZone> getZoneList() {
        if (zoneList == null) {
            zoneList = new ArrayList<>();
        }
        return zoneList;
    }

    public void setZoneList(List<NewZone> zoneList) {
        this.zoneList = zoneList;
        notifyPropertyChanged(180);
    }

    public List<String> getSearchTypeList() {
        return searchTypeList;
    }

    @Bindable
    public boolean isShowOrderRemark() {
        return mShowOrderRemark;
    }

    @Bindable
    public boolean isShowReturnRemark() {
        return mShowReturnRemark;
    }

    @Bindable
    public boolean isShowGoodsTotalNum() {
        return mShowGoodsTotalNum;
    }

    @Bindable
    public boolean isShowStockInRemark() {
        return mShowStockInRemark;
    }

    public int getReturnSum() {
        return returnSum;
    }

    public void setReturnSum(int returnSum) {
        this.returnSum = returnSum;
    }

    public void refresh() {

    }

    private int returnSum = 0;

    @Override
    protected void initState(Bundle bundle) {
        // Menu order built here: id 1 at index 0, id 2 at index 1, the print toggle at index 2,
        // the SN toggle at index 3, the defect toggle at index 4 and the attachment item at index
        // 5; checkPrintBarcode, checkScanWeakSn and checkOpenDefectNormal replace entries by these
        // indexes.
        mMenuItemList = new ArrayList<>();
        mMenuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(2131821135)));
        mMenuItemList.add(new Scaffold.MenuItem(2, ResourceUtils.getString2(2131821845)));

        // The toggles are read before refreshGoodsMask runs, because it forces mShowDefect on when
        // openDefectNormal is set.
        openPrint = mApp.getBoolean("intelligent_return_goods_print_barcode", false);
        openScanSn = mApp.getBoolean("intelligent_return_goods_scan_weak_sn", false);
        openDefectNormal = mApp.getBoolean("intelligent_return_goods_default_normal", false);
        showRefundPosition = mApp.getBooleanParsed("stockin_smart_refund_position", false);
        // Each toggle adds one of two items depending on its flag: print on adds id 4, print off
        // adds id 3; the SN and defect toggles follow the same pattern with ids 6/5 and 8/7.
        if (openPrint) {
            mMenuItemList.add(new Scaffold.MenuItem(4, ResourceUtils.getString2(2131820873)));
        } else {
            mMenuItemList.add(new Scaffold.MenuItem(3, ResourceUtils.getString2(2131821308)));
        }
        if (openScanSn) {
            mMenuItemList.add(new Scaffold.MenuItem(6, ResourceUtils.getString2(2131820875)));
        } else {
            mMenuItemList.add(new Scaffold.MenuItem(5, ResourceUtils.getString2(2131821310)));
        }
        if (openDefectNormal) {
            mMenuItemList.add(new Scaffold.MenuItem(8, ResourceUtils.getString2(2131820874)));
        } else {
            mMenuItemList.add(new Scaffold.MenuItem(7, ResourceUtils.getString2(2131821309)));
        }
        // Id 9 is found by id, not position, in changeMenuItem.
        mMenuItemList.add(new Scaffold.MenuItem(9, "上传附件"));
        searchTypeList = new ArrayList<>();
        searchTypeList.add("物流单号");
        searchTypeList.add("客户网名");
        searchTypeList.add("SN码");
        // refreshGoodsMask loads mReturnFlag, so it must run before initEvent copies that flag
        // into mFlagTypeIndex.
        refreshGoodsMask();
        initEvent();
    }

    public void refreshGoodsMask() {
        // 18 is the default when no goods_info mask is stored; the mask is what getGoodsName
        // passes to GoodsInfoUtils.
        mGoodsMask = mApp.getInt("goods_info", 18);

        // 显示商品图片
        mShowImg = mApp.getBoolean("show_image", true);

        // 是否开启商品上架到远程库
        if (mApp.getIntParsed("smart_stockin_open_remote_picking", 0) == 1) {
            // Assigned only when remote picking is set to 1; otherwise the previous code,
            // initially empty, is kept.
            mSmartStockInSaveCode = mApp.getStringValue("smart_stockin_save", "");
        }

        mReturnFlag = mApp.getIntParsed("sales_return_upload_flag_id", 0);// 标记类型
        mReturnFilerLogisticsNo = mApp.getStringValue("smart_stockin_filter_logistics_keywords", "");// 物流过滤关键字
        stockInSalesInspect = mApp.getBooleanParsed("stockin_sales_inspect", false);
        noNeedScanCase = mApp.getBooleanParsed("stockin_sales_noneed_scan_case", false);
        mShowDefect = mApp.getBoolean("intelligent_return_f_defect_num", false);
        mPreCopyNum = mApp.getBoolean("intelligent_return_goods_copy_pre_to_num", false);
        mAllCopyNum = mApp.getBoolean("intelligent_return_goods_copy_pre_to_num_all", false);
        // Batch and expiry display flags are assigned only when batch and expiry management is on;
        // otherwise they keep their current values, false on first load.
        if (mApp.getBooleanParsed("smart_stockin_manage_batch_expire_date", false)) {
            mShowBatch = mApp.getBoolean("sales_return_show_batch", true);
            mShowExpire = mApp.getBoolean("sales_return_show_expire", true);
        }

        mShowMorePosition = mApp.getBoolean("intelligent_return_goods_show_more_position", false);
        mUseShowOnlyPosition = mApp.getBoolean("show_recommend_position", false);
        // These four go through setters so their bindings are notified, unlike the plain fields
        // assigned above.
        setShowOrderRemark(mApp.getBoolean("smart_return_goods_order_remark", true));
        setShowReturnRemark(mApp.getBoolean("smart_return_goods_return_remark", true));
        setShowGoodsTotalNum(mApp.getBoolean("smart_return_goods_total_num", true));
        setShowStockInRemark(mApp.getBoolean("smart_return_goods_stockin_remark", true));
        // Applied last so the defect quantity is always shown when defects are the default target,
        // overriding intelligent_return_f_defect_num.
        if (openDefectNormal) {
            mShowDefect = true;
        }
    }

    private boolean stockInSalesInspect;

    public boolean isShowRefundPosition() {
        // Example: inspection off and refund position on gives true; with inspection on the result
        // is false whatever the other setting is.
        return !stockInSalesInspect && showRefundPosition;
    }

    private void initEvent() {
        // Starts the flag-type selection at the configured return flag.
        setFlagTypeIndex(mReturnFlag);
    }

    public void refreshMenuItemList() {
        notifyPropertyChanged(69);
    }

    @Bindable
    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    public void setMenuItemList(List<Scaffold.MenuItem> menuItemList) {
        this.mMenuItemList = menuItemList;
        refreshMenuItemList();
    }

    public void changeMenuItem(int itemCount) {
        // The attachment item is found by id 9, so this works wherever it sits. Example: itemCount
        // 2 renames it to 附件(2); zero or less restores 上传附件. The builder makes a renamed copy that
        // goes into the same slot. If no id 9 item exists, nothing changes and no notification is
        // sent.
        Scaffold.MenuItem item = StreamSupport.stream(mMenuItemList).filter(menuItem -> menuItem.id == 9)
                .findAny().orElse(null);
        if (item != null) {
            int index = mMenuItemList.indexOf(item);
            if (itemCount > 0) {
                mMenuItemList.set(index, new Scaffold.MenuItem.MenuItemBuilder(item).withName("附件(" + itemCount + ")").build());

            } else {
                mMenuItemList.set(index, new Scaffold.MenuItem.MenuItemBuilder(item).withName("上传附件").build());

            }
            refreshMenuItemList();
        }

    }

    /**
     * Relies on the order built in initState, where index 2 holds the print toggle; removing and
     * reinserting at 2 swaps in id 4 or 3 to match openPrint. It does not call refreshMenuItemList
     * itself.
     */
    public void checkPrintBarcode() {
        if (openPrint) {
            mMenuItemList.remove(2);
            mMenuItemList.add(2, new Scaffold.MenuItem(4, ResourceUtils.getString2(2131820873)));


        } else {
            mMenuItemList.remove(2);
            mMenuItemList.add(2, new Scaffold.MenuItem(3, ResourceUtils.getString2(2131821308)));

        }
    }

    /**
     * Same pattern at index 3 for the SN toggle: id 6 when openScanSn is on, id 5 when off; no
     * binding notification is sent here.
     */
    public void checkScanWeakSn() {
        if (openScanSn) {
            mMenuItemList.remove(3);
            mMenuItemList.add(3, new Scaffold.MenuItem(6, ResourceUtils.getString2(2131820875)));
        } else {
            mMenuItemList.remove(3);
            mMenuItemList.add(3, new Scaffold.MenuItem(5, ResourceUtils.getString2(2131821310)));
        }
    }


    /**
     * Same pattern at index 4 for the defect toggle: id 8 when openDefectNormal is on, id 7 when
     * off; no binding notification is sent here.
     */
    public void checkOpenDefectNormal() {
        if (openDefectNormal) {
            mMenuItemList.remove(4);
            mMenuItemList.add(4, new Scaffold.MenuItem(8, ResourceUtils.getString2(2131820874)));
        } else {
            mMenuItemList.remove(4);
            mMenuItemList.add(4, new Scaffold.MenuItem(7, ResourceUtils.getString2(2131821309)));
        }
    }

    /**
     * @return 自定义获取对应的商品名称
     */
    public String getGoodsName(GoodsInfo goodsItem) {
        // Returns null for a null item; otherwise the display text depends on the current
        // mGoodsMask.
        return goodsItem == null ? null : GoodsInfoUtils.getInfo(mGoodsMask, goodsItem);
    }


    public void resetView() {
        // The lists are replaced, not cleared, and the controller lists are not rebuilt here, so
        // they still hold the previous rows' controllers until a new list is set.
        mGoodsTogetherList = new ArrayList<>();
        mGoodsOrderList = new ArrayList<>();
        mCurrentGoodsSpecId = 0;
        // With the focus index at -1, getPositionFocus returns false and putPositionId ignores
        // scans until a position field gains focus again.
        positionFocusIndex = -1;
        mOneToOneBarcodeSet.clear();
        mSpecIdToPositionMap.clear();
        // Uses the mReturnFlag already loaded, since refreshGoodsMask runs later in this method.
        mFlagTypeIndex = mReturnFlag;

        mLogisticsTextController.setText("");
        boxController.setText("");
        mShowExistMorePosition = false;
        mShowRecommendPosition = false;
        caseShelveInfo = null;
        setShowBoxEdit(false);
        // Reloads settings so changes made since the last return apply to the next one.
        refreshGoodsMask();
        setClickControl(true);
        // Focus returns to the logistics input to start the next return.
        mLogisticsTextController.setFocusable(true);
        mLogisticsTextController.requestFocus();
    }

    /**
     * 商品货位输入框是否获得焦点
     */
    public boolean getPositionFocus() {
        // positionFocusIndex is shared with the defect-position list, so it may have been set by a
        // defect field; this check then reads the normal field of the same row.
        if (positionFocusIndex < 0) {
            return false;
        } else {
            EditTextController ec = goodsPositionControllers.get(positionFocusIndex);
            return ec.hasFocus();
        }
    }

    /**
     * 异常件货位输入框是否获得焦点
     */
    public boolean getDefectPositionFocus() {
        // Reads the defect field at the shared index, which may have been set by a normal position
        // field of the same row.
        if (positionFocusIndex < 0) {
            return false;
        } else {
            EditTextController ec = defectGoodsPositionControllers.get(positionFocusIndex);
            return ec.hasFocus();
        }
    }

    public void refreshTextController() {
        // All four lists and the focus index reset together so controller indexes stay aligned
        // with mGoodsTogetherList.
        mNumControllers.clear();
        mDefectNumControllers.clear();
        goodsPositionControllers.clear();
        defectGoodsPositionControllers.clear();
        positionFocusIndex = -1;
        for (int i = 0; i < mGoodsTogetherList.size(); i++) {
            EditTextController numController = new EditTextController();
            EditTextController defectNumController = new EditTextController();

            EditTextController positionController = new EditTextController();
            EditTextController defectPositionController = new EditTextController();
            // Each listener captures its own controller and finds its row by identity at each
            // focus change.
            positionController.setFocusListener(focus -> {
                onGoodsPositionFocusChange(positionController, focus);
            });
            defectPositionController.setFocusListener(hasFocus -> {
                onDefectPositionFocusChange(defectPositionController, hasFocus);
            });
            // 退货数量与异常件是否复制申请数量
            if (mAllCopyNum && mGoodsTogetherList.get(i).getSnType() != 1) {
                // With openDefectNormal on, the defect quantity takes refundNum and the quantity
                // field shows the stored inputNum.
                if (openDefectNormal) {
                    mGoodsTogetherList.get(i).setInputDefectNum(mGoodsTogetherList.get(i).getRefundNum());
                    numController.setText(String.valueOf(mGoodsTogetherList.get(i).getInputNum()));
                    defectNumController.setText(String.valueOf(mGoodsTogetherList.get(i).getRefundNum()));
                } else {
                    mGoodsTogetherList.get(i).setInputNum(mGoodsTogetherList.get(i).getRefundNum());
                    numController.setText(String.valueOf(mGoodsTogetherList.get(i).getRefundNum()));
                    defectNumController.setText(String.valueOf(mGoodsTogetherList.get(i).getInputDefectNum()));
                }
                // 单一订单时复制申请数量
            } else if (mPreCopyNum && mGoodsOrderList.size() == 1 && mGoodsOrderList.get(0).isTradeLogistics() && mGoodsTogetherList.get(i).getSnType() != 1) {
                if (openDefectNormal) {
                    mGoodsTogetherList.get(i).setInputDefectNum(mGoodsTogetherList.get(i).getRefundNum());
                    numController.setText(String.valueOf(mGoodsTogetherList.get(i).getInputNum()));
                    defectNumController.setText(String.valueOf(mGoodsTogetherList.get(i).getRefundNum()));
                } else {
                    mGoodsTogetherList.get(i).setInputNum(mGoodsTogetherList.get(i).getRefundNum());
                    numController.setText(String.valueOf(mGoodsTogetherList.get(i).getRefundNum()));
                    defectNumController.setText(String.valueOf(mGoodsTogetherList.get(i).getInputDefectNum()));
                }
            } else {
                numController.setText(String.valueOf(mGoodsTogetherList.get(i).getInputNum()));
                defectNumController.setText(String.valueOf(mGoodsTogetherList.get(i).getInputDefectNum()));
            }
            positionController.setText(mGoodsTogetherList.get(i).getPositionNo());

            // Seeds the return position from the row's own position, so a row keeps its existing
            // position unless a scan or refreshPosition replaces it.
            mGoodsTogetherList.get(i).setReturnPositionId(mGoodsTogetherList.get(i).getPositionId());


            mNumControllers.add(numController);
            mDefectNumControllers.add(defectNumController);
            goodsPositionControllers.add(positionController);
            defectGoodsPositionControllers.add(defectPositionController);
            // SN rows (type 1, or type 2 with weak-SN scanning on) are made read-only and show the
            // count of scanned codes, overriding any quantity copied above.
            if (mGoodsTogetherList.get(i).getSnType() == 1 || (mGoodsTogetherList.get(i).getSnType() == 2 && openScanSn)) {
                numController.setFocusable(false);
                numController.setText("" + mGoodsTogetherList.get(i).getSnCodeList().size());
                defectNumController.setFocusable(false);
                defectNumController.setText("" + mGoodsTogetherList.get(i).getSnCodeListForDefect().size());
            }
            // Text listeners are registered only after every setText call for this row, so the
            // initial values are set before any handler is attached.
            numController.setTextListener(str -> {
                onNumInputChanged(numController, defectNumController, str);
            });
            defectNumController.setTextListener(g -> {
                onDefectNumInputChanged(defectNumController, numController, g);
            });
        }

    }

    private void onGoodsPositionFocusChange(EditTextController positionController, boolean hasFocus) {
        if (hasFocus) {
            positionFocusIndex = goodsPositionControllers.indexOf(positionController);
        }
    }

    private void onDefectPositionFocusChange(EditTextController positionController, boolean hasFocus) {
        if (hasFocus) {
            positionFocusIndex = defectGoodsPositionControllers.indexOf(positionController);
        }
    }

    private void onNumInputChanged(EditTextController numController, EditTextController defectNumController, String num) {
        // The row is found by controller identity; a controller from an earlier rebuild is not in
        // the list and gives -1, so its change is ignored.
        int mPosition = mNumControllers.indexOf(numController);
        if (mPosition < 0 || mGoodsTogetherList.size() <= mPosition) {
            return;
        }

        if (mGoodsTogetherList.get(mPosition).getSnType() == 1 || (mGoodsTogetherList.get(mPosition).getSnType() == 2 && openScanSn)) {
            // SN商品的数量等于已扫SN码的个数
            numController.setText("" + mGoodsTogetherList.get(mPosition).getSnCodeList().size());
            // Returns before the model is written, so SN rows never take a typed quantity.
            return;
        }
        if (NumberUtils2.parseInt(numController.getText()) == mGoodsTogetherList.get(mPosition).getRefundNum()) {
            // 需求 输入框聚焦在商品数量，直接输入，数量和申请的相等，清空异常件数量
            numController.setText(String.valueOf(NumberUtils2.parseInt(numController.getText())));
            defectNumController.setText(String.valueOf(0));
            mRefreshController.refreshItem2(mPosition);
        }
        // Both fields are written back to the row on every change. Example: refundNum 2 and the
        // user types 2 gives quantity 2, defect 0 and a redraw of that row.
        mGoodsTogetherList.get(mPosition).setInputNum(NumberUtils2.parseInt(numController.getText()));
        mGoodsTogetherList.get(mPosition).setInputDefectNum(NumberUtils2.parseInt(defectNumController.getText()));
    }

    private void onDefectNumInputChanged(EditTextController defectNumController, EditTextController numController, String s) {
        // Mirrors onNumInputChanged with the roles swapped. Example: refundNum 4 and a typed
        // defect quantity of 4 sets the normal quantity to 0 and redraws the row.
        int i = mDefectNumControllers.indexOf(defectNumController);
        if (i < 0 || mGoodsTogetherList.size() <= i) {
            return;
        }

        if (mGoodsTogetherList.get(i).getSnType() == 1 || (mGoodsTogetherList.get(i).getSnType() == 2 && openScanSn)) {
            // SN商品的异常件数量等于已扫异常件SN码的个数
            defectNumController.setText("" + mGoodsTogetherList.get(i).getSnCodeListForDefect().size());
            return;
        }
        if (NumberUtils2.parseInt(defectNumController.getText()) == mGoodsTogetherList.get(i).getRefundNum()) {
            defectNumController.setText(String.valueOf(NumberUtils2.parseInt(defectNumController.getText())));
            numController.setText(String.valueOf(0));
            mRefreshController.refreshItem2(i);
        }
        mGoodsTogetherList.get(i).setInputDefectNum(NumberUtils2.parseInt(defectNumController.getText()));
        mGoodsTogetherList.get(i).setInputNum(NumberUtils2.parseInt(numController.getText()));
    }

    /**
     * 传入货位Id
     */
    public void putPositionId(PositionInfo info, boolean isDefect) {
        if (positionFocusIndex < 0) {
            // 非货位输入状态
            return;
        }

        // The row is the one whose position field last gained focus; isDefect picks which position
        // id and field receive the scan, and focus then moves to that row's matching quantity
        // field for the next input.
        if (!isDefect) {
            // 将货位Id存入数据模型
            mGoodsTogetherList.get(positionFocusIndex).setReturnPositionId(info.getRecId());
            goodsPositionControllers.get(positionFocusIndex).setText(info.getPositionNo());
            mNumControllers.get(positionFocusIndex).requestFocus();
        } else {
            mGoodsTogetherList.get(positionFocusIndex).setReturnDefectPositionId(info.getRecId());
            defectGoodsPositionControllers.get(positionFocusIndex).setText(info.getPositionNo());
            mDefectNumControllers.get(positionFocusIndex).requestFocus();
        }
    }

    public void putReturnNum() {

        // Fills each row not of SN type 1 with its refundNum, into the defect field when
        // openDefectNormal is on and into the quantity field otherwise; SN type 2 rows are filled
        // too. Requires controllers built for the current list.
        for (int i = 0; i < mGoodsTogetherList.size(); i++) {
            if (mGoodsTogetherList.get(i).getSnType() != 1) {
                if (openDefectNormal) {
                    mDefectNumControllers.get(i).setText(String.valueOf(mGoodsTogetherList.get(i).getRefundNum()));
                } else {
                    mNumControllers.get(i).setText(String.valueOf(mGoodsTogetherList.get(i).getRefundNum()));

                }
            }

        }

    }

    /**
     * 初始化商品货位信息
     */
    public void initPositionInfo() {
        // Requires controllers built for the current list; indexOf matches by equals, so a
        // repeated goods entry maps to the first slot with that value.
        for (ReturnGoods goods : getGoodsTogetherList()) {
            goods.setReturnPositionId(0);
            goods.setReturnDefectPositionId(0);
            goodsPositionControllers.get(mGoodsTogetherList.indexOf(goods)).setText("");
            defectGoodsPositionControllers.get(mGoodsTogetherList.indexOf(goods)).setText("");
            goods.setPositionId(0);
            goods.setPositionNo("");
        }
    }

    public void refreshPosition(ReturnGoods item, ShelvePositionDTO data) {
        // item must be in mGoodsTogetherList, otherwise indexOf gives -1 and the controller lookup
        // throws. Only the normal return position is set; the defect position is untouched.
        item.setReturnPositionId(data.getPositionId());
        mRefreshController.refreshItem2(mGoodsTogetherList.indexOf(item));
        goodsPositionControllers.get(mGoodsTogetherList.indexOf(item)).setText(data.getPositionNo());
    }

    /**
     * Each of these four setters stores its flag and notifies its binding id; refreshGoodsMask
     * calls all four on every reload.
     */
    public void setShowOrderRemark(boolean mShowOrderRemark) {
        this.mShowOrderRemark = mShowOrderRemark;
        notifyPropertyChanged(144);
    }

    public void setShowReturnRemark(boolean mShowReturnRemark) {
        this.mShowReturnRemark = mShowReturnRemark;
        notifyPropertyChanged(152);
    }

    public void setShowGoodsTotalNum(boolean mShowGoodsTotalNum) {
        this.mShowGoodsTotalNum = mShowGoodsTotalNum;
        notifyPropertyChanged(136);
    }

    public void setShowStockInRemark(boolean mShowStockInRemark) {
        this.mShowStockInRemark = mShowStockInRemark;
        notifyPropertyChanged(155);
    }
}
