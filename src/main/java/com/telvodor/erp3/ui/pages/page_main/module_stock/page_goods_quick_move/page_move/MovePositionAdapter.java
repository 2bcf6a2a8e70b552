/*
 * Binds each stock row of one goods item (position number, stock count, optional batch and expiry)
 * into a list row that has an editable move-quantity box. Every change to that box is reported to
 * a NumberEditedListener along with the row index. The row's stored move number is written into
 * the box before the new watcher is attached, so only user edits or the copy button reach the
 * listener. The constructor's flag decides which of the batch and expiry lines are shown.
 * setNumberEditListener must be called before the first edit, because the watcher calls the
 * listener directly.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_move;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.QuickMoveGoodsPositionStockVo;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.Logger;

import java.util.List;

public class MovePositionAdapter extends BaseListViewAdapter<QuickMoveGoodsPositionStockVo> {

    /**
     * Receives the row index and the raw box text after each change to a row's move box; it is set
     * through setNumberEditListener.
     */
    private NumberEditedListener mListener;

    /**
     * The flag is the display mode read by the switch in setView; the list goes to the base
     * adapter, and setView reads it back as mData.
     */
    public MovePositionAdapter(List<QuickMoveGoodsPositionStockVo> list, int flag) {
        super(list);
        this.flag = flag;
    }

    public void setNumberEditListener(NumberEditedListener listener){
        mListener = listener;
    }

    @Override
    public ViewHolder initViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    public void setView(ViewHolder viewHolder, final int position) {
        // A position at or past mData.size() is not bound; the adapter asks for a redraw and
        // returns, which keeps the mData.get call below in range.
        if (position >= mData.size()) {
            this.notifyDataSetChanged();
            return;
        }
        final Holder holder = (Holder) viewHolder;
        final QuickMoveGoodsPositionStockVo quickMoveGoodsPositionStockVo = mData.get(position);

        holder.tvPositionNo.setText(quickMoveGoodsPositionStockVo.getPositionNo());
        holder.tvStockNum.setText(String.valueOf(quickMoveGoodsPositionStockVo.getStockNum()));
        if (TextUtils.isEmpty(quickMoveGoodsPositionStockVo.getBatchNo())) {
            holder.tvBatchNo.setText("");
        } else {
            holder.tvBatchNo.setText(quickMoveGoodsPositionStockVo.getBatchNo());
        }
        // String.valueOf on a null expire date gives the text "null", so that text is treated as
        // no date and the field is cleared instead of showing the word.
        if (TextUtils.isEmpty(String.valueOf(quickMoveGoodsPositionStockVo.getExpireDate())) || "null".equals(String.valueOf(quickMoveGoodsPositionStockVo.getExpireDate()))) {
            holder.tvExpireDate.setText("");
        } else {
            holder.tvExpireDate.setText(String.valueOf(quickMoveGoodsPositionStockVo.getExpireDate()));
        }

        // Copy fills the move box with the stock count on screen; this setText passes through the
        // attached watcher, so the listener receives the full stock as the new move number.
        holder.btnCopyButton.setOnClickListener(view -> {
            String strStockNum = holder.tvStockNum.getText().toString();
            holder.edtMoveNum.setText(strStockNum);
        });

        // Row views are recycled, so the watcher from an earlier bind is kept in the box's tag and
        // removed first; otherwise it would also fire and report edits under the previous row's
        // position.
        TextWatcher lastWatcherBall = (TextWatcher) holder.edtMoveNum.getTag();
        holder.edtMoveNum.removeTextChangedListener(lastWatcherBall);
        TextWatcher watcherBall = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.log("after text:" + holder.edtMoveNum + "[" + this + "]" + position + " value:" + holder.edtMoveNum.getText());
                // position is the index captured when this row was bound, which is why any watcher
                // from an older bind has to be detached above.
                mListener.onTextChanged(position, holder.edtMoveNum.getText().toString());
            }
        };
        holder.edtMoveNum.setTag(watcherBall);
        // The text is set while no watcher is attached, so showing the stored move number does not
        // echo back to the listener as an edit.
        holder.edtMoveNum.setText(String.valueOf(quickMoveGoodsPositionStockVo.getMoveNum()));
        holder.edtMoveNum.clearFocus();
        holder.edtMoveNum.addTextChangedListener(watcherBall);

        // flag: 0 batch only, 1 expire date only, 2 both, otherwise neither
        switch (flag) {
            case 0:
                holder.llBatchNo.setVisibility(View.VISIBLE);
                holder.llExpireDate.setVisibility(View.GONE);
                break;
            case 1:
                holder.llBatchNo.setVisibility(View.GONE);
                holder.llExpireDate.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.llBatchNo.setVisibility(View.VISIBLE);
                holder.llExpireDate.setVisibility(View.VISIBLE);
                break;
            default:
                holder.llBatchNo.setVisibility(View.GONE);
                holder.llExpireDate.setVisibility(View.GONE);
                break;
        }

    }


    @Override
    public int getItemView() {
        return R.layout.item_move_position;
    }

    /**
     * Caches a row's view references once per inflated row; bindData stays empty because all
     * binding happens in setView.
     */
    private class Holder extends BaseListViewAdapter<QuickMoveGoodsPositionStockVo>.ViewHolder {

        TextView tvPositionNo;
        TextView tvStockNum;
        ClearEditView edtMoveNum;
        TextView tvBatchNo;
        TextView tvExpireDate;
        Button btnCopyButton;
        LinearLayout llBatchNo;
        LinearLayout llExpireDate;

        public Holder(View view) {
            super(view);
            tvPositionNo = itemView.findViewById(R.id.tv_position_no);
            tvStockNum = itemView.findViewById(R.id.tv_stock_num);
            edtMoveNum = itemView.findViewById(R.id.tv_move_num);
            tvBatchNo = itemView.findViewById(R.id.tv_batch_no);
            tvExpireDate = itemView.findViewById(R.id.tv_expire_date);
            btnCopyButton = itemView.findViewById(R.id.btn_copy_button);
            llBatchNo = itemView.findViewById(R.id.ll_batch_no);
            llExpireDate = itemView.findViewById(R.id.ll_expire_date);
        }

        @Override
        public void bindData(QuickMoveGoodsPositionStockVo quickMoveGoodsPositionStockVo) {

        }
    }

    /**
     * number is the raw box text, which may be empty or non-numeric, so the receiver must parse
     * and check it.
     */
    public interface NumberEditedListener {
        void onTextChanged(int position, String number);
    }

}
