/*
 * Base fragment for view-model screens. It inflates a data-binding layout, creates a view model
 * whose class is the subclass's first type argument, binds the two, and runs subclass hooks in a
 * fixed order. Scanned barcodes arrive as EventBus events only between onResume and onPause. Each
 * one passes a chain of checks (dialog showing, resumed, route container, empty value, pending
 * request) before onDispatchBarcode hands it to the view model. Dialogs registered through the
 * DialogHolder methods feed isDialogShown, and a route bound with bindRoute supplies the arguments
 * passed to the view model in onViewCreated.
 */
package com.telvodor.erp3.ui.pages.page_common.page_fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.function.ResultSupplier;
import com.telvodor.erp3.function.Transformer;
import com.telvodor.erp3.function.ValueConsumer;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.DialogRouteContainerFragment;
import com.telvodor.erp3.utils.DialogUtils2;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.TextToSpeaker;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.logging.JournalLogger;
import com.telvodor.erp3.vo.EBBarcodeMessage;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jdeferred.Promise;
import org.jetbrains.annotations.NotNull;

/**
 * T is the view model class created by reflection and S the binding type; a concrete subclass must
 * give both directly in its extends clause, because onCreateView reads them from the generic
 * superclass.
 */
@Deprecated
public abstract class BaseVMFragment<T extends BaseViewModel, S extends ViewDataBinding> extends Fragment implements DialogUtils2.DialogHolder {
    public TextToSpeaker appState;
    protected T viewModel;
    protected S binding;
    protected BarcodeMultiProductDialog dialogManager;
    /**
     * onCreateView assigns these the same instances as viewModel and binding.
     */
    protected T mViewModel;
    protected S mBinding;
    protected ABarcodeMultiProductDialog multiProductDialog;
    private RouteUtils.RouteItem routeInfo;
    /**
     * True only between onResume and onPause; barcode events that arrive outside that window are
     * dropped.
     */
    private boolean resumed = false;

    /**
     * Dialog registered by DialogUtils2 through setDialog; while it is non-null, isDialogShown
     * returns true even if the dialog is no longer showing.
     */
    private Dialog dialog;
    private ValueConsumer<Object> dialogCallback;

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void setDialog(Dialog dialog, ValueConsumer<Object> callback) {
        // A late dismiss callback from an earlier dialog must not clear the one now showing.
        if (dialog == null && this.dialog != null && this.dialog.isShowing()) {
            return;
        }
        this.dialog = dialog;
        this.dialogCallback = callback;
    }

    protected Promise<AlertDialog, Object, Double> alert(Transformer<AlertDialog.Builder, AlertDialog> d_) {
        return DialogUtils2.showDialogAsync(getActivity(), d_, this);
    }

    public void bindRoute(RouteUtils.RouteItem routeItem) {
        this.routeInfo = routeItem;
    }

    public Bundle getRouteArguments() {
        // Null when bindRoute was never called, so initModelContext then receives null arguments.
        return routeInfo == null ? null : routeInfo.getArguments();
    }

    public Bundle getRouteExtras() {
        return routeInfo == null ? null : routeInfo.takeResult();
    }

    protected void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public boolean isBarcodeBlocked() {
        return false;
    }

