/*
 * Fills the rows of a list of PositionStockDetail items. Each row shows the goods text with a
 * defect marker, the checked count, the batch number, the expiry date, a validity label and a tag
 * line. The ViewHolder looks up each row's child views once, when the row is inflated. setView
 * then fills those views for one position, using the goodsShowMask and flag it inherits and the
 * two switches that setSetting stores.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.page_goods_down_shelve;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.List;

public class DownGoodsShelveAdapter extends BaseListViewAdapter<PositionStockDetail> {

    /**
     * When true, the expiry date is shifted by the item's validity settings and the label shows
     * title_valid_true. It stays false until setSetting is called.
     */
    private boolean mShowProduct;
    /**
     * Decides whether the goods tag line is shown. The tag text is still filled in when it is
     * hidden.
     */
    private boolean mShowGoodsTag;

    public DownGoodsShelveAdapter(List<PositionStockDetail> data) {
        super(data);
    }

    @Override
    public Holder initViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getItemView() {
        return R.layout.view_down_goods_shelve;
    }

    @Override
    public void setView(Holder holder, int position) {
        // A position past the end of mData binds nothing and asks the list to refresh, so that its
        // row count catches up with the data.
        if(position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        PositionStockDetail psDetail = mData.get(position);

        // The defect suffix is appended after the mask-based description, so it always comes last.
        // A non-defect row gets an empty suffix.
        viewHolder.goodsInfoText.setText(GoodsInfoUtils.getInfo(goodsShowMask, psDetail)
                + (psDetail.isDefect() ? " (残)" : ""));
        viewHolder.checkNumText.setText(String.valueOf(psDetail.getCheckNum()));
        viewHolder.batchNoText.setText(psDetail.getBatchNo());

        // flag decides which of the two sections are visible: 0 shows only layoutOne, 1 only
        // layoutTwo, 2 both. Any other value hides both.
        switch (flag){
            case 1:
                viewHolder.layoutOne.setVisibility(View.GONE);
                viewHolder.layoutTwo.setVisibility(View.VISIBLE);
                break;
            case 0:
                viewHolder.layoutOne.setVisibility(View.VISIBLE);
                viewHolder.layoutTwo.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.layoutOne.setVisibility(View.VISIBLE);
                viewHolder.layoutTwo.setVisibility(View.VISIBLE);
                break;
            default:viewHolder.layoutOne.setVisibility(View.GONE);viewHolder.layoutTwo.setVisibility(View.GONE);break;
        }

        // The raw date is shown as-is when it is the "0000-00-00" placeholder or when product mode
        // is off. Otherwise DateShiftUtil shifts it by getValidityDays and getValidityType, with
        // the last argument false.
        if("0000-00-00".equals(psDetail.getExpireDate())||!mShowProduct){
            viewHolder.expireDateText.setText(psDetail.getExpireDate());
        }else{
            String expireDate = DateShiftUtil
                    .shiftDate(psDetail.getExpireDate(),
                            psDetail.getValidityDays(),
                            psDetail.getValidityType(),
                            false);
            viewHolder.expireDateText.setText(expireDate);
        }
        viewHolder.productText.setText(mShowProduct? ResourceUtils.getString2(R.string.title_valid_true) : ResourceUtils.getString2(R.string.title_valid_false));
        viewHolder.goodsTagText.setVisibility(mShowGoodsTag? View.VISIBLE : View.GONE);
        // The tag string is formatted for every row, even when hidden, so a recycled row never
        // keeps the previous item's labels.
        viewHolder.goodsTagText.setText(String.format(ResourceUtils.getString2(R.string.tip_goods_tag_display) ,psDetail
                .getGoodsLabelNames()));
    }

    /**
     * Stores all three display options and then calls notifyDataSetChanged, so rows already on
     * screen are rebound with the new settings.
     */
    public void setSetting(int goodsShowMask,boolean showProduct,boolean showGoodsTag) {
        this.goodsShowMask = goodsShowMask;
        mShowProduct = showProduct;
        mShowGoodsTag = showGoodsTag;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views so setView does not look them up on every bind. All the filling
     * is done in setView.
     */
    private class ViewHolder extends Holder{

        TextView goodsInfoText;

        TextView checkNumText;

        LinearLayout layoutOne;

        LinearLayout layoutTwo;

        TextView batchNoText;

        TextView expireDateText;

        TextView productText;
        TextView goodsTagText;

        public ViewHolder(View view) {
            super(view);
            goodsInfoText = (TextView) view.findViewById(R.id.tv_goods_info_down_goods_shelve);
            checkNumText = (TextView) view.findViewById(R.id.tv_check_num);
            layoutOne = (LinearLayout) view.findViewById(2131297063);
            layoutTwo = (LinearLayout) view.findViewById(2131297113);
            batchNoText = (TextView) view.findViewById(R.id.tv_batch_no_down_goods_shelve);
            expireDateText = (TextView) view.findViewById(R.id.tv_expire_date_down_goods_shelve);
            productText = (TextView) view.findViewById(R.id.product);
            goodsTagText = (TextView) view.findViewById(R.id.tv_goods_tag_name);
        }

        @Override
        public void bindData(PositionStockDetail item) {
        }
    }
}
