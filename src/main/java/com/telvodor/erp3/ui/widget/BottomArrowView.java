/*
 * A horizontal selector row that inflates a title, a content text and an arrow image into itself
 * over a framed background. Title and content can come from XML attributes, read into fields
 * before inflation and applied once the child views exist. Later changes go through the setters,
 * which write only to the views.
 */
package com.telvodor.erp3.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telvodor.erp3.R;

/**
 * 包含下拉图标的选择器View
 */
public class BottomArrowView extends LinearLayout {

    private TextView tvTitle, tvContent;
    private ImageView ivArrow;

    private String titleName, content;

    public BottomArrowView(Context context) {
        this(context, null);
    }

    public BottomArrowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BottomArrowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by raw index, 0 for the title and 1 for the content, so they depend
        // on declaration order inside the BottomArrowView styleable. On failure the error is
        // printed, fields not yet read stay null and show as empty, and the TypedArray is recycled
        // either way.
        TypedArray typedArray = null;
        try {
            typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BottomArrowView);
            if (typedArray.hasValue(0)) {
                titleName = typedArray.getString(0);
            }
            if (typedArray.hasValue(1)) {
                content = typedArray.getString(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
        initView(context);
    }

    /**
     * Sets the hint, not the text, of the content view, shown while its content is empty.
     */
    public void setHideText(String hint) {
        if (tvContent != null) {
            tvContent.setHint(hint);
        }
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.layout_bottom_arrow, this);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        ivArrow = view.findViewById(R.id.iv_arrow);

        setBackgroundResource(R.drawable.frame_bg);
        setGravity(Gravity.CENTER_VERTICAL);

        setTitleName(titleName);
        setSelectContent(content);
    }

    /**
     * Unlike the other setters there is no null check, so the arrow view from initView must
     * already exist.
     */
    public void setArrowUpOrDown(boolean isUp) {
        if (isUp) {
            ivArrow.setImageResource(R.mipmap.spinner_up);
        } else {
            ivArrow.setImageResource(R.mipmap.spinner);
        }
    }

    /**
     * Updates only the TextView; the titleName field keeps the value read from XML.
     */
    public void setTitleName(String titleName) {
        if (tvTitle != null)
            tvTitle.setText(titleName);
    }

    public void setShowArrow(boolean showArrow) {
        if (ivArrow != null) {
            ivArrow.setVisibility(showArrow ? VISIBLE : GONE);
        }
    }

    public void setSelectContent(String content) {
        if (tvContent != null)
            tvContent.setText(content);
    }
}
