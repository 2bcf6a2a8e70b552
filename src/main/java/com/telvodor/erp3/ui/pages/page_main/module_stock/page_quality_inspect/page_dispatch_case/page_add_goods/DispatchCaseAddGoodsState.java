/*
 * Keeps the working state for putting inspected goods into cases: the inspection record, its cases
 * and its detail lines, all taken from the page arguments. Each scanned item goes first through
 * checkInspectGoods, which counts it against the matching detail line, and then through
 * addGoodsToCase, which picks a case by the goods' prefix and either increments the goods there or
 * adds them. When a case is edited from outside, refreshCaseDetails rebuilds every detail's used
 * count. resetView clears the current selection and renumbers the cases from 1. The remaining
 * getters format the tag text, the goods info and the per-case totals for display.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_add_goods;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.InspectCaseInfo;
import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_error_list.CaseGoodsErrorState;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class DispatchCaseAddGoodsState extends BaseState {

    private int zoneId;
    private List<Scaffold.MenuItem> menuItems = new ArrayList<>();
    /**
     * Built by setIndexTagInfo from the fragment_dispatch_case_index string and the case number.
     */
    private String indexTagInfo;
    private int operateId;
    private boolean showTagInfo;
    /**
     * The case number that last received goods, or -1 when there is none; resetView sets it back
     * to -1.
     */
    private int currentIndex = -1;

    private InspectCaseInfo inspectCase;
    private List<CaseShelveInfo> caseList; // 筐上货品信息
    private List<GoodsNumInfo> inspectGoodsList; // 质检明细
    /**
     * The entry inside a case that was last added or incremented; getShowGoodsInfo formats it, and
     * returns empty text when it is null.
     */
    private CaseGoodsInfo currentGoods;
    private boolean defect;

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public List<Scaffold.MenuItem> getMenuItems() {
        return menuItems;
    }

    @Bindable
    public String getIndexTagInfo() {
        return indexTagInfo;
    }

    public int getOperateId() {
        return operateId;
    }

    /**
     * A null list is replaced by an empty one before it is returned.
     */
    public List<GoodsNumInfo> getInspectGoodsList() {
        if (inspectGoodsList == null) {
            inspectGoodsList = new ArrayList<>();
        }
        return inspectGoodsList;
    }

    public CaseGoodsInfo getCurrentGoods() {
        return currentGoods;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Bindable
    public boolean isShowTagInfo() {
        return showTagInfo;
    }

    public List<CaseShelveInfo> getCaseList() {
        return caseList;
    }

    public void setCaseList(List<CaseShelveInfo> caseList) {
        this.caseList = caseList;
    }

    public boolean isDefect() {
        return defect;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    @Override
    protected void initState(Bundle bundle) {
        if (bundle == null) {
            // 参数错误，退出当前页面
            RouteUtils.pop();
            return;
        }

        // Bundle.getInt returns 0 for a missing key, so absent zone or operate ids read as 0.
        zoneId = bundle.getInt("zone_id");
        operateId = bundle.getInt("operate_id");

        // The case list and the detail lines both come from this one argument.
        inspectCase = (InspectCaseInfo) bundle.getSerializable("inspect_case");
        caseList = inspectCase.getShelveCaseList();
        inspectGoodsList = inspectCase.getDetails();
        // A missing key reads as false.
        defect = bundle.getBoolean("goods_defect");

        // Two entries are appended to the list created at field init, with ids 1 and 2 and labels
        // from the history and start-to-add strings.
        menuItems.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.text_history)));
        menuItems.add(new Scaffold.MenuItem(2, ResourceUtils.getString2(R.string.start_to_add), true));
        showTagInfo = false;
    }

    /**
     * Matches the scanned goods to the first detail line with the same spec id, and stops with a
     * toast if no line matches or if the line's used count already reaches its quantity. Example:
     * num 5 with useNum 5 is refused; num 5 with useNum 4 becomes 5 and the goods are added.
     */
    public void checkInspectGoods(CaseGoodsInfo goods) {
        int specId = goods.getSpecId();
        GoodsNumInfo inspectGoods = StreamSupport.stream(inspectGoodsList)
                .filter(t -> t.getSpecId() == specId)
                .findFirst()
                .orElse(null);

        if (inspectGoods == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.alert_dispatcher_no_goods));
            return;
        }

        int num = inspectGoods.getNum();
        int useNum = inspectGoods.getUseNum();
        if (num <= useNum) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.alert_dispatcher_no_extra_goods));
            return;
        }

        inspectGoods.setUseNum(useNum + 1);
        addGoodsToCase(goods);
    }

    /**
     * With a single case, that case is used. Otherwise the first case whose prefix equals the
     * goods' prefix (ignoring letter case) is chosen, else the first case with an empty prefix,
     * else the last case; caseList must not be empty. Example: with case prefixes "A", "" and "B",
     * goods with prefix "b" go to the third case and goods with prefix "C" go to the second. A
     * joined prefix such as "A,B" equals neither single prefix.
     */
    public void addGoodsToCase(CaseGoodsInfo goods) {
        CaseShelveInfo caseShelve = new CaseShelveInfo();
        if (caseList.size() == 1) {
            caseShelve = caseList.get(0);
        } else {
            String prefix = goods.getPrefix();
            caseShelve = StreamSupport.stream(caseList)
                    .filter(t -> prefix.equalsIgnoreCase(t.getPrefix()))
                    .findFirst()
                    .orElse(null);
            if (caseShelve == null) {
                caseShelve = StreamSupport.stream(caseList)
                        .filter(t -> TextUtils.isEmpty(t.getPrefix()))
                        .findFirst()
                        .orElse(null);
            }
            if (caseShelve == null) {
                caseShelve = caseList.get(caseList.size() - 1);
            }
        }

        // A case without a goods list gets an empty one so the lookup and the add below can use
        // it.
        if (caseShelve.getCaseGoodsList() == null) {
            caseShelve.setCaseGoodsList(new ArrayList<>());
        }

        int specId = goods.getSpecId();
        CaseGoodsInfo carseGoods = StreamSupport.stream(caseShelve.getCaseGoodsList())
                .filter(t -> t.getSpecId() == specId)
                .findFirst()
                .orElse(null);

        // The same spec already in this case only has its count raised by one, and the case prefix
        // is left as it is.
        if (carseGoods != null) {
            carseGoods.setNum(carseGoods.getNum() + 1);
            currentGoods = carseGoods;
        } else {
            carseGoods = new CaseGoodsInfo();
            // A new entry copies the scanned goods' properties and starts at quantity 1.
            ObjectConverter.copyProperties(goods, carseGoods);
            carseGoods.setNum(1);
            caseShelve.getCaseGoodsList().add(carseGoods);
            // An empty or equal case prefix is set to the goods' prefix; a different one is
            // extended with a comma and the new prefix unless it already contains it. Example:
            // case "A" plus goods "B" gives "A,B", and later goods "A" leave it unchanged.
            if (TextUtils.isEmpty(caseShelve.getPrefix()) || caseShelve.getPrefix().equalsIgnoreCase(carseGoods.getPrefix())) {
                caseShelve.setPrefix(carseGoods.getPrefix());
            } else if (!caseShelve.getPrefix().contains(carseGoods.getPrefix())){
                String prefix = caseShelve.getPrefix();
                prefix = prefix + ",";
                prefix += carseGoods.getPrefix();
                caseShelve.setPrefix(prefix);
            }
            currentGoods = carseGoods;
        }

        // The same case number is shown in the toast and stored as currentIndex through
        // setIndexTagInfo.
        ToastUtils.showToastAndReport(String.format(ResourceUtils.getString2(R.string.alert_goods_add_to_case), caseShelve.getIndex()));
        setIndexTagInfo(caseShelve.getIndex());
        setShowTagInfo(true);
    }

    /**
     * Here caseIndex is a 0-based list position, unlike the 1-based getIndex. Every detail's
     * useNum becomes that spec's total quantity across all cases, or 0 if absent.
     */
    public void refreshCaseDetails(int caseIndex, CaseShelveInfo caseShelve) {
        // The edited list is set on the case before the totals are recounted, so the recount
        // includes it.
        caseList.get(caseIndex).setCaseGoodsList(caseShelve.getCaseGoodsList());
        // Counts are recomputed from scratch over every case rather than adjusted by a difference.
        // Example: spec 7 with 2 in one case and 3 in another gives useNum 5.
        for (GoodsNumInfo inspect : inspectGoodsList) {
            int used = 0;
            for (CaseShelveInfo shelve : caseList) {
                if (shelve.getCaseGoodsList() == null) {
                    continue;
                }
                for (CaseGoodsInfo goods : shelve.getCaseGoodsList()) {
                    if (goods.getSpecId() == inspect.getSpecId()) {
                        used += goods.getNum();
                    }
                }
            }
            inspect.setUseNum(used);
        }
        // A case emptied by the edit loses its prefix, so addGoodsToCase can pick it again as an
        // empty-prefix case.
        if (caseList.get(caseIndex).getCaseGoodsList().size() == 0) {
            caseList.get(caseIndex).setPrefix("");
        }
    }

    public void resetView() {
        currentGoods = null;
        showTagInfo = false;
        currentIndex = -1;
        // Renumbering makes each case's index match its list position plus one, so the element at
        // position 2 gets index 3.
        for (CaseShelveInfo caseShelve : caseList) {
            caseShelve.setIndex(caseList.indexOf(caseShelve) + 1);
        }
    }

    /**
     * Finds the case with the given recId and, inside it, an entry with the given spec id. It
     * returns a new object with that entry's properties and the case's 1-based position as
     * caseIndex, or null when either lookup fails.
     */
    public CaseGoodsErrorState.AboveNumDetail getAboveGoods(int caseId, int specId) {
        CaseGoodsErrorState.AboveNumDetail goods = new CaseGoodsErrorState.AboveNumDetail();
        CaseShelveInfo caseShelve = StreamSupport.stream(caseList)
                .filter(t -> caseId == t.getRecId())
                .findAny()
                .orElse(null);
        if (caseShelve == null) {
            return null;
        }
        CaseGoodsInfo caseGoods = StreamSupport.stream(caseShelve.getCaseGoodsList())
                .filter(t -> specId == t.getSpecId())
                .findAny()
                .orElse(null);
        if (caseGoods != null) {
            ObjectConverter.copyProperties(caseGoods, goods);
            goods.setCaseIndex(caseList.indexOf(caseShelve) + 1);
            return goods;
        }
        return null;
    }

    public InspectCaseInfo getInspectCase() {
        return inspectCase;
    }

    public void setCurrentGoods(CaseGoodsInfo currentGoods) {
        this.currentGoods = currentGoods;
    }

    public String getShowGoodsInfo() {
        if (currentGoods == null) {
            return "";
        } else {
            Erp3Application context = Erp3Application.getInstance();
            // Reads the setting on every call, with the same fallback as CaseGoodsState, and
            // passes it together with seven name, number and code fields to
            // GoodsInfoUtils.getInfo.
            int infoCode = context.getInt("goods_info", 0x00012);

            return GoodsInfoUtils.getInfo(infoCode,
                    currentGoods.getGoodsName(),
                    currentGoods.getShortName(),
                    currentGoods.getGoodsNo(),
                    currentGoods.getSpecNo(),
                    currentGoods.getSpecName(),
                    currentGoods.getSpecCode(),
                    currentGoods.getBarcode());
        }
    }

    public String getGoodsCount(CaseShelveInfo info) {
        // A null case, a missing list or an empty list shows "---" instead of 0. Otherwise
        // quantities are summed; for example, entries of 2 and 3 give "5".
        if (info == null || info.getCaseGoodsList() == null || info.getCaseGoodsList().size() == 0) {
            return "---";
        } else {
            int sum = 0;
            for (CaseGoodsInfo goods : info.getCaseGoodsList()) {
                sum += goods.getNum();
            }
            return String.valueOf(sum);
        }
    }

    public void setIndexTagInfo(int index) {
        // currentIndex and the tag text are set together, then bound views are notified so the tag
        // refreshes.
        currentIndex = index;
        indexTagInfo = String.format(ResourceUtils.getString2(R.string.fragment_dispatch_case_index), index);
        notifyPropertyChanged(BR.indexTagInfo);
    }

    public void setShowTagInfo(boolean showTagInfo) {
        this.showTagInfo = showTagInfo;
        notifyPropertyChanged(BR.showTagInfo);
    }
}
