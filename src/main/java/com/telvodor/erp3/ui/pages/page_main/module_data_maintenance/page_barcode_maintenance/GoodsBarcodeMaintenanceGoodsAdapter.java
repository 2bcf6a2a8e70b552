/*
 * Lists candidate goods in the picker dialog, one row per BarcodeMaintenanceGoodsInfo. Each row's
 * text is built by GoodsInfoUtils from the display mask and the goods fields, and an image is
 * shown when enabled. A row tap hands that item to OnItemClickListener. setGoodsMaskAndShowImage
 * changes the mask and image flag and rebinds every row.
 */
package com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto_pure.goods.BarcodeMaintenanceGoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

public class GoodsBarcodeMaintenanceGoodsAdapter extends RecyclerView.Adapter<GoodsBarcodeMaintenanceGoodsAdapter.ViewHolder>{

    private List<BarcodeMaintenanceGoodsInfo> mGoodsDetailList;
    private Context mContext;
    private int mGoodsMask;
    private boolean mIsShowImage;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Passed through to ImageUtils.load and may be null, as when the barcode fragment builds this
     * adapter.
     */
    private BaseFragment mFragment;

    public GoodsBarcodeMaintenanceGoodsAdapter(List<BarcodeMaintenanceGoodsInfo> goodsDetailList, Context context, int goodsMask, boolean isShowImage, BaseFragment fragment) {
        mGoodsDetailList = goodsDetailList;
        mContext = context;
        mGoodsMask = goodsMask;
        mIsShowImage = isShowImage;
        mLayoutInflater = LayoutInflater.from(context);
        mFragment = fragment;
    }

    /**
     * notifyDataSetChanged rebinds every visible row so the new mask and image flag take effect at
     * once.
     */
    public void setGoodsMaskAndShowImage(int mask , boolean isShowImage){
        mGoodsMask = mask;
        mIsShowImage = isShowImage;
        notifyDataSetChanged();
    }

    @Override
    public GoodsBarcodeMaintenanceGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_goods_down_goods_list , parent , false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsBarcodeMaintenanceGoodsAdapter.ViewHolder holder, int position) {
        BarcodeMaintenanceGoodsInfo goodsDetailInfo = mGoodsDetailList.get(position);

        // The mask decides which of these fields GoodsInfoUtils puts into the single name line.
        holder.tvGoodsName.setText(GoodsInfoUtils.getInfo(mGoodsMask ,
                goodsDetailInfo.getGoodsName(),
                goodsDetailInfo.getShortName(),
                goodsDetailInfo.getGoodsNo(),
                goodsDetailInfo.getSpecNo(),
                goodsDetailInfo.getSpecName(),
                goodsDetailInfo.getSpecCode(),
                goodsDetailInfo.getBarcode()));
        if(mIsShowImage){
            holder.ivGoods.setVisibility(View.VISIBLE);
            ImageUtils.load(mContext,goodsDetailInfo.getImgUrl(),holder.ivGoods , mFragment , null);
        }else{
            holder.ivGoods.setVisibility(View.GONE);
        }

        // The listener is read at bind time, so it must be set before rows are bound for taps to
        // reach it.
        if(null != mOnItemClickListener) {
            holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(goodsDetailInfo));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows, not an error.
        return null == mGoodsDetailList ? 0 : mGoodsDetailList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(BarcodeMaintenanceGoodsInfo detailInfo);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView ivGoods;
        private TextView tvGoodsName;
        public ViewHolder(View itemView) {
            super(itemView);
            ivGoods = itemView.findViewById(R.id.iv_goods);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
        }
    }
}
