/*
 * Holds the screen state for binding a new barcode to a goods: the search text and search way, the
 * goods being shown, the new barcode and its contain number, and display settings read from
 * application settings. initState must run first, because it sets the application reference used
 * for labels, the default search way, the info mask and the settings menu. setCurrentGoods keeps
 * the image URL in step with the chosen goods, and setGoodsInfoStr turns the info mask into the
 * multi-line text shown for that goods.
 */
package com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto_pure.goods.BarcodeMaintenanceGoodsInfo;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.TextInputHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 条码维护state类
 */
public class BarcodeMaintenanceState extends BaseState {
    /**
     * Toolbar menu; initState clears it before adding the single settings item with id 1, so
     * running initState again does not add a duplicate.
     */
    public List<Scaffold.MenuItem> menus = new ArrayList<>();
    private Erp3Application mApp;

    private String mSearchWay;

    private boolean mShowGoodsImage;
    /**
     * Bit mask that chooses which goods fields setGoodsInfoStr prints; bits 0x01 to 0x40 are used.
     */
    private int mGoodsShowMask;

    /**
     * Input helpers shared with the view model, which clears them and checks whether they are
     * valid to decide where a scan goes.
     */
    public TextInputHelper mSearchFocusNode = new TextInputHelper();
    public TextInputHelper mNewBarcodeFocusNode = new TextInputHelper();
    public TextInputHelper mContainNumFocusNode = new TextInputHelper();

    public String getSearchText() {
        return mSearchText;
    }

    public void setSearchText(String searchText) {
        mSearchText = searchText;
    }

    private String mSearchText;

    public String getContainNum() {
        return mContainNum;
    }

    public void setContainNum(String containNum) {
        mContainNum = containNum;
    }

    /**
     * Starts at "1", and the view model resets it to "1" whenever goods are shown or a binding
     * finishes.
     */
    private String mContainNum = "1";

    public BarcodeMaintenanceGoodsInfo getCurrentGoods() {
        return mCurrentGoods;
    }

    public void setCurrentGoods(BarcodeMaintenanceGoodsInfo currentGoods) {
        mCurrentGoods = currentGoods;
        // A null goods clears the image URL to an empty string.
        setImageUrl(mCurrentGoods == null ? "" : mCurrentGoods.getImgUrl());
    }

    private BarcodeMaintenanceGoodsInfo mCurrentGoods;

    public String getNewBarcodeText() {
        return mNewBarcodeText;
    }

    public void setNewBarcodeText(String newBarcodeText) {
        mNewBarcodeText = newBarcodeText;
    }

    private String mNewBarcodeText;

    public String getGoodsInfoStr() {
        return mGoodsInfoStr;
    }

    /**
     * Rebuilds the stored text from the current goods rather than returning it, so it must be
     * called again after the goods or the mask changes; with no goods the text becomes an empty
     * string.
     */
    public void setGoodsInfoStr(int mask) {
        if (mCurrentGoods == null) {
            mGoodsInfoStr = "";
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Walks the seven bits 1, 2, 4 ... 0x40 in order, so lines always come in this fixed field
        // order however the mask was built, and bits above 0x40 are ignored. For mask 0x05, bit
        // 0x01 appends the goods name line and bit 0x04 the goods number line, each followed by a
        // newline.
        for (int i = 1; i <= 0x40; i <<= 1) {
            if ((mask & i) == 0) {
                continue;
            }
            switch (i) {
                case 0x01:
                    builder.append(mApp.getString(R.string.stock_taking_goods_name))
                            .append(mCurrentGoods.getGoodsName());
                    break;
                case 0x02:
                    builder.append(mApp.getString(R.string.goods_short_name))
                            .append(mCurrentGoods.getShortName());
                    break;
                case 0x04:
                    builder.append(mApp.getString(R.string.stock_taking_goods_no))
                            .append(mCurrentGoods.getGoodsNo());
                    break;
                case 0x08:
                    builder.append(mApp.getString(R.string.stock_taking_goods_other_no))
                            .append(mCurrentGoods.getSpecNo());
                    break;
                case 0x10:
                    builder.append(mApp.getString(R.string.stock_taking_spec_name))
                            .append(mCurrentGoods.getSpecName());
                    break;
                case 0x20:
                    builder.append(mApp.getString(R.string.stock_taking_spec_code))
                            .append(mCurrentGoods.getSpecCode());
                    break;
                case 0x40:
                    builder.append(mApp.getString(R.string.stock_taking_barcode))
                            .append(mCurrentGoods.getBarcode());
                    break;
            }
            builder.append("\n");
        }
        mGoodsInfoStr = builder.toString();
    }

    private String mGoodsInfoStr;

    @Override
    protected void initState(Bundle saveInstanceState) {
        // Must be set before setGoodsInfoStr reads its labels.
        mApp = Erp3Application.getInstance();
        setSearchWay("spec_no");

        // Reads the info mask and the picture flag from application settings under these keys,
        // passing 0x12 and true as the fallback values.
        setGoodsShowMask(mApp.getInt("goods_info", 0x12));
        setShowGoodsImage(mApp.getBoolean("show_image", true));

        menus.clear();
        menus.add(new Scaffold.MenuItem(1, mApp.getString(R.string.setting_goods_info_show)));
    }

    public String getSearchWay() {
        return mSearchWay;
    }

    public void setSearchWay(String searchWay) {
        mSearchWay = searchWay;
    }

    public int getGoodsShowMask() {
        return mGoodsShowMask;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        mGoodsShowMask = goodsShowMask;
    }

    public boolean isShowGoodsImage() {
        return mShowGoodsImage;
    }

    public void setShowGoodsImage(boolean showGoodsImage) {
        mShowGoodsImage = showGoodsImage;
    }

    public String getImageUrl() {
        // Never returns null, so callers can pass the value straight on.
        return imageUrl == null ? "" : imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private String imageUrl = "";
}
