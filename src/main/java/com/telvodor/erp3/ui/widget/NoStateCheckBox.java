/*
 * A row layout wrapping a CheckBox. Its checked state, text and click handler are all pushed in
 * through data binding, and refreshCheckBox stores them and copies them onto the views.
 */
package com.telvodor.erp3.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.telvodor.erp3.R;

public class NoStateCheckBox extends LinearLayout {


    private CheckBox mCheckBox;
    private boolean mChecked;   // 当前check状态
    private View.OnClickListener mClickListener;
    private String mText;

    public NoStateCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_no_state_check_box, this, true);
        mCheckBox = findViewById(R.id.cb);
        // The CheckBox must be found first, because refreshCheckBox skips it while null. The
        // fields still hold false, null, null here.
        refreshCheckBox(mChecked, mClickListener, mText);
    }

    /**
     * With requireAll = false, a layout may set any subset, and omitted attributes arrive as false
     * or null and overwrite stored values.
     */
    @BindingAdapter(value = {"check_box_checked", "check_box_on_click", "check_box_text"}, requireAll = false)
    public static void noStateCheckBoxSetting(NoStateCheckBox cb, boolean isChecked, View.OnClickListener listener, String text) {
        cb.refreshCheckBox(isChecked, listener, text);
    }

    private void refreshCheckBox(boolean isChecked, View.OnClickListener listener, String text) {
        mChecked = isChecked;
        mClickListener = listener;
        mText = text;
        if (mCheckBox != null) {
            mCheckBox.setChecked(isChecked);
            // The listener goes on this layout, not on the CheckBox itself.
            setOnClickListener(listener);
            mCheckBox.setText(text);
        }
    }
}
