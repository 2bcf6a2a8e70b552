/*
 * Shows the goods lines of an order being made. Each row has a title built by GoodsInfoUtils from
 * the chosen infoType, a price, a quantity, an optional stock position, a gift marker, and an
 * optional thumbnail that opens a preview dialog. Edit and delete taps are passed to listeners as
 * the row's position, and the caller changes the list. The display options infoType, showImages
 * and showPosition are plain fields read at bind time, so changing one shows only after the rows
 * are bound again.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.utils.ImageLoadUtils;

import java.util.List;

public class MakeOrderGoodsAdapter extends RecyclerView.Adapter<MakeOrderGoodsAdapter.ViewHolder> {

    private LayoutInflater inflater;
    List<MakeOrderGoodsInfo> goods;
    /**
     * When true, each row shows its position number after a localized prefix string.
     */
    boolean showPosition;
    OnEditListener editListener;
    OnDeleteListener deleteListener;
    Context context;
    FragmentActivity activity;
    /**
     * Passed to GoodsInfoUtils.getInfo to choose how the goods fields are combined into the title.
     */
    int infoType;
    /**
     * Boxed but unboxed in onBindViewHolder, so it has to be set through setShowImages before the
     * first bind.
     */
    Boolean showImages;


    public MakeOrderGoodsAdapter(List<MakeOrderGoodsInfo> goods, int infoType, FragmentActivity activity, Context context) {
        this.goods = goods;
        this.infoType = infoType;
        this.activity = activity;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    private void showImageDialog(ViewHolder holder, MakeOrderGoodsInfo goodsInfo, View view) {
        ImagePreviewDialog dialog = new ImagePreviewDialog(activity);
        dialog.setImage(holder.goodsImage, goodsInfo.getImgUrl());
        dialog.show();
    }

    private void onEditClick(int position, View view) {
        // editListener and deleteListener have to be set before a row's button is tapped.
        editListener.onClickEdit(position);
    }

    private void onDeleteClick(int position, View view) {
        deleteListener.onClickDelete(position);
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // the list shrank before this bind; refresh everything instead
        if (position >= goods.size()) {
            // Returning without binding leaves the holder's old content in place until the full
            // refresh binds it again.
            notifyDataSetChanged();
            return;
        }

        MakeOrderGoodsInfo goodsInfo = goods.get(position);

        // Without images the title is padded with five spaces: with showImages false and info text
        // "ABC", the row shows "     ABC".
        holder.titleView.setText((showImages ? "" : "     ") + GoodsInfoUtils.getInfo(infoType
                , goodsInfo.getGoodsName()
                , goodsInfo.getShortName()
                , goodsInfo.getGoodsNo()
                , goodsInfo.getSpecNo()
                , goodsInfo.getSpecName()
                , goodsInfo.getSpecCode()
                , goodsInfo.getBarcode()));
        holder.priceView.setText("￥ " + goodsInfo.getShowPrice());
        holder.positionView.setVisibility(showPosition ? View.VISIBLE : View.GONE);
        // Quantity is written from the model on every bind; this adapter does not read edits typed
        // here back into the model.
        holder.quantityInput.setText(String.valueOf(goodsInfo.getSaleNum()));

        if (showPosition) {
            holder.positionView.setVisibility(View.VISIBLE);
            holder.positionView.setText(context.getString(R.string.make_order_detail_in_position) + goodsInfo.getPositionNo());
        } else {
            holder.positionView.setVisibility(View.GONE);
        }
        // Gift type 2 is the only value that shows the gift icon.
        holder.giftIcon.setVisibility(goodsInfo.getGiftType() == 2 ? View.VISIBLE : View.GONE);

        if (showImages) {
            // The image is loaded again on every bind; with images off, the whole image layout is
            // gone.
            ImageLoadUtils.loadImage(context, goodsInfo.getImgUrl(), holder.goodsImage);
            holder.layout.setVisibility(View.VISIBLE);
        } else {
            holder.layout.setVisibility(View.GONE);
        }

        // listeners
        holder.goodsImage.setOnClickListener(view -> showImageDialog(holder, goodsInfo, view));
        // The index captured here is the one from this bind, and the listeners receive that value
        // unchanged.
        holder.editButton.setOnClickListener(view -> onEditClick(position, view));
        holder.deleteButton.setOnClickListener(view -> onDeleteClick(position, view));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_view_detail_goods, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public void setShowImages(Boolean showImages) {
        this.showImages = showImages;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImage;
        ImageView giftIcon;
        TextView titleView;
        TextView priceView;
        TextView positionView;
        EditText quantityInput;
        LinearLayout editButton;
        TextView deleteButton;
        RelativeLayout layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.findViewById(R.id.check_box);
            this.layout = itemView.findViewById(R.id.layout);
            this.titleView = itemView.findViewById(R.id.title);
            this.editButton = itemView.findViewById(R.id.edit_btn);
            this.deleteButton = itemView.findViewById(R.id.delete_btn);
            this.quantityInput = itemView.findViewById(R.id.quantity_input);
            this.positionView = itemView.findViewById(R.id.position_view);
            this.priceView = itemView.findViewById(R.id.price_view);
            this.giftIcon = itemView.findViewById(R.id.gift_icon);
            this.goodsImage = itemView.findViewById(R.id.image_view);
        }
    }

    public interface OnEditListener {
        void onClickEdit(int position);
    }

    public interface OnDeleteListener {
        void onClickDelete(int position);
    }

    public void setShowPosition(boolean showPosition) {
        this.showPosition = showPosition;
    }

    public void setEditListener(OnEditListener editListener) {
        this.editListener = editListener;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

}
