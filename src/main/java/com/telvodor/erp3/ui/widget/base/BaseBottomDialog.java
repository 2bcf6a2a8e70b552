/*
 * Route fragment shown as a bottom sheet: when its view is created, the container two levels up
 * slides in from below, and closeAnim slides it out again before popping the route with a result
 * bundle. Both animations use the screen height read in onViewCreated, so closeAnim relies on that
 * having run first.
 */
package com.telvodor.erp3.ui.widget.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jetbrains.annotations.NotNull;

public abstract class BaseBottomDialog<T extends RouteFragment.RouteViewModel> extends RouteFragment<T> {
    protected static final long TIME = 300;
    private RelativeLayout contentView;
    private int screenHeight;

    /**
     * Accelerates the container from rest down by one screen height; the route is popped with
     * param only when the animation ends, so the page stays visible while it leaves.
     */
    public void closeAnim(final Bundle param) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(contentView, "translationY", 0,
                screenHeight);
        objectAnimator.setDuration(TIME);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.start();
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                RouteUtils.popWithBundle(param);
            }
        });
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        screenHeight = ScreenMetrics.getInstance().getHeight();
        // Only a RelativeLayout grandparent is animated and bottom-aligned; the direct parent is
        // then cast to FrameLayout, so that must be the host type.
        ViewParent parent = view.getParent().getParent();
        if (parent instanceof RelativeLayout) {
            contentView = (RelativeLayout) parent;

            FrameLayout parentView = (FrameLayout) view.getParent();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parentView
                    .getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        }
        openAnim();
    }

    /**
     * Decelerates the container from one screen height below its place up to rest over TIME
     * milliseconds.
     */
    public void openAnim() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(contentView, "translationY",
                screenHeight, 0);
        objectAnimator.setDuration(TIME);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.start();
    }
}
