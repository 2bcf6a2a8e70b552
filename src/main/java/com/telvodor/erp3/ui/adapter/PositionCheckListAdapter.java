/*
 * Binds stock-check rows where the user records a counted quantity per goods item, keeping per-row
 * state in StockQcEditDetail. Each row has an editable right field for the new count and a
 * non-typable left field showing the confirmed count plus that entry. It also has a copy button
 * that fills in the remaining quantity and clear actions that reset parts of the row. Edits flow
 * through a TextWatcher into the detail object, and refreshBgColor recolours the row from the
 * changed flag and from whether the left total matches the stock number. setFocusPosition marks
 * one row to be selected and highlighted on its next bind.
 */
package com.telvodor.erp3.ui.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.Convert;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PositionCheckListAdapter extends BaseListViewAdapter<PositionCheckListAdapter.StockQcEditDetail> {

    public PositionCheckListAdapter(List<StockQcEditDetail> detailList, int goodsInfoMask) {
        super(detailList);
        this.goodsShowMask = goodsInfoMask;
    }

    /**
     * Index of the row to focus on its next bind, with -1 meaning none; setView puts it back to -1
     * after use, so the focus is applied once.
     */
    private int focusPosition = -1;

    public void setFocusPosition(int focusPosition) {
        this.focusPosition = focusPosition;
    }

    @Override
    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * goodsShowMask is inherited; changing it redraws every row so the goods text is rebuilt.
     */
    public void setGoodsShowMask(int goodsInfoMask){
        this.goodsShowMask = goodsInfoMask;
        notifyDataSetChanged();
    }

    private class Holder extends BaseListViewAdapter<StockQcEditDetail>.ViewHolder {

        View rowView;
        TextView goodsInfo;
        TextView goodsNum;
        ClearEditView leftNum;
        ClearEditView rightNum;
        Button copyButton;
        TextView batchNo;
        TextView expireDate;
        LinearLayout lineBatchNo;
        LinearLayout lineExpireDate;
        ImageView defaultButton;

        public Holder(View itemView) {
            super(itemView);
            rowView = itemView.findViewById(R.id.layout_row);
            goodsInfo = (TextView) itemView.findViewById(R.id.tv_goods_info);
            goodsNum = (TextView) itemView.findViewById(R.id.tv_goods_num);
            leftNum = (ClearEditView) itemView.findViewById(R.id.tv_total_real_num);
            rightNum = (ClearEditView) itemView.findViewById(R.id.tv_real_num);
            copyButton = (Button) itemView.findViewById(R.id.bt_copy);
            batchNo = (TextView) itemView.findViewById(R.id.batch_no);
            expireDate = (TextView) itemView.findViewById(R.id.expire_date);
            lineBatchNo = (LinearLayout) itemView.findViewById(R.id.line_batch_no);
            lineExpireDate = (LinearLayout) itemView.findViewById(R.id.line_expire_date);
            defaultButton = (ImageView) itemView.findViewById(R.id.release_button);
        }

        /**
         * Nothing to bind here, because the constructor finds all views and setView fills them.
         */
        @Override
        public void bindData(StockQcEditDetail t) {

        }
    }

    @Override
    public BaseListViewAdapter<StockQcEditDetail>.ViewHolder initViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void setView(BaseListViewAdapter<StockQcEditDetail>.ViewHolder holder1, final int position) {
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        final Holder holder = (Holder) holder1;

        final StockQcEditDetail detail = mData.get(position);
        holder.goodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask, detail.getGoodsName(), detail.getShortName(), detail.getGoodsNo(), detail.getSpecNo(), detail.getSpecName(), detail.getSpecCode(), detail.getBarcode()));
        if (TextUtils.isEmpty(detail.getBatchNo())) {
            holder.batchNo.setText("");
        } else {
            holder.batchNo.setText(detail.getBatchNo());
        }

        // String.valueOf turns a null expire date into the text "null", so that literal is checked
        // to show an empty field instead.
        if (TextUtils.isEmpty(String.valueOf(detail.getExpireDate())) || "null".equals(String.valueOf((String.valueOf(detail.getExpireDate()))))) {
            holder.expireDate.setText("");
        } else {
            holder.expireDate.setText(String.valueOf(detail.getExpireDate()));
        }
        holder.goodsNum.setText(String.valueOf(detail.getStockNum()));

        // Copy fills the right field with the stock still unconfirmed, clamped at zero: stock 10
        // and confirmed 4 give 6, and confirmed 12 gives 0. Setting the text fires the row's
        // TextWatcher, which stores the value and marks the row changed.
        holder.copyButton.setOnClickListener(v -> {
            int rightnum = detail.getStockNum() - detail.getConfirmNum();
            if (rightnum < 0) {
                rightnum = 0;
            }
            holder.rightNum.setText(String.valueOf(rightnum));
            refreshBgColor(holder, detail);
        });
        // A recycled row keeps the watcher from its previous binding in the view tag; removing it
        // stops edits here from writing into another position's detail.
        final TextWatcher oldWatcher = (TextWatcher) holder.rightNum.getTag();
        holder.rightNum.removeTextChangedListener(oldWatcher);
        TextWatcher newWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence c, int start, int count,int after) {

            }

            @Override
            public void onTextChanged(CharSequence c, int i, int j, int k) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The detail is fetched again by the captured position rather than reusing the
                // bound one, so a shrunken list triggers a refresh instead of an index error.
                List<StockQcEditDetail> list = getData();
                if (position >= list.size()) {
                    notifyDataSetChanged();
                    return;
                }
                StockQcEditDetail detail = list.get(position);
                detail.setRightNum(Convert.toInt(editable));
                detail.setChanged(true);
                // The left total is shown only once something has been confirmed.
                if (detail.getConfirmNum() <= 0) {
                    holder.leftNum.setVisibility(View.GONE);
                } else {
                    holder.leftNum.setVisibility(View.VISIBLE);
                }

                if (holder.leftNum.getVisibility() == View.VISIBLE) {
                    holder.leftNum.setText(String.valueOf(detail.getLeftNum()));
                }
                refreshBgColor(holder, detail);

            }
        };
        // The text is set before the new watcher is attached, so filling the field while binding
        // does not mark the row changed; a rightNum of -1 shows as an empty field.
        holder.rightNum.setTag(newWatcher);
        holder.rightNum.setText(detail.getRightNum() >= 0 ? String.valueOf(detail.getRightNum()) : "");
        holder.rightNum.addTextChangedListener(newWatcher);
        holder.rightNum.setOnClearListener(() -> {
            // Clearing the right field stores 0 rather than -1, and the row stays marked changed
            // while a confirmed quantity remains.
            detail.setPackNo(null);
            detail.setRightNum(0);
            if (detail.getConfirmNum() == 0) {
                detail.setChanged(false);
            }
            refreshBgColor(holder, detail);
        });
        // TYPE_NULL keeps the keyboard from typing into the left total, which changes only through
        // the watcher and the clear action.
        holder.leftNum.setInputType(InputType.TYPE_NULL);
        holder.leftNum.setText(String.valueOf(detail.getLeftNum()));
        if (detail.getConfirmNum() <= 0) {
            holder.leftNum.setVisibility(View.GONE);
        } else {
            holder.leftNum.setVisibility(View.VISIBLE);
        }
        // clearing the confirmed total resets the whole row
	    holder.leftNum.setOnClearListener(() -> {
            detail.setPackNo(null);
            detail.setRightNum(0);
            detail.setConfirmNum(0);
            detail.clearPackNumMap();

            // setText("") fires the watcher, which sets changed to true, so setChanged(false) must
            // come after it to leave the row unchanged.
            holder.leftNum.setVisibility(View.GONE);
            holder.rightNum.setText("");
            detail.setChanged(false);
            refreshBgColor(holder, detail);
        });
        // 0: batch number only, 1: expire date only, 2: both
        switch (flag) {
            case 0:
                holder.lineBatchNo.setVisibility(View.VISIBLE);
                holder.lineExpireDate.setVisibility(View.GONE);
                break;
            case 1:
                holder.lineBatchNo.setVisibility(View.GONE);
                holder.lineExpireDate.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.lineBatchNo.setVisibility(View.VISIBLE);
                holder.lineExpireDate.setVisibility(View.VISIBLE);
                break;
            // Any other flag value hides both lines.
            default:
                holder.lineBatchNo.setVisibility(View.GONE);
                holder.lineExpireDate.setVisibility(View.GONE);
                break;
        }

        // The icon is set only for rows with a positive default record id.
        holder.defaultButton.setImageResource(detail.getDefaultRecId() > 0 ? R.drawable.suo : 0);

        refreshBgColor(holder, detail);

        // Runs after refreshBgColor so the focus highlight overrides the status colour for this
        // one bind.
        if (position == focusPosition) {
            holder.rightNum.selectAll();
            holder.rightNum.requestFocus();
            holder.itemView.setBackgroundColor(Color.parseColor("#FDFD23"));
            focusPosition = -1;
        }
    }

    /**
     * Unchanged rows are white; changed rows get one colour when the left total equals the stock
     * and another otherwise. Example: stock 10, confirmed 4 and right 6 give a left total of 10,
     * the matching colour; right 5 gives 9, the other colour.
     */
    void refreshBgColor(Holder holder, StockQcEditDetail detail) {
        if (!detail.isChanged()) {
            holder.itemView.setBackgroundColor(Color.WHITE);
        } else if (detail.getLeftNum() == detail.getStockNum()) {
            holder.itemView.setBackgroundColor(Color.parseColor("#bbf884"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#F49C95"));
        }
    }

    @Override
    public int getItemView() {
        return R.layout.item_position_check;
    }

    /**
     * Row state for the check: confirmNum is the quantity already confirmed, rightNum the pending
     * entry, and changed whether the user has touched the row.
     */
    public static class StockQcEditDetail extends PositionStockDetail {
        private int confirmNum = 0;
        private int rightNum = -1;//右控件上的数值，未填写的时候没有就是-1
        private String packNo = null;
        private Map<String, Integer> packNumMap;
        private boolean changed;

        public int getConfirmNum() {
            return confirmNum;
        }

        public void setConfirmNum(int confirmNum) {
            this.confirmNum = confirmNum;
        }

        public int getRightNum() {
            return rightNum;
        }

        public void setRightNum(int rightNum) {
            this.rightNum = rightNum;
        }

        public String getPackNo() {
            return packNo;
        }

        public void setPackNo(String packNo) {
            this.packNo = packNo;
        }

        public boolean isChanged() {
            return changed;
        }

        public void setChanged(boolean changed) {
            this.changed = changed;
        }

        /**
         * Treats an unfilled entry as nothing added: confirm 3 with right -1 gives 3, and with
         * right 2 gives 5.
         */
        public int getLeftNum() {
            if (rightNum < 0) {
                return confirmNum;
            } else {
                return confirmNum + rightNum;
            }
        }

        /**
         * Created lazily only when canCreat is true; with false and no map yet it returns null, so
         * callers must handle null.
         */
        public Map<String, Integer> getPackNumMap(boolean canCreat) {
            if (packNumMap == null) {
                if (canCreat) {
                    packNumMap = new HashMap<>();
                } else {
                    return null;
                }
            }
            return packNumMap;
        }

        /**
         * Drops the map, so a later getPackNumMap(false) returns null again.
         */
        public void clearPackNumMap() {
            packNumMap = null;
        }
    }
}
