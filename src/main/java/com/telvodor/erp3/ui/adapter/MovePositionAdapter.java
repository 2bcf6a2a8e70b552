/*
 * Lists stock rows for moving stock between positions, showing position number, stock count, batch
 * number and expiry date, with an editable check quantity on each row. Each edit goes to a
 * NumberEditedListener along with the row index, and a copy button fills the check field from the
 * stock count. The flag given to the constructor picks which of the batch and expiry lines are
 * visible.
 */
package com.telvodor.erp3.ui.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.Logger;

import java.util.List;

public class MovePositionAdapter extends BaseListViewAdapter<StockDetail> {
    private NumberEditedListener mListener;
    public MovePositionAdapter(List<StockDetail> list, int flag){
        super(list);
        this.flag = flag;
    }

    public void setNumberEditListener(NumberEditedListener listener){
        mListener = listener;
    }

    @Override
    public ViewHolder initViewHolder(View convertView) {
        return new Holder(convertView);
    }

    @Override
    public void setView(ViewHolder h, final int position) {
        if(position >= mData.size()) {
            this.notifyDataSetChanged();
            return;
        }

        final Holder holder = (Holder) h;

        StockDetail data = mData.get(position);

        holder.positionNo.setText(data.getPositionNo());
        holder.stockNum.setText(Integer.toString(data.getStockNum()));
        if (TextUtils.isEmpty(data.getBatchNo())) {
            holder.batchNo.setText("");
        } else {
            holder.batchNo.setText(data.getBatchNo());
        }

        // String.valueOf turns a null date into the text null, so an empty date and a missing date
        // both show blank.
        if (TextUtils.isEmpty(String.valueOf(data.getExpireDate())) || "null".equals(String
                .valueOf(data.getExpireDate()))) {
            holder.exipreDate.setText("");
        } else {
            holder.exipreDate.setText(String.valueOf(data.getExpireDate()));
        }

        // Setting the check field's text fires the row's watcher, so the copied count is also
        // reported to the listener.
        holder.copyButton.setOnClickListener(v -> {
            String stockNum = holder.stockNum.getText().toString();
            holder.checkNum.setText(stockNum);
        });

        // editText
        TextWatcher textWatcher = (TextWatcher) holder.checkNum.getTag();
        holder.checkNum.removeTextChangedListener(textWatcher);

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                Logger.log("after text:" + holder.checkNum + "[" + this + "]" + position + " value:" +
                                        holder.checkNum.getText());
                // mListener must be set through setNumberEditListener before any edit, since it is
                // called here without a null check.
                mListener.onTextChanged(position, holder.checkNum.getText().toString());
            }
        };
        // The watcher is attached only after the stored check number is written, so filling the
        // field during binding does not call the listener; only later edits do.
        holder.checkNum.setTag(textWatcher);
        holder.checkNum.setText(String.valueOf(data.getCheckNum()));
        holder.checkNum.clearFocus();
        holder.checkNum.addTextChangedListener(textWatcher);

        // 0: 只显示批次, 1: 只显示有效期, 2: 批次和有效期都显示
        switch (flag) {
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
    }

    @Override
    public int getItemView() {
        return R.layout.item_move_position;
    }

    private class Holder extends ViewHolder {
        TextView positionNo = (TextView) itemView.findViewById(R.id.position_no);
        TextView stockNum = (TextView) itemView.findViewById(R.id.stock_num);
        ClearEditView checkNum = (ClearEditView) itemView.findViewById(R.id.check_num);
        TextView batchNo = (TextView) itemView.findViewById(R.id.batch_no);
        TextView exipreDate = (TextView) itemView.findViewById(R.id.exipre_date);
        Button copyButton = (Button) itemView.findViewById(R.id.copy_button);
        LinearLayout lineBatchNo = (LinearLayout) itemView.findViewById(R.id.line_batch_no);
        LinearLayout lineExipreDate = (LinearLayout) itemView.findViewById(R.id.line_exipre_date);

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(StockDetail data) {

        }
    }

    /**
     * Gets the row index and the raw field text, which can be empty or not a number.
     */
    public interface NumberEditedListener {
        void onTextChanged(int position, String number);
    }
}
