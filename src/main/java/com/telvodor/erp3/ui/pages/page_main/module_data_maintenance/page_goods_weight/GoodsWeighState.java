/*
 * Holds the weighing screen's view state: preference-backed settings, the text of the goods
 * fields, per-field visibility flags and one lazily made Bluetooth scale manager. The view model
 * stores the current goods here first, then calls the setShow methods. Each of those tests one bit
 * of the display mask and copies the matching goods field only when that bit is set and the field
 * is not blank. initState loads the preferences, and getMenuList builds the menu whose ids the
 * view model's menu handler switches on.
 */
package com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseComponentViewModel;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.BluetoothManager2;
import com.telvodor.erp3.utils.EditTextController;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

public class GoodsWeighState extends BaseState {

    private String mGoodsNo, mBarcode, mGoodsName, mSpecName, mSpecCode, mMerchantNo, mWeigh, tvWeightEquipment,mGoodsBarcode;
    private boolean mGoodsShowImage;
    /**
     * Bit mask of goods fields to show; the default 18 is binary 10010, so of the shift-based bits
     * tested below only bit 4 (spec name) is set.
     */
    private int mGoodsShowMask;
    private BluetoothManager2 mBluetoothManagerForWeigh;
    private boolean mReadScale = true;
    private boolean mShowConnectInfo, mShowGoodsInfo, showGoodsNo, showBarcode, showGoodsName, showSpecName, showSpecCode, showMerchantNo;
    private boolean isWeighFocus;

    /**
     * Binds the weight input; the view model listens to its text and writes it into mWeigh.
     */
    public EditTextController weighController = new EditTextController();
    private GoodsInfo currentGoodsInfo;

    public String getGoodsNo() {
        return mGoodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        mGoodsNo = goodsNo;
    }

    public String getGoodsName() {
        return mGoodsName;
    }

    public void setGoodsName(String goodsName) {
        mGoodsName = goodsName;
    }

    public String getSpecName() {
        return mSpecName;
    }

    public void setSpecName(String specName) {
        mSpecName = specName;
    }

    public String getSpecCode() {
        return mSpecCode;
    }

    public void setSpecCode(String specCode) {
        mSpecCode = specCode;
    }

    public String getMerchantNo() {
        return mMerchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        mMerchantNo = merchantNo;
    }

    public String getBarcode() {
        return mBarcode;
    }

    public void setBarcode(String barcode) {
        mBarcode = barcode;
    }

    public String getWeigh() {
        return mWeigh;
    }

    public void setWeigh(String weigh) {
        mWeigh = weigh;
    }

    public GoodsInfo getCurrentGoodsInfo() {
        return currentGoodsInfo;
    }

    public void setCurrentGoodsInfo(GoodsInfo currentGoodsInfo) {
        this.currentGoodsInfo = currentGoodsInfo;
    }

    public boolean isGoodsShowImage() {
        return mGoodsShowImage;
    }

    public void setGoodsShowImage(boolean goodsShowImage) {
        mGoodsShowImage = goodsShowImage;
    }

    public int getGoodsShowMask() {
        return mGoodsShowMask;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        mGoodsShowMask = goodsShowMask;
    }

    public boolean isReadScale() {
        return mReadScale;
    }

    public void setReadScale(boolean readScale) {
        mReadScale = readScale;
    }

    public boolean isShowConnectInfo() {
        return mShowConnectInfo;
    }

    public void setShowConnectInfo(boolean showConnectInfo) {
        this.mShowConnectInfo = showConnectInfo;
    }

    public boolean isShowGoodsInfo() {
        return mShowGoodsInfo;
    }

    public void setShowGoodsInfo(boolean showGoodsInfo) {
        this.mShowGoodsInfo = showGoodsInfo;
    }

    public boolean isWeighFocus() {
        return isWeighFocus;
    }

    public void setWeighFocus(boolean weighFocus) {
        isWeighFocus = weighFocus;
    }

    public boolean isShowGoodsNo() {
        return showGoodsNo;
    }

    /**
     * Reads currentGoodsInfo, not an argument, so it must be set first or this throws; << binds
     * tighter than &, so the test is mask & 4. When false, the old goods number is left in place
     * and only the flag hides it.
     */
    public void setShowGoodsNo() {
        showGoodsNo = (mGoodsShowMask & 0x001 << 2) != 0
                && StringUtils.isNotBlank(currentGoodsInfo.getGoodsNo());
        if (showGoodsNo) {
            setGoodsNo(currentGoodsInfo.getGoodsNo());
        }
    }

    public boolean isShowBarcode() {
        return showBarcode;
    }

    /**
     * Tests bit 6 (mask & 64); with the default mask 18 this is 0, so the barcode stays hidden.
     */
    public void setShowBarcode() {
        showBarcode = (mGoodsShowMask & 0x001 << 6) != 0
                && StringUtils.isNotBlank(currentGoodsInfo.getBarcode());
        if (showBarcode) {
            setBarcode(currentGoodsInfo.getBarcode());
        }
    }

