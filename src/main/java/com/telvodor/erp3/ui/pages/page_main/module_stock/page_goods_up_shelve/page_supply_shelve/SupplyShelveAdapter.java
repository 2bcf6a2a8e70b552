/*
 * Binds a list of supply stock-in goods rows into RecyclerView items for the supply shelve page.
 * The caller passes the list to the constructor, then sets display options and an image click
 * listener, and onBindViewHolder reads those fields on every bind to decide which parts of a row
 * are shown. ItemViewHolder looks up each row view once, and onBindViewHolder fills them from one
 * SupplyStockInGoodsInfo. It resets every visibility and background it touches, so a reused row
 * carries nothing over from an earlier item. Image taps are forwarded to the listener with the
 * image URL and the image view.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_supply_shelve;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.SupplyStockInGoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.AutoAdaptTextView;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.List;

public class SupplyShelveAdapter extends RecyclerView.Adapter<SupplyShelveAdapter.ItemViewHolder> {

    /**
     * Used to load goods images in onBindViewHolder.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept as given, not copied, so later changes the caller makes to this list appear when rows
     * are bound again; getItemCount treats null as an empty list.
     */
    private List<SupplyStockInGoodsInfo> stockInGoods;
    private ImageClickListener imageClickListener;
    /**
     * Passed unchanged to GoodsInfoUtils.getInfo to build each row's title text.
     */
    private int infoType;
    private boolean showImage;
    /**
     * 详情标志位, 第0位表示批次, 第1位表示有效期
     */
    private int displayFlags;
    /**
     * When true, the expiry row is shown even if bit 1 of displayFlags is clear, and the date is
     * passed through DateShiftUtil.
     */
    private boolean showExpireDate;//是否显示保质期
    //是否显示标签
    private boolean showLabels;

    public SupplyShelveAdapter(Context context, List<SupplyStockInGoodsInfo> stockInGoods) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.stockInGoods = stockInGoods;
    }

    @Override
    public SupplyShelveAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_supply_shelve, parent, false);
        return new SupplyShelveAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SupplyShelveAdapter.ItemViewHolder holder, int position) {
        final SupplyStockInGoodsInfo item = stockInGoods.get(position);
        // Both branches set the background because holders are reused; otherwise a changed row's
        // color would stay on the next item bound to the same holder.
        if (item.isChange()){
            holder.rootLayout.setBackgroundResource(R.color.color_item);
        } else {
            holder.rootLayout.setBackgroundResource(R.color.colorWhite);
        }
        // Hidden images get GONE, so the row reserves no space for them.
        if (showImage) {
            holder.goodsImage.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(context, item.getImgUrl(), holder.goodsImage);
            holder.goodsImage.setOnClickListener(v -> onImageClick(item, holder, v));
        } else {
            holder.goodsImage.setVisibility(View.GONE);
        }
        // The goods fields picked through infoType are formatted into the goods_show string.
        holder.goodsNameText.setText(ResourceUtils.getStringWithStringArg(
                R.string.goods_show, GoodsInfoUtils.getInfo(infoType, item.getGoodsName(), item.getShortName(), item.getGoodsNo(), item.getSpecNo(), item.getSpecName(), item.getSpecCode(), item.getBarcode())));

        // Bit 0 of displayFlags controls the batch row. For example, 3 shows both batch and
        // expiry, 2 shows only expiry, and 0 hides both unless showExpireDate is set.
        if ((displayFlags & 1 << 0) != 0) {
            holder.batchContainer.setVisibility(View.VISIBLE);
            holder.batchNoText.setText(item.getBatchNo());
        } else {
            holder.batchContainer.setVisibility(View.GONE);
        }

        if ((displayFlags & 1 << 1) != 0 || showExpireDate) {
            holder.expireContainer.setVisibility(View.VISIBLE);
            // The placeholder 0000-00-00 is shown as stored, and so is any date when
            // showExpireDate is false. Otherwise the stored date, validity days and validity type
            // go to DateShiftUtil.shiftDate, and its result is shown.
            if ("0000-00-00".equals(item.getExpireDate()) || !showExpireDate) {
                holder.expireDateText.setText(item.getExpireDate());
            } else {
                holder.expireDateText.setText(DateShiftUtil.shiftDate(item.getExpireDate(), item.getValidityDays(), item.getValidityType(), false));
            }
        } else {
            holder.expireContainer.setVisibility(View.GONE);
        }

        //是否显示保质期
        String expireDate = holder.expireDateText.getText().toString();
        // The label reads as expiry date when showExpireDate is true and as make date otherwise.
        holder.titleText.setText(ResourceUtils.getString(showExpireDate ? R.string.expire_date_normal : R.string.make_date));
        holder.expireDateText.setText(expireDate);

        holder.sourceStockNumText.setText(String.valueOf(item.getSourceStockNum()));
        holder.toPositionText.setText(item.getToPositionNo());
        holder.downNumText.setText(String.valueOf(item.getDownNum()));
        //是否显示标签
        holder.labelContainer.setVisibility(showLabels ? View.VISIBLE : View.GONE);
        holder.goodsLabelText.setText(item.getGoodsLabelNames());
        holder.effectOrderCountText.setText(String.valueOf(item.getEffectOrderCount()));
        //供应商等级
        holder.levelIcon.setVisibility(View.VISIBLE);
        switch (item.getSupplyLevel()) {
            case 99:
                holder.levelIcon.setImageResource(R.mipmap.icon_supply_a);
                break;
            case 98:
                holder.levelIcon.setImageResource(R.mipmap.icon_supply_b);
                break;
            case 95:
                holder.levelIcon.setImageResource(R.mipmap.icon_supply_c);
                break;
            case 90:
                holder.levelIcon.setImageResource(R.mipmap.icon_supply_d);
                break;
            default:
                holder.levelIcon.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Forwards the row's image URL and the holder's image view, so setImageClickListener must be
     * called before images can be tapped.
     */
    private void onImageClick(SupplyStockInGoodsInfo item, ItemViewHolder holder, View v) {
        imageClickListener.onImageClick(item.getImgUrl(), holder.goodsImage);
    }

    @Override
    public int getItemCount() {
        return stockInGoods == null ? 0 : stockInGoods.size();
    }

    /**
     * Only stores the options; rows already bound keep their old look until RecyclerView binds
     * them again.
     */
    public void setDisplayOptions(int infoType, boolean showImage, int displayFlags, boolean showExpireDate, boolean showLabels) {
        this.infoType = infoType;
        this.showImage = showImage;
        this.displayFlags = displayFlags;
        this.showExpireDate = showExpireDate;
        //是否显示标签
        this.showLabels = showLabels;

    }

    public void setImageClickListener(ImageClickListener l) {
        imageClickListener = l;
    }

    public interface ImageClickListener {
        void onImageClick(String imgUrl, ImageView imgView);
    }

    /**
     * Holds each row's views, found once when the row is created, so binding does not search the
     * view tree again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout batchContainer;
        private final LinearLayout expireContainer;
        //标签布局
        private final LinearLayout labelContainer;

        ImageView goodsImage;
        AutoAdaptTextView goodsNameText;
        /**
         * Label above the date; its text is set on each bind from showExpireDate.
         */
        TextView titleText;
        TextView batchNoText;
        TextView expireDateText;
        TextView sourceStockNumText;
        TextView toPositionText;
        TextView downNumText;


        RelativeLayout rootLayout;
        // 商品标签, 有效订单数, 供应商等级
        TextView goodsLabelText;
        TextView effectOrderCountText;
        ImageView levelIcon;
        public ItemViewHolder(View itemView) {
            super(itemView);
            batchContainer = (LinearLayout) itemView.findViewById(R.id.container_batch);
            expireContainer = (LinearLayout) itemView.findViewById(R.id.container_expire);
            //标签布局
            labelContainer = (LinearLayout) itemView.findViewById(R.id.layout_labels);
            goodsImage = (ImageView) itemView.findViewById(R.id.img_goods);
            goodsNameText = (AutoAdaptTextView) itemView.findViewById(R.id.text_title);
            titleText = itemView.findViewById(R.id.text_produce_date);
            batchNoText = (TextView) itemView.findViewById(R.id.text_batchNo);
            expireDateText = (TextView) itemView.findViewById(R.id.text_expire_date);
            sourceStockNumText = itemView.findViewById(R.id.text_src_position_good_num);
            toPositionText = itemView.findViewById(R.id.text_to_position);
            downNumText = itemView.findViewById(R.id.text_downed_num);

            rootLayout = itemView.findViewById(R.id.item_supply_shefl);
            //商品标签, 有效订单数, 供应商等级
            goodsLabelText = itemView.findViewById(R.id.tv_goods_label_name);
            effectOrderCountText = itemView.findViewById(R.id.tv_effect_order_count);
            levelIcon = itemView.findViewById(R.id.img_level_icon);
        }
    }
}
