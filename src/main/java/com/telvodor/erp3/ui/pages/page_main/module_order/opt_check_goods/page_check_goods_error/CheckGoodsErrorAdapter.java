/*
 * Feeds a list view with one row per ErrorMessage, showing its order number and error text in the
 * item_report_error layout. Rows are filled in setView from the inherited mData list, through the
 * two text views that each holder looks up once.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_check_goods_error;

import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;

import java.util.List;

public class CheckGoodsErrorAdapter extends BaseListViewAdapter<ErrorMessage> {


    public CheckGoodsErrorAdapter( List<ErrorMessage> data ) {
        super( data );
    }

    @Override
    public Holder initViewHolder( View view ) {
        return new ErrorHolder( view );
    }

    @Override
    public void setView( Holder holder, int position ) {
        // A position at or past the end of mData would make get throw, so the row is left as it is
        // and a redraw is requested instead.
        if ( position >= mData.size() ) {
            notifyDataSetChanged();
            return;
        }
        ErrorHolder errorHolder = (ErrorHolder) holder;
        ErrorMessage errorMessage = mData.get( position );
        errorHolder.orderNoView.setText( errorMessage.getOrderNo() );
        errorHolder.errorView.setText( errorMessage.getError() );
    }

    @Override
    public int getItemView() {
        return R.layout.item_report_error;
    }

    /**
     * Caches the two text views of one row, so setView does not search the row layout again each
     * time it fills the row.
     */
    private class ErrorHolder extends Holder {
        private TextView orderNoView;
        private TextView errorView;

        public ErrorHolder( View cur_layer ) {
            super( cur_layer );
            orderNoView = (TextView) cur_layer.findViewById( R.id.item_pick_batch_tv_report_error_order_no );
            errorView = (TextView) cur_layer.findViewById( R.id.item_pick_batch_tv_error );
        }

        @Override
        public void bindData( ErrorMessage item ) {

        }
    }
}
