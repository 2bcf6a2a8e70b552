/*
 * Lists stock positions with their stock count in the form position(count). The list's first entry
 * is skipped, and at most four more are shown.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockDetail;

import java.util.List;

public class ReturnGoodsPositionAdapter extends RecyclerView.Adapter<ReturnGoodsPositionAdapter.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<StockDetail> mList;

    public ReturnGoodsPositionAdapter(Context context, List<StockDetail> stockDetails) {
        mContext = context;
        mList = stockDetails;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_return_goods_position, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The offset of one means index 0 is never shown here, and it matches getItemCount
        // returning at most size minus one.
        StockDetail stockDetail = mList.get(position + 1);
        holder.tvPositionNo.setVisibility(View.VISIBLE);
        holder.tvPositionNo.setText(stockDetail.getPositionNo() + "(" + stockDetail.getStockNum() + ")");
    }

    @Override
    public int getItemCount() {
        if (mList == null || mList.size() == 0){
            return 0;
        }
        // Caps the rows at four: a list of 7 gives 4 rows (indexes 1 to 4), a list of 3 gives 2
        // rows, and a list of 1 gives none.
        return mList.size() >= 5 ? 4 : mList.size() - 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvPositionNo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPositionNo = itemView.findViewById(R.id.tv_position_no);
        }
    }

}
