/*
 * Fills the rows of the goods list for taking stock down from a shelf. Each row shows the goods
 * text, batch, stock and checked counts, the expiry date, a validity label and tags, and rows
 * whose change flag is set are tinted. setFlag and setSetting only store values and do not refresh
 * the list, so the caller has to trigger a redraw. getView saves the container so setView can read
 * strings from its Context.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.page_goods_down_shelve;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.List;

public class GoodsDownShelveListAdapter extends BaseListViewAdapter<PositionStockDetail> {

    /**
     * When true, the expiry date is shifted by the validity settings and the label shows
     * title_valid_true.
     */
    private boolean mShowProduct;
    private boolean mShowGoodsTag;
    /**
     * Saved on every getView call and used in setView for its Context.
     */
    ViewGroup parent;

    public GoodsDownShelveListAdapter(List<PositionStockDetail> data) {
        super(data);
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        parent = container;
        return super.getView(position, view, container);
    }

    @Override
    public Holder initViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getItemView() {
        return R.layout.view_down_goods_shelve_list;
    }

    /**
     * Only stores the value. Rows on screen keep their old sections until the list is refreshed.
     */
    @Override
    public void setFlag(int flag){
        this.flag = flag;
    }

    @Override
    public void setView(Holder holder, int position) {
        if(position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        PositionStockDetail psDetail = mData.get(position);
        viewHolder.goodsInfoText.setText(GoodsInfoUtils.getInfo(goodsShowMask, psDetail)
        +(psDetail.isDefect() ? " (残)" : ""));
        // An empty batch is cleared to blank so a recycled row never keeps the previous item's
        // batch number.
        if(TextUtils.isEmpty(psDetail.getBatchNo())){
            viewHolder.batchNoText.setText("");
        }else {
            viewHolder.batchNoText.setText(psDetail.getBatchNo());
        }
        viewHolder.stockNumText.setText(String.valueOf(psDetail.getStockNum()));
        viewHolder.checkNumText.setText(String.valueOf(psDetail.getCheckNum()));

        // 0 shows only layoutOne, 1 only layoutTwo, 2 both. Any other flag hides both sections.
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

        // The "0000-00-00" placeholder and rows with product mode off show the stored date.
        // Otherwise DateShiftUtil shifts it by getValidityDays and getValidityType.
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
        viewHolder.productText.setText(mShowProduct ? parent.getContext().getString(R.string.title_valid_true)
                : parent.getContext().getString(R.string.title_valid_false));
        // The image is hidden for every row. The showImage value stored by setSetting is not read
        // in this method.
        viewHolder.goodsImage.setVisibility(View.GONE);
        // A change flag of 1 tints the row light green, and anything else sets it to white. Both
        // branches set a colour because row views are reused.
        if(psDetail.getChangeFlag() == 1){
            viewHolder.view.setBackgroundColor(Color.parseColor("#C1FA9B"));
        }else{
            viewHolder.view.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // The tag text is formatted even when the line is hidden, so its contents always match the
        // current item.
        viewHolder.goodsTagText.setVisibility(mShowGoodsTag? View.VISIBLE : View.GONE);
        viewHolder.goodsTagText.setText(String.format(ResourceUtils.getString2(R.string.tip_goods_tag_display) ,psDetail
                .getGoodsLabelNames()));
    }

    /**
     * Stores the options but does not call notifyDataSetChanged. Visible rows change only after
     * the caller refreshes the list.
     */
    public void setSetting(boolean showImage, int goodsShowMask, boolean showProduct, boolean showGoodsTag) {
        this.showImage = showImage;
        this.goodsShowMask = goodsShowMask;
        mShowProduct = showProduct;
        mShowGoodsTag = showGoodsTag;
    }

    /**
     * Caches the row's child views once per inflated row. setView fills them in.
     */
    private class ViewHolder extends Holder{

        TextView goodsInfoText;
        TextView stockNumText;
        TextView checkNumText;
        TextView batchNoText;
        TextView expireDateText;
        LinearLayout layoutOne;
        LinearLayout layoutTwo;
        ImageView goodsImage;
        TextView productText;
        TextView goodsTagText;

        public ViewHolder(View view) {
            super(view);
            view.findViewById(2131297000);
            goodsImage = (ImageView) view.findViewById(R.id.iv_good_image);
            goodsInfoText = (TextView) view.findViewById(R.id.tv_goods_info_down_goods_shelve);
            stockNumText = (TextView) view.findViewById(R.id.tv_stock_num_down_goods_shelve);
            checkNumText = (TextView) view.findViewById(R.id.tv_check_num);
            batchNoText = (TextView) view.findViewById(R.id.tv_batch_no);
            expireDateText = (TextView) view.findViewById(R.id.tv_expire_date);
            layoutOne = (LinearLayout) view.findViewById(2131297007);
            layoutTwo = (LinearLayout) view.findViewById(2131297014);
            TextView tv_batch = (TextView) view.findViewById(R.id.tv_batch);
            TextView tv_expire_date = (TextView) view.findViewById(R.id.tv_expire_date1);
            productText = (TextView) view.findViewById(R.id.product);
            goodsTagText = (TextView) view.findViewById(R.id.tv_goods_tag_name);

        }

        @Override
        public void bindData(PositionStockDetail item) {

        }
    }
}
