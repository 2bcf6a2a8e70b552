/*
 * Lists error messages, one row per entry. Each row shows the order number through a formatted
 * string resource, along with the error text.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods;

import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;

import java.util.List;

public class CheckGoodsErrorAdapter extends BaseListViewAdapter<ErrorMessage> {

  public CheckGoodsErrorAdapter(List<ErrorMessage> data) {
    super(data);
  }

  @Override
  public BaseListViewAdapter<ErrorMessage>.Holder initViewHolder(View view) {
    return new Holder(view);
  }

  @Override
  public void setView(BaseListViewAdapter<ErrorMessage>.Holder holder, int position) {
    // Guards against a position beyond mData, which happens if the list shrank before this row was
    // drawn. It requests a full refresh instead of reading out of range.
    if (position >= mData.size()) {
      notifyDataSetChanged();
      return;
    }
    final Holder myHolder = (Holder) holder;
    final ErrorMessage data = mData.get(position);
    // The resource is a format string taking the order number as its single argument. Its Context
    // comes from the row view, since this adapter keeps none.
    myHolder.tvStockOutNo.setText(String.format(myHolder.view.getContext().getString(R.string
            .check_f_stock_out_no_tag), data.getOrderNo()));
    myHolder.tvError.setText(data.getError());
  }

  @Override
  public int getItemView() {
    return R.layout.item_check_goods_error;
  }

  private class Holder extends BaseListViewAdapter<ErrorMessage>.Holder {

    private TextView tvStockOutNo;
    private TextView tvError;

    public Holder(View view) {
      super(view);
      tvStockOutNo = (TextView) view.findViewById(R.id.tv_stock_out_no);
      tvError = (TextView) view.findViewById(R.id.tv_error);
    }

    @Override
    public void bindData(ErrorMessage data) {

    }
  }
}
