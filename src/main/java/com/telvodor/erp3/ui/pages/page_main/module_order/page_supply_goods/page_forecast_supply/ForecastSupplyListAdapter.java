/*
 * Shows supply order detail rows, one row per SalesSupplyOrderDetail in the given list.
 * setDisplayOptions stores switches, and onBindViewHolder reads them on each bind to choose image
 * visibility, the goods-info format, how expiry is shown, which move sections are visible and
 * whether the occupied quantity appears. setDisplayOptions calls no notify method, so new options
 * reach only rows bound afterwards. Row taps and long presses are passed by position to listeners
 * set by the caller, and tapping the goods image opens a preview dialog.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_forecast_supply;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ImageLoadUtils;

import java.util.List;

public class ForecastSupplyListAdapter extends RecyclerView
        .Adapter<ForecastSupplyListAdapter.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Kept by reference, so the caller's later changes to the list appear once the adapter is
     * notified.
     */
    private List<SalesSupplyOrderDetail> details;
    private int displayMode;
    private boolean showImage;
    private boolean showValidity;
    /**
     * Bit 0x01 shows the target section and bit 0x02 the source section; it is read only when
     * showSupplyButtons is false.
     */
    private int flags;
    private boolean showPreNum;
    private boolean showSupplyButtons;
    private Context context;
    BaseFragment fragment;

    /**
     * Constructor
     * @param details Data set
     */
    public ForecastSupplyListAdapter(Context context, List<SalesSupplyOrderDetail> details, BaseFragment fragment) {
        this.context = context;
        this.details = details;
        this.inflater = LayoutInflater.from(context);
        this.fragment = fragment;
    }

    /**
     * The holder's image view is passed along with the item's image URL, so the dialog opens from
     * that row's picture.
     */
    private void showImageDialog(final ViewHolder vh, final SalesSupplyOrderDetail item, final View v) {
        ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(context, fragment, null);
        String imageUrl = item.getImgUrl();
        imagePreviewDialog.setImage(vh.imageView, imageUrl); // 显示的view , 进出场需要
        imagePreviewDialog.show();
    }

    /**
     * 长按监听
     */
    private boolean onItemLongClick(final int position, final View v) {
        // Returning false tells the view that the long click was not consumed.
        longClickListener.onItemLongClick(position);
        return false;

    }

    private OnItemLongClickListener longClickListener;
    private OnItemClickListener clickListener;
    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    private void onItemClick3(int position, View v) {
        // Taps are dropped silently when no listener has been set.
        if (clickListener != null) {
            clickListener.onItemClick(position);
        }
    }


    /**
     * 条目点击监听器
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return details == null ? 0 : details.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final SalesSupplyOrderDetail item = details.get(position);
        // When hidden, the image uses GONE, so it takes no space and no image is loaded.
        if (showImage) {
            ImageLoadUtils.loadImageLegacy(context, item.getImgUrl(), viewHolder.imageView, fragment, null);
            viewHolder.imageView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageView.setVisibility(View.GONE);
        }

        // With the image hidden, a three-space prefix indents the info text; with the image shown
        // there is no prefix.
        viewHolder.goodsInfo.setText((showImage ? "" : "   ") + GoodsInfoUtils.getInfo(displayMode, item.getGoodsName(),
                item.getShortName(), item.getGoodsNo(),  item.getSpecNo(), item.getSpecName(), item.getSpecCode(), item.getBarcode()));
        viewHolder.stockText.setText("库 存: " + item.getStockNum());
        viewHolder.preNumText.setText("占用量: " + item.getPreNum());
        viewHolder.fromPosition.setText("货位 " + item.getFromPositionNo());
        // When an alternative position exists, the plain text is replaced by markup with the
        // alternative in grey. Both values are escaped so that characters such as < or & in
        // position numbers are not read as markup.
        if (!TextUtils.isEmpty(item.getPossibleSourcePositionNo())) {
            viewHolder.fromPosition.setText(Html.fromHtml("货&#160;&#160;&#160;&#160位: " + Html.escapeHtml(item.getFromPositionNo()) + "<font color='#999999'> 备选 " + Html.escapeHtml(item.getPossibleSourcePositionNo()) + "</font>"));
        }
        // TextUtils.isEmpty covers null too. Setting "" clears text left over from a recycled row.
        if (TextUtils.isEmpty(item.getBatchNo())) {
            viewHolder.batchText.setText("");
        } else {
            viewHolder.batchText.setText(item.getBatchNo());
        }
        // The raw date is shown for the all-zero date or when validity display is off; otherwise
        // DateShiftUtil.shiftDate transforms it with the item's validity days and type.
        if (("0000-00-00".equals(item.getExpireDate())) || !showValidity) {
            viewHolder.expireText.setText(item.getExpireDate());
        } else {
            viewHolder.expireText.setText(DateShiftUtil.shiftDate(item.getExpireDate(),
                    item.getValidityDays(), item.getValidityType(), false));
        }
        viewHolder.operateText.setText(showValidity ? context.getString(R.string.seq) : context.getString(R.string.move));

        // showSupplyButtons forces both sections visible. Otherwise the bits decide: flags 3 shows
        // both, 2 only the source, 1 only the target, and 0 neither.
        if (showSupplyButtons) {
            viewHolder.sourceLayout.setVisibility(View.VISIBLE);
            viewHolder.targetLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.sourceLayout.setVisibility((flags & 0x02) == 0x02 ? View.VISIBLE : View.GONE);
            viewHolder.targetLayout.setVisibility((flags & 0x01) == 0x01 ? View.VISIBLE : View.GONE);
        }

        viewHolder.needNumText.setText("应下架: " + item.getNeedNum());
        viewHolder.alreadyNumText.setText("已下架: " + item.getAlreadyNum());
        // The listener is set again on every bind so that it captures the item now shown in this
        // holder.
        viewHolder.imageView.setOnClickListener((v) -> showImageDialog(viewHolder, item, v));

        // Status true gives the cyan background and false gives the red one.
        if (item.getStatus()) {
            viewHolder.rootLayout.setBackgroundResource(R.drawable.bg_item_pre_arrive_storages_cyan);
        } else {
            viewHolder.rootLayout.setBackgroundResource(R.drawable.bg_item_pre_arrive_storages_red);
        }

        // 是否显示占用量
        viewHolder.preNumText.setVisibility(showPreNum ? View.VISIBLE : View.GONE);

        // 明细背景颜色
        if (item.isFlag() && !item.getStatus()) {
            // Yellow marks an item with its flag set and status false. Every other case resets the
            // row to white, so recycled rows do not keep the yellow.
            viewHolder.itemView.setBackgroundColor(Color.YELLOW);
        } else {
            viewHolder.itemView.setBackgroundColor(Color.WHITE);
        }

        viewHolder.effectCountText.setText(String.valueOf(item.getEffectOrderCount()));

        // The icon is made visible before the switch because the default case hides it, and a
        // recycled holder may still be hidden from an earlier row.
        viewHolder.levelIcon.setVisibility(View.VISIBLE);

        // Only levels 90, 95, 98 and 99 have icons. For example, 95 shows level_pop_95, while 97
        // hides the icon.
        switch (item.getSupplyLevel()) {
            case 90:
                viewHolder.levelIcon.setImageResource(R.drawable.level_pop_90);
                break;
            case 95:
                viewHolder.levelIcon.setImageResource(R.drawable.level_pop_95);
                break;
            case 98:
                viewHolder.levelIcon.setImageResource(R.drawable.level_pop_98);
                break;
            case 99:
                viewHolder.levelIcon.setImageResource(R.drawable.level_pop_99);
                break;
            default:
                viewHolder.levelIcon.setVisibility(View.GONE);
        }

        // The position captured is the one passed in at this bind. The long press is attached to
        // rootLayout, while the tap below covers the whole itemView.
        viewHolder.rootLayout.setOnLongClickListener((View v) ->{ // 长按监听
            return onItemLongClick(position, v);
        });

        viewHolder.itemView.setOnClickListener((View v) -> onItemClick3(position, v));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses the same layout, inflated without attaching it to the parent,
        // because the RecyclerView attaches it.
        View itemView = inflater.inflate(R.layout.item_prearrivalshelves_storages, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    /**
     * @param displayMode    商品信息显示模式
     * @param showImage      是否显示图片
     * @param showValidity   是否显示保质期
     *            flags = 0  两个都不显示
     *                       0x00000001  显示上架
     *                       0x00000002  显示下架
     */
    public void setDisplayOptions(int displayMode, boolean showImage, boolean showValidity, int flags, boolean showPreNum, boolean showSupplyButtons) {
        this.displayMode = displayMode;
        this.showImage = showImage;
        this.showValidity = showValidity;
        this.flags = flags;
        this.showPreNum = showPreNum;
        this.showSupplyButtons = showSupplyButtons;
    }

    /**
     * Each child view is looked up once when the holder is created, so binds reuse these
     * references instead of searching the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;
        ImageView  imageView;        // 商品图片
        ImageView levelIcon; // 级别
        TextView   goodsInfo; // 商品信息编号、名称、规格、条码等
        TextView   fromPosition; // 货位
        TextView stockText; // 库存
        TextView batchText; // 批次
        TextView expireText; // 有效期
        TextView needNumText;  // 应下数量
        TextView alreadyNumText; // 已下数量
        LinearLayout sourceLayout; // 下架
        LinearLayout targetLayout; // 上架
        TextView operateText; // 操作
        TextView preNumText; // 占用量
        TextView effectCountText; // 关联订单数


        public ViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.root_layout);
            imageView = itemView.findViewById(R.id.iv_goods_image);
            levelIcon = itemView.findViewById(R.id.level_icon);
            goodsInfo = itemView.findViewById(R.id.tv_item_goods_info);
            fromPosition = itemView.findViewById(R.id.tv_item_position);
            stockText = itemView.findViewById(R.id.tv_item_stock_num);
            batchText = itemView.findViewById(R.id.tv_item_batch_no);
            expireText = itemView.findViewById(R.id.tv_item_expire);
            needNumText = itemView.findViewById(R.id.tv_item_need_num);
            alreadyNumText = itemView.findViewById(R.id.tv_item_already_num);
            sourceLayout = itemView.findViewById(R.id.layout_from_zone);
            targetLayout = itemView.findViewById(R.id.layout_to_zone);
            operateText = itemView.findViewById(R.id.tv_operate);
            preNumText = itemView.findViewById(R.id.tv_item_use_num);
            effectCountText = itemView.findViewById(R.id.tv_effect_count);
        }
    }
}
