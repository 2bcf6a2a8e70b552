/*
 * RecyclerView version of the move-row adapter built on data binding. Each row binds its stock
 * item to the layout, and a watcher on the move box checks each edit and writes the move number
 * straight into the item. Like the list adapter, it uses the box's tag to detach the watcher from
 * an earlier bind before attaching a new one. The copy button fills the box with the stock count
 * on screen.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_move;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ItemMovePositionBdBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.QuickMoveGoodsPositionStockVo;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;
import com.telvodor.erp3.utils.Logger;
import com.telvodor.erp3.utils.SpeakUtil;

public class MovePositionRVAdapter extends BaseRVBindingAdapter<QuickMoveGoodsPositionStockVo, ItemMovePositionBdBinding> {

     int flag;

    public MovePositionRVAdapter(Context mContext, int flag) {
        super(mContext);
        this.flag = flag;
    }

    @Override
    protected int initItemView(int viewType) {
        return R.layout.item_move_position_bd;
    }

    @Override
    protected BaseRVHolder initHolder(ItemMovePositionBdBinding binding) {
        return new MovePositionRVHolder(binding);
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemMovePositionBdBinding> baseRVHolder, int position) {
        // 2 is the binding variable id of the row item
        baseRVHolder.getBinding().setVariable(2, mData.get(position));

        baseRVHolder.getBinding().btnCopyButton.setOnClickListener(view -> {
            String strStockNum = baseRVHolder.getBinding().tvStockNum.getText().toString();
            baseRVHolder.getBinding().tvMoveNum.setText(strStockNum);
        });

        // Recycled holders keep their last watcher in the tag; removing it stops an old watcher
        // from writing into the previous row's item.
        TextWatcher lastWatcherBall = (TextWatcher) baseRVHolder.getBinding().tvMoveNum.getTag();
        baseRVHolder.getBinding().tvMoveNum.removeTextChangedListener(lastWatcherBall);

        TextWatcher watcherBall = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.log("after text:" + baseRVHolder.getBinding().tvMoveNum + "[" + this + "]" + position + " value:" + baseRVHolder.getBinding().tvMoveNum.getText());
                String strMoveNum = baseRVHolder.getBinding().tvMoveNum.getText().toString();
                //用户点击时，有可能输入框是空的，做容错处理
                int iNum;
                try {
                    // Empty text counts as 0, and text that is not an int counts as
                    // Integer.MAX_VALUE, so it fails the stock check.
                    iNum = Integer.parseInt(TextUtils.isEmpty(strMoveNum) ? "0" : strMoveNum);
                } catch (NumberFormatException e) {
                    iNum = Integer.MAX_VALUE;
                }
                // Unchanged values are skipped; this also ends the second pass caused by writing
                // "0" below, because by then the item already holds 0.
                if (iNum == mData.get(position).getMoveNum()) return;
                // Example: with stock 5 and move 0, typing "8" differs from 0 and exceeds 5, so a
                // warning is spoken and both the item and the box go back to 0.
                if (!strMoveNum.isEmpty() && iNum > mData.get(position).getStockNum()) {
                    SpeakUtil.getInstant().showAndSpeak(R.string.move_f_move_num_not_allow_stock_num);
                    mData.get(position).setMoveNum(0);
                    baseRVHolder.getBinding().tvMoveNum.setText("0");
                    return;
                }
                mData.get(position).setMoveNum(iNum);
            }
        };
        baseRVHolder.getBinding().tvMoveNum.setTag(watcherBall);
        baseRVHolder.getBinding().tvMoveNum.clearFocus();
        baseRVHolder.getBinding().tvMoveNum.addTextChangedListener(watcherBall);

    }
}
