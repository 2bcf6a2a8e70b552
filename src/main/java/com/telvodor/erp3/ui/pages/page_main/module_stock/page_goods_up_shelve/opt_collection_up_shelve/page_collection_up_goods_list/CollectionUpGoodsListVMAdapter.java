/*
 * Shows collected goods details in a RecyclerView. setData swaps the list, and setDisplayOptions
 * sets the text format and the visibility of the image and mark views; both redraw every row. Each
 * bind puts the detail on the row binding, builds its name text with GoodsInfoUtils, and toggles
 * the two views.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO;
import com.telvodor.erp3.databinding.ItemCollectionUpGoodsDbBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.List;

public class CollectionUpGoodsListVMAdapter  extends RecyclerView.Adapter<BaseRVHolder<ItemCollectionUpGoodsDbBinding>> {
    /**
     * The list is held by reference, not copied; a null list shows zero rows.
     */
    List<CollectGoodsDetailVO> items;
    int infoType;
    boolean showSelect;
    boolean showMark;
    private Context context;

    public CollectionUpGoodsListVMAdapter(Context context) {
        this.context = context;
    }


    public void setDisplayOptions(int infoType, boolean showSelect, boolean showMark) {
        this.infoType = infoType;
        this.showSelect = showSelect;
        this.showMark = showMark;
        // Redraws every row, since these options apply to all items.
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setData(List<CollectGoodsDetailVO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRVHolder<ItemCollectionUpGoodsDbBinding> vmItemCollectionUpGoodsBinding, int i) {
        // Skips binding for a position past the end of the current list.
        if (i >= items.size()) {
            return;
        }
        CollectGoodsDetailVO item  = items.get(i);
        vmItemCollectionUpGoodsBinding.getBinding().setGoodsDetail(item);
        String name = GoodsInfoUtils.getInfo(infoType, item.getGoodsName(), item.getShortName(),
            item.getGoodsNo(), item.getSpecNo(), item.getSpecName(), item.getSpecCode(), item.getBarcode());
        // The name built from infoType is inserted into the hint_order_name format string.
        vmItemCollectionUpGoodsBinding.getBinding().nameView.textContent(String.format(ResourceUtils.getString2(R.string.hint_order_name), name));

        // imageView follows showSelect and contentLayout follows showMark; GONE also removes each
        // view from the layout.
        vmItemCollectionUpGoodsBinding.getBinding().imageView.setVisibility(showSelect ? View.VISIBLE : View.GONE);
        vmItemCollectionUpGoodsBinding.getBinding().contentLayout.setVisibility(showMark ? View.VISIBLE : View.GONE);
    }

    @Override
    @NonNull
    public BaseRVHolder<ItemCollectionUpGoodsDbBinding> onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new BaseRVHolder<ItemCollectionUpGoodsDbBinding>(mInflater.inflate(R.layout.item_collection_up_goods_db, viewGroup, false));
    }
}
