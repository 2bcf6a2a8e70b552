package com.telvodor.erp3.ui.widget.common_dialog_with_input;

import android.os.Bundle;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

/**
 * Generic prompt dialog. Every show overload pushes a dialog route whose promise resolves with the
 * bundle popped by CommonPromptViewModel. That bundle holds ENSURE and, when the input is shown,
 * "input_info".
 */
public class CommonPromptDialog extends RouteFragment<CommonPromptViewModel> {

    /**
     * Result key: true when confirm was pressed, false on cancel.
     */
    public static final String ENSURE = "ensure";

    @Override
    protected int initView() {
        return 2131492955;
    }

    /**
     * @param message 提示信息
     * @return promise
     */
    public Promise<Bundle, Object, Object> show(String message) {
        // The short overloads delegate to the nine-argument form with no icon (0), the default
        // button texts, numeric input off, tap-outside cancel on and empty extra info.
        return show("", 0, message, ResourceUtils.getString2(2131820878),
                ResourceUtils.getString2(2131820750), false, false, true, "");
    }

    /**
     * @param title   提示标题
     * @param message 提示信息
     * @return promise
     */
    public Promise<Bundle, Object, Object> show(String title, String message) {
        return show(title, 0, message, ResourceUtils.getString2(2131820878),
                ResourceUtils.getString2(2131820750), false, false, true, "");
    }

    /**
     * @param title     提示标题
     * @param message   提示信息
     * @param showInput 是否显示输入框
     * @return promise
     */
    public Promise<Bundle, Object, Object> show(String title, String message, boolean showInput) {
        return show(title, 0, message, ResourceUtils.getString2(2131820878),
                ResourceUtils.getString2(2131820750), showInput, false, true, "");
    }


    /**
     * @param title            提示标题
     * @param message          提示信息
     * @param showInput        是否显示输入框
     * @param extraInfo        扩展信息
     * @return promise
     */
    public Promise<Bundle, Object, Object> show(String title, String message, boolean showInput, String extraInfo) {
        return show(title, 0, message, ResourceUtils.getString2(2131820878),
                ResourceUtils.getString2(2131820750), showInput, false, true, extraInfo);
    }

    /**
     * @param title            提示标题
     * @param message          提示信息
     * @param showInput        是否显示输入框
     * @param inputTyp         输入类型
     * @param cancelOnTouchOutside      点击或触摸窗口外部区域时
     * @return promise
     */
    public Promise<Bundle, Object, Object> show(String title, String message, boolean showInput, boolean inputTyp, boolean cancelOnTouchOutside) {
        return show(title, 0, message, ResourceUtils.getString2(2131820878),
                ResourceUtils.getString2(2131820750), showInput, inputTyp, cancelOnTouchOutside, "");
    }

    /**
     * Unlike the other overloads, this one passes canScan and prefilled input text under
     * "inputInfo". It sends no "icon_url" and leaves tap-outside behaviour at the route's default.
     */
    public Promise<Bundle, Object, Object> show(String title, String message, boolean showInput, boolean inputType, boolean canScan, String inputInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putBoolean("show_input", showInput);
        bundle.putBoolean("input_type", inputType);
        bundle.putString("ensure", ResourceUtils.getString2(2131820878));
        bundle.putString("cancel", ResourceUtils.getString2(2131820750));
        bundle.putBoolean("canScan", canScan);
        bundle.putString("inputInfo", inputInfo);

        RouteUtils.DialogRoute dialogRoute = new RouteUtils.DialogRoute(this);
        dialogRoute.setHeight(ScreenMetrics.getInstance().scaleWidth(0.8));
        dialogRoute.setArguments(bundle);

        return RouteUtils.pushRoute(dialogRoute);
    }

    /**
     *
     * @param title         标题
     * @param message       提示文字
     * @param hintText      输入框提示文字
     * @param ensure        确定按钮文字
     * @param cancel        取消按钮文字
     * @param showInput     是否显示输入框
     * @param inputTyp      输入内容限制（数字或文字）
     * @param cancelOnTouchOutside      点击或触摸窗口外部区域时
     * @param checkInputEmpty 检查是否为空
     * @return promise
     */
    public Promise<Bundle, Object, Object> show(String title, String message, String hintText, String ensure, String cancel, boolean showInput, boolean inputTyp, boolean cancelOnTouchOutside, boolean checkInputEmpty) {
        // This is the only shorter form that sets hintText and checkInputEmpty. Its extra info is
        // empty, so a scan neither appends nor auto-confirms.
        return show(title, 0, message, ensure, cancel, showInput, inputTyp, cancelOnTouchOutside, "" , hintText, checkInputEmpty);
    }

