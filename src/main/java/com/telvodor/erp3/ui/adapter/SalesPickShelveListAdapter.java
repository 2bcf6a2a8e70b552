/*
 * Lists supply order details for shelving, with the row layout chosen by the SupplyStep fixed at
 * construction: down, up, patrol or other. setView fills goods text, an optional image, counts,
 * positions, batch and expiry lines controlled by batchExipreFlag, an urgency icon, a delete
 * button and a highlight colour; getView stores the parent for image loading. Only PATROL rows
 * show the delete button, which removes the row from mData. Tapping the image opens an
 * ImagePreviewDialog on the activity given to the constructor.
 */
package com.telvodor.erp3.ui.adapter;

import android.graphics.Color;
import androidx.fragment.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

public class SalesPickShelveListAdapter extends BaseListViewAdapter<SalesSupplyOrderDetail> {

    private int batchExipreFlag;            // 是否显示 批次号和过期时间   0-显示批次号 1-显示过期时间 2-都显示 其他-都不显示
    /**
     * Set only in the constructor and never changed here, so one adapter renders every row in the
     * same mode.
     */
    private SupplyStep supplyStep;
    ViewGroup parent;//  在getView方法中将ListView的父容器进行保存
    FragmentActivity mActivity;

    public SalesPickShelveListAdapter(List<SalesSupplyOrderDetail> list, SupplyStep supplyStep, FragmentActivity mActivity) {
        super(list);
        this.supplyStep = supplyStep;
        this.mActivity = mActivity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Must happen before binding, since setView loads images through parent.getContext().
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    /**
     * Redraws at once, so every visible row uses the new mask.
     */
    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh; the change appears on the next bind.
     */
    public void setShowImage(Boolean isShow) {
        showImage = isShow;
    }

    /**
     * Stores the value read by the batch and expiry switch in setView; any value other than 0, 1
     * or 2 hides both lines. No refresh is triggered.
     */
    @Override
    public void setFlag(int flag) {
        this.batchExipreFlag = flag;
    }

    @Override
    public BaseListViewAdapter<SalesSupplyOrderDetail>.ViewHolder initViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void setView(BaseListViewAdapter<SalesSupplyOrderDetail>.ViewHolder viewHolder, final int position) {
        // A row past the end of mData binds nothing and asks the list to redraw with the current
        // size.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        final Holder holder = (Holder) viewHolder;
        final SalesSupplyOrderDetail supplyOrderDetail = mData.get(position);

        holder.goodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask,
                supplyOrderDetail.getGoodsName(),
                supplyOrderDetail.getShortName(),
                supplyOrderDetail.getGoodsNo(),
                supplyOrderDetail.getSpecNo(),
                supplyOrderDetail.getSpecName(),
                supplyOrderDetail.getSpecCode(),
                supplyOrderDetail.getBarcode()));

        //显示商品图片
        if (showImage) {
            ImageUtils.load(parent.getContext(), supplyOrderDetail.getImgUrl(), holder.goodsImg);
            holder.goodsImg.setVisibility(View.VISIBLE);
        } else {
            holder.goodsImg.setVisibility(View.GONE);
        }

