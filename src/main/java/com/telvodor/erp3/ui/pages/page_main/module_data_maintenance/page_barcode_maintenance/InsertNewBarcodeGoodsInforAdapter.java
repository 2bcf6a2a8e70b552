/*
 * Shows a goods' detail rows as text lines in the barcode entry panel. The caller filters the list
 * by display mask before passing it in, and each row's key and value are joined into one text
 * view. setMask stores a new mask and rebinds every row.
 */
package com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.SingleGoodsInfoKeyAnaValue;

import java.util.List;

public class InsertNewBarcodeGoodsInforAdapter extends RecyclerView.Adapter<InsertNewBarcodeGoodsInforAdapter.ViewHolder>{

    private List<SingleGoodsInfoKeyAnaValue> mList;
    private int mGoodsMask;
    private Context mContext;
    private LayoutInflater mInflater;

    public InsertNewBarcodeGoodsInforAdapter(Context context , int mask ,List<SingleGoodsInfoKeyAnaValue> list){
        mContext = context;
        mGoodsMask = mask;
        mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Rebinds all rows; the list itself is not filtered again here.
     */
    public void setMask(int mask){
        mGoodsMask = mask;
        notifyDataSetChanged();
    }

    @Override
    public InsertNewBarcodeGoodsInforAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_key_value_view , parent , false);
        return new InsertNewBarcodeGoodsInforAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InsertNewBarcodeGoodsInforAdapter.ViewHolder holder, int position) {
        SingleGoodsInfoKeyAnaValue bean = mList.get(position);
        // The key and value are joined directly, and a null value prints as the key alone; key
        // "Spec:" with value "A1" gives "Spec:A1".
        holder.tvValue.setText(bean.getKey() + (bean.getValue() == null ? "" : bean.getValue()));
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return null == mList ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvKey;
        TextView tvValue;
        public ViewHolder(View itemView) {
            super(itemView);
            tvKey = itemView.findViewById(R.id.tv_key);
            tvValue = itemView.findViewById(R.id.tv_value);
        }
    }
}
