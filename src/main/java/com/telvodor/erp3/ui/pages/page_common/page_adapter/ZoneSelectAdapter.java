/*
 * Lists zones in a ListView and, under each zone whose flag is 1, an inline list of aisles; arrow
 * taps and aisle taps go to two separate listeners. initViewHolder and setView override hooks of
 * BaseListViewAdapter, and all row binding happens in setView rather than in ZoneHolder.bindData.
 * A single aisle list, set through setZoneAisles, is shared by every expanded zone, so all of them
 * show the same aisles. Both listeners are called without null checks, so they must be set before
 * the user can tap.
 */
package com.telvodor.erp3.ui.pages.page_common.page_adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.widget.ExpandListView;

import java.util.List;

public class ZoneSelectAdapter extends BaseListViewAdapter<NewZone> {


    Context context;
    /**
     * Read when a row binds and again when an aisle is tapped, so a tap indexes whatever list is
     * current at that moment.
     */
    List<String> aislesList;
    OnZoneClickListener mListener;
    OnAisleClickListener clickListener;

    public ZoneSelectAdapter(List<NewZone> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public Holder initViewHolder(View view) {
        return new ZoneHolder(view);
    }

    public void setClickListener(OnAisleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setListener(OnZoneClickListener listener) {
        mListener = listener;
    }

    @Override
    public void setView(Holder viewHolder, int position) {
        // A position past the end of mData is not bound; instead the adapter requests a full
        // refresh and returns.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        ZoneHolder holder = (ZoneHolder) viewHolder;

        NewZone zone = mData.get(position);
        holder.nameText.setText(zone.toString());
        holder.arrowIcon.setOnClickListener(v -> onZoneClicked(zone, v));
        // Only a flag of 1 expands the zone, and any other value hides the aisle list. Each
        // expanded bind creates a new ArrayAdapter over the shared aislesList.
        if (zone.isFlag() == 1) {
            holder.aisleList.setVisibility(View.VISIBLE);
            ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, aislesList);
            holder.aisleList.setAdapter(adapter);
        } else {
            holder.aisleList.setVisibility(View.GONE);
        }
        // Set even on hidden lists; the captured zone tells the callback which zone the tapped
        // aisle belongs to.
        holder.aisleList.setOnItemClickListener((parent, view, position1, id) -> onAisleItemClick(zone, parent, view, position1, id));
    }

    private void onAisleItemClick(NewZone zone, AdapterView<?> parent, View view, int position, long id) {
        clickListener.onAisleSelected(zone, aislesList.get(position));
    }

    private void onZoneClicked(NewZone zone, View view) {
        mListener.onZoneClick(zone);
    }

    public void setZoneAisles(List<String> aislesList) {
        this.aislesList = aislesList;
    }

    @Override
    public int getItemView() {
        return R.layout.item_zone_select;
    }

    /**
     * Holds the row views; bindData stays empty because setView does all the binding.
     */
    private class ZoneHolder extends Holder {
        TextView nameText;
        ImageView arrowIcon;
        ExpandListView aisleList;

        public ZoneHolder(View view) {
            super(view);
            View root = view.findViewById(R.id.root);
            nameText = view.findViewById(R.id.tv_zone_name);
            arrowIcon = view.findViewById(R.id.iv_open_aisle);
            aisleList = view.findViewById(R.id.aisle_list);
        }

        @Override
        public void bindData(NewZone zone) {

        }
    }

    public interface OnZoneClickListener {
        void onZoneClick(NewZone zone);
    }

    public interface OnAisleClickListener {
        void onAisleSelected(NewZone zone, String aisle);
    }
}
