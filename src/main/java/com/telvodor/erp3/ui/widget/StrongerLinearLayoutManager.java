/*
 * Linear layout manager whose layout pass swallows IndexOutOfBoundsException, printing its stack
 * trace and leaving that pass unfinished instead of crashing.
 */
package com.telvodor.erp3.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout manager that survives the adapter changing under a layout pass.
 */
public class StrongerLinearLayoutManager extends LinearLayoutManager {
    public StrongerLinearLayoutManager(Context context) {
        super(context);
    }

    public StrongerLinearLayoutManager(Context context, Integer orientation, boolean reverseLayout) {
        // A null orientation falls back to vertical, so callers can pass null for the default.
        super(context, orientation == null ? RecyclerView.VERTICAL : orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
