/*
 * Binds a list of RegisterError entries to list rows, one row per error showing its order number
 * and error text. The base adapter calls initViewHolder to wrap each inflated item_log_result row
 * and then setView to fill it, so setView is where all text is set.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_packer;

import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto_pure.stockout.RegisterError;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;

import java.util.List;

public class BatchRegisterErrorAdapter extends BaseListViewAdapter<RegisterError>{

    public BatchRegisterErrorAdapter(List<RegisterError> mData) {
        super(mData);
    }

    @Override
    public Holder initViewHolder(View itemView) {
        return new ErrorViewHolder(itemView);
    }

    @Override
    public void setView(Holder holder, int position) {
        // A position past the end of the list refreshes the whole list instead of reading mData,
        // and this row is left unfilled.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        ErrorViewHolder errorView = (ErrorViewHolder) holder;
        RegisterError registerError = mData.get(position);
        errorView.orderNoView.setText(registerError.getOrderNo());
        errorView.errorView.setText(registerError.getError());
    }

    @Override
    public int getItemView() {
        return R.layout.item_log_result;
    }

    private class ErrorViewHolder extends Holder {

        private TextView orderNoView;
        private TextView errorView;


        public ErrorViewHolder(View itemView) {
            super(itemView);
            // The order number goes into txt_result and the error message into txt_info.
            this.orderNoView = itemView.findViewById(R.id.txt_result);
            this.errorView = itemView.findViewById(R.id.txt_info);
        }

        @Override
        public void bindData(RegisterError registerError) {
        }
    }
}
