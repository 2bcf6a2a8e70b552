/*
 * Holds the bindable state of the Bluetooth picker. This is a mixed list of header and device rows
 * shown by BlueToothSelectAdapter, plus a scanning flag that the view model copies into the
 * available-devices header.
 */
package com.telvodor.erp3.ui.widget.blueToothChoose;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.List;

public class BlueToothChooseState extends BaseState {

    private List<Object> blueToothList;

    private boolean startLoading;

    @Bindable
    public List<Object> getBlueToothList() {
        // Creating the list lazily lets callers add to it or clear it without a null check.
        if(blueToothList==null){
            this.blueToothList=new ArrayList<>();
        }
        return blueToothList;
    }

    public void setBlueToothList(List<Object> blueToothList) {
        this.blueToothList = blueToothList;

        notifyPropertyChanged(BR.blueToothList);
    }

    public boolean isStartLoading() {
        return startLoading;
    }

    /**
     * Does not notify observers by itself, so callers follow it with refreshList for bound views
     * to see the change.
     */
    public void setStartLoading(boolean startLoading) {
        this.startLoading = startLoading;
    }

    /**
     * 清空列表数据
     */
    public void clearList(){
        getBlueToothList().clear();
        notifyPropertyChanged(BR.blueToothList);
    }

    /**
     * 刷新上层数据
     */
    public void refreshList(){
        notifyPropertyChanged(BR.blueToothList);
    }


    @Override
    protected void initState(Bundle bundle) {

    }
}
