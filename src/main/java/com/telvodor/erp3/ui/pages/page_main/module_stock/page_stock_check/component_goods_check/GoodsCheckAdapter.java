/*
 * Binds each StockDetail row of a stock list to the list_item_stock_location layout. setView fills
 * in the position number, the stock count (or a permission-denied text), the batch number and the
 * expire date. It then shows the two extra blocks according to the inherited flag and picks the
 * row background from operateType, the position id, the stock count and the detail's own flag.
 * setShowProduct switches the expire-date formatting and the mode label, and the change shows on
 * the next bind.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.component_goods_check;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.utils.DateShiftUtil;

import java.util.List;

public class GoodsCheckAdapter extends BaseListViewAdapter<StockDetail> {
    /**
     * Negative-position rows get the shaded background only when the adapter's operateType equals
     * this value; the fragment shown passes 0.
     */
    public static final int OPERATE_TYPE = 3;
    /**
     * mStockPermission decides whether stock counts are shown; mShowProduct selects shifted expire
     * dates and the R.string.luosupici label instead of R.string.caigoupici.
     */
    private boolean mStockPermission, mShowProduct;
    private int operateType;
    private Context mContext;

    public GoodsCheckAdapter(List<StockDetail> stockDetailList, int flag, int operateType, boolean stockPermission, Context context) {
        super(stockDetailList);
        this.flag = flag;
        this.operateType = operateType;
        this.mStockPermission = stockPermission;
        this.mContext = context;
    }

    @Override
    public Holder initViewHolder(View view) {
        return new GoodsCheckViewHolder(view);
    }

    public void setShowProduct(boolean mShowProduct) {
        this.mShowProduct = mShowProduct;
    }

    @Override
    public void setView(Holder h, int position) {
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        GoodsCheckViewHolder holder = (GoodsCheckViewHolder) h;
        StockDetail StockDetail = mData.get(position);
        holder.tvPositionNo.setText(StockDetail.getPositionNo());
        // Without stock permission the count is replaced by the permission_deny string, so the
        // number never reaches the screen.
        holder.tvStockNum.setText(mStockPermission ? Integer.toString(StockDetail.getStockNum()) : mContext.getResources().getString(R.string.permission_deny));
        // Setting empty text clears a recycled row's old batch number when this detail has none.
        if (TextUtils.isEmpty(StockDetail.getBatchNo())) {
            holder.tvBatchNo.setText("");
        } else {
            holder.tvBatchNo.setText(StockDetail.getBatchNo());
        }
        // The placeholder "0000-00-00" is never passed to DateShiftUtil; it is shown as stored,
        // and so is every date while mShowProduct is off. The validity days and type used here are
        // copied onto each detail by the fragment before binding.
        if (!"0000-00-00".equals(StockDetail.getExpireDate()) && mShowProduct) {
            String expireDate = DateShiftUtil.shiftDate(StockDetail.getExpireDate(), StockDetail.getValidityDays(), StockDetail.getValidityType(), false);
            holder.tvExpireDate.setText(expireDate);
        } else {
            holder.tvExpireDate.setText(StockDetail.getExpireDate());
        }
        holder.tvModeLabel.setText(mContext.getString(mShowProduct ? R.string.luosupici : R.string.caigoupici));

        // The inherited flag chooses the extra blocks: 0 shows only llExtraA, 1 only llExtraB, 2
        // both, and any other value neither.
        switch (flag) {
            case 0:
                holder.llExtraA.setVisibility(View.VISIBLE);
                holder.llExtraB.setVisibility(View.GONE);
                break;
            case 1:
                holder.llExtraA.setVisibility(View.GONE);
                holder.llExtraB.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.llExtraA.setVisibility(View.VISIBLE);
                holder.llExtraB.setVisibility(View.VISIBLE);
                break;
            default:
                holder.llExtraA.setVisibility(View.GONE);
                holder.llExtraB.setVisibility(View.GONE);
                break;
        }

        // The background is decided in layers and later calls win: white base, shading for
        // negative positions under OPERATE_TYPE unless it is the SPECIAL_PD_TEMP position holding
        // stock, then the flag highlight. Example: operateType 3, positionId -2 not equal to
        // SPECIAL_PD_TEMP, flag false keeps #d0cecd, because the final else-if needs a positive id
        // or a stocked temp position.
        holder.view.setBackgroundColor(Color.WHITE);
        if (operateType == OPERATE_TYPE && StockDetail.getPositionId() < 0) {
            holder.view.setBackgroundColor(Color.parseColor("#d0cecd"));
            if (StockDetail.getPositionId() == PositionInfo.SPECIAL_PD_TEMP && StockDetail.getStockNum() > 0) {
                holder.view.setBackgroundColor(Color.WHITE);
            }
        } else {
            holder.view.setBackgroundColor(Color.WHITE);
        }

        // isFlag outranks every position rule, so a flagged row is highlighted even if it was
        // shaded above.
        if(StockDetail.isFlag()) {
            holder.view.setBackgroundColor(Color.parseColor("#FDFD23"));
        } else if(StockDetail.getPositionId() > 0 || (StockDetail.getPositionId() == PositionInfo.SPECIAL_PD_TEMP && StockDetail.getStockNum() > 0)) {
            holder.view.setBackgroundColor(Color.WHITE);
        }
        // The mark appears only for a positive default record id.
        holder.ivDefaultMark.setVisibility(StockDetail.getDefaultRecId() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemView() {
        return R.layout.list_item_stock_location;
    }

    /**
     * Holds one row's views, looked up once per inflated row so setView only casts and assigns;
     * setView does all the binding.
     */
    private class GoodsCheckViewHolder extends Holder {

        TextView tvPositionNo;
        TextView tvBatchNo;
        TextView tvStockNum;
        TextView tvExpireDate;
        LinearLayout llExtraA;
        LinearLayout llExtraB;
        ImageView ivDefaultMark;
        TextView tvModeLabel;

        public GoodsCheckViewHolder(View view) {
            super(view);
            view.findViewById(R.id.ll_position);
            tvPositionNo = (TextView) view.findViewById(R.id.tv_position_no);
            tvStockNum = (TextView) view.findViewById(R.id.tv_stock_num);
            tvBatchNo = (TextView) view.findViewById(R.id.tv_batch_no);
            tvExpireDate = (TextView) view.findViewById(R.id.tv_expire_date);
            llExtraA = (LinearLayout) view.findViewById(R.id.ll_extra_a);
            llExtraB = (LinearLayout) view.findViewById(R.id.ll_extra_b);
            ivDefaultMark = (ImageView) view.findViewById(R.id.iv_default_mark);
            tvModeLabel = (TextView) view.findViewById(R.id.tv_mode_label);
        }

        @Override
        public void bindData(StockDetail detail) {

        }
    }
}
