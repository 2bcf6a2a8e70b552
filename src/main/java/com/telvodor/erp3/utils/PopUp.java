package com.telvodor.erp3.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVmComponent;
import com.telvodor.erp3.ui.widget.base.BaseLogic;

import org.jdeferred.Promise;

/**
 * 弹出对话框
 */
public class PopUp extends DialogFragment {
    /**
     * Options are stored by the chained setters and applied to the dialog window in onStart, so
     * they must be set before the dialog starts.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private int backgroundColor = Color.WHITE;
    private String pageName;
    /**
     * A width or height of 0 keeps the window's default size. Gravity has no setter and is always
     * written to the window as stored.
     */
    private int height, width, gravity;
    private DialogInterface.OnDismissListener dismissListener;
    private BaseLogic logic;
    private BaseVmComponent component;

    /**
     * Only valid after onCreateView has built the component; before that, component is null.
     */
    private void handleScan(String barcode) {
        component.componentViewModel.onScanBarcode(barcode);
    }

    public PopUp setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public PopUp setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    @Deprecated
    public PopUp setDialogCancelable(boolean cancelable) {
        return this;
    }

    public PopUp setHeight(int height) {
        this.height = height;
        return this;
    }

    public PopUp setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public PopUp setLogic(BaseLogic logic) {
        this.logic = logic;
        return this;
    }

    public PopUp setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public PopUp setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            width = WindowManager.LayoutParams.MATCH_PARENT;
            height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        return this;
    }

    public PopUp setWidth(int width) {
        this.width = width;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A pop-up that the system made again has no logic, so the component it hosted is not
        // restored either; onCreateView closes it.
        super.onCreate(logic == null ? null : savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setLogic must be called before the view is created; the hosted component is built from
        // pageName. A pop-up that the system made again after a rotation or a process restore has
        // no logic, so it closes instead of building a component.
        if (logic == null) {
            dismissAllowingStateLoss();
            return null;
        }
        component = logic.buildComponent(pageName);
        View view = inflater.inflate(R.layout.activity_pop_up, container, false);
        // commitAllowingStateLoss lets the child transaction run even after state was saved. The
        // trade-off is that the component may not be restored.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_pop_up, component).commitAllowingStateLoss();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        if (width != 0) layoutParams.width = width;
        if (height != 0) layoutParams.height = height;
        layoutParams.gravity = gravity;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
        dialog.setCancelable(this.cancelable);
        dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        // Any cancel, by back key or outside touch, pops the route so the route stack follows the
        // dialog.
        dialog.setOnCancelListener(dialogInterface -> RouteUtils.pop());
        dialog.setOnDismissListener(dismissListener);
        // Returning false leaves the key to the dialog's own handling; a back-key cancel pops the
        // route once through the cancel listener.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> false);
    }

    public Promise<Bundle, Object, Object> show() {
        // The route name is prefixed, e.g. pageName "picking" gives "pop_up_picking".
        RouteUtils.RouteItem item = RouteUtils.RouteItem.forPush(this, "pop_up_" + pageName);
        // Scans delivered to this route are forwarded to the hosted component's view model.
        item.setScanListener(barcode -> handleScan(barcode));
        return RouteUtils.pushRouteLegacy(item);
    }
}
