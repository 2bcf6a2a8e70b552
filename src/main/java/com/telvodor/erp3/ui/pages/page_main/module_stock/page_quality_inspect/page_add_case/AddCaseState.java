/*
 * Holds the add-to-case screen's data: the operator, the scanned case number, the goods rows put
 * into the case, and one EditTextController per row for editing quantities. refreshController
 * rebuilds the controller list whenever rows are added, removed or replaced, which keeps it
 * index-aligned with the goods list. Each controller's listener writes its parsed text back into
 * the matching row. The displayed total is the begin count plus the sum of row quantities,
 * recomputed after every change. setCaseGoodsList must be called before goods are added, counted
 * or edited, because the goods list starts out null.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_add_case;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class AddCaseState extends BaseState {
    /**
     * Toolbar items: the select item with id 1 is added in initState, and a save item with id 2 is
     * added when case checking is switched off.
     */
    private List<Scaffold.MenuItem> menuItems;
    private List<EditTextController> numEditControllers;
    private EmployeeDTO mOperateUser;

    private List<CaseGoodsInfo> mCaseGoodsList;
    private String caseNo;

    /**
     * True while waiting for a case barcode; false once a case has been accepted and goods are
     * being scanned.
     */
    private boolean mCheckCase;
    /**
     * Goods already in the case when it was accepted; this is added to the row sum to give the
     * displayed total.
     */
    private int BeginCount = 0;
    private int goodsCount = 0;

    public AddCaseState() {
        menuItems = new ArrayList<>();
        numEditControllers = new ArrayList<>();
        mCheckCase = true;
    }

    @Override
    protected void initState(Bundle args) {
        menuItems.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.select)));
    }

    public void refreshState() {
    }

    public void setOperateUser(EmployeeDTO employeeDTO) {
        mOperateUser = employeeDTO;
    }

    /**
     * Never returns null: a blank employee is created on first access, so callers can read its
     * fields without a null check.
     */
    public EmployeeDTO getOperateUser() {
        if (null == mOperateUser) {
            mOperateUser = new EmployeeDTO();
        }
        return mOperateUser;
    }

    public List<Scaffold.MenuItem> getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(List<Scaffold.MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    public List<EditTextController> getNumEditControllers() {
        return numEditControllers;
    }

    /**
     * Discards all controllers and creates new ones from the current quantities, so controller i
     * always matches row i. For example, after row 0 of three is deleted, two controllers remain
     * for the shifted rows.
     */
    public void refreshController() {
        numEditControllers.clear();
        for (int i = 0; i < mCaseGoodsList.size(); i++) {
            EditTextController controller = new EditTextController();
            controller.setText(String.valueOf(mCaseGoodsList.get(i).getNum()));
            numEditControllers.add(controller);
            controller.setTextListener(str -> updateGoodsNum(controller, str));
        }
        setGoodsCount();
    }

    private void updateGoodsNum(EditTextController controller, String value) {
        // The controller's position in the list is used as the row index, which holds only while
        // the two lists stay aligned.
        int index = numEditControllers.indexOf(controller);
        // The controller's current text is parsed with NumberParser and stored as the row
        // quantity.
        mCaseGoodsList.get(index).setNum(NumberParser.parseInt(controller.getText()));
        setGoodsCount();
    }

    public boolean isCheckCase() {
        return mCheckCase;
    }

    public void setCheckCase(boolean checkCase) {
        mCheckCase = checkCase;
        // Turning checking on removes the save item only when exactly two items are present;
        // turning it off appends a save item.
        if (checkCase) {
            if (menuItems.size() == 2) {
                menuItems.remove(1);
            }
        } else {
            menuItems.add(new Scaffold.MenuItem(2, ResourceUtils.getString2(R.string.save), true));
        }
    }

    public int getGoodsShowMask() {
        // Display mask for goods info, read from app settings with 0x12 as the default.
        return Erp3Application.getInstance().getInt("goods_info", 0x12);
    }

    public void addGoods(GoodsInfo goodsInfo, String barcode) {
        int specId = goodsInfo.getSpecId();
        // Scanning a spec already in the list adds 1 to that row instead of adding a new one. For
        // example, two scans of spec 7 give one row with num 2.
        if (mCaseGoodsList.size() > 0) {
            CaseGoodsInfo caseGoodsInfo = StreamSupport.stream(mCaseGoodsList)
                    .filter(temp -> (temp.getSpecId() == specId)).findAny().orElse(null);
            if (caseGoodsInfo != null) {
                // The row's one-to-one flag is overwritten with the latest lookup's value.
                caseGoodsInfo.setOneToOneBarcode(goodsInfo.isOneToOneBarcode());
                caseGoodsInfo.setNum(caseGoodsInfo.getNum() + 1);
                refreshController();
                return;
            }
        }

        CaseGoodsInfo temp = new CaseGoodsInfo();
        temp.setSpecId(specId);
        temp.setGoodsName(goodsInfo.getGoodsName());
        temp.setSpecCode(goodsInfo.getSpecCode());
        temp.setSpecNo(goodsInfo.getSpecNo());
        temp.setShortName(goodsInfo.getShortName());
        temp.setSpecName(goodsInfo.getSpecName());
        temp.setGoodsNo(goodsInfo.getGoodsNo());
        temp.setImgUrl(goodsInfo.getImgUrl());
        temp.setBarcode(barcode);
        temp.setNum(1);
        temp.setOneToOneBarcode(goodsInfo.isOneToOneBarcode());
        mCaseGoodsList.add(temp);

        EditTextController controller = new EditTextController();
        controller.setText("1");
        numEditControllers.add(controller);
        refreshController();
    }

    public void setBeginCount(int count) {
        BeginCount = count;
    }

    /**
     * The count is recomputed from scratch. For example, a begin count of 3 and rows of 2 and 5
     * give 10.
     */
    public void setGoodsCount() {
        goodsCount = BeginCount;
        for (CaseGoodsInfo item : mCaseGoodsList) {
            goodsCount += item.getNum();
        }
        // Raises a data-binding change notification with a fixed property id.
        notifyPropertyChanged(45);
    }

    @Bindable
    public String getGoodsCount() {
        return String.valueOf(goodsCount);
    }

    public String getGoodsInfo(int index) {
        // An index at or past the end returns an empty string instead of reading the list.
        if (index >= mCaseGoodsList.size()) {
            return "";
        }
        CaseGoodsInfo goodsInfo = mCaseGoodsList.get(index);
        // The row fields and the display mask go to GoodsInfoUtils, and the result is formatted
        // into a string resource.
        return String.format(ResourceUtils.getString2(R.string.goods_info_process), GoodsInfoUtils.getInfo(getGoodsShowMask(),
                goodsInfo.getGoodsName(), goodsInfo.getShortName(), goodsInfo.getGoodsNo(), goodsInfo.getSpecNo(),
                goodsInfo.getSpecName(), goodsInfo.getSpecCode(), goodsInfo.getBarcode()));
    }

    public void deleteInfo(int index) {
        // Indices at or past the end are ignored; after a removal the controllers are rebuilt so
        // they stay aligned.
        if (index >= mCaseGoodsList.size()) {
            return;
        }
        mCaseGoodsList.remove(index);
        refreshController();
    }

    public List<CaseGoodsInfo> getCaseGoodsList() {
        return mCaseGoodsList;
    }

    /**
     * Replacing the list also rebuilds the controllers and recomputes the total.
     */
    public void setCaseGoodsList(List<CaseGoodsInfo> caseGoodsList) {
        this.mCaseGoodsList = caseGoodsList;
        refreshController();
    }

    public String getCaseNo() {
        return caseNo;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }
}
