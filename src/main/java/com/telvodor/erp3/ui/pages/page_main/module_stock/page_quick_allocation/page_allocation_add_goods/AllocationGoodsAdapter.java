/*
 * Binds TransferGoodsInfo rows to list items for adding goods to an allocation. setView fills each
 * row with the goods text, a stock count, an editable quantity and a recommended-positions
 * summary. The quantity field is wired so that only edits made after binding are reported, through
 * OnModifyListener. The serial-number link reports its row through OnClickSnListener. Flags set in
 * the constructor, setDefect and setGoodsShowMask decide what each row shows, and they take effect
 * the next time a row is bound.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_allocation_add_goods;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.List;

public class AllocationGoodsAdapter extends BaseListViewAdapter<AllocationGoodsAdapter.TransferGoodsInfo> {

    private Context mContext;

    private OnModifyListener mListener;

    private OnClickSnListener mClickSnListener;

    /**
     * When true, rows show the position line and always use stockNum, regardless of isDefect.
     */
    private boolean mScanPosition;
    private boolean isDefect;

    private boolean mShowBrand;

    private boolean mUseAssist;
    private boolean mShowRecommendPosition;

    public interface OnModifyListener {

        /**
         * qty is the field's raw text, which may be empty or non-numeric.
         */
        void onQuantityChanged(int pos, String qty);
    }


    /**
     * Does not refresh the list, so rows already on screen keep their old layout until they are
     * bound again.
     */
    public void setGoodsShowMask(int goodsShowMask, boolean showBrand, boolean useAssist, boolean showRecommendPosition) {
        this.goodsShowMask = goodsShowMask;
        mShowBrand = showBrand;
        mUseAssist = useAssist;
        mShowRecommendPosition = showRecommendPosition;
    }

    public void setModifyListener(OnModifyListener listener) {
        this.mListener = listener;
    }

    public AllocationGoodsAdapter(Context context, List<TransferGoodsInfo> data, boolean scanPosition, boolean isDefect) {
        super(data);
        mScanPosition = scanPosition;
        this.isDefect = isDefect;
        mContext = context;
    }

    public void setDefect(boolean defect) {
        isDefect = defect;
    }

    private class GoodsViewHolder extends Holder {
        TextView goodsInfoText;
        ClearEditView numEdit;
        TextView stockNumText;
        TextView numLabel;
        TextView positionNoText;
        LinearLayout brandLayout;
        TextView brandNameText;
        TextView unitRatioText;
        RelativeLayout assistLayout;
        LinearLayout snLayout;
        ImageView addButton;
        LinearLayout positionLayout;
        TextView detailsText;
        TextView snText;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            goodsInfoText = itemView.findViewById(R.id.tv_goods_info);
            numEdit = itemView.findViewById(R.id.edt_num);
            snLayout = itemView.findViewById(R.id.ll_sn);
            stockNumText = itemView.findViewById(R.id.tv_stock_num);
            brandLayout = itemView.findViewById(R.id.bd_layout);
            brandNameText = itemView.findViewById(R.id.tv_brand_name);
            assistLayout = itemView.findViewById(R.id.rl_assist);
            unitRatioText = itemView.findViewById(R.id.tv_unit_ratio);
            addButton = itemView.findViewById(R.id.iv_add);
            numLabel = itemView.findViewById(R.id.tv_num);
            positionLayout = itemView.findViewById(R.id.ll_position_no);
            positionNoText = itemView.findViewById(R.id.tv_position_no);
            detailsText = itemView.findViewById(R.id.tv_details);

            snText = itemView.findViewById(R.id.tv_sn);
            // The listener returns false, so the row does not consume the long press.
            itemView.setOnLongClickListener(view -> false);
        }

        /**
         * Only sets the serial and position layouts' visibility; setView does the rest of the
         * binding.
         */
        @Override
        public void bindData(TransferGoodsInfo transferGoodsInfo) {
            snLayout.setVisibility(View.VISIBLE);
            positionLayout.setVisibility(mScanPosition ? View.VISIBLE : View.GONE);


        }
    }


    @Override
    public Holder initViewHolder(View view) {
        return new GoodsViewHolder(view);
    }

    @Override
    public int getItemView() {
        return R.layout.erp3_list_item_quick_inventory_goods;
    }

    @Override
    public void setView(Holder holder, int position) {

        // Guards against a stale index, for example position 5 with 5 items, by asking for a
        // refresh and leaving the row unbound.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        final int pos = position;
        final GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
        final TransferGoodsInfo goodsInfo = mData.get(position);

        viewHolder.goodsInfoText.setText(GoodsInfoUtils.getInfo(goodsShowMask,
                goodsInfo.getGoodsName(), goodsInfo.getShortName(),
                goodsInfo.getGoodsNo(), goodsInfo.getSpecNo(), goodsInfo
                        .getSpecName(), goodsInfo.getSpecCode(), goodsInfo.getBarcode()));

        // Rows are recycled, so the watcher from the previous binding, kept in the tag, is removed
        // first; otherwise the setText below would report the old row's pos.
        TextWatcher quantityWatcher = (TextWatcher) viewHolder.numEdit.getTag();
        viewHolder.numEdit.removeTextChangedListener(quantityWatcher);

        // For example, with mScanPosition false and isDefect true, stockNumForDefect 2 is shown
        // instead of stockNum 10.
        int stockNum = mScanPosition ? goodsInfo.getStockNum() : (isDefect ? goodsInfo.getStockNumForDefect() : goodsInfo.getStockNum());
        viewHolder.stockNumText.setText(String.valueOf(stockNum));

        quantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // For serial-typed goods the text is forced back to the stored num, so typed
                // changes do not stick; the listener is then given whatever text the field holds.
                if(goodsInfo.getSnType()==1){
                    viewHolder.numEdit.setText(String.valueOf(goodsInfo.getNum()));
                }
                mListener.onQuantityChanged(pos, viewHolder.numEdit.getText() + "");
            }
        };
        // The watcher is added only after the initial setText, so filling the field during binding
        // does not call the listener.
        viewHolder.numEdit.setTag(quantityWatcher);
        viewHolder.numEdit.setText(String.valueOf(goodsInfo.getNum()));
        viewHolder.numEdit.addTextChangedListener(quantityWatcher);

        viewHolder.positionNoText.setText(goodsInfo.getPositionNo());
        viewHolder.brandLayout.setVisibility(mShowBrand ? View.VISIBLE : View.GONE);
        viewHolder.brandNameText.setText(goodsInfo.getBrandName());
        // Serial-typed goods never show the assist layout; other goods show it only when
        // mUseAssist is set.
        if(goodsInfo.getSnType()==1){
            viewHolder.assistLayout.setVisibility(View.GONE);
        }else {
            viewHolder.assistLayout.setVisibility(mUseAssist ? View.VISIBLE : View.GONE);
        }

        viewHolder.unitRatioText.setText(String.valueOf(goodsInfo.getUnitRatio()));

        // Adds the unit ratio, cut to an int, to the stored num rather than to the text shown; for
        // example, num 3 with ratio 2.5 sets "5". The change passes through the watcher and is
        // reported like a typed edit.
        viewHolder.addButton.setOnClickListener(v -> viewHolder.numEdit.setText(String.valueOf(goodsInfo.getNum() + (int) goodsInfo.getUnitRatio())));

        // The label switches between two fixed texts depending on isDefect.
        viewHolder.numLabel.setText(isDefect ? "残品数量" : "数量");
        // Hidden for snType 0; snType 1 shows the conform text and any other non-zero type shows
        // the add text.
        viewHolder.snText.setVisibility(goodsInfo.getSnType()==0?View.GONE:View.VISIBLE);
        viewHolder.snText.setText(ResourceUtils.getString2(goodsInfo.getSnType()==1?R.string.conform_sn_goods:R.string.add_sn_goods));
        // Shown only when details is non-null and non-empty and mShowRecommendPosition is true.
        viewHolder.detailsText.setVisibility(!(goodsInfo.getDetails() == null || goodsInfo.getDetails().size() == 0) && mShowRecommendPosition ? View.VISIBLE : View.GONE);

        StringBuffer sb = new StringBuffer();
        if (goodsInfo.getDetails() != null) {
            for (StockDetail detail : goodsInfo.getDetails()) {
                int maxCapacity = detail.getMaxCapacity().intValue();
                // A capacity of 0 uses the format without free space. Otherwise free space is
                // capacity minus stock, floored at 0: capacity 100 with stock 30 gives 70, and
                // stock 120 gives 0.
                if (maxCapacity == 0) {
                    sb.append(String.format(mContext.getString(R.string.empty_position_set), detail.getPositionNo(), detail.getStockNum()));
                } else {
                    sb.append(String.format(mContext.getString(R.string.create_allocation_details), detail.getPositionNo(), detail.getStockNum(), Math.max(maxCapacity - detail.getStockNum(), 0)));
                }
                // A newline is added between entries, with none after the last.
                if (goodsInfo.getDetails().indexOf(detail) != (goodsInfo.getDetails().size() - 1)) {
                    sb.append("\n");
                }
            }
        }
        viewHolder.detailsText.setText(sb.toString());

        // Reports the bound position to mClickSnListener, so a listener must be set before the
        // link is tapped.
        viewHolder.snText.setOnClickListener(v -> onSnClick(position,v));
        // Serial-typed goods get a non-focusable field with setHidex(true); other goods get a
        // focusable field with setHidex(false).
        if (goodsInfo.getSnType() == 1) {
            viewHolder.numEdit.setFocusable(false);
            viewHolder.numEdit.setHidex(true);
        } else {
            viewHolder.numEdit.setFocusable(true);
            viewHolder.numEdit.setHidex(false);
        }

    }

    private void onSnClick(int position,View view) {
        mClickSnListener.onClickSn(position);
    }

    public void setClickSnListener(OnClickSnListener clickSnListener) {
        mClickSnListener = clickSnListener;
    }

    public interface OnClickSnListener {
        void onClickSn(int pos);
    }

    /**
     * Row model that adds to GoodsInfo the stock counts, the entered quantity num, the position
     * and the per-position stock details read by setView.
     */
    public static class TransferGoodsInfo extends GoodsInfo {

        private int stockNum;
        private int num;
        private int mainContainNum;
        private int containNum;
        private int positionId;
        private String positionNo;
        private int stockNumForDefect;

        private List<StockDetail> details;

        public int getStockNum() {
            return stockNum;
        }

        public void setStockNum(int stockNum) {
            this.stockNum = stockNum;
        }

        public int getStockNumForDefect() {
            return stockNumForDefect;
        }

        public void setStockNumForDefect(int stockNumForDefect) {
            this.stockNumForDefect = stockNumForDefect;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        /**
         * These overrides keep the contain counts in fields of this class.
         */
        @Override
        public int getMainContainNum() {
            return mainContainNum;
        }

        @Override
        public void setMainContainNum(int mainContainNum) {
            this.mainContainNum = mainContainNum;
        }

        @Override
        public int getContainNum() {
            return containNum;
        }

        @Override
        public void setContainNum(int containNum) {
            this.containNum = containNum;
        }

        public int getPositionId() {
            return positionId;
        }

        public void setPositionId(int positionId) {
            this.positionId = positionId;
        }

        public String getPositionNo() {
            return positionNo;
        }

        public void setPositionNo(String positionNo) {
            this.positionNo = positionNo;
        }

        public List<StockDetail> getDetails() {
            return details;
        }

        public void setDetails(List<StockDetail> details) {
            this.details = details;
        }
    }
}
