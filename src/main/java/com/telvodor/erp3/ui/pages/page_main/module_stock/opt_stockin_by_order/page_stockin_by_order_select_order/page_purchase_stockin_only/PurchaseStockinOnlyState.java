/*
 * Holds the state of the purchase-order stock-in screen: settings read from the application and
 * the preference store, the order and its goods, the list rows, scanned serial numbers, per-row
 * edit controllers and the menu items. setStockinOrder turns each PurchaseStockinGoods into its
 * AdditionalData rows in mShowList. Row methods such as checkSnCode, setFocus and the copy
 * handlers look up mShowList by position and then call refreshController.refreshItem2 with that
 * same position, so numControllers and boxControllers must line up with mShowList. initState fills
 * fields only when a saved Bundle is given.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInSelectOrderViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.bean.PurchaseStockinGoods;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class PurchaseStockinOnlyState extends BaseState {
    /**
     * initState forces this to false whenever quick consign is off, whatever the stored preference
     * says.
     */
    public boolean mShowAndSpeakOrderNum;
    public RecyclerViewController refreshController = new RecyclerViewController();
    /**
     * Starts true; initState replaces it with the configured value and clears it again when a
     * warehouse list is configured that does not contain the current warehouse.
     */
    public boolean isCheckNum = true;//是否检查入库数量
    public boolean mCheckGoodsNotInOrder = true;//是否检查不在采购单中的商品
    public StockInSelectOrderViewModel.PrintType printType = StockInSelectOrderViewModel.PrintType.NonePrint;
    private List<Scaffold.MenuItem> menuItems;

    public int mStockinOrderId = 0;
    public StockinOrder stockinOrder;
    public RecyclerSelectionHolder scrollController = new RecyclerSelectionHolder();
    public int lastOperateSpecId = 0;


    /**
     * setStockinOrder replaces this with a fresh UUID, so each loaded order gets its own request
     * id.
     */
    String requestId = UUID.randomUUID().toString();
    public String orderNo;
    public short warehouseId;
    //供应商id
    private int providerId;

    //采购单Id
    private String purchaseIds;

    //采购单的列表
    private ArrayList<String> purchaseList;
    //是否显示货图
    private boolean showImage;

    private int goodsProMask;
    private int goodsShowMask;
    //是否显示批号
    private boolean showBatch;
    //是否显示过期日期
    private boolean showExpire;

    private boolean showRecommendPosition;
    //是否显示送货量
    private boolean showDeliverNum;
    //开启批次保质期强管控
    private boolean batchExpireStrongControl;
    //强制要求填批次保质期
    private boolean batchExpireForceReturn;

    //商品信息列表
    private List<PurchaseStockinGoods> mGoodsList = new ArrayList<>();
    /**
     * Flat list of rows built from every goods entry in mGoodsList order; its positions are the
     * ones passed to refreshItem2 and used to index the controller lists.
     */
    private List<PurchaseStockinGoods.AdditionalData> mShowList = new ArrayList<>();
    //已扫描的序列号
    private List<String> snCodeList = new ArrayList<>();
    //开启快捷上架
    private boolean mOpenQuickConsign;
    /**
     * Indexed by mShowList position in onClickItemCopy, so each list needs one controller per
     * shown row.
     */
    List<EditTextController> numControllers = new ArrayList<>();
    List<EditTextController> boxControllers = new ArrayList<>();
    //是否预售订单
    private boolean isPreOrder = false;

    @Override
    protected void initState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // setStockinOrder calls getGoodsList() on the order, so the saved "stockinOrder" must
            // be present; the setter also rebuilds mGoodsList, mShowList and requestId.
            setStockinOrder((StockinOrder) savedInstanceState.getSerializable("stockinOrder"));
            setOrderNo(savedInstanceState.getString("orderNo"));
            printType = StockInSelectOrderViewModel.PrintType.valueOf(savedInstanceState.getString("printType"));
            purchaseList = savedInstanceState.getStringArrayList("purchaseList");
            purchaseIds = savedInstanceState.getString("purchaseIds");
            providerId = savedInstanceState.getInt("providerId");
            isPreOrder = savedInstanceState.getBoolean("is_pre_order");
            {
                // Display and control settings come from application-level settings, each with the
                // default given here when unset.
                Erp3Application application = Erp3Application.getInstance();
                warehouseId = application.getWarehouseId();
                setShowImage( application.getBoolean("show_image",true));
                setGoodsProMask(application.getInt("switch_show_custom_property", 0));
                setGoodsShowMask(application.getInt("goods_info", 0b10010) );
                setShowExpire(application.getBoolean("expire_key",false));
                setShowBatch(application.getBoolean("batch_key",false));
                setShowRecommendPosition(application.getBoolean("show_recommend_position",false));
                setShowDeliverNum(application.getBoolean("purchaseDeliverNum",false));

                PreferenceStore preferenceStore = PreferenceStore.getInstance();
                //获取 快捷上架
                setOpenQuickConsign(application.getBooleanParsed("purchase_stockin_quick_consign", false));
                batchExpireStrongControl = application.getBooleanParsed("purchase_order_new_strong_controll", false);
                batchExpireForceReturn = application.getBooleanParsed("stockin_purchase_force_batch_expire", false);

                mShowAndSpeakOrderNum = preferenceStore.getBooleanWithDefault("show_and_speak_order_num", false);
                // With quick consign off, the flag is cleared both here and in the preference
                // store, so it stays off until it is set again.
                if (!mOpenQuickConsign) {
                    mShowAndSpeakOrderNum = false;
                    preferenceStore.put("show_and_speak_order_num", Boolean.FALSE);
                }

                //获取检查入库数量配置
                isCheckNum = application.getBooleanParsed("stockin_purchase_check_num", true);
                // An empty list applies the quantity check in every warehouse. Otherwise the check
                // stays on only if the current warehouse is listed. For example, with "3,7" and
                // warehouseId 5 the count stays 0 and isCheckNum becomes false; with warehouseId 7
                // the count is 1 and the configured value is kept.
                String warehouseIds = application.getStringValue("stockin_purchase_check_num_warehouse_id", "");
                if (!warehouseIds.isEmpty()) {
                    String[] ids = StringUtils.split(warehouseIds, ',');
                    int count = 0;
                    for (String id : ids) {
                        // NumberUtils.toShort returns 0 for an entry it cannot parse, so such an
                        // entry matches only warehouse 0.
                        if (warehouseId == NumberUtils.toShort(id)) {
                            count++;
                        }
                    }
                    if (count == 0) {
                        isCheckNum = false;
                    }
                }

                mCheckGoodsNotInOrder = application.getBooleanParsed("stockin_purchase_check_purchase_goods", true);

                // Menu ids 1, 2, 4 and 5 are always added; changeMenuItem finds the attachment
                // entry only by id 3.
                List<Scaffold.MenuItem> menuItems = new ArrayList<>();
                menuItems.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.purchase_stockin_only)));
                menuItems.add(new Scaffold.MenuItem(2, "", R.mipmap.item_replenish_qrcode, true));
                menuItems.add(new Scaffold.MenuItem(4, BaseViewModel.getStringRes(R.string.scanAlbum)));
                menuItems.add(new Scaffold.MenuItem(5, BaseViewModel.getStringRes(R.string.uploadForbiddenIdCardAll)));

                // The attachment item is offered only when no purchase list was restored.
                if (purchaseList == null) {
                    menuItems.add(new Scaffold.MenuItem(3, "上传附件"));
                }

                setMenuItems(menuItems);
            }
        }
    }

    /**
     * @apiNote 根据上传附件的数量 更改附件菜单项 显示附件数量
     */
    public void changeMenuItem(int size) {
        // If there is no id-3 item, for example because a purchase list was present, the method
        // does nothing. Otherwise the item is removed and a new one is appended at the end,
        // labelled "附件(2)" for size 2 or "上传附件" for size 0 or less.
        Scaffold.MenuItem item = StreamSupport.stream(menuItems).filter(item1 -> item1.id == 3).findAny().orElse(null);
        if (item != null) {
            menuItems.remove(item);
            if (size > 0) {
                menuItems.add(new Scaffold.MenuItem(3, "附件(" + size + ")"));
            } else {
                menuItems.add(new Scaffold.MenuItem(3, "上传附件"));
            }
            setMenuItems(menuItems);
        }
    }

    /**
     * 序列号验证
     */
    public void checkSnCode(String code, PurchaseStockinGoods.AdditionalData goods) {
        // Duplicates are checked across every serial scanned on this screen, not per row; a repeat
        // only shows a toast and changes nothing.
        if (snCodeList.indexOf(code) >= 0) {
            ToastUtils.showToastAndReport("序列号已扫描");
            return;
        }
        snCodeList.add(code);
        goods.getPackNos().add(code);
        // The stock-in number becomes the count of pack numbers on the row, e.g. a third accepted
        // code sets it to 3.
        goods.setStockinNum2(goods.getPackNos().size());
        refreshController.refreshItem2(mShowList.indexOf(goods));
    }

    public int childIndex(final PurchaseStockinGoods.AdditionalData item) {
        // Returns -1 when the row is not in the shown list.
        return mShowList.indexOf(item);
    }

    /**
     * @param goods 批次是否不允许编辑
     */
    public boolean editBatchUnAble(PurchaseStockinGoods.AdditionalData goods) {
        //强管控全部不允许编辑
        if (batchExpireStrongControl && !batchExpireForceReturn) {
            // Strong control without force-return locks every row. Force-return locks only rows
            // whose goods already have a batchId above 0. With neither flag set, the row stays
            // editable.
            return true;
        }

        //强制填批次保质期时，已有批次的商品不允许编辑
        if (batchExpireForceReturn && goods.getGoods().getBatchId() > 0) {
            return true;
        }

        return false;
    }

    /**
     * 到期日期是否不允许编辑
     */
    public boolean editExpireUnAble(PurchaseStockinGoods.AdditionalData goods) {
        //强管控全部不允许编辑
        if (batchExpireStrongControl && !batchExpireForceReturn) {
            // Same rules as editBatchUnAble, except that under force-return a row is locked when
            // its expire date is non-empty.
            return true;
        }

        //强制填批次保质期时，已有到期日期的商品不允许编辑
        if (batchExpireForceReturn && StringUtils.isNotEmpty(goods.getGoods().getExpireDate())) {
            return true;
        }

        return false;
    }

    public PurchaseStockinGoods findGoodsWithId(int specId) {
        // A linear scan that returns the first goods entry with a matching specId, or null if none
        // matches.
        for (PurchaseStockinGoods goods : mGoodsList) {
            if (goods.getSpecId() == specId) {
                return goods;
            }
        }

        return null;
    }

    public List<EditTextController> getBoxControllers() {
        return boxControllers;
    }

    public List<PurchaseStockinGoods> getGoodsList() {
        return mGoodsList;
    }

    public int getGoodsProMask() {
        return goodsProMask;
    }

    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    public List<Scaffold.MenuItem> getMenuItems() {
        return menuItems;
    }

    public List<EditTextController> getNumControllers() {
        return numControllers;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getProviderId() {
        return providerId;
    }

    public String getPurchaseIds() {
        return purchaseIds;
    }

    public ArrayList<String> getPurchaseList() {
        return purchaseList;
    }

    public String getRequestId() {
        return requestId;
    }

    public List<PurchaseStockinGoods.AdditionalData> getShowList() {
        return mShowList;
    }

    public List<String> getSnCodeList() {
        return snCodeList;
    }

    public StockinOrder getStockinOrder() {
        return stockinOrder;
    }

    //已经采集序列号
    public boolean hasPackNo(String subSn) {
        // True as soon as any goods entry reports the serial, so a code is found whichever row
        // holds it.
        for (PurchaseStockinGoods goods : mGoodsList) {
            if (goods.hasPackNo(subSn))
                return true;
        }
        return false;
    }

    public boolean isBatchExpireForceReturn() {
        return batchExpireForceReturn;
    }

    public boolean isBatchExpireStrongControl() {
        return batchExpireStrongControl;
    }

    public boolean isOpenQuickConsign() {
        return mOpenQuickConsign;
    }

    public boolean isPreOrder() {
        return isPreOrder;
    }

    public boolean isShowBatch() {
        return showBatch;
    }

    /**
     * 获取是否显示送货量
     */
    public boolean isShowDeliverNum() {
        return showDeliverNum;
    }

    public boolean isShowExpire() {
        return showExpire;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public boolean isShowRecommendPosition() {
        return showRecommendPosition;
    }

    /**
     * 将送货数量复制为入库数量
     */
    public void onClickCopyDelive(int position) {
        final PurchaseStockinGoods.AdditionalData item = getShowList().get(position);
        // Overwrites the stock-in number with the delivered number, e.g. delivered 12 gives 12,
        // then redraws only that row.
        final int num = item.getGoods().getDeliveredNum();
        item.setStockinNum2(num);
        refreshController.refreshItem2(position);
    }

    /**
     * 将预期数量复制为入库数量
     */
    public void onClickItemCopy(int position) {
        PurchaseStockinGoods.AdditionalData item = getShowList().get(position);
        // Rows that are collecting a pack get lastExpectNum plus the current pack count, e.g. 10 +
        // 2 = 12, and focus moves to the box field. Other rows get the expected number written
        // into their quantity field as text, and that field takes focus.
        if (item.hasCurrentPackNo()) {
            int num2 = item.getGoods().getLastExpectNum() + item.getCurrentPackCount();
            item.updateCurrentPackCount(num2);
            refreshController.refreshItem2(position);
            boxControllers.get(position).requestFocus();
        } else {
            final String expectNum = String.valueOf(item.getGoods().getExpectNum());
            numControllers.get(position).setText(expectNum);
            numControllers.get(position).requestFocus();
        }
    }

    public void refreshAllList() {
        mShowList = getShowList();
    }

    public void refreshPage() {
    }

    public void setBoxControllers(List<EditTextController> boxControllers) {
        this.boxControllers = boxControllers;
    }

    /**
     * -1 means no row has focus yet.
     */
    private int focusIndex = -1;

    /**
     * 改变焦点行
     */
    public void setFocus(int position) {
        // Re-selecting the focused row does nothing, which avoids needless redraws.
        if (focusIndex == position) return;
        // The old index is range-checked because the shown list may have been replaced or shrunk
        // since it was stored; an out-of-range old index is simply dropped.
        if (focusIndex >= 0 && focusIndex < mShowList.size()) {
            mShowList.get(focusIndex).setFocus(false);
            refreshController.refreshItem2(focusIndex);
        }
        // The new position is not range-checked, so callers must pass a valid mShowList index.
        mShowList.get(position).setFocus(true);
        refreshController.refreshItem2(position);
        focusIndex = position;
    }

    public void setGoodsList(List<PurchaseStockinGoods> goodsList) {
        // Refills the existing list in place, so references from getGoodsList stay current;
        // setStockinOrder instead swaps in a new list, after which older references no longer
        // track it.
        mGoodsList.clear();
        mGoodsList.addAll(goodsList);
    }

    public void setGoodsProMask(int goodsProMask) {
        this.goodsProMask = goodsProMask;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
    }

    public void setMenuItems(List<Scaffold.MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    public void setNumControllers(List<EditTextController> numControllers) {
        this.numControllers = numControllers;
    }

    public void setOpenQuickConsign(boolean openQuickConsign) {
        mOpenQuickConsign = openQuickConsign;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPreOrder(boolean preOrder) {
        isPreOrder = preOrder;
    }

    public void setPurchaseIds(String purchaseIds) {
        this.purchaseIds = purchaseIds;
    }

    public void setPurchaseList(ArrayList<String> purchaseList) {
        this.purchaseList = purchaseList;
    }

    public void setShowBatch(boolean showBatch) {
        this.showBatch = showBatch;
    }

    /**
     * 设置是否显示送货量
     */
    public void setShowDeliverNum(boolean showDeliverNum) {
        this.showDeliverNum = showDeliverNum;
    }

    public void setShowExpire(boolean showExpire) {
        this.showExpire = showExpire;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public void setShowList(List<PurchaseStockinGoods.AdditionalData> stockinPurchaseGoodsList) {
        // A non-null list is adopted as-is rather than copied. Null empties the current list
        // instead of storing null.
        if (stockinPurchaseGoodsList != null)
            mShowList = stockinPurchaseGoodsList;
        else
            mShowList.clear();
    }

    public void setShowRecommendPosition(boolean showRecommendPosition) {
        this.showRecommendPosition = showRecommendPosition;
    }

    public void setSnCodeList(List<String> snCodeList) {
        this.snCodeList = snCodeList;
    }

    public void setStockinOrder(StockinOrder stockinOrder) {
        this.stockinOrder = stockinOrder;
        // The goods list is rebuilt from the order, and the shown list is cleared in place and
        // refilled so it matches the new goods.
        this.mGoodsList = PurchaseStockinGoods.buildWithGoodsList(stockinOrder.getGoodsList());
        mShowList.clear();
        requestId = UUID.randomUUID().toString();
        for (PurchaseStockinGoods goods : mGoodsList) {
            mShowList.addAll(goods.getAdditionalDataList());
        }
    }
}
