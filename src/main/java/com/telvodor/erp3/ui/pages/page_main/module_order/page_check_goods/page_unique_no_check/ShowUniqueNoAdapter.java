/*
 * List adapter that shows one unique number per row, with a light-green background for entries
 * that are checked and white for the rest. The holder finds its TextView in bindData, and setView
 * then writes the text and colour for the current position.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_unique_no_check;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.UniqueNo;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;

import java.util.List;

public class ShowUniqueNoAdapter extends BaseListViewAdapter<UniqueNo> {


    public ShowUniqueNoAdapter(List<UniqueNo> uniqueNoList) {
        super(uniqueNoList);
    }

    @Override
    public BaseListViewAdapter<UniqueNo>.Holder initViewHolder(View convertView) {
        return new Holder(convertView);
    }

    @Override
    public void setView(BaseListViewAdapter<UniqueNo>.Holder holder, int position) {
        // A position past the end of the data means the list shrank while rows were still drawn,
        // e.g. the size dropped from 5 to 3 while row 4 was being drawn; the adapter asks for a
        // refresh and skips binding that row.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        Holder viewHolder = (Holder) holder;
        UniqueNo uniqueNo = mData.get(position);

        viewHolder.tvUniqueNo.setText(uniqueNo.getUniqueNo());
        // The background is set in both branches, so a reused row never keeps the colour of the
        // entry it showed before.
        if (uniqueNo.isChecked()) {
            viewHolder.view.setBackgroundColor(Color.parseColor("#C1FA9B"));
        } else {
            viewHolder.view.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public int getItemView() {
        return R.layout.item_show_unique_no;
    }

    private class Holder extends BaseListViewAdapter<UniqueNo>.Holder {

        TextView tvUniqueNo;

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(UniqueNo uniqueNo) {
            // Only the view lookup happens here; the text is written in setView.
            tvUniqueNo = (TextView) view.findViewById(R.id.tv_unique_no);
        }
    }

}
