/*
 * Lists package goods in a RecyclerView, one row per PackageGoodsInfo. Each row's text is built by
 * GoodsInfoUtils.getInfo from the display mode and the package's name, number, spec and barcode
 * fields. The row layout's image, spec and price views are hidden. Tapping a row passes that row's
 * package to the registered OnPackageClickListener.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto_pure.goods.PackageGoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;

import java.util.List;

public class CheckGoodsChoosePackageAdapter extends RecyclerView.Adapter<CheckGoodsChoosePackageAdapter.ViewHolder> {
    /**
     * Held by reference, not copied. A null list gives zero rows. Changes made to it reach the
     * screen only after the caller notifies the adapter.
     */
    private List<PackageGoodsInfo> packages;
    private LayoutInflater inflater;
    /**
     * Display mode passed unchanged to GoodsInfoUtils.getInfo for every row, together with that
     * row's fields.
     */
    private int infoMode;
    private OnPackageClickListener listener;

    public CheckGoodsChoosePackageAdapter(List<PackageGoodsInfo> packages, Context context, int choosePackageGoodsInfo) {
        this.packages = packages;
        this.infoMode = choosePackageGoodsInfo;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PackageGoodsInfo p = packages.get(position);
        holder.goodsInfoText.setText(GoodsInfoUtils.getInfo(infoMode, p.getGoodsName(), p.getShortName(), p.getGoodsNo(), p.getSpecNo(), p.getSpecName(), p.getSpecCode(), p.getBarcode()));
        // The shared row layout also has image, spec and price views. Package rows use only the
        // info text, so these are hidden on every bind, recycled rows included.
        holder.image.setVisibility(View.GONE);
        holder.specText.setVisibility(View.GONE);
        holder.priceText.setVisibility(View.GONE);
        // The click handler is attached only if a listener exists at bind time. Set the listener
        // before rows are bound; rows bound earlier get no click handler until they are bound
        // again.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> dispatchPackageClick(p, v));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.goods_item_select_choose, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        return packages == null ? 0 : packages.size();
    }

    /**
     * The clicked view is not used; only the bound package is passed on.
     */
    private void dispatchPackageClick(PackageGoodsInfo p, View v) {
        listener.onPackageClick(p);
    }

    public void setOnPackageClickListener(OnPackageClickListener l) {
        this.listener = l;
    }

    public interface OnPackageClickListener {
        void onPackageClick(PackageGoodsInfo p);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView goodsInfoText;
        private TextView priceText;
        private TextView specText;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.goods_search_select_choose_image);
            goodsInfoText = itemView.findViewById(R.id.goods_selected_choose_goods_info_text);
            priceText = itemView.findViewById(R.id.goods_selected_choose_price_text);
            specText = itemView.findViewById(R.id.goods_selected_choose_spec_text);
        }
    }
}
