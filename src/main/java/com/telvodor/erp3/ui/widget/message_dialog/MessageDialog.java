/*
 * Builds and pushes a confirm-style dialog route with a message and two button labels, and returns
 * the promise from RouteUtils.pushRoute. Each shorter show overload delegates to the six-argument
 * form. When they are omitted, cancel-on-outside-touch, the light right-button background and
 * left-button visibility all default to true. showRemark builds the same arguments plus a remark
 * flag. The bundle keys here must match those MessageDialogState.initState reads.
 */
package com.telvodor.erp3.ui.widget.message_dialog;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;
import org.jetbrains.annotations.NotNull;

public class MessageDialog extends RouteFragment<MessageDialogViewModel> {
    /**
     * Bundle key for the boolean that the view model puts on pop: true from the ensure handler,
     * false from the cancel handler.
     */
    public static final String ENSURE = "ensure";

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tv = view.findViewById(R.id.tv_msg);
        // Lets a long message scroll inside the text view rather than being cut off by the dialog
        // height.
        tv.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public Promise<Bundle, Object, Object> show(String message, String left, String right) {
        return show(message, left, right, true, true, true);
    }

    public Promise<Bundle, Object, Object> showRemark(String message, String left, String right) {
        Bundle b = new Bundle();
        b.putString("message", message);
        b.putString("ensure", left);
        b.putString("cancel", right);
        b.putBoolean("rightBgLight", true);
        b.putBoolean("showLeftBtn", true);
        // Only this path sets showRemark, which makes the view model add the trimmed remark text
        // to the result bundle.
        b.putBoolean("showRemark", true);

        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.8));
        // Unlike show, this path always allows an outside touch to cancel, and the caller cannot
        // turn it off.
        route.setCanceledOnTouchOutside(true);
        route.setArguments(b);
        return RouteUtils.pushRoute(route);
    }

    public Promise<Bundle, Object, Object> show(String message, String left, String right, boolean cancelTouchOutside) {
        return show(message, left, right, cancelTouchOutside, true, true);
    }

    public Promise<Bundle, Object, Object> show(String message, String left, String right, boolean cancelTouchOutside, boolean bgLightRight) {
        return show(message, left, right, cancelTouchOutside, bgLightRight, true);
    }


    public Promise<Bundle, Object, Object> show(String message, String left, String right, boolean cancelTouchOutside, boolean bgLightRight, boolean showLeftBtn) {
        Bundle b = new Bundle();
        b.putString("message", message);
        // The left label goes under "ensure" and the right under "cancel", so argument order
        // decides which label the state returns from getEnsure and which from getCancel.
        b.putString("ensure", left);
        b.putString("cancel", right);
        b.putBoolean("rightBgLight", bgLightRight);
        b.putBoolean("showLeftBtn", showLeftBtn);

        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.8));
        route.setCanceledOnTouchOutside(cancelTouchOutside);
        route.setArguments(b);
        return RouteUtils.pushRoute(route);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_message_dialog;
    }
}
