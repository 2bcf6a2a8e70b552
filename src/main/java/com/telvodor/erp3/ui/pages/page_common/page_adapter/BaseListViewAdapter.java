/*
 * Base for ListView adapters using the view-holder pattern. getView inflates getItemView's layout
 * once per row, keeps initViewHolder's holder as the view tag, then runs bindData and setView for
 * each position. The public fields goodsShowMask, showImage and flag are left for subclasses.
 */
package com.telvodor.erp3.ui.pages.page_common.page_adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvodor.erp3.ui.adapter.ListAdapter;

import java.util.List;

public abstract class BaseListViewAdapter<T> extends ListAdapter<T> {
    public int goodsShowMask;

    public boolean showImage;
    public int flag;

    public BaseListViewAdapter(List<T> datas) {
        super(datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row stores its holder as the tag; a recycled row reuses that tag, so each row
        // creates its holder once.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getItemView(), parent, false);
            holder = initViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.bindData(mData.get(position));
        setView(holder, position);
        return convertView;
    }

    public abstract int getItemView();

    public abstract Holder initViewHolder(View convertView);

    public abstract void setView(Holder holder, int position);

    public abstract class Holder {
        public View view;

        public Holder(View view) {
            this.view = view;
        }

        public abstract void bindData(T data);
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
