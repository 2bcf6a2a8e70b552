/*
 * RecyclerView adapter showing a list of strings, one text row each, and reporting the tapped
 * row's position to an optional listener.
 */
package com.telvodor.erp3.ui.pages.page_common.page_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;

import java.util.List;

public class BaseArrayAdapter extends RecyclerView.Adapter<BaseArrayAdapter.ItemViewHolder> {

    private LayoutInflater inflater;
    List<String> items;
    OnItemClickListener itemClickListener;

    /**
     * The list is kept by reference, so later changes to it show only after a notify call.
     */
    public BaseArrayAdapter(List<String> items, Context context) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    private void onArrayItemClick(int position, View view) {
        // With no listener set, taps are ignored.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parents, int viewType) {
        // Inflated against the parent without attaching, so the row takes its layout params from
        // the RecyclerView.
        View view = inflater.inflate(R.layout.item_text_view, parents, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.textView.setText(items.get(position));
        // The position is fixed at bind time and passed to onArrayItemClick when the row is
        // tapped.
        holder.itemView.setOnClickListener((v) -> {
            onArrayItemClick(position, v);
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ItemViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.txtView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
