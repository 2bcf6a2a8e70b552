/*
 * Looks up child views by id and caches them in a SparseArray kept as the row view's tag, so
 * repeated lookups skip findViewById. The tag must be unused or already hold this cache. An id
 * that is not found is stored as null and searched again on each call.
 */
package com.telvodor.erp3.ui.adapter;

import android.util.SparseArray;
import android.view.View;

public class VHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
