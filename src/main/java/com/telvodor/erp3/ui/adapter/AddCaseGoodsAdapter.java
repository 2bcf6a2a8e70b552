/*
 * Shows editable case goods rows, each with goods text built from goodsShowMask, an optional
 * image, a delete button and a quantity field. The base class getView inflates or reuses the row
 * and then calls setView, which binds it here; the overriding getView first remembers the parent
 * so image loading has a context. A delete removes the item from mData and reports the new size to
 * DeleteItemListener. Each quantity edit reports the row position and text to
 * OnChangedNumListener. Both listeners are called without a null check, so they have to be set
 * before rows are shown.
 */
package com.telvodor.erp3.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.CaseGoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

public class AddCaseGoodsAdapter extends BaseListViewAdapter<CaseGoodsInfo> {

    ViewGroup parent;
    FragmentActivity mActivity;

    public AddCaseGoodsAdapter(List<CaseGoodsInfo> list, FragmentActivity activity, int goodsShowMask) {
        super(list);
        this.goodsShowMask = goodsShowMask;
        this.mActivity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Kept for setView, which takes the context for ImageUtils.load from this parent.
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }


    /**
     * Changing the mask redraws every row, so each goods text is rebuilt with the new mask.
     */
    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }

    public void setDeleteItemListener(DeleteItemListener listener) {
        mListener = listener;
    }

    DeleteItemListener mListener;

    public void setChangeListener(OnChangedNumListener listener) {
        mChangeListener = listener;
    }

    private OnChangedNumListener mChangeListener;

    /**
     * Unlike setGoodsShowMask, this does not refresh the list; the new value shows only on rows
     * bound afterwards.
     */
    public void setShowImage(Boolean showImage) {
        this.showImage = showImage;
    }

    @Override
    public BaseListViewAdapter<CaseGoodsInfo>.ViewHolder initViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void setView(BaseListViewAdapter<CaseGoodsInfo>.ViewHolder baseHolder, int position) {
        // When position is past the end of mData, nothing is bound and a redraw is requested
        // instead.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        final Holder holder = (Holder) baseHolder;
        final CaseGoodsInfo item = mData.get(position);

        holder.mTvGoodsInfo.setText(GoodsInfoUtils
                .getInfo(goodsShowMask, item.getGoodsName(), item.getShortName(), item.getGoodsNo(),
                        item.getSpecNo(), item.getSpecName(), item.getSpecCode(), item.getBarcode()));

        // Hidden images use GONE, so the row takes no space for them.
        if (showImage) {
            ImageUtils.load(parent.getContext(), item.getImgUrl(), holder.mIvGoodsImage);
            holder.mIvGoodsImage.setVisibility(View.VISIBLE);
        } else {
            holder.mIvGoodsImage.setVisibility(View.GONE);
        }
        //点击删除按钮，删除数据
        holder.mIvDeleteButton.setOnClickListener(v -> {
            //删除数据
            mData.remove(position);
            //刷新列表
            notifyDataSetChanged();
            //数据变化后的回调
            mListener.onDeleteItem(mData.size());
        });

        // The watcher from the last binding of this view is kept in the edit field's tag. It is
        // removed first so a recycled row no longer reports edits under its old position. setText
        // runs before the new watcher is added, so binding itself fires no callback.
        TextWatcher listener;
        listener = (TextWatcher) holder.mCeStockinNum.getTag();
        holder.mCeStockinNum.removeTextChangedListener(listener);
        listener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports the raw text, which may be empty, with the position captured when the
                // row was bound.
                mChangeListener.onChangedNum(position, String.valueOf(holder.mCeStockinNum.getText()));
            }
        };

        holder.mCeStockinNum.setTag(listener);
        holder.mCeStockinNum.setText(String.valueOf(item.getNum()));
        holder.mCeStockinNum.addTextChangedListener(listener);
    }

    @Override
    public int getItemView() {
        return R.layout.item_choose_stockin_shelve;
    }

    /**
     * rowView's initializer runs after super(itemView), so itemView is already set when the lookup
     * happens.
     */
    private class Holder extends BaseListViewAdapter<CaseGoodsInfo>.ViewHolder {
        View rowView = itemView.findViewById(R.id.layout_row);
        TextView mTvGoodsInfo;
        ImageView mIvDeleteButton;
        ClearEditView mCeStockinNum;
        ImageView mIvGoodsImage;

        public Holder(View itemView) {
            super(itemView);
            mTvGoodsInfo = (TextView) itemView.findViewById(R.id.tv_goods_info);
            mIvDeleteButton = (ImageView) itemView.findViewById(R.id.delete_button);
            mCeStockinNum = (ClearEditView) itemView.findViewById(R.id.ce_stockin_num);
            mIvGoodsImage = (ImageView) itemView.findViewById(R.id.goods_img);
        }

        /**
         * Left empty; all binding happens in setView.
         */
        @Override
        public void bindData(CaseGoodsInfo data) {
        }
    }

    /**
     * size is what remains in mData after the removal, e.g. three rows with one deleted gives 2.
     */
    public interface DeleteItemListener {
        void onDeleteItem(int size);
    }

    /**
     * num is the field text as typed, not parsed to a number.
     */
    public interface OnChangedNumListener {
        void onChangedNum(int position, String num);
    }
}
