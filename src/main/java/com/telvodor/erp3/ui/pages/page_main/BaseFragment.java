/*
 * Base class for the app's fragments. It ties each fragment's lifecycle to a network key for that
 * instance and offers helpers for titles, toasts with speech, permission checks and dialogs. The
 * key is the class name plus hashCode: onCreate builds the API client with it, onResume marks it
 * active, and onStop and onDestroy mark it inactive. One dialog at a time is tracked in the dialog
 * field, together with a handler that notifyDialog forwards data to. setDialog, the alert helpers
 * and their dismiss listeners set and clear that field, and isDialogShown reads it.
 */
package com.telvodor.erp3.ui.pages.page_main;

import com.telvodor.erp3.utils.LoadingDialog;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.function.Holder;
import com.telvodor.erp3.function.ResultSupplier;
import com.telvodor.erp3.function.Transformer;
import com.telvodor.erp3.function.ValueConsumer;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.utils.DialogRouteContainerFragment;
import com.telvodor.erp3.utils.DialogUtils2;
import com.telvodor.erp3.utils.TextToSpeaker;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java8.util.stream.StreamSupport;

import org.jdeferred.Promise;

public class BaseFragment extends Fragment implements DialogUtils2.DialogHolder,DialogUtils2.ShowAndSpeak {
    public TextToSpeaker ttsUtil;
    protected final int ITEM_GOODS_SHOW_SETTING = 1;
    protected final int ITEM_BARCODE_INPUT = 2;
    protected final int ITEM_SEARCH_BY_GOODS_NAME = 3;
    protected final int ITEM_CAMERA_SCAN = 4;
    protected final int ITEM_TEMP_POSITION = 5;
    protected Dialog dialog;//全局管理重复弹框
    protected BarcodeMultiProductDialog multiProductDialog;
    /**
     * Replaced whenever setDialog accepts a new dialog, and left unchanged when setDialog returns
     * early.
     */
    private ValueConsumer<Object> dialogHandler;
    private ErpServiceApi mServiceApi = null;

