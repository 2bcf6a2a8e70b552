/*
 * Fills the rows of a list for picking stock by batch and expiry. Each row shows the goods
 * description as HTML with a red defect marker, the batch number, the expiry date, the goods image
 * and the stock count. getView saves the container so that setView can get a Context for loading
 * images. The fragment and a fixed goodsShowMask are passed in the constructor. Both optional
 * sections are hidden in every row.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.page_goods_down_shelve;

import android.text.Html;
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
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.ImageLoadUtils;

import java.util.List;

public class DownShelveSelectGoodsByBatchExpireAdapter extends BaseListViewAdapter<PositionStockDetail>{

    /**
     * Replaced on every getView call. setView reads parent.getContext(), so binding needs a
     * getView call to have happened first.
     */
    ViewGroup parent;
    BaseFragment mFragment;

    /**
     * goodsShowMask is set only here, since this adapter has no settings method to change it
     * later.
     */
    public DownShelveSelectGoodsByBatchExpireAdapter(List<PositionStockDetail> data, BaseFragment fragment, int goodsShowMask) {
        super(data);
        mFragment = fragment;
        this.goodsShowMask=goodsShowMask;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        // Saved before delegating to the base getView, so the container is already there when the
        // row is bound.
        parent = container;
        return super.getView(position, view, container);
    }

    @Override
    public Holder initViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getItemView() {
        return R.layout.view_select_goods_by_batch_expire;
    }

    @Override
    public void setView(Holder holder, int position) {
        if(position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        PositionStockDetail psDetail = mData.get(position);
        // The text goes through Html.fromHtml, so the defect suffix is wrapped in a red font tag.
        // For a non-defect row the tag is empty and adds nothing visible.
        viewHolder.goodsInfoText.setText(
                Html.fromHtml(GoodsInfoUtils.getInfo(goodsShowMask, psDetail.getGoodsName(),
                    psDetail.getShortName(),
                    psDetail.getGoodsNo(),
                    psDetail.getSpecNo(),
                    psDetail.getSpecName(),
                    psDetail.getSpecCode(),
                    psDetail.getBarcode()) + "<font color='#ff0000'>"+(psDetail.isDefect() ? " (残)" : "")+"</font>"));

        // Both sections are hidden in every row, whatever the inherited flag holds.
        viewHolder.layoutTwo.setVisibility(View.GONE);
        viewHolder.layoutOne.setVisibility(View.GONE);

        // An empty or null batch shows "无" instead of a blank cell.
        if(TextUtils.isEmpty(psDetail.getBatchNo())){
            viewHolder.batchNoText.setText("无");
        }else {
            viewHolder.batchNoText.setText(psDetail.getBatchNo());
        }

        // String.valueOf turns a null date into the text "null", so the equals check catches null
        // dates. isEmpty catches an empty date.
        if(TextUtils.isEmpty(String.valueOf(psDetail.getExpireDate())) || "null".equals(String.valueOf(psDetail.getExpireDate()))){
            viewHolder.expireDateText.setText("无");
        }else {
            viewHolder.expireDateText.setText(String.valueOf(psDetail.getExpireDate()));
        }

        // The fragment is passed to the image loader together with the saved container's Context.
        ImageLoadUtils.loadImageLegacy(parent.getContext(), psDetail.getImgUrl(), viewHolder.goodsImage, mFragment, null);

        viewHolder.stockNumText.setText(String.valueOf(psDetail.getStockNum()));
    }

    /**
     * Holds the row's image, text views and the two section layouts, all looked up once per
     * inflated row.
     */
    private class ViewHolder extends Holder{
        ImageView goodsImage;

        TextView goodsInfoText;
        TextView batchNoText;
        TextView expireDateText;
        TextView stockNumText;

        LinearLayout layoutOne;
        LinearLayout layoutTwo;

        public ViewHolder(View view) {
            super(view);
            view.findViewById(2131297000);
            goodsImage = (ImageView) view.findViewById(R.id.iv_good_image);
            goodsInfoText = (TextView) view.findViewById(R.id.tv_goods_info_down_goods_shelve);
            view.findViewById(2131298341);
            batchNoText = (TextView) view.findViewById(R.id.tv_batch_no);
            expireDateText = (TextView) view.findViewById(R.id.tv_expire_date);
            layoutOne = (LinearLayout) view.findViewById(2131297020);
            layoutTwo = (LinearLayout) view.findViewById(2131297160);
            view.findViewById(2131297030);
            stockNumText = (TextView) view.findViewById(R.id.tv_stock_num);
        }

        @Override
        public void bindData(PositionStockDetail item) {

        }
    }
}
