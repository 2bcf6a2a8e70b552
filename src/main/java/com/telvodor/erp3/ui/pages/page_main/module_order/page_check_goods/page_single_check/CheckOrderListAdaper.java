/*
 * Shows the orders waiting to be checked in a RecyclerView, one row per WaitCheckOrderDto, with an
 * optional goods image, a goods-info line chosen by the mask, and the logistics name and number.
 * The activity, list, image flag and mask are stored as given and read again on every bind, so the
 * setters only affect rows bound afterwards. Tapping a row's check control hands that row's DTO to
 * the registered OnCheckListener. Tapping the image opens a preview dialog for the same URL.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_single_check;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_wait_check.WaitCheckOrderDto;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

public class CheckOrderListAdaper extends RecyclerView.Adapter<CheckOrderListAdaper.Holder> {

    private BaseActivity      mActivity;
    /**
     * Stored by reference, not copied. getItemCount treats null as empty, and edits to the list
     * show only after the caller notifies the adapter.
     */
    private List<WaitCheckOrderDto> mWaitCheckOrderList;
    private OnCheckListener mOnCheckListener;
    private boolean mShowGoodsImage;
    /**
     * Bit mask passed straight to GoodsInfoUtils.getInfo to select which goods fields appear in
     * the info text.
     */
    private int     mShowGoodsMask;

    public CheckOrderListAdaper(BaseActivity activity, List<WaitCheckOrderDto> waitCheckOrderList, boolean showGoodsImage, int showGoodsMask) {
        mActivity = activity;
        mWaitCheckOrderList = waitCheckOrderList;
        mShowGoodsImage = showGoodsImage;
        mShowGoodsMask = showGoodsMask;
    }

    /**
     * May be left unset or set to null, in which case check clicks do nothing. It is read at click
     * time, so it can be set after rows are already bound.
     */
    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.mOnCheckListener = onCheckListener;
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their old image visibility until
     * they are rebound, for example after notifyDataSetChanged.
     */
    public void setShowGoodsImage(boolean showGoodsImage) {
        mShowGoodsImage = showGoodsImage;
    }

    /**
     * Like the image flag, a new mask reaches only rows bound after the change.
     */
    public void setShowGoodsMask(int showGoodsMask) {
        mShowGoodsMask = showGoodsMask;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the application context, and passes attachToRoot false so the RecyclerView
        // gets layout params from parent and adds the view itself.
        View view = LayoutInflater.from(mActivity.getApplicationContext()).inflate(R.layout.single_goods_check_order_item, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        WaitCheckOrderDto onePickOrderDto = mWaitCheckOrderList.get(position);

        // When images are off the whole container is GONE, which also hides the image, so its
        // preview click cannot be reached.
        if (mShowGoodsImage) {
            holder.llImage.setVisibility(View.VISIBLE);
            ImageUtils.load(mActivity.getApplicationContext(), onePickOrderDto.getImgUrl(), holder.goodsImg, null, mActivity);
        } else {
            holder.llImage.setVisibility(View.GONE);
        }
        holder.tvGoodsInfo.setText(GoodsInfoUtils.getInfo(mShowGoodsMask, onePickOrderDto.getGoodsName(), onePickOrderDto.getShortName(), onePickOrderDto
                .getGoodsNo(), onePickOrderDto.getSpecNo(), onePickOrderDto.getSpecName(), onePickOrderDto.getSpecCode(), onePickOrderDto.getBarcode()));
        holder.tvLogisticsNo.setText(onePickOrderDto.getLogisticsNo());
        holder.tvLogisticsName.setText(onePickOrderDto.getLogisticsName());

        // Listeners are replaced on every bind, so a recycled holder always reports the DTO of the
        // row it now shows, not the row it was created for.
        holder.tvCheckOrder.setOnClickListener(view -> {
            if (mOnCheckListener != null) {
                mOnCheckListener.onCheck(onePickOrderDto);
            }
        });

        holder.goodsImg.setOnClickListener(view -> {
            // The preview is anchored to this holder's image view and loads the same URL the row
            // used.
            ImagePreviewDialog previewDialog = new ImagePreviewDialog(mActivity, null, mActivity);
            previewDialog.setTargetView(holder.goodsImg, onePickOrderDto.getImgUrl());
            previewDialog.show();
        });

    }

    @Override
    public int getItemCount() {
        return mWaitCheckOrderList == null ? 0 : mWaitCheckOrderList.size();
    }

    /**
     * Caches the item's child views once per inflated layout so that each bind avoids repeated
     * lookups.
     */
    public class Holder extends RecyclerView.ViewHolder {


        LinearLayout llImage;
        ImageView    goodsImg;
        TextView     tvGoodsInfo;
        TextView     tvLogisticsName;
        TextView     tvLogisticsNo;
        TextView     tvCheckOrder;

        public Holder(View itemView) {
            super(itemView);
            llImage = itemView.findViewById(R.id.ll_image);
            goodsImg = itemView.findViewById(R.id.goods_img);
            tvGoodsInfo = itemView.findViewById(R.id.tv_goods_info);
            tvLogisticsName = itemView.findViewById(R.id.tv_logistics_name);
            tvLogisticsNo = itemView.findViewById(R.id.tv_logistics_no);
            tvCheckOrder = itemView.findViewById(R.id.tv_check_order);
        }
    }

    public interface OnCheckListener {
        public void onCheck(WaitCheckOrderDto waitCheckOrderDto);
    }
}