    /**
     * The full name is used when its bit is set and it is not blank; otherwise the short name is
     * tried under its own bit, so a blank full name falls back to the short name if that bit is
     * also set.
     */
    public void setGoodsShowName() {
        if ((mGoodsShowMask & GoodsInfoUtils.MASK_GOODS_NAME) != 0 && StringUtils.isNotBlank(currentGoodsInfo.getGoodsName())) {
            showGoodsName = true;
            setGoodsName(currentGoodsInfo.getGoodsName());
        } else if ((mGoodsShowMask & GoodsInfoUtils.MASK_SHORT_NAME) != 0) {
            if (StringUtils.isNotBlank(currentGoodsInfo.getShortName())) {
                showGoodsName = true;
                setGoodsName(currentGoodsInfo.getShortName());
            } else {
                showGoodsName = false;
            }
        } else {
            showGoodsName = false;
        }
    }

    public boolean isShowGoodsName() {
        return showGoodsName;
    }

    public boolean isShowMerchantNo() {
        return showMerchantNo;
    }

    /**
     * Bit 3 (mask & 8) controls this flag, but the value shown is the goods spec number, stored as
     * the merchant number.
     */
    public void setShowMerchantNo() {
        showMerchantNo = (mGoodsShowMask & 0x001 << 3) != 0
                && StringUtils.isNotBlank(currentGoodsInfo.getSpecNo());
        if (showMerchantNo) {
            setMerchantNo(currentGoodsInfo.getSpecNo());
        }
    }

    public boolean isShowSpecName() {
        return showSpecName;
    }

    /**
     * Bit 4 (mask & 16); with the default mask 18 this is set, so a non-blank spec name is shown.
     */
    public void setShowSpecName() {
        showSpecName = (mGoodsShowMask & 0x001 << 4) != 0
                && StringUtils.isNotBlank(currentGoodsInfo.getSpecName());
        if (showSpecName) {
            setSpecName(currentGoodsInfo.getSpecName());
        }
    }

    public boolean isShowSpecCode() {
        return showSpecCode;
    }

    /**
     * Bit 5 (mask & 32), and only with a non-blank spec code.
     */
    public void setShowSpecCode() {
        showSpecCode = (mGoodsShowMask & 0x001 << 5) != 0
                && StringUtils.isNotBlank(currentGoodsInfo.getSpecCode());
        if (showSpecCode) {
            setSpecCode(currentGoodsInfo.getSpecCode());
        }
    }

    public String getTvWeightEquipment() {
        return tvWeightEquipment;
    }

    public void setTvWeightEquipment(String tvWeightEquipment) {
        this.tvWeightEquipment = tvWeightEquipment;
    }

    /**
     * Creates the manager only on the first call; later calls return it unchanged and their
     * callback is not used.
     */
    public BluetoothManager2 createBluetoothManager(@NotNull BluetoothManager2.Callback callback) {
        if (mBluetoothManagerForWeigh == null) {
            mBluetoothManagerForWeigh = new BluetoothManager2(callback);
        }
        return mBluetoothManagerForWeigh;
    }

    /**
     * Returns null until createBluetoothManager has run.
     */
    public BluetoothManager2 getBluetoothManager() {
        return mBluetoothManagerForWeigh;
    }

    /**
     * Builds a new list on each call; ids 1 and 2 are the ones onMenuClick in the view model
     * handles.
     */
    public ArrayList<Scaffold.MenuItem> getMenuList() {
        ArrayList<Scaffold.MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new Scaffold.MenuItem(1, BaseComponentViewModel.getStringRes(2131821135)));
        menuItems.add(new Scaffold.MenuItem(2, BaseComponentViewModel.getStringRes(2131822378)));
        return menuItems;
    }

    @Override
    protected void initState(Bundle savedInstanceState) {
        // Preference defaults apply when nothing is stored: images shown, mask 18, read from
        // scale.
        setGoodsShowImage(Erp3Application.instance.getBoolean("show_image", true));
        setGoodsShowMask(Erp3Application.instance.getInt("goods_info", 18));
        setReadScale(Erp3Application.instance.getBoolean("goods_weight_read_scale", true));
        setTvWeightEquipment(Erp3Application.getInstance().getString(2131820871));
    }

    public void onRefresh() {

    }

    @Bindable
    public String getGoodsBarcode() {
        return mGoodsBarcode;
    }

    /**
     * Unlike the other setters in this class, this one notifies data binding of the change.
     */
    public void setGoodsBarcode(String goodsBarcode) {
        mGoodsBarcode = goodsBarcode;
        notifyPropertyChanged(44);
    }
}
