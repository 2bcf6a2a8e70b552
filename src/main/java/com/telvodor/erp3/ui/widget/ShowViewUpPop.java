/*
 * Base class for wrap-content popups placed directly above an anchor view, with a data-binding
 * layout chosen by the subclass. Subclasses also handle clicks, because the class is a
 * View.OnClickListener. initPop must run before showing the popup. It records the layout's natural
 * height, which a subclass may overwrite before showAsViewUp uses it as the vertical offset.
 */
package com.telvodor.erp3.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ShowViewUpPop<T extends ViewDataBinding> extends PopupWindow implements View.OnClickListener {
    protected T mDataBinding;
    private View view;
    protected int measuredHeight;


    @SuppressLint("ClickableViewAccessibility")
    public void initPop(Context context) {
        view = View.inflate(context, getLayoutId(), null);
        view.measure(0, 0);
        // measure(0, 0) gives the natural height with unspecified specs; it is the amount the
        // popup is lifted above the anchor.
        measuredHeight = view.getMeasuredHeight();
        mDataBinding = DataBindingUtil.bind(view);
        setContentView(mDataBinding.getRoot());

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new PaintDrawable());
        setAnimationStyle(2131886821);
        update();
    }

    protected abstract int getLayoutId();


    public void showAsViewUp(View view) {
        // Calling this while the popup is already showing does nothing.
        if (!isShowing()) {
            int[] mLocations = new int[2];
            view.getLocationOnScreen(mLocations);
            // The y position is the anchor's top minus the popup height, so the popup's bottom
            // edge meets the anchor: an anchor at y 900 with a height of 150 places the popup at y
            // 750.
            showAtLocation(view, Gravity.NO_GRAVITY, mLocations[0], mLocations[1] - measuredHeight);
        }
    }
}
