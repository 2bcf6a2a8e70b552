/*
 * Lists the stock details on a position for taking goods down a shelf: goods text with a defect
 * marker, an optional batch number and expiry date, the system stock count and the counted
 * quantity. The inherited flag chooses which of the batch and expiry lines are shown, and each
 * row's changeFlag chooses its background. setView does all the binding, and the image cell is
 * hidden on every row whatever showImage holds. Mask changes refresh the list, while flag and
 * showImage take effect only on the next redraw.
 */
package com.telvodor.erp3.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;

import java.util.List;

public class GoodsDownShelveListAdapter extends BaseListViewAdapter<PositionStockDetail> {

    ViewGroup parent;

    public GoodsDownShelveListAdapter(List<PositionStockDetail> data, int goodsShowMask) {
        super(data);
        this.goodsShowMask = goodsShowMask;
    }

    /**
     * Stores the display mode read in setView: 0 shows the batch line only, 1 the expiry line
     * only, 2 both, and any other value neither. It does not refresh the list.
     */
    @Override
    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Records the parent before delegating to the base adapter.
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    public void setShowImage(Boolean showImage) {
        this.showImage = showImage;
    }

    public void setGoodsShowMask(int mask) {
        this.goodsShowMask = mask;
        // Refreshes at once so every row redraws its goods text with the new mask.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder initViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void setView(ViewHolder viewHolder, int position) {
        // A position past the end means the list shrank after the row was requested; a refresh is
        // requested instead of reading beyond mData.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        Holder holder = (Holder) viewHolder;
        PositionStockDetail detail = mData.get(position);
        // A defect item gets a fixed marker appended after the goods text.
        holder.goodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask, detail.getGoodsName(),
                detail.getShortName(),
                detail.getGoodsNo(),
                detail.getSpecNo(),
                detail.getSpecName(),
                detail.getSpecCode(),
                detail.getBarcode()) + (detail.isDefect() ? "(残)" : ""));

        // A null batch number and an empty one both become blank text, so a reused row never keeps
        // an old value.
        if (TextUtils.isEmpty(detail.getBatchNo())) {
            holder.batchNo.setText("");
        } else {
            holder.batchNo.setText(detail.getBatchNo());
        }

        // String.valueOf turns a null date into the text "null", so that case is tested next to
        // the empty one and both show blank. Any other date shows its string form.
        if (TextUtils.isEmpty(String.valueOf(detail.getExpireDate())) | "null".equals(String.valueOf(detail.getExpireDate()))) {
            holder.exipreDate.setText("");
        } else {
            holder.exipreDate.setText(String.valueOf(detail.getExpireDate()));
        }
        holder.goodsNum.setText(Integer.toString(detail.getStockNum()));
        holder.goodsRealNum.setText(String.valueOf(detail.getCheckNum()));
        // Example: flag 2 shows both lines, while flag 3 or -1 hides both.
        if (flag == 0) {
            holder.lineBatchNo.setVisibility(View.VISIBLE);
            holder.lineExipreDate.setVisibility(View.GONE);
        } else if (flag == 1) {
            holder.lineBatchNo.setVisibility(View.GONE);
            holder.lineExipreDate.setVisibility(View.VISIBLE);
        } else if (flag == 2) {
            holder.lineBatchNo.setVisibility(View.VISIBLE);
            holder.lineExipreDate.setVisibility(View.VISIBLE);
        } else {
            holder.lineBatchNo.setVisibility(View.GONE);
            holder.lineExipreDate.setVisibility(View.GONE);
        }

        holder.mImageView.setVisibility(View.GONE);

        // changeFlag 1 sets a highlight background; other values clear it.
        if (detail.getChangeFlag() == 1) {
            holder.itemView.setBackgroundColor(Color.parseColor("#C1FA9B"));
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    @Override
    public int getItemView() {
        return R.layout.item_down_goods;
    }

    private class Holder extends ViewHolder {

        View rowView = itemView.findViewById(R.id.layout_row);
        TextView goodsInfo = (TextView) itemView.findViewById(R.id.tv_goods_info);
        TextView goodsNum = (TextView) itemView.findViewById(R.id.tv_goods_num);
        TextView goodsRealNum = (TextView) itemView.findViewById(R.id.tv_down_num);
        Button copyButton = (Button) itemView.findViewById(R.id.bt_copy);
        TextView batchNo = itemView.findViewById(R.id.batch_no);
        TextView exipreDate = itemView.findViewById(R.id.exipre_date);
        LinearLayout lineBatchNo = itemView.findViewById(R.id.line_batch_no);
        LinearLayout lineExipreDate = itemView.findViewById(R.id.line_exipre_date);
        TextView tvRealNum = itemView.findViewById(R.id.tv_lbl_real_num);
        TextView tvSysNum = itemView.findViewById(R.id.tv_lbl_goods_num);
        ImageView mImageView = itemView.findViewById(R.id.goods_img);

        public Holder(View view) {
            super(view);
        }

        /**
         * Left empty because setView binds every cell that is shown.
         */
        @Override
        public void bindData(PositionStockDetail data) {

        }
    }
}
