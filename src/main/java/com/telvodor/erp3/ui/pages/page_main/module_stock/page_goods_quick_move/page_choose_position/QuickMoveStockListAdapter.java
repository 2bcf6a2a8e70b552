/*
 * Shows one row per warehouse position for the scanned goods: position number, stock, optional
 * batch and expiry, and a default-position marker. Each row's background tells whether the row can
 * be chosen and whether it is ticked, using the check flag that QuickMoveFragment.onItemClick
 * toggles. The flag passed to the constructor decides which of batch and expiry appear.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_position;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.QuickMoveGoodsPositionStockVo;

import java.util.List;

public class QuickMoveStockListAdapter extends BaseListViewAdapter<QuickMoveGoodsPositionStockVo> {

    /**
     * Used to resolve the row colours.
     */
    private Context mContext;

    public QuickMoveStockListAdapter(List<QuickMoveGoodsPositionStockVo> data,
                                     Context context, int flag) {
        super(data);
        // flag is an inherited field, and setView reads it for every row.
        this.flag = flag;
        mContext = context;
    }

    @Override
    public BaseListViewAdapter<QuickMoveGoodsPositionStockVo>.ViewHolder initViewHolder(View root) {
        return new Holder(root);
    }

    /**
     * Binds one row. A position past the end of the data skips binding and asks for a redraw.
     */
    @Override
    public void setView(BaseListViewAdapter<QuickMoveGoodsPositionStockVo>.ViewHolder holder, int position) {
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        Holder viewHolder = (Holder) holder;

        QuickMoveGoodsPositionStockVo stockVo = mData.get(position);

        viewHolder.tvPositionNo.setText(stockVo.getPositionNo());
        viewHolder.tvStockNum.setText(String.valueOf(stockVo.getStockNum()));

        // Blank batches are set to "" explicitly because row views are reused and would otherwise
        // keep another row's batch.
        if (TextUtils.isEmpty(stockVo.getBatchNo())){
            viewHolder.tvBatchNo.setText("");
        }else{
            viewHolder.tvBatchNo.setText(stockVo.getBatchNo());
        }

        viewHolder.tvExpireDate.setText(String.valueOf(stockVo.getExpireDate()));

        // 0: batch only, 1: expire date only, 2: both, otherwise none
        switch (flag){
            case 0:
                viewHolder.llBatchNo.setVisibility(View.VISIBLE);
                viewHolder.llExpireDate.setVisibility(View.GONE);
                break;
            case 1:
                viewHolder.llBatchNo.setVisibility(View.GONE);
                viewHolder.llExpireDate.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.llBatchNo.setVisibility(View.VISIBLE);
                viewHolder.llExpireDate.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.llBatchNo.setVisibility(View.GONE);
                viewHolder.llExpireDate.setVisibility(View.GONE);
                break;
        }

        // The background is set on every bind because rows are reused. Taken together, the checks
        // give the selected colour to ticked rows. Unticked rows are white when the position id is
        // zero or above, or is SPECIAL_PD_TEMP with stock above zero. Any other negative id gets
        // the not-allowed colour; for example, an unticked SPECIAL_PD_TEMP row with stock 0 stays
        // in that colour.
        if(stockVo.getPositionId() < 0) {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.quick_move_f_not_allow_choose));
            if(stockVo.getPositionId() == PositionInfo.SPECIAL_PD_TEMP && stockVo.getStockNum()>0){
                viewHolder.itemView.setBackgroundColor(Color.WHITE);
            }

        } else {
            viewHolder.itemView.setBackgroundColor(Color.WHITE);
        }

        if(stockVo.isCheck()) {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.quick_move_f_item_selected));
        } else {
            if(stockVo.getPositionId() > 0 || ((stockVo.getPositionId() == PositionInfo.SPECIAL_PD_TEMP && stockVo.getStockNum()>0))) {
                viewHolder.itemView.setBackgroundColor(Color.WHITE);
            }
        }

        // The marker shows only when getDefaultRecId() is above zero.
        viewHolder.ivDefaultPos.setVisibility(stockVo.getDefaultRecId() > 0 ? View.VISIBLE : View.GONE);

    }


    @Override
    public int getItemView() {
        return R.layout.item_quick_move_position_stock;
    }

    /**
     * Looks up the row's views once, when the row is inflated, so setView only sets values.
     */
    private class Holder extends BaseListViewAdapter<QuickMoveGoodsPositionStockVo>.ViewHolder {

        TextView tvPositionNo;
        TextView tvStockNum;
        TextView tvBatchNo;
        TextView tvExpireDate;

        LinearLayout llBatchNo;
        LinearLayout llExpireDate;

        ImageView ivDefaultPos;

        public Holder(View item) {
            super(item);
            tvPositionNo = (TextView) itemView.findViewById(R.id.tv_position_no);
            tvStockNum = (TextView) itemView.findViewById(R.id.tv_stock_num);

            tvBatchNo = (TextView) itemView.findViewById(R.id.tv_batch_no);
            tvExpireDate = (TextView) itemView.findViewById(R.id.tv_expire_date);

            llBatchNo = (LinearLayout) itemView.findViewById(R.id.ll_batch_no);
            llExpireDate = (LinearLayout) itemView.findViewById(R.id.ll_expire_date);

            ivDefaultPos = (ImageView) itemView.findViewById(R.id.iv_default_pos);
        }

        @Override
        public void bindData(QuickMoveGoodsPositionStockVo stockVo) {

        }
    }
}
