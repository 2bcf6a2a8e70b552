/*
 * A plain BaseAdapter that lists stockout orders, one cell each, showing an order's index and
 * quantity. getView inflates a cell once and keeps its views in a holder stored as the view's tag,
 * so recycled cells only get new text.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_electric_pick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;

import java.util.List;

public class EleDistributAdapter extends BaseAdapter{
    /**
     * The list is kept as passed in; getCount and getView read it on every call.
     */
    private final List<PickStockoutOrderData> mGoodsList;
    private final Context mContext;
    public EleDistributAdapter(Context context, List<PickStockoutOrderData> goodsList) {
        mContext = context;
        mGoodsList = goodsList;
    }

    @Override
    public int getCount() {
        return mGoodsList.size();
    }

    @Override
    public Object getItem(int i) {

        return mGoodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PickIndexViewHolder holder;

        PickStockoutOrderData pickItemData = mGoodsList.get(i);

        // A new cell is inflated only when no recycled view is offered; otherwise the holder saved
        // in the tag is reused.
        if (null == view) {
            holder = new PickIndexViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.pick_info, viewGroup, false);

            holder.indexView = view.findViewById(R.id.index);
            holder.numView = view.findViewById(R.id.num);
            TextView logisticsView = view.findViewById(R.id.logistics);

            view.setTag(holder);
        } else {
            holder = (PickIndexViewHolder) view.getTag();
        }

        // Both values are converted to strings, since an int passed to setText would be read as a
        // resource id.
        holder.indexView.setText(String.valueOf(pickItemData.getIndex()));
        holder.numView.setText(String.valueOf(pickItemData.getNum()));

        return view;
    }

    public class PickIndexViewHolder {
        TextView indexView;
        TextView numView;
    }
}
