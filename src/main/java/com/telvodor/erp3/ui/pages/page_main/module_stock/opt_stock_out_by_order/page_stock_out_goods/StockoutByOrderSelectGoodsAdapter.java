/*
 * Lists pick goods in a RecyclerView for selection. Each row shows the goods info chosen by the
 * display mask, the batch number, the expiry date and, when enabled, an image. A tap hands that
 * row's data to the item click listener. The fragment and activity are kept only to pass to the
 * image loader.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_stock_out_goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.ImageLoadUtils;

import java.util.List;

public class StockoutByOrderSelectGoodsAdapter extends RecyclerView.Adapter<StockoutByOrderSelectGoodsAdapter.ViewHolder> {

    private Context context;
    private BaseFragment fragment;
    private BaseActivity activity;
    private List<PickGoodsData> goodsList;
    private int goodsShowMask;
    /**
     * Fixed at construction with no setter, so changing it needs a new adapter.
     */
    private boolean showImage;

    private OnItemClickListener onItemClickListener;


    public StockoutByOrderSelectGoodsAdapter(Context context,
                                             BaseFragment fragment,
                                             List<PickGoodsData> goodsList,
                                             int goodsShowMask,
                                             boolean showImage,
                                             BaseActivity activity) {
        this.context = context;
        this.fragment = fragment;
        this.goodsList = goodsList;
        this.goodsShowMask = goodsShowMask;
        this.showImage = showImage;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Assumes the position is within the list; there is no bounds guard here.
        final PickGoodsData pickGoodsData = goodsList.get(position);
        holder.tvGoodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask,
                pickGoodsData.getGoodsName(),
                pickGoodsData.getShortName(),
                pickGoodsData.getGoodsNo(),
                pickGoodsData.getSpecNo(),
                pickGoodsData.getSpecName(),
                pickGoodsData.getSpecCode(),
                pickGoodsData.getBarcode()));
        holder.tvBatchNo.setText(pickGoodsData.getBatchNo());
        // The expiry date is shown as stored, with no derived date as in StockoutByOrderAdapter.
        holder.tvExpireDate.setText(pickGoodsData.getExpireDate());

        if (showImage) {
            ImageLoadUtils.loadImageLegacy(context, pickGoodsData.getImgUrl(), holder.goodsImage, fragment, activity);
            holder.goodsImage.setVisibility(View.VISIBLE);
        } else {
            holder.goodsImage.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind because holders are reused, and the lambda
        // captures this position's data.
        holder.itemView.setOnClickListener(v -> onItemClicked(pickGoodsData, v));

    }

    private void onItemClicked(PickGoodsData pickGoodsData, View view) {
        // Taps are ignored until a listener is set.
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(pickGoodsData);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout_ attributes are not applied, so
        // RecyclerView gives the row its default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_stockout_order_select_detail_goods, null, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so onBindViewHolder never reads it.
        return goodsList == null ? 0 : goodsList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(PickGoodsData pickGoodsData);
    }

    /**
     * Looks up the four child views once per row view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImage;
        TextView tvGoodsInfo;
        TextView tvBatchNo;
        TextView tvExpireDate;

        public ViewHolder(View itemView) {
            super(itemView);
            goodsImage = itemView.findViewById(R.id.goods_image);
            tvGoodsInfo = itemView.findViewById(R.id.tv_goods_info);
            tvBatchNo = itemView.findViewById(R.id.tv_batch_no);
            tvExpireDate = itemView.findViewById(R.id.tv_expire_date);
        }
    }

}
