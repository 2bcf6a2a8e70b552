/*
 * Lays a prompt view over an activity's whole DecorView and takes it off again. show() attaches
 * the view and sets its texts only when it is not already attached, so a repeat call while shown
 * keeps the old title and content.
 */
package com.telvodor.erp3.ui.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvodor.erp3.R;

/**
 * 在DecorView上全屏覆盖的提示视图
 */
public class PermissionBg {
    private final ViewGroup decorView;
    private final View bgView;
    private final TextView tvContent;
    private final TextView tvTitle;

    public PermissionBg(Activity activity) {
        decorView = (ViewGroup) activity.getWindow().getDecorView();
        bgView = LayoutInflater.from(activity).inflate(R.layout.layout_permission_forground, null);
        tvTitle = bgView.findViewById(R.id.tv_title);
        tvContent = bgView.findViewById(R.id.tv_content);
    }

    public void hide() {
        // Does nothing when the view is not attached.
        if (bgView.getParent() != null)
            decorView.removeView(bgView);
    }

    public void show(String title, String content) {
        if (bgView.getParent() == null) {
            decorView.addView(bgView);
            tvTitle.setText(title);
            tvContent.setText(content);
        }
    }
}
