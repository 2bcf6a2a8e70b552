/*
 * Horizontal scroll row that slides open to reveal a menu as wide as the second child of its inner
 * layout. On release it snaps fully open or shut, depending on how far it was dragged, and reports
 * each open, close and touch-down to one callback; sliding can be turned off, which leaves touches
 * to the children.
 */
package com.telvodor.erp3.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * Row that slides left to show the menu placed after its content (the second child of its
 * inner layout).
 */
public class SlideItemView extends HorizontalScrollView {
    /**
     * Set by openSlid2 and closeSlid2, so it tells the target state even while the smooth scroll
     * is still moving.
     */
    private boolean open;
    private boolean enableSlide = true;
    /**
     * Single listener; a new one replaces the last, and null stops the reports.
     */
    private ISlideItemCallBack callBack;

    public interface ISlideItemCallBack {
        void slidOpen(SlideItemView slideItemView);

        void slidClose(SlideItemView slideItemView);

        void onTouch(SlideItemView slideItemView);
    }

    public SlideItemView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
    }

    public SlideItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    public void setChangeStateListener(ISlideItemCallBack callBack) {
        this.callBack = callBack;
    }

    public void setEnableSlide(boolean enableSlide) {
        this.enableSlide = enableSlide;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Returns 0 when the row has no inner layout or no second child, and also before layout, when
     * widths are still 0.
     */
    private int menuWidth() {
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            if (content.getChildCount() > 1) {
                return content.getChildAt(1).getWidth();
            }
        }
        return 0;
    }

    public void openSlid2() {
        smoothScrollTo(menuWidth(), 0);
        open = true;
        if (callBack != null) {
            callBack.slidOpen(this);
        }
    }

    public void closeSlid2() {
        smoothScrollTo(0, 0);
        open = false;
        if (callBack != null) {
            callBack.slidClose(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touch-down is reported even while sliding is off, so the listener hears every touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && callBack != null) {
            callBack.onTouch(this);
        }
        // Returning false while disabled never takes the gesture from the children.
        return enableSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableSlide) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Snaps at half the menu: with a 200 px menu, a release at 120 px opens and one at 80
            // px closes.
            if (getScrollX() > menuWidth() / 2) {
                openSlid2();
            } else {
                closeSlid2();
            }
            // The release is consumed here, so the snap alone decides the final position.
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
