/*
 * Backs a list of box rows for the pick-and-sort screen. Each row shows one goodsInBoxList entry
 * and its 1-based position, with a background chosen from that entry and a per-row flag.
 * setSelection rebuilds the flags in distributionList so that at most one row, remembered in
 * changeIndex, is flagged. The caller must refresh the list afterwards for the new background to
 * appear.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_pick_and_sort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvodor.erp3.R;

import java.util.ArrayList;
import java.util.List;

public class SalesPickOrSortAdapter extends BaseAdapter {
    private ArrayList<String> goodsInBoxList;
    private ArrayList<String> boxNoList;
    /**
     * One flag per box number, indexed by row position. All flags stay false until setSelection
     * sets one.
     */
    private List<Boolean> distributionList = new ArrayList<>();

    private Context context;
    /**
     * Row last passed to setSelection. The starting value -1 matches no position.
     */
    private int changeIndex = -1;

    public SalesPickOrSortAdapter(Context context, ArrayList<String> goodsInBoxList, ArrayList<String> boxNoList) {
        super();
        this.context = context;
        this.boxNoList = boxNoList;
        // With a null goods list the adapter stays empty: getCount returns 0 and the flag list is
        // never filled. Otherwise boxNoList must be non-null, because its size sets how many flags
        // are created.
        if (goodsInBoxList == null) {
            return;
        }
        this.goodsInBoxList = goodsInBoxList;
        for (int i = 0; i < boxNoList.size(); i++) {
            distributionList.add(false);
        }
    }

    @Override
    public int getCount() {
        return goodsInBoxList == null ? 0 : goodsInBoxList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsInBoxList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder goodsViewHolder;
        View view;
        if (convertView == null) {
            goodsViewHolder = new GoodsViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_delivery_stock, parent, false);
            goodsViewHolder.goodsText = view.findViewById(R.id.tv_box_num);
            goodsViewHolder.indexText =view.findViewById(R.id.StockOrderDetailsQuantity);
            view.setTag(goodsViewHolder);
        } else {
            view = convertView;
            goodsViewHolder = (GoodsViewHolder) convertView.getTag();
        }
        goodsViewHolder.goodsText.setText(goodsInBoxList.get(position));
        goodsViewHolder.indexText.setText(String.valueOf(position + 1));
        // Set on every bind because a recycled row may come from a "0" entry that hid the index.
        goodsViewHolder.indexText.setVisibility(View.VISIBLE);
        // A "0" entry gets the lack background, empty text and no index. Any other entry gets the
        // complete background while its flag is false. A flagged row is always changeIndex and
        // gets the uncomplete background. For example, after setSelection(1, true), row 1 is
        // uncomplete and rows 0 and 2 are complete.
        if (!"0".equals(goodsInBoxList.get(position))) {
            if (distributionList.get(position)) {
                if (changeIndex == position) {
                    view.setBackgroundResource(R.drawable.background_delivery_uncomplete);
                }
            } else {
                view.setBackgroundResource(R.drawable.background_delivery_complete);
            }
        } else {
            goodsViewHolder.goodsText.setVisibility(View.VISIBLE);
            goodsViewHolder.goodsText.setText("");
            goodsViewHolder.indexText.setVisibility(View.GONE);
            view.setBackgroundResource(R.drawable.background_lack);
        }
        return view;
    }

    /**
     * Clears every flag, then sets only the one at changeIndex. With three boxes, setSelection(1,
     * true) gives [false, true, false]. changeIndex must lie in 0 to boxNoList.size()-1, or set
     * throws IndexOutOfBoundsException.
     */
    public void setSelection(int changeIndex, boolean isComplete) {
        this.changeIndex = changeIndex;
        distributionList.clear();
        for (int i = 0; i < boxNoList.size(); i++) {
            distributionList.add(false);
        }
        distributionList.set(changeIndex, isComplete);
    }

    public class GoodsViewHolder {
        TextView goodsText;
        TextView indexText;

    }
}
