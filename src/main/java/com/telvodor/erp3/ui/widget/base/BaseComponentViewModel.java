/*
 * Component view model that keeps no state of its own: its state of type S is read and written
 * through a StateConnector supplied by the owning page, and API access, component building and the
 * fragment manager are delegated to the parent view model. The connector must be set through
 * setStateConnector or initModelContext before getState or setState, and the parent before api,
 * buildComponent or getFragmentManager.
 */
package com.telvodor.erp3.ui.widget.base;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVmComponent;
import com.telvodor.erp3.utils.PreferenceStore;

public abstract class BaseComponentViewModel<S, PV extends BaseViewModel> extends BaseLogic {
    protected Context mContext;
    private PV mParentViewModel;
    private StateConnector<S> mStateConnector;
    public PreferenceStore mKVCache;

    public static String getStringRes(int id) {
        return Erp3Application.getInstance().getResources().getString(id);
    }

    protected ErpServiceApi api() {
        return mParentViewModel.api();
    }

    public BaseComponentViewModel() {
    }

    public PV getParentViewModel() {
        return mParentViewModel;
    }

    public void setParentViewModel(PV parentViewModel) {
        mParentViewModel = parentViewModel;
    }

    public void setStateConnector(StateConnector<S> stateConnector) {
        mStateConnector = stateConnector;
    }

    /**
     * Reads the current state through the connector, hands it to refresh and writes whatever
     * refresh returns back, so a refresh may return a new object or the same one changed.
     */
    protected void setState(BaseViewModel.StateRefresh<S> refresh) {
        mStateConnector.set(refresh.onRefresh(getState()));
    }

    public S getState() {
        return mStateConnector.get();
    }

    public void initModelContext(Context context, StateConnector<S> stateConnector) {
        mStateConnector = stateConnector;
        mContext = context;
    }

    @Override
    public void onScanBarcode(String barcode) {

    }

    @Override
    public BaseVmComponent buildComponent(String componentName) {
        return getParentViewModel().buildComponent(componentName);
    }

    @Override
    public FragmentManager getFragmentManager() {
        return getParentViewModel().getFragmentManager();
    }

    public interface StateConnector<S> {
        S get();

        void set(S newState);
    }
}
