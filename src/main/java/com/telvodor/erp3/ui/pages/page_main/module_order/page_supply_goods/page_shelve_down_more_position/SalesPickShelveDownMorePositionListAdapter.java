/*
 * Shows the lines of a sales supply order as ListView rows for taking goods down from storage
 * positions. getView records the parent ViewGroup, the base adapter gets its row holder from
 * initViewHolder, and setView fills that holder from the SalesSupplyOrderDetail at the position.
 * setSetting stores display options and rebinds every row. Bits of the inherited flag field decide
 * whether the batch and extra rows appear, and each item's flags, status and supply level set the
 * row background and status icon.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_down_more_position;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ImageLoadUtils;

import java.util.List;

public class SalesPickShelveDownMorePositionListAdapter extends BaseListViewAdapter<SalesSupplyOrderDetail> {

    private boolean mShowProduct;
    private boolean mShowGoodsTag;

    public SalesPickShelveDownMorePositionListAdapter(List<SalesSupplyOrderDetail> mData) {
        super(mData);
    }
    
    /**
     * Removes by index through List.remove(int), so later items shift down one place;
     * notifyDataSetChanged then rebinds the visible rows, which refreshes the positions captured
     * in click listeners.
     */
    private void removeItem(int position, View view) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    private void showGoodsImage(ViewHolder holder, SalesSupplyOrderDetail item, View view) {
        // Uses the context of the parent stored in getView, so it depends on getView having run;
        // the dialog is given the row's ImageView and the item's image URL.
        ImagePreviewDialog dialog = new ImagePreviewDialog(parent.getContext());
        dialog.setImage(holder.goodsImage, item.getImgUrl());
        dialog.show();
    }
    
    
    @Override
    public BaseListViewAdapter<SalesSupplyOrderDetail>.Holder initViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }
    /**
     * Last ViewGroup passed to getView; setView and showGoodsImage read its context for image
     * loading, dialogs and string resources, and it stays null until the first getView.
     */
    ViewGroup parent;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent=parent;
        return super.getView(position, convertView, parent);
    }
    
    /**
     * Holds the child views looked up once per inflated row; setView fills them each time the row
     * is bound.
     */
    private class ViewHolder extends BaseListViewAdapter<SalesSupplyOrderDetail>.Holder {
        View container;
        TextView goodsInfo;
        TextView positionText;
        TextView downNumText;
        TextView batchNoText;
        TextView expireDateText;
        TextView stockNumText;
        LinearLayout batchRow;
        LinearLayout extraRow;
        LinearLayout hiddenRow;
        LinearLayout firstRow;
        LinearLayout secondRow;
        ImageView removeButton;
        ImageView goodsImage;
        ImageView statusIcon;
        TextView actionText;
        TextView stateText;
        TextView effectCountText;
        LinearLayout thirdRow;

        LinearLayout tagRow;
        TextView goodsLabelText;
        
        public ViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.layout_container);
            goodsInfo = (TextView) view.findViewById(R.id.text_goods_info);
            positionText = (TextView) view.findViewById(R.id.text_location);
            downNumText = (TextView) view.findViewById(R.id.text_down_num);
            batchNoText = (TextView) view.findViewById(R.id.text_batch_no);
            expireDateText = (TextView) view.findViewById(R.id.text_expire_date);
            TextView unusedText = (TextView) view.findViewById(2131298057);
            stockNumText = (TextView) view.findViewById(R.id.text_stock_num);
            batchRow = (LinearLayout) view.findViewById(R.id.layout_batch);
            extraRow = (LinearLayout) view.findViewById(R.id.layout_extra);
            hiddenRow = (LinearLayout) view.findViewById(R.id.hidden_row);
            firstRow = (LinearLayout) view.findViewById(R.id.first_row);
            secondRow = (LinearLayout) view.findViewById(R.id.second_row);
            
            removeButton = (ImageView) view.findViewById(R.id.button_delete);
            goodsImage = (ImageView) view.findViewById(R.id.image_goods);
            
            statusIcon = (ImageView) view.findViewById(R.id.image_status_detail);
            actionText = (TextView) view.findViewById(R.id.text_action);
            stateText = (TextView) view.findViewById(R.id.text_state);
            effectCountText = (TextView) view.findViewById(R.id.text_effect_order_count);
            thirdRow = (LinearLayout) view.findViewById(R.id.third_row);
    
            tagRow = (LinearLayout) view.findViewById(R.id.layout_tag);
            goodsLabelText = (TextView) view.findViewById(R.id.text_goodslablename);
        }

        @Override
        public void bindData(SalesSupplyOrderDetail detail) {
            
        }
    }

    /**
     * goodsShowFlag becomes the mask passed to GoodsInfoUtils.getInfo, showProduct controls
     * expire-date shifting and the state label, showGoodsImage controls the thumbnail and
     * showGoodsTag controls the tag row; notifyDataSetChanged rebinds all rows so the new settings
     * show at once.
     */
    public void setSetting(int goodsShowFlag, boolean showProduct, boolean showGoodsImage, boolean showGoodsTag) {
        this.goodsShowMask = goodsShowFlag;
        this.mShowProduct = showProduct;
        this.showImage = showGoodsImage;
        this.mShowGoodsTag = showGoodsTag;
        notifyDataSetChanged();
    }

    @Override
    public void setView(BaseListViewAdapter<SalesSupplyOrderDetail>.Holder holder, final int position) {
        // A position past the end means mData shrank, for example after removeItem, before the
        // list refreshed; returning early avoids an IndexOutOfBoundsException from mData.get, and
        // the notify asks the ListView to rebind with the current size.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        final ViewHolder viewHolder = (ViewHolder) holder;
        final SalesSupplyOrderDetail item = mData.get(position);

        viewHolder.goodsInfo.setText((showImage ? "" : "     ") + GoodsInfoUtils.getInfo(goodsShowMask, item));

        // The thumbnail loads through the stored parent's context; when images are off the view is
        // GONE, so it takes no space in the row.
        if (showImage) {
            ImageLoadUtils.loadImage(parent.getContext(), item.getImgUrl(), viewHolder.goodsImage);
            viewHolder.goodsImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.goodsImage.setVisibility(View.GONE);
        }

        viewHolder.downNumText.setText(String.valueOf(item.getDownNum()));
        viewHolder.positionText.setText("货位 " + item.getFromPositionNo());
        // When an alternate source position exists, HTML that shows it in grey #999999 replaces
        // the plain text set just above; both values go through Html.escapeHtml, so characters
        // such as < or & in a position number show literally.
        if (!TextUtils.isEmpty(item.getPossibleSourcePositionNo())) {
            viewHolder.positionText.setText(Html.fromHtml("货位 " + Html.escapeHtml(item.getFromPositionNo()) + "<font color='#999999'> 备选 " + Html.escapeHtml(item.getPossibleSourcePositionNo()) + "</font>"));
        }

        // Visibility is set on every bind, not only when it changes, so a row view reused by the
        // ListView starts from a known state.
        viewHolder.hiddenRow.setVisibility(View.GONE);
        viewHolder.firstRow.setVisibility(View.VISIBLE);
        viewHolder.secondRow.setVisibility(View.VISIBLE);
        viewHolder.thirdRow.setVisibility(View.VISIBLE);

        viewHolder.effectCountText.setText(String.valueOf(item.getEffectOrderCount()));
        viewHolder.stockNumText.setText(String.valueOf(item.getStockNum()));
        viewHolder.removeButton.setVisibility(View.GONE);
        viewHolder.actionText.setText("下架  ");
        if(TextUtils.isEmpty(item.getBatchNo())){
            viewHolder.batchNoText.setText("");
        }
        else{
            viewHolder.batchNoText.setText(item.getBatchNo());
        }
        // The literal 0000-00-00 is shown unchanged, and a real date goes through
        // DateShiftUtil.shiftDate with the item's validity days and type only while mShowProduct
        // is on; with mShowProduct off, every date is shown as stored.
        if (!"0000-00-00".equals(item.getExpireDate()) && mShowProduct) {
            viewHolder.expireDateText.setText(DateShiftUtil.shiftDate(item.getExpireDate(), item.getValidityDays(), item.getValidityType(), false));
        } else {
            viewHolder.expireDateText.setText(item.getExpireDate());
        }
        viewHolder.stateText.setText(mShowProduct ?  parent.getContext().getString(R.string.exception) :  parent.getContext().getString(R.string.normal));
        // Bit 0x01 of the inherited flag controls the batch row and bit 0x02 controls the extra
        // row, independently of each other: flag 3 shows both, 2 shows only the extra row, and 0
        // hides both.
        if ((flag & 0x01) != 0) {
            viewHolder.batchNoText.setText(item.getBatchNo());
            viewHolder.batchRow.setVisibility(View.VISIBLE);
        } else {
            viewHolder.batchRow.setVisibility(View.GONE);
        }
        
        if ((flag & 0x02) != 0) {
            viewHolder.extraRow.setVisibility(View.VISIBLE);
        } else {
            viewHolder.extraRow.setVisibility(View.GONE);
        }
        
        // The listener captures this bind's position; the rebind that removeItem triggers installs
        // new listeners that carry the shifted positions.
        viewHolder.removeButton.setOnClickListener((view) -> removeItem(position, view));

        // The icon is raised above its siblings and made visible first; the switch then picks an
        // image for supply levels 98, 90, 95 and 99 and hides the icon for any other level.
        viewHolder.statusIcon.bringToFront();
        viewHolder.statusIcon.setVisibility(View.VISIBLE);
        // icon by supply level
        int level = item.getSupplyLevel();
        switch (level) {
        case 98:
            viewHolder.statusIcon.setImageResource(R.mipmap.ic_less);
            break;
        case 90:
            viewHolder.statusIcon.setImageResource(R.mipmap.ic_over);
            break;
        case 95:
            viewHolder.statusIcon.setImageResource(R.mipmap.ic_more);
            break;
        case 99:
            viewHolder.statusIcon.setImageResource(R.mipmap.ic_empty);
            break;
        default:
            viewHolder.statusIcon.setVisibility(View.GONE);
            break;
        }
        
        viewHolder.goodsImage.setOnClickListener((view -> showGoodsImage(viewHolder, item, view)));
        // Status true gives green #71d189 whatever isFlag is; otherwise isFlag true gives opaque
        // yellow 0xffffff00 and false gives opaque white. For example, isFlag true with status
        // true is set white first and then green.
        viewHolder.container.setBackgroundColor(item.isFlag() && !item.getStatus() ? 0xffffff00 : 0xffffffff);
        if (item.getStatus()) {
            viewHolder.container.setBackgroundColor(Color.parseColor("#71d189"));
        }

        viewHolder.tagRow.setVisibility(mShowGoodsTag ? View.VISIBLE : View.GONE);
        viewHolder.goodsLabelText.setText(item.getGoodsLabelNames());

        
    }

    @Override
    public int getItemView() {
        return R.layout.item_sales_pick_down_more_position;
    }
}
