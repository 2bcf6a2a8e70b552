/*
 * Fills a grid with one cell per stockout entry, showing the entry's index in the box cell and its
 * quantity, and colors every cell alike according to a single display mode. Callers set the mode
 * with setSelection, and getView reads it each time a cell is bound, so cells already on screen
 * change only after notifyDataSetChanged.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_electric_pick_new;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;

import java.util.List;

public class EleDistributAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * The caller's list is kept by reference and read on every call, so later changes to it appear
     * on the next refresh; a null list makes getCount throw.
     */
    private List<PickStockoutOrderData> mGoodsList;
    //用于区分缺货不缺货状态，并不需要多类型，而且高亮状态是会变的
    private int showType = 0;
    public EleDistributAdapter(Context context, List<PickStockoutOrderData> goodsList){
        mContext = context;
        mGoodsList = goodsList;
    }

    /**
     * Stores the mode without redrawing: 1 uses the current-pick colors, 2 greys every part for
     * lacking or finished goods, and any other value falls back to the default dark text.
     */
    public void setSelection(int type) {
        this.showType = type;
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
        // The position doubles as the id, so ids shift whenever entries are inserted or removed.
        return i;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        PickStockoutOrderData data = mGoodsList.get(pos);
        // A row view is inflated only when no recycled one is offered; its three views are looked
        // up once and kept in a holder stored as the tag, so reuses skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ele_distribute,parent,false);
            holder.tvBoxNo = (TextView) convertView.findViewById(R.id.tv_picking_separate_box);
            holder.tvPickNum = (TextView) convertView.findViewById(R.id.tv_pick_num);
            holder.tvMiddle = (TextView) convertView.findViewById(R.id.tv_middle);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each branch below sets the colors of the same views, because a recycled view would
        // otherwise keep the colors of the mode it was last bound with.
        holder.tvBoxNo.setText(String.valueOf(data.getIndex()));
        holder.tvPickNum.setText(String.valueOf(data.getNum()));

        //缺货不缺货状态
        switch (this.showType) {
            case 1://拣货当前
                holder.tvBoxNo.setBackgroundResource(R.drawable.pick_sort_body1);
                holder.tvBoxNo.setTextColor(Color.WHITE);
                holder.tvMiddle.setTextColor(ElecSortingAdapter.COLOR_NEED_PICK);
                holder.tvPickNum.setTextColor(ElecSortingAdapter.COLOR_CURRENT_PICK);
                break;
            case 2://缺货或者拣货完成
                holder.tvBoxNo.setBackgroundResource(R.drawable.pick_sort_body_light_gray);
                holder.tvBoxNo.setTextColor(ElecSortingAdapter.COLOR_HAVE_PICKED);
                holder.tvPickNum.setTextColor(ElecSortingAdapter.COLOR_HAVE_PICKED);
                holder.tvMiddle.setTextColor(ElecSortingAdapter.COLOR_HAVE_PICKED);
                break;
            default://既定分拣信息
                holder.tvBoxNo.setBackgroundResource(R.drawable.pick_sort_body_light_gray);
                holder.tvBoxNo.setTextColor(ElecSortingAdapter.COLOR_NEED_PICK);
                holder.tvMiddle.setTextColor(ElecSortingAdapter.COLOR_NEED_PICK);
                holder.tvPickNum.setTextColor(ElecSortingAdapter.COLOR_NEED_PICK);
                break;
        }
        return convertView;
    }

    public class ViewHolder{
        TextView tvBoxNo, tvPickNum, tvMiddle;
    }
}
