/*
 * Binds position stock rows through data binding for a RecyclerView-style list, using
 * QuickMoveStockRVHolder on the item_quick_move_position_stock_bd layout. Row backgrounds follow
 * the same rules as QuickMoveStockListAdapter, based on position id, stock and the check flag.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_position;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.databinding.ItemQuickMovePositionStockBdBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.QuickMoveGoodsPositionStockVo;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

public class QuickMoveStockRVListAdapter extends BaseRVBindingAdapter<QuickMoveGoodsPositionStockVo, ItemQuickMovePositionStockBdBinding> {
    int flag;
    public QuickMoveStockRVListAdapter(Context context, int flag) {
        super(context);
        this.flag = flag;
    }

    @Override
    protected BaseRVHolder initHolder(ItemQuickMovePositionStockBdBinding binding) {
        return new QuickMoveStockRVHolder(binding);
    }

    /**
     * The background is reset on every bind because holders are reused. Ticked rows get the
     * selected colour. Unticked rows are white for position ids of zero or above, and for
     * SPECIAL_PD_TEMP with stock above zero. Other negative ids get the not-allowed colour; for
     * example, an unticked SPECIAL_PD_TEMP row with stock 0 shows that colour.
     */
    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemQuickMovePositionStockBdBinding> holder, int position) {
        // binding variable id 4 holds the item view model
        holder.getBinding().setVariable(4,mData.get(position));
        QuickMoveGoodsPositionStockVo vo = mData.get(position);
        if(vo.getPositionId() < 0) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_move_f_not_allow_choose));
            if(vo.getPositionId() == PositionInfo.SPECIAL_PD_TEMP && vo.getStockNum()>0){
                holder.itemView.setBackgroundColor(Color.WHITE);
            }

        } else {
            holder.itemView.setBackgroundColor(Color.WHITE);
        }

        if(vo.isCheck()) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_move_f_item_selected));
        } else {
            if(vo.getPositionId() > 0 || ((vo.getPositionId() == PositionInfo.SPECIAL_PD_TEMP && vo.getStockNum()>0))) {
                holder.itemView.setBackgroundColor(Color.WHITE);
            }
        }
    }

    @Override
    protected int initItemView(int viewType) {
        return R.layout.item_quick_move_position_stock_bd;
    }
}
