/*
 * BaseAdapter over a title array for a horizontal list; the row at the selected index is drawn as
 * selected, and rows can be given a fixed width from a dimension resource.
 */
package com.telvodor.erp3.ui.pages.page_common.page_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvodor.erp3.R;

public class HorizontalListViewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private String[] mTitles;
    private int mSelectIndex = 0;
    private boolean mIsSetWidth = false;

    public HorizontalListViewAdapter(Context context, String[] titles) {
        mContext = context;
        mTitles = titles;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // mTitles must not be null, since its length is read directly.
        return mTitles.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the position itself, not the title.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TitleViewHolder holder;
        if (convertView == null) {
            holder = new TitleViewHolder();
            convertView = mInflater.inflate(R.layout.item_text_select_fragment, null);
            holder.titleView = convertView.findViewById(R.id.txt_title);
            convertView.setTag(holder);
        } else {
            holder = (TitleViewHolder) convertView.getTag();
        }
        // Setting selection both ways on every bind clears it from recycled rows; setSelectIndex
        // does not refresh, so call notifyDataSetChanged after it.
        if (position == mSelectIndex) {
            convertView.setSelected(true);
        } else {
            convertView.setSelected(false);
        }
        holder.titleView.setText(mTitles[position]);
        if (mIsSetWidth) {
            // The width comes from the x180 dimension resource once setWidth(true) has been
            // called.
            holder.titleView.getLayoutParams().width = mContext.getResources().getDimensionPixelOffset(R.dimen.x180);
        }
        return convertView;
    }

    public void setSelectIndex(int position) {
        mSelectIndex = position;
    }


    public void setWidth(boolean isSetWidth) {
        this.mIsSetWidth = isSetWidth;
    }

    private static class TitleViewHolder {
        private TextView titleView;
    }

}
