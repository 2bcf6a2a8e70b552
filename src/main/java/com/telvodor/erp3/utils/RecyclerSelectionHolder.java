/*
 * Holds a RecyclerView and a listener, so a row can report its selected position to whoever
 * registered.
 */
package com.telvodor.erp3.utils;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerSelectionHolder {
    private SelectionListener listener;

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Calls the listener directly, so setListener must be called first.
     */
    public void notifySelected(int position){
        listener.onSelected(position);
    }
    private RecyclerView recyclerView;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }
    public interface SelectionListener{
        void onSelected(int position);
    }
}
