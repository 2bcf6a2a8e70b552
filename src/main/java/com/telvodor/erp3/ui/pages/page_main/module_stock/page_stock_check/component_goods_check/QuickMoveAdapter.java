/*
 * Renders one StockDetail per list row: position number, stock count, batch number, expiry date
 * and a default-position icon. The inherited flag chooses which of the batch and expiry lines are
 * shown. operateType and each item's own state together decide the row's background color. Holder
 * looks up each child view once per row view, and setView fills them by position.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.component_goods_check;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;

import java.util.List;

public class QuickMoveAdapter extends BaseListViewAdapter<StockDetail> {

    /**
     * Only the value 3 changes rendering, by greying rows whose position id is negative.
     */
    private int operateType;

    public QuickMoveAdapter(List<StockDetail> data, int flag, int operateType) {
        super(data);
        // flag is inherited from BaseListViewAdapter.
        this.flag = flag;
        this.operateType = operateType;
    }

    @Override
    public ViewHolder initViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    public void setView(ViewHolder holder, int position) {
        // If the position is at or beyond the list's end, the adapter asks for a refresh instead
        // of reading past the end.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        Holder holder1 = (Holder) holder;
        StockDetail item = mData.get(position);
        holder1.positionNo.setText(item.getPositionNo());
        // Converted to a string because setText(int) would treat the number as a resource id.
        holder1.stockNum.setText(Integer.toString(item.getStockNum()));
        if(TextUtils.isEmpty(item.getBatchNo())){
            holder1.batchNo.setText("");
        }else{
            holder1.batchNo.setText(item.getBatchNo());
        }
        holder1.exipreDate.setText(String.valueOf(item.getExpireDate()));
        // A flag of 0 shows the batch line only, 1 the expiry line only, 2 both, and any other
        // value neither.
        switch (flag){
            case 0:
                holder1.lineBatchNo.setVisibility(View.VISIBLE);
                holder1.lineExipreDate.setVisibility(View.GONE);
                break;
            case 1:
                holder1.lineBatchNo.setVisibility(View.GONE);
                holder1.lineExipreDate.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder1.lineBatchNo.setVisibility(View.VISIBLE);
                holder1.lineExipreDate.setVisibility(View.VISIBLE);
                break;
            default:
                holder1.lineBatchNo.setVisibility(View.GONE);
                holder1.lineExipreDate.setVisibility(View.GONE);
                break;
        }

        // Reset first because row views are reused; otherwise a recycled row would keep a previous
        // item's color.
        holder1.itemView.setBackgroundColor(Color.WHITE);
        // For example, with operateType 3, positionId -5 and stockNum 0 the row turns grey; if
        // positionId equals SPECIAL_PD_TEMP and stockNum is 2, it returns to white.
        if (operateType == 3 && item.getPositionId() < 0) {
            holder1.itemView.setBackgroundColor(Color.parseColor("#d0cecd"));
            if (item.getPositionId() == PositionInfo.SPECIAL_PD_TEMP && item.getStockNum() > 0) {
                holder1.itemView.setBackgroundColor(Color.WHITE);
            }
        }else {
            holder1.itemView.setBackgroundColor(Color.WHITE);
        }
        // A flagged item is highlighted yellow whatever came before. Otherwise a positive
        // position, or a temporary position holding stock, is forced back to white.
        if (item.isFlag()) {
            holder1.itemView.setBackgroundColor(Color.parseColor("#FDFD23"));
        }else if (item.getPositionId() > 0 ||
                (item.getPositionId() == PositionInfo.SPECIAL_PD_TEMP && item.getStockNum() > 0)) {
            holder1.itemView.setBackgroundColor(Color.WHITE);
        }

        // 默认库位显示.
        holder1.defaultPos.setVisibility(item.getDefaultRecId() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemView() {
        return R.layout.item_quick_move;
    }


    /**
     * Each field holds its child view, or null if the row layout lacks that id.
     */
    private class Holder extends ViewHolder {
        View rowView;
        TextView positionNo;
        TextView stockNum;
        TextView batchNo;
        TextView exipreDate;
        LinearLayout lineBatchNo;
        LinearLayout lineExipreDate;
        ImageView defaultPos;

        public Holder(View itemView) {
            super(itemView);
            rowView = itemView.findViewById(R.id.layout_row);
            positionNo = (TextView) itemView.findViewById(R.id.position_no);
            stockNum = (TextView) itemView.findViewById(R.id.stock_num);
            batchNo = (TextView) itemView.findViewById(R.id.batch_no);
            exipreDate = (TextView) itemView.findViewById(R.id.exipre_date);
            lineBatchNo = (LinearLayout) itemView.findViewById(R.id.line_batch_no);
            lineExipreDate = (LinearLayout) itemView.findViewById(R.id.line_exipre_date);
            defaultPos = (ImageView) itemView.findViewById(R.id.default_pos);
        }

        @Override
        public void bindData(StockDetail data) {

        }
    }
}
