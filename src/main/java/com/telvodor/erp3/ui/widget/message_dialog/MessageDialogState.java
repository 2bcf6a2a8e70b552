/*
 * Holds the message dialog's display values, read from the route arguments in initState, plus a
 * text controller for the optional remark field. Only showRemark is marked bindable and has a
 * setter that notifies bindings.
 */
package com.telvodor.erp3.ui.widget.message_dialog;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;

public class MessageDialogState extends BaseState {
    private String mMessage;
    private String mEnsure;
    private String mCancel;
    private boolean mRightBgLight;
    private boolean showLeftBtn;
    private boolean showRemark;
    /**
     * Read by the view model only in remark mode, and its text is trimmed before it goes into the
     * result bundle.
     */
    public EditTextController remarkTextController = new EditTextController();

    public String getMessage() {
        return mMessage;
    }

    public String getEnsure() {
        return mEnsure;
    }

    public String getCancel() {
        return mCancel;
    }

    public boolean getRightBgLight() {
        return mRightBgLight;
    }

    public boolean isShowLeftBtn() {
        return showLeftBtn;
    }

    @Bindable
    public boolean isShowRemark() {
        return showRemark;
    }

    public void setShowRemark(boolean showRemark) {
        this.showRemark = showRemark;
        // data-binding id of the showRemark property
        notifyPropertyChanged(151);
    }

    @Override
    protected void initState(Bundle bundle) {
        mMessage = bundle.getString("message");
        mEnsure = bundle.getString("ensure");
        mCancel = bundle.getString("cancel");
        // These defaults apply when a key is absent and match the show overloads: light right
        // button, visible left button, remark hidden.
        mRightBgLight = bundle.getBoolean("rightBgLight", true);
        showLeftBtn = bundle.getBoolean("showLeftBtn",true);
        showRemark = bundle.getBoolean("showRemark",false);
    }
}
