/*
 * Shows a list of shelf positions in a RecyclerView, one data-bound row per ShelvePositionDTO.
 * setData swaps in a new list and redraws every row. Binding only hands the position object to the
 * row's binding, so the layout decides what is shown.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ItemSalesShelveUpRecommendPositionDbBinding;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.ShelvePositionDTO;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

import java.util.ArrayList;
import java.util.List;

public class SalesUpShelveRecommendPositionVMAdapter extends RecyclerView.Adapter<BaseRVHolder<ItemSalesShelveUpRecommendPositionDbBinding>> {
    private Context context;
    /**
     * Starts empty so counts work before setData is called. setData may later set it to null,
     * which getItemCount treats as zero rows.
     */
    List<ShelvePositionDTO> positions = new ArrayList<>();

    public SalesUpShelveRecommendPositionVMAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (positions == null) return 0;
        return positions.size();
    }

    public void setData(List<ShelvePositionDTO> data) {
        positions = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRVHolder<ItemSalesShelveUpRecommendPositionDbBinding> holder, int position) {
        // A stale bind request past the end of the current list is skipped, and a full redraw is
        // requested instead of reading out of range.
        if (position >= positions.size()) {
            notifyDataSetChanged();
            return;
        }
        applyPositionToHolder(holder, position);
    }

    private void applyPositionToHolder(BaseRVHolder<ItemSalesShelveUpRecommendPositionDbBinding> holder, int position) {
        ShelvePositionDTO shelvePositionDTO = positions.get(position);
        ItemSalesShelveUpRecommendPositionDbBinding binding = holder.getBinding();
        binding.setPosition(shelvePositionDTO);
    }

    @NonNull
    @Override
    public BaseRVHolder<ItemSalesShelveUpRecommendPositionDbBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = inflater.inflate(R.layout.item_sales_shelve_up_recommend_position_db, parent, false);
        return new BaseRVHolder<>(view);
    }
}
