/*
 * Shows a list of shelve goods details, each row with goods text built from the display mask, an
 * optional image and a delete button. The list view calls getView, which records the parent so
 * that setView can load images with its context; setView then fills the row from mData. Deleting a
 * row removes it from the shared mData list, refreshes the list, and then hands the removed detail
 * to the registered DeleteItemListener. A separate set of integer keys can be filled and emptied
 * by the caller.
 */
package com.telvodor.erp3.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChooseStockinShelveAdapter extends BaseListViewAdapter<ShelveGoodsDetail> {

    private FragmentActivity mActivity;
    private DeleteItemListener mListener;
    /**
     * Read on every bind; setting it does not refresh the list by itself, so the change appears on
     * the next redraw.
     */
    private boolean showImage;
    /**
     * Set by getView before it delegates to the base adapter, so setView can reach a Context for
     * image loading.
     */
    private ViewGroup parent;
    /**
     * Holds keys added through setUsePackNo; because it is a set, adding the same key twice keeps
     * one copy, and removing an absent key does nothing.
     */
    private Set<Integer> usePackNoSpecSet = new HashSet<>();

    public ChooseStockinShelveAdapter(List<ShelveGoodsDetail> data, FragmentActivity activity, int showMask) {
        super(data);
        this.goodsShowMask = showMask;
        mActivity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    public void setGoodsShowMask(int mask) {
        this.goodsShowMask = mask;
        // Refreshes at once so every visible row redraws with the new mask.
        notifyDataSetChanged();
    }

    public void setDeleteItemListener(DeleteItemListener listener){
        this.mListener = listener;
    }

    public void setShowImage(Boolean showImage) {
        this.showImage = showImage;
    }

    public void setUsePackNo(Integer key) {
        usePackNoSpecSet.add(key);
    }

    public void removeUsePackNo(Integer key) {
        usePackNoSpecSet.remove(key);
    }

    public void clearUsePackNo() {
        usePackNoSpecSet.clear();
    }

    @Override
    public ViewHolder initViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void setView(ViewHolder viewHolder, int position) {
        // A position past the end means the list shrank after the row was requested; the row is
        // left as it is and a refresh is requested so the list redraws with the current size.
        if (position >= mData.size()){
            notifyDataSetChanged();
            return;
        }
        Holder holder = (Holder) viewHolder;
        final ShelveGoodsDetail detail = mData.get(position);
        holder.mTvGoodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask, detail.getGoodsName(), detail.getShortName(),
                detail.getGoodsNo(), detail.getSpecNo(),
                detail.getSpecName(), detail.getSpecCode(), detail.getBarcode()));

        if (showImage) {
            ImageUtils.load(parent.getContext(), detail.getImgUrl(), holder.mIvGoodsImage);
            holder.mIvGoodsImage.setVisibility(View.VISIBLE);
        } else {
            holder.mIvGoodsImage.setVisibility(View.GONE);
        }
        // The click removes by the position captured at bind time, refreshes, and only then
        // reports the removed detail to the listener.
        holder.mIvDeleteButton.setOnClickListener(v -> {
            mData.remove(position);
            notifyDataSetChanged();
            mListener.onDeleteItem(detail);
        });
    }

    @Override
    public int getItemView() {
        return R.layout.item_choose_stockin_shelve;
    }

    private class Holder extends ViewHolder {

        View rowView = itemView.findViewById(R.id.layout_row);
        TextView mTvGoodsInfo = itemView.findViewById(R.id.tv_goods_info);
        ImageView mIvDeleteButton = itemView.findViewById(R.id.delete_button);
        ImageView mIvGoodsImage = itemView.findViewById(R.id.goods_img);
        LinearLayout mInputNumView = itemView.findViewById(R.id.ll_position_num);

        public Holder(View view) {
            super(view);
        }

        /**
         * Keeps the per-position quantity input hidden on every row of this list.
         */
        @Override
        public void bindData(ShelveGoodsDetail data) {
            mInputNumView.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the removed detail after it has already left mData and the list has been refreshed.
     */
    public interface DeleteItemListener{
        void onDeleteItem(ShelveGoodsDetail shelveGoodsDetail);
    }
}
