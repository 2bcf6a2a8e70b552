/*
 * Shows the goods to shelve as rows. Each row has a formatted goods title, an expiry date, a
 * priority icon and a nested list of recommended positions with its own adapter. One view model is
 * shared by every row binding, and its state picks the title mask and whether dates are shifted,
 * so setViewModel must come before the first bind. setData replaces the list and redraws all rows.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ItemSalesUpShelveMorePositionDbBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveGoodsVO;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;
import com.telvodor.erp3.utils.DateShiftUtil;

import java.util.List;

public class SalesUpShelveMorePositionVMAdapter extends RecyclerView.Adapter<BaseRVHolder<ItemSalesUpShelveMorePositionDbBinding>> {

    Context context;
    SalesUpShelveMorePositionViewModel viewModel;
    List<SalesShelveGoodsVO> goodsList;
    /**
     * Holds only the nested adapter from the latest bind; each bind creates a new one for its own
     * row.
     */
    SalesUpShelveRecommendPositionVMAdapter recommendAdapter;


    public SalesUpShelveMorePositionVMAdapter(Context context) {
        this.context = context;
    }

    public void setViewModel(SalesUpShelveMorePositionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setData.
        if (goodsList == null) {
            return 0;
        }
        return goodsList.size();
    }

    public void setData(List<SalesShelveGoodsVO> goodsList) {
        // The list is kept by reference and every row is redrawn, with no per-item diffing.
        this.goodsList = goodsList;
        this.notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull BaseRVHolder<ItemSalesUpShelveMorePositionDbBinding> holder, int position) {
        // If the list shrank after this position was requested, reading it would throw, so the row
        // is skipped and a full refresh is posted to run after the current layout pass.
        if (position >= goodsList.size()) {
            holder.itemView.post(this::notifyDataSetChanged);
            return;
        }
        holder.getBinding().setViewModel(viewModel);
        SalesShelveGoodsVO goods = goodsList.get(position);
        holder.getBinding().setUiState(goods);

        // The show mask from the view model state picks which of the seven name, number, spec and
        // barcode fields make up the title.
        holder.getBinding().nameText.setText(GoodsInfoUtils.getInfo(viewModel.getStateValue().getGoodsShowMask(),
                goods.getGoodsName(), goods.getShortName(), goods.getGoodsNo(), goods.getSpecNo(),
                goods.getSpecName(), goods.getSpecCode(), goods.getBarcode()));

        // With shifted dates on, the expiry is recomputed from the validity days and type;
        // otherwise the stored date is shown unchanged.
        holder.getBinding().expireText.setText(viewModel.getStateValue().isShowShiftedDate() ? DateShiftUtil.shiftDate(goods.getExpireDate(), goods.getValidityDays(), goods.getValidityType(), false) : goods.getExpireDate());
        recommendAdapter = new SalesUpShelveRecommendPositionVMAdapter(context);
        recommendAdapter.setData(goods.getPosition());
        holder.getBinding().positionList.setLayoutManager(new LinearLayoutManager(context));
        holder.getBinding().positionList.setAdapter(recommendAdapter);

        // 显示货品优先级
        holder.getBinding().levelIcon.bringToFront();
        // Reset to visible because a recycled row may have hidden the icon for a previous item.
        holder.getBinding().levelIcon.setVisibility(View.VISIBLE);

        // Only levels 90, 95, 98 and 99 have icons: level 95 shows the 95 icon, while 97 or 0
        // falls to default and hides it.
        switch (goods.getSupplyLevel()) {
            case 90:
                holder.getBinding().levelIcon.setImageResource(R.mipmap.icon_vip90_1);
                break;
            case 95:
                holder.getBinding().levelIcon.setImageResource(R.mipmap.icon_vip95_1);
                break;
            case 98:
                holder.getBinding().levelIcon.setImageResource(R.mipmap.icon_vip98_1);
                break;
            case 99:
                holder.getBinding().levelIcon.setImageResource(R.mipmap.icon_vip99_1);
                break;
            default:
                holder.getBinding().levelIcon.setVisibility(View.GONE);
                break;
        }

    }

    @NonNull
    @Override
    public BaseRVHolder<ItemSalesUpShelveMorePositionDbBinding> onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without attaching so the RecyclerView adds the row itself.
        return new BaseRVHolder<>(LayoutInflater.from(context).inflate(R.layout.item_sales_up_shelve_more_position_db, viewGroup, false));
    }
}
