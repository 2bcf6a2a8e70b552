/*
 * Shows the goods lines of a purchase stock-in in a list, binding each PurchaseGoodDetail into an
 * item_allocation row. setView builds the name text from goodsShowMask plus the provider goods
 * number, and fills the quantity box, image, dates, order quantity, position and batch number.
 * Quantity edits go to OnChangedNumListener. Clicks on the date and batch fields go to
 * ChangeDateListener and ChangeBatchInfoListener, keyed by row position. The date and quantity
 * listeners are called without a null check, so both must be set before rows are clicked or
 * edited.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin;

import android.graphics.Paint;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PurchaseStockinGoodsListAdapter extends BaseListViewAdapter<PurchaseGoodDetail> {
    /**
     * Called from afterTextChanged without a null check, so setModifyListener must run before the
     * user can edit any quantity.
     */
    private OnChangedNumListener mListener;
    private ChangeBatchInfoListener mChangeBatchInfoListener;
    private boolean mShowBatchNo;
    private boolean mShowExpireDate;
    private BaseFragment mFragment;
    /**
     * Holds the last ViewGroup passed to getView; setView uses its context to load images and read
     * the batch placeholder string.
     */
    ViewGroup parent;
    boolean isShowOrderNum;


    public PurchaseStockinGoodsListAdapter(List<PurchaseGoodDetail> data, int goodsShowMask , boolean showImage, boolean isShowOrderNum,  BaseFragment mFragment) {
        super(data);
        // goodsShowMask and showImage are inherited fields that setView reads.
        this.goodsShowMask = goodsShowMask;
        this.showImage = showImage;
        this.isShowOrderNum = isShowOrderNum;
        this.mFragment = mFragment;
    }

    /**
     * Does not call notifyDataSetChanged, so the new visibility shows only when rows are next
     * bound.
     */
    public void setBatchAndExpireDate(boolean showBatchNo, boolean showExpireDate) {
        mShowBatchNo = showBatchNo;
        mShowExpireDate = showExpireDate;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    ChangeDateListener mChangeDateListener;

    public void setChangeDateListener(ChangeDateListener changeDateListener) {
        mChangeDateListener = changeDateListener;
    }

    public void setChangeBatchInfoListener(ChangeBatchInfoListener changeBatchInfoListener) {
        mChangeBatchInfoListener = changeBatchInfoListener;
    }

    /**
     * Unlike setShowImage, this refreshes the list at once.
     */
    public void setGoodsShowMask(int goodsShowMask){
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }

    public void setShowImage(boolean showImage){
        this.showImage = showImage;
    }

    public void setModifyListener(OnChangedNumListener listener) {
        mListener = listener;
    }

    public interface OnChangedNumListener {
        void onChangedNum(int position, String numStr);
    }

    @Override
    public int getItemView() {
        return R.layout.item_allocation;
    }

    @Override
    public ViewHolder initViewHolder(View convertView) {
        return new Holder(convertView);
    }

    @Override
    public void setView(ViewHolder viewHolder, final int position) {
        // Guards against a position past the data, for example position 4 after the list shrank to
        // 3 items; it asks for a refresh and leaves the row unbound.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        final Holder holder = (Holder) viewHolder;
        final PurchaseGoodDetail goodDetail = mData.get(position);
        //设置商品名称的显示
        holder.goodsName.setText(GoodsInfoUtils.getInfo( goodsShowMask, goodDetail.getGoodsName(), goodDetail.getShortName(), goodDetail.getGoodsNo()
                , goodDetail.getSpecNo(), goodDetail.getSpecName(), goodDetail.getSpecCode(), goodDetail.getBarcode()));

        //设置供应商商品编码的显示
        holder.goodsName.setText(Html.fromHtml(Html.escapeHtml(holder.goodsName.getText()) + "┃" +
                (StringUtils.isEmpty(goodDetail.getProviderGoodsNo()) ? "无" : "<font color='#ff0000'>" + Html.escapeHtml(goodDetail.getProviderGoodsNo())) +"</font>"));

        //设置数量输入框的显示
        final TextWatcher numTextWatcher = (TextWatcher) holder.num.getTag();
        // A recycled row still carries the watcher of the row it showed before; removing it stops
        // that watcher's old position from receiving this row's edits.
        holder.num.removeTextChangedListener(numTextWatcher);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends the whole current text, keyed by the position captured when the row was
                // bound.
                mListener.onChangedNum(position, String.valueOf(holder.num.getText()));
            }
        };
        holder.num.setTag(textWatcher);
        // The text is set before the new watcher is attached, so binding a row does not report a
        // change.
        holder.num.setText(String.valueOf(goodDetail.getStockinNum()));
        holder.num.addTextChangedListener(textWatcher);

        //设置商品是否显示图片
        if (showImage){
            ImageUtils.load(parent.getContext(), goodDetail.getImgUrl(), holder.goodsImg, mFragment, null);
            holder.goodsImg.setVisibility(View.VISIBLE);
        }else {
            holder.goodsImg.setVisibility(View.GONE);
        }

        //设置生产日期
        holder.mTvProductTime.setText(goodDetail.getProduceDate());
        //设置到期日期
        holder.mTvExpireTime.setText(goodDetail.getExpireDate());
        // Flag 0 asks to change the produce date and flag 1 the expire date.
        holder.mTvProductTime.setOnClickListener(v -> mChangeDateListener.changeDate(position, 0));
        holder.mTvExpireTime.setOnClickListener(v -> mChangeDateListener.changeDate(position, 1));

        //设置可入数量
        if (isShowOrderNum) {
            holder.mLlStockNum.setVisibility(View.VISIBLE);
            holder.mTvText.setText("可入：");
            holder.mStockNum.setText(String.valueOf(goodDetail.getNum()));
        } else {
            holder.mLlStockNum.setVisibility(View.GONE);
        }
        //设置库位号
        holder.promptPosition.setText(StringUtils.isEmpty(goodDetail.getPositionNo()) ? "无" : goodDetail.getPositionNo());

        // A single container holds both dates, so mShowExpireDate also hides the produce date.
        holder.mLlDateTime.setVisibility(mShowExpireDate ? View.VISIBLE : View.GONE);
        holder.llBatchNo.setVisibility(mShowBatchNo ? View.VISIBLE : View.GONE);
        // The batch listener is optional and null-checked, unlike the date listener.
        holder.tvBatchNo.setOnClickListener(v -> {
            if (mChangeBatchInfoListener != null) {
                mChangeBatchInfoListener.changeBatchNo(position);
            }
        });

        // An empty batch number shows a placeholder string in its place.
        holder.tvBatchNo.setText(StringUtils.isEmpty(goodDetail.getBatchNo()) ? parent.getContext().getString(R.string.stock_in_f_click_to_choose)
                : goodDetail.getBatchNo());
    }

    /**
     * Looks up every child view once when a row is created, so setView can reuse the references.
     */
    private class Holder extends ViewHolder {
        LinearLayout linePosition = (LinearLayout) itemView.findViewById(R.id.line_stockin_pos);
        TextView goodsName = (TextView) itemView.findViewById(R.id.goods_name);
        TextView promptPosition = (TextView) itemView.findViewById(R.id.stockin_position);
        TextView textInfo = (TextView) itemView.findViewById(R.id.tv_text_info);
        TextView num = (TextView) itemView.findViewById(R.id.num);
        ImageView goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);

        LinearLayout mLlDateTime = itemView.findViewById(R.id.ll_date_time);
        TextView mTvProductTime = itemView.findViewById(R.id.tv_product_time);
        TextView mTvExpireTime = itemView.findViewById(R.id.tv_expire_time);
        LinearLayout mLlStockNum = itemView.findViewById(R.id.line_stock_num);
        TextView mStockNum = itemView.findViewById(R.id.stock_num);


        TextView mTvText = itemView.findViewById(R.id.tv_text1);

        LinearLayout llBatchNo = itemView.findViewById(R.id.ll_batch_no);
        TextView tvBatchNo = itemView.findViewById(R.id.tv_batch_no);

        public Holder(View itemView) {
            super(itemView);
            // Returns false, so this listener does not consume the long press.
            itemView.setOnLongClickListener(v -> false);
        }

        @Override
        public void bindData(PurchaseGoodDetail goodDetail) {
            linePosition.setVisibility(View.VISIBLE);
            mTvProductTime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            mTvExpireTime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvBatchNo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        }
    }

    /**
     * The flag is 0 for the produce date and 1 for the expire date, as setView sends them.
     */
    public interface ChangeDateListener {
        void changeDate(int position, int flag);
    }


    public interface ChangeBatchInfoListener {
        void changeBatchNo(int position);
    }


}
