/*
 * Base for the app's fragments: it gives access to the container activity, the service api, toasts
 * with speech, and dialogs tracked as the current one. Dialog state lives in the single dialog
 * field, which isDialogShown reads. The two builder-based alert methods set and clear that field
 * themselves; the other variants pass this object to ActivityUtils as the CurrentDialog, which
 * exposes the same field through getDialog and setDialog. onResume and onPause register and
 * unregister with DCUtils, and onBackPressed and onKeyDown return false unless overridden.
 */
package com.telvodor.erp3.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.Toast;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.common.Action;
import com.telvodor.erp3.common.Function;
import com.telvodor.erp3.common.Holder;
import com.telvodor.erp3.common.ZeroFunction;
import com.telvodor.erp3.dc.DCUtils;
import com.telvodor.erp3.ui.activity.ActivityUtils;
import com.telvodor.erp3.ui.activity.BaseActivity;
import com.telvodor.erp3.ui.activity.FragmentContainerActivity;

import org.jdeferred.Promise;

public class BaseFragment extends Fragment implements ActivityUtils.CurrentDialog {
    /**
     * The dialog this fragment currently shows, or null; a non-null value blocks actions that
     * check isDialogShown.
     */
    private Dialog dialog;

    /**
     * Casts the host activity, so the host must be a FragmentContainerActivity; when detached this
     * returns null.
     */
    protected FragmentContainerActivity getContainer() {
        return (FragmentContainerActivity)getActivity();
    }

    /**
     * When detached, falls back to a default api tied to the process lifecycle instead of the
     * activity's.
     */
    public ErpServiceApi api() {
        BaseActivity activity = (BaseActivity)getActivity();
        if (activity == null) {
            return ErpServiceClient.createDefaultApi(ProcessLifecycleOwner.get().getLifecycle(), null);
        }
        return activity.api();
    }

    protected Erp3Application app() {
        // Goes through the container, so it needs the fragment to be attached.
        return getContainer().getApp();
    }

    @Override
    public void onPause() {
        super.onPause();
        DCUtils.getInstance().unRegister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        DCUtils.getInstance().register(this);
    }

    protected void setTitle(String title) {
        getActivity().setTitle(title);
    }

    /**
     * Also needs an attached fragment, because speech goes through app().
     */
    protected void showAndSpeak(String message) {
        showMessage(message);
        app().speak(message);
    }

    protected void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected void alert(String message, boolean cancelable, Action<Boolean> onDismiss){
        ActivityUtils.alert(getActivity(),message, cancelable, onDismiss,this);
    }

    /**
     * The positive button reports true once; the negative button closes the fragment instead of
     * reporting. After a negative tap the dismiss listener still runs with auto true, so onDismiss
     * receives false as well.
     */
    protected void alert(String message, String positiveText, Action<Boolean> onDismiss) {
        if (getActivity() == null) {
            return;
        }

        // 记录确认键是否已被处理
        final Holder<Boolean> auto = new Holder<>(true);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(positiveText, (d, which) -> {
                    if (onDismiss != null && auto.value){
                        // Cleared before the callback so the dismiss that follows the positive tap
                        // does not also report false.
                        auto.value = false;
                        onDismiss.execute(true);
                    }
                })
                .setNegativeButton("取消", (d, which) -> {
                    FragmentContainerActivity activity = getContainer();
                    if (activity != null) {
                        activity.popupFragment();
                    }
                })
                .setCancelable(false)
                .setOnDismissListener(d -> {
                    // 对话框关闭时，若确认键未处理则回调 false。
                    if (onDismiss != null && auto.value) {
                        onDismiss.execute(false);
                    }

                    this.dialog = null;
                })
                .create();

        // Shown before getButton, because the dialog's buttons are not available until it is
        // shown.
        dialog.show();

        // 弹出对话框时，确认按钮获得焦点。
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).requestFocus();

        // Stored after show so isDialogShown reports this dialog until the dismiss listener clears
        // it.
        this.dialog = dialog;
    }

    // 确认或取消后清除 auto 标识，未确认时都触发取消动作。
    protected void alertForPick(String message, String positiveText, Action<Boolean> onDismiss) {
        if (getActivity() == null) {
            return;
        }

        // 记录确认键是否已被处理
        final Holder<Boolean> auto = new Holder<>(true);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(positiveText, (d, which) -> {
                    if (onDismiss != null && auto.value){
                        auto.value = false;
                        onDismiss.execute(true);
                    }
                })
                .setNegativeButton("取消", (d, which) -> {
                    if (onDismiss != null && auto.value){
                        auto.value = false;
                        onDismiss.execute(false);
                    }
                    // Cleared here as well as on dismiss, so isDialogShown turns false as soon as
                    // cancel is tapped.
                    this.dialog = null;
                })
                .setCancelable(false)
                .setOnDismissListener(d -> {
                    // 对话框关闭时，若按键未处理则回调 false。
                    if (onDismiss != null && auto.value) {
                        onDismiss.execute(false);
                    }

                    this.dialog = null;
                })
                .create();

        dialog.show();

        // 弹出对话框时，确认按钮获得焦点。
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).requestFocus();

        this.dialog = dialog;
    }

    protected void alert(String message, Action<Boolean> onDismiss) {
        alert(message, false, onDismiss);
    }

    protected void alert(String message) {
        alert(message, false, null);
    }

    /**
     * Builder-based variant: fn shapes and shows the dialog, and ActivityUtils receives this
     * object to track it.
     */
    protected Promise<AlertDialog, Object, Double> alert(Function<AlertDialog.Builder, AlertDialog> fn) {
        return ActivityUtils.alert(getActivity(), fn, this);
    }

    protected Promise<Dialog, Object, Double> showDialog(ZeroFunction<Dialog> creator) {
        return ActivityUtils.showDialog(creator, this);
    }

    protected void dismissDialog() {
        if(dialog != null) {
            // Dismisses first, then forgets the dialog, so a second call does nothing.
            dialog.dismiss();
            dialog = null;
        }
    }

    protected boolean isDialogShown() {
        return dialog != null;
    }

    public Promise<String,Object,Double> inputBarcode() {
        return ActivityUtils.inputBarcode(getActivity(),this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_title, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public void hideKeyboard() {
        ActivityUtils.hideKeyboard(getActivity());
    }

    @Override
    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void setDialog(Dialog dialog) {
        // A late dismiss callback from an earlier dialog must not clear the one now showing.
        if (dialog == null && this.dialog != null && this.dialog.isShowing()) {
            return;
        }
        // Otherwise stores the value, including null once the current dialog is no longer showing.
        this.dialog = dialog;
    }

    protected void popupFragment() {
        FragmentContainerActivity activity = getContainer();
        if (activity != null) {
            activity.popupFragment();
        }
    }

    /**
     * False means back was not handled; subclasses return true to consume it.
     */
    public boolean onBackPressed() {
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
