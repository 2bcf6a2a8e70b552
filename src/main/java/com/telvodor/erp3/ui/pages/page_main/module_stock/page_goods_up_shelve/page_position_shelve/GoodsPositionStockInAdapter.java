/*
 * RecyclerView adapter for a stock-in list in which each goods row lets the user enter a current
 * quantity, either directly or through a pack count multiplied by the unit ratio. Text watchers
 * write the entered quantity into the row's PositionStockInGoodsInfo, redraw the running total
 * (earlier total plus current) and recolour the row by progress against the goods' stock number.
 * The setters configure display options and the listener before binding. Clear actions and image
 * taps call the listener without a null check, so it must be set before rows are used. Because
 * holders are recycled, every bind removes the previous item's watchers before attaching new ones.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_position_shelve;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.PositionStockInGoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.widget.AutoAdaptTextView;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.List;

public class GoodsPositionStockInAdapter extends RecyclerView.Adapter<GoodsPositionStockInAdapter.StockInViewHolder> {
    private List<PositionStockInGoodsInfo> items;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Bit flags read in onBindViewHolder: bit 0 shows the batch row, and bit 1 shows the expiry
     * row.
     */
    private int editFlags;
    private int goodsInfoType;
    private boolean showImage;
    private boolean showStockUnit;
    private boolean expireEnabled;
    private boolean showMenu;

    /**
     * Receives row events. Only onItemClick checks it for null; the clear actions and image taps
     * call it directly.
     */
    private StockInListener listener;
    private BaseFragment fragment;

    public GoodsPositionStockInAdapter(List<PositionStockInGoodsInfo> items, Context context, BaseFragment fragment) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.fragment = fragment;
    }

    private void clearCurrentStockIn(PositionStockInGoodsInfo g) {
        // The listener runs before the fields are cleared, so it still sees the old pack number
        // and current quantity.
        listener.onCurrentReset(g);
        g.setCurrentPackNo(null);
        g.setCurrentStockInNum(0);
    }

    private void onItemClick(PositionStockInGoodsInfo g, View v) {
        if (listener != null) {
            listener.onItemSelected(g);
        }
    }

    private void resetTotalStockIn(PositionStockInGoodsInfo g, StockInViewHolder holder) {
        // Writing "0" into the current input also fires that input's watcher, which sets the
        // current quantity to 0 and redraws the total.
        g.setTotalStockInNum(0);
        holder.currentInput.setText(String.valueOf(0));
        listener.onTotalReset(g);
        // Checked after the listener call, so the total row stays visible only if onTotalReset has
        // set a non-zero total again.
        if (g.getTotalStockInNum() != 0) {
            holder.totalLayout.setVisibility(View.VISIBLE);
        } else {
            holder.totalLayout.setVisibility(View.GONE);
        }
    }

    private void onImageClick(PositionStockInGoodsInfo g, View v) {
        listener.onImagePreview(g.getImgUrl());
    }

    private void updateRowBackground(RelativeLayout layout, PositionStockInGoodsInfo goodsInfo) {
        // The row is white while nothing is entered, uses the done colour when total plus current
        // equals the stock number exactly, and uses the in-progress colour otherwise, including an
        // over-count. Example: stock 10 with total 4 is done at current 6 and in progress at
        // current 3 or 8.
        if ((goodsInfo.getTotalStockInNum() + goodsInfo.getCurrentStockInNum()) == 0) {
            layout.setBackgroundResource(R.color.colorWhite);
        } else {
            if ((goodsInfo.getTotalStockInNum() + goodsInfo.getCurrentStockInNum()) == goodsInfo.getStockNum()) {
                layout.setBackgroundResource(R.color.colorBgDone);
            } else {
                layout.setBackgroundResource(R.color.colorBgInProgress);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(StockInViewHolder holder, int position) {
        PositionStockInGoodsInfo goodsInfo = items.get(position);
        holder.nameText.setText(ResourceUtils.getStringWithStringArg(R.string.format_stock_in_goods_name,
                GoodsInfoUtils.getInfo(goodsInfoType, goodsInfo.getGoodsName(),
                        goodsInfo.getShortName(), goodsInfo.getGoodsNo(), goodsInfo.getSpecNo(),
                        goodsInfo.getSpecName(), goodsInfo.getSpecCode(), goodsInfo.getBarcode()
                )));

        if (showImage) {
            holder.itemImage.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageLegacy(context, goodsInfo.getImgUrl(), holder.itemImage, fragment, null);
        } else {
            holder.itemImage.setVisibility(View.GONE);
        }

        holder.stockNumText.setText(String.valueOf(goodsInfo.getStockNum()));
        holder.ratioLayout.setVisibility(showStockUnit ? View.VISIBLE : View.GONE);
        holder.unitLayout.setVisibility(showStockUnit ? View.VISIBLE : View.GONE);
        holder.unitRatioText.setText(String.valueOf(goodsInfo.getUnitRatio()));

        // Each input keeps its watcher in its tag. Removing the old watchers first stops the
        // setText calls below from writing this item's values into the previously bound item.
        if (holder.currentInput.getTag() instanceof TextWatcher) {
            holder.currentInput.removeTextChangedListener((TextWatcher) holder.currentInput.getTag());
        }
        if (holder.unitInput.getTag() != null) {
            holder.unitInput.removeTextChangedListener((TextWatcher) holder.unitInput.getTag());
        }

        // Keeps the current quantity in step with the input: an empty field counts as 0. After
        // each edit it redraws the total and the row colour.
        TextWatcher currentTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (TextUtils.isEmpty(s)) {
                        goodsInfo.setCurrentStockInNum(0);
                    } else {
                        goodsInfo.setCurrentStockInNum(NumberParser.parseInt(s));
                    }
                    holder.totalInput.setText(String.valueOf(goodsInfo.getTotalStockInNum() + goodsInfo.getCurrentStockInNum()));
                    updateRowBackground(holder.backgroundLayout, goodsInfo);
                } catch (NumberFormatException e) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        // A change of the pack count moves the current quantity by the unit ratio.
        final int[] lastPack = {0};
        // beforeTextChanged records the old pack count in a one-element array, because the
        // anonymous class can only capture effectively final locals while onTextChanged must read
        // the value written there.
        TextWatcher unitTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastPack[0] = NumberParser.parseInt(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int currentPack = NumberParser.parseInt(s);
                int currentNum = NumberParser.parseInt(holder.currentInput.getText().toString());
                // A decrease is applied only if it keeps the current quantity non-negative.
                // Example: ratio 12, packs 3 to 1, current 30 gives 30-24=6, while current 20
                // would give -4 and is left unchanged.
                if (lastPack[0] - currentPack > 0) {
                    int newCurNum = (int) (currentNum - (lastPack[0] - currentPack) * goodsInfo.getUnitRatio());
                    if (newCurNum >= 0) {
                        holder.currentInput.setText(String.valueOf(newCurNum));
                    }
                } else {
                    // An increase, or no change, adds the pack delta times the ratio, truncated by
                    // the int cast: ratio 12, packs 2 to 3, current 5 gives 17. Writing the input
                    // fires the current watcher, which stores the result.
                    holder.currentInput.setText(String.valueOf((int) (currentNum + (currentPack - lastPack[0]) * goodsInfo.getUnitRatio())));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        // Values are written before the new watchers are attached, so filling the row does not
        // trigger them.
        holder.currentInput.setText(String.valueOf(goodsInfo.getCurrentStockInNum()));
        holder.totalInput.setText(String.valueOf(goodsInfo.getTotalStockInNum() + goodsInfo.getCurrentStockInNum()));
        holder.currentInput.addTextChangedListener(currentTextWatcher);
        holder.unitInput.addTextChangedListener(unitTextWatcher);
        // Storing the watchers in the tags lets the next bind of this holder remove them.
        holder.currentInput.setTag(currentTextWatcher);
        holder.unitInput.setTag(unitTextWatcher);
        holder.fillButton.setOnClickListener(v -> {
            // Fill enters the remaining amount, stock minus total, floored at 0: stock 10 and
            // total 4 give 6, and a total of 12 gives 0.
            int diff = goodsInfo.getStockNum() - goodsInfo.getTotalStockInNum();
            diff = diff < 0 ? 0 : diff;
            holder.currentInput.setText(String.valueOf(diff));
        });
        holder.currentInput.setOnClearListener(() ->
                clearCurrentStockIn(goodsInfo));
        holder.itemIcon.setOnClickListener(v -> onItemClick(goodsInfo, v));
        holder.totalInput.setOnClearListener(() -> resetTotalStockIn(goodsInfo, holder));
        // The total row is shown only once an earlier total exists, using the same rule as
        // resetTotalStockIn.
        if (goodsInfo.getTotalStockInNum() != 0) {
            holder.totalLayout.setVisibility(View.VISIBLE);
        } else {
            holder.totalLayout.setVisibility(View.GONE);
        }
        holder.itemImage.setOnClickListener(v -> onImageClick(goodsInfo, v));

        if ((editFlags & 1) == 0) {
            holder.batchLayout.setVisibility(View.GONE);
        } else {
            holder.batchLayout.setVisibility(View.VISIBLE);
            holder.batchText.setText(goodsInfo.getBatchNo());
        }
        // The expiry row is shown when bit 1 is set or expiry is enabled. The raw date is shown
        // when expiry is disabled or the date is the literal "0000-00-00"; otherwise it is shifted
        // by the goods' validity days and type.
        if ((editFlags & (1 << 1)) == 0 && !expireEnabled) {
            holder.expireLayout.setVisibility(View.GONE);
        } else {
            holder.expireLayout.setVisibility(View.VISIBLE);
            if ("0000-00-00".equals(goodsInfo.getExpireDate()) || !expireEnabled) {
                holder.expireText.setText(goodsInfo.getExpireDate());
            } else {
                holder.expireText.setText(DateShiftUtil.shiftDate(goodsInfo.getExpireDate(), goodsInfo.getValidityDays(), goodsInfo.getValidityType(), false));
            }
        }
        // The unit label follows expireEnabled and not the unit flag.
        holder.unitText.setText(expireEnabled ? context.getString(R.string.combo) : context.getString(R.string.unit));
        holder.menuLayout.setVisibility(showMenu ? View.VISIBLE : View.GONE);
        holder.labelText.setText(goodsInfo.getGoodsLabelNames());
        // Recoloured at the end so the row reflects the values written above.
        updateRowBackground(holder.backgroundLayout, goodsInfo);
    }

    @Override
    public StockInViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout, and viewType is ignored.
        View view = inflater.inflate(R.layout.item_stock_in_goods, parent, false);
        StockInViewHolder holder = new StockInViewHolder(view);
        return holder;
    }

    public void setEditFlags(int editFlags) {
        this.editFlags = editFlags;
    }

    /**
     * These options take effect only for rows bound afterwards; already bound rows keep their look
     * until they are bound again.
     */
    public void setDisplayOptions(int goodsInfoType, boolean showImage, boolean showStockUnit, boolean showMenu) {
        this.goodsInfoType = goodsInfoType;
        this.showImage = showImage;
        this.showStockUnit = showStockUnit;
        this.showMenu = showMenu;
    }

    public void setListener(StockInListener listener) {
        this.listener = listener;
    }

    public void setExpireEnabled(boolean expireEnabled) {
        this.expireEnabled = expireEnabled;
    }

    /**
     * Looks up each row's views once when it is inflated, so onBindViewHolder only fills them.
     */
    static class StockInViewHolder extends RecyclerView.ViewHolder {
        ImageView itemImage;
        AutoAdaptTextView nameText;
        TextView stockNumText;
        Button fillButton;
        ClearEditView currentInput;
        ClearEditView unitInput;
        LinearLayout totalLayout;
        ClearEditView totalInput;
        LinearLayout batchLayout;
        TextView batchText;
        LinearLayout expireLayout;
        TextView expireText;
        LinearLayout unitLayout;
        LinearLayout ratioLayout;
        TextView unitRatioText;
        TextView unitText;
        ImageView itemIcon;
        LinearLayout menuLayout;
        RelativeLayout backgroundLayout;
        TextView labelText;

        public StockInViewHolder(View itemView) {
            super(itemView);
            itemImage = (ImageView) itemView.findViewById(R.id.img_goods);
            itemIcon = (ImageView) itemView.findViewById(R.id.img_menu);
            nameText = (AutoAdaptTextView) itemView.findViewById(R.id.text_goods_name);
            stockNumText = (TextView) itemView.findViewById(R.id.text_goods_stock_num);
            fillButton = (Button) itemView.findViewById(R.id.button);
            currentInput = (ClearEditView) itemView.findViewById(R.id.input_current);
            unitInput = (ClearEditView) itemView.findViewById(R.id.input_unit);
            totalLayout = (LinearLayout) itemView.findViewById(R.id.linear_total_stock_in);
            totalInput = (ClearEditView) itemView.findViewById(R.id.ev_total_stock_in_num);
            batchLayout = (LinearLayout) itemView.findViewById(R.id.linear_batch);
            menuLayout = (LinearLayout) itemView.findViewById(R.id.linear_menu);
            batchText = (TextView) itemView.findViewById(R.id.ev_batch);
            expireLayout = (LinearLayout) itemView.findViewById(R.id.linear_expire);
            expireText = (TextView) itemView.findViewById(R.id.text_expire_date);
            backgroundLayout = (RelativeLayout) itemView.findViewById(R.id.relative_background);
            unitLayout = (LinearLayout) itemView.findViewById(R.id.linear_unit);
            ratioLayout = (LinearLayout) itemView.findViewById(R.id.linear_ratio);
            unitRatioText = (TextView) itemView.findViewById(R.id.text_ratio);
            unitText = (TextView) itemView.findViewById(R.id.text_unit);
            labelText = (TextView) itemView.findViewById(R.id.text_label);
        }
    }

    /**
     * Row events raised by the adapter. onCurrentReset fires before the current quantity is
     * cleared, onTotalReset after the total is set to 0, and onImagePreview receives the goods
     * image URL.
     */
    public interface StockInListener {
        void onCurrentReset(PositionStockInGoodsInfo goodsStockIn);

        void onTotalReset(PositionStockInGoodsInfo goodsStockIn);

        void onItemSelected(PositionStockInGoodsInfo goodsStockIn);

        void onImagePreview(String imgUrl);
    }
}
