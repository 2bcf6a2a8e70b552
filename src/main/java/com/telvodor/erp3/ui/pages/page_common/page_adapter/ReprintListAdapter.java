/*
 * Shows error messages as list rows, each with text built from the message number and error. Each
 * row also has a clear-block button. The button is visible only when the error code is "106" and
 * the cached rights list holds the right code "pda_sales_clear_block". A tap hands that row's
 * ErrorMessage to the ClearBlockListener given through setClearBlockListener.
 */
package com.telvodor.erp3.ui.pages.page_common.page_adapter;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.ui.widget.AutoLogButton;

import java.util.List;

import java8.util.stream.StreamSupport;

public class ReprintListAdapter extends BaseListViewAdapter<ErrorMessage> {
    /**
     * Stays null until setClearBlockListener is called, and onClearBlockClick calls it directly,
     * so a listener must be set before any visible button is tapped.
     */
    private ClearBlockListener clearBlockListener;

    public ReprintListAdapter(List<ErrorMessage> data) {
        super(data);
    }


    private void onClearBlockClick(ErrorMessage data, View view) {
        clearBlockListener.onClearBlock(data);
    }

    /**
     * 检查权限
     *
     * @param code 权限编码
     * @return 是否拥有该权限
     */
    private boolean checkRight(String code) {
        // The rights come from a cached JSON string that defaults to "[]", so a missing entry
        // parses into an empty list and every check returns false. setView calls this once per
        // bound row, so the string is parsed again each time.
        String useRight = Erp3Application.getInstance().getStringCached("fragment_use_right", "[]");
        List<Right> rightList = JSON.parseArray(useRight, Right.class);
        // Matches on exact rightCode equality, with equals called on each item's code; one match
        // is enough, so duplicate entries change nothing.
        Right right = StreamSupport.stream(rightList).filter(item -> item.getRightCode().equals(code)).findAny().orElse(null);
        return right != null;
    }

    @Override
    public BaseListViewAdapter<ErrorMessage>.Holder initViewHolder(View itemView) {
        return new ReprintViewHolder(itemView);
    }

    public void setClearBlockListener(ClearBlockListener clearBlockListener) {
        this.clearBlockListener = clearBlockListener;
    }

    @Override
    public void setView(BaseListViewAdapter<ErrorMessage>.Holder holder, int position) {
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        ReprintViewHolder viewHolder = (ReprintViewHolder) holder;
        ErrorMessage data = mData.get(position);
        viewHolder.messageText.setText(data.getNo() + "  " + data.getError());
        // Both conditions must hold; a row with error code "106" but without the right keeps the
        // button GONE. equals is called on the row's own error code, so that code must be
        // non-null.
        boolean visible = checkRight("pda_sales_clear_block") && data.getErrorCode().equals("106");
        viewHolder.clearBlockButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The click listener is set on every bind, so a holder shown for a different position
        // reports the message it currently displays rather than an earlier one.
        viewHolder.clearBlockButton.setOnClickListener(v -> onClearBlockClick(data, v));
    }

    @Override
    public int getItemView() {
        return R.layout.page_sales_scan_cabinet_lv_reprint;
    }

    public interface ClearBlockListener {
        void onClearBlock(ErrorMessage data);
    }

    private class ReprintViewHolder extends BaseListViewAdapter<ErrorMessage>.Holder {
        TextView messageText;
        AutoLogButton clearBlockButton;

        public ReprintViewHolder(View view) {
            super(view);
            messageText = view.findViewById(R.id.message_text);
            clearBlockButton = view.findViewById(R.id.clear_block_button);
        }

        @Override
        public void bindData(ErrorMessage data) {

        }
    }
}
