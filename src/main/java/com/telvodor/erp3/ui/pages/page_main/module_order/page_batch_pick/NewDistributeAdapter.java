/*
 * Shows each stockout order of a distribution as a circled index with its quantity, and marks
 * progress against mChangeIndex. setSelection only stores the new position, so rows change on the
 * next bind; callers refresh with notifyDataSetChanged. Order indexes are 1-based while
 * mChangeIndex is 0-based.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;

import java.util.List;

/**
 *
 * 配货adapter
 */
public class NewDistributeAdapter extends BaseAdapter {
    private Context mContext;
    private List<PickStockoutOrderData> mGoodsList;
    /**
     * -1 means no position has been reached yet, so every row with index 1 or more shows the
     * outlined style.
     */
    private int mChangeIndex = -1 ;

    public NewDistributeAdapter(Context mContext, List<PickStockoutOrderData> mGoodsList) {
        this.mContext = mContext;
        this.mGoodsList = mGoodsList;
    }

    @Override
    public int getCount() {
        return mGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PickStockoutOrderData goods = mGoodsList.get(position);
        DistributeViewHolder holder;
        if (convertView == null) {
            holder = new DistributeViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.new_container_item_layout,
                    parent, false);
            holder.indexView = (TextView) convertView.findViewById(R.id.index);
            // The layout's own text colours are captured once per inflated view. This lets a
            // reused row that was set to white get its original colours back.
            holder.defaultIndexColors = holder.indexView.getTextColors();
            holder.numView = (TextView) convertView.findViewById(R.id.num);

            convertView.setTag(holder);
        } else {
            holder = (DistributeViewHolder) convertView.getTag();
        }

        holder.indexView.setText(String.valueOf(goods.getIndex()));
        holder.numView.setText(String.valueOf(goods.getNum()));

        // Rows at or before the current position are filled, the current one is red, and later
        // ones are outlined. Example: with mChangeIndex 2, rows indexed 1 and 2 are dark blue, row
        // 3 (3-1 = 2) is red, and row 4 is outlined.
        if(mChangeIndex >= goods.getIndex()-1){
            holder.indexView.setBackgroundResource(R.drawable.bg_circle_main_dark_blue);
            holder.indexView.setTextColor(Color.WHITE);
            // The red background overrides the dark blue set just above, because the later call
            // wins.
            if(mChangeIndex == goods.getIndex()-1){
                holder.indexView.setBackgroundResource(R.drawable.bg_circle_main_red);
                holder.indexView.setTextColor(Color.WHITE);
            }
        }else{
            holder.indexView.setBackgroundResource(R.drawable.bg_circle_stroke_dark_blue_12dp);
            holder.indexView.setTextColor(holder.defaultIndexColors);
        }

        return convertView;
    }

    /**
     * 切换当前的配货播放位置
     * @param index     开始配货的位置
     * @param isInit    是否初始化
     */
    public void setSelection(int index,boolean isInit){
        mChangeIndex = index;
    }

    public class DistributeViewHolder{
        TextView indexView;
        TextView numView;
        ColorStateList defaultIndexColors;

    }

}
