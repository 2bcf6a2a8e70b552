/*
 * Binds a grid of wall slots for the dispatch screen, one count string per slot, and colours each
 * slot from the shared view model's DispatchState and current goods. setViewModel must run before
 * any bind, because it caches the state that onBindItemView reads for the slot index, scan type
 * and long-press rules. Colours are applied in layers, so later steps win: progress against
 * state.index first, then a by-goods override, then a lack-index override in normal sorting. A
 * long press passes the slot position to onPositionClicked when the scan mode and lack state allow
 * it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.raizlabs.android.dbflow.StringUtils;
import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ItemDispatchAllWallDbBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;
import com.telvodor.erp3.utils.NumberParser;

public class AllWallVMAdapter extends BaseRVBindingAdapter<String, ItemDispatchAllWallDbBinding> {


    DispatchGoodsViewModel viewModel;
    DispatchGoodsViewModel.DispatchState state;

    Context context;

    public AllWallVMAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseRVHolder initHolder(ItemDispatchAllWallDbBinding binding) {
        return new DispatchAllWallHolder(binding);
    }

    public void setViewModel(DispatchGoodsViewModel viewModel) {
        this.viewModel = viewModel;
        // Caches the state object held at this call. Binds read this reference, so a later
        // replacement of the LiveData value is not seen here.
        this.state = viewModel.getState().getValue();
    }

    @Override
    protected int initItemView(int position) {
        return R.layout.item_dispatch_all_wall_db;
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemDispatchAllWallDbBinding> holder, int position) {
        // A position past the data list posts a full refresh to the next frame instead of reading
        // out of range, so the row is rebound once the list and the item count agree.
        if (position >= mData.size()) {
            holder.itemView.post(this::notifyDataSetChanged);
            return;
        }
        if (viewModel.getCurrentGoodsLive() == null) {
            return;
        }
        String s = mData.get(position);
        int lackIndex;
        boolean flag;
        // A count of "0" is treated as an empty slot: its number is blank, its label is hidden,
        // and it fails the count > 0 tests below.
        String value = "0".equals(s) ? "" : s;
        String index = String.valueOf(position + 1);
        holder.getBinding().setVariable(com.telvodor.erp3.BR.num, value);
        holder.getBinding().setVariable(com.telvodor.erp3.BR.index, index);
        holder.getBinding().tvLabel.setVisibility(StringUtils.isNullOrEmpty(value) ? View.GONE : View.VISIBLE);
        if (!StringUtils.isNullOrEmpty(value)) {
            // state.index is 1-based while position is 0-based. With index 3, slot 2 is the
            // current one (blue on sold_1), slots 0 and 1 are done (white on sold), and later
            // slots stay white.
            if (position <= state.index - 1) {
                if (state.index - 1 == position) {
                    holder.getBinding().tvNum.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rec_5_sold_1));
                    holder.getBinding().tvNum.setTextColor(ContextCompat.getColor(context, R.color.pickBlue));
                } else if (position < state.index - 1) {
                    holder.getBinding().tvNum.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rec_5_sold));
                    holder.getBinding().tvNum.setTextColor(ContextCompat.getColor(context, R.color.pickWhite));
                }
            } else {
                holder.getBinding().tvNum.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rec_5_white));
                holder.getBinding().tvNum.setTextColor(ContextCompat.getColor(context, R.color.pickBlack_1));
            }
        } else {
            holder.getBinding().tvNum.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rec_5_white));
            holder.getBinding().tvNum.setTextColor(ContextCompat.getColor(context, R.color.pickBlack_1));
        }
        // In by-goods scanning, every slot with a positive count is drawn as current, which
        // overrides the progress colours set above.
        if (state.scanType.equals("dispatch_f_scan_by_goods") && NumberParser.parseInt(value) > 0) {
            holder.getBinding().tvNum.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rec_5_sold_1));
            holder.getBinding().tvNum.setTextColor(ContextCompat.getColor(context, R.color.pickBlue));
        }
        // -1 stands for no current goods and makes every lackIndex > 0 test below fail.
        if ((viewModel.getCurrentGoodsLive().getValue() == null)) {
            lackIndex = -1;
        } else {
            lackIndex = viewModel.getCurrentGoodsLive().getValue().getLackIndex();
        }
        // true only while a current goods exists and it is not flagged
        if ((viewModel.getCurrentGoodsLive().getValue() == null)) {
            flag = false;
        } else {
            flag = !viewModel.getCurrentGoodsLive().getValue().isFlag();
        }
        // Example in by-goods scanning with lackIndex 4: slots 0 to 2 become white on sold, and
        // slots 3 onward use sold_2 when flag is true and sold_1 otherwise. In by-box scanning
        // only slot 3 turns sold_2.
        if (viewModel.loadDispatchModel().equals("dispatch_f_normal_sorting") && lackIndex > 0 && NumberParser.parseInt(value) > 0) {
            switch (state.getScanType()) {
                case "dispatch_f_scan_by_box":
                    if (position == lackIndex - 1) {
                        holder.getBinding().tvNum.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rec_5_sold_2));
                        holder.getBinding().tvNum.setTextColor(ContextCompat.getColor(context, R.color.pickWhite_1));
                    }
                    break;
                case "dispatch_f_scan_by_goods":
                    if (position < lackIndex - 1) {
                        holder.getBinding().tvNum.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rec_5_sold));
                        holder.getBinding().tvNum.setTextColor(ContextCompat.getColor(context, R.color.pickWhite));
                    }
                    if (position >= lackIndex - 1) {
                        holder.getBinding().tvNum.setBackground(flag ? ContextCompat.getDrawable(context, R.drawable.shape_rec_5_sold_2) : ContextCompat.getDrawable(context, R.drawable.shape_rec_5_sold_1));
                        holder.getBinding().tvNum.setTextColor(flag ? ContextCompat.getColor(context, R.color.pickWhite_1) : ContextCompat.getColor(context, R.color.pickBlue));
                    }
                    break;
            }
        }
        // Effectively final copies let the long-click lambda capture this bind's values.
        int finalLackIndex = lackIndex;
        boolean finalFlag = flag;
        holder.getBinding().tvNum.setOnLongClickListener(v -> {
            // A long press acts only when all of these hold: the slot is non-empty, the scan is
            // not every-one, the model is not dynamic sorting, a by-box scan has no positive
            // lackIndex, and a by-goods scan is not in a lack with flag true. By box, the slot
            // must also be the current one.
            if (!state.getScanType().equals("dispatch_f_scan_every_one") && !"0".equals(s) && !viewModel.loadDispatchModel().equals("dispatch_f_dynamic_sorting") && ((!state.getScanType().equals("dispatch_f_scan_by_box") || finalLackIndex <= 0) && !(finalLackIndex > 0 && finalFlag && state.getScanType().equals("dispatch_f_scan_by_goods")))) {
                if (state.getScanType().equals("dispatch_f_scan_by_box")) {
                    if (position == state.getIndex() - 1) {
                        viewModel.onPositionClicked(position);
                    }
                } else {
                    viewModel.onPositionClicked(position);
                }


            }
            return true;
        });
    }

}
