/*
 * Collects free-text feedback and optional contact details and submits them through
 * FileUploadUtils, which reports back through onCallback; success closes the screen with
 * RESULT_OK.
 */
package com.telvodor.erp3.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.FileUploadUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_feedback)
@WindowFeature({Window.FEATURE_NO_TITLE})
public class FeedBackActivity extends BaseActivity implements FileUploadUtils.FileUploadCallback {

    @App
    Erp3Application app;

    @ViewById(R.id.feedback)
    EditText eFeedBack;

    @ViewById(R.id.person_info)
    ClearEditView mPersonInfo;
    private String personInfo;

    @AfterViews
    void onInitUI() {
        initToolbar();
        setTitle("意见反馈");
    }

    @Click(2131165714)
    public void onSubmitBtnClick() {
        // Empty feedback is refused before any upload starts; the contact field may be empty.
        if (TextUtils.isEmpty(eFeedBack.getText())) {
            showAndSpeak(app, "请输入反馈信息!");
            return;
        }

        String content = String.valueOf(eFeedBack.getText());

        personInfo = String.valueOf(mPersonInfo.getText());

        FileUploadUtils uploadUtils = new FileUploadUtils(this);
        // The current session id and user name from ErpServiceClient go with the text, and the
        // last argument is passed as null.
        uploadUtils.submitFeedBackInfo(ErpServiceClient.getSid(),
                ErpServiceClient.getUname(), content, personInfo, null);
    }

    @Override
    public void onCallback(int err) {
        // Any non-zero code counts as failure, and the screen stays open with its text so it can
        // be resent.
        if (err != 0) {
            showAndSpeak(app, "反馈失败，请重试。");
        } else {
            showAndSpeak(app, "反馈成功，谢谢您的宝贵意见！");
            this.setResult(Activity.RESULT_OK);
            this.finish();
        }
    }
}
