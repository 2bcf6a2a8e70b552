/*
 * Shows package goods in a RecyclerView list. Each row displays only a goods description built
 * from the display mask and reports a tap to an optional listener. It reuses the goods list row
 * layout and hides that layout's image, quantity and position views. The listener has to be
 * registered before rows are bound, because click handlers are only attached during binding.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto_pure.goods.PackageGoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;

import java.util.List;

public class CheckGoodsChoosePackageAdapter extends RecyclerView.Adapter<CheckGoodsChoosePackageAdapter.ViewHolder> {

    private List<PackageGoodsInfo> mList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private int goodsMask; // 商品显示方式

    public interface OnItemClickListener {

        void onItemClick(PackageGoodsInfo packageGoodsInfo);
    }

    /**
     * While this is null, rows get no click handler. Rows bound before it is set stay unclickable
     * until they are bound again.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CheckGoodsChoosePackageAdapter(List<PackageGoodsInfo> list, Context context, int goodsMask) {
        mList = list;
        mContext = context;
        this.goodsMask = goodsMask;
        // The inflater is created once from the constructor's Context and reused for every row.
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params and leaves attaching it to the RecyclerView.
        View view = mLayoutInflater.inflate(R.layout.item_goods_down_goods_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PackageGoodsInfo packageGoodsInfo = mList.get(position);

        holder.tvGoodsName.setText(GoodsInfoUtils.getInfo(goodsMask, packageGoodsInfo.getGoodsName(), packageGoodsInfo
                        .getShortName(), packageGoodsInfo.getGoodsNo(), packageGoodsInfo.getSpecNo(),
                packageGoodsInfo.getSpecName(), packageGoodsInfo.getSpecCode(), packageGoodsInfo.getBarcode()));

        // These views are hidden on every bind, not only at creation, so no recycled row can show
        // them.
        holder.ivGoods.setVisibility(View.GONE);
        holder.tvGoodsNumber.setVisibility(View.GONE);
        holder.tvGoodsPositionName.setVisibility(View.GONE);

        if (onItemClickListener != null) {
            // Each bind installs a new handler that captures this row's item, so a recycled row
            // reports the item it currently displays.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(packageGoodsInfo);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a row.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivGoods;
        private TextView tvGoodsName;
        private TextView tvGoodsNumber;
        private TextView tvGoodsPositionName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivGoods = itemView.findViewById(R.id.iv_goods);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvGoodsPositionName = itemView.findViewById(R.id.tv_goods_position_name);
            tvGoodsNumber = itemView.findViewById(R.id.tv_goods_number);
        }
    }
}
