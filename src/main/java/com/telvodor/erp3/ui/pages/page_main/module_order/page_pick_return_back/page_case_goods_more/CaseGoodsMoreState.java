/*
 * Holds the bindable state for returning goods from one case to a scanned position. The state is
 * built from the "case_shelve_info" bundle entry: the case id, the case's goods rows, and one
 * EditTextController per row. The controllers sit at the same indexes as the rows in
 * mCaseGoodsList. A typed quantity is capped at the row's num and stored as the row's useNum.
 * Scanning a position shows the number inputs, and cancelling hides them; either change resets
 * every input to 0. initState must run before the other methods, because it creates the lists they
 * index into.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back.page_case_goods_more;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsData;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CaseGoodsMoreState extends BaseState {

    private List<CaseGoodsData> mCaseGoodsList;
    private PositionInfo mReturnPosition;
    private int caseId;
    /**
     * Matched to mCaseGoodsList by index; initNumController rebuilds it from the current goods
     * list.
     */
    private List<EditTextController> mReturnNumControllerList = new ArrayList<>();
    /**
     * Used to redraw a single row after its useNum changes.
     */
    private RecyclerViewController refreshController = new RecyclerViewController();

    private int mGoodsMask;
    private boolean mShowNumInput;
    private List<Scaffold.MenuItem> mMenuItemList;

    /**
     * Returns an empty string for a null row. Otherwise it passes mGoodsMask and the row's name,
     * number, spec and barcode fields to GoodsInfoUtils.getInfo.
     */
    public String getGoodsInfo(CaseGoodsData data) {
        if (data == null) {
            return "";
        }
        return GoodsInfoUtils.getInfo(mGoodsMask, data.getGoodsName(), data.getShortName(), data.getGoodsNo(), data.getSpecNo(), data.getSpecName(), data.getSpecCode(), data.getBarcode());
    }

    /**
     * Called from setShowNumInput, so both showing and hiding the inputs reset each row's text to
     * 0.
     */
    private void clearInputNum() {
        for (EditTextController controller : mReturnNumControllerList) {
            controller.setText("0");
        }
    }

    private void initNumController() {
        mReturnNumControllerList = new ArrayList<>();

        // one input controller per case goods row, in list order
        for (CaseGoodsData data : mCaseGoodsList) {
            final EditTextController controller = new EditTextController();
            controller.setTextListener(s -> onReturnNumInput(controller, s));
            mReturnNumControllerList.add(controller);
        }
    }

    /**
     * Finds the row by the controller's position in the list, so this relies on the controllers
     * and rows staying in the same order.
     */
    private void onReturnNumInput(EditTextController controller, String s) {
        int index = mReturnNumControllerList.indexOf(controller);
        CaseGoodsData data = mCaseGoodsList.get(index);
        int num = NumberUtils2.parseInt(controller.getText());
        // For example, if a row holds 5 and 7 is typed, a toast is shown and the text is reset to
        // "5". In that case useNum is not written on this pass.
        if (num > data.getNum()) {
            ToastUtils.showToastAndReport("不可大于筐内货品数量");
            controller.setText(String.valueOf(data.getNum()));
            return;
        }
        data.setUseNum(num);
        refreshController.refreshItem2(index);
    }

    /**
     * Never sets useNum directly; it only writes the controller text, so useNum changes only
     * through onReturnNumInput. For example, useNum 2 becomes the text "3". A row that is not in
     * the case list is ignored.
     */
    public void addGoodsNum(CaseGoodsData data) {
        int index = mCaseGoodsList.indexOf(data);
        if (index < 0) {
            return;
        }

        EditTextController controller = mReturnNumControllerList.get(index);
        int num = data.getUseNum() + 1;
        controller.setText(String.valueOf(num));
    }

    /**
     * Mutates the current PositionInfo object in place, setting recId back to 0 and the
     * placeholder text. As a result, the next scan in scanBarcode is treated as a position again.
     */
    public void clickCancel() {
        mReturnPosition.setRecId(0);
        mReturnPosition.setPositionNo(ResourceUtils.getString2(R.string.hint_scan_position));
        setReturnPosition(mReturnPosition);
        setShowNumInput(false);
    }

    public List<CaseGoodsData> getCaseGoodsList() {
        return mCaseGoodsList;
    }

    public int getCaseId() {
        return caseId;
    }

    public int getGoodsMask() {
        return mGoodsMask;
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    public RecyclerViewController getRefreshController() {
        return refreshController;
    }

    public List<EditTextController> getReturnNumControllerList() {
        return mReturnNumControllerList;
    }

    @Bindable
    public PositionInfo getReturnPosition() {
        return mReturnPosition;
    }

    @Bindable
    public boolean isShowNumInput() {
        return mShowNumInput;
    }

    @Override
    protected void initState(Bundle args) {
        // With no arguments, the route is popped and every list stays null.
        if (args == null) {
            RouteUtils.pop();
            return;
        }

        mMenuItemList = new ArrayList<>();
        // Ids 1 to 3 match the switch in the view model's onMenuItemClick: submit, goods info
        // setting, and manual barcode input.
        mMenuItemList.add(new Scaffold.MenuItem(1, "提交", R.mipmap.menu_ok, true));
        mMenuItemList.add(new Scaffold.MenuItem(2, ResourceUtils.getString2(R.string.select_goods_info)));
        mMenuItemList.add(new Scaffold.MenuItem(3, ResourceUtils.getString2(R.string.hint_scan_barcode)));

        // Requires "case_shelve_info" to hold a CaseShelveInfo; the cast and getRecId depend on
        // it.
        CaseShelveInfo caseShelveInfo = (CaseShelveInfo) args.getSerializable("case_shelve_info");
        caseId = caseShelveInfo.getRecId();
        mCaseGoodsList = caseShelveInfo.getDetails();
        // A recId of 0 marks that no return position has been scanned yet; scanBarcode and
        // submitReturn both test for it.
        mReturnPosition = new PositionInfo();
        mReturnPosition.setRecId(0);
        mReturnPosition.setPositionNo(ResourceUtils.getString2(R.string.hint_scan_position));
        // Must come after mCaseGoodsList is assigned, since one controller is created per row.
        initNumController();
    }

    /**
     * Replaces the rows without rebuilding mReturnNumControllerList, which is matched to them by
     * index.
     */
    public void setCaseGoodsList(List<CaseGoodsData> caseGoodsList) {
        mCaseGoodsList = caseGoodsList;
    }

    public void setGoodsMask(int goodsMask) {
        mGoodsMask = goodsMask;
    }

    public void setRefreshController(RecyclerViewController refreshController) {
        this.refreshController = refreshController;
    }

    public void setReturnNumControllerList(List<EditTextController> returnNumControllerList) {
        mReturnNumControllerList = returnNumControllerList;
    }

    public void setReturnPosition(PositionInfo returnPosition) {
        mReturnPosition = returnPosition;
        notifyPropertyChanged(BR.returnPosition);
    }

    /**
     * Resets all inputs on every call, before data binding is notified.
     */
    public void setShowNumInput(boolean showNumInput) {
        mShowNumInput = showNumInput;
        clearInputNum();
        notifyPropertyChanged(BR.showNumInput);
    }
}
