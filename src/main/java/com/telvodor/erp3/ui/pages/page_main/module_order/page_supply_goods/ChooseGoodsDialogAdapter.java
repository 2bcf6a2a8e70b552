/*
 * Shows goods in a RecyclerView for picking one. Each row gets a name line built from the display
 * mask, an image, a batch number and an expiry date; the price and extra sections are hidden.
 * Tapping a row hands its item to the listener set through setListener, and with no listener the
 * tap does nothing. The list is held by reference, and a null list counts as empty.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.utils.ImageLoadUtils;

import java.util.List;

public class ChooseGoodsDialogAdapter extends RecyclerView.Adapter<ChooseGoodsDialogAdapter.GoodsViewHolder> {

    private LayoutInflater inflater;
    Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    List<? extends GoodsInfo> goodsList;
    private int goodsShowMask;
    OnGoodsSelectedListener listener;

    public ChooseGoodsDialogAdapter(Context context, List<? extends GoodsInfo> goodsList, int goodsShowMask) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.goodsList = goodsList;
        this.goodsShowMask = goodsShowMask;
    }

    private void dispatchClick(GoodsInfo item, View v){
        if(this.listener != null)
            listener.onGoodsSelected(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseGoodsDialogAdapter.GoodsViewHolder viewHolder, int i) {
        // The list can shrink without the adapter being told. Instead of binding a missing item, a
        // full refresh is posted to run after the current pass, because RecyclerView rejects
        // change notifications while it is laying out.
        if(i >= goodsList.size()){
            viewHolder.itemView.post(this::notifyDataSetChanged);
            return ;
        }

        GoodsInfo item = goodsList.get(i);
        viewHolder.nameText.setText(GoodsInfoUtils.getInfo(goodsShowMask, item.getGoodsName(), item.getShortName(), item.getGoodsNo(), item.getSpecNo(), item.getSpecName(), item.getSpecCode(),item.getBarcode()));
        ImageLoadUtils.loadImage(context, item.getImgUrl(), viewHolder.goodsImage);
        // Visibility is set on every bind because recycled rows may carry state from earlier use.
        viewHolder.goodsImage.setVisibility(View.VISIBLE);

        // The click handler captures this bind's item, so a recycled view always reports the item
        // it now shows.
        viewHolder.itemView.setOnClickListener(v -> dispatchClick(item, v));
        viewHolder.priceLayout.setVisibility(View.GONE);
        viewHolder.extraLayout.setVisibility(View.GONE);

        // Null or empty batch numbers show the placeholder text instead.
        if (TextUtils.isEmpty(item.getBatchNo())){
            viewHolder.batchText.setText("无");
        }else{
            viewHolder.batchText.setText(item.getBatchNo());
        }

        // String.valueOf turns a null date into the text "null", so that text is checked as well
        // as the empty case. Either one shows the placeholder.
        if (TextUtils.isEmpty(String.valueOf(item.getExpireDate())) || "null".equals(String.valueOf(item.getExpireDate()))){
            viewHolder.expireText.setText("无");
        }else {
            viewHolder.expireText.setText(String.valueOf(item.getExpireDate()));
        }
    }

    @NonNull
    @Override
    public ChooseGoodsDialogAdapter.GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_select_goods,viewGroup,false);
        return new GoodsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder{
        TextView nameText;
        LinearLayout priceLayout;
        LinearLayout extraLayout;
        TextView batchText;
        TextView expireText;

        ImageView goodsImage;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name_text);
            TextView infoText = (TextView) itemView.findViewById(2131298341);
            batchText = itemView.findViewById(R.id.batch_text);
            expireText = itemView.findViewById(R.id.expire_text);
            extraLayout = itemView.findViewById(R.id.extra_layout);
            goodsImage = itemView.findViewById(R.id.image);
            priceLayout = itemView.findViewById(R.id.price_layout);

        }
    }

    public void setListener(OnGoodsSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the GoodsInfo of the tapped row.
     */
    public interface OnGoodsSelectedListener{
        void onGoodsSelected(GoodsInfo goodsInfo);

    }
}
