/*
 * Binds rows of stock-check detail items to a list, showing goods info, batch, a date, and stock
 * and confirmed quantities, and colours each row by its edit state. Display options arrive through
 * setSetting and setCopyState, and both redraw the whole list. setFocusPosition marks one row to
 * be highlighted on its next bind. Taps on the date, edit icon, batch number and row are passed as
 * row positions to the listeners the caller registers, and the batch listener may be left unset;
 * the copy checkbox writes its state straight into the item.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.component_position_check;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.StockQcEditDetailVo;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PositionCheckListAdapter extends BaseListViewAdapter<StockQcEditDetailVo> {
    private OnChangeDateListener mChangeDateListener;
    private OnItemClickListener mItemClickListener;
    private OnChangeBatchInfoListener mChangeBatchInfoListener;
    OnClickEditBtnListener mClickEditBtnListener;
    /**
     * Row index to highlight once; -1 means none, and setView resets it to -1 after use, so the
     * highlight shows only on that row's next bind.
     */
    private int mFocusPosition = -1;
    /**
     * When true, the row shows and edits the production date instead of the expiry date.
     */
    boolean mShowProduct;
    private boolean mCopyState;
    private boolean mStockPermission;//库存量显示权限
    private boolean mShowGoodsTag;
    private boolean mShowBasicUnit;

    public PositionCheckListAdapter(List<StockQcEditDetailVo> data) {
        super(data);
    }

    @Override
    public int getItemView() {
        return R.layout.item_stock_edit_detail;
    }

    @Override
    public Holder initViewHolder(View itemView) {
        return new ItemViewHolder(itemView);
    }

    @Override
    public void setView(Holder holder, int position) {
        // A position past the end of the current data requests a full rebind and draws nothing, so
        // mData.get is not called beyond its end.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        StockQcEditDetailVo vo = mData.get(position);

        itemHolder.tvGoodsName.setText(GoodsInfoUtils.getInfo(
                this.goodsShowMask,
                vo.getGoodsName(),
                vo.getShortName(),
                vo.getGoodsNo(),
                vo.getSpecNo(),
                vo.getSpecName(),
                vo.getSpecCode(),
                vo.getBarcode()
        ));
        itemHolder.tvBatchNo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        itemHolder.tvBatchNo.setText(StringUtils.isEmpty(vo.getBatchNo()) ? ResourceUtils.getString2(R.string.null_batch_single) : vo.getBatchNo());

        // An expiry date of "0000-00-00" is shown as is in both modes. In production-date mode, an
        // empty or "0000-00-00" production date is replaced by a date shifted from the expiry date
        // using the validity days and type; otherwise the stored production date is shown. In
        // expiry mode the expiry date is shown as text.
        if ("0000-00-00".equals(String.valueOf(vo.getExpireDate()))) {
            itemHolder.tvExpireDate.setText("0000-00-00");
        } else {
            if (mShowProduct) {
                if ("0000-00-00".equals(String.valueOf(vo.getProduceDate())) || StringUtils.isEmpty(vo.getProduceDate())) {
                    String calculateExpireDate = DateShiftUtil.shiftDate(vo.getExpireDate(), vo.getValidityDays(), vo.getValidityType(), false);
                    itemHolder.tvExpireDate.setText(calculateExpireDate);
                } else {
                    itemHolder.tvExpireDate.setText(vo.getProduceDate());
                }
            } else {
                itemHolder.tvExpireDate.setText(String.valueOf(vo.getExpireDate()));
            }
        }

        itemHolder.tvStockNum.setText(mStockPermission ? String.valueOf(vo.getStockNum()) : ResourceUtils.getString2(R.string.invisible_stock_number));
        // A negative confirmed number, such as -1, leaves the cell blank, while 0 shows as "0".
        itemHolder.tvConfirmNum.setText(vo.getConfirmNum() >= 0 ? String.valueOf(vo.getConfirmNum()) : "");
        // flag 0 shows only check area A, 1 shows only B, 2 shows both, and any other value hides
        // both.
        switch (flag) {
            case 0:
                itemHolder.layoutCheckA.setVisibility(View.VISIBLE);
                itemHolder.layoutCheckB.setVisibility(View.GONE);
                break;
            case 1:
                itemHolder.layoutCheckA.setVisibility(View.GONE);
                itemHolder.layoutCheckB.setVisibility(View.VISIBLE);
                break;
            case 2:
                itemHolder.layoutCheckA.setVisibility(View.VISIBLE);
                itemHolder.layoutCheckB.setVisibility(View.VISIBLE);
                break;
            default:
                itemHolder.layoutCheckA.setVisibility(View.GONE);
                itemHolder.layoutCheckB.setVisibility(View.GONE);
                break;
        }
        itemHolder.imgDefaultRec.setImageResource(vo.getDefaultRecId() > 0 ? R.drawable.ic_default : 0);
        // 编辑状态
        refreshBgColor(itemHolder, vo);
        // Applied after refreshBgColor, so the focus colour overrides the edit-state colour for
        // this one bind.
        if (position == mFocusPosition) {
            itemHolder.view.setBackgroundColor(ResourceUtils.getColor(R.color.in_page_focus));
            mFocusPosition = -1;
        }

        if (mShowProduct) {
            itemHolder.tvEditLabel.setText(ResourceUtils.getString2(R.string.produce_date));
        } else {
            itemHolder.tvEditLabel.setText(ResourceUtils.getString2(R.string.expire_date));
        }
        // Each lambda captures the position of this bind, so a recycled row view reports its new
        // position after it is rebound.
        itemHolder.tvExpireDate.setOnClickListener(v -> onChangeDateClick(position, v));
        itemHolder.imgEditBtn.setOnClickListener(v -> onEditBtnClick(position, v));
        itemHolder.tvBatchNo.setOnClickListener(v -> onChangeBatchInfoClick(position, v));
        itemHolder.view.setOnClickListener(v -> onRowClick(position, v));
        itemHolder.layoutTag.setVisibility(mShowGoodsTag ? View.VISIBLE : View.GONE);
        itemHolder.tvLabelNames.setText(vo.getGoodsLabelNames());
        itemHolder.layoutBasicUnit.setVisibility(mShowBasicUnit ? View.VISIBLE : View.GONE);
        // A null base unit name is replaced by a fixed placeholder text.
        itemHolder.tvBaseUnit.setText(vo.getBaseUnitName() == null ? "无" : vo.getBaseUnitName());
        // The checkbox uses a click listener, so setChecked here does not write back into vo; only
        // a user tap updates the item through setCopyGoods.
        itemHolder.cbCopyGoods.setChecked(vo.isCopyGoods());
        itemHolder.cbCopyGoods.setVisibility(mCopyState ? View.VISIBLE : View.GONE);
        itemHolder.cbCopyGoods.setOnClickListener(v -> {
            boolean isChecked = itemHolder.cbCopyGoods.isChecked();
            vo.setCopyGoods(isChecked);
        });
    }

    /**
     * Sends 0 to the date listener in production-date mode and 1 in expiry mode, matching the
     * label set in setView.
     */
    private void onChangeDateClick(int position, View v) {
        if (mShowProduct) {
            mChangeDateListener.changeDate(position, 0);
        } else mChangeDateListener.changeDate(position, 1);
    }

    private void onEditBtnClick(int position, View v) {
        mClickEditBtnListener.onClickEditBtn(position);
    }

    private void onChangeBatchInfoClick(int position, View v) {
        if (mChangeBatchInfoListener != null)
            mChangeBatchInfoListener.onChangeBatchInfo(position);
    }

    private void onRowClick(int position, View v) {
        mItemClickListener.onItemClick(position);
    }

    /**
     * Field initializers run after super(view) returns, so each lookup runs on the view field once
     * the Holder constructor has finished.
     */
    private class ItemViewHolder extends BaseListViewAdapter<StockQcEditDetailVo>.Holder {

        TextView tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
        TextView tvStockNum = (TextView) view.findViewById(R.id.tv_stock);
        TextView tvConfirmNum = (TextView) view.findViewById(R.id.tv_confirm_num);
        TextView tvBatchNo = (TextView) view.findViewById(R.id.tv_batch_no);
        TextView tvExpireDate = (TextView) view.findViewById(R.id.tv_expire_date);
        LinearLayout layoutCheckA = (LinearLayout) view.findViewById(R.id.item_check_a);
        LinearLayout layoutCheckB = (LinearLayout) view.findViewById(R.id.item_check_b);
        ImageView imgDefaultRec = (ImageView) view.findViewById(R.id.img_default_rec);
        ImageView imgEditBtn = view.findViewById(R.id.img_edit_btn);
        TextView tvEditLabel = view.findViewById(R.id.tv_edit_label);
        TextView tvLabelNames = view.findViewById(R.id.tv_label_names);
        LinearLayout layoutTag = view.findViewById(R.id.ll_tag);
        LinearLayout layoutBasicUnit = view.findViewById(R.id.ll_basic_unit);
        TextView tvBaseUnit = view.findViewById(R.id.tv_basic_unit);
        CheckBox cbCopyGoods = view.findViewById(R.id.cb_copy_goods);


        public ItemViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindData(StockQcEditDetailVo item) {
            // Underlines the date text; setView does the same for the batch number, and both have
            // click listeners.
            tvExpireDate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    @Override
    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setChangeDateListener(OnChangeDateListener changeDateListener) {
        mChangeDateListener = changeDateListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setChangeBatchInfoListener(OnChangeBatchInfoListener changeBatchInfoListener) {
        mChangeBatchInfoListener = changeBatchInfoListener;
    }

    public void setFocusPosition(int focusPosition) {
        mFocusPosition = focusPosition;
    }

    public void setClickEditBtnListener(OnClickEditBtnListener clickEditBtnListener) {
        mClickEditBtnListener = clickEditBtnListener;
    }

    /**
     * Shows or hides the copy checkbox on every row by redrawing the whole list.
     */
    public void setCopyState(boolean copyState) {
        mCopyState = copyState;
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's display options and redraws all rows; goodsShowMask is passed to
     * GoodsInfoUtils to build the goods name line.
     */
    public void setSetting(int goodsShowMask, boolean showProduct, boolean stockPermission, boolean showGoodsTag, boolean showBasicUnit) {
        this.goodsShowMask = goodsShowMask;
        this.mShowProduct = showProduct;
        this.mStockPermission = stockPermission;
        this.mShowGoodsTag = showGoodsTag;
        this.mShowBasicUnit = showBasicUnit;
        notifyDataSetChanged();
    }

    /**
     * Unchanged rows are white. Changed rows get the complete colour when the confirmed number
     * equals the stock number, and the warning colour otherwise: a confirmed 5 against a stock of
     * 5 gives the complete colour, while 3 against 5 gives the warning colour.
     */
    void refreshBgColor(ItemViewHolder holder, StockQcEditDetailVo vo) {
        if (!vo.isChanged()) {
            holder.view.setBackgroundColor(Color.WHITE);
        } else if (vo.getConfirmNum() == vo.getStockNum()) {
            holder.view.setBackgroundColor(ResourceUtils.getColor(R.color.input_area_complete));
        } else {
            holder.view.setBackgroundColor(ResourceUtils.getColor(R.color.pages_warning_color));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnChangeBatchInfoListener {
        void onChangeBatchInfo(int position);
    }

    public interface OnChangeDateListener {
        /**
         * flag is 0 for the production date and 1 for the expiry date, as sent by
         * onChangeDateClick.
         */
        void changeDate(int position, int flag);
    }

    public interface OnClickEditBtnListener {
        void onClickEditBtn(int position);

    }
}
