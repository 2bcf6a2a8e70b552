/*
 * Holds the case-selection page's data: the zones and the chosen zone, the inspection case being
 * dispatched, the shelve cases scanned so far, the operator and the good or defective flag. The
 * bindable properties notify on change, while the zone list, case list and defect flag are plain
 * fields.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_select_case;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.api.dto.InspectCaseInfo;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class DispatchCaseSelectCaseState extends BaseState {

    private List<NewZone> zoneList;
    private NewZone selectZone;

    private InspectCaseInfo inspectCase;
    private List<CaseShelveInfo> shelveCaseList;

    private String operateUser;
    private boolean defect = false;

    @Override
    protected void initState(Bundle args) {
        // The empty inspection case and operator make the view model's emptiness checks on case
        // number and user start at the first scan stage.
        inspectCase = new InspectCaseInfo();
        shelveCaseList = new ArrayList<>();
        operateUser = "";
    }

    @Bindable
    public InspectCaseInfo getInspectCase() {
        return inspectCase;
    }

    public void setInspectCase(InspectCaseInfo inspectCase) {
        this.inspectCase = inspectCase;
        notifyPropertyChanged(BR.inspectCase);
    }

    /**
     * Recreates the list if a setter stored null, so callers can add to it without a null check.
     */
    public List<CaseShelveInfo> getShelveCaseList() {
        if (shelveCaseList == null) {
            shelveCaseList = new ArrayList<>();
        }
        return shelveCaseList;
    }

    public void setShelveCaseList(List<CaseShelveInfo> shelveCaseList) {
        this.shelveCaseList = shelveCaseList;
    }

    @Bindable
    public String getOperateUser() {
        return this.operateUser;
    }

    public void setOperateUser(String operateUser) {
        this.operateUser = operateUser;

        notifyPropertyChanged(BR.operateUser);
    }

    public boolean isDefect() {
        return this.defect;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }




    public List<NewZone> getZoneList() {
        return this.zoneList;
    }

    @Bindable
    public NewZone getSelectZone() {
        return this.selectZone;
    }



    public void setZoneList(List<NewZone> zoneList) {
        this.zoneList = zoneList;
    }

    /**
     * Picks the zone whose id equals the stored default, otherwise the first zone, so the list
     * must not be empty. For zones with ids 3 and 5 and a default of 0, the zone with id 3 is
     * chosen.
     */
    public void initSelectZone(int defaultZoneId) {
        NewZone temp = StreamSupport.stream(zoneList).filter(zone -> zone.getZoneId() == defaultZoneId)
                .findAny().orElse(null);
        if (temp != null) {
            this.selectZone = temp;
        } else {
            this.selectZone = zoneList.get(0);
        }
        notifyPropertyChanged(BR.selectZone);
    }

    public void setSelectZone(int position) {
        this.selectZone = zoneList.get(position);

        notifyPropertyChanged(BR.selectZone);
    }

    public void refreshList() {

    }

    /**
     * After the removal, every remaining case is renumbered from 1 in list order. Removing index 0
     * from cases numbered 1, 2 and 3 leaves them numbered 1 and 2.
     */
    public void deleteCase(int index) {
        shelveCaseList.remove(index);
        for (CaseShelveInfo caseShelveInfo : shelveCaseList) {
            int position = shelveCaseList.indexOf(caseShelveInfo);
            caseShelveInfo.setIndex(position + 1);
        }
        refreshList();
    }
}
