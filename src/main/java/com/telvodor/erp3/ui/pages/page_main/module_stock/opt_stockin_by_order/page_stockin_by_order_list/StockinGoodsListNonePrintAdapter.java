/*
 * Binds StockinGoodsDetail rows to a list item where a quantity is typed either straight into a
 * stock-in field or, for rows marked changed, into a box-number field. setView wires each row's
 * views to callbacks the host supplies through the setters, and two TextWatchers write edits back
 * into the detail objects in mData. A row's background colour comes from the total of every row
 * sharing its spec id, so after an edit notifyItem re-colours all visible rows and restores focus.
 * Each watcher is kept in its edit field's tag, so a recycled view drops the previous row's
 * watcher before binding. Most handlers call their listener without a null check, so those setters
 * and setOperateType must run before rows are bound.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list;

import android.graphics.Paint;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.NumberParser;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class StockinGoodsListNonePrintAdapter extends BaseListViewAdapter<StockinGoodsDetail> {

    BoxNumListener mChangeBoxNumListener;
    StockinNumListener mChangeStockinNumListener;
    DateChangeListener mChangeDateListener;
    BatchInfoListener mChangeBatchInfoListener;
    /**
     * Captured in getView and used as the Context for image loading and the preview dialog, so it
     * is only valid once a row has been bound.
     */
    ViewGroup parent;
    /**
     * Shows the stockout count only when operateType is also purchase_stockin.
     */
    boolean mOpenSetting;
    OperateListener mOperateListener;
    ShowDialogListener mShowDialogListener;
    private ListView mListView;
    private boolean showExpire;
    private boolean showBatch;
    /**
     * setView calls equals on this, so it must be set before any row is bound or binding throws
     * NullPointerException.
     */
    private String operateType;
    /**
     * When true, quantities above the expected count are clamped or reverted; when false, the
     * stock-in watcher asks the host to show an over-quantity dialog instead.
     */
    private boolean isCheckNum;
    private AddRemarkListener mItemAddRemarkListener;
    private PlaceHolderClickListener mItemPlaceHolderClickListener;

    /**
     * mask goes into the inherited goodsShowMask read by GoodsInfoUtils.getInfo; listView is kept
     * so notifyItem can reach the visible child views.
     */
    public StockinGoodsListNonePrintAdapter(List<StockinGoodsDetail> dataList, int mask, ListView listView, boolean checkNum) {
        super(dataList);
        this.goodsShowMask = mask;
        this.mListView = listView;
        this.isCheckNum = checkNum;
    }

    @Override
    public int getItemView() {
        return R.layout.item_stockin_goods_list_none_print;
    }

    /**
     * Only stores the flag; rows already on screen keep their image state until they are bound
     * again.
     */
    public void setShowImage(Boolean show) {
        showImage = show;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public Holder initViewHolder(View view) {
        return new StockinGoodsViewHolder(view);
    }

    /**
     * Every visible row is re-coloured, not just the edited one, because an edit changes the spec
     * total that other rows of that spec are coloured by; afterwards focus is placed in the row at
     * position. Example: visible positions 5 to 9 with 8 items gives i from 5 to 7 and child
     * indexes 0 to 2.
     */
    public void notifyItem(int specId, int position) {
        int first = Math.max(0, mListView.getFirstVisiblePosition());
        // Clamped so mData.get(i) stays in range when the list reports more visible positions than
        // there are items.
        int last = Math.min(mListView.getLastVisiblePosition(), mData.size() - 1);
        for (int i = first; i <= last; i++) {
            StockinGoodsViewHolder holder = (StockinGoodsViewHolder) mListView.getChildAt(i - first).getTag();

            StockinGoodsDetail detail = mData.get(i);
            refreshView(holder.view, detail.getSpecId(), detail.getExpectNum(), detail.isHasFocus());
        }

        //获得指定的viewholder
        View v = mListView.getChildAt(position - first);
        // A row scrolled off screen has no child view, so no field receives focus.
        if (v == null) return;
        StockinGoodsViewHolder holder = (StockinGoodsViewHolder) v.getTag();

        // A changed row that holds focus edits through the box field; every other row gets focus
        // in the stock-in field with the cursor at the end.
        StockinGoodsDetail orderDetail = mData.get(position);
        if (orderDetail.isChange() && orderDetail.isHasFocus()) {
            holder.boxNumEdit.requestFocus();
            holder.boxNumEdit.setSelection(holder.boxNumEdit.getText().length());
        } else {
            holder.stockinNumEdit.requestFocus();
            holder.stockinNumEdit.setSelection(holder.stockinNumEdit.getText().length());
        }
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }

    public void setBatchAndExpire(boolean showExpire, boolean showBatch) {
        this.showExpire = showExpire;
        this.showBatch = showBatch;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setListener(OperateListener listener) {
        this.mOperateListener = listener;
    }

    public void setShowDialogListener(ShowDialogListener shwoDialogListener) {
        this.mShowDialogListener = shwoDialogListener;
    }

    public void setmItemPlaceHolderClickListener(PlaceHolderClickListener mItemPlaceHolderClickListener) {
        this.mItemPlaceHolderClickListener = mItemPlaceHolderClickListener;
    }

    public void setChangeBoxNumListener(BoxNumListener b) {
        this.mChangeBoxNumListener = b;
    }

    public void setChangeStockinNumListener(StockinNumListener s) {
        this.mChangeStockinNumListener = s;
    }

    public void setChangeDateListener(DateChangeListener s) {
        this.mChangeDateListener = s;
    }

    public void setChangeBatchInfoListener(BatchInfoListener me) {
        this.mChangeBatchInfoListener = me;
    }

    /**
     * Unlike the remark listener, these handlers call their listener directly, so each matching
     * setter must have been called before the user can tap.
     */
    private void onPlaceHolderClick(int position, View v) {
        mItemPlaceHolderClickListener.itemPlaceHolderClickListener(position);
    }

    private void onBatchInfoClick(int position, View v) {
        mChangeBatchInfoListener.onChangeBatchInfo(position);
    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    private boolean onAddRemarkLongClick(int position, View v) {
        if (mItemAddRemarkListener != null) {
            mItemAddRemarkListener.onAddRemark(position);
        }

        return false;
    }

    /**
     * The dialog shows the row's image view together with the goods image URL.
     */
    private void showImageDialog(StockinGoodsViewHolder holder, StockinGoodsDetail goods, View view) {
        ImagePreviewDialog dialog = new ImagePreviewDialog(parent.getContext());

        dialog.setImage(holder.goodsImage, goods.getImgUrl());
        dialog.show();
    }

    /**
     * Type 0 marks the production date; onExpireDateClick sends type 1 for the expiry date.
     */
    private void onProduceDateClick(int position, View v) {
        mChangeDateListener.noneChangeDate(position, 0);
    }

    private void onExpireDateClick(int position, View v) {
        mChangeDateListener.noneChangeDate(position, 1);
    }

    private void onAddDateClick(StockinGoodsDetail goodsDetail, int position, View v) {
        mOperateListener.onAddDateListener(goodsDetail, position);
    }

    private void onDeleteDateClick(StockinGoodsDetail goodsDetail, int position, View v) {
        mOperateListener.onDeleteDateListener(goodsDetail, position);
    }

    /**
     * Shares onAddDateListener with the add-date button, so the host cannot tell the two buttons
     * apart.
     */
    private void onAddExpireDateClick(StockinGoodsDetail goodsDetail, int position, View v) {
        mOperateListener.onAddDateListener(goodsDetail, position);
    }

    /**
     * Totals stock-in plus box quantity over every row with this spec id and picks a colour in
     * priority order: focus, reached, partial, serial-numbered, normal. Example: two rows of spec
     * 7 holding 3+0 and 2+1 give 6; with expectNum 6 the row shows the finished colour.
     */
    private void refreshView(View view, int specId, int expectNum, boolean hasFocus) {
        int num = 0;
        boolean isSn = false;
        for (StockinGoodsDetail orderDetail : mData) {
            if (specId == orderDetail.getSpecId()) {
                num += orderDetail.getStockinNum() + orderDetail.getNum();
                isSn |= orderDetail.getSnType() == 1;
            }
        }

        if (hasFocus) {
            view.setBackgroundResource(R.color.item_goods_bg_focus);
        } else if (num >= expectNum) {
            view.setBackgroundResource(R.color.item_goods_bg_finish);
        } else if (num > 0 && num < expectNum) {
            view.setBackgroundResource(R.color.item_goods_bg_loss);
        } else if (isSn) {
            view.setBackgroundResource(R.color.item_goods_bg_no_enough);
        } else {
            view.setBackgroundResource(R.color.item_goods_bg_normal);
        }
    }

    /**
     * Fully rebinds a recycled row view: focus state, text, visibility, watchers and click
     * handlers are all reset each time so nothing from the previous row remains.
     */
    @Override
    public void setView(final Holder holderBase, int position) {
        // The data can shrink before the list catches up; a stale position triggers a refresh
        // instead of binding.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        final StockinGoodsViewHolder holder = (StockinGoodsViewHolder) holderBase;
        final StockinGoodsDetail orderDetail = mData.get(position);

        // One-element arrays let these final locals be reassigned, first to the watcher found in
        // the tag and then to the new one.
        final TextWatcher[] boxNumWatcher = new TextWatcher[1];
        final TextWatcher[] stockinNumWatcher = new TextWatcher[1];

        //屏蔽原有的一些listenet
        holder.stockinNumEdit.setFocusable(false);
        holder.boxNumEdit.setFocusable(false);

        holder.stockinNumEdit.setFocusableInTouchMode(false);
        holder.boxNumEdit.setFocusableInTouchMode(false);

        // Removed before the focus requests below so focus moving during binding does not report
        // this row to the host; fresh listeners are attached at the end of setView.
        holder.boxNumEdit.setOnFocusChangeListener(null);
        holder.stockinNumEdit.setOnFocusChangeListener(null);


        holder.rowView.setOnClickListener(v -> onPlaceHolderClick(position, v));

        holder.batchNoText.setOnClickListener(view -> onBatchInfoClick(position, view));

        // Placeholder label used when the detail has no batch number.
        String batchNo = "请点击选择";

        if (!StringUtils.isEmpty(orderDetail.getBatchNo())) {
            batchNo = orderDetail.getBatchNo();
        }

        // The underline spans the whole label, from 0 to its length.
        SpannableString content = new SpannableString(batchNo);
        content.setSpan(new UnderlineSpan(), 0, batchNo.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.batchNoText.setText(content);

        if (showImage) {
            ImageLoadUtils.loadImage(parent.getContext(), orderDetail.getImgUrl(), holder.goodsImage);
            holder.goodsImage.setVisibility(View.VISIBLE);
        } else {
            holder.goodsImage.setVisibility(View.GONE);
        }

        holder.expireLayout.setVisibility(showExpire ? View.VISIBLE : View.GONE);
        holder.batchLayout.setVisibility(showBatch ? View.VISIBLE : View.GONE);

        holder.goodsInfoText.setText(GoodsInfoUtils.getInfo(goodsShowMask, orderDetail.getGoodsName(), orderDetail.getShortName(), orderDetail.getGoodsNo(), orderDetail.getSpecNo(), orderDetail.getSpecName(), orderDetail.getSpecCode(), orderDetail.getBarcode()));

        // For purchase stock-in, the provider goods number is appended after a separator in red,
        // or a placeholder when empty; both parts are escaped first so their characters are not
        // read as HTML.
        if (operateType.equals("purchase_stockin")) {
            holder.goodsInfoText.setText(Html.fromHtml(Html.escapeHtml(holder.goodsInfoText.getText())
                    + "\u2503"
                    + (StringUtils.isEmpty(orderDetail.getProviderGoodsNo()) ? "无"
                    : "<font color='#ff0000'>" + Html.escapeHtml(orderDetail.getProviderGoodsNo()))
                    + "</font>"));
        }

        // Changed rows take input in the box field and lock the stock-in field; other rows hide
        // the box field, and the focused one gets focus in the stock-in field.
        if (orderDetail.isChange()) {
            holder.boxNumEdit.setVisibility(View.VISIBLE);
            holder.boxNumEdit.setFocusable(true);
            holder.boxNumEdit.setFocusableInTouchMode(true);

            if (orderDetail.isHasFocus()) {
                holder.boxNumEdit.requestFocus();
            }

            holder.stockinNumEdit.setFocusable(false);
            holder.stockinNumEdit.setFocusableInTouchMode(false);
        } else {
            if (orderDetail.isHasFocus()) {
                holder.stockinNumEdit.setFocusable(true);
                holder.stockinNumEdit.setFocusableInTouchMode(true);

                holder.boxNumEdit.setVisibility(View.GONE);
                holder.stockinNumEdit.requestFocus();

                holder.boxNumEdit.setFocusable(true);
                holder.boxNumEdit.setFocusableInTouchMode(true);
            } else {
                // An unfocused row gives focus to the anchor view so neither edit field of a
                // recycled view keeps it.
                holder.focusAnchor.requestFocus();

                holder.boxNumEdit.setVisibility(View.GONE);
                holder.stockinNumEdit.setFocusable(true);
                holder.stockinNumEdit.setFocusableInTouchMode(true);

                holder.boxNumEdit.setFocusable(true);
                holder.boxNumEdit.setFocusableInTouchMode(true);
            }
        }
        // Serial-numbered rows (snType 1) can never focus the stock-in field, whatever was set
        // above.
        if (orderDetail.getSnType() == 1) {
            holder.stockinNumEdit.setFocusable(false);
            holder.stockinNumEdit.setFocusableInTouchMode(false);
        }
        holder.expectNumText.setText(String.valueOf(orderDetail.getExpectNum()));
        holder.goodsImage.setOnClickListener(v -> showImageDialog(holder, orderDetail, v));

        //刷新颜色
        refreshView(holder.view, orderDetail.getSpecId(), orderDetail.getExpectNum(), orderDetail.isHasFocus());

        //设置num 注意不要与stockinNum同时修改同时触发

        boxNumWatcher[0] = (TextWatcher) holder.boxNumEdit.getTag();
        // Removes the watcher left by whichever row last used this view; otherwise it would keep
        // writing into that row's detail.
        holder.boxNumEdit.removeTextChangedListener(boxNumWatcher[0]);
        boxNumWatcher[0] = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                List<StockinGoodsDetail> stockinDetails = getData();

                if (position >= stockinDetails.size()) {
                    notifyDataSetChanged();
                    return;
                }

                StockinGoodsDetail goodsDetail = stockinDetails.get(position);
                int num = NumberParser.parseInt(s);

                if (isCheckNum && goodsDetail.getStockinNum() + num > goodsDetail.getExpectNum() && goodsDetail.getExpectNum() != 0) {
                    mChangeBoxNumListener.onChangeBoxNum(position);
                    holder.boxNumEdit.setText(String.valueOf(goodsDetail.getNum()));
                } else {
                    goodsDetail.setNum(num);
                    holder.stockinNumEdit.setText(String.valueOf(goodsDetail.getStockinNum() + goodsDetail.getNum()));

                    notifyItem(goodsDetail.getSpecId(), position);
                }
            }
        };

        // The text is set before the watcher is added so filling the field during binding does not
        // count as an edit.
        holder.boxNumEdit.setTag(boxNumWatcher[0]);
        holder.boxNumEdit.setText(String.valueOf(orderDetail.getNum()));
        holder.boxNumEdit.addTextChangedListener(boxNumWatcher[0]);

        stockinNumWatcher[0] = (TextWatcher) holder.stockinNumEdit.getTag();
        holder.stockinNumEdit.removeTextChangedListener(stockinNumWatcher[0]);
        stockinNumWatcher[0] = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only acts when the box field is hidden, so writes made by the box watcher are
                // not stored twice.
                if (holder.boxNumEdit.getVisibility() == View.GONE) {
                    List<StockinGoodsDetail> stockinDetails = getData();
                    if (position >= stockinDetails.size()) {
                        notifyDataSetChanged();
                        return;
                    }

                    StockinGoodsDetail goodsDetail = stockinDetails.get(position);
                    int num = NumberParser.parseInt(s);

                    // Adds the stock-in counts of the other rows of the same spec; equals excludes
                    // this row's own detail.
                    for (StockinGoodsDetail orderDetail : mData) {
                        if (goodsDetail.getSpecId() == orderDetail.getSpecId() && !goodsDetail.equals(orderDetail)) {
                            num += orderDetail.getStockinNum();
                        }
                    }

                    // Over the nonzero expected count, checking clamps the entry to the remainder.
                    // Example: expect 10, other rows 4, typed 8 gives 12, so stockin becomes 8 - 2
                    // = 6; the setText re-enters this watcher with 6 + 4 = 10, which passes.
                    if (num > orderDetail.getExpectNum() && orderDetail.getExpectNum() != 0) {
                        if (isCheckNum) {
                            goodsDetail.setStockinNum(NumberParser.parseInt(s) - (num - orderDetail.getExpectNum()));

                            holder.stockinNumEdit.setText(String.valueOf(goodsDetail.getStockinNum()));
                            mChangeStockinNumListener.onChangeStockinNum(position);
                            return;
                        } else {
                            //过量弹窗
                            if (!orderDetail.isShowToast()) {
                                mShowDialogListener.onShowDialog(NumberParser.parseInt(s), position, true);
                                return;
                            }
                        }
                    }

                    //入库录入
                    goodsDetail.setStockinNum(NumberParser.parseInt(s));

                    // Focus is kept here before notifyItem, which moves focus again within the row
                    // at position.
                    holder.stockinNumEdit.requestFocus();
                    notifyItem(goodsDetail.getSpecId(), position);
                }
            }
        };

        holder.stockinNumEdit.setTag(stockinNumWatcher[0]);
        // The stock-in field shows stock-in plus box quantity, matching what the box watcher
        // writes.
        holder.stockinNumEdit.setText(String.valueOf(orderDetail.getStockinNum() + orderDetail.getNum()));
        holder.stockinNumEdit.addTextChangedListener(stockinNumWatcher[0]);
        // Clearing resets pack data and both quantities and unmarks the row as changed, so it goes
        // back to direct stock-in entry with the box field hidden.
        holder.stockinNumEdit.setOnClearListener(() -> {
            orderDetail.clearPackNumMap();
            orderDetail.setPackNo(null);
            orderDetail.setNum(0);
            orderDetail.setStockinNum(0);

            orderDetail.setChange(false);

            holder.stockinNumEdit.setText("");
            holder.boxNumEdit.setVisibility(View.GONE);

            holder.stockinNumEdit.setFocusableInTouchMode(true);
            holder.stockinNumEdit.setFocusable(true);
            holder.stockinNumEdit.requestFocus();
        });

        holder.produceDateText.setOnClickListener(v -> onProduceDateClick(position, v));
        holder.expireDateText.setOnClickListener(v -> onExpireDateClick(position, v));

        holder.produceDateText.setText(orderDetail.getProduceDate());
        holder.expireDateText.setText(orderDetail.getExpireDate());

        holder.firstItemLayout.setVisibility(orderDetail.isFirstItem() ? View.VISIBLE : View.GONE);
        // Both add buttons get the same icon choice: the active icon only when the row has a
        // single date.
        holder.addDateButton.setImageResource(orderDetail.isHasMoreThanOneDate() ? R.drawable.add_date : R.drawable.add_date_active);
        holder.addExpireDateButton.setImageResource(!orderDetail.isHasMoreThanOneDate() ? R.drawable.add_date_active : R.drawable.add_date);
        // Visibility is the opposite of the expiry section: hidden (though still taking space)
        // when expiry is shown.
        holder.addExpireDateButton.setVisibility(showExpire ? View.INVISIBLE : View.VISIBLE);
        holder.deleteDateButton.setVisibility(orderDetail.isHasMoreThanOneDate() ? View.VISIBLE : View.GONE);

        // Fill-all is offered only on rows with a single date.
        holder.fillNumButton.setVisibility(orderDetail.isHasMoreThanOneDate() ? View.GONE : View.VISIBLE);

        if (operateType.equals("purchase_stockin") && mOpenSetting) {
            holder.stockoutLayout.setVisibility(View.VISIBLE);
            holder.stockoutCountText.setText(String.valueOf(orderDetail.getStockoutIdList().size()));
        } else {
            holder.stockoutLayout.setVisibility(View.GONE);
        }

        holder.addDateButton.setOnClickListener(v -> onAddDateClick(orderDetail, position, v));
        holder.deleteDateButton.setOnClickListener(v -> onDeleteDateClick(orderDetail, position, v));
        holder.addExpireDateButton.setOnClickListener(v -> onAddExpireDateClick(orderDetail, position, v));

        // Fills the gap between expected and already stocked. Example: expect 12, stockin 5 gives
        // 7; with a pack number the box field gets 7, otherwise stockin becomes 12. A gap of zero
        // or less only moves focus, and the setText re-runs the matching watcher and its checks.
        holder.fillNumButton.setOnClickListener(v -> {
            int num = orderDetail.getExpectNum() - orderDetail.getStockinNum();

            if (!StringUtils.isEmpty(orderDetail.getPackNo())) {
                holder.boxNumEdit.setFocusableInTouchMode(true);
                holder.boxNumEdit.setFocusable(true);

                holder.boxNumEdit.requestFocus();

                if (num > 0) {
                    orderDetail.setNum(num);

                    holder.boxNumEdit.setText(String.valueOf(num));
                    holder.boxNumEdit.setSelection(String.valueOf(num).length());
                }
            } else {
                holder.stockinNumEdit.setFocusableInTouchMode(true);
                holder.stockinNumEdit.setFocusable(true);

                holder.stockinNumEdit.requestFocus();

                if (num > 0) {
                    orderDetail.setStockinNum(orderDetail.getStockinNum() + num);

                    holder.stockinNumEdit.setText(String.valueOf(orderDetail.getStockinNum()));
                    holder.stockinNumEdit.setSelection(String.valueOf(orderDetail.getStockinNum()).length());
                }
            }
        });

        // Gaining focus reports the row to the host and selects the text so the next input
        // replaces it.
        holder.stockinNumEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mOperateListener.onModifyFocusLineData(orderDetail.getSpecId(), position);
                    holder.stockinNumEdit.selectAll();
                    holder.stockinNumEdit.requestFocus();
                }
            }
        });

        holder.boxNumEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mOperateListener.onModifyFocusLineData(orderDetail.getSpecId(), position);
                    holder.boxNumEdit.requestFocus();
                }
            }
        });

        // A long press asks the host to add a remark for this row.
        holder.rowView.setOnLongClickListener(v -> onAddRemarkLongClick(position, v));
    }

    public void setItemAddRemarkListener(AddRemarkListener mItemAddRemarkListener) {
        this.mItemAddRemarkListener = mItemAddRemarkListener;
    }

    public interface OperateListener {
        void onDeleteDateListener(StockinGoodsDetail goodsDetail, int position);

        void onAddDateListener(StockinGoodsDetail goodsDetail, int position);

        void onModifyFocusLineData(int specId, int position);
    }

    public interface ShowDialogListener {
        void onShowDialog(int stockinNum, int position, boolean over);
    }

    public interface BoxNumListener {
        void onChangeBoxNum(int position);
    }

    public interface AddRemarkListener {
        void onAddRemark(int position);
    }

    public interface PlaceHolderClickListener {
        void itemPlaceHolderClickListener(int position);
    }

    public interface StockinNumListener {
        /**
         * setView passes the row position here, not a quantity.
         */
        void onChangeStockinNum(int stockinNum);
    }

    public interface DateChangeListener {
        void noneChangeDate(int position, int type);
    }

    public interface BatchInfoListener {
        void onChangeBatchInfo(int position);
    }

    /**
     * Views are looked up once per inflated row; setView rewires them on every bind.
     */
    public class StockinGoodsViewHolder extends BaseListViewAdapter<StockinGoodsDetail>.Holder {
        View focusAnchor = view.findViewById(R.id.rl_anchor);
        ImageView goodsImage = (ImageView) view.findViewById(R.id.iv_goods_image);
        TextView goodsInfoText = (TextView) view.findViewById(R.id.tv_goods_info);
        TextView expectNumText = (TextView) view.findViewById(R.id.tv_expect_num);

        public ClearEditView stockinNumEdit = (ClearEditView) view.findViewById(R.id.et_stockin_num);
        public ClearEditView boxNumEdit = (ClearEditView) view.findViewById(R.id.et_box_num);

        LinearLayout expireLayout = (LinearLayout) view.findViewById(R.id.ll_expire);
        LinearLayout batchLayout = (LinearLayout) view.findViewById(R.id.ll_batch);

        TextView produceDateText = (TextView) view.findViewById(R.id.tv_produce_date);

        TextView expireDateText = (TextView) view.findViewById(R.id.tv_expire_date);

        ImageView addDateButton = (ImageView) view.findViewById(R.id.btn_add_date);
        ImageView addExpireDateButton = (ImageView) view.findViewById(R.id.btn_add_expire_date);
        ImageView deleteDateButton = (ImageView) view.findViewById(R.id.btn_delete_date);
        TextView fillNumButton = (TextView) view.findViewById(R.id.btn_fill_num);

        RelativeLayout firstItemLayout = (RelativeLayout) view.findViewById(R.id.rl_num_change);

        TextView batchNoText = (TextView) view.findViewById(R.id.tv_batch_no);

        View rowView = view.findViewById(R.id.rl_row);

        TextView stockoutCountText = (TextView) view.findViewById(R.id.tv_stockout_count);

        LinearLayout stockoutLayout = (LinearLayout) view.findViewById(R.id.ll_stockout);

        public StockinGoodsViewHolder(View view) {
            super(view);
        }

        /**
         * setFlags replaces all paint flags with the underline flag rather than adding it.
         */
        @Override
        public void bindData(StockinGoodsDetail data) {
            //生产日期下划线
            produceDateText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            //保质期日期下划线
            expireDateText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
    }
}
