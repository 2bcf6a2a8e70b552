/*
 * Handles the position dialog. A scan searches the server for positions matching the scanned code
 * and fills the state's list with them. A tap on a row reports that position to the server and
 * then closes the page with it. initStateEvent sets the API client and the application instance,
 * and it must run before either handler.
 */
package com.telvodor.erp3.ui.widget.position_associate_dialog;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.WrongBarcode;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class PositionAssociateDialogViewModel extends RouteFragment.RouteViewModel<PositionAssociateDialogState> {

    private Erp3Application mApp;
    private ErpServiceApi mApi;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        mApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        mApp = Erp3Application.getInstance();
    }

    public void onItemClickPosition(int position) {
        List<String> stringList = getStateValue().getPositionList();
        // A null list ignores the tap. An index past the end throws IndexOutOfBoundsException.
        if (stringList == null) return;

        String result = stringList.get(position);
        getStateValue().setCurrentPosition(result);
        WrongBarcode wrongBarcode = new WrongBarcode();
        wrongBarcode.setBarcode(result);
        mApi.getPick().registerWrongBarcode(Erp3Application.getInstance().getWarehouseId(),
                1, wrongBarcode)
                .always((state, resolved, rejected) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString(PositionAssociateDialog.POSITION_ASSOCIATE, result);
                    RouteUtils.popWithBundle(bundle);
                });
    }

    // 按扫描的仓位号查询关联仓位列表
    public void onScanBarcode(String position) {
        mApi.getBase()
                .searchPositions(mApp.getWarehouseId(), position, 20)
                .done(listResult -> {
                    applyScanResult(position,listResult);
                });
    }

    private void applyScanResult(String scanResult, List<String> listResult) {
        getStateValue().setScanPosition(scanResult);
        // The scanned code is removed from the server result, so only the other positions are
        // listed. The removal changes the returned list in place, so that list must be mutable.
        listResult.remove(scanResult);
        getStateValue().setPositionList(listResult);
    }
}
