/*
 * Holds the bindable screen state for shelving a batch of purchased goods. initState fills it from
 * the fragment arguments (provider, remark, order and scan options) and from app-wide display
 * settings, then builds the four toolbar menu items. Bindable getters feed the layout. Setters
 * that call notifyPropertyChanged push changes to bound views, while plain setters only store the
 * value. The goods list, position and barcode-set getters create empty objects on demand, so
 * callers never receive null from them.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_batch;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PurchaseBatchShelveState extends BaseState {
    /**
     * initState fills this with four entries with ids 1 to 4; nothing clears the list, so a second
     * initState call would append duplicates.
     */
    public List<Scaffold.MenuItem> menuItems = new ArrayList<>();
    public RecyclerViewController refreshController = new RecyclerViewController();
    public RecyclerSelectionHolder scrollController = new RecyclerSelectionHolder();
    @Bindable
    public List<PurchaseGoodDetail> getPurchaseGoodList() {
        if(purchaseGoodList == null) {
            purchaseGoodList = new ArrayList<>();
        }
        return purchaseGoodList;
    }

    /**
     * Replacing the list notifies the binding; changing items inside the current list does not,
     * which is why reFreshList exists.
     */
    public void setPurchaseGoodList(List<PurchaseGoodDetail> purchaseGoodList) {
        this.purchaseGoodList = purchaseGoodList;
        notifyPropertyChanged(BR.purchaseGoodList);
    }

    public String getProviderNo() {
        return providerNo;
    }

    private List<PurchaseGoodDetail> purchaseGoodList;

    private PositionInfo positionInfo;

    /**
     * Lazily creates a blank PositionInfo so callers can read or fill it without a null check;
     * after setPositionInfo(null) the next read creates a fresh blank one.
     */
    public PositionInfo getPositionInfo() {
        if(positionInfo == null) {
            positionInfo = new PositionInfo();
        }
        return positionInfo;
    }

    public void setPositionInfo(PositionInfo positionInfo) {
        this.positionInfo = positionInfo;
    }

    @Bindable
    public String getPositionNo() {
        return positionNo;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
        notifyPropertyChanged(BR.positionNo);
    }

    private String positionNo;


    private String providerNo;

    public boolean isShowGoodsUseAssistUnit() {
        return showGoodsUseAssistUnit;
    }

    /**
     * Like the other setters here without notifyPropertyChanged, this only stores the flag, so
     * bound views are not told about the change.
     */
    public void setShowGoodsUseAssistUnit(boolean showGoodsUseAssistUnit) {
        this.showGoodsUseAssistUnit = showGoodsUseAssistUnit;
    }

    private boolean showGoodsUseAssistUnit;

    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
    }

    @Bindable
    public int getGoodsKindCount(){
        return goodsKindCount;
    }

    /**
     * The count is not derived from the goods list here; it changes only through this setter,
     * which then notifies the bound counter.
     */
    public void setGoodsKindCount(int goodsKindCount) {
        this.goodsKindCount = goodsKindCount;
        notifyPropertyChanged(BR.goodsKindCount);
    }

    public int getProviderId() {
        return providerId;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    private int providerId;
    private String orderRemark;

    public boolean isCreateNewOrder() {
        return createNewOrder;
    }

    public boolean isChooseEvery() {
        return chooseEvery;
    }

    /**
     * These three flags are set only in initState from the arguments and have no setters, so they
     * stay fixed after initialisation.
     */
    private boolean createNewOrder;
    private boolean chooseEvery;
    private boolean defect;

    @Bindable
    public boolean isPositionCheck() {
        return positionCheck;
    }

    public void setPositionCheck(boolean positionCheck) {
        this.positionCheck = positionCheck;
        notifyPropertyChanged(BR.positionCheck);
    }

    /**
     * Starts true, unlike the other flags, and is bindable, so the layout follows changes made
     * through setPositionCheck.
     */
    private boolean positionCheck = true;

    //是否显示批次
    private boolean showGoodsBatch;

    //是否显示过期时间
    private boolean showExpire;

    //是否显示图片
    private boolean showImage;

    //是否显示标签
    private boolean showGoodsTag;

    public boolean isShowGoodsProduct() {
        return showGoodsProduct;
    }

    public void setShowGoodsProduct(boolean showGoodsProduct) {
        this.showGoodsProduct = showGoodsProduct;
    }

    private boolean showGoodsProduct;

    public int getLastSpecId() {
        return lastSpecId;
    }

    public boolean isShowExpire() {
        return showExpire;
    }

    public void setShowExpire(boolean showExpire) {
        this.showExpire = showExpire;
    }

    public boolean isShowGoodsBatch() {
        return showGoodsBatch;
    }

    public void setShowGoodsBatch(boolean showGoodsBatch) {
        this.showGoodsBatch = showGoodsBatch;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public boolean isShowGoodsTag() {
        return showGoodsTag;
    }

    public void setShowGoodsTag(boolean showGoodsTag) {
        this.showGoodsTag = showGoodsTag;
    }

    public boolean isDefect() {
        return defect;
    }

    public void setLastSpecId(int lastSpecId) {
        this.lastSpecId = lastSpecId;
    }

    /**
     * Starts at 0 and changes only through setLastSpecId; nothing in this class reads it.
     */
    private int lastSpecId = 0;

    private int goodsShowMask;//公共信息控制

    private int goodsKindCount;//商品种类
    public boolean isByGoodsSku() {
        return byGoodsSku;
    }

    private boolean byGoodsSku;//按照单个商品SKU扫描

    /**
     * Exposed without setters; callers add and remove controllers in the returned lists directly,
     * and this class never resizes them to match the goods list.
     */
    private List<EditTextController> stockinNumControllers = new ArrayList<>();
    private List<EditTextController> unitNumControllers = new ArrayList<>();

    public List<EditTextController> getStockinNumControllers() {
        return stockinNumControllers;
    }

    public List<EditTextController> getUnitNumControllers() {
        return unitNumControllers;
    }


    /**
     * Null until first read through getOneToOneBarcodeSet; the default HashSet keeps one entry per
     * barcode, so adding a barcode already present changes nothing.
     */
    private Set<String> oneToOneBarcodeSet;

    public Set<String> getOneToOneBarcodeSet() {
        if (oneToOneBarcodeSet == null) {
            oneToOneBarcodeSet = new HashSet<>();
        }
        return oneToOneBarcodeSet;
    }

    public void setOneToOneBarcodeSet(Set<String> oneToOneBarcodeSet) {
        this.oneToOneBarcodeSet = oneToOneBarcodeSet;
    }

    @Bindable
    public int getSumCount() {
        return sumCount;
    }

    /**
     * Stored and notified as given; nothing here keeps it in step with the goods list or
     * goodsKindCount.
     */
    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
        notifyPropertyChanged(BR.sumCount);
    }

    private int sumCount;

    @Bindable
    public boolean isShowBottom() {
        return showBottom;
    }

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        notifyPropertyChanged(BR.showBottom);
    }

    private boolean showBottom;

    @Override
    protected void initState(Bundle arguments) {
        if (arguments != null) {
            defect = arguments.getBoolean("goods_defect", false);
            providerId = arguments.getInt("provider_id", 0);
            orderRemark = arguments.getString("order_remark", "");
            chooseEvery = arguments.getBoolean("choose_type", true);
            // No default is passed, so a missing key gives false.
            byGoodsSku = arguments.getBoolean("byGoodsSku");
            providerNo = arguments.getString("provider_no", "");
            createNewOrder = arguments.getBoolean("create_order", false);
        }
        Erp3Application instance = Erp3Application.getInstance();
        // Settings are read even when there are no arguments, each with the default shown; for
        // example, an unset goods_info gives a mask of 18.
        showImage = instance.getBoolean("show_image", true);//显示图片
        goodsShowMask = instance.getInt("goods_info",  18);
        showExpire = instance.getBoolean("expire_key",  false); //显示过期时间
        showGoodsBatch = instance.getBoolean("batch_key",  false); //显示批次
        showGoodsTag = instance.getBoolean("showGoodsTag", false); //显示标签
        showGoodsUseAssistUnit = instance.getBoolean("use_assist_unit",  false);
        // Items get ids 1 to 4 in this order; only item 2 passes the extra true argument and takes
        // its label from ResourceUtils.getString2.
        menuItems.add(new Scaffold.MenuItem(1, BaseViewModel.getStringRes(R.string.title_goods_stockin)));
        menuItems.add(new Scaffold.MenuItem(2, ResourceUtils.getString2(R.string.scan_code_empty_menu), true));
        menuItems.add(new Scaffold.MenuItem(3, BaseViewModel.getStringRes(R.string.stockin_record)));
        menuItems.add(new Scaffold.MenuItem(4, BaseViewModel.getStringRes(R.string.setting_functions)));
    }

    //商品信息
    public String getGoodsInfo(PurchaseGoodDetail item) {
        // The shared goodsShowMask decides, inside GoodsInfoUtils, which of the seven passed
        // fields appear in the text; item must not be null, because every field is read from it
        // first.
        return GoodsInfoUtils.getInfo(goodsShowMask, item.getGoodsName(), item.getShortName(),
                item.getGoodsNo(), item.getSpecNo(), item.getSpecName(), item.getSpecCode(), item.getBarcode());
    }


    /**
     * Re-sends the list change without replacing the list, for use after items are edited in
     * place, since setPurchaseGoodList notifies only when it is called.
     */
    public void reFreshList() {
        notifyPropertyChanged(BR.purchaseGoodList);
    }
}
