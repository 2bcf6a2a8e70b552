/*
 * Lists a goods item's stock per warehouse position as StockDetail rows. Each row shows the
 * position number, stock count, batch number, expiry date and a default-position marker. The flag
 * passed to the constructor is stored in the inherited flag field and chooses which of the batch
 * and expiry lines are visible. setView also highlights rows whose detail is flagged and paints
 * every other row white.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_query;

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
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;

import java.util.List;

public class GoodsPositionStockAdapter extends BaseListViewAdapter<StockDetail> {
    private Context mContext;

    /**
     * flag values: 0 shows batch only, 1 shows expiry only, 2 shows both, and any other value
     * shows neither.
     */
    public GoodsPositionStockAdapter(List<StockDetail> data, int flag, Context context) {
        super(data);
        this.flag = flag;
        mContext = context;
    }

    @Override
    public ViewHolder initViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void setView(ViewHolder holder, int position) {
        // A position past the end of the data binds nothing and requests a full refresh instead of
        // reading out of range.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        Holder holder1 = (Holder) holder;
        StockDetail detail = mData.get(position);
        holder1.tvPositionNo.setText(detail.getPositionNo());
        holder1.tvStockNum.setText(String.valueOf(detail.getStockNum()));
        // TextUtils.isEmpty treats null as empty, so a missing batch number shows as "".
        if (TextUtils.isEmpty(detail.getBatchNo())) {
            holder1.tvBatchNo.setText("");
        } else {
            holder1.tvBatchNo.setText(detail.getBatchNo());
        }
        // A null expiry date shows as "". Any other value is shown through String.valueOf.
        holder1.tvExpireDate.setText(detail.getExpireDate() == null ? "" : String.valueOf(detail.getExpireDate()));

        // Visibility is set on every bind, so a reused row always matches the adapter's flag.
        switch (flag) {
            case 0:
                holder1.llBatchNo.setVisibility(View.VISIBLE);
                holder1.llExpireDate.setVisibility(View.GONE);
                break;
            case 1:
                holder1.llBatchNo.setVisibility(View.GONE);
                holder1.llExpireDate.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder1.llBatchNo.setVisibility(View.VISIBLE);
                holder1.llExpireDate.setVisibility(View.VISIBLE);
                break;
            default:
                holder1.llBatchNo.setVisibility(View.GONE);
                holder1.llExpireDate.setVisibility(View.GONE);
                break;
        }

        // The background is reset to white first, so a reused row that was highlighted for an
        // earlier item does not keep the highlight. Only a detail with isFlag() true gets the
        // focus colour; every other row ends up white.
        holder1.itemView.setBackgroundColor(Color.WHITE);
        if (detail.isFlag()) {
            holder1.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.stock_check_f_focus_line));
        } else if (detail.getPositionId() > 0 || (detail.getPositionId() == PositionInfo.SPECIAL_PD_TEMP && detail.getStockNum() > 0)) {//位置id 大于0 或者  位置id等于-4时  库存大于0   才显示白色
            holder1.itemView.setBackgroundColor(Color.WHITE);
        }
        // The marker shows only for a positive default record id; 0 or a negative id hides it.
        holder1.ivDefaultPos.setVisibility(detail.getDefaultRecId() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemView() {
        return R.layout.item_goods_position_stock;
    }

    /**
     * Caches the row's views once per inflated row. Ids must exist in item_goods_position_stock.
     */
    private class Holder extends ViewHolder {
        TextView tvPositionNo;
        TextView tvStockNum;
        TextView tvBatchNo;
        TextView tvExpireDate;
        LinearLayout llBatchNo;
        LinearLayout llExpireDate;
        ImageView ivDefaultPos;

        public Holder(View itemView) {
            super(itemView);
            tvPositionNo = (TextView) itemView.findViewById(R.id.position_no);
            tvStockNum = (TextView) itemView.findViewById(R.id.stock_num);
            tvBatchNo = (TextView) itemView.findViewById(R.id.batch_no);
            tvExpireDate = (TextView) itemView.findViewById(R.id.exipre_date);
            llBatchNo = (LinearLayout) itemView.findViewById(R.id.line_batch_no);
            llExpireDate = (LinearLayout) itemView.findViewById(R.id.line_exipre_date);
            ivDefaultPos = (ImageView) itemView.findViewById(R.id.default_pos);
        }

        /**
         * Left empty because binding is done in setView, which needs the adapter's flag and
         * Context.
         */
        @Override
        public void bindData(StockDetail data) {

        }
    }
}
