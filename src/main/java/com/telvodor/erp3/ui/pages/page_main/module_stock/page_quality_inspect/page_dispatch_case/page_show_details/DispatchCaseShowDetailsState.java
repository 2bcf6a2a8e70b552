/*
 * Holds the editable goods list of one case shown from a dispatch inspection, and keeps each
 * quantity within the inspected amount. initState reads the case and the inspection from the route
 * bundle and builds caseGoodsList. It then calls initController, which pairs each list entry by
 * index with an EditTextController. Typed changes go through onGoodsNumChanged, and addOrSubNum
 * only sets the controller text. Both cap a quantity at the num of the inspection detail with the
 * same spec id. The list and the controllers must stay the same length and order.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_show_details;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.InspectCaseInfo;
import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class DispatchCaseShowDetailsState extends BaseState {

    private CaseShelveInfo currentCase;
    private InspectCaseInfo inspectCase;
    private List<CaseGoodsInfo> caseGoodsList;
    /**
     * Index i of goodsControllers edits entry i of caseGoodsList, so initController must rebuild
     * it after any change to that list's size or order.
     */
    private List<EditTextController> goodsControllers = new ArrayList<>();
    private RecyclerViewController refreshController = new RecyclerViewController();

    @Override
    protected void initState(Bundle bundle) {
        // With no arguments the page leaves the route at once, and currentCase, inspectCase and
        // caseGoodsList stay null.
        if(bundle == null){
            RouteUtils.pop();
            return;
        }
        // Both keys must be present: currentCase is dereferenced on the lines below, and
        // inspectCase is used by every quantity check.
        currentCase = (CaseShelveInfo) bundle.getSerializable("show_case");
        inspectCase = (InspectCaseInfo) bundle.getSerializable("inspect_case");
        caseGoodsList = ObjectConverter.convertList(currentCase.getCaseGoodsList(), input -> new CaseGoodsInfo());

        initController();
    }

    private void onGoodsNumChanged(EditTextController controller, String text) {
        // The controller's position in goodsControllers gives the list index. The text argument is
        // not used; the value is read back from the controller.
        int index = goodsControllers.indexOf(controller);
        GoodsNumInfo goodsNumInfo = StreamSupport.stream(inspectCase.getDetails()).filter(item -> matchesSpec(index, item)).findAny().orElse(null);
        // If no detail has the same spec there is no cap, and the typed value is not stored
        // either.
        if (goodsNumInfo == null) return;
        // Example: with detail num 5, typing 7 shows a toast and resets the field to 5, while
        // typing 4 falls through and sets the entry's num to 4.
        if (NumberUtils2.parseInt(controller.getText()) > goodsNumInfo.getNum()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.inspect_case_control_num_error));
            controller.setText(String.valueOf(goodsNumInfo.getNum()));
            return;
        }

        caseGoodsList.get(index).setNum(NumberUtils2.parseInt(controller.getText()));
    }

    private boolean matchesSpec(int index, GoodsNumInfo item) {
        return caseGoodsList.get(index).getSpecId() == item.getSpecId();
    }

    public void addOrSubNum(int index, boolean isAdd) {
        CaseGoodsInfo goodsInfo = caseGoodsList.get(index);
        if (isAdd) {
            GoodsNumInfo goodsNumInfo = StreamSupport.stream(inspectCase.getDetails()).filter(item -> goodsInfo.getSpecId() == item.getSpecId()).findAny().orElse(null);
            if (goodsNumInfo == null) return;
            // Example: with num 3 and detail num 3, the check is 4 > 3, so a toast is shown and
            // nothing changes.
            if (goodsInfo.getNum() + 1 > goodsNumInfo.getNum()) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.inspect_case_control_num_error));
                return;
            }
            // The entry's num is not written here; it changes through the controller's text
            // listener set in initController.
            goodsControllers.get(index).setText((String.valueOf(goodsInfo.getNum() + 1)));
        } else {
            // A quantity never goes below 1 this way; at 1 the decrement does nothing.
            if (goodsInfo.getNum() <= 1) return;
            goodsControllers.get(index).setText( String.valueOf(goodsInfo.getNum() - 1));
        }
    }

    public List<CaseGoodsInfo> getCaseGoodsList() {
        return caseGoodsList;
    }

    public CaseShelveInfo getCurrentCase() {
        return currentCase;
    }

    public List<EditTextController> getGoodsControllers() {
        return goodsControllers;
    }

    public RecyclerViewController getRefreshController() {
        return refreshController;
    }

    public String goodsShowInfo(CaseGoodsInfo info) {
        // The goods_info setting, with a default of 18, is passed as the flag that chooses which
        // of the fields below GoodsInfoUtils.getInfo shows.
        int showFlag = Erp3Application.getInstance().getInt("goods_info", 18);
        return GoodsInfoUtils.getInfo(showFlag, info.getGoodsName(), info.getShortName(), info.getGoodsNo(),
                info.getSpecNo(), info.getSpecName(), info.getSpecCode(), info.getBarcode());
    }

    public void initController() {
        // Clearing first keeps exactly one controller per entry when this runs again after a
        // removal.
        goodsControllers.clear();
        for (int i = 0; i < caseGoodsList.size(); i++) {
            EditTextController controller = new EditTextController();
            controller.setText( String.valueOf(caseGoodsList.get(i).getNum()));
            goodsControllers.add(controller);

            // The listener captures the controller, not i, so onGoodsNumChanged looks up the index
            // at the time of the change.
            controller.setTextListener(text -> {
                onGoodsNumChanged(controller, text);
            });
        }
    }

    /**
     * Does not rebuild the controllers; call initController afterwards to keep both lists aligned.
     */
    public void setCaseGoodsList(List<CaseGoodsInfo> caseGoodsList) {
        this.caseGoodsList = caseGoodsList;
    }

    public void setGoodsControllers(List<EditTextController> goodsControllers) {
        this.goodsControllers = goodsControllers;
    }
}
