/*
 * Renders picked goods rows for the multi-zone pick list. It colours each row by pick status and
 * current flag, and shows the position with its stock in orange. It also shows quantity, goods
 * info and distribution, with text sizes chosen by display flags. getView stores the parent before
 * binding, because setView takes every colour and string from mParent's context. The masks and
 * flags must be set through their setters before rows render. Tapping the quantity opens an
 * ElecPickDialog when pick-and-sort is on, and the action icon reports the row index to the
 * registered listener.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_more_zone_pick;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.ElecPickDialog;

import java.util.List;

public class MoreZonePickedAdapter extends BaseListViewAdapter<SalesPickGoodsData> {
    private int mScreenWidth;
    private OnPositionClickListener mListener;
    private boolean mShowPosition;
    private boolean mShowGoodsInfo;
    private ViewGroup mParent;
    private boolean mPickAndSort;
    /**
     * Only pickType 4 shows the distribution text.
     */
    private int pickType;
    /**
     * Passed to returnGoodsPropInfo and to ElecPickDialog together with goodsShowMask.
     */
    private int mGoodsProMask;

    @Override
    public Holder initViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    public MoreZonePickedAdapter(List<SalesPickGoodsData> data, int screenWidth, boolean pickAndSort, int pickType) {
        super(data);
        mScreenWidth = screenWidth;
        mPickAndSort = pickAndSort;
        this.pickType=pickType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // keep the parent so item views can resolve their context
        mParent = parent;
        return super.getView(position, convertView, parent);
    }

    @SuppressLint("ResourceType")
    private class ItemViewHolder extends Holder {
        TextView positionText;
        TextView numText;
        TextView distributeText;
        TextView goodsInfoText;
        ImageView actionIcon;

        public ItemViewHolder(View view) {
            super(view);

            positionText = view.findViewById(R.id.tv_position);
            numText = view.findViewById(R.id.tv_num);
            distributeText = view.findViewById(R.id.tv_distribute);
            goodsInfoText = view.findViewById(R.id.tv_goods_info);
            actionIcon = view.findViewById(R.id.iv_action);
        }

        @Override
        public void bindData(SalesPickGoodsData goods) {
        }
    }

    @Override
    public int getItemView() {
        return R.layout.list_item_more_zone_pick;
    }

    public void setShowPositionAndGoodsInfo(boolean position, boolean goodsInfo){
        mShowGoodsInfo=goodsInfo;
        mShowPosition=position;
    }

    @Override
    public void setView(Holder holder, int position) {
        // A row beyond the data size asks the list to refresh instead of binding stale data.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        ItemViewHolder h = (ItemViewHolder) holder;
        SalesPickGoodsData goods = mData.get(position);

        // Status -1 gives un_check, status 1 gives checked, and any other status gives white. The
        // current flag turns the row highlighted unless the status is -1. For example, status 0
        // and current gives highlighted, while status -1 and current stays un_check.
        int color = Color.WHITE;
        switch (goods.getPickStatus()) {
            case -1:
                color = ContextCompat.getColor(mParent.getContext(),R.color.article_un_check );
                break;
            case 1:
                color = ContextCompat.getColor(mParent.getContext(),R.color.article_checked );
                break;
            default:
                break;
        }

        if (goods.isCurrent() && goods.getPickStatus() != -1) {
            color = ContextCompat.getColor(mParent.getContext(),R.color.common_highlighted);
        }

        h.view.setBackgroundColor(color);
        // The current flag is cleared as soon as the row is drawn, so the highlight shows only on
        // the first bind after it is set.
        goods.setCurrent(false);

        // The stock number is formatted first and then inserted after the position number. The
        // span runs from the end of the position number to the end, so for position "A1" it
        // colours from index 2 onward, which is everything but the position number.
        String format = String.format(mParent.getContext().getResources().getString(R.string.margin_position_and_stock_num),
                goods.getPositionData().getStockNum());
        String fullInfo = String.format(mParent.getContext().getResources().getString(R.string.position_and_stock_num),
                goods.getPositionData().getPositionNo(), format);
        SpannableString sp = new SpannableString(fullInfo);
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mParent.getContext(),R.color.color_main_orange)),
                goods.getPositionData().getPositionNo().length(), sp.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        h.positionText.setText(sp);
        h.numText.setText(goods.getNum() + "");
        if (mPickAndSort) {
            // The tap listener is attached only in pick-and-sort mode.
            h.numText.setOnClickListener(v -> showElecPickDialog(goods, v));
        }

        String goodsInfo = GoodsInfoUtils.getInfo(goodsShowMask, goods);
        // The goods-property mask can change the text built from the display mask.
        goodsInfo = goods.returnGoodsPropInfo(goodsInfo, mGoodsProMask);
        h.goodsInfoText.setText(goodsInfo);

        h.distributeText.setText(goods.getDistribute());
        // INVISIBLE keeps the distribution view's space when it is hidden, so row layout is the
        // same for every pick type.
        h.distributeText.setVisibility(pickType==4? View.VISIBLE:View.INVISIBLE);

        h.positionText.setVisibility(mShowPosition?View.VISIBLE:View.GONE);

        // With goods info shown, distribution is 26 and the position is white at 22. Without it,
        // the position is black at 26, and distribution is 26 if the position is shown or 32 if
        // not.
        if(mShowGoodsInfo){
            h.goodsInfoText.setVisibility(View.VISIBLE);
            h.distributeText.setTextSize(26);
            h.positionText.setTextColor(ContextCompat.getColor(mParent.getContext(),R.color.bg_white));
            h.positionText.setTextSize(22);
        }else {
            h.goodsInfoText.setVisibility(View.GONE);
            if(mShowPosition==true)
                h.distributeText.setTextSize(26);
            else
                h.distributeText.setTextSize(32);
            h.positionText.setTextColor(ContextCompat.getColor(mParent.getContext(),R.color.font_black)  );
            h.positionText.setTextSize(26);

        }

        // An aisle flag of 0 gives the line colour, and any other value gives the unsorted colour.
        h.numText.setBackgroundColor(goods.getAisleFlag() == 0 ?
                ContextCompat.getColor(mParent.getContext(),R.color.bg_line) : ContextCompat.getColor(mParent.getContext(),R.color.article_unsort));
        h.actionIcon.setVisibility(View.VISIBLE);
        h.actionIcon.setOnClickListener(v -> handlePositionClick(position, v));
    }

    /**
     * Sets the display mask, the property mask and the image flag that setView and
     * showElecPickDialog read. Call it before rows are bound.
     */
    public void setGoodsShowMask(int goodsShowMask, int check, boolean showImg) {
        this.goodsShowMask = goodsShowMask;
        mGoodsProMask = check;
        this.showImage=showImg;
    }

    public void setListener(OnPositionClickListener listener) {
        mListener = listener;
    }

    public interface OnPositionClickListener {
        void onPositionClick(int position);
    }

    private void showElecPickDialog(SalesPickGoodsData goods, View v) {
        ElecPickDialog dialog = new ElecPickDialog(mParent.getContext(), mScreenWidth, goods, goodsShowMask, mGoodsProMask, showImage);
        dialog.show();
    }

    private void handlePositionClick(int position, View v) {
        // setListener must have been called before an action icon is tapped.
        mListener.onPositionClick(position);
    }
}
