/*
 * Shows a non-cancelable consent dialog as soon as it is constructed, sized to half the screen
 * height. Agree and disagree pass true or false to the consumer and close it. Tapping the policy
 * title closes it and opens PrivacyPolicyDialog2 with the same consumer.
 */
package com.telvodor.erp3.ui.pages.page_login;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telvodor.erp3.R;
import com.telvodor.erp3.function.ValueConsumer;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public class PrivacyPolicyDialog extends AlertDialog {

    TextView messageView;

    /**
     * Callers only construct this dialog, because the constructor itself calls show().
     */
    protected PrivacyPolicyDialog(@NonNull Context context, ValueConsumer<Boolean> consumer) {
        super(context);
        View contentView = this.getLayoutInflater().inflate(R.layout.dialog_privacy_policy, null);
        TextView titleView = contentView.findViewById(R.id.privacy_title_text);
        messageView = contentView.findViewById(R.id.privacy_msg_text);
        AutoLogButton agree = contentView.findViewById(R.id.privacy_btn_ok);
        AutoLogButton cancel = contentView.findViewById(R.id.privacy_btn_cancel);
        SpannableString spanString = new SpannableString("您在使用我们的服务时，我们可能会收集和使用您的相关信息。" +
                "为了更好地保障您的合法权益，请仔细阅读《隐私政策》充分理解协议中的内容后点击同意。");

        // Makes 《隐私政策》 clickable; it opens the full policy dialog.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                dismiss();
                new PrivacyPolicyDialog2(context, (bool) -> consumer.accept(bool));
            }
        };
        // The first sentence is 28 characters and 19 more precede 《, so 47 to 53 covers exactly
        // the six characters of 《隐私政策》. Editing the text means moving these offsets.
        spanString.setSpan(clickableSpan, 47, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(spanString);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        setView(contentView);

        agree.setOnClickListener((view) -> onAgreeClick(consumer, view));
        cancel.setOnClickListener((view) -> onDisagreeClick(consumer, view));
        // Back and outside touches cannot close it, so it closes only through the buttons or the
        // policy link.
        this.setCancelable(false);
        super.show();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // 设置高度为屏幕的一半
        params.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.5);
        this.getWindow().setAttributes(params);
    }

    private void onAgreeClick(ValueConsumer<Boolean> consumer, View view) {
        if (consumer != null) {
            consumer.accept(true);
            this.dismiss();
        }
    }

    private void onDisagreeClick(ValueConsumer<Boolean> consumer, View view) {
        if (consumer != null) {
            consumer.accept(false);
            this.dismiss();
        }
    }



}