    /**
     * Set in onCreate, so it holds the most recently created fragment of any subclass. Nothing
     * here clears it when that fragment is destroyed.
     */
    private static BaseFragment baseFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ttsUtil = TextToSpeaker.getInstance();
        baseFragment = this;
        // The tag is the same className+hashCode key that onResume, onStop and onDestroy pass to
        // setVmNetKey, so the client and its active flag share one key per instance.
        mServiceApi = ErpServiceClient.createDefaultApi(getLifecycle(), getClass().getName() + hashCode());
        JournalLogger.logPair("fragment_life_cycle","ON CREATE --- "+getClass().getName()+hashCode());
    }

    @Override
    public void onResume() {
        super.onResume();
        ErpServiceClient.setVmNetKey(getClass().getName() + hashCode(), true);
        JournalLogger.logPair("fragment_life_cycle","ON RESUME --- "+getClass().getName()+hashCode());
    }

    @Override
    public void onPause() {
        super.onPause();
        JournalLogger.logPair("fragment_life_cycle","ON PAUSE --- "+getClass().getName()+hashCode());
    }

    @Override
    public void onStop() {
        super.onStop();
        JournalLogger.logPair("fragment_life_cycle","ON STOP --- "+getClass().getName()+hashCode());
        ErpServiceClient.setVmNetKey(getClass().getName() + hashCode(), false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        JournalLogger.logPair("fragment_life_cycle","ON DESTROYVIEW --- "+getClass().getName()+hashCode());
    }

    @Override
    public void onDestroy() {
        ErpServiceClient.setVmNetKey(getClass().getName() + hashCode(), false);
        // Hides the activity's blocker view as the fragment goes away. getActivity() must still be
        // non-null at this point.
        getActivity().findViewById(R.id.sl_blocker).setVisibility(View.GONE);
        JournalLogger.logPair("fragment_life_cycle","ON DESTROY --- "+getClass().getName()+hashCode());
        super.onDestroy();
    }

    /**
     * 取消按钮：退出当前fragment
     */
    private void onNegativeButton(DialogInterface dialog, int which) {
        // Used only by alert(message, okBtn, callback): Cancel leaves the page instead of
        // reporting, and the dismiss listener that follows reports false.
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.goBack();
        }
    }

    protected void setTitle(String title){

        if (getActivity()==null){
            return;
        }
        FragmentContainerActivity container = getContainer();
        container.setTitleText(title);
    }

    /**
     * Returns the last fragment created, or null if none has been created yet.
     */
    public static BaseFragment getInstance(){

        if(baseFragment == null){
            return null;
        }else {
            return baseFragment;
        }
    }

    protected void alertForPick(String msg, String ok, ValueConsumer<Boolean> dialogCallback) {
        if (getActivity()==null){
            return;
        }
        // wasPositive starts true and is flipped to false by whichever button reports first. The
        // dismiss listener reports false only while it is still true, so each dialog reports at
        // most once. For example, OK sets it false and reports true, and the dismiss that follows
        // stays silent.
        Holder<Boolean> wasPositive = new Holder<>(true);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(msg)
                .setPositiveButton(ok, (DialogInterface dialog1, int which) -> {
                    if (dialogCallback != null && wasPositive.value) {
                        // FIRST
                        wasPositive.value = false;
                        dialogCallback.accept(true);
                    }
                })
                .setNegativeButton("取消",
                        (DialogInterface dialog1, int which) -> onNegativeConfirm(dialogCallback, wasPositive, dialog1, which))
                .setCancelable(false)
                .setOnDismissListener(di -> onDismissDialogWithResult(dialogCallback, wasPositive, di))
                .create();

        dialog.show();
        // Gives the OK button focus, so key navigation starts there.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).requestFocus();
        // Tracked so that dismissDialog and isDialogShown see it; the dismiss listener clears it
        // again.
        this.dialog = dialog;
    }

    private void onNegativeConfirm(ValueConsumer<Boolean> dialogCallback, Holder<Boolean> wasPositive, DialogInterface dialog1, int which) {
        if (dialogCallback != null && wasPositive.value) {
            // FIRST
            dialogCallback.accept(wasPositive.value = false);
        }

        dialog = null;// onDismiss 后，该dialog null
    }

    private void onDismissDialogWithResult(ValueConsumer<Boolean> dialogCallback, Holder<Boolean> wasPositive, DialogInterface di) {
        // 未点确定时，回调false
        if (dialogCallback != null &&wasPositive.value) {
            dialogCallback.accept(false);
        }
        dialog = null;
    }

    /**
     * @return ErpServiceApi
     */
    public ErpServiceApi api() {
        return mServiceApi;
    }

    protected Erp3Application app() {
        return getContainer().getApp();
    }

    //判断用户是否拥有某种权限
    public boolean checkUserRight(String string){
        // Rights come from a cached JSON array of Right objects. A parse error or a null right
        // code ends in the catch and yields false, so any failure denies the right.
        String fragment_use_right = Erp3Application.getInstance().getStringCached("fragment_use_right", "");
        boolean ifInt = false;
        try {
            ifInt = StreamSupport.stream(JSON.parseArray(fragment_use_right, Right.class)).anyMatch(right -> right.getRightCode().equals(string));
        }catch (Exception ignored){
        }
        return ifInt;
    }

    protected String getStringRes(int resId){
        Context activity = getActivity();
        if(activity != null){
            return activity.getResources().getString(resId);
        }
        // A detached fragment gets an empty string instead of a lookup on a null activity.
        return "";
    }


    protected void showNetworkRequestDialog(boolean show) {
        LoadingDialog.setLoading(show);
    }

    protected void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Cleared after dismiss so that isDialogShown stops counting it.
            dialog = null;
        }
    }

    protected void popupFragment() {
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.goBack();
        }
    }

    public void showMessage(String message) {
        if (getActivity()==null){
            return;
        }
        ImageToast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected FragmentContainerActivity getContainer() {
        // The container is looked up statically and may be null, which is why goBack callers check
        // it.
        return FragmentContainerActivity.getInstance();
    }

    @Override
    public void setDialog(Dialog dialog, ValueConsumer<Object> dialogHandler) {
        // A late dismiss callback from an earlier dialog must not clear the one now showing.
        if (dialog == null && this.dialog != null && this.dialog.isShowing()) {
            return;
        }
        // A null arriving while nothing is showing still goes through and clears both the dialog
        // and its handler.
        this.dialog = dialog;
        this.dialogHandler = dialogHandler;
    }

    // 将数据转交给当前dialog的处理者
    public void notifyDialog(Object data) {
        // Read once so that the null check and the call use the same handler, even if setDialog
        // replaces it in between.
        ValueConsumer<Object> dialogHandler = this.dialogHandler;
        if (dialogHandler != null) {
            dialogHandler.accept(data);
        }
    }

    protected boolean isDialogShown() {
        // 包括输入条码和多商品条码弹出dialog
        boolean trackedDialogShown = dialog != null
                | (multiProductDialog != null && multiProductDialog.isShowing());
        if (trackedDialogShown) {
            return true;
        }

        DialogRouteContainerFragment fragment = new DialogRouteContainerFragment();
        return fragment.hasContent();
    }

    @Override
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * 关于按键操作:
     * 可以在Fragment中直接Override默认的器件监听，如果不处理必须返回false
     *
     * @param keyCode 器件的key值
     * @param event   器件事件
     * @return 是否消费此事件
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 物理返回键回调，返回是否消费此按键
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 弹出输入条码的dialog,Promise接收的数据为String
     */
    public Promise<String, Object, Double> inputBarcode() {
        // Returns null rather than a promise when detached, so callers must check the result
        // before attaching handlers.
        if (getActivity()==null){
            return null;
        }
        return DialogUtils2.promptBarcode(getActivity(), this);
    }

    /**
     * 通用Dialog，通过对AlertDialog.Builder的变换构造AlertDialog
     *
     * @param dialogBuilderTransformer AlertDialog.Builder变换
     * @return Promise
     */
    protected Promise<AlertDialog, Object, Double> alert(Transformer<AlertDialog.Builder, AlertDialog> dialogBuilderTransformer) {
        return DialogUtils2.showDialogAsync(getActivity(), dialogBuilderTransformer, this);
    }

    /**
     * @param dialogBuilderSupplier 提供要显示的Dialog
     * @return Promise
     */
    protected Promise<Dialog, Object, Double> showDialog(ResultSupplier<Dialog> dialogBuilderSupplier) {
        return DialogUtils2.showDialogNoCallback(dialogBuilderSupplier, this);
    }

    protected void alert(String message, String okBtn, ValueConsumer<Boolean> dialogCallback) {
        if (getActivity()==null){
            return;
        }
        // Uses the same report-once flag as alertForPick, but Cancel pops the fragment instead of
        // reporting. The dismiss that follows still sees the flag as true and reports false.
        // Example: Cancel calls goBack, then the callback receives false.
        Holder<Boolean> wasPositive = new Holder<>(true);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(okBtn, (DialogInterface dialog1, int which) -> {
                    if (dialogCallback != null && wasPositive.value) {
                        // FIRST
                        wasPositive.value = false;
                        dialogCallback.accept(true);
                    }
                })
                .setNegativeButton("取消", (DialogInterface dialog1, int which) -> onNegativeButton(dialog1, which))
                .setCancelable(false)
                .setOnDismissListener(di -> onDismissDialog(dialogCallback, wasPositive, di))
                .create();

        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).requestFocus();
        this.dialog = dialog;
    }

    private void onDismissDialog(ValueConsumer<Boolean> dialogCallback, Holder<Boolean> wasConfirmed, DialogInterface di) {
        // 未点确定时，回调false
        if (dialogCallback != null &&wasConfirmed.value) {
            dialogCallback.accept(false);
        }
        dialog = null;
    }

    public void alert(String message, boolean isPop, ValueConsumer<Boolean> listener) {
        if (getActivity()==null){
            return;
        }
        DialogUtils2.showDefaultConfirmDialog(getActivity(), message, isPop, listener, this);
    }

    public void alert(String msg, @NonNull ValueConsumer<Boolean> listener) {
        // Passes isPop true and forwards the boolean result to the listener.
        alert(msg, true, listener);
    }

    public void alert(String msg, @NonNull Runnable handler) {
        // The boolean result is ignored: handler runs for whatever value the listener receives,
        // with isPop false.
        alert(msg, false, dd -> handler.run());
    }

    protected void alert(String msg) {
        // No listener is given, so nothing is reported back from this confirm dialog.
        alert(msg, false, null);
    }

    @Override
    public void showAndSpeak(String msg) {
        showMessage(msg);
        // Needs onCreate to have run first, because ttsUtil is assigned there.
        ttsUtil.speak(msg);
    }

    public void hideKeyboard() {
        if (getActivity()==null){
            return;
        }
        DialogUtils2.hideSoftKeyboard(getActivity());
    }
}
