/*
 * Holds the options of the prompt dialog, read once in initState from the arguments a
 * CommonPromptDialog.show overload writes. The overloads write different key sets, so absent keys
 * fall back to the Bundle defaults chosen here: canScan and checkInputEmpty become true, the
 * others false, 0 or null. CommonPromptViewModel reads these flags and the input text when the
 * user confirms, cancels or scans.
 */
package com.telvodor.erp3.ui.widget.common_dialog_with_input;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;

public class CommonPromptState extends BaseState {
    private String title;
    private String message;
    private String ensureMessage;
    private String cancelMessage;
    private Drawable iconUrl;
    private String inputInfo;
    private boolean isShowIcon;
    private boolean isInputNum;
    private boolean isShowInput;
    private boolean canScan;
    private boolean checkInputEmpty;
    private String extraInfo;
    private String hintText;


    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getEnsure() {
        return ensureMessage;
    }

    public String getCancel() {
        return cancelMessage;
    }

    public Drawable getIconUrl() {
        return iconUrl;
    }

    public String getInputInfo() {
        return inputInfo;
    }

    public void setInputInfo(String info) {
        inputInfo = info;
    }

    public String getHintText() {
        // A null or empty hint is replaced with "" and stored, so callers never get null.
        if (TextUtils.isEmpty(hintText)) {
            hintText = "";
        }
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public boolean isShowInput() {
        return isShowInput;
    }

    public boolean isInputNum() {
        return isInputNum;
    }

    public boolean isCanScan() {
        return canScan;
    }

    public boolean isCheckInputEmpty() {
        return checkInputEmpty;
    }

    public boolean isShowIcon() {
        return isShowIcon;
    }


    @Override
    protected void initState(Bundle bundle) {
        // Without arguments every field keeps its Java default.
        if (bundle == null) {
            return;
        }

        title = bundle.getString("title");
        message = bundle.getString("message");
        ensureMessage = bundle.getString("ensure");
        cancelMessage = bundle.getString("cancel");
        // Only the six-argument show writes "inputInfo"; with the other overloads the input starts
        // as null.
        inputInfo = bundle.getString("inputInfo");
        isShowInput = bundle.getBoolean("show_input", false);
        isInputNum = bundle.getBoolean("input_type", false);
        // Defaults to true, so dialogs from overloads that never write canScan still accept scans.
        canScan = bundle.getBoolean("canScan", true);
        checkInputEmpty = bundle.getBoolean("check_input_empty", true);
        // A missing icon_url reads as 0, so the icon shows only for a non-zero resource id, and
        // the drawable is resolved only in that case.
        isShowIcon = bundle.getInt("icon_url") != 0;
        extraInfo = bundle.getString("extra_data");
        hintText = bundle.getString("hint_text");

        if (isShowIcon) {
            iconUrl = ResourceUtils.getDrawable(bundle.getInt("icon_url"));
        }
    }

    public String getExtraInfo(){
        return extraInfo;
    }


}
