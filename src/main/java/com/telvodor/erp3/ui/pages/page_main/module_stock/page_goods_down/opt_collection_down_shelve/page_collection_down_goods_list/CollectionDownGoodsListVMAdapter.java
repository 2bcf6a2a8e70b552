/*
 * Feeds the collection take-down goods list to a RecyclerView. Each row binds its detail and
 * builds its title with the current info mode. Its background depends on the row's flag and on
 * whether the row is fully taken down. setData and setInfoMode each redraw the whole list.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO;
import com.telvodor.erp3.databinding.ItemCollectionDownGoodsDbBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

import java.util.List;

public class CollectionDownGoodsListVMAdapter extends RecyclerView.Adapter<BaseRVHolder<ItemCollectionDownGoodsDbBinding>> {

    /**
     * This field stays null until setData is called, and getItemCount reports 0 while it is null.
     */
    List<CollectGoodsDetailVO> goodsList;
    private Context context;
    private int infoMode;

    public CollectionDownGoodsListVMAdapter(Context context) {
        this.context = context;
    }

    public void setInfoMode(int infoMode) {
        this.infoMode = infoMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (goodsList == null) {
            return 0;
        }
        return goodsList.size();
    }

    public void setData(List<CollectGoodsDetailVO> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRVHolder<ItemCollectionDownGoodsDbBinding> holder, int position) {
        // Skips binding for positions past the end of the current list.
        if (position >= goodsList.size()) {
            return;
        }

        CollectGoodsDetailVO goodsVO = goodsList.get(position);
        holder.getBinding().setGoodsDetail(goodsVO);

        String title = GoodsInfoUtils.getInfo(infoMode, goodsVO.getGoodsName(), goodsVO.getShortName(), goodsVO.getGoodsNo(), goodsVO.getSpecNo(), goodsVO.getSpecName(), goodsVO.getSpecCode(), goodsVO.getBarcode());

        holder.getBinding().titleView.setText(title);

        // A flag of 1 selects one background colour, and any other value selects the default one.
        if(goodsVO.getFlag()==1){
            holder.getBinding().rootLayout.setBackgroundResource(2131099697);
        }else {
            holder.getBinding().rootLayout.setBackgroundResource(2131099993);
        }

        // This check runs after the flag colour, so a row whose taken-down count equals the
        // recommended count overrides it. For example, 5 of 5 gets the done colour whatever its
        // flag.
        if (goodsVO.getDownNum() == goodsVO.getRecommendDownNum()){
            holder.getBinding().rootLayout.setBackgroundResource(2131099823);
        }

    }

    @NonNull
    @Override
    public BaseRVHolder<ItemCollectionDownGoodsDbBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for layout parameters but not attached.
        // RecyclerView attaches it itself.
        return new BaseRVHolder<>(LayoutInflater.from(context).inflate(2131493371, parent, false));
    }
}
