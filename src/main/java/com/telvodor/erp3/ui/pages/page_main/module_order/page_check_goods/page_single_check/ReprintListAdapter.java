/*
 * Shows a list of ErrorMessage entries as tappable rows, each with its number and error text, and
 * lets the user tick or untick rows one at a time. The tick state lives in each bean's isCheck
 * value (1 ticked, 0 not), so it survives row recycling, and setView restyles every row from it
 * through refreshItem. After each tap the adapter counts the ticked rows and tells the optional
 * CheckAllListener whether every row is ticked.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_single_check;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;

import java.util.List;

import java8.util.stream.StreamSupport;

public class ReprintListAdapter extends BaseListViewAdapter<ErrorMessage> {

    /**
     * Optional; when it is null, taps still toggle rows but nothing is told whether all rows are
     * ticked.
     */
    private CheckAllListener mCheckAllListener;
    private Context mContext;

    public interface CheckAllListener {
        void onCheckALL(boolean isAllCheck);
    }

    public ReprintListAdapter(List<ErrorMessage> mData, Context context) {
        super(mData);
        mContext = context;
    }

    public void setCheckAllListener(CheckAllListener checkAllListener) {
        mCheckAllListener = checkAllListener;
    }

    @Override
    public BaseListViewAdapter<ErrorMessage>.Holder initViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    public void setView(BaseListViewAdapter<ErrorMessage>.Holder viewHolder, int position) {
        // A position at or past the list size binds nothing and only asks the list to refresh, so
        // mData.get below never goes out of range.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        Holder holder = (Holder) viewHolder;
        ErrorMessage bean = mData.get(position);
        holder.tvErrorMessage.setText(bean.getNo() + "  " + bean.getError());

        // Styling is reapplied on every bind because a recycled row view keeps the colors of
        // whichever item it showed before.
        refreshItem(holder, bean);

        holder.rlRootView.setOnClickListener(v -> {
            // Flips between 0 and 1: (0+1)%2 gives 1 and (1+1)%2 gives 0.
            bean.setIsCheck((bean.getIsCheck() + 1)%2);
            refreshItem(holder, bean);

            if (mCheckAllListener != null) {
                // Counts across the whole list, not just the visible rows; with 3 items of which 2
                // are ticked, count is 2 and the listener gets false.
                long count = StreamSupport.stream(mData).filter(value -> value.getIsCheck() == 1)
                                                        .count();
                if (count == mData.size()) {
                    mCheckAllListener.onCheckALL(true);
                }else {
                    mCheckAllListener.onCheckALL(false);
                }
            }
        });
    }

    /**
     * Ticked rows get the green background, the border-line text color and a visible check icon;
     * any other isCheck value gets white, black and a hidden icon.
     */
    private void refreshItem(Holder holder, ErrorMessage bean) {
        if (bean.getIsCheck() == 1) {
            holder.rlRootView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_setting_green));
            holder.tvErrorMessage.setTextColor(ContextCompat.getColor(mContext, R.color.border_line));
            holder.ivCheck.setVisibility(View.VISIBLE);
        }else {
            holder.rlRootView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            holder.tvErrorMessage.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            holder.ivCheck.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemView() {
        return R.layout.item_check_print_fail;
    }

    private class Holder extends BaseListViewAdapter<ErrorMessage>.Holder {
        TextView tvErrorMessage;
        ImageView ivCheck;
        RelativeLayout rlRootView;

        public Holder(View itemView) {
            super(itemView);
            tvErrorMessage = (TextView) itemView.findViewById(R.id.tv_error_message);
            ivCheck = (ImageView) itemView.findViewById(R.id.iv_check);
            rlRootView = (RelativeLayout) itemView.findViewById(R.id.rl_root_view);
        }

        @Override
        public void bindData(ErrorMessage model) {

        }
    }

}
