/*
 * Common contract shared by page and component view models: barcode handling, building named
 * components and access to a fragment manager.
 */
package com.telvodor.erp3.ui.widget.base;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVmComponent;

public abstract class BaseLogic extends ViewModel {
    public abstract void onScanBarcode(String barcode);

    public abstract BaseVmComponent buildComponent(String componentName);

    public abstract FragmentManager getFragmentManager();
}
