/*
 * Binds sales supply order detail rows into the shared picking/shelving item layout, showing only
 * the goods name, batch number, expiry date and image. getView records the parent ViewGroup before
 * delegating to the base class, so that setView can take a Context from it for image loading. An
 * empty batch number or missing expiry date shows the placeholder 无.
 */
package com.telvodor.erp3.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

public class SelectGoodsByBatchExpireAdapter extends BaseListViewAdapter<SalesSupplyOrderDetail> {
    /**
     * Holds the parent from the most recent getView call; setView reads its Context, so it is null
     * until getView has run.
     */
    ViewGroup parent;

    public SelectGoodsByBatchExpireAdapter(List<SalesSupplyOrderDetail> data) {
        super(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public ViewHolder initViewHolder(View convertView) {
        return new Holder(convertView);
    }

    @Override
    public void setView(ViewHolder rawHolder, int P) {
        // A position past the end of the list leaves the row unbound and asks the whole list to
        // redraw against the current data.
        if (P >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        Holder holder = (Holder) rawHolder;
        SalesSupplyOrderDetail salesSupplyOrderDetail = mData.get(P);

        holder.goodsInfo.setText(salesSupplyOrderDetail.getGoodsName());

        // The layout is shared with other adapters, so the location, quantity label and quantity
        // views are hidden here rather than left showing stale content.
        holder.lineLocation.setVisibility(View.GONE);
        holder.tvNum.setVisibility(View.GONE);
        holder.goodsNum.setVisibility(View.GONE);

        if (TextUtils.isEmpty(salesSupplyOrderDetail.getBatchNo())) {
            holder.batchNo.setText("无");
        } else {
            holder.batchNo.setText(salesSupplyOrderDetail.getBatchNo());
        }
        // A null date becomes the text "null" through String.valueOf, so both the empty check and
        // the "null" check are needed before the placeholder is shown.
        if ((TextUtils.isEmpty(String.valueOf(salesSupplyOrderDetail.getExpireDate()))) || ("null".equals(String.valueOf(salesSupplyOrderDetail.getExpireDate())))) {
            holder.exipreDate.setText("无");
        } else {

            holder.exipreDate.setText(String.valueOf(salesSupplyOrderDetail.getExpireDate()));
        }

        ImageUtils.load(parent.getContext(), salesSupplyOrderDetail.getImgUrl(), holder.goodsImage);
    }

    @Override
    public int getItemView() {
        return R.layout.item_picking_shelve;
    }

    private class Holder extends ViewHolder {
        /**
         * Field initializers run after super(itemView), so itemView is already set when this
         * lookup runs.
         */
        View rowView = itemView.findViewById(R.id.layout_row);
        TextView goodsInfo;
        TextView position;
        TextView goodsNum;
        TextView batchNo;
        TextView exipreDate;
        TextView tvNum;
        ImageView goodsImage;
        LinearLayout lineLocation;

        public Holder(View itemView) {
            super(itemView);
            goodsInfo = (TextView) itemView.findViewById(R.id.tv_goods_info);
            position = (TextView) itemView.findViewById(R.id.tv_position);
            goodsNum = (TextView) itemView.findViewById(R.id.cet_num);
            batchNo = (TextView) itemView.findViewById(R.id.batch_no);
            exipreDate = (TextView) itemView.findViewById(R.id.exipre_date);
            tvNum = (TextView) itemView.findViewById(R.id.tv_lbl_num);
            goodsImage = (ImageView) itemView.findViewById(R.id.goods_img);
            lineLocation = (LinearLayout) itemView.findViewById(R.id.ll_Location);
        }

        public void bindData(SalesSupplyOrderDetail item) {
        }
    }
}
