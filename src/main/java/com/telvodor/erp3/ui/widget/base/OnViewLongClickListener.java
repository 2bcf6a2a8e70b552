/*
 * Long-press callback receiving the pressed view; it returns nothing.
 */
package com.telvodor.erp3.ui.widget.base;

import android.view.View;

public interface OnViewLongClickListener {
    void onLongClick(View v);
}
