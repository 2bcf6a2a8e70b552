/*
 * Caps the height a RecyclerView measures itself at. The normal measure pass runs first, and any
 * height above limitMaxHeight is then cut down to the limit; setting a new limit asks for a new
 * layout so the cap applies at once.
 */
package com.telvodor.erp3.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Recycler view whose height does not exceed the set maximum (0: no limit).
 */
public class MaxLimitRecyclerView extends RecyclerView {
    /**
     * Maximum height in pixels; 0 or a negative value leaves the measured height untouched.
     */
    private int limitMaxHeight;

    public MaxLimitRecyclerView(Context context) {
        super(context);
    }

    public MaxLimitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLimitMaxHeight(int limitMaxHeight) {
        this.limitMaxHeight = limitMaxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Only the height is replaced, so with a limit of 300 px a list that measured 500 px
        // reports 300 px and scrolls its remaining rows.
        if (limitMaxHeight > 0 && getMeasuredHeight() > limitMaxHeight) {
            setMeasuredDimension(getMeasuredWidth(), limitMaxHeight);
        }
    }
}