    public Promise<Bundle, Object, Object> show(String title, String message, String ensure, String cancel) {
        // No input and no icon; tapping outside cancels.
        return show(title, 0, message, ensure, cancel, false, false, true, "");
    }

    /**
     * @param title     提示标题
     * @param iconUrl   弹出图片
     * @param message   提示信息
     * @param showInput 是否显示输入框
     * @return promise
     */
    public Promise<Bundle, Object, Object> show(String title, int iconUrl, String message, boolean showInput, String extraInfo) {
        return show(title, iconUrl, message, ResourceUtils.getString2(2131820878),
                ResourceUtils.getString2(2131820750), showInput, false, true, extraInfo);
    }

    /**
     * @param title   提示标题
     * @param iconUrl 弹出图片
     * @param message 提示信息
     * @param ensure  确定按钮
     * @param cancel  取消按钮
     * @return promise
     */
    public Promise<Bundle, Object, Object> show(String title, int iconUrl, String message, String ensure, String cancel) {
        return show(title, iconUrl, message, ensure, cancel, false, false, true, "");
    }

    /**
     * @param title            提示标题
     * @param iconUrl          弹出图片
     * @param message          提示信息
     * @param ensureMessage    确定按钮
     * @param cancelMessage    取消按钮
     * @param showInput        是否显示输入框
     * @param inputType        输入内容限制（数字或文字）
     * @param cancelOnTouchOutside      点击或触摸窗口外部区域时
     * @param extraInfo        置扩展信息
     * @return promise
     */
    public Promise<Bundle, Object, Object> show(String title, int iconUrl, String message, String ensureMessage, String cancelMessage, boolean showInput, boolean inputType, boolean cancelOnTouchOutside, String extraInfo) {
        // This form omits "check_input_empty", so the state's default of true applies. When the
        // input is shown, an empty value blocks confirm.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // 0 means no icon; the state loads a drawable only for a non-zero resource id.
        bundle.putInt("icon_url", iconUrl);
        bundle.putString("message", message);
        bundle.putString("ensure", ensureMessage);
        bundle.putString("cancel", cancelMessage);
        bundle.putBoolean("show_input", showInput);
        bundle.putBoolean("input_type", inputType);
        // Selects scan behaviour: "use_order" appends scanned codes, "shelve_case" fills the input
        // and confirms. Any other value ignores scans.
        bundle.putString("extra_data", extraInfo);

        RouteUtils.DialogRoute dialogRoute = new RouteUtils.DialogRoute(this);
        dialogRoute.setHeight(ScreenMetrics.getInstance().scaleWidth(0.8));
        dialogRoute.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialogRoute.setArguments(bundle);

        return RouteUtils.pushRoute(dialogRoute);
    }

    /**
     * @param title            提示标题
     * @param iconUrl          弹出图片
     * @param message          提示信息
     * @param ensureMessage    确定按钮
     * @param cancelMessage    取消按钮
     * @param showInput        是否显示输入框
     * @param inputType        输入内容限制（数字或文字）
     * @param cancelOnTouchOutside      点击或触摸窗口外部区域时
     * @param extraInfo        置扩展信息
     * @param hintInfo         提示信息
     * @param checkInputEmpty  检查输入框是否为空
     * @return promise
     */
    public Promise<Bundle, Object, Object> show(String title, int iconUrl, String message, String ensureMessage, String cancelMessage, boolean showInput, boolean inputType, boolean cancelOnTouchOutside, String extraInfo, String hintInfo, boolean checkInputEmpty) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("icon_url", iconUrl);
        bundle.putString("message", message);
        bundle.putString("ensure", ensureMessage);
        bundle.putString("cancel", cancelMessage);
        bundle.putBoolean("show_input", showInput);
        bundle.putBoolean("input_type", inputType);
        // Pass false to let confirm return an empty input.
        bundle.putBoolean("check_input_empty", checkInputEmpty);
        bundle.putString("extra_data", extraInfo);
        bundle.putString("hint_text", hintInfo);

        RouteUtils.DialogRoute dialogRoute = new RouteUtils.DialogRoute(this);
        dialogRoute.setHeight(ScreenMetrics.getInstance().scaleWidth(0.8));
        dialogRoute.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialogRoute.setArguments(bundle);

        return RouteUtils.pushRoute(dialogRoute);
    }
}
