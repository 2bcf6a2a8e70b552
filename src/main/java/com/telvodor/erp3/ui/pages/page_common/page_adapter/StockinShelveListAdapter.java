/*
 * Shows stock-in shelving rows of ShelveGoodsDetail. A row holds the goods info inside a string
 * resource, a position (or 无 when empty), quantity, an optional image, batch and expiry sections,
 * a pack count and goods labels. Display options come from the constructor, from the single
 * setters, or from setSetting, which also refreshes the list. getView records the parent so
 * setView can load images and read strings through its Context. The holder maps some view ids to
 * other uses, and bindData fills fixed status and scan captions.
 */
package com.telvodor.erp3.ui.pages.page_common.page_adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.widget.AutoAdaptTextView;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class StockinShelveListAdapter extends BaseListViewAdapter<ShelveGoodsDetail> {
    BaseFragment mFragment;
    ViewGroup parent;
    private boolean mShowProduct;
    private boolean mShowGoodsTag;
    /**
     * Set by the five-argument constructor or by setSetting; as a boolean field it starts false,
     * so the one-argument constructor shows positions.
     */
    boolean notShowPosition;

    /**
     * Sets only the data; the mask, image, flag and mode options keep their initial values until a
     * setter or setSetting is called.
     */
    public StockinShelveListAdapter(List<ShelveGoodsDetail> data) {
        super(data);
    }

    /**
     * Fixes the mask, position visibility and image-loading fragment. showImage, flag, product
     * mode and tag display keep their defaults until setSetting.
     */
    public StockinShelveListAdapter(List<ShelveGoodsDetail> data, FragmentActivity activity, int goodsShowMask,
                                    boolean notShowPosition, BaseFragment fragment) {
        super(data);
        this.goodsShowMask = goodsShowMask;
        this.notShowPosition = notShowPosition;
        mFragment = fragment;
    }

    /**
     * Unlike setSetting, this setter and setShowImage do not refresh, so rows already on screen
     * keep their old look until they next rebind.
     */
    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stored before delegating, so parent is set by the time the base binds the row.
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public BaseListViewAdapter<ShelveGoodsDetail>.Holder initViewHolder(View itemView) {
        return new StockinViewHolder(itemView);
    }

    /**
     * Replaces every display option together and refreshes, so all visible rows rebind with the
     * new mask, flag bits and modes.
     */
    public void setSetting(
            int goodsShowMask,
            boolean showImage, boolean notShowPosition,
            int flag, boolean showProduct, boolean showGoodsTag) {
        this.goodsShowMask = goodsShowMask;
        this.showImage = showImage;
        this.notShowPosition = notShowPosition;
        this.flag = flag;
        this.mShowProduct = showProduct;
        this.mShowGoodsTag = showGoodsTag;

        notifyDataSetChanged();
    }

    @Override
    public void setView(BaseListViewAdapter<ShelveGoodsDetail>.Holder holder, int position) {
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        StockinViewHolder viewHolder = (StockinViewHolder) holder;
        ShelveGoodsDetail data = mData.get(position);
        // The info text from GoodsInfoUtils.getInfo is passed as the argument of the goods_name
        // string resource.
        viewHolder.goodsInfoText.setText(ResourceUtils.getStringWithStringArg(
                R.string.goods_name,
                GoodsInfoUtils.getInfo(goodsShowMask, data)));
        // A null or empty position number is shown as 无.
        viewHolder.positionText.setText(StringUtils.isEmpty(data.getPositionNo()) ? "无" : data.getPositionNo());

        // Images load through the parent's Context only when showImage is on; otherwise the image
        // view is hidden.
        if (showImage) {
            ImageLoadUtils.loadImage(parent.getContext(), data.getImgUrl(), viewHolder.productImage);
            viewHolder.productImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.productImage.setVisibility(View.GONE);
        }

        // flag bit value 1 shows the batch section and fills it; without the bit the batch text is
        // left as it was.
        if ((flag & 1) != 0) {
            viewHolder.batchLayout.setVisibility(View.VISIBLE);
            viewHolder.batchText.setText(data.getBatchNo());
        } else {
            viewHolder.batchLayout.setVisibility(View.GONE);
        }
        // The expiry section appears when flag has bit value 2 or product mode is on. For example,
        // flag 0 in product mode shows the shifted date, and flag 2 with product mode off shows
        // the stored date.
        if ((flag & 2) != 0 || mShowProduct) {
            viewHolder.expireLayout.setVisibility(View.VISIBLE);

            if ("0000-00-00".equals(data.getExpireDate()) || !mShowProduct) {
                viewHolder.expireText.setText(data.getExpireDate());
            } else {
                String shiftDate = DateShiftUtil.shiftDate(data.getExpireDate(), data.getValidityDays(), data.getValidityType(), false);
                viewHolder.expireText.setText(shiftDate);
            }
        } else {
            viewHolder.expireLayout.setVisibility(View.GONE);
        }

        viewHolder.modeText.setText(mShowProduct ? parent.getContext().getString(R.string.product_show) : parent.getContext().getString(R.string.goods_show));

        viewHolder.numText.setText(String.valueOf(data.getNum()));

        // This hides the position section while notShowPosition is set and shows it otherwise.
        if (notShowPosition) {
            viewHolder.positionLayout.setVisibility(View.GONE);
        } else {
            viewHolder.positionLayout.setVisibility(View.VISIBLE);
        }

        // A pack count of 0 or below hides the section, but its text is still written, so a later
        // positive count needs no other update.
        viewHolder.packLayout.setVisibility(data.getPackNum() > 0 ? View.VISIBLE : View.GONE);
        viewHolder.packText.setText(String.valueOf(data.getPackNum()));

        // Labels are written whether or not the section is visible.
        viewHolder.labelLayout.setVisibility(mShowGoodsTag ? View.VISIBLE : View.GONE);
        viewHolder.labelsText.setText(data.getGoodsLabelNames());
    }

    @Override
    public int getItemView() {
        return R.layout.page_stockin_shelve_lv_item;
    }

    /**
     * Looks up row views once per inflated row. up_layout and cart_seat_text carry the pack count,
     * down_num_text carries the quantity, and supply_level_icon is only hidden.
     */
    private class StockinViewHolder extends BaseListViewAdapter<ShelveGoodsDetail>.Holder {
        LinearLayout expireLayout;
        LinearLayout batchLayout;
        LinearLayout packLayout;
        LinearLayout positionLayout;
        AutoAdaptTextView goodsInfoText;
        TextView scanText;
        TextView batchText;
        TextView expireText;
        TextView statusText;
        TextView numText;
        ImageView productImage;
        ImageView iconImage;
        TextView packText;
        TextView positionText;
        TextView modeText;
        TextView labelsText;
        LinearLayout labelLayout;

        public StockinViewHolder(View view) {
            super(view);
            view.findViewById(R.id.item_view);
            goodsInfoText = view.findViewById(R.id.goods_info_text);
            positionLayout = view.findViewById(R.id.position_layout);
            positionText = view.findViewById(R.id.goods_position_text);
            numText = view.findViewById(R.id.down_num_text);
            view.findViewById(R.id.down_layout);
            expireLayout = view.findViewById(R.id.expire_date_layout);
            batchLayout = view.findViewById(R.id.batch_no_layout);
            expireText = view.findViewById(R.id.expire_date_text);
            batchText = view.findViewById(R.id.batch_no_text);
            productImage = view.findViewById(R.id.product_image);
            statusText = view.findViewById(R.id.status_text);
            iconImage = view.findViewById(R.id.supply_level_icon);
            packLayout = view.findViewById(R.id.up_layout);
            packText = view.findViewById(R.id.cart_seat_text);
            scanText = view.findViewById(R.id.scan_pos_text);
            modeText = view.findViewById(R.id.mode_text);
            labelsText = view.findViewById(R.id.goods_label_names_text);
            labelLayout = view.findViewById(R.id.goods_label_layout);
        }

        /**
         * Sets captions and hides the icon without using data, so the result is the same for every
         * row.
         */
        @Override
        public void bindData(ShelveGoodsDetail data) {
            statusText.setText("可上  ");
            iconImage.setVisibility(View.GONE);
            scanText.setText("扫描  ");
        }
    }

}
