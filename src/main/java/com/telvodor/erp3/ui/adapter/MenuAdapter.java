/*
 * Shows a menu as rows of an icon and a title, with titles from the list data and icons from a
 * second list of image resource ids matched by index.
 */
package com.telvodor.erp3.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.R;

import java.util.List;

/**
 * 条目适配器
 */
public class MenuAdapter extends BaseListViewAdapter<String> {
    private List<Integer> iconIds;

    public MenuAdapter(List<String> list, List<Integer> iconIds) {
        super(list);
        this.iconIds = iconIds;
    }

    /**
     * Swaps both references without clearing the old list, then redraws; the icon list needs at
     * least as many entries as the titles, or setView fails at the first missing index.
     */
    public void setDataSource(List<String> data, List<Integer> iconIds) {
        this.mData = data;
        this.iconIds = iconIds;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder initViewHolder(View convertView) {
        return new Holder(convertView);
    }

    @Override
    public void setView(ViewHolder holder, int position) {
        ((Holder)holder).image.setImageResource(iconIds.get(position));
    }

    @Override
    public int getItemView() {
        return R.layout.item_menu;
    }


    private class Holder extends ViewHolder {
        private ImageView image;
        private TextView title;

        public Holder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
        }

        @Override
        public void bindData(String data) {
            title.setText(data);
        }
    }
}
