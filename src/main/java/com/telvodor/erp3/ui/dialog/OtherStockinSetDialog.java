/*
 * Shows a submit-settings dialog that reuses the remark layout, hiding its remark row and showing
 * a two-option radio group instead. The constructor's flag picks which option starts selected.
 * Pressing submit tells the registered listener whether the submit-without-check option is
 * unselected, then closes the dialog. The dialog window is sized to the width passed in.
 */
package com.telvodor.erp3.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telvodor.erp3.R;

public class OtherStockinSetDialog extends BaseDialog {

    /**
     * May be null; submit then only dismisses the dialog.
     */
    public OnSubmitClickListener mSubmitListener;
    private int screenWidth;
    /**
     * Sets only the initial radio selection and is not updated when the user changes the choice.
     */
    private boolean isChecked;

    public interface OnSubmitClickListener {
        void onSubmit(boolean isCheck);
    }

    public OtherStockinSetDialog(Context context, int screenWidth, boolean isChecked) {
        super(context, screenWidth);
        this.screenWidth = screenWidth;
        this.isChecked = isChecked;
        // Must run after both fields are assigned, because init reads them.
        init();
    }

    public OtherStockinSetDialog init() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_remark, null);
        Button cancelButton = view.findViewById(R.id.cancel);
        Button submitButton = view.findViewById(R.id.submits);
        TextView dialogTitle = view.findViewById(R.id.dialog_title);
        LinearLayout lineRemark = view.findViewById(R.id.line_remark);
        RadioButton rbSubmitAndCheck = (RadioButton) view.findViewById(R.id.submit_and_check);
        RadioButton rbSubmitNoCheck = (RadioButton) view.findViewById(R.id.submit_no_check);
        RadioGroup radioGroup = view.findViewById(R.id.radio_group);
        lineRemark.setVisibility(View.GONE);
        radioGroup.setVisibility(View.VISIBLE);
        // Exactly one option is preselected, so the group never starts empty.
        if (isChecked) {
            rbSubmitAndCheck.setChecked(true);
        } else {
            rbSubmitNoCheck.setChecked(true);
        }

        setContentView(view);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Overrides the default dialog width with the caller's value.
        params.width = screenWidth;
        getWindow().setAttributes(params);

        dialogTitle.setText("单据提交设置");

        submitButton.setOnClickListener(v -> {
            if (mSubmitListener != null) {
                // Derived from the no-check button, so selecting submit-and-check gives true and
                // selecting submit-no-check gives false.
                boolean check = !rbSubmitNoCheck.isChecked();
                mSubmitListener.onSubmit(check);
            }
            // Runs whether or not a listener is set.
            dismiss();
        });

        cancelButton.setOnClickListener(v -> {
            dismiss();
        });

        return this;
    }

    /**
     * Returns this so it can be chained onto the constructor.
     */
    public OtherStockinSetDialog setOnClickascertain(OnSubmitClickListener listener) {
        mSubmitListener = listener;
        return this;
    }
}
