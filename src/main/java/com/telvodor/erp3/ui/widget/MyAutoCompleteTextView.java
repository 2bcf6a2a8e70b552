/*
 * Auto-complete field whose filtering runs for any amount of typed text, including none, so
 * suggestions can open before the user types.
 */
package com.telvodor.erp3.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * Auto-complete field that also shows its whole list while empty.
 */
public class MyAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public MyAutoCompleteTextView(Context context) {
        super(context);
    }

    public MyAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always true skips the threshold check, so an empty field still filters and offers every
     * item.
     */
    @Override
    public boolean enoughToFilter() {
        return true;
    }
}
