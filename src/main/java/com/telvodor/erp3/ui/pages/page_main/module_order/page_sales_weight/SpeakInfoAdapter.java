/*
 * RecyclerView adapter that shows one row per map, with the text from "type" and a check icon
 * shown when "status" is true. Tapping a row flips the icon and writes the new state into the same
 * map, so the caller's list reflects the choice.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_weight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;

import java.util.List;
import java.util.Map;

public class SpeakInfoAdapter extends RecyclerView.Adapter<SpeakInfoAdapter.SpeakInfoViewHolder> {

    private LayoutInflater inflater;
    /**
     * The caller's list itself, not a copy; the status changes below are made in place.
     */
    private List<Map<String, Object>> items;

    public SpeakInfoAdapter(Context context, List<Map<String, Object>> list) {
        inflater = LayoutInflater.from(context);
        this.items = list;
    }

    @Override
    public SpeakInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_sales_weight_speak_info_item, parent, false);
        return new SpeakInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SpeakInfoViewHolder holder, int position) {
        String type = (String) items.get(position).get("type");
        // Unboxing throws if "status" is missing or null.
        boolean status = (boolean) items.get(position).get("status");
        holder.label.setText(type);
        holder.icon.setVisibility(status ? View.VISIBLE : View.INVISIBLE);
        // The position is captured at bind time, which matches the row as long as the list does
        // not change.
        holder.container.setOnClickListener(v -> toggleStatus(holder, position, v));
    }

    private void toggleStatus(SpeakInfoViewHolder holder, int position, View v) {
        // The icon's visibility holds the state: it is flipped first, and the map then copies the
        // new value.
        holder.icon.setVisibility(holder.icon.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        items.get(position).put("status", holder.icon.getVisibility() == View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    public List<Map<String, Object>> getItems() {
        // Returns the same list passed to the constructor, including any toggles made since.
        return this.items;
    }

    class SpeakInfoViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        TextView label;
        ImageView icon;

        public SpeakInfoViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.speak_info_item);
            label = itemView.findViewById(R.id.speak_info_label);
            icon = itemView.findViewById(R.id.speak_info_check_status);
        }
    }
}
