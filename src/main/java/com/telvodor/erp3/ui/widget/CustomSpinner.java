package com.telvodor.erp3.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner that knows whether its drop-down is open: opened by a click, closed when the window
 * gets the focus back.
 */
public class CustomSpinner extends AppCompatSpinner {
    private boolean opened;

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        opened = true;
        return super.performClick();
    }

    public boolean isOpened() {
        return opened;
    }

    public void performClosedEvent() {
        opened = false;
    }

    public void dismiss() {
        onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (opened && hasWindowFocus) {
            performClosedEvent();
        }
    }
}
