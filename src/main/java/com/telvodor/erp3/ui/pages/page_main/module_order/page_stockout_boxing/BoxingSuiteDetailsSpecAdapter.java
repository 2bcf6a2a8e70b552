/*
 * RecyclerView adapter that lists pack goods entries. Each row has an optional image, a display
 * name and a formatted suite count. The name text comes from GoodsInfoUtils.getInfo, which
 * receives infoType together with seven identifying fields of the item. Rows are inflated from a
 * single item layout into a Holder that keeps the three views. A null item list is shown as zero
 * rows.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.utils.ImageLoadUtils;

import java.util.List;

public class BoxingSuiteDetailsSpecAdapter extends RecyclerView.Adapter<BoxingSuiteDetailsSpecAdapter.Holder> {

    private Context context;
    /**
     * Controls only whether the image view is visible. The image load is requested either way.
     */
    private boolean showImages;
    /**
     * Passed unchanged to GoodsInfoUtils.getInfo to choose how the name is built.
     */
    private int infoType;
    private List<PackGoodsDataVo> items;

    public BoxingSuiteDetailsSpecAdapter(Context context,
                                         boolean showImages,
                                         int infoType,
                                         List<PackGoodsDataVo> items) {
        this.context = context;
        this.showImages = showImages;
        this.infoType = infoType;
        this.items = items;
    }


    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A position at or past the end means the list changed after layout. The adapter refreshes
        // and leaves this row unfilled.
        if (position >= items.size()) {
            notifyDataSetChanged();
            return;
        }

        // Items are PackGoodsDataVo, so they can be read through the PackGoodsDataDto type that
        // they extend.
        PackGoodsDataDto dto = items.get(position);
        holder.imageView.setVisibility(showImages ? View.VISIBLE : View.GONE);
        ImageLoadUtils.loadImage(context, dto.getImgUrl(), holder.imageView);
        // All seven fields are always passed, and GoodsInfoUtils decides which of them make up the
        // text for this infoType.
        holder.nameView.setText(GoodsInfoUtils.getInfo(infoType,
                dto.getGoodsName(),
                dto.getShortName(),
                dto.getGoodsNo(),
                dto.getSpecNo(),
                dto.getSpecName(),
                dto.getSpecCode(),
                dto.getBarcode()));

        // The suite number is placed into the hint_suite_num format string from resources.
        holder.suiteNumView.setText(String.format(context.getString(R.string.hint_suite_num), dto.getSuiteNum()));
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_item_pack_goods_data_dto, parent, false);
        return new Holder(v);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so onBindViewHolder is not called and never reaches
        // items.size() on null.
        return items == null ? 0 : items.size();
    }

    /**
     * Caches the image, name and suite-count views of one row.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameView;
        TextView suiteNumView;

        public Holder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_goods);
            nameView  = view.findViewById(R.id.tv_goods_name);
            suiteNumView = view.findViewById(R.id.tv_suite_num);
        }
    }
}
