/*
 * Binds each MoveGoodsVo to a list row. It pushes display flags and the item into data-binding
 * variables, builds the goods label from a show mask, and wires up an image preview, a
 * copy-all-stock button and a move quantity field. Each display setter stores its value and
 * redraws the whole list. Edits to the quantity field are reported by position to the registered
 * NumberEditedListener; the adapter itself never writes the item's move number.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_move_vm;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ItemMoveGoodsDbBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

public class MoveGoodsRvAdapter extends BaseRVBindingAdapter<MoveGoodsVo, ItemMoveGoodsDbBinding> {

    private boolean mBatchKey;
    private boolean mExpireKey;
    private boolean mShowImage;
    private int mShowGoodsMask;

    /**
     * Both flags are set together so the list redraws once rather than twice.
     */
    public void setBatchAndExpire(boolean batchKey, boolean expireKey) {
        this.mBatchKey = batchKey;
        this.mExpireKey = expireKey;
        notifyDataSetChanged();
    }

    public void setShowImage(boolean mShowImage) {
        this.mShowImage = mShowImage;
        notifyDataSetChanged();
    }

    public void setShowGoodsMask(int mShowGoodsMask) {
        this.mShowGoodsMask = mShowGoodsMask;
        notifyDataSetChanged();
    }

    public MoveGoodsRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRVHolder initHolder(ItemMoveGoodsDbBinding binding) {
        return new MoveGoodsHolder(binding);
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemMoveGoodsDbBinding> holder, int position) {
        // 数据绑定变量 id
        holder.getBinding().setVariable(21, this.mBatchKey);
        holder.getBinding().setVariable(22, this.mExpireKey);
        holder.getBinding().setVariable(25, this.mShowImage);
        holder.getBinding().setVariable(20, mData.get(position));
        MoveGoodsVo moveGoodsVo = mData.get(position);
        // Label text comes from GoodsInfoUtils using the current mask. Defective items get a space
        // and the incomplete-goods string appended, so a label "Shirt A" becomes "Shirt A "
        // followed by that string.
        holder.getBinding().tvGoodsInfo.setText(GoodsInfoUtils.getInfo(
                mShowGoodsMask, moveGoodsVo.getGoodsName(),
                moveGoodsVo.getShortName(),
                moveGoodsVo.getGoodsNo(),
                moveGoodsVo.getSpecNo(),
                moveGoodsVo.getSpecName(),
                moveGoodsVo.getSpecCode(),
                moveGoodsVo.getBarcode()) + (moveGoodsVo.isDefect() ? " " + context.getString(R.string.goods_f_incomplete) : ""));

        holder.getBinding().ivGoods.setOnClickListener(v -> {
            ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(context, null, null);
            imagePreviewDialog.setTargetView(holder.getBinding().ivGoods, moveGoodsVo.getImgUrl());
            imagePreviewDialog.show();
        });

        holder.getBinding().btnCopyButton.setOnClickListener(v -> {
            // Setting the text fires the watcher installed below, so the full stock count reaches
            // the listener just as if it had been typed.
            holder.getBinding().tvMoveNum.setText(String.valueOf(moveGoodsVo.getStockNum()));
            holder.getBinding().tvMoveNum.requestFocus();
            // The cursor move is posted 20 ms later so it runs after the focus request, and it
            // lands after the last character.
            holder.getBinding().tvMoveNum.postDelayed(() -> {
                int textLength = String.valueOf(holder.getBinding().tvMoveNum.getText()).length();
                holder.getBinding().tvMoveNum.setSelection(textLength);
            }, 20);
        });

        // Rows are recycled, so the watcher from the previous bind is kept in the view's tag and
        // removed here. Without this, one field would keep reporting edits for earlier positions
        // too.
        TextWatcher textWatcher = (TextWatcher) holder.getBinding().tvMoveNum.getTag();
        holder.getBinding().tvMoveNum.removeTextChangedListener(textWatcher);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mListener != null) {
                    mListener.onTextChanged(position, charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        // The stored move number is written before the new watcher is attached, so restoring the
        // value does not echo back through the listener.
        holder.getBinding().tvMoveNum.setText(String.valueOf(moveGoodsVo.getMoveNum()));
        holder.getBinding().tvMoveNum.setTag(textWatcher);
        holder.getBinding().tvMoveNum.addTextChangedListener(textWatcher);
    }

    public void setListener(NumberEditedListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected int initItemView(int viewType) {
        return R.layout.item_move_goods_db;
    }

    /**
     * Receives the adapter position and the raw field text, which may be empty.
     */
    public interface NumberEditedListener {
        void onTextChanged(int position, String inputStr);
    }

    private NumberEditedListener mListener;
}
