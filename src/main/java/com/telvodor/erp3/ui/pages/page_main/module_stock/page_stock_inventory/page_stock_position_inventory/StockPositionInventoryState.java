/*
 * Keeps the state of a stock count done one storage position at a time. initState loads the
 * order's positions and each position's goods. Choosing a position copies its goods into mShowList
 * and rebuilds the per-row lists of text controllers and selection flags, which must stay
 * index-aligned with mShowList. Quantity edits are written straight into the shared goods objects,
 * and finishing a position moves it from the pending list to the finished list. Display switches
 * come from app settings through resetGoodsMask.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory;

import android.os.Bundle;
import android.text.TextUtils;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PdOrderDetail;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

public class StockPositionInventoryState extends BaseState {

    public int getPdId() {
        return mPdId;
    }

    private int mPdId;

    private String mCurrentPositionNo;

    private final List<String> mPositionList = new ArrayList<>();

    private final List<String> mFinishPositionList = new ArrayList<>();

    /**
     * Maps a position number to its goods rows. mShowList holds these same goods objects, so
     * quantities set on the page land here too.
     */
    private final Map<String, List<PdOrderDetail.PdGoods>> mPositionMap = new HashMap<>();

    /**
     * Parallel to mShowList: entry i drives row i's quantity field.
     */
    private final List<EditTextController> mEditTextControllers = new ArrayList<>();

    private final List<PdOrderDetail.PdGoods> mShowList = new ArrayList<>();

    private final List<PdOrderDetail.PdGoods> mSelectList = new ArrayList<>();

    /**
     * One flag per row of mShowList, rebuilt by refreshController.
     */
    private final List<Boolean> mItemSelectStatus = new ArrayList<>();

    private int mGoodsMask;

    private boolean mShowBatch;

    private boolean mShowExpireDate;

    /**
     * Barcodes keyed by spec id; cleared whenever the current position changes.
     */
    private final Map<Integer, List<String>> mIncludedBarCodes = new HashMap<>();

    private boolean noOperations = true;

    private boolean isSingle = false;

    private boolean mCopyStatus;

    private final RecyclerSelectionHolder mScrollController = new RecyclerSelectionHolder();

    private List<Scaffold.MenuItem> mMenuItemList;

    /**
     * Read once when the state is created; resetGoodsMask does not reload it.
     */
    private boolean mShowInventoryNum = Erp3Application.getInstance().getBooleanParsed("stock_pd_hidestock", false);

    private boolean mShowGoodsTag;

    private boolean mShowUnitRatio;

    public String getCurrentPositionNo() {
        return mCurrentPositionNo;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public boolean isNoOperations() {
        return noOperations;
    }

    public void setNoOperations(boolean noOperations) {
        this.noOperations = noOperations;
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    public boolean isCopyStatus() {
        return mCopyStatus;
    }

    public void setCopyStatus(boolean copyStatus) {
        mCopyStatus = copyStatus;
    }

    public int getGoodsMask() {
        return mGoodsMask;
    }

    public boolean getShowBatch() {
        return mShowBatch;
    }

    public boolean getShowExpireDate() {
        return mShowExpireDate;
    }


    public Map<Integer, List<String>> getIncludedBarCodes() {
        return mIncludedBarCodes;
    }

    public List<PdOrderDetail.PdGoods> getSelectList() {
        return mSelectList;
    }

    public List<Boolean> getItemSelectStatus() {
        return mItemSelectStatus;
    }

    public List<PdOrderDetail.PdGoods> getShowList() {
        return mShowList;
    }

    public List<EditTextController> getEditTextControllers() {
        return mEditTextControllers;
    }

    public List<String> getPositionList() {
        return mPositionList;
    }

    public List<String> getFinishPositionList() {
        return mFinishPositionList;
    }

    public Map<String, List<PdOrderDetail.PdGoods>> getPositionMap() {
        return mPositionMap;
    }

    public RecyclerSelectionHolder getScrollController() {
        return mScrollController;
    }

    public boolean getShowInventoryNum() {
        return mShowInventoryNum;
    }

    public boolean isShowGoodsTag() {
        return mShowGoodsTag;
    }

    public boolean isShowUnitRatio() {
        return mShowUnitRatio;
    }

    @Override
    protected void initState(Bundle bundle) {
        PdOrderDetail pdOrderDetail = (PdOrderDetail) bundle.getSerializable("orderDetail");
        mPdId = pdOrderDetail.getPdId();
        mPositionMap.putAll(pdOrderDetail.getPositionMap());
        mPositionList.addAll(pdOrderDetail.getPositionList());
        // Positions are sorted as plain strings, so "A10" comes before "A2".
        List<String> sortedPositions = StreamSupport.stream(mPositionList).sorted().toList();
        mPositionList.clear();
        mPositionList.addAll(sortedPositions);
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 3);
        isSingle = pdOrderDetail.getMode() == 3;
        mMenuItemList = new ArrayList<Scaffold.MenuItem>() {
            {
                add(new Scaffold.MenuItem(1, "货品显示"));
                add(new Scaffold.MenuItem(2, "暂存货位"));
                // Ids 1 to 3 identify the menu entries; the third has an empty title and an icon.
                add(new Scaffold.MenuItem(3, "", R.drawable.unchecked_99, true));
            }
        };
    }

    public void refreshController() {
        mSelectList.clear();
        mItemSelectStatus.clear();
        mEditTextControllers.clear();
        // Rebuilding drops any selection. A new num of -1 shows as an empty field, and any other
        // value shows as its digits, so 7 shows "7".
        for (int i = 0; i < mShowList.size(); i++) {
            EditTextController editTextController = new EditTextController();
            if (mShowList.get(i).getNewNum() == -1) {
                editTextController.setText("");
            } else {
                editTextController.setText(mShowList.get(i).getNewNum() + "");
            }
            mEditTextControllers.add(editTextController);
            mItemSelectStatus.add(false);
            // The listener is attached after setText, so the initial text does not pass through
            // onNumInputChanged.
            editTextController.setTextListener(s -> onNumInputChanged(editTextController, s));
        }
    }

    private void onNumInputChanged(EditTextController editTextController, String str) {
        boolean enableScan = true;
        // The row is found by the controller's position in mEditTextControllers, which depends on
        // that list matching mShowList index for index.
        int index = mEditTextControllers.indexOf(editTextController);
        mShowList.get(index).setNewNum(NumberParser.parseInt(editTextController.getText()));
        if (TextUtils.isEmpty(str)) {
            // Drop the spec's scanned barcodes unless another row of the same spec still has a quantity
            for (int i = 0; i < mShowList.size(); i++) {
                if ((i != index) && (mShowList.get(i).getSpecId() == mShowList.get(index).getSpecId())) {
                    if (!TextUtils.isEmpty(mEditTextControllers.get(i).getText())) {
                        enableScan = false;
                        break;
                    }
                }
            }
            // Example: rows 0 and 2 share a spec. Clearing row 0 while row 2 shows "4" keeps the
            // spec's barcodes, but if row 2 is also empty the entry is removed.
            if (enableScan) {
                mIncludedBarCodes
                        .remove(mShowList.get(mEditTextControllers.indexOf(editTextController)).getSpecId());
            }
        }
    }

    public void refreshPage() {

    }

    public void currentPositionFinish() {
        for (int i = 0; i < mShowList.size(); i++) {
            // Repeats the listener's write for every row, so each goods object holds the parsed
            // text of its field when the position closes.
            mShowList.get(i).setNewNum(NumberParser.parseInt(mEditTextControllers.get(i).getText()));
        }
        // The contains check keeps a position from entering the finished list twice if it is
        // finished again.
        if (mPositionList.contains(mCurrentPositionNo)) {
            mPositionList.remove(mCurrentPositionNo);
            mFinishPositionList.add(mCurrentPositionNo);
        }
    }

    public void resetGoodsMask() {
        // initState sets only the mask, so the batch, expiry, tag and unit-ratio flags stay false
        // until this runs; the mask falls back to 3.
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 3);
        mShowBatch = Erp3Application.getInstance().getBoolean("batch_key", false);
        mShowExpireDate = Erp3Application.getInstance().getBoolean("expire_key", false);
        mShowGoodsTag = Erp3Application.getInstance().getBoolean("showGoodsTag", false);
        mShowUnitRatio = Erp3Application.getInstance().getBoolean("sales_selling_show_goods_unit_num", false);
    }

    public void setCurrentPositionNo(String currentPositionNo) {
        this.mCurrentPositionNo = currentPositionNo;

        mShowList.clear();
        mIncludedBarCodes.clear();
        // With an empty or null position no rows are loaded and refreshController is skipped.
        if (!TextUtils.isEmpty(mCurrentPositionNo)) {
            // The goods objects are shared with mPositionMap, not copied.
            mShowList.addAll(mPositionMap.get(currentPositionNo));
            refreshController();
        }
    }

    /**
     * The inserted row is a property copy of the original, so a quantity, batch or expiry date set
     * on either row stays on that row.
     */
    public void copyItem(int position) {
        PdOrderDetail.PdGoods goods = new PdOrderDetail.PdGoods();
        ObjectConverter.copyProperties(mShowList.get(position), goods);
        // Only mShowList gains the row. The controller list, the flag list and mPositionMap's list
        // stay as they were until refreshController rebuilds from mShowList.
        mShowList.add(position + 1, goods);
    }

    public void addItemUnit(int position) {
        GoodsInfo goods = mShowList.get(position);
        EditTextController controller = mEditTextControllers.get(position);
        // The field text is parsed as an integer, the unit ratio is added, and the sum is
        // truncated: text "5" with ratio 12 gives "17", and with ratio 2.5 gives "7".
        double num = NumberParser.parseInt(controller.getText());
        double unitRatio = goods.getUnitRatio();
        controller.setText(String.valueOf((int) (num + unitRatio)));
    }

    public void refreshDateTime(int currentPosition, String time) {
        // Null or empty time leaves the expiry date unchanged.
        if (TextUtils.isEmpty(time)) {
            return;
        }
        // The year and month marker characters become dashes and the day marker is removed, which
        // gives a dash-separated date.
        String date = time.replaceAll("[年|月]", "-");
        date = date.replaceAll("[日]", "");
        mShowList.get(currentPosition).setExpireDate(date);
    }

    public void resetSelectStatus() {
        // Clears the selection but keeps one flag per row, so the flag list still matches
        // mShowList.
        mSelectList.clear();
        for (int i = 0; i < mItemSelectStatus.size(); i++) {
            mItemSelectStatus.set(i, false);
        }
    }

    public void setGoodsBatch(PdOrderDetail.PdGoods goods, String value, int index) {
        // The index argument is stored as the batch id, alongside the batch number text.
        goods.setBatchId(index);
        goods.setBatchNo(value);
    }

    public void scrollToGoods(int position) {
        mScrollController.notifySelected(position);
    }
}
