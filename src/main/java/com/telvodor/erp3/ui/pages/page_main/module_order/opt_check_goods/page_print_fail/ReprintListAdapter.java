/*
 * Binds ErrorMessage rows for the reprint list, showing each item's number and error text. A row
 * gets a checked look, with background, text colour and check icon, when its isCheck is 1. Tapping
 * a row flips the flag between 0 and 1 and repaints that row. If a CheckAllListener is set, the
 * adapter then reports whether every item in mData is now checked. Selection state lives on the
 * items themselves, not in the adapter.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_print_fail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;

import java.util.List;

import java8.util.stream.StreamSupport;

public class ReprintListAdapter extends BaseListViewAdapter<ErrorMessage> {

    private Context mContext;

    public ReprintListAdapter(List<ErrorMessage> orders, Context context) {
        super(orders);
        mContext = context;
    }


    @Override
    public int getItemView() {
        return 2131493369;
    }


    @Override
    public Holder initViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Optional; when it is null, row taps still toggle but report nothing.
     */
    private ReprintListAdapter.CheckAllListener mCheckAllListener;

    public void setCheckAllListener(CheckAllListener checkAllListener) {
        mCheckAllListener = checkAllListener;
    }

    @Override
    public void setView(Holder holder, int position) {
        // When the position is past the end of mData, nothing is bound and a refresh is requested
        // instead.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }


        ViewHolder viewHolder = (ViewHolder) holder;
        ErrorMessage print = mData.get(position);

        // Number and error text are joined with two spaces on a single line.
        String noShow = print.getNo() + "  " + print.getError();
        viewHolder.errorText.setText(noShow);
        refreshItem(viewHolder, print);
        // The click listener is attached again on every bind, so a reused row view always acts on
        // the item now at its position.
        viewHolder.container.setOnClickListener(view -> toggleCheck(print, viewHolder, view));
    }

    private void toggleCheck(ErrorMessage print, ViewHolder viewHolder, View view) {
        // Flips 0 to 1 and 1 to 0. Any other value also maps into that range, for example 2
        // becomes (2+1)%2 = 1.
        int toggle = (print.getIsCheck() + 1) % 2;
        print.setIsCheck(toggle);
        refreshItem(viewHolder, print);

        if (mCheckAllListener != null) {
            // Counts checked items across the whole list on every tap. The list cannot be empty
            // here because a row was just tapped.
            long count = StreamSupport.stream(mData).filter(it -> it.getIsCheck() == 1).count();
            if (count == mData.size()) {
                mCheckAllListener.onCheckAll(true);
            } else {
                mCheckAllListener.onCheckAll(false);
            }
        }
    }

    private void refreshItem(ViewHolder viewHolder, ErrorMessage print) {
        // Only a flag of exactly 1 is drawn as checked; every other value uses the unchecked
        // colours with the icon gone.
        if (print.getIsCheck() == 1) {
            viewHolder.container.setBackgroundColor(ContextCompat.getColor(mContext, 2131099699));
            viewHolder.errorText.setTextColor(ContextCompat.getColor(mContext, 2131099685));

            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.container.setBackgroundColor(ContextCompat.getColor(mContext, 2131099993));
            viewHolder.errorText.setTextColor(ContextCompat.getColor(mContext, 2131099791));

            viewHolder.checkIcon.setVisibility(View.GONE);
        }
    }

    private class ViewHolder extends Holder {
        ViewHolder(View view) {
            super(view);
        }


        /**
         * These initializers run after super(view) returns, so the view field set by Holder is
         * already available for the lookups.
         */
        TextView errorText = ((TextView) view.findViewById(R.id.errorText));
        ImageView checkIcon = ((ImageView) view.findViewById(R.id.checkIcon));
        RelativeLayout container = ((RelativeLayout) view.findViewById(R.id.container));

        @Override
        public void bindData(ErrorMessage itemData) {

        }
    }

    /**
     * A single-method interface, so the activity can pass a method reference.
     */
    public interface CheckAllListener {
        void onCheckAll(boolean bRet);
    }

}
