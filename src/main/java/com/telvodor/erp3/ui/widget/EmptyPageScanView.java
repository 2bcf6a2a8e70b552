/*
 * An empty-page placeholder that inflates its layout into itself on a grey background and lets
 * callers change the notice text.
 */
package com.telvodor.erp3.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvodor.erp3.R;

public class EmptyPageScanView extends ConstraintLayout {

    private View view;

    private TextView tvNoticeContent;

    public EmptyPageScanView(Context context) {
        this(context, null);
    }

    public EmptyPageScanView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public EmptyPageScanView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With this as root, inflate attaches the layout and returns this view, so view is the
        // layout itself.
        view = View.inflate(getContext(), R.layout.layout_page_empty_scan, this);
        tvNoticeContent = view.findViewById(R.id.id_tv_notice_content);

        setBackgroundResource(R.color.grey_10);
    }


    /**
     * A null content is ignored and the previous text stays; an empty string does clear it.
     */
    public void setNoticeContent(String content) {
        if (tvNoticeContent != null) {
            if (content != null) {
                tvNoticeContent.setText(content);
            }
        }
    }
}
