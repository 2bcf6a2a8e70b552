/*
 * Holds the state of the plan-shelve goods page. initState takes the order passed under
 * "shelve_order_info", the key the choose page uses on submit, and uses its goods list directly.
 * It then builds the menu, the stock-in source type list and the display settings, in that order.
 * The source type comes from the saved "stockin_type" index or the order's position id, and
 * getFromPositionId turns its list position into a negative id. The zone list and current zone
 * only hold what the view model sets.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.api.dto.stockin.StockinShelveOrders;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class PlanShelveGoodsState extends BaseState {
    private String currentType;
    private int goodsShowMask;
    private boolean showImage;
    private boolean showBatch;
    private boolean showExpireDate;
    private boolean showProductDate;
    /**
     * Filled once by initMenuList with items 1 to 4; calling it again would add duplicates.
     */
    private List<Scaffold.MenuItem> menuItemList = new ArrayList<>();
    private StockinShelveOrders shelveOrders;
    private List<ShelveGoodsDetail> shelveGoodsList = new ArrayList<>();
    private List<String> typeList = new ArrayList<>();
    private List<NewZone> zoneList = new ArrayList<>();
    private NewZone currentZone;

    /**
     * The zone item is built with an extra true flag that the other three items lack.
     */
    private void initMenuList() {
        menuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString(R.string.goods_info)));
        menuItemList.add(new Scaffold.MenuItem(2, ResourceUtils.getString(R.string.exchange_container)));
        Scaffold.MenuItem menuItem = new Scaffold.MenuItem(3, ResourceUtils.getString(R.string.zone), true);
        menuItemList.add(menuItem);

        menuItemList.add(new Scaffold.MenuItem(4, ResourceUtils.getString(R.string.note__add_help)));
    }

    public String getCurrentType() {
        return currentType;
    }

    public NewZone getCurrentZone() {
        return currentZone;
    }

    /**
     * Maps the current type's position in typeList to an id. For example, the second entry (index
     * 1) gives -6. A type not in the list gives indexOf -1 and so 0. Index 7 exists only when the
     * sales order entry was added.
     */
    public int getFromPositionId() {
        int num;
        switch (typeList.indexOf(this.currentType)) {
            case 0:
                num = -2;
                break;
            case 1:
                num = -6;
                break;
            case 2:
                num = -9;
                break;
            case 3:
                num = -11;
                break;
            case 4:
                num = -3;
                break;
            case 5:
                num = -7;
                break;
            case 6:
                num = -8;
                break;
            case 7:
                num = -5;
                break;
            default:
                num = 0;
        }
        return num;
    }

    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return menuItemList;
    }

    public List<ShelveGoodsDetail> getShelveGoodsList() {
        return shelveGoodsList;
    }

    public StockinShelveOrders getShelveOrders() {
        return shelveOrders;
    }

    public List<String> getTypeList() {
        return typeList;
    }

    public List<NewZone> getZoneList() {
        return zoneList;
    }

    /**
     * Reads shelveOrders, so it must run after initState has taken the order from the bundle. The
     * order's position id, when above 0, replaces the saved index. An index at or past the list
     * end falls back to the first type; for example, a saved 7 with only seven entries selects the
     * first one.
     */
    public void initFromPositionInfo() {
        Erp3Application application = Erp3Application.getInstance();
        this.typeList.add(ResourceUtils.getString(R.string.order_buying_lower));
        this.typeList.add(ResourceUtils.getString(R.string.order_purchase_upper));
        this.typeList.add(ResourceUtils.getString(R.string.refund_buying_lower));
        this.typeList.add(ResourceUtils.getString(R.string.refund_purchase_upper));
        this.typeList.add(ResourceUtils.getString(R.string.refund_other));
        this.typeList.add(ResourceUtils.getString(R.string.production_order));
        this.typeList.add(ResourceUtils.getString(R.string.assembly_order));
        // The sales order type is appended last and only when "stockin_sales_inspect" is off, so
        // the list holds seven or eight entries.
        if (!application.getBooleanParsed("stockin_sales_inspect", false)) {
            this.typeList.add(ResourceUtils.getString(R.string.sales_order));
        }
        int i = application.getInt("stockin_type", 0);
        if (this.shelveOrders.getPositionId() > 0) {
            i = this.shelveOrders.getPositionId();
        }
        if (i >= this.typeList.size()) {
            this.currentType = this.typeList.get(0);
        } else {
            this.currentType = this.typeList.get(i);
        }
    }


    @Override
    protected void initState(Bundle bundle) {
        if (bundle != null) {
            shelveOrders = (StockinShelveOrders) bundle.getSerializable("shelve_order_info");
            shelveGoodsList = shelveOrders.getGoodsList();
        }

        initMenuList();
        initFromPositionInfo();
        resetSetting();
    }

    public boolean isShowBatch() {
        return showBatch;
    }

    public boolean isShowExpireDate() {
        return showExpireDate;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public boolean isShowProductDate() {
        return showProductDate;
    }

    public void refresh() {

    }


    /**
     * Re-reads the display mask and the image, batch, expiry and production-date flags from
     * application config, using the given defaults when a key is unset.
     */
    public void resetSetting() {
        Erp3Application application = Erp3Application.getInstance();
        goodsShowMask = application.getInt("goods_info", 18);
        this.showImage = application.getBoolean("show_image", true);
        showBatch = application.getBoolean("batch_key", false);
        showExpireDate = application.getBoolean("expire_key", false);
        showProductDate = application.getBoolean("product_key", false);
    }

    public void setCurrentType(String currentType) {
        this.currentType = currentType;
    }

    public void setCurrentZone(NewZone zone) {
        this.currentZone = zone;
    }

    public void setShelveGoodsList(List<ShelveGoodsDetail> list) {
        this.shelveGoodsList = list;
    }

    public void setZoneList(List<NewZone> list) {
        this.zoneList = list;
    }
}
