/*
 * Binds each purchase goods row of the batch shelving list. Image, batch and date rows are shown
 * according to the settings passed in through setGoodsSet. Taps on batch and date fields are
 * forwarded to listeners with the row position. Every quantity edit is forwarded as a number
 * through the quantity listener. The caller must set the settings and listeners before rows are
 * bound and must request a refresh after changing settings.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_batch;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.databinding.ItemBatchPurchaseShelveListBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;
import com.telvodor.erp3.utils.ImageUtils;

import org.apache.commons.lang3.StringUtils;

public class PurchaseShelveListAdapter extends BaseRVBindingAdapter<PurchaseGoodDetail, ItemBatchPurchaseShelveListBinding> {

    private Context mContext;

    //商品显示字段  图片等设置
    private int mGoodsShowMask;
    private boolean mShowImage;
    private boolean mShowExpireDate;
    private boolean mShowBatchNo;

    private OnDeleteGoodsListener mDeleteGoodsListener;
    private ChangeBatchInfoListener mChangeBatchInfoListener;
    private ChangeStockinNumListener mChangeStockinNumListener;
    private ChangeDateListener mChangeDateListener;

    public PurchaseShelveListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The batch flag comes before the expiry flag here, unlike the field order; the change only
     * shows after the caller refreshes the list.
     */
    public void setGoodsSet(int goodsShowMask, boolean showImage, boolean showBatchNo, boolean showExpireDate) {
        mGoodsShowMask = goodsShowMask;
        mShowImage = showImage;
        mShowExpireDate = showExpireDate;
        mShowBatchNo = showBatchNo;
    }

    public void setDeleteGoodsListener(OnDeleteGoodsListener deleteGoodsListener) {
        mDeleteGoodsListener = deleteGoodsListener;
    }

    public void setChangeBatchInfoListener(ChangeBatchInfoListener changeBatchInfoListener) {
        mChangeBatchInfoListener = changeBatchInfoListener;
    }

    public void setChangeStockinNumListener(ChangeStockinNumListener changeStockinNumListener) {
        mChangeStockinNumListener = changeStockinNumListener;
    }

    public void setChangeDateListener(ChangeDateListener changeDateListener) {
        mChangeDateListener = changeDateListener;
    }

    @Override
    protected int initItemView(int viewType) {
        return R.layout.item_batch_purchase_shelve_list;
    }

    @Override
    protected BaseRVHolder initHolder(ItemBatchPurchaseShelveListBinding binding) {
        return new BatchPurchaseListRvHolder(binding);
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemBatchPurchaseShelveListBinding> holder, final int position) {
        //数据已减少但列表未刷新时 防止IndexOutOfBoundsException
        if (position >= mData.size()) {
            holder.itemView.post(this::notifyDataSetChanged);
            return;
        }

        holder.getBinding().setVariable(4, mData.get(position));

        final PurchaseGoodDetail goods = mData.get(position);

        holder.getBinding().tvGoodsName.setText(GoodsInfoUtils.getInfo(mGoodsShowMask, goods.getGoodsName(), goods.getShortName(),
                goods.getGoodsNo(), goods.getSpecNo(), goods.getSpecName(), goods.getSpecCode(), goods.getBarcode()));

        holder.getBinding().tvBatchNo.setText(goods.getBatchNo());

        holder.getBinding().tvExpireTime.setText(goods.getExpireDate());
        holder.getBinding().tvProductTime.setText(goods.getProduceDate());
        holder.getBinding().tvPositionNo.setText(goods.getPositionNo());
        holder.getBinding().tvProviderNo.setText(goods.getProviderName());

        if (mShowImage) {
            ImageUtils.load(context, goods.getImgUrl(), holder.getBinding().ivGoodsImg);
            holder.getBinding().ivGoodsImg.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().ivGoodsImg.setVisibility(View.GONE);
        }

        // The production/expiry date block follows the expiry setting.
        holder.getBinding().llProductTime.setVisibility(mShowExpireDate ? View.VISIBLE : View.GONE);
        holder.getBinding().llBatchNo.setVisibility(mShowBatchNo ? View.VISIBLE : View.GONE);

        holder.getBinding().tvBatchNo.setOnClickListener(v -> {
            if (mChangeBatchInfoListener != null) {
                mChangeBatchInfoListener.changeBatchNo(position);
            }
        });
        // Type 0 means production date and 1 means expiry date, matching changeDate in the
        // fragment.
        holder.getBinding().tvProductTime.setOnClickListener(v -> mChangeDateListener.changeDate(position, 0));
        holder.getBinding().tvExpireTime.setOnClickListener(v -> mChangeDateListener.changeDate(position, 1));

        // Replaces the text set earlier with a "click to choose" prompt when the batch number is
        // empty.
        holder.getBinding().tvBatchNo.setText(StringUtils.isEmpty(goods.getBatchNo()) ? mContext.getString(R.string.stock_in_f_click_to_choose) : goods.getBatchNo());
        // 避免在转换holder时引起错乱,先移除上一次输入框的textWatcher
        TextWatcher oldTextWatcher = (TextWatcher) holder.getBinding().ceStockinNum.getTag();
        holder.getBinding().ceStockinNum.removeTextChangedListener(oldTextWatcher);

        //监听采购入数量的修改
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text keeps the item's current quantity and forwards it; non-numeric text
                // throws and forwards nothing.
                int stockinNum = goods.getStockinNum();
                try {
                    if (StringUtils.isNotEmpty(s)) {
                        stockinNum = Integer.parseInt(s.toString());
                    }
                    // 同步数量至列表数据
                    mChangeStockinNumListener.changeStockinNum(position, stockinNum);
                } catch (NumberFormatException e) {
                }
            }
        };

        // The watcher is attached before setText, so setting the text below also fires
        // afterTextChanged and sends the shown quantity back through the listener.
        holder.getBinding().ceStockinNum.setTag(textWatcher);
        holder.getBinding().ceStockinNum.addTextChangedListener(textWatcher);

        // A quantity of 0 is shown as an empty field.
        holder.getBinding().ceStockinNum.setText(goods.getStockinNum() == 0 ? "" : String.valueOf(goods.getStockinNum()));
    }


    public interface OnDeleteGoodsListener {
        void deleteGoods(int position);
    }

    public interface ChangeBatchInfoListener {
        void changeBatchNo(int position);
    }

    public interface ChangeStockinNumListener {
        void changeStockinNum(int position, int num);
    }

    /**
     * type is 0 for the production date and 1 for the expiry date.
     */
    public interface ChangeDateListener {
        void changeDate(int pos, int type);
    }

}
