/*
 * A dropdown selector row inflated into itself: an optional title, the selected content text and
 * an arrow image over a framed background. XML attributes fill the fields before inflation,
 * initView applies them, and afterwards the instance setters and the data-binding adapter write
 * straight to the child views. getSelectContent reads the shown text back, which the adapter uses
 * to skip redundant updates.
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
import androidx.databinding.BindingAdapter;

import com.telvodor.erp3.R;

/**
 * 下拉菜单选择的View
 */
public class DropDownMenuView extends LinearLayout {

    private TextView tvTitle;
    private TextView tvContent;
    private ImageView ivArrow;

    private String titleName;
    private String content;
    private boolean showTitle;

    /**
     * Data-binding adapter for drop_menu_content; setText runs only when the shown text differs,
     * so rebinding the same value does nothing. A null content never equals the shown string, so
     * it sets the text to empty.
     */
    @BindingAdapter("drop_menu_content")
    public static void setSelectContent(DropDownMenuView dropDownMenuView, String content) {
        if (!dropDownMenuView.getSelectContent().equals(content)) {
            dropDownMenuView.setSelectContent(content);
        }
    }

    public DropDownMenuView(Context context) {
        this(context, null);
    }

    public DropDownMenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DropDownMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = null;
        try {
            typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DropDownMenuView);
            // showTitle stays false unless the attribute sets it, so the title is hidden by
            // default; attributes are looked up through generated styleable indices.
            if (typedArray.hasValue(R.styleable.DropDownMenuView_showTitle)) {
                showTitle = typedArray.getBoolean(R.styleable.DropDownMenuView_showTitle, false);
            }
            if (typedArray.hasValue(R.styleable.DropDownMenuView_titleName)) {
                titleName = typedArray.getString(R.styleable.DropDownMenuView_titleName);
            }
            if (typedArray.hasValue(R.styleable.DropDownMenuView_selectContent)) {
                content = typedArray.getString(R.styleable.DropDownMenuView_selectContent);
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

    private void initView(Context context) {
        View view = inflate(context, R.layout.layout_drop_down_menu, this);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        ivArrow = view.findViewById(R.id.iv_arrow);

        setBackgroundResource(R.drawable.frame_bg);
        setGravity(Gravity.CENTER_VERTICAL);

        setShowTitle(showTitle);
        setTitleName(titleName);
        setSelectContent(content);
    }

    /**
     * Returns an empty string when the content view is missing, so callers such as the adapter
     * never get null.
     */
    public String getSelectContent() {
        return tvContent != null ? tvContent.getText().toString() : "";
    }

    public void setSelectContent(String content) {
        // Null is shown as an empty string.
        if (tvContent != null)
            tvContent.setText(content == null ? "" : content);
    }

    /**
     * No null check, so the arrow view from initView must already exist.
     */
    public void setArrowUpOrDown(boolean isUp) {
        if (isUp) {
            ivArrow.setImageResource(R.mipmap.spinner_up);
        } else {
            ivArrow.setImageResource(R.mipmap.spinner);
        }
    }

    /**
     * GONE removes the title from the row's layout, not just from sight.
     */
    public void setShowTitle(boolean showTitle) {
        if (tvTitle != null) {
            tvTitle.setVisibility(showTitle ? VISIBLE : GONE);
        }
    }

    public void setTitleName(String titleName) {
        if (tvTitle != null)
            tvTitle.setText(titleName == null ? "" : titleName);
    }

}
