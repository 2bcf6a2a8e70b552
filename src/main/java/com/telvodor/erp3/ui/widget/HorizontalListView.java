/*
 * Sets the column count to the adapter's item count before attaching it, so every item sits in one
 * row.
 */
package com.telvodor.erp3.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Shows all adapter items side by side in one row.
 */
public class HorizontalListView extends GridView {
    public HorizontalListView(Context context) {
        super(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The count is read only here, so items added later wrap into new rows; e.g. 3 items give
        // 3 columns, and a null or empty adapter gives 1.
        setNumColumns(adapter == null ? 1 : Math.max(1, adapter.getCount()));
        super.setAdapter(adapter);
    }
}
