/*
 * RecyclerView adapter that shows each item's toString() text in an item_search_text row. A tapped
 * row's item is handed to OnItemClickListener. Each row's click handler looks the item up by the
 * position it was bound at. A null list gives zero rows.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_operator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;

import java.util.List;

public class SearchDialogAdapter<T> extends RecyclerView.Adapter<SearchDialogAdapter.ItemViewHolder> {
    private List<T> items;
    private OnItemClickListener<T> listener;
    private LayoutInflater inflater;

    /**
     * Reads the list at tap time, so the item returned is whatever sits at that index when the row
     * is clicked.
     */
    private void onItemClicked(int index, View view) {
        listener.onItemSelected(items.get(index));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        T item = items.get(position);
        holder.textView.setText(item.toString());
        // position is captured when the row is bound and is used later when it is tapped.
        holder.textView.setOnClickListener(view -> onItemClicked(position, view));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View containerView = inflater.inflate(R.layout.item_search_text, parent, false);
        return new ItemViewHolder(containerView);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Holds the txt_item view found once when the row is created, so binding does not search the
     * row again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.txt_item);
        }
    }

    /**
     * Receives the item behind a tapped row; SearchDialog uses the same interface for its choose
     * listener.
     */
    public interface OnItemClickListener<T> {
        void onItemSelected(T item);
    }
}
