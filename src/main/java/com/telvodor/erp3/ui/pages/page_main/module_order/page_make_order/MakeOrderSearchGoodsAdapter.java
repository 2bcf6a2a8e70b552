/*
 * Binds search results into rows that show a configurable description, one chosen price, an
 * optional image and a checkbox. For each row the priceType string picks a price getter, and that
 * value is both displayed and written back into the item as its show price, which the activity
 * later sums. Tapping a row flips its checkbox and reports the row's position through
 * OnItemCheckedListener; tapping the image opens a preview dialog. The list is held by reference,
 * and the values given to the setters are read on each bind.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.utils.ImageLoadUtils;

import java.util.List;

public class MakeOrderSearchGoodsAdapter extends RecyclerView.Adapter<MakeOrderSearchGoodsAdapter.GoodsViewHolder> {

    private List<MakeOrderGoodsInfo> goods;
    private Context context;
    private LayoutInflater inflater;
    private OnItemCheckedListener itemListener;
    /**
     * Passed unchanged to GoodsInfoUtils.getInfo to pick which identifying fields make up the row
     * text.
     */
    private int infoType;
    private String priceType;
    private boolean showImage;

    public MakeOrderSearchGoodsAdapter(List<MakeOrderGoodsInfo> goods, Context context, String priceType) {
        this.goods = goods;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.priceType = priceType;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_goods, parent, false);

        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {

        MakeOrderGoodsInfo goodsInfo = goods.get(position);
        String goodsInfoText =
                GoodsInfoUtils.getInfo(infoType, goodsInfo.getGoodsName(), goodsInfo.getShortName(), goodsInfo.getGoodsNo(), goodsInfo.getSpecNo(), goodsInfo.getSpecName(), goodsInfo.getSpecCode(),goodsInfo.getBarcode());
        holder.nameText.setText(goodsInfoText);

        // A value matching none of the eight cases sets neither the price text nor the show price
        // for that row.
        switch (priceType) {
            case "retail_price": {
                holder.priceText.setText("￥ " + goodsInfo.getRetailPrice());
                // The show price is written only when a row is bound, and a row is bound before it
                // can be tapped, so any selected item carries the price for the current price
                // type.
                goodsInfo.setShowPrice(goodsInfo.getRetailPrice());
                break;
            }
            case "member_price": {
                holder.priceText.setText("￥ " + goodsInfo.getMemberPrice());
                goodsInfo.setShowPrice(goodsInfo.getMemberPrice());
                break;
            }
            case "market_price": {
                holder.priceText.setText("￥ " + goodsInfo.getMarketPrice());
                goodsInfo.setShowPrice(goodsInfo.getMarketPrice());
                break;
            }
            case "last_buy_price": {
                holder.priceText.setText("￥ " + goodsInfo.getLastBuyPrice());
                goodsInfo.setShowPrice(goodsInfo.getLastBuyPrice());
                break;
            }
            case "lowest_price": {
                holder.priceText.setText("￥ " + goodsInfo.getLowestPrice());
                goodsInfo.setShowPrice(goodsInfo.getLowestPrice());
                break;
            }
            case "wholesale_price": {
                holder.priceText.setText("￥ " + goodsInfo.getWholesalePrice());
                goodsInfo.setShowPrice(goodsInfo.getWholesalePrice());
                break;
            }
            case "custom_price1": {
                holder.priceText.setText("￥ " + goodsInfo.getCustomPrice1());
                goodsInfo.setShowPrice(goodsInfo.getCustomPrice1());
                break;
            }
            case "custom_price2": {
                holder.priceText.setText("￥ " + goodsInfo.getCustomPrice2());
                goodsInfo.setShowPrice(goodsInfo.getCustomPrice2());
                break;
            }
        }

        // When images are off, no load is started and the view is removed from layout with GONE.
        if (showImage) {
            ImageLoadUtils.loadImage(context, goodsInfo.getImgUrl(), holder.image);
            holder.image.setVisibility(View.VISIBLE);
        } else {
            holder.image.setVisibility(View.GONE);
        }

        // Listeners are reassigned on every bind because holders are recycled; each lambda
        // captures this bind's item and position.
        holder.image.setOnClickListener(v -> showImageDialog(holder, goodsInfo, v));
        holder.container.setOnClickListener(v -> toggleItem(holder, position, v));
    }

    private void showImageDialog(GoodsViewHolder holder, MakeOrderGoodsInfo goodsInfo, View v) {
        ImagePreviewDialog dialog = new ImagePreviewDialog(context);
        dialog.setImage(holder.image, goodsInfo.getImgUrl());
        dialog.show();
    }

    private void toggleItem(GoodsViewHolder holder, int position, View v) {
        // The checkbox flip is only visual; the listener decides the selection and must be set
        // before any tap.
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
        itemListener.onItemChecked(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return goods == null ? 0 : goods.size();
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public void setShowImage(Boolean showImage) {
        this.showImage = showImage;
    }

    public void setItemListener(OnItemCheckedListener onItemCheckedListener) {
        this.itemListener = onItemCheckedListener;
    }

    /**
     * Row views are looked up once per holder and reused when it is rebound.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;
        private TextView nameText;
        private TextView priceText;
        private LinearLayout container;
        private ImageView image;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.goods_item_container);
            checkBox = itemView.findViewById(R.id.is_checked);
            nameText = itemView.findViewById(R.id.goods_name);
            priceText = itemView.findViewById(R.id.goods_price);
            image = itemView.findViewById(R.id.goods_pic);
        }
    }

    /**
     * Receives the adapter position captured when the row was bound.
     */
    public interface OnItemCheckedListener {
        void onItemChecked(int position);
    }
}
