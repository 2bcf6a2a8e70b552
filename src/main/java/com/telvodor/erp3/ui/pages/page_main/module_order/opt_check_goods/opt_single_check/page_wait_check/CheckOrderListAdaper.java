/*
 * RecyclerView adapter that lists orders waiting to be checked, one row per WaitCheckOrderDto in
 * the list it is given. Each bind shows or hides the image area and a behaviour tag, and formats
 * the goods text by infoMode. It also wires the detail button to the item click listener and the
 * image to a preview dialog. The adapter reads the caller's list directly, so the caller changes
 * that list and calls notifyDataSetChanged. setShowImage and setInfoMode take effect only on the
 * next bind.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_wait_check;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.utils.ImageLoadUtils;

import java.util.List;

public class CheckOrderListAdaper extends RecyclerView.Adapter<CheckOrderListAdaper.Holder> {
    private ItemClickListener clickListener;
    /**
     * Held by reference, not copied. A null list counts as empty in getItemCount.
     */
    private List<WaitCheckOrderDto> orders;
    private BaseActivity activity;
    private boolean showImage;
    private int infoMode;

    public CheckOrderListAdaper(BaseActivity activity, List<WaitCheckOrderDto> orders, boolean showImage, int infoMode) {
        this.activity = activity;
        this.orders = orders;
        this.showImage = showImage;
        this.infoMode = infoMode;
    }

    @Override
    public CheckOrderListAdaper.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(activity.getApplicationContext()).inflate(2131493677, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final WaitCheckOrderDto order = orders.get(position);
        // When images are hidden, loading is skipped and the container is set to GONE, so it takes
        // no space in the layout.
        if (showImage) {
            holder.container.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageLegacy(activity.getApplicationContext(), order.getImgUrl(), holder.image, null, activity);
        } else {
            holder.container.setVisibility(View.GONE);
        }

        Integer behaviourTagFlag = order.getWmsBehaviourMask();
        // Only the bit with value 2 decides the tag. A mask of 6 (binary 110) has it set and shows
        // the tag; 5 (binary 101) hides it.
        if ((behaviourTagFlag & 2) == 2) {
            holder.behaviourTag.setVisibility(View.VISIBLE);
        } else {
            holder.behaviourTag.setVisibility(View.GONE);
        }

        holder.goodsText.setText(GoodsInfoUtils.getInfo(infoMode,
                order.getGoodsName(),
                order.getShortName(),
                order.getGoodsNo(),
                order.getSpecNo(),
                order.getSpecName(),
                order.getSpecCode(),
                order.getBarcode()));
        holder.logisticsNoText.setText(order.getLogisticsNo());
        holder.logisticsNameText.setText(order.getLogisticsName());
        // Listeners are set again on every bind, so a recycled holder always points at the order
        // for its current position.
        holder.detailButton.setOnClickListener(v -> onItemClick(order, v));
        holder.image.setOnClickListener(v -> showImageDialog(holder, order, v));
    }

    /**
     * Clicks are dropped while no listener is set.
     */
    private void onItemClick(WaitCheckOrderDto order, View v) {
        if (clickListener != null) {
            clickListener.onItemClick(order);
        }
    }

    //显示图片
    private void showImageDialog(Holder holder, WaitCheckOrderDto order, View v) {
        ImagePreviewDialog dialog = new ImagePreviewDialog(activity, null, activity);
        dialog.setImage(holder.image, order.getImgUrl());
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }


    public void setItemClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public void setInfoMode(int infoMode) {
        this.infoMode = infoMode;
    }

    public interface ItemClickListener {
        void onItemClick(WaitCheckOrderDto order);
    }

    /**
     * Looks up its row views once when it is created, so each bind reuses them without searching
     * the row again.
     */
    public class Holder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView image;
        TextView goodsText;
        TextView logisticsNameText;
        TextView logisticsNoText;
        TextView detailButton;
        TextView behaviourTag;

        public Holder(View root) {
            super(root);
            container = root.findViewById(2131297139);
            image = root.findViewById(2131296815);
            goodsText = root.findViewById(2131298174);
            logisticsNameText = root.findViewById(2131298237);
            logisticsNoText = root.findViewById(2131298238);
            detailButton = root.findViewById(2131298070);
            behaviourTag = root.findViewById(2131298222);
        }
    }
}
