/*
 * A plain LinearLayout type; Scaffold looks for a child of this class and moves it into the
 * activity toolbar.
 */
package com.telvodor.erp3.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 自定义标题视图，放在Scaffold中时会被移到工具栏上显示
 */
public class ScaffoldTitle extends LinearLayout {

    public ScaffoldTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }
}
