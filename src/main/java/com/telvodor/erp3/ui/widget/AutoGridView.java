/*
 * Adds nothing to its parent grid view beyond the two view constructors.
 */
package com.telvodor.erp3.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AutoGridView extends MGridView {
    public AutoGridView(Context context) {
        super(context);
    }

    public AutoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
