/*
 * Lists stock records, one per position, showing the position number, stock count, batch number,
 * expiry date and a default-position marker, with a background that sets special rows apart. The
 * inherited flag picks which of the batch and expiry rows appear. operateType, the position id and
 * the item's own flag together pick the background. Each field is written in every bind, because
 * rows are recycled and would otherwise show the previous item's values.
 */
package com.telvodor.erp3.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockDetail;

import java.util.List;

public class QuickMoveAdapter extends BaseListViewAdapter<StockDetail> {

    /**
     * Only the value 3 changes behaviour in setView: it gives rows with negative position ids a
     * separate background.
     */
    private int operateType;

    public QuickMoveAdapter(List<StockDetail> mData, int flag, int operateType) {
        super(mData);
        this.flag = flag;
        this.operateType = operateType;
    }

    @Override
    public BaseListViewAdapter<StockDetail>.ViewHolder initViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public int getItemView() {
        return R.layout.item_quick_move;
    }

    @Override
    public void setView(BaseListViewAdapter<StockDetail>.ViewHolder holder, int position) {
        // A position at or past the end means the data shrank; the list refreshes and skips this
        // bind.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        Holder myHolder = (Holder) holder;
        StockDetail stockDetail = mData.get(position);

        myHolder.positionNo.setText(stockDetail.getPositionNo());
        myHolder.stockNum.setText(Integer.toString(stockDetail.getStockNum()));
        // Writes an empty string rather than skipping, so a recycled row never keeps the previous
        // item's batch.
        if (TextUtils.isEmpty(stockDetail.getBatchNo())) {
            myHolder.batchNo.setText("");
        } else {
            myHolder.batchNo.setText(stockDetail.getBatchNo());
        }

        // String.valueOf turns a null date into the text null, which the second test catches, so
        // both a null and an empty date show blank.
        if (TextUtils.isEmpty(String.valueOf(stockDetail.getExpireDate()))
                || "null".equals(String.valueOf(stockDetail.getExpireDate()))) {
            myHolder.exipreDate.setText("");
        } else {
            myHolder.exipreDate.setText(String.valueOf(stockDetail.getExpireDate()));
        }

        // flag 0 shows the batch only, 1 the expiry only and 2 both; any other value hides both
        // rows.
        switch (flag) {
            case 0:
                myHolder.lineBatchNo.setVisibility(View.VISIBLE);
                myHolder.lineExipreDate.setVisibility(View.GONE);
                break;
            case 1:
                myHolder.lineBatchNo.setVisibility(View.GONE);
                myHolder.lineExipreDate.setVisibility(View.VISIBLE);
                break;
            case 2:
                myHolder.lineBatchNo.setVisibility(View.VISIBLE);
                myHolder.lineExipreDate.setVisibility(View.VISIBLE);
                break;
            default:
                myHolder.lineBatchNo.setVisibility(View.GONE);
                myHolder.lineExipreDate.setVisibility(View.GONE);
                break;
        }

        // Under operateType 3, negative position ids get the #d0cecd background. The exception is
        // SPECIAL_PD_TEMP with stock above zero, which is set back to white.
        if (operateType == 3 && stockDetail.getPositionId() < 0) {
            myHolder.itemView.setBackgroundColor(Color.parseColor("#d0cecd"));
            if(stockDetail.getPositionId() == PositionInfo.SPECIAL_PD_TEMP && stockDetail.getStockNum() > 0){
                myHolder.itemView.setBackgroundColor(Color.WHITE);
            }
        }

        // The item's own flag takes priority with the #FDFD23 highlight; otherwise ordinary rows
        // are reset to white. Example: operateType 3, a negative positionId other than
        // SPECIAL_PD_TEMP and flag false: the block above sets #d0cecd and this block leaves it.
        if (stockDetail.isFlag()) {
            myHolder.itemView.setBackgroundColor(Color.parseColor("#FDFD23"));
        } else if (operateType != 3 || stockDetail.getPositionId() > 0
                || (stockDetail.getPositionId() == PositionInfo.SPECIAL_PD_TEMP && stockDetail.getStockNum() > 0)) {
            myHolder.itemView.setBackgroundColor(Color.WHITE);
        }

        // The default-position marker shows only for a positive default record id; zero or
        // negative ids hide it.
        int visible = stockDetail.getDefaultRecId() <= 0 ? View.GONE : View.VISIBLE;
        myHolder.defaultPos.setVisibility(visible);
    }

    private class Holder extends BaseListViewAdapter<StockDetail>.ViewHolder {
        View rowView;
        LinearLayout lineBatchNo;
        LinearLayout lineExipreDate;
        TextView positionNo;
        TextView stockNum;
        TextView batchNo;
        TextView exipreDate;
        ImageView defaultPos;

        {
            // Runs right after super(itemView) returns, so these lookups see whatever the base
            // constructor set up.
            rowView = itemView.findViewById(R.id.layout_row);
            positionNo = (TextView) itemView.findViewById(R.id.position_no);
            stockNum = (TextView) itemView.findViewById(R.id.stock_num);
            batchNo = (TextView) itemView.findViewById(R.id.batch_no);
            exipreDate = (TextView) itemView.findViewById(R.id.exipre_date);
            lineBatchNo = (LinearLayout) itemView.findViewById(R.id.line_batch_no);
            lineExipreDate = (LinearLayout) itemView.findViewById(R.id.line_exipre_date);
            defaultPos = (ImageView) itemView.findViewById(R.id.default_pos);
        }

        public Holder(View itemView) {
            super(itemView);
        }

        public void bindData(StockDetail stockInVo) {
        }
    }
}
