/*
 * Spaces RecyclerView items by setting each item's offsets from its adapter position, a column
 * count and a direction flag.
 */
package com.telvodor.erp3.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CustomItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing = 0;
    /**
     * spanCount stays 1 and reversed stays false because nothing else assigns them. As a result
     * column is always 0 and only the else branch runs.
     */
    private int spanCount = 1;
    private boolean reversed;

    public CustomItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (reversed) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // In general the left and right insets split spacing across columns. With spanCount 1
            // both are 0. With spacing 16, item 0 gets no offsets and every later item gets a
            // 16-pixel top gap.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;

            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }

    }
}
