/*
 * Backs the activity screen with two LiveData values, the position list and a message.
 * loadPositions clears the list, then calls the stock API for the current warehouse. A result sets
 * the list, and a failure only sets the message from the error detail.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity.page_empty_position;

import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto_pure.base.EmptyPositionInfo;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.List;

public class EmptyPositionOldViewModel extends BaseViewModel {

    private MutableLiveData<List<EmptyPositionInfo>> positionList;
    private MutableLiveData<String> toastMessage;


    @Override
    public void initModelEvent() {

    }

    /**
     * Created on first call, so the activity's observer and the handlers below share one instance.
     */
    public MutableLiveData<List<EmptyPositionInfo>> getPositionList() {
        if (positionList == null) {
            positionList = new MutableLiveData<>();
        }
        return positionList;
    }

    public MutableLiveData<String> getToastMessage() {
        if (toastMessage == null) {
            toastMessage = new MutableLiveData<>();
        }
        return toastMessage;
    }

    public void loadPositions(String positionNo) {
        // Clearing first makes the observer empty the list and show the no-data text while the
        // request runs.
        getPositionList().setValue(null);
        api().getStock().recentEmptyPosition(mApp.getWarehouseId(), positionNo)
                .done(this::handlePositions)
                .fail(this::handleError);
    }

    private void handlePositions(List<EmptyPositionInfo> data) {
        // Null or empty data is spoken and stored as the message, but is still passed on below so
        // the list is cleared.
        if (data == null || data.size() ==0) {
            showAndSpeak(getStringRes(R.string.empty_position_no_data));
            getToastMessage().setValue(ResourceUtils.getString2(R.string.empty_position_no_data));
        }
        getPositionList().setValue(data);
    }


    private void handleError(RequestError error) {
        getToastMessage().setValue(error.getDetail());
    }
}
