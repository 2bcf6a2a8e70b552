/*
 * Lists box numbers as circled labels in a ListView. It uses the same item layout as the
 * distribution adapter but hides that layout's count and location fields. Each Integer entry is
 * shown as decimal text, and item ids are the positions. The list is held by reference, so callers
 * change it and then call notifyDataSetChanged.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvodor.erp3.R;

import java.util.List;

public class LackBoxAdapter extends BaseAdapter {
    private Context context;
    List<Integer> boxList;

    public LackBoxAdapter(Context context, List<Integer> mGoodsList) {
        this.context = context;
        this.boxList = mGoodsList;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null, or this throws a
        // NullPointerException.
        return boxList.size();
    }

    @Override
    public Object getItem(int position) {
        return boxList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LackBoxViewHolder holder;
        // A row is inflated only when no recycled view is supplied. The holder is stored as the
        // view tag so that reused rows skip the findViewById lookups.
        if (convertView == null) {
            holder = new LackBoxViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.new_container_item_layout,parent, false);
            holder.boxNumberView = (TextView) convertView.findViewById(R.id.index);
            holder.extraView1 = (TextView) convertView.findViewById(R.id.num);
            holder.extraView2 = (TextView) convertView.findViewById(R.id.location);

            // These fields are hidden once, at inflation. Recycled rows stay hidden because this
            // adapter never shows those fields again.
            holder.extraView1.setVisibility(View.GONE);
            holder.extraView2.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (LackBoxViewHolder) convertView.getTag();
        }

        holder.boxNumberView.setText(String.valueOf(boxList.get(position)));

        holder.boxNumberView.setBackgroundResource(R.drawable.bg_circle_stroke_dark_gray_12dp);

        return convertView;
    }

    public class LackBoxViewHolder{
        TextView boxNumberView;
        TextView extraView1;
        TextView extraView2;

    }

}
