/*
 * Holds the data for the archived serial-code list page: the goods entries passed in, a two-item
 * menu, and display options read from application preferences. initState builds the menu and loads
 * the display options, then takes the goods list from the incoming Bundle. The view model edits
 * that same list in place and hands it back. getGoodsName formats an entry's text through
 * GoodsInfoUtils using the current mask.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.page_archive_list;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.interface_entity.GoodsScCodeListInfo;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.interface_entity.ScCodeStockInBaseDTO;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class ArchiveScCodeListState extends BaseState {

    /**
     * These are the Bundle keys that ArchiveScCodeListViewModel.returnResult uses for the result
     * handed back when the page is popped.
     */
    public static final String FINAL_DATA = "finalData";

    public static final String SUBMIT = "submit";

    public static final String TEXT = "text";

    /** 商品串码列表 */
    private List<GoodsScCodeListInfo> mGoodsList = new ArrayList<>();
    /** 菜单列表 */
    private List<Scaffold.MenuItem> mMenuItemList;
    /**
     * 商品显示规则
     */
    protected int mGoodsMask;
    /**
     * 显示图片
     */
    private boolean mShowImg;
    /**
     * 显示有效期
     */
    private boolean mShowExpire;
    /**
     * 显示批次号
     */
    private boolean mShowBatch;
    /**
     * 显示生产日期
     */
    private boolean mShowProduct;


    public List<GoodsScCodeListInfo> getGoodsList() {
        return mGoodsList;
    }

    /**
     * Returns null for a null entry instead of passing it on. The mask is reread only in
     * refreshGoodsMask, so the text follows the last settings loaded there.
     */
    public String getGoodsName(ScCodeStockInBaseDTO goodsInfo) {
        if (goodsInfo == null)
            return null;
        return GoodsInfoUtils.getInfo(mGoodsMask, goodsInfo);
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    @Override
    protected void initState(Bundle bundle) {
        /** 初始化菜单条 */
        mMenuItemList = new ArrayList<>();
        // Menu id 1 opens the display settings and id 2 asks for a remark and submits.
        // ArchiveScCodeListViewModel.onMenuItemClick dispatches on these same numbers.
        mMenuItemList.add(new Scaffold.MenuItem(
                1,
                ResourceUtils.getString2(R.string.comm_title_setting)));
        mMenuItemList.add(new Scaffold.MenuItem(
                2,
                ResourceUtils.getString2(R.string.submit),
                R.drawable.ic_submit,
                true));
        refreshGoodsMask();
        // Expects an ArchiveScCodeListInfo under archiveList. If the entry is missing,
        // getSerializable returns null and the next line throws a NullPointerException. A null
        // goods list inside the entry replaces the empty default list.
        ArchiveScCodeListInfo archiveList = (ArchiveScCodeListInfo) bundle.getSerializable("archiveList");
        mGoodsList = archiveList.getGoodsInfoList();
    }

    public boolean isShowBatch() {
        return mShowBatch;
    }

    public boolean isShowExpire() {
        return mShowExpire;
    }

    public boolean isShowImg() {
        return mShowImg;
    }

    public boolean isShowProduct() {
        return mShowProduct;
    }


    public void refresh() {

    }

    /**
     * Rereads every display option on each call. When a key is absent the defaults are used: mask
     * 18, images shown, and expiry, batch and production date hidden. Values set through the
     * setShow setters are overwritten.
     */
    public void refreshGoodsMask() {
        /** 商品要显示的信息 */
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 18);
        /** 是否显示图片 */
        mShowImg = Erp3Application.getInstance().getBoolean("show_image", true);
        /** 是否显示有效期 */
        mShowExpire = Erp3Application.getInstance().getBoolean("expire_key", false);
        /** 是否显示批次号 */
        mShowBatch = Erp3Application.getInstance().getBoolean("batch_key", false);
        /** 是否显示生产日期 */
        mShowProduct = Erp3Application.getInstance().getBoolean("product_key", false);
    }

    public void setGoodsList(List<GoodsScCodeListInfo> goodsList) {
        mGoodsList = goodsList;
    }

    public void setShowBatch(boolean showBatch) {
        mShowBatch = showBatch;
    }

    public void setShowExpire(boolean showExpire) {
        mShowExpire = showExpire;
    }

    public void setShowImg(boolean showImg) {
        mShowImg = showImg;
    }

    public void setShowProduct(boolean showProduct) {
        mShowProduct = showProduct;
    }
}
