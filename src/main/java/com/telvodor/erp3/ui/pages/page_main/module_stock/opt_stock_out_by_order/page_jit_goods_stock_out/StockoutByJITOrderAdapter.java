/*
 * Renders pick-goods rows for a ListView, filling each row from a PickGoodsData item in setView. A
 * row shows the goods text formatted with goodsShowMask, an optional image, the pick count and the
 * remaining count, and the position number with its stock. Its colours and status tag follow how
 * far picking has got. goodsShowMask and showImage are inherited fields that this adapter only
 * assigns. getView records the parent view because setView uses that parent's context to load
 * images; mActivity supplies colours and hosts the image preview dialog.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_jit_goods_stock_out;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ImageLoadUtils;

import java.util.List;

public class StockoutByJITOrderAdapter extends BaseListViewAdapter<PickGoodsData> {

    private FragmentActivity mActivity;
    private ViewGroup mParent;

    private int batchExpireFlag;

    /**
     * The activity passed here is used to resolve colours and to host the preview dialog, so it
     * must be non-null.
     */
    public StockoutByJITOrderAdapter(List<PickGoodsData> dataList, int goodsShowMask, FragmentActivity activity) {
        super(dataList);
        this.goodsShowMask = goodsShowMask;
        mActivity = activity;
    }

    /**
     * Opens a preview dialog bound to this row's image view and image URL.
     */
    private void showGoodsImage(ViewHolder holder, PickGoodsData iteamData, View v) {
        ImagePreviewDialog dialog = new ImagePreviewDialog(mActivity, null, null);
        dialog.setImage(holder.goodsImage, iteamData.getImgUrl());
        dialog.show();
    }

    @Override
    public int getItemView() {
        return R.layout.item_list_stockout_by_order_goods;
    }

    /**
     * setView reads mParent to get a context for image loading, and this assignment is where
     * mParent gets its value.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mParent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public Holder initViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Looks up each row's child views once when the row is inflated; the values are filled in
     * later by setView.
     */
    private class ViewHolder extends Holder {

        TextView goodsInfo;
        TextView positionNo;
        TextView stockNum;
        TextView num;
        TextView pickNum;
        ImageView goodsImage;
        TextView statusTag;
        RelativeLayout rowLayout;

        public ViewHolder(View view) {
            super(view);
            goodsInfo = view.findViewById(R.id.tv_goods_info);
            positionNo = view.findViewById(R.id.tv_pos_no);
            stockNum = view.findViewById(R.id.tv_stock_num);
            num = view.findViewById(R.id.tv_num);
            pickNum = view.findViewById(R.id.tv_pick_num);
            goodsImage = view.findViewById(R.id.iv_goods_image);
            statusTag = view.findViewById(R.id.tv_status_tag);
            rowLayout = view.findViewById(R.id.rl_row_item);
        }

        @Override
        public void bindData(PickGoodsData data) {

        }
    }

    /**
     * Redraws every row so that the goods text is formatted again with the new mask.
     */
    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        this.notifyDataSetChanged();

    }

    /**
     * This setter does not notify the list, so the change only shows the next time rows are bound.
     */
    public void setShowImage(Boolean showImage){
        this.showImage = showImage;
    }

    @Override
    public void setView(Holder baseHolder, int position) {
        // If the position is past the end of the data, the row is left exactly as it was last
        // bound.
        if (position >= mData.size()) {
            return;
        }
        ViewHolder holder = (ViewHolder) baseHolder;
        PickGoodsData iteamData = mData.get(position);
        if (iteamData.getSnType() == 1) {
            baseHolder.view.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.gray_slight));
        }
        // The mask decides which of the name, short name, goods number, spec and barcode fields
        // GoodsInfoUtils includes.
        holder.goodsInfo.setText(String.format(ResourceUtils.getString2(R.string.tv_goods_info_comma),
                GoodsInfoUtils.getInfo(goodsShowMask, iteamData.getGoodsName(), iteamData.getShortName(), iteamData.getGoodsNo(), iteamData.getSpecNo(), iteamData.getSpecName(), iteamData.getSpecCode(), iteamData.getBarcode())));

        if (showImage) {
            ImageLoadUtils.loadImage(mParent.getContext(), iteamData.getImgUrl(), holder.goodsImage);
            holder.goodsImage.setVisibility(View.VISIBLE);
        }else{
            holder.goodsImage.setVisibility(View.GONE);
        }
        holder.pickNum.setText(String.valueOf(iteamData.getPickNum()));
        holder.num.setText(String.valueOf(iteamData.getNum()));

        // A negative remaining count is shown as 0, but pickNum is shown unchanged. For example,
        // num -3 with pickNum 5 shows "0" and "5".
        if (iteamData.getNum() < 0) {
            holder.num.setText("0");
        }

        // getPositionData() must be non-null here and in the stock count below.
        holder.positionNo.setText(iteamData.getPositionData().getPositionNo());
        if (iteamData.getPositionList()!=null&&iteamData.getPositionList().size()>0){
            StringBuffer positionNos=new StringBuffer();
            for (PickPositionData positionData:iteamData.getPositionList()){
                positionNos.append(positionData.getPositionNo());
                positionNos.append(",");
            }
            holder.positionNo.setText(iteamData.getPositionData().getPositionNo());
        }
        // Shows the stock of the same position whose number is displayed.
        holder.stockNum.setText(String.valueOf(iteamData.getPositionData().getStockNum()));

        // A new listener is set on every bind and captures this row's data, so a recycled view
        // opens the image for its current item.
        holder.goodsImage.setOnClickListener(v -> showGoodsImage(holder, iteamData, v));

        // Every bind sets the row background, the tag and the inner layout colour on both paths,
        // so recycled rows keep nothing from earlier items. For example, pickNum 5 with num 0
        // shows blue with the "complete" tag; pickNum 2 with num 3 shows light blue with the
        // "begin" tag visible; pickNum 0 shows white with the tag hidden.
        if (iteamData.getPickNum() > 0 && iteamData.getNum() == 0) {
            holder.view.setBackgroundColor(ResourceUtils.getColor(R.color.blue_pick));
            holder.statusTag.setVisibility(View.VISIBLE);
            holder.statusTag.setBackground(ResourceUtils.getDrawable(R.drawable.shape_tag_blue));
            holder.statusTag.setText(ResourceUtils.getString2(R.string.task_status_pick_completely));
            holder.rowLayout.setBackgroundColor(ResourceUtils.getColor(R.color.blue_pick_light));
        } else {
            holder.view.setBackgroundColor(ResourceUtils.getColor(iteamData.getPickNum() > 0 ? R.color.light_blue_picked : R.color.white));
            holder.statusTag.setVisibility(iteamData.getPickNum() > 0 ? View.VISIBLE : View.GONE);
            holder.statusTag.setBackground(ResourceUtils.getDrawable(R.drawable.shape_tag_blue2));
            holder.statusTag.setText(ResourceUtils.getString2(R.string.task_status_pick_begin));
            holder.rowLayout.setBackgroundColor(ResourceUtils.getColor(iteamData.getPickNum() > 0 ? R.color.login_line : R.color.gray_light));
        }
    }
}
