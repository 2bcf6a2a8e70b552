/*
 * Opens a text-input dialog as a route and returns a promise that resolves with the Bundle the
 * dialog pops when it closes. Each show overload packs labels and flags into an argument Bundle
 * under fixed string keys, which EditDialogState.initState reads back. It then wraps the Bundle in
 * a DialogRoute and pushes it. The result Bundle is built by EditDialogViewModel: a boolean
 * "ensure", plus "text" or "cancel_text", and "select_info" when the selection row is shown.
 */
package com.telvodor.erp3.ui.widget.edit_dialog;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class EditDialog extends RouteFragment<EditDialogViewModel> {
    /**
     * TEXT matches the "text" key the view model writes on confirm or scan. ENSURE matches the
     * boolean "ensure" that every result Bundle carries.
     */
    public static final String TEXT = "text";
    public static final String ENSURE = "ensure";

    @Override
    protected int initView() {
        return R.layout.dialog_edit;
    }

    /**
     * Basic overload: touching outside does not dismiss the dialog. Keys left unset here fall back
     * in the state: inputContent becomes "", and banChinese and showSelect become false.
     */
    public Promise<Bundle, Object, Object> show(Boolean canScan, String title, String hint, String ensure, String cancel) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("hint", hint);
        bundle.putString("ensure", ensure);
        bundle.putString("cancel", cancel);
        bundle.putBoolean("canScan", canScan);
        RouteUtils.DialogRoute dialogRoute = new RouteUtils.DialogRoute(this);
        // The height is derived from ScreenMetrics.scaleWidth, a width-based measure, so the
        // dialog height follows the screen width.
        dialogRoute.setHeight(ScreenMetrics.getInstance().scaleWidth(0.80));
        dialogRoute.setCanceledOnTouchOutside(false);
        dialogRoute.setArguments(bundle);
        // The returned promise is resolved by the Bundle that EditDialogViewModel passes to
        // RouteUtils.popWithBundle.
        return RouteUtils.pushRoute(dialogRoute);
    }

    /**
     * Same as the basic overload, but also prefills "inputContent", which the state exposes
     * through getInputContent.
     */
    public Promise<Bundle, Object, Object> show(Boolean canScan, String title, String hint, String ensure, String cancel, String inputContent) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("hint", hint);
        bundle.putString("ensure", ensure);
        bundle.putString("cancel", cancel);
        bundle.putString("inputContent", inputContent);
        bundle.putBoolean("canScan", canScan);
        RouteUtils.DialogRoute dialogRoute = new RouteUtils.DialogRoute(this);
        dialogRoute.setHeight(ScreenMetrics.getInstance().scaleWidth(0.80));
        dialogRoute.setCanceledOnTouchOutside(false);
        dialogRoute.setArguments(bundle);
        return RouteUtils.pushRoute(dialogRoute);
    }

    /**
     * Lets the caller choose whether a touch outside the dialog cancels it.
     */
    public Promise<Bundle, Object, Object> show(Boolean canScan, String title, String hint, String ensure, String cancel, boolean canceledOnTouchOutside) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("hint", hint);
        bundle.putString("ensure", ensure);
        bundle.putString("cancel", cancel);
        bundle.putBoolean("canScan", canScan);
        RouteUtils.DialogRoute dialogRoute = new RouteUtils.DialogRoute(this);
        dialogRoute.setHeight(ScreenMetrics.getInstance().scaleWidth(0.80));
        dialogRoute.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialogRoute.setArguments(bundle);
        return RouteUtils.pushRoute(dialogRoute);
    }

    /**
     * Adds the "banChinese" flag; the state reads it with a default of false when absent.
     */
    public Promise<Bundle, Object, Object> show(Boolean canScan, String title, String hint, String ensure, String cancel, boolean canceledOnTouchOutside, boolean banChinese) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("hint", hint);
        bundle.putString("ensure", ensure);
        bundle.putString("cancel", cancel);
        bundle.putBoolean("canScan", canScan);
        bundle.putBoolean("banChinese", banChinese);
        RouteUtils.DialogRoute dialogRoute = new RouteUtils.DialogRoute(this);
        dialogRoute.setHeight(ScreenMetrics.getInstance().scaleWidth(0.80));
        dialogRoute.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialogRoute.setArguments(bundle);
        return RouteUtils.pushRoute(dialogRoute);
    }

    /**
     * When showSelect is true, a confirmed result also carries "select_info", taken from the radio
     * choice stored in the state.
     */
    public Promise<Bundle, Object, Object> show(Boolean canScan, String title, String hint, String ensure, String cancel, boolean canceledOnTouchOutside, boolean banChinese, boolean showSelect) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("hint", hint);
        bundle.putString("ensure", ensure);
        bundle.putString("cancel", cancel);
        bundle.putBoolean("canScan", canScan);
        bundle.putBoolean("banChinese", banChinese);
        bundle.putBoolean("showSelect", showSelect);
        RouteUtils.DialogRoute dialogRoute = new RouteUtils.DialogRoute(this);
        dialogRoute.setHeight(ScreenMetrics.getInstance().scaleWidth(0.80));
        dialogRoute.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialogRoute.setArguments(bundle);
        return RouteUtils.pushRoute(dialogRoute);
    }
}
