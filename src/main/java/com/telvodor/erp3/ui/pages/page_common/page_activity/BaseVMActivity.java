/*
 * Base screen that builds a data binding and a ViewModel, then calls subclass hooks in a fixed
 * order. The ViewModel class comes from this class's generic superclass, so a concrete screen must
 * extend this class directly with concrete type arguments, or the ParameterizedType cast fails or
 * picks wrong types. Binding, bindViews, setVMData and the lifecycle owner come before the
 * ViewModel gets context, extras and lifecycle; restoreState, initViewEvent, initData and
 * initBindingEvent follow. While resumed, EventBus barcodes reach the ViewModel's onScanBarcode
 * unless a dialog is tracked.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import com.telvodor.erp3.function.ValueConsumer;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.DialogUtils2;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.vo.EBBarcodeMessage;

import java.lang.reflect.ParameterizedType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity with a ViewModel of the first type argument and a data binding of the second. While
 * resumed it hands scanned barcodes to onBarcodeScanned.
 */
public abstract class BaseVMActivity<T extends BaseViewModel, S extends ViewDataBinding> extends BaseActivity {
    protected T viewModel;
    protected S binding;
    /**
     * Point to the same objects as viewModel and binding; both pairs are assigned together in
     * onCreate.
     */
    protected T mViewModel;
    protected S mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ParameterizedType pt = (ParameterizedType) getClass().getGenericSuperclass();
        // getLayoutId falls back to initView, which returns 0 unless overridden; a subclass
        // supplies its layout by overriding either one.
        binding = mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        // ViewModelProviders keeps the ViewModel across configuration changes, so after rotation
        // the same instance returns and setFragmentManager gets the new manager.
        viewModel = mViewModel = ViewModelProviders.of(this).get((Class<T>) pt.getActualTypeArguments()[0]);
        viewModel.setFragmentManager(getSupportFragmentManager());
        bindViews();
        setVMData();
        // Set before initModelContext and the init hooks, so LiveData bound in the layout updates
        // as soon as they post values.
        binding.setLifecycleOwner(this);
        viewModel.initModelContext(this, getIntent().getExtras(), getLifecycle());
        restoreState(savedInstanceState);
        initViewEvent(savedInstanceState);
        initData();
        initBindingEvent();
    }

    protected int getLayoutId() {
        return initView();
    }

    protected int initView() {
        return 0;
    }

    protected void restoreState(@Nullable Bundle savedInstanceState) {
    }

    protected void initViewEvent(@Nullable Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void initBindingEvent() {
    }

    protected void bindViews() {
    }

    protected void setVMData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusBarcode(EBBarcodeMessage message) {
        // Scans arriving while this activity tracks a dialog are dropped, not queued.
        if (hasDialog()) return;
        onBarcodeScanned(message.getBarcode());
    }

    /**
     * Subclasses can override onBarcodeScanned or onDispatchBarcode to handle a barcode before it
     * reaches the ViewModel.
     */
    public void onBarcodeScanned(String barcode) {
        onDispatchBarcode(barcode);
    }

    public void onDispatchBarcode(String barcode) {
        viewModel.onScanBarcode(barcode);
    }

    protected String getResString(int resId) {
        return getStringRes(resId);
    }

    protected void dismissLoading() {
        // Clears loading through LoadingDialog's static switch, not through a dialog held by this
        // activity.
        LoadingDialog.setLoading(false);
    }

    public void showConfirmDialog(String message, String positive, String negative, boolean cancelable, ValueConsumer<Boolean> callback) {
        DialogUtils2.showTwoButtonDialog(this, message, positive, negative, cancelable, callback, this);
    }
}
