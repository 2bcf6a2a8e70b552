/*
 * Shows purchase stock-in lines in the item_allocation layout, each with an editable quantity.
 * Every edit goes to an OnChangedNumListener as the row position plus the raw text. Each row's
 * quantity view keeps its current TextWatcher in its tag, so a recycled view can drop its former
 * item's watcher before new text is written. The parent captured in getView gives the Context for
 * image loading, and the layout's position field shows the provider goods code, with a placeholder
 * when that code is empty.
 */
package com.telvodor.erp3.ui.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

public class PurchaseStockinGoodsListAdapter extends BaseListViewAdapter<PurchaseGoodDetail> {

    /**
     * Receives every quantity edit. setModifyListener must be called before a user edits, because
     * afterTextChanged calls it directly.
     */
    private OnChangedNumListener mListener;
    /**
     * Parent from the latest getView; setView uses its Context for ImageUtils.
     */
    ViewGroup parent;

    public PurchaseStockinGoodsListAdapter(List<PurchaseGoodDetail> mData, int goodsShowMask, boolean showImage) {
        super(mData);
        this.goodsShowMask = goodsShowMask;
        this.showImage = showImage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        // Rebinds visible rows so the new mask applies at once.
        notifyDataSetChanged();
    }

    public void setShowImage(boolean showImage) {
        // No refresh here: the new value is read on the next bind only.
        this.showImage = showImage;
    }

    public void setModifyListener(PurchaseStockinGoodsListAdapter.OnChangedNumListener listener) {
        mListener = listener;
    }

    @Override
    public BaseListViewAdapter<PurchaseGoodDetail>.ViewHolder initViewHolder(final View itemView) {
        Holder holder = new Holder(itemView);
        // Returning false leaves the long press unconsumed, so other handlers still get it.
        holder.itemView.setOnLongClickListener(view -> false);
        return holder;
    }

    @Override
    public void setView(BaseListViewAdapter<PurchaseGoodDetail>.ViewHolder holder1, final int position) {
        // A position at or past the end means the data shrank; the list refreshes instead of
        // reading out of range.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        Holder holder = (Holder) holder1;
        final PurchaseGoodDetail product = mData.get(position);

        holder.goodsName.setText(
                GoodsInfoUtils.getInfo(goodsShowMask, product.getGoodsName(),
                        product.getShortName(), product.getGoodsNo(),
                        product.getSpecNo(), product.getSpecName(),
                        product.getSpecCode(), product.getBarcode()));

        // The tag holds the watcher attached during this view's previous bind. Removing it first
        // keeps the setText below from reporting the new value against the old row's position.
        TextWatcher beforeWatcher = (TextWatcher) holder.num.getTag();
        holder.num.removeTextChangedListener(beforeWatcher);
        final Holder finalHolder = holder;
        TextWatcher afterWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Sends the text as typed, unparsed; position is the one captured when this
                // watcher was created.
                mListener.onChangedNum(position,
                        String.valueOf(finalHolder.num.getText()));
            }
        };
        // Order is tag, text, then listener. For example, a view recycled from row 3 to row 7
        // loses row 3's watcher, shows row 7's stockinNum, and only then gets a watcher that
        // reports position 7. The value written by the bind itself never reaches the listener.
        holder.num.setTag(afterWatcher);
        holder.num.setText(String.valueOf(product.getStockinNum()));
        holder.num.addTextChangedListener(afterWatcher);

        if (showImage) {
            ImageUtils.load(parent.getContext(), product.getImgUrl(), holder.goodsImg);
            holder.goodsImg.setVisibility(View.VISIBLE);
        } else {
            holder.goodsImg.setVisibility(View.GONE);
        }
        String providerGoodsCode = product.getProviderGoodsNo();
        // A null or empty provider code shows the placeholder 无 instead of a blank field.
        holder.providerNo.setText(TextUtils.isEmpty(providerGoodsCode) ? "无" : product.getProviderGoodsNo());

    }

    @Override
    public int getItemView() {
        return R.layout.item_allocation;
    }

    public interface OnChangedNumListener {
        void onChangedNum(int position, String num);
    }

    private class Holder extends BaseListViewAdapter<PurchaseGoodDetail>.ViewHolder {

        LinearLayout linePosition;
        TextView goodsName;
        TextView providerNo;
        TextView num;
        TextView textInfo;
        ImageView goodsImg;

        {
            // Java runs this instance block right after super(itemView) returns, so the lookups
            // see whatever the base constructor set up.
            linePosition = (LinearLayout) itemView.findViewById(R.id.line_stockin_pos);
            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            providerNo = (TextView) itemView.findViewById(R.id.stockin_position);
            textInfo = (TextView) itemView.findViewById(R.id.tv_text_info);
            num = (TextView) itemView.findViewById(R.id.num);
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
        }

        public Holder(View itemView) {
            super(itemView);
        }

        public void bindData(PurchaseGoodDetail stockInVo) {
            // Makes the position row visible and rewrites its caption, so that row carries the
            // provider code filled in by setView.
            linePosition.setVisibility(View.VISIBLE);
            textInfo.setText("供货编码：");
        }
    }
}
