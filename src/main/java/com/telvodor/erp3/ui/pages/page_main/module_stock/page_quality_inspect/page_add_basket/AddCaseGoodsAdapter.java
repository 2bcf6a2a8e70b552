/*
 * Shows the goods picked for a basket as list rows. Each row has an info text built from a display
 * mask, an optional image, a delete button and an editable quantity. Quantity edits and deletions
 * are reported through two listener interfaces that the host sets. A delete removes the row from
 * the adapter's data and reports the remaining size. The host reads edited quantities back through
 * getData.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_add_basket;

import androidx.fragment.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

public class AddCaseGoodsAdapter extends BaseListViewAdapter<CaseGoodsInfo> {
    private FragmentActivity mActivity;
    private ViewGroup mParent;
    private DeleteItemListener mListener;
    private OnChangedNumListener mChangeListener;
    private BaseFragment mFragment;

    public AddCaseGoodsAdapter(List<CaseGoodsInfo> mData, FragmentActivity activity, int goodsShowMask, BaseFragment fragment) {
        super(mData);
        this.goodsShowMask = goodsShowMask;
        mActivity = activity;
        mFragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Keeps the most recent parent so that setView can get a Context for image loading.
        mParent = parent;
        return super.getView(position, convertView, parent);
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        // Redraws all rows so their info text uses the new mask.
        notifyDataSetChanged();
    }

    public void setDeleteItemListener(DeleteItemListener listener) {
        mListener = listener;
    }

    public void setChangeListener(OnChangedNumListener listener) {
        mChangeListener = listener;
    }

    public void setShowImage(Boolean showImage) {
        // Takes effect only on the next redraw, because no refresh is requested here.
        this.showImage = showImage;
    }

    @Override
    public BaseListViewAdapter<CaseGoodsInfo>.ViewHolder initViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void setView(BaseListViewAdapter<CaseGoodsInfo>.ViewHolder holder, int position) {
        // A position at or past the data's size binds nothing and only requests a refresh.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        final Holder viewHolder = (Holder) holder;
        final CaseGoodsInfo goodsInfo = mData.get(position);
        viewHolder.tvGoodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask, goodsInfo.getGoodsName(), goodsInfo.getShortName(),
                goodsInfo.getGoodsNo(), goodsInfo.getSpecNo(), goodsInfo.getSpecName(), goodsInfo.getSpecCode(), goodsInfo.getBarcode()));
        if (showImage) {
            ImageUtils.load(mParent.getContext(), goodsInfo.getImgUrl(), viewHolder.ivGoods, mFragment, null);
            viewHolder.ivGoods.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivGoods.setVisibility(View.GONE);
        }
        // Removes by the position captured at bind time, then reports the remaining count. A
        // delete listener must be set before any delete is tapped.
        viewHolder.tvDeleteButton.setOnClickListener(v -> {
            mData.remove(position);
            notifyDataSetChanged();
            mListener.onDeleteItem(mData.size());
        });

        // Replace the watcher left on a recycled view before setting the new value
        TextWatcher watcher = (TextWatcher) viewHolder.edtStockInNum.getTag();
        viewHolder.edtStockInNum.removeTextChangedListener(watcher);

        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reports the row's position and the raw text; the listener does the parsing.
                mChangeListener.onChangedNum(position, String.valueOf(viewHolder.edtStockInNum.getText()));
            }
        };
        viewHolder.edtStockInNum.setTag(watcher);
        // The value is set before the new watcher is attached, so filling a row does not report a
        // change. Only user edits reach onChangedNum, and a change listener must be set before the
        // user edits a quantity.
        viewHolder.edtStockInNum.setText(String.valueOf(goodsInfo.getNum()));
        viewHolder.edtStockInNum.addTextChangedListener(watcher);
    }

    @Override
    public int getItemView() {
        // Every row uses this single layout.
        return R.layout.item_return_stock_in_goods;
    }

    private class Holder extends BaseListViewAdapter<CaseGoodsInfo>.ViewHolder {
        TextView tvGoodsInfo;
        TextView tvDeleteButton;
        ClearEditView edtStockInNum;
        ImageView ivGoods;

        public Holder(View itemView) {
            super(itemView);
            tvGoodsInfo = (TextView) itemView.findViewById(R.id.tv_goods_info);
            tvDeleteButton = (TextView) itemView.findViewById(R.id.delete_button);
            edtStockInNum = (ClearEditView) itemView.findViewById(R.id.ce_stockin_num);
            ivGoods = (ImageView) itemView.findViewById(R.id.goods_img);
        }

        /**
         * Left empty because setView does all of the binding.
         */
        @Override
        public void bindData(CaseGoodsInfo data) {
        }
    }


    public interface OnChangedNumListener {
        /**
         * num is the field's text as typed and may be empty.
         */
        void onChangedNum(int position, String num);
    }

    public interface DeleteItemListener {
        /**
         * size is the number of rows left after the removal.
         */
        void onDeleteItem(int size);
    }
}