        // Each case sets the position text, count, label, delete button and the visibility of the
        // cart seat, count and stock lines. Because every case sets all of these, a recycled row
        // does not keep another mode's layout.
        switch (supplyStep) {
            case STEP_DOWN:
            case SINGLE_DOWN:
                // 下架
                holder.goodsNum.setText(String.valueOf(supplyOrderDetail.getDownNum()));
                // The plain source position is written first and replaced only when an alternate
                // exists. The alternate then follows in grey, and both values are HTML-escaped so
                // markup characters in position numbers display literally.
                holder.position.setText("货位 " + supplyOrderDetail.getFromPositionNo());
                if (!TextUtils.isEmpty(supplyOrderDetail.getPossibleSourcePositionNo())) {
                    holder.position.setText(Html.fromHtml("货位 " + Html.escapeHtml(supplyOrderDetail.getFromPositionNo()) + "<font color='#999999'> 备选 " + Html.escapeHtml(supplyOrderDetail.getPossibleSourcePositionNo()) + "</font>"));
                }

                holder.lineCartSeat.setVisibility(View.GONE);
                holder.lineNum.setVisibility(View.VISIBLE);
                holder.lineStockNum.setVisibility(View.VISIBLE);

                holder.stockNum.setText(String.valueOf(supplyOrderDetail.getStockNum()));
                holder.deleteButton.setVisibility(View.GONE);
                // 标签显示
                holder.tvInfo.setText("下架  ");
                break;
            case STEP_UP:
            case SINGLE_UP:
                // 上架，上架数量为0时显示下架数量

                holder.position.setText(supplyOrderDetail.getToPositionNo());

                holder.lineCartSeat.setVisibility(View.VISIBLE);
                holder.lineNum.setVisibility(View.VISIBLE);
                holder.lineStockNum.setVisibility(View.GONE);
                holder.cartSeat.setText(String.valueOf(supplyOrderDetail.getCartSeat()));

                // An up count of 0 falls back to the down count: up 0 with down 5 shows 5, while
                // up 3 shows 3.
                if (supplyOrderDetail.getUpNum() == 0) {
                    holder.goodsNum.setText(String.valueOf(supplyOrderDetail.getDownNum()));
                } else {
                    holder.goodsNum.setText(String.valueOf(supplyOrderDetail.getUpNum()));
                }

                holder.deleteButton.setVisibility(View.GONE);
                // 标签显示
                holder.tvInfo.setText("上架  ");
                break;
            case PATROL:
                // 补货
                holder.goodsNum.setText(String.valueOf(supplyOrderDetail.getDownNum()));
                holder.position.setText(supplyOrderDetail.getPositionNo());

                holder.lineCartSeat.setVisibility(View.GONE);
                holder.lineNum.setVisibility(View.GONE);
                holder.lineStockNum.setVisibility(View.VISIBLE);

                holder.stockNum.setText(String.valueOf(supplyOrderDetail.getStockNum()));
                // Status is cleared on every bind in this mode, so the green status colour below
                // never appears for PATROL rows; they are yellow or white by their flag alone.
                supplyOrderDetail.setStatus(false);
                holder.deleteButton.setVisibility(View.VISIBLE);
                // 标签显示
                holder.tvInfo.setText("待补  ");
                break;
            // OTHER and any step without its own case share this layout.
            case OTHER:
            default:
                // 其他
                holder.position.setText(supplyOrderDetail.getFromPositionNo());
                holder.goodsNum.setText(String.valueOf(supplyOrderDetail.getDownNum()));

                holder.lineCartSeat.setVisibility(View.VISIBLE);
                holder.lineNum.setVisibility(View.VISIBLE);
                holder.lineStockNum.setVisibility(View.GONE);

                holder.cartSeat.setText(String.valueOf(supplyOrderDetail.getCartSeat()));
                holder.deleteButton.setVisibility(View.GONE);
                // 标签显示
                holder.tvInfo.setText("放回  ");
                break;

        }

        //显示批次号
        if (TextUtils.isEmpty(supplyOrderDetail.getBatchNo())) {
            // An empty batch number clears the text, so a recycled row does not keep an old value.
            holder.batchNo.setText("");
        } else {
            holder.batchNo.setText(supplyOrderDetail.getBatchNo());
        }

        //显示过期时间
        if (TextUtils.isEmpty(String.valueOf(supplyOrderDetail.getExpireDate())) || "null".equals(String.valueOf(supplyOrderDetail.getExpireDate()))) {
            // String.valueOf turns a null date into "null", so both an empty and a missing date
            // clear the text.
            holder.exipreDate.setText("");
        } else {
            holder.exipreDate.setText(String.valueOf(supplyOrderDetail.getExpireDate()));
        }

        // 是否显示批次号过期时间
        switch (batchExipreFlag) {
            case 0:
                holder.lineBatchNo.setVisibility(View.VISIBLE);
                holder.lineExipreDate.setVisibility(View.GONE);
                break;
            case 1:
                holder.lineBatchNo.setVisibility(View.GONE);
                holder.lineExipreDate.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.lineBatchNo.setVisibility(View.VISIBLE);
                holder.lineExipreDate.setVisibility(View.VISIBLE);
                break;
            default:
                holder.lineBatchNo.setVisibility(View.GONE);
                holder.lineExipreDate.setVisibility(View.GONE);
                break;
        }

