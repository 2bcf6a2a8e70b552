/*
 * RecyclerView adapter listing the goods a barcode matches, one row per GoodsInfo. Each row shows
 * text formatted from infoMode, plus batch, expiry and image parts that appear only when their
 * flags are set. The flags are read at bind time, so changes affect rows bound afterwards. Tapping
 * a row calls whichever of the spec, spec-type and select listeners are set, in that order, with
 * the row's id or position.
 */
package com.telvodor.erp3.ui.pages.page_common.page_adapter;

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
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.utils.ImageLoadUtils;

import java.util.List;

public class ABarcodeMultiProductAdapter extends RecyclerView.Adapter<ABarcodeMultiProductAdapter.ViewHolder> {

    /**
     * Kept by reference; a null list gives zero rows.
     */
    private List<? extends GoodsInfo> goodsList;
    /**
     * Both start false and change only through setShowFlags.
     */
    private boolean showBatchNo = false;
    private boolean showExpireDate = false;
    private Context context;
    private int infoMode;
    private boolean showImage;
    private OnSpecTypeClickListener specTypeClickListener;
    private OnSpecClickListener specClickListener;
    private BarcodeMultiProductDialog.ItemButtonListener selectListener;

    public ABarcodeMultiProductAdapter(Context context, List<? extends GoodsInfo> infoList, int infoMode, boolean showImage) {
        this.context = context;
        this.goodsList = infoList;
        this.infoMode = infoMode;
        this.showImage = showImage;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row is not attached here and its root layout
        // attributes have no parent to apply to.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_barcode_multi_product, null, false);
        ViewHolder mViewHolder = new ViewHolder(convertView);
        return mViewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final GoodsInfo info = goodsList.get(position);
        // GoodsInfoUtils.getInfo receives infoMode and seven goods fields and returns the row
        // text.
        holder.nameText.setText(GoodsInfoUtils.getInfo(infoMode, info.getGoodsName(), info.getShortName(), info.getGoodsNo(),
                info.getSpecNo(), info.getSpecName(), info.getSpecCode(), info.getBarcode()));

        // Made visible here only when enabled through setShowFlags.
        if (showExpireDate) {
            holder.expireText.setVisibility(View.VISIBLE);
            holder.expireText.setText("有效期:" + goodsList.get(position).getExpireDate());
        }
        if (showBatchNo) {
            holder.batchText.setVisibility(View.VISIBLE);
            // A null or empty batch number prints as the bare label.
            holder.batchText.setText("批次:" + (TextUtils.isEmpty(goodsList.get(position).getBatchNo()) ? "" : goodsList.get(position).getBatchNo()));
        }

        // The image is loaded only when showImage is set; otherwise the whole container is hidden.
        if (showImage) {
            ImageLoadUtils.loadImage(context, info.getImgUrl(), holder.imageView);
            holder.imageContainer.setVisibility(View.VISIBLE);
        } else {
            holder.imageContainer.setVisibility(View.GONE);
        }

        // info and position are captured when the row is bound and passed to onProductClick on
        // tap.
        holder.itemView.setOnClickListener(v -> {
            onProductClick(info, position, v);
        });
    }

    /**
     * The id sent is specId, or targetId when specId is 0; for example specId 0 with targetId 42
     * sends 42, and specId 7 sends 7. Every set listener fires: spec first, then spec-type with
     * the goods type, then select with the position.
     */
    private void onProductClick(GoodsInfo info, int position, View v) {
        if (specClickListener != null) {
            specClickListener.onSpecClick(info.getSpecId() == 0 ? info.getTargetId() : info.getSpecId());
        }
        if (specTypeClickListener != null) {
            specTypeClickListener.onSpecTypeClick(info.getSpecId() == 0 ? info.getTargetId() : info.getSpecId(), info.getType());
        }
        if (selectListener != null) {
            selectListener.onItemButton(position);
        }
    }


    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    public void setShowFlags(boolean showBatchNo, boolean showExpireDate) {
        this.showBatchNo = showBatchNo;
        this.showExpireDate = showExpireDate;
    }

    public void setSpecClickListener(OnSpecClickListener specClickListener) {
        this.specClickListener = specClickListener;
    }

    public void setSpecTypeClickListener(OnSpecTypeClickListener specTypeClickListener) {
        this.specTypeClickListener = specTypeClickListener;
    }

    public void setSelectListener(BarcodeMultiProductDialog.ItemButtonListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnSpecClickListener {
        void onSpecClick(int specId);
    }

    public interface OnSpecTypeClickListener {
        void onSpecTypeClick(int specId, byte type);
    }

    /**
     * Looks up the five views once per row, so binding avoids repeated findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout imageContainer;
        ImageView imageView;
        TextView nameText;
        TextView batchText;
        TextView expireText;


        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image_color);
            imageContainer = view.findViewById(R.id.ll_image);
            nameText = view.findViewById(R.id.goods_name);
            batchText = view.findViewById(R.id.txt_batch);
            expireText = view.findViewById(R.id.txt_expire_date);
        }
    }
}
