/*
 * Shows a list of StockDetail entries in item_type_position_info rows. initViewHolder creates a
 * PositionViewHolder that looks up its three text views once. setView then fills them for each row
 * with the position number, the stock quantity formatted into the stock_num3 string, and a
 * default-position tag.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_defect_shelve;

import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.List;

public class DefectShelvePositionAdapter extends BaseListViewAdapter<StockDetail> {
    public DefectShelvePositionAdapter(List<StockDetail> data) {
        super(data);
    }


    @Override
    public BaseListViewAdapter<StockDetail>.Holder initViewHolder(View itemView) {
        return new PositionViewHolder(itemView);
    }

    @Override
    public void setView(BaseListViewAdapter<StockDetail>.Holder holder, int position) {
        // If the requested row lies past the end of mData, the adapter requests a refresh and
        // returns instead of calling get with an out-of-range index.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        PositionViewHolder positionHolder = (PositionViewHolder) holder;
        StockDetail stockDetail = mData.get(position);
        positionHolder.positionText.setText(stockDetail.getPositionNo());
        positionHolder.stockNumText.setText(ResourceUtils.getStringWithStringArg(R.string.stock_num3, NumberUtils2.format2(stockDetail.getStockNum())));
        // The tag is shown only for a positive default record id, for example 12; a value of 0 or
        // below hides it and frees its space.
        positionHolder.defaultTag.setVisibility(stockDetail.getDefaultRecId() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemView() {
        return R.layout.item_type_position_info;
    }

    private class PositionViewHolder extends BaseListViewAdapter<StockDetail>.Holder {
        TextView positionText;
        TextView stockNumText;
        TextView defaultTag;

        public PositionViewHolder(View itemView) {
            super(itemView);
            positionText = itemView.findViewById(R.id.tv_position_no);
            stockNumText = itemView.findViewById(R.id.tv_stock_num);
            defaultTag = itemView.findViewById(R.id.tv_default_position_tag);
        }

        @Override
        public void bindData(StockDetail stockItem) {
        }
    }

}