        // The listener captures the position from this bind and removes that index from mData; the
        // redraw then rebinds every row with fresh positions.
        holder.deleteButton.setOnClickListener(v -> {
            mData.remove(position);
            notifyDataSetChanged();
        });

        // The icon is raised above its siblings and made visible, then hidden again only for
        // levels without an icon.
        holder.supplyLevel.bringToFront();
        holder.supplyLevel.setVisibility(View.VISIBLE);
        switch (supplyOrderDetail.getSupplyLevel()) {
            // Levels 99, 95 and 90 each select their own icon; any other level hides it.
            case 99:
                // 紧急
                holder.supplyLevel.setImageResource(R.mipmap.jinji);
                break;
            case 95:
                // 较急
                holder.supplyLevel.setImageResource(R.mipmap.jiaoji);
                break;
            case 90:
                // 急
                holder.supplyLevel.setImageResource(R.mipmap.ji);
                break;
            default:
                holder.supplyLevel.setVisibility(View.GONE);
                break;
        }

        // A new listener is set on each bind and opens a preview dialog anchored on this image
        // view with this row's image URL.
        holder.goodsImg.setOnClickListener(v -> {

            ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(mActivity);
            imagePreviewDialog.setTargetView(holder.goodsImg, supplyOrderDetail.getImgUrl());

            imagePreviewDialog.show();
        });

        // 高亮提示，status为true时标为绿色
        holder.rowView.setBackgroundColor((supplyOrderDetail.isFlag() && !supplyOrderDetail.getStatus()) ? Color.YELLOW : Color.WHITE);
        // Yellow requires the flag with status false; a true status then overrides with green, so
        // status wins over the flag.
        if (supplyOrderDetail.getStatus()) {
            holder.rowView.setBackgroundColor(Color.parseColor("#71d189"));
        }
    }

    @Override
    public int getItemView() {
        return R.layout.item_picking_shelve;
    }

    /**
     * In setView, STEP_DOWN and SINGLE_DOWN share the down layout, STEP_UP and SINGLE_UP share the
     * up layout, and OTHER falls through to the default layout.
     */
    public enum SupplyStep {
        STEP_DOWN,
        STEP_UP,
        SINGLE_DOWN,
        SINGLE_UP,
        PATROL,
        OTHER
    }

    /**
     * Looks up every row view once at construction, so setView only assigns values and visibility.
     */
    private class Holder extends BaseListViewAdapter<SalesSupplyOrderDetail>.ViewHolder {
        View rowView = itemView.findViewById(R.id.layout_row);
        TextView goodsInfo = (TextView) itemView.findViewById(R.id.tv_goods_info);
        TextView position = (TextView) itemView.findViewById(R.id.tv_position);
        TextView goodsNum = (TextView) itemView.findViewById(R.id.cet_num);
        TextView batchNo = (TextView) itemView.findViewById(R.id.batch_no);
        TextView exipreDate = (TextView) itemView.findViewById(R.id.exipre_date);
        TextView cartSeat = (TextView) itemView.findViewById(R.id.tv_cart_seat);
        TextView stockNum = (TextView) itemView.findViewById(R.id.tv_stock_num);
        LinearLayout lineBatchNo = (LinearLayout) itemView.findViewById(R.id.line_batch_no);
        LinearLayout lineExipreDate = (LinearLayout) itemView.findViewById(R.id.line_exipre_date);
        LinearLayout lineCartSeat = (LinearLayout) itemView.findViewById(R.id.line_cart_seat);
        LinearLayout lineNum = (LinearLayout) itemView.findViewById(R.id.line_num);
        LinearLayout lineStockNum = (LinearLayout) itemView.findViewById(R.id.line_stock_num);
        ImageView deleteButton = (ImageView) itemView.findViewById(R.id.delete_button);
        ImageView goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
        ImageView supplyLevel = (ImageView) itemView.findViewById(R.id.tv_supply_level);
        TextView tvInfo = (TextView) itemView.findViewById(R.id.tv_lbl_num);

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(SalesSupplyOrderDetail data) {

        }
    }

}
