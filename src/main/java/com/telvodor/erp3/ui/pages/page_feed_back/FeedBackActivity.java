/*
 * Collects feedback text, a contact string and a chosen log date, then sends them with a flag for
 * including the log. During view setup, the file names in the log directory become the date
 * choices, with today's date preselected. On submit, the text is checked and a loading dialog is
 * shown. The send callback hides the dialog and reports the outcome through the activity's
 * handler, and on success the screen finishes with RESULT_OK.
 */
package com.telvodor.erp3.ui.pages.page_feed_back;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.telvodor.erp3.R;
import com.telvodor.erp3.dc.ErrorHandlingUtil;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.utils.LoadingDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_feed_back)
@WindowFeature(android.view.Window.FEATURE_NO_TITLE)
public class FeedBackActivity extends BaseActivity {
    @ViewById(R.id.feedback_edit)
    EditText feedbackEdit;
    @ViewById(R.id.et_contact)
    AutoHideXClearEditView contactEdit;
    @ViewById(R.id.spinner_date)
    Spinner dateSpinner;
    @ViewById(R.id.check_include_log)
    CheckBox includeLogCheck;

    private String contact;

    /**
     * Created along with the activity, so its default constructor binds it to the looper of the
     * thread that built the activity; both send outcomes are posted through it.
     */
    private ContextHandler handler = new ContextHandler(this);

    List<String> logDates;

    static class ContextHandler extends Handler {
        public ContextHandler(Context context) {
            new WeakReference<>(context);
        }
    }

    /**
     * Reads the names under Android/log30 on external storage and sorts them as strings. Names
     * without a hyphen are skipped; for the rest, the part before the first dot is kept. A missing
     * or unreadable directory makes list() return null, which yields an empty list.
     */
    public List<String> listLogDates() {
        List<String> result = new ArrayList<>();
        File logDir = new File(Environment.getExternalStorageDirectory(), "Android/log30/");
        String[] temp = logDir.list();
        if (temp != null) {
            Arrays.sort(temp);
            String[] files = new String[temp.length];
            for (int i = 0; i < temp.length; i++) {
                files[i] = temp[i];
                if (temp[i].contains("-")) {
                    String date = files[i].substring(0, files[i].indexOf("."));
                    result.add(date);
                }
            }
        }
        return result;
    }

    @AfterViews
    void setupViews() {
        initToolbar();
        setTitle("意见反馈");
        logDates = listLogDates();
        dateSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, logDates));
        // A three-letter year pattern still prints the full year, so today is formatted as full
        // year, month and day joined by hyphens and then looked up among the file stems.
        String date = new SimpleDateFormat("yyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis()));
        dateSpinner.setSelection(logDates.indexOf(date));
    }

    @Click(R.id.feedback)
    public void submitFeedback() {
        // Empty feedback text stops here with a spoken prompt, and no request is sent.
        if (TextUtils.isEmpty(feedbackEdit.getText())) {
            showAndSpeak("请输入反馈信息!");
            return;
        }
        // The selected date is appended to the message text and is also passed separately. It is
        // read from logDates by the spinner's position, and logDates is the same list that backs
        // the spinner's adapter.
        String feedback = feedbackEdit.getText() + "   日期：" + logDates.get(dateSpinner.getSelectedItemPosition());
        contact = String.valueOf(contactEdit.getText());

        LoadingDialog.setContext(this);
        LoadingDialog.setLoading(true);

        // The checkbox state is passed as the flag for including the selected day's log with the
        // request.
        ErrorHandlingUtil.feedback(this, contact, feedback, logDates.get(dateSpinner.getSelectedItemPosition()), includeLogCheck.isChecked(), new ErrorHandlingUtil.Callback() {
            @Override
            public void onError(ErrorHandlingUtil.Response errorResponse) {
                // Both outcomes are posted to the handler, so the dialog and the spoken messages
                // run on its thread whichever thread invokes the callback.
                handler.post(() -> showFailure());
            }

            @Override
            public void onSuccess(ErrorHandlingUtil.Response response) {
                handler.post(() -> showSuccess());
            }

            private void showFailure() {
                LoadingDialog.setLoading(false);
                showAndSpeak("反馈失败，请重试。");
            }

            private void showSuccess() {
                LoadingDialog.setLoading(false);
                showAndSpeak("反馈成功，谢谢您的宝贵意见！");
                // The result is set before finish so that a caller which started this screen for a
                // result receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
