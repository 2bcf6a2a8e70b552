/*
 * Single-method click callback receiving the clicked view.
 */
package com.telvodor.erp3.ui.widget.base;

import android.view.View;

public interface OnViewClickListener {
    void onClick(View v);
}
