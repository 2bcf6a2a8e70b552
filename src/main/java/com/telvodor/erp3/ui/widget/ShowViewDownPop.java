/*
 * Base class for full-width popup windows whose content is a data-binding layout chosen by the
 * subclass. initPop inflates getLayoutId(), measures the view, binds it, sets up the window and
 * then calls initView. Subclasses can therefore set up views knowing mDataBinding exists, and
 * initPop must run before the popup is shown. showAsViewUp shows the popup below the anchor
 * through showAsDropDown.
 */
package com.telvodor.erp3.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ShowViewDownPop<T extends ViewDataBinding> extends PopupWindow {
    protected T mDataBinding;
    private View view;
    protected int measuredHeight;


    @SuppressLint("ClickableViewAccessibility")
    public void initPop(Context context) {
        view = View.inflate(context, getLayoutId(), null);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the layout's natural
        // height, kept for subclasses.
        view.measure(0, 0);
        measuredHeight = view.getMeasuredHeight();
        mDataBinding = DataBindingUtil.bind(view);
        setContentView(mDataBinding.getRoot());

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key input such as Back while it is open.
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new PaintDrawable());
        setAnimationStyle(2131886822);
        update();
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    public void showAsViewUp(View view) {
        showAsDropDown(view);
    }

}
