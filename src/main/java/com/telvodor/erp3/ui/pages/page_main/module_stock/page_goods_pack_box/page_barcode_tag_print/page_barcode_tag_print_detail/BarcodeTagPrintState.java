/*
 * Holds the screen state for printing barcode or tag labels for a list of goods. initState reads a
 * BarcodeTagInfo from the bundle, and initGoodsList copies its barcode or tag detail rows into
 * BarcodeTagPrintInfo items. Each call to setGoodsList rebuilds one EditTextController per row, so
 * quantity edits flow back to the row at the same index and focus changes repaint rows through the
 * RecyclerViewController. Printer choices and display masks are kept as plain fields for the page
 * to read and set.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.BarcodeTagPrintInfo;
import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagInfo;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.NumberParser;

import java.util.ArrayList;
import java.util.List;

public class BarcodeTagPrintState extends BaseState {
    protected int mGoodsMask;
    private List<Scaffold.MenuItem> mMenuItemList;
    /**
     * Kept index-aligned with mGoodsList: refreshController clears and refills it, so entry i
     * always edits row i.
     */
    private final List<EditTextController> mNumControllers = new ArrayList<>();
    private EditTextController mGoodsBarcodeControllers = new EditTextController();
    private List<BarcodeTagPrintInfo> mGoodsList = new ArrayList<>();
    /**
     * -1 means no row has been focused yet, and setCurrentFocus skips repainting while the
     * previous value is -1.
     */
    private int mCurrentFocus = -1;
    private String mTitle;
    private boolean mImageMask;
    private BarcodeTagInfo mBarcodeTagPrintInfo = new BarcodeTagInfo();
    private RecyclerViewController mRefreshController = new RecyclerViewController();
    private boolean mBarcodeMode;
    private String mPrintService;
    private Printer mPrinter;
    private int mZoneId;
    private Integer mServicePrinterId;

    @Override
    protected void initState(Bundle bundle) {
        // Runs first so the display masks are loaded before any row is built.
        refreshGoodsMask();
        mMenuItemList = new ArrayList<>();
        mMenuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.printer_setting)));
        mMenuItemList.add(new Scaffold.MenuItem(2, ResourceUtils.getString2(R.string.switch_data_type), R.drawable.icon_order_swap, true));
        // initGoodsList below reads this object, so the bundle must carry it under this key; the
        // title, mode and zone are all taken from it.
        mBarcodeTagPrintInfo = (BarcodeTagInfo) bundle.getSerializable("barcodeTagInfo");
        mTitle = mBarcodeTagPrintInfo.getPrintMode();
        mBarcodeMode = mBarcodeTagPrintInfo.isBarcodeMode();
        mZoneId = mBarcodeTagPrintInfo.getZoneId();
        initGoodsList();
    }


    /**
     * 根据条码或标签明细生成货品列表
     */
    private void initGoodsList() {
        List<BarcodeTagPrintInfo> goods = new ArrayList<>();
        // The source is chosen by the bundle object's own mode, not by mBarcodeMode, though both
        // start out equal.
        if (mBarcodeTagPrintInfo.isBarcodeMode()) {
            if (getBarcodeTagPrintInfo().getBarcodePrintDataDetails() == null) {
                // Returning here skips setGoodsList, so the list stays empty and no quantity
                // controllers are built.
                return;
            }
            for (int i = 0; i < mBarcodeTagPrintInfo.getBarcodePrintDataDetails().size(); i++) {
                BarcodeTagPrintInfo barcodeTagPrintInfo = new BarcodeTagPrintInfo();
                ObjectConverter.copyProperties(mBarcodeTagPrintInfo.getBarcodePrintDataDetails().get(i), barcodeTagPrintInfo);
                // A positive print count overrides the copied quantity, e.g. printCount 3 gives
                // num 3, while 0 leaves whatever quantity was copied.
                if (mBarcodeTagPrintInfo.getBarcodePrintDataDetails().get(i).getPrintCount() > 0) {
                    barcodeTagPrintInfo.setNum(mBarcodeTagPrintInfo.getBarcodePrintDataDetails().get(i).getPrintCount());
                }
                goods.add(barcodeTagPrintInfo);
            }
        } else {
            if (getBarcodeTagPrintInfo().getTagsPrintDataDetails() == null) {
                return;
            }
            for (int i = 0; i < mBarcodeTagPrintInfo.getTagsPrintDataDetails().size(); i++) {
                BarcodeTagPrintInfo barcodeTagPrintInfo = new BarcodeTagPrintInfo();
                ObjectConverter.copyProperties(mBarcodeTagPrintInfo.getTagsPrintDataDetails().get(i), barcodeTagPrintInfo);
                goods.add(barcodeTagPrintInfo);
            }
        }
        setGoodsList(goods);
    }

    private void onFocusChanged(int position, boolean isFocus) {
        if (isFocus) {
            setCurrentFocus(position);
        }
    }


    /**
     * 修改数量
     *
     * @param editTextController
     */
    private void updateGoodsNum(EditTextController editTextController, String text) {
        // The row is found by the controller's position in mNumControllers, which matches the
        // goods list index because refreshController builds them together; the quantity is parsed
        // from the controller's current text.
        int index = mNumControllers.indexOf(editTextController);
        mGoodsList.get(index).setNum(NumberParser.parseInt(editTextController.getText()));
    }

    public void addGoodsList(BarcodeTagPrintInfo newGoods) {
        // A zero quantity gets a default: scan type 0 gives 1, and any other scan type takes the
        // contained count, e.g. containNum 12 gives num 12. A nonzero quantity is kept as it is.
        if (newGoods.getNum() == 0) {
            if (newGoods.getScanType() == 0) {
                newGoods.setNum(1);
            } else {
                newGoods.setNum(newGoods.getContainNum());
            }
        }
        getGoodsList().add(newGoods);
        // Passing the same list back still notifies the binding and rebuilds every controller,
        // which moves focus to the newly added last row.
        setGoodsList(getGoodsList());
    }

    public BarcodeTagInfo getBarcodeTagPrintInfo() {
        return mBarcodeTagPrintInfo;
    }

    public int getCurrentFocus() {
        return mCurrentFocus;
    }

    public EditTextController getGoodsBarcodeControllers() {
        return mGoodsBarcodeControllers;
    }

    @Bindable
    public List<BarcodeTagPrintInfo> getGoodsList() {
        return mGoodsList;
    }

    public int getGoodsMask() {
        return mGoodsMask;
    }

    public String getGoodsName(BarcodeTagPrintInfo goods) {
        if (goods == null) {
            return null;
        }
        // The goods are formatted according to the current mask, so refreshGoodsMask changes what
        // this returns for the same goods.
        return GoodsInfoUtils.getInfo(mGoodsMask, goods);
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    public List<EditTextController> getNumControllers() {
        return mNumControllers;
    }

    public String getPrintService() {
        return mPrintService;
    }

    public Printer getPrinter() {
        return mPrinter;
    }

    public RecyclerViewController getRefreshController() {
        return mRefreshController;
    }

    public Integer getServicePrinterId() {
        // Lazily defaults to -1 so callers never receive null.
        if (mServicePrinterId == null) {
            mServicePrinterId = new Integer(-1);
        }
        return mServicePrinterId;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getZoneId() {
        return mZoneId;
    }

    public boolean isBarcodeMode() {
        return mBarcodeMode;
    }

    public boolean isImageMask() {
        return mImageMask;
    }

    /**
     * 初始化EditTextController
     */
    public void refreshController() {
        mNumControllers.clear();
        for (int i = 0; i < mGoodsList.size(); i++) {
            EditTextController editTextController = new EditTextController();
            mNumControllers.add(editTextController);
            // Each controller starts with the row's current quantity as text.
            editTextController.setText(String.valueOf(mGoodsList.get(i).getNum()));
            int goodsPosition = i;
            // goodsPosition is a per-iteration copy, so each listener reports its own row index
            // rather than the final loop value.
            editTextController.setFocusListener((isFocus) -> onFocusChanged(goodsPosition, isFocus));
            editTextController.setTextListener(text -> updateGoodsNum(editTextController, text));
        }
        if (mNumControllers.size() > 0) {
            // Focusing the last row means that, after addGoodsList, the row just added is the one
            // ready for input.
            mNumControllers.get(mNumControllers.size() - 1).requestFocus();
        }
    }

    public void refreshGoodsMask() {
        // Both values come from the application's stored settings, falling back to 18 and true
        // when unset.
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 18);
        mImageMask = Erp3Application.getInstance().getBoolean("show_image", true);
    }

    public void setBarcodeMode(boolean mBarcodeMode) {
        this.mBarcodeMode = mBarcodeMode;
    }

    public void setBarcodeTagPrintInfo(BarcodeTagInfo mBarcodeTagPrintInfo) {
        this.mBarcodeTagPrintInfo = mBarcodeTagPrintInfo;
    }

    public void setCurrentFocus(int mCurrentFocus) {
        int lastFocus = this.mCurrentFocus;
        this.mCurrentFocus = mCurrentFocus;
        // No repaint happens on the first focus (previous value -1) or before the controller has
        // an item operator; otherwise both the old and the new rows are refreshed, e.g. moving
        // from 2 to 5 redraws rows 2 and 5.
        if (lastFocus != -1 && getRefreshController().getItemOperator() != null) {
            getRefreshController().refreshItem2(lastFocus);
            getRefreshController().refreshItem2(this.mCurrentFocus);
        }
    }

    public void setGoodsBarcodeControllers(EditTextController goodsBarcodeControllers) {
        this.mGoodsBarcodeControllers = goodsBarcodeControllers;
    }

    public void setGoodsList(List<BarcodeTagPrintInfo> goodsList) {
        this.mGoodsList = goodsList;
        // The bound view is notified before the controllers are rebuilt, and the rebuild keeps
        // controllers aligned with the new list.
        notifyPropertyChanged(52);
        refreshController();
    }

    public void setGoodsMask(int mGoodsMask) {
        this.mGoodsMask = mGoodsMask;
    }

    public void setImageMask(boolean imageMask) {
        mImageMask = imageMask;
    }

    public void setPrintService(String printService) {
        mPrintService = printService;
    }

    public void setPrinter(Printer printer) {
        mPrinter = printer;
    }

    public void setServicePrinterId(Integer servicePrinterId) {
        mServicePrinterId = servicePrinterId;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public boolean showInput() {
        // True only when the title equals one of these two fixed strings; any other title hides
        // the input. mTitle must be non-null here, as it is once initState has run with a print
        // mode set.
        if (mTitle.equals("货品条码(精确搜索)") || mTitle.equals("货品编号(模糊搜索)")) {
            return true;
        }
        return false;
    }
}
