/*
 * RecyclerView adapter that binds each SalesSupplyOrderDetail to one row showing goods text,
 * stock, positions, batch, expiry, needed and done counts, order count and a supply-level icon.
 * The display options infoMode, showImage, showValidity and flags are fields read at bind time.
 * Their setters affect only rows bound afterward, because nothing here calls a notify method.
 * Tapping a row's image opens a preview dialog, and a long press passes the row position to the
 * listener set through setLongClickListener.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.page_pre_suppliyment_down_shelve;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.List;

public class PreSupplymentDownShelveListAdapter extends RecyclerView.Adapter<PreSupplymentDownShelveListAdapter.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * The list is kept by reference, so later changes to it are seen at the next bind; a null list
     * gives a count of 0.
     */
    private List<SalesSupplyOrderDetail> details;
    private int infoMode;
    private boolean showImage;
    private boolean showValidity;
    /**
     * Bit flags read in onBindViewHolder: the bit with value 2 shows the source row, and the bit
     * with value 1 shows the expiry row.
     */
    private int flags;
    private Context context;
    private BaseFragment fragment;
    private ItemLongClickListener longClickListener;

    public PreSupplymentDownShelveListAdapter(Context context, List<SalesSupplyOrderDetail> details, int infoMode,
                                              boolean showImage,
                                              int flags,
                                              BaseFragment fragment, boolean showValidity) {
        this.context = context;
        this.details = details;
        this.inflater = LayoutInflater.from(context);
        this.infoMode = infoMode;
        this.showImage = showImage;
        this.flags = flags;
        this.fragment = fragment;
        this.showValidity = showValidity;
    }

    @Override
    public int getItemCount() {
        if (details == null) {
            return 0;
        }
        return details.size();
    }

    /**
     * Every branch sets both the shown and the hidden state, or both kinds of text. Holders are
     * recycled, so a value left from an earlier row would otherwise stay visible.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        SalesSupplyOrderDetail detail = details.get(position);

        if (showImage) {
            ImageLoadUtils.loadImageLegacy(context, detail.getImgUrl(), holder.image, fragment, null);
            holder.image.setVisibility(View.VISIBLE);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        StringBuilder sb = new StringBuilder();
        // When the image is hidden, leading spaces indent the goods text.
        if (!showImage) {
            sb.append("   ");
        }
        sb.append(GoodsInfoUtils.getInfo(infoMode, detail.getGoodsName(), detail.getShortName(), detail.getGoodsNo(),
                detail.getSpecNo(), detail.getSpecName(), detail.getSpecCode(), detail.getBarcode()));
        holder.goodsText.setText(sb.toString());
        holder.stockText.setText(ResourceUtils.getString2(2131821108) + detail.getStockNum());
        // The plain position text is set first. When an alternate source position exists, it is
        // replaced with HTML that shows that alternate in grey; both positions are escaped so
        // characters such as < or & are not read as markup.
        holder.positionText.setText("货位 " + detail.getFromPositionNo());
        if (!TextUtils.isEmpty(detail.getPossibleSourcePositionNo())) {
            holder.positionText.setText(Html.fromHtml("货&#160;&#160;&#160;&#160位: "
                    + Html.escapeHtml(detail.getFromPositionNo())
                    + "<font color='#999999'> 备选 "
                    + Html.escapeHtml(detail.getPossibleSourcePositionNo())
                    + "</font>"));
        }
        // An empty batch sets "" so a recycled row does not keep the previous row's batch.
        if (TextUtils.isEmpty(detail.getBatchNo())) {
            holder.batchText.setText("");
        } else {
            holder.batchText.setText(detail.getBatchNo());
        }

        // The date is shifted by validity days and type only when showValidity is on and the date
        // is not the all-zero string; otherwise the raw date is shown as stored. For example, with
        // showValidity false the stored date is displayed unchanged.
        if (!"0000-00-00".equals(detail.getExpireDate()) && showValidity) {
            holder.expireText.setText(DateShiftUtil.shiftDate(detail.getExpireDate(), detail.getValidityDays(), detail.getValidityType(), false));
        } else {
            holder.expireText.setText(detail.getExpireDate());
        }

        holder.actionText.setText(showValidity ? context.getString(2131821075) : context.getString(2131820999));

        // With flags 3, both rows are shown. With flags 2, the source row is shown and the expiry
        // row appears only if showValidity is true.
        if ((flags & 2) == 2) {
            holder.sourceRow.setVisibility(View.VISIBLE);
        } else {
            holder.sourceRow.setVisibility(View.GONE);
        }

        if ((flags & 1) == 1 || showValidity) {
            holder.expireRow.setVisibility(View.VISIBLE);
        } else {
            holder.expireRow.setVisibility(View.GONE);
        }

        holder.needText.setText("应下架: " + String.valueOf(detail.getNeedNum()));
        holder.doneText.setText("已下架: " + String.valueOf(detail.getAlreadyNum()));
        holder.image.setOnClickListener((view) -> {
            showImageDialog(holder, detail, view);
        });

        // The detail's status picks one of two row backgrounds.
        if (detail.getStatus()) {
            holder.rootLayout.setBackgroundResource(2131230986);
        } else {
            holder.rootLayout.setBackgroundResource(2131230889);
        }

        holder.orderCountText.setText(String.valueOf(detail.getEffectOrderCount()));
        // The icon is made visible before the switch so a recycled row hidden earlier can show
        // again. Only the levels 90, 95, 98 and 99 pick an icon; any other level hides it.
        holder.supplyLevelIcon.setVisibility(View.VISIBLE);
        switch (detail.getSupplyLevel()) {
            case 90:
                holder.supplyLevelIcon.setImageResource(2131624091);
                break;
            case 95:
                holder.supplyLevelIcon.setImageResource(2131624093);
                break;
            case 98:
                holder.supplyLevelIcon.setImageResource(2131624092);
                break;
            case 99:
                holder.supplyLevelIcon.setImageResource(2131624094);
                break;
            default:
                holder.supplyLevelIcon.setVisibility(View.GONE);
                break;
        }
        // The position is captured when the row is bound.
        holder.rootLayout.setOnLongClickListener(v -> {
            return handleLongClick(position, v);
        });

    }

    private void showImageDialog(ViewHolder holder, SalesSupplyOrderDetail detail, View view) {
        ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(context, fragment, null);
        imagePreviewDialog.setImage(holder.image, detail.getImgUrl());
        imagePreviewDialog.show();
    }

    /**
     * Returning false leaves the long click unconsumed for the view system.
     */
    private boolean handleLongClick(int position, View v) {
        longClickListener.onLongClick(position);
        return false;
    }


    /**
     * Inflates with the parent for layout parameters but does not attach, since RecyclerView adds
     * the row itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(2131493485, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setInfoMode(int infoMode) {
        this.infoMode = infoMode;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public void setShowValidity(boolean showValidity) {
        this.showValidity = showValidity;
    }

    /**
     * Looks up every child view once per inflated row, so each bind only sets values on cached
     * references.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rootLayout;
        ImageView image;
        ImageView supplyLevelIcon;
        TextView goodsText;
        TextView positionText;
        TextView stockText;
        TextView batchText;
        TextView expireText;
        TextView needText;
        TextView doneText;
        LinearLayout sourceRow;
        LinearLayout expireRow;
        TextView actionText;
        TextView orderCountText;


        public ViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
            image = (ImageView) itemView.findViewById(R.id.iv_image);
            supplyLevelIcon = (ImageView) itemView.findViewById(R.id.iv_supply_level);
            goodsText = (TextView) itemView.findViewById(R.id.tv_goods);
            positionText = (TextView) itemView.findViewById(R.id.tv_position);
            stockText = (TextView) itemView.findViewById(R.id.tv_stock);
            batchText = (TextView) itemView.findViewById(R.id.tv_batch);
            expireText = (TextView) itemView.findViewById(R.id.tv_expire);
            needText = (TextView) itemView.findViewById(R.id.tv_need);
            doneText = (TextView) itemView.findViewById(R.id.tv_done);
            sourceRow = (LinearLayout) itemView.findViewById(R.id.ll_source);
            expireRow = (LinearLayout) itemView.findViewById(R.id.ll_expire);
            actionText = (TextView) itemView.findViewById(R.id.action_name);
            orderCountText = (TextView) itemView.findViewById(R.id.order_count);
        }
    }


    public void setLongClickListener(ItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Receives the position that was bound for the long-pressed row.
     */
    public interface ItemLongClickListener {
        void onLongClick(int position);
    }

}
