/*
 * Holds a RecyclerView and an ItemOperator so callers can request item inserts and refreshes by
 * position. The two are set separately. The controller only forwards requests to the operator and
 * never touches the RecyclerView itself.
 */
package com.telvodor.erp3.utils;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewController {
    private RecyclerView recyclerView;
    private ItemOperator itemOperator;

    /**
     * 添加item
     * @param position 添加的位置
     */
    public void addItem2(int position) {
        // The operator must be set first, since the call goes straight to it.
        itemOperator.addItem(position);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public ItemOperator getItemOperator() {
        return itemOperator;
    }

    /**
     * 刷新item
     * @param position 刷新的位置
     */
    public void refreshItem2(int position) {
        itemOperator.refreshItem(position);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setItemOperator(ItemOperator itemOperator) {
        this.itemOperator = itemOperator;
    }

    /**
     * Implemented by whoever owns the list data, to apply an insert or a refresh at a position.
     */
    public interface ItemOperator {

        void addItem(int position);

        void refreshItem(int position);
    }
}