    /**
     * Priority 1 makes EventBus deliver to this subscriber ahead of lower-priority subscribers on
     * the main thread.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void eventBusBarcode(EBBarcodeMessage barcode) {
        Log.i("from_event_interceptor1", barcode.getBarcode() + " " + this.hashCode() + this.getClass().getSimpleName());
        // while a dialog is shown, barcodes pass only if isBarcodeBlocked() returns true
        boolean shouldInterceptBarcode = isDialogShown() & !isBarcodeBlocked();
        if (shouldInterceptBarcode) return;
        if (!resumed) return;
        if (new DialogRouteContainerFragment().hasContent()) return;
        // An empty barcode produces a message and is never dispatched.
        if (TextUtils.isEmpty(barcode.getBarcode())) {
            showAndSpeak(getStringRes(2131820992));
            return;
        }
        // While ErpServiceClient reports a request in flight, the scan is rejected with a message
        // instead of being queued, so that scan is not processed.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getStringRes(2131821295));
            return;
        }
        JournalLogger.logPair("from_event_interceptor2", barcode.getBarcode() + " " + this.getClass().getSimpleName());
        onDispatchBarcode(barcode.getBarcode());
    }

    protected FragmentContainerActivity getContainer() {
        return (FragmentContainerActivity) getActivity();
    }

    protected String getStringRes(int id) {
        Context context = getActivity();
        // With no attached activity this returns an empty string, so callers such as showAndSpeak
        // still get a non-null value.
        return context != null ? context.getResources().getString(id) : "";
    }

    public void hideKeyboard() {
        if (getActivity() == null)
            return;
        DialogUtils2.hideSoftKeyboard(getActivity());
    }

    protected boolean isDialogShown() {
        boolean flag = false;
        if (dialog != null) flag = true;
        // A showing multi-product dialog also counts as a dialog, which blocks barcode dispatch in
        // the same way.
        if (dialogManager != null && dialogManager.isShowing())
            flag = true;
        return flag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appState = TextToSpeaker.getInstance();
        JournalLogger.logPair("activity_life_cycle", "ON CREATE --- " + getClass().getName() + this.hashCode());
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast succeeds only when the direct superclass is parameterized; a subclass of a
        // concrete subclass that gives no type arguments throws ClassCastException here.
        Type type = getClass().getGenericSuperclass();
        ParameterizedType pt = (ParameterizedType) type;
        int layoutId = initView();
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        // Scoped to this fragment, so the same view model instance is returned across view
        // recreation for as long as the fragment's ViewModelStore lives.
        viewModel = ViewModelProviders.of(this).get((Class<T>) pt.getActualTypeArguments()[0]);
        viewModel.setFragmentManager(getChildFragmentManager());
        binding.setVariable(177, viewModel);
        mViewModel = viewModel;
        mBinding = binding;
        // Hooks run in this order after the view model is bound: beforeBinding, setupViews,
        // setVMData, initBindingEvent; none of them can rely on the lifecycle owner being set yet.
        beforeBinding();
        setupViews();
        setVMData();
        initBindingEvent();
        // Set last so LiveData expressions in the layout are observed against this fragment's
        // lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JournalLogger.logPair("activity_life_cycle", "ON DESTROY --- " + getClass().getName() + this.hashCode());
    }

    protected void setupViews() {
    }

    public void onDispatchBarcode(String barcode) {
        viewModel.onScanBarcode(barcode);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        // Unregistering here pairs with registration in onResume, so a paused fragment stops
        // receiving barcodes even before the resumed flag is checked.
        EventBus.getDefault().unregister(this);
        JournalLogger.logPair("activity_life_cycle", "ON PAUSE --- " + getClass().getName() + this.hashCode());
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // already registered, and also when either subclass switch returns false.
        if (!EventBus.getDefault().isRegistered(this) && shouldRegisterEventBus() && isRequiredRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        JournalLogger.logPair("activity_life_cycle", "ON RESUME --- " + getClass().getName() + this.hashCode());
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated always follows onCreateView, so viewModel is already set when
        // initModelContext is called.
        viewModel.initModelContext(getActivity(), getRouteArguments(), getLifecycle());
        onViewReady(view, savedInstanceState);
        initViewEvent(view, savedInstanceState);
    }

    protected void setVMData() {
    }

    protected void initBindingEvent() {
    }

    protected void initViewEvent(View view, @Nullable Bundle savedInstanceState) {
    }

    protected void onViewReady(View view, @Nullable Bundle savedInstanceState) {
    }

    public boolean onBackPressed() {
        return false;
    }

    protected void beforeBinding() {

    }

    /**
     * Returns the layout resource id that onCreateView inflates each time the view is created.
     */
    protected abstract int initView();

    public boolean shouldRegisterEventBus() {
        return true;
    }

    public boolean isRequiredRegisterEventBus() {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        JournalLogger.logPair("activity_life_cycle", "setUserVisibleHint --- " + getClass().getName() + isVisibleToUser);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void showAndSpeak(String message) {
        ToastUtils.showToastAndReport(message);

    }

    protected Promise<Dialog, Object, Double> showDialog(ResultSupplier<Dialog> build) {
        return DialogUtils2.showDialogNoCallback(build, this);
    }

    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    public void alert(String resStringRes, boolean cancelable, ValueConsumer<Boolean> callback) {
        if (getActivity() == null) return;
        DialogUtils2.showDefaultConfirmDialog(getActivity(), resStringRes, cancelable, callback, this);

    }

    protected void setTitle(String title) {
        if (getActivity() == null)
            return;
        getContainer().setTitleText(title);
    }
}
