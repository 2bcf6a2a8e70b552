/*
 * Renders position-check rows in a list, one row per goods detail, and tracks which rows the user
 * has picked. Each row shows a goods description built from the display mask, with a marker for
 * defect goods. It also shows the stock difference as a coloured gain or loss label, plus an
 * optional image, batch and expiry date. Tapping a row flips its checked flag, repaints its
 * background at once, and reports the position and spec id to a listener. That listener lets the
 * owning fragment sync other rows that share the spec.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage;

import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

public class PositionCheckManageAdapter extends BaseListViewAdapter<PositionCheckGoodsDetail> {
    /**
     * Captured in getView and read by setView for the context of drawables and image loading, so
     * setView depends on getView having run first.
     */
    ViewGroup parent;
    private OnClickViewListener mListener;
    private boolean showBatch;
    private boolean showExpireDate;

    BaseFragment mFragment;

    public PositionCheckManageAdapter(List<PositionCheckGoodsDetail> data, int goodsShowMask, BaseFragment fragment) {
        super(data);
        this.goodsShowMask = goodsShowMask;
        this.mFragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stored before delegating, because the base class goes on to call setView, which needs
        // this parent.
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    public void setListener(OnClickViewListener listener) {
        mListener = listener;
    }

    /**
     * Neither this method nor showBatchAndExpire triggers a redraw; the change appears on the next
     * refresh, such as the one setGoodsShowMask triggers.
     */
    public void setShowImg(boolean isShow) {
        this.showImage = isShow;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }

    public void showBatchAndExpire(boolean showBatch, boolean showExpireDate) {
        this.showBatch = showBatch;
        this.showExpireDate = showExpireDate;
    }

    @Override
    public ViewHolder initViewHolder(View v) {
        return new Holder(v);
    }

    @Override
    public void setView(ViewHolder viewHolder, final int position) {
        // Guards a position beyond the list after the data shrank; the row is left unbound and a
        // refresh is requested instead.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        Holder holder = (Holder) viewHolder;
        final PositionCheckGoodsDetail qcRst = mData.get(position);
        holder.tvGoodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask, qcRst.getGoodsName(), qcRst.getShortName(), qcRst.getGoodsNo(), qcRst.getSpecNo(), qcRst.getSpecName(), qcRst.getSpecCode(),qcRst.getBarcode()) + (qcRst.isDefect() ? "  (残)" : ""));
        // The sign chooses the label and colour, and the absolute value is shown: 5 gives the red
        // first label with "5", -3 gives the green second label with "3", and 0 also takes the
        // green branch.
        String stockNum = String.valueOf(Math.abs(qcRst.getStockNum()));
        Spanned s;
        if (qcRst.getStockNum() > 0) {
            s = Html.fromHtml("<font color='#ff0000'>[亏] " + stockNum + "</font>");
        } else {
            s = Html.fromHtml("<font color='#00ff00'>[盈] " + stockNum + "</font>");
        }
        holder.tvProfitState.setText(s);

        if (showImage) {
            ImageUtils.load(parent.getContext(), qcRst.getImgUrl(), holder.ivGoodsImg, mFragment, null);
            holder.ivGoodsImg.setVisibility(View.VISIBLE);
        } else {
            holder.ivGoodsImg.setVisibility(View.GONE);
        }

        holder.llBatch.setVisibility(showBatch ? View.VISIBLE : View.GONE);
        // A missing batch number shows as an empty field rather than "null".
        holder.tvBatch.setText(qcRst.getBatchNo() == null ? "" : qcRst.getBatchNo());
        holder.llExpireDate.setVisibility(showExpireDate ? View.VISIBLE : View.GONE);
        // An empty or null expiry date is shown as a placeholder date of zeros.
        holder.tvExpireDate.setText(TextUtils.isEmpty(qcRst.getExpireDate()) ? "0000-00-00" : qcRst.getExpireDate());

        // The background reflects the stored checked flag, so recycled rows show the right state
        // after a refresh.
        if (qcRst.isChecked()) {
            holder.llRoot.setBackground(ContextCompat.getDrawable(parent.getContext(), R.drawable.shape_round_corner_yellow_10));
        } else {
            holder.llRoot.setBackground(ContextCompat.getDrawable(parent.getContext(), R.drawable.shape_round_corner_white_10));
        }

        // The flag is toggled before the listener runs, so the listener reads the new state from
        // the data item.
        holder.llRoot.setOnClickListener(v -> {
            qcRst.setChecked(!qcRst.isChecked());
            if (qcRst.isChecked()) {
                holder.llRoot.setBackground(ContextCompat.getDrawable(parent.getContext(), R.drawable.shape_round_corner_yellow_10));
            } else {
                holder.llRoot.setBackground(ContextCompat.getDrawable(parent.getContext(), R.drawable.shape_round_corner_white_10));
            }
            if (mListener != null) {
                // The bound position is passed along so the listener can look up the tapped row
                // and apply its new flag to other rows with the same spec id.
                mListener.click(position, qcRst.getSpecId());
            }
        });
    }

    private class Holder extends ViewHolder {
        LinearLayout llRoot;
        TextView tvGoodsInfo;
        TextView tvProfitState;
        ImageView ivGoodsImg;
        LinearLayout llBatch;
        TextView tvBatch;
        LinearLayout llExpireDate;
        TextView tvExpireDate;

        public Holder(View v) {
            super(v);
        }

        @Override
        public void bindData(PositionCheckGoodsDetail bean) {
            llRoot = itemView.findViewById(R.id.ll_root);
            tvGoodsInfo = itemView.findViewById(R.id.goods_info);
            tvProfitState = itemView.findViewById(R.id.profit_state);
            ivGoodsImg = itemView.findViewById(R.id.goods_img);
            llBatch = itemView.findViewById(R.id.ll_batch);
            tvBatch = itemView.findViewById(R.id.tv_batch);
            llExpireDate = itemView.findViewById(R.id.ll_expire_date);
            tvExpireDate = itemView.findViewById(R.id.tv_expire_date);
        }
    }

    @Override
    public int getItemView() {
        return R.layout.item_position_check_manage;
    }

    public interface OnClickViewListener {
        void click(int position, int specId);
    }
}
