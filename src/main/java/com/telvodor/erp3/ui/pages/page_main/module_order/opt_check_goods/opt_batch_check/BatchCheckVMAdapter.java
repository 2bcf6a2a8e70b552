/*
 * Binds each goods line of a batch check list to its row layout and turns row taps into changes to
 * the item's checked state and picked count. Display options are fields read on every bind, so
 * updateDisplayOptions rebinds all rows, while setEditable and setUnitRatio affect only rows bound
 * afterwards. A tick on a line whose snType is not 1 or 2 marks its whole required quantity as
 * picked; lines with snType 1 or 2 refuse a tick. Long presses and check clicks are reported by
 * row position to listeners set by the caller.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_batch_check;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ItemBatchCheckVmDbBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.PickGoodsDataVo;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;
import com.telvodor.erp3.utils.ImageLoadUtils;

import org.apache.commons.lang3.StringUtils;

public class BatchCheckVMAdapter extends BaseRVBindingAdapter<PickGoodsDataVo, ItemBatchCheckVmDbBinding> {
    private boolean showSelector;
    private boolean showImages;
    private boolean editable;
    private int infoMode;

    /**
     * Multiplier applied to each line's required quantity for the converted quantity column. It
     * stays 0 until setUnitRatio is called, so that column shows 0 before then.
     */
    private int unitRatio;

    private OnCheckChangedListener checkListener;
    private OnItemLongClickListener longClickListener;

    public BatchCheckVMAdapter(Context context, int infoMode, boolean showImages, boolean showSelector) {
        super(context);
        this.infoMode = infoMode;
        this.showImages = showImages;
        this.showSelector = showSelector;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void updateDisplayOptions(int infoMode, boolean showImages, boolean showSelector) {
        this.infoMode = infoMode;
        this.showImages = showImages;
        this.showSelector = showSelector;
        notifyDataSetChanged();
    }

    public void setUnitRatio(int unitRatio) {
        this.unitRatio = unitRatio;
    }

    public void setCheckListener(OnCheckChangedListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Builds a new preview dialog on each tap, passing it the bound image view and the line's
     * image URL; the clicked view argument is not used.
     */
    private void showImagePreview(BaseRVHolder<ItemBatchCheckVmDbBinding> holder, PickGoodsDataVo goodsVo, View v) {
        ImagePreviewDialog previewDialog = new ImagePreviewDialog(context, null, null);
        previewDialog.setImage(holder.getBinding().c, goodsVo.getImgUrl());
        previewDialog.show();
    }

    @Override
    protected BaseRVHolder<ItemBatchCheckVmDbBinding> initHolder(ItemBatchCheckVmDbBinding itemView) {
        return new BatchCheckHolder(itemView);
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemBatchCheckVmDbBinding> holder, int position) {
        // A position past the end of the list means the data shrank after this bind was scheduled.
        // The row is left as it is, and a full refresh is posted to run after the current layout
        // pass rather than during it.
        if (position >= mData.size()) {
            holder.itemView.post(this::notifyDataSetChanged);
            return;
        }
        PickGoodsDataVo goodsVo = mData.get(position);
        // Raw binding variable ids hand the goods item, the image flag and the editable flag to
        // the layout's data binding.
        holder.getBinding().setVariable(1, mData.get(position));
        holder.getBinding().setVariable(138, showImages);
        holder.getBinding().setVariable(22, this.editable);

        holder.getBinding().d.setVisibility(showSelector ? View.VISIBLE : View.GONE);

        holder.getBinding().g.setText(goodsVo.getBaseUnitName());
        holder.getBinding().b.setChecked(goodsVo.isChecked());

        String goodsInfo = GoodsInfoUtils.getInfo(infoMode, goodsVo.getGoodsName(),
                goodsVo.getShortName(), goodsVo.getGoodsNo(), goodsVo.getSpecNo(), goodsVo.getSpecName(), goodsVo.getSpecCode(),
                goodsVo.getBarcode());
        holder.getBinding().i.setText(goodsInfo);
        holder.getBinding().h.setText(String.valueOf(goodsVo.getNum()));
        holder.getBinding().k.setText(String.valueOf(goodsVo.getPickNum()));
        // The converted quantity is the required quantity times unitRatio; for example, 3 with a
        // ratio of 12 shows 36.
        holder.getBinding().j.setText(String.valueOf(goodsVo.getNum() * unitRatio));

        // Rows are recycled, so both colour branches must run. Otherwise a row that once showed a
        // positive picked count would keep the highlight colour.
        if (goodsVo.getPickNum() > 0) {
            holder.getBinding().k.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            holder.getBinding().k.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.text_color_1));
        }

        // When images are hidden no load is started, but the image view still gets its preview
        // click handler below.
        if (showImages) {
            ImageLoadUtils.loadImage(context, goodsVo.getImgUrl(), holder.getBinding().c);
        }
        holder.getBinding().c.setOnClickListener(v -> showImagePreview(holder, goodsVo, v));

        // The background follows pickStatus: 1 is green, -1 uses bg_color_1, and any other value,
        // including the 0 set by unticking, falls back to the card colour.
        switch (goodsVo.getPickStatus()) {
            default:
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_card));
                break;
            case 1:
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_color_green));
                break;
            case -1:
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_color_1));
                break;
        }

        holder.getBinding().l.setText(StringUtils.isEmpty(goodsVo.getPositionNo()) ? context.getString(R.string.none) :
                goodsVo.getPositionNo());

        // The listener is read when the press happens, so one set after binding still receives the
        // event. The press is always consumed, and the reported position is the one captured at
        // bind time.
        holder.getBinding().f.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(position);
                }
                return true;
            }
        });

        holder.getBinding().b.setOnClickListener(v -> onCheckClick(holder, goodsVo, position, v));
    }

    /**
     * Runs after the view has toggled itself, so isChecked already holds the user's new choice,
     * which is then compared with the stored item state.
     */
    private void onCheckClick(BaseRVHolder<ItemBatchCheckVmDbBinding> holder,
                              PickGoodsDataVo goodsVo, int position, View v) {
        boolean checked = holder.getBinding().b.isChecked();
        if (goodsVo.getSnType() != 1 && goodsVo.getSnType() != 2) {
            // A click that leaves the state unchanged returns here, and in that case the check
            // listener is not called either.
            if (checked == goodsVo.isChecked()) {
                return;
            }
            goodsVo.setChecked(checked);
            // Ticking copies the required quantity into the picked count; for example, num 5 makes
            // pickNum 5 and status 1. Unticking resets both to 0, and the row is then rebound to
            // redraw its counts and background.
            if (checked) {
                goodsVo.setPickNum(goodsVo.getNum());
                goodsVo.setPickStatus(1);
            } else {
                goodsVo.setPickNum(0);
                goodsVo.setPickStatus(0);
            }
            notifyItemChanged(position);
        } else {
            // A tick on an snType 1 or 2 line is undone at once and the item is left untouched,
            // yet the listener below is still told of the click.
            if (checked) {
                holder.getBinding().b.setChecked(false);
            }
        }

        if (checkListener != null) {
            checkListener.onCheckChanged(position);
        }
    }

    @Override
    protected int initItemView(int viewType) {
        return R.layout.item_batch_check_vm_db;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public interface OnCheckChangedListener {
        void onCheckChanged(int position);
    }
}
