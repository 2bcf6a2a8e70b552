/*
 * List adapter that shows each order flag's name on a background of the flag's own color. Binding
 * happens in setView straight from mData, not through the holder's bindData.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.local.Flag;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;

import java.util.List;

public class ChooseOrderFlagAdapter extends BaseListViewAdapter<Flag>
{
   public ChooseOrderFlagAdapter(List<Flag> mData)
   {
      super(mData);
   }

   @Override
   public BaseListViewAdapter<Flag>.Holder initViewHolder(View itemView)
   {
      return new ViewHolder(itemView);
   }

   @Override
   public void setView(BaseListViewAdapter<Flag>.Holder holder, int position)
   {
      // A position beyond the data refreshes the whole list instead of binding this row.
      if (position >= mData.size())
      {
         // check the index and call again
         notifyDataSetChanged();
         return;
      }
      ViewHolder viewHolder = ((ViewHolder) holder);
      Flag flag = mData.get(position);
      viewHolder.nameView.setText(flag.getFlagName());
      // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a known color name and throws
      // IllegalArgumentException on any other string.
      viewHolder.nameView.setBackgroundColor(Color.parseColor(flag.getBgColor()));
   }

   @Override
   public int getItemView()
   {
      return R.layout.adapter_choose_order_flag;
   }

   /**
    * Keeps only the name view; setView fills it.
    */
   private class ViewHolder extends BaseListViewAdapter<Flag>.Holder
   {
      public TextView nameView;

      public ViewHolder(View itemView)
      {
         super(itemView);
         nameView = (TextView) itemView.findViewById(R.id.name);
      }

      @Override
      public void bindData(Flag data)
      {

      }
   }
}
