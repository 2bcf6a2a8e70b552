/*
 * Receives a tapped list item's view and its adapter position.
 */
package com.telvodor.erp3.ui.widget.base;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View itemView, int position);

}
