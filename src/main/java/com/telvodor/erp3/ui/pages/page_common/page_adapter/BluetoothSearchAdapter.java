/*
 * ListView adapter over a BoundLabel list whose rows are bound by ItemViewHolder; getAddress and
 * getName read a position's code and name, and release drops the list.
 */
package com.telvodor.erp3.ui.pages.page_common.page_adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telvodor.erp3.R;
import com.telvodor.erp3.function.BoundLabel;
import com.telvodor.erp3.utils.ItemViewHolder;

import java.util.List;

public class BluetoothSearchAdapter extends BaseAdapter {

    private List<BoundLabel> data;

    public BluetoothSearchAdapter(List<BoundLabel> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list, including after release, gives zero rows.
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every row; callers read rows through getAddress and getName.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ItemViewHolder viewHolder;

        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.item_text_select_popup_window, null);
            viewHolder = new ItemViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) view.getTag();
        }

        viewHolder.bind(data.get(position));

        return view;

    }

    /**
     * After this, getAddress and getName throw NullPointerException, so call them only before
     * release.
     */
    public void release() {
        this.data = null;
    }

    public String getAddress(int position) {
        return data.get(position).code;
    }

    public String getName(int position) {
        return data.get(position).name;
    }
}
