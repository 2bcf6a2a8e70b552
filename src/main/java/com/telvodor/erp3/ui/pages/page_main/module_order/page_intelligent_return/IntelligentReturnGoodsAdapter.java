/*
 * Displays each ReturnGoods entry as a card with its name text, an optional image, and an editable
 * count next to the expected refund number. Typing in the count field parses the text and writes
 * the value straight into the bound ReturnGoods object, so the list passed to the constructor
 * holds the entered counts. The card background is recomputed on every bind and every edit by
 * comparing the entered count with the refund number. Image taps pass the image URL to the
 * ClickListener.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.ReturnGoods;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class IntelligentReturnGoodsAdapter extends RecyclerView.Adapter<IntelligentReturnGoodsAdapter.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Not copied: the adapter reads and changes the caller's list in place, and a null list only
     * matters in getItemCount.
     */
    private List<ReturnGoods> mList;
    private boolean mShowGoodsImage;
    /**
     * Passed unchanged to GoodsInfoUtils.getInfo together with the name, code, spec and barcode
     * fields to build the goods text.
     */
    private int mShowMask;
    private BaseFragment mFragment;
    private ClickListener mClickListener;

    public IntelligentReturnGoodsAdapter(Context context, List<ReturnGoods> returnGoods, boolean showGoodsImage, int showMask, BaseFragment fragment) {
        mContext = context;
        mList = returnGoods;
        mShowGoodsImage = showGoodsImage;
        mShowMask = showMask;
        mLayoutInflater = LayoutInflater.from(mContext);
        mFragment = fragment;
    }

    /**
     * Affects only rows bound afterwards, so the caller must trigger a rebind, such as
     * notifyDataSetChanged, to update visible rows.
     */
    public void setShowGoodsImage(boolean showGoodsImage) {
        mShowGoodsImage = showGoodsImage;
    }

    /**
     * Like setShowGoodsImage, this does not redraw visible rows by itself.
     */
    public void setShowMask(int showMask) {
        mShowMask = showMask;
    }

    /**
     * Must be set before the user can tap an image, because the image click handler calls it
     * directly.
     */
    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_intelligent_return_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final ReturnGoods goodsInfo = mList.get(position);
        holder.tvGoodsName.setText(GoodsInfoUtils.getInfo(mShowMask, goodsInfo.getGoodsName(), goodsInfo.getShortName(),
                goodsInfo.getGoodsNo(), goodsInfo.getSpecNo(), goodsInfo.getSpecName(),
                goodsInfo.getSpecCode(), goodsInfo.getBarcode()));
        // The image is loaded even when it will be hidden, and visibility is applied afterwards
        // from mShowGoodsImage.
        ImageUtils.load(mContext, goodsInfo.getImgUrl(), holder.ivGoods, mFragment, null);
        holder.ivGoods.setVisibility(mShowGoodsImage ? View.VISIBLE : View.GONE);
        holder.ivGoods.setOnClickListener(v -> mClickListener.onShowGoodsPic(goodsInfo.getImgUrl()));

        //绑定当前项的输入数值监听
        if (holder.edtInputNum.getTag() instanceof TextWatcher){
            holder.edtInputNum.removeTextChangedListener((TextWatcher)holder.edtInputNum.getTag());
        }
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence)) {
                    // Empty text counts as 0, so clearing the field resets the item's count
                    // instead of keeping the old value.
                    goodsInfo.setInputNum(0);
                    refreshBackgroundByInput(goodsInfo.getRefundNum(), 0, holder);
                } else {
                    goodsInfo.setInputNum(Integer.parseInt(charSequence.toString()));
                    refreshBackgroundByInput(goodsInfo.getRefundNum(), goodsInfo.getInputNum(), holder);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        };
        // The text is set before the new watcher is attached, so filling in the stored count does
        // not fire onTextChanged or rewrite inputNum.
        holder.edtInputNum.setText(String.valueOf(goodsInfo.getInputNum()));
        holder.edtInputNum.setTag(textWatcher);
        holder.edtInputNum.addTextChangedListener(textWatcher);
        holder.edtInputNum.requestFocus();
        // Places the cursor after the digits: a count of 12 gives selection index 2. A zero count
        // leaves the cursor where setText put it.
        if (goodsInfo.getInputNum() != 0) {
            holder.edtInputNum.setSelection(StringUtils.length(String.valueOf(goodsInfo.getInputNum())));
        }
        holder.tvExpectNum.setText(String.valueOf(goodsInfo.getRefundNum()));

        //刷新item背景
        refreshBackgroundByInput(goodsInfo.getRefundNum(), goodsInfo.getInputNum(), holder);
    }

    /**
     * Compares the entered count with the refund number. With refund 3, input 3 gives green, input
     * 2 gives white and input 4 gives red.
     */
    private void refreshBackgroundByInput(int refundNum, int inputNum, ViewHolder holder) {
        if (refundNum == inputNum) {
            //绿色背景
            holder.itemView.setBackgroundResource(R.drawable.shape_round_corner_light_green_10);
        } else if (refundNum > inputNum) {
            //白色背景
            holder.itemView.setBackgroundResource(R.drawable.shape_round_corner_white_10);
        } else {
            //红色背景
            holder.itemView.setBackgroundResource(R.drawable.shape_round_corner_light_red_10);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return mList == null ? 0 : mList.size();
    }

    public interface ClickListener{
        void onShowGoodsPic(String imgUrl);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGoods;
        TextView tvGoodsName;
        ClearEditView edtInputNum;
        TextView tvExpectNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivGoods = itemView.findViewById(R.id.iv_goods);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            edtInputNum = itemView.findViewById(R.id.edt_input_number);
            tvExpectNum = itemView.findViewById(R.id.tv_expect_num);
        }
    }
}
