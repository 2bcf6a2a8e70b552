/*
 * Lists the stock positions for a goods item. Each row shows the position number, the stock count
 * with the remaining capacity, a default-position tag and a select icon. Tapping the select icon
 * passes that row's position number to the PositionChooseListener set through
 * setAddPositionListener. setMustScanPosition decides whether the icon can appear at all.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_single_shelve;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.List;

public class ShelvePositionAdapter extends BaseListViewAdapter<StockDetail> {

    private Context mContext;
    private PositionChooseListener mAddPositionListener;
    private boolean isMustScanPosition;
    private boolean positionChooseAble;

    public ShelvePositionAdapter(List<StockDetail> mData, Context context) {
        super(mData);
        mContext=context;
    }


    /**
     * When no listener is set, the tap is ignored; the view argument is not used.
     */
    private void onPositionClick(StockDetail item,View view){
        if (mAddPositionListener!=null){
            mAddPositionListener.onPositionChosen(item.getPositionNo());
        }
    }

    @Override
    public BaseListViewAdapter<StockDetail>.ViewHolder initViewHolder(View view) {
        return new ShelvePositionHolder(view);
    }

    public void setAddPositionListener(PositionChooseListener addPositionListener) {
        mAddPositionListener = addPositionListener;
    }

    /**
     * Nothing is refreshed here; the new flags apply to rows as they are next bound.
     */
    public void setMustScanPosition(boolean mustScanPosition,boolean positionChooseAble) {
        isMustScanPosition = mustScanPosition;
        this.positionChooseAble=positionChooseAble;
    }

    @Override
    public void setView(BaseListViewAdapter<StockDetail>.ViewHolder holder, int position) {
        if (position >= mData.size()){
            notifyDataSetChanged();
            return;
        }
        ShelvePositionHolder viewHolder = (ShelvePositionHolder) holder;
        StockDetail item = mData.get(position);

        // getMaxCapacity must not return null, because intValue is called on its result directly.
        int maxCapacity = item.getMaxCapacity().intValue();
        viewHolder.tvPositionNo.setText(item.getPositionNo());
        // The second format argument is the remaining room, clamped at zero: a capacity of 100
        // with 30 in stock gives 70, while 100 with 120 in stock gives 0 rather than -20.
        viewHolder.tvCapacity.setText(String.format(ResourceUtils.getString2(2131822225),item.getStockNum(),
                Math.max((maxCapacity-item.getStockNum()),0)));
        viewHolder.ivSelect.setOnClickListener(v-> onPositionClick(item,v));
        // The icon shows only when the position id is positive, scanning the position is not
        // required and choosing is enabled; if any of these fails, the icon is hidden.
        viewHolder.ivSelect.setVisibility(item.getPositionId()>0&&!isMustScanPosition&&positionChooseAble ?View.VISIBLE:View.GONE);
        // The tag shows only when the default record id is positive.
        viewHolder.tvDefaultTag.setVisibility(item.getDefaultRecId()>0?View.VISIBLE:View.GONE);

    }

    @Override
    public int getItemView() {
        return 2131493547;
    }

    private class ShelvePositionHolder extends BaseListViewAdapter<StockDetail>.ViewHolder {

        TextView tvPositionNo;
        ImageView ivSelect;
        TextView tvDefaultTag;
        TextView tvCapacity;

        public ShelvePositionHolder(View view) {
            super(view);
            tvPositionNo = itemView.findViewById(2131298351);
            ivSelect = itemView.findViewById(2131296969);
            tvDefaultTag=itemView.findViewById(2131298108);
            tvCapacity=itemView.findViewById(2131298277);
        }

        @Override
        public void bindData(StockDetail data) {

        }
    }


    public interface PositionChooseListener{
        void onPositionChosen(String positionNo);
    }


}
