/*
 * Binds PickGoodsData rows for single-item checking. Each row shows a goods description built from
 * the display mask, the required and picked quantities, and the position number. It can also show
 * a product image that opens a preview dialog when tapped, and its background is tinted by pick
 * status. getView records the parent so setView can load images with its context. setView sets
 * both states of color, visibility and background, so recycled rows never carry over the look of
 * an earlier item.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.ImageLoadUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SingleCheckGoodsAdapter extends BaseListViewAdapter<PickGoodsData> {

    FragmentActivity mActivity;
    BaseFragment mFragment;

    ViewGroup parent;

    public SingleCheckGoodsAdapter(List<PickGoodsData> data, int goodsShowMask,
                                   FragmentActivity activity, BaseFragment baseFragment) {
        super(data);
        this.goodsShowMask = goodsShowMask;
        this.mActivity = activity;
        this.mFragment = baseFragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stored before delegating, so setView, when reached through this call, uses the current
        // parent's context for image loading.
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public Holder initViewHolder(View convertView) {
        return new GoodsViewHolder(convertView);
    }

    /**
     * The mask changes every row's description, so the whole list is redrawn at once.
     */
    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }

    /**
     * Unlike the mask setter, this does not refresh. Callers must call notifyDataSetChanged for
     * visible rows to show or hide images.
     */
    public void setShowImage(Boolean showImage) {
        this.showImage = showImage;
    }

    @Override
    public void setView(Holder holder, int position) {
        // A position past the end of mData means the data shrank after the count was taken. The
        // row is left unbound and a refresh is requested.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
        PickGoodsData pickGoodsData = mData.get(position);
        viewHolder.goodsInfoText
                .setText(
                        GoodsInfoUtils.getInfo(goodsShowMask, pickGoodsData.getGoodsName(),
                                pickGoodsData.getShortName(), pickGoodsData.getGoodsNo(), pickGoodsData.getSpecNo(),
                                pickGoodsData.getSpecName(), pickGoodsData.getSpecCode(), pickGoodsData.getBarcode()));
        viewHolder.numText.setText(String.valueOf(pickGoodsData.getNum()));
        viewHolder.pickNumText.setText(String.valueOf(pickGoodsData.getPickNum()));
        // Any picked quantity above zero shows in green, and zero or less shows in black. For
        // example, 3 picked is green and 0 is black.
        if (pickGoodsData.getPickNum() > 0) {
            viewHolder.pickNumText
                    .setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.green_2FC41E));
        } else {
            viewHolder.pickNumText.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.black_121212));
        }
        if (showImage) {
            ImageLoadUtils
                    .loadImageLegacy(parent.getContext(), pickGoodsData.getImgUrl(), viewHolder.goodsImage, mFragment, null);
            viewHolder.imageContainer.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageContainer.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind because views are recycled. The lambda captures
        // this row's data, so the preview shows the image of the item now displayed.
        viewHolder.goodsImage.setOnClickListener(v -> {
            showImageDialog(viewHolder, pickGoodsData, v);
        });

        // Status 1 gets a fixed light tint, -1 gets bg_f6f6f6, and every other value falls back to
        // white.
        switch (pickGoodsData.getPickStatus()) {
            case 1:
                viewHolder.view.setBackgroundColor(Color.parseColor("#D6F1D7"));
                break;
            case -1:
                viewHolder.view.setBackgroundColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.bg_f6f6f6));
                break;
            default:
                viewHolder.view.setBackgroundColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.white));
                break;
        }
        // An empty or null position number shows a fixed placeholder text instead.
        viewHolder.positionText.setText(StringUtils.isEmpty(pickGoodsData.getPositionNo()) ? "无" : pickGoodsData.getPositionNo());
    }

    @Override
    public int getItemView() {
        return R.layout.item_single_check_list_item;
    }

    private class GoodsViewHolder extends Holder {
        ImageView goodsImage;
        TextView goodsInfoText;
        TextView pickNumText;
        TextView numText;
        TextView positionText;
        
        LinearLayout imageContainer;

        public GoodsViewHolder(View view) {
            super(view);
            this.goodsImage = (ImageView) view.findViewById(R.id.goods_image);
            this.imageContainer = view.findViewById(R.id.imageContainer);
            this.goodsInfoText = (TextView) view.findViewById(R.id.goodsInfoText);
            this.pickNumText = (TextView) view.findViewById(R.id.pickNumText);
            this.numText = (TextView) view.findViewById(R.id.numText);
            this.positionText = (TextView) view.findViewById(R.id.positionText);
        }

        @Override
        public void bindData(PickGoodsData object) {
        }
    }

    private void showImageDialog(GoodsViewHolder holder, PickGoodsData goodsData, View v) {
        // The dialog gets the activity and fragment, and setImage hands it both the row's image
        // view and the item's URL.
        ImagePreviewDialog dialog = new ImagePreviewDialog(mActivity, mFragment, null);
        dialog.setImage(holder.goodsImage, goodsData.getImgUrl());
        dialog.show();
    }
}
