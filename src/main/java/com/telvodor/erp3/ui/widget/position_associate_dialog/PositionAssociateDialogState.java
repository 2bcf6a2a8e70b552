/*
 * Holds the position dialog's data: the positions offered for choice, the last scanned position
 * and the position the user picked.
 */
package com.telvodor.erp3.ui.widget.position_associate_dialog;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class PositionAssociateDialogState extends BaseState {

    private List<String> mPositionList = new ArrayList<>();
    private String mScanPosition;
    private String mCurrentPosition;

    public String getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setCurrentPosition(String currentPosition) {
        this.mCurrentPosition = currentPosition;
    }

    public List<String> getPositionList() {
        return mPositionList;
    }

    public void setPositionList(List<String> positionList) {
        this.mPositionList = positionList;
    }

    public String getScanPosition() {
        return mScanPosition;
    }

    public void setScanPosition(String scanPosition) {
        this.mScanPosition = scanPosition;
    }

    @Override
    protected void initState(Bundle args) {
        // The arguments are ignored and the list starts empty. The scan position holds a hint
        // string until applyScanResult replaces it after a search.
        this.mScanPosition = ResourceUtils.getString2(R.string.erp3_hint_position_list);
    }
}
