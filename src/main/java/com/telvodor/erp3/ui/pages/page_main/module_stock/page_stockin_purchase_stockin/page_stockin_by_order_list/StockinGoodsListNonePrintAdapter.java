/*
 * Binds stock-in goods rows into a ListView, where each row shows an image, a formatted name, the
 * expected count, an editable stock-in quantity, an optional box-count field, and batch and date
 * controls. setView fills a row from the StockinGoodsDetail at its position and attaches
 * TextWatchers that write typed numbers back into that detail. After each edit, notifyItem
 * re-colors every visible row through refreshView and then puts focus back on the edited field.
 * refreshView sums quantities over all rows that share a specId, so one edit can change the color
 * of several rows. setView calls equals on operateType for each row, so setOperateType has to run
 * before the first row is bound.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stockin_purchase_stockin.page_stockin_by_order_list;

import android.graphics.Paint;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.Convert;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 入库货品列表Adapter
 */
public class StockinGoodsListNonePrintAdapter extends BaseListViewAdapter<StockinGoodsDetail> {

    /**
     * Holds the parent of the most recent getView call; setView and the image preview click
     * handler take their Context from it.
     */
    ViewGroup parent;
    // 是否是比较的模式
    private boolean isCheckNum;
    /**
     * Compared with "purchase_stockin" in setView; only that value appends the provider goods code
     * to the name line.
     */
    private String operateType;
    // 是否显示批次号信息
    private boolean showBatch;
    // 是否显示到期日期
    private boolean showExpire;
    /**
     * notifyItem uses this view to find the on-screen row views by child index.
     */
    private ListView mListView;
    /**
     * Called when, in compare mode, a typed box count would push the row above its expected count.
     */
    ChangeBoxNumListener mChangeBoxNumListener;
    /**
     * Called after a typed stock-in number in compare mode has been cut down to the expected
     * count.
     */
    ChangeStockinNumListener mChangeStockinNumListener;
    private ItemPlaceHolderClickListener mItemPlaceHolderClickListener;
    private ItemAddRemarkListener mItemAddRemarkListener;
    OperateListener mOperateListener;
    ChangeDateListener mChangeDateListener;
    ChangeBatchInfoListener mChangeBatchInfoListener;
    /**
     * Passed to image loading and to the preview dialog.
     */
    BaseFragment mFragment;

    /**
     * goodsShowMask and showImage are inherited fields; the mask chooses which name and code parts
     * GoodsInfoUtils joins into the name line.
     */
    public StockinGoodsListNonePrintAdapter(List<StockinGoodsDetail> list, int goodsShowMask,
                                            ListView list_goods, boolean isCheckNum, BaseFragment fragment) {
        super(list);
        this.goodsShowMask = goodsShowMask;
        mListView = list_goods;
        this.isCheckNum = isCheckNum;
        mFragment = fragment;
    }

    /**
     * Nothing is refreshed here, so the new flags show only when rows are bound again.
     */
    public void setBatchAndExpire(boolean showExpire, boolean showBatch){
        this.showExpire = showExpire;
        this.showBatch = showBatch;
    }

    public void setChangeDateListener(ChangeDateListener listener){
        this.mChangeDateListener = listener;
    }

    public void setChangeBoxNumListener(ChangeBoxNumListener listener) {
        this.mChangeBoxNumListener = listener;
    }

    public void setChangeStockinNumListener(ChangeStockinNumListener listener) {
        this.mChangeStockinNumListener = listener;
    }

    public void setmItemPlaceHolderClickListener(ItemPlaceHolderClickListener mItemPlaceHolderClickListener) {
        this.mItemPlaceHolderClickListener = mItemPlaceHolderClickListener;
    }

    public void setItemAddRemarkListener(ItemAddRemarkListener mItemAddRemarkListener) {
        this.mItemAddRemarkListener = mItemAddRemarkListener;
    }

    public void setChangeBatchInfoListener(ChangeBatchInfoListener listener){
        mChangeBatchInfoListener = listener;
    }

    public void setListener(OperateListener listener) {
        mOperateListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent is stored before delegating so that setView and its click handlers can read
        // its Context.
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public int getItemView() {
        return R.layout.item_stockin_none_print_list;
    }

    @Override
    public ViewHolder initViewHolder(View convertView) {
        return new Holder(convertView);
    }

    /**
     * Unlike the other setters, this one redraws the list at once.
     */
    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;

        notifyDataSetChanged();
    }

    public void setShowImage(Boolean showImg){
        this.showImage = showImg;
    }

    public void setOperateType(String type) {
        this.operateType = type;
    }

    @Override
    public void setView(ViewHolder holder, final int position) {
        // When the position is past the end of the data, the list and the data are out of step, so
        // the row is not bound and a full refresh is requested instead.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        final Holder mHolder = (Holder) holder;
        final StockinGoodsDetail detail = mData.get(position);
        // Focusability and focus listeners are reset first because ListView reuses row views,
        // which still carry the previous row's settings.
        mHolder.stockinNum.setFocusable(false);
        mHolder.boxNum.setFocusable(false);
        mHolder.stockinNum.setFocusableInTouchMode(false);
        mHolder.boxNum.setFocusableInTouchMode(false);

        mHolder.boxNum.setOnFocusChangeListener(null);
        mHolder.stockinNum.setOnFocusChangeListener(null);

        // Each click lambda captures this bind's position, so it reports the row the view
        // currently shows.
        mHolder.flPlaceHolder.setOnClickListener(v -> mItemPlaceHolderClickListener.itemPlaceHolderClickListener(position));

        mHolder.tvBatchNo.setOnClickListener(v -> mChangeBatchInfoListener.changeBatchNo(position));

        // An empty batch number shows a prompt text instead; the underline covers the whole text
        // in both cases.
        String batchNoText = StringUtils.isEmpty(detail.getBatchNo()) ? "请点击选择" : detail.getBatchNo();
        SpannableString ss = new SpannableString(batchNoText);
        ss.setSpan(new UnderlineSpan(), 0, batchNoText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mHolder.tvBatchNo.setText(ss);
        if (showImage) {
            // 显示商品图片
            ImageUtils.load(parent.getContext(), detail.getImgUrl(), mHolder.goodsImg, mFragment, null);

            mHolder.goodsImg.setVisibility(View.VISIBLE);
        } else {
            mHolder.goodsImg.setVisibility(View.GONE);
        }
        mHolder.mLlProductTime.setVisibility(showExpire ? View.VISIBLE : View.GONE);
        mHolder.llBatchNo.setVisibility(showBatch ? View.VISIBLE : View.GONE);
        // 显示商品名称
        mHolder.goodsName.setText(GoodsInfoUtils.getInfo(goodsShowMask,
                detail.getGoodsName(), detail.getShortName(),
                detail.getGoodsNo(), detail.getSpecNo(),
                detail.getSpecName(), detail.getSpecCode(),
                detail.getBarcode()));

        // 显示供应商商家编码
        if (operateType.equals("purchase_stockin")) {
            // Example: name "A" and code "X1" give the HTML "A┃<font color=...>X1</font>". Both
            // parts are escaped first, so only the font tag is read as markup.
            String orderCode = detail.getProviderGoodsNo();
            if (StringUtils.isEmpty(orderCode)) {
                orderCode = "无";
            } else {
                orderCode = "<font color='#ff0000'>" + Html.escapeHtml(orderCode);
            }
            mHolder.goodsName.setText(Html.fromHtml(Html.escapeHtml(mHolder.goodsName.getText()) + "┃" + orderCode + "</font>"));
        }
        // 切换箱数/入库数输入框及焦点
        if (detail.isChange()) {// 起始情况，不能同时打开boxNum，stockinNum输入框，需要切换
            // Box mode: the box field is shown and editable and the stock-in field is locked.
            // Focus is requested only on the row marked as focused.
            mHolder.boxNum.setVisibility(View.VISIBLE);
            mHolder.boxNum.setFocusable(true);
            mHolder.boxNum.setFocusableInTouchMode(true);
            if (detail.isHasFocus()) {
                mHolder.boxNum.requestFocus();
            }
            mHolder.stockinNum.setFocusable(false);
            mHolder.stockinNum.setFocusableInTouchMode(false);
        } else {
            // Quantity mode: the box field is hidden. The focused row takes focus in its stock-in
            // field, while other rows hand focus to the row container so their field does not keep
            // it.
            if (detail.isHasFocus()) {
                mHolder.stockinNum.setFocusable(true);
                mHolder.stockinNum.setFocusableInTouchMode(true);
                mHolder.boxNum.setVisibility(View.GONE);
                // 只让焦点落到有输入焦点的行上
                mHolder.stockinNum.requestFocus();
                mHolder.boxNum.setFocusable(true);
                mHolder.boxNum.setFocusableInTouchMode(true);
            } else {
                // 这里获取的时候扔掉焦点
                mHolder.rowView.requestFocus();
                mHolder.boxNum.setVisibility(View.GONE);
                mHolder.stockinNum.setFocusable(true);
                mHolder.stockinNum.setFocusableInTouchMode(true);
                mHolder.boxNum.setFocusable(true);
                mHolder.boxNum.setFocusableInTouchMode(true);
            }
        }
        // 设置唯一码无法编辑
        if (detail.getSnType() == 1) {
            mHolder.stockinNum.setFocusable(false);
            mHolder.stockinNum.setFocusableInTouchMode(false);
        }
        // 设置预期数量
        mHolder.expectNum.setText(String.valueOf(detail.getExpectNum()));

        // 放大图片
        mHolder.goodsImg.setOnClickListener(view -> {
            ImagePreviewDialog dialog = new ImagePreviewDialog(parent.getContext(), mFragment, null);

            dialog.setTargetView(mHolder.goodsImg, detail.getImgUrl());
            dialog.show();
        });
        // Colors this row by its focus flag and by the total over all rows with the same specId.
        refreshView(holder.itemView, detail.getSpecId(),
                detail.getExpectNum(), detail.isHasFocus());
        // holder中的widget加TextWatch，store position
        TextWatcher oldBoxWatcher = (TextWatcher) mHolder.boxNum.getTag();
        mHolder.boxNum.removeTextChangedListener(oldBoxWatcher);
        TextWatcher mBoxWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable input) {
                // The data and the detail are looked up again when the text changes, because the
                // list may have changed since the bind.
                List<StockinGoodsDetail> data = getData();
                if (position >= data.size()) {
                    notifyDataSetChanged();// 解决数据和列表不同步
                    return;
                }
                final StockinGoodsDetail detail = data.get(position);
                int num = Convert.toInt(input);
                // 非比较情况
                if (!isCheckNum) {
                    detail.setNum(num);
                    mHolder.stockinNum.setText(String.valueOf(detail.getStockinNum() + detail.getNum()));
                    notifyItem(detail.getSpecId(), position);
                } else {
                    // Example in compare mode: expected 10, stockinNum 8, typed 3 gives 11 > 10.
                    // The listener is told, and the box text goes back to the stored num; that
                    // setText runs this watcher again with an accepted value.
                    if (detail.getStockinNum() + num > detail.getExpectNum()) {
                        mChangeBoxNumListener.onBoxNumChange(position);
                        mHolder.boxNum.setText(String.valueOf(detail.getNum()));
                    } else {
                        detail.setNum(num);
                        mHolder.stockinNum.setText(String.valueOf(detail.getStockinNum() + detail.getNum()));
                        notifyItem(detail.getSpecId(), position);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
        };
        // The text is set before the watcher is added, so filling the field during the bind does
        // not write back into the detail.
        mHolder.boxNum.setTag(mBoxWatcher);
        mHolder.boxNum.setText(String.valueOf(detail.getNum()));
        mHolder.boxNum.addTextChangedListener(mBoxWatcher);

        TextWatcher oldStockinWatcher = (TextWatcher) mHolder.stockinNum.getTag();
        mHolder.stockinNum.removeTextChangedListener(oldStockinWatcher);
        TextWatcher mStockinWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable input) {
                // The watcher acts only while the box field is hidden. In box mode the stock-in
                // text shows stockinNum plus num, and storing that sum back as stockinNum would
                // count the box input twice.
                if (mHolder.boxNum.getVisibility() == View.GONE) {
                    List<StockinGoodsDetail> data = getData();
                    if (position >= data.size()) {
                        notifyDataSetChanged();// 解决数据和列表不同步
                        return;
                    }
                    final StockinGoodsDetail currentDetail = data.get(position);
                    if (isCheckNum) {
                        int num = Convert.toInt(input);
                        // Example: expected 10 and typed 12 gives the text "10". That setText runs
                        // this watcher again, which stores 10, and the listener is then told.
                        if (num > detail.getExpectNum()) {
                            // setText重新触发本监听，由其保存修正后的数量
                            mHolder.stockinNum.setText(String.valueOf(detail.getExpectNum()));
                            mChangeStockinNumListener.onStockinNumChange(position);
                            return;
                        }
                    }

                    // Stores the typed value, keeps focus in the field and re-colors the visible
                    // rows.
                    currentDetail.setStockinNum(Convert.toInt(input));
                    mHolder.stockinNum.requestFocus();
                    notifyItem(currentDetail.getSpecId(), position);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
        };
        mHolder.stockinNum.setTag(mStockinWatcher);
        // The stock-in field always shows stockinNum plus num, matching the total that refreshView
        // adds up.
        mHolder.stockinNum.setText(String.valueOf(detail.getStockinNum() + detail.getNum()));
        mHolder.stockinNum.addTextChangedListener(mStockinWatcher);

        // stockinNum清除事件
        mHolder.stockinNum.setOnClearListener(() -> {
            detail.clearPackNumMap();// 清除箱码,包括num
            detail.clearUniqueNoSet();// 清除sn码
            detail.setPackNo(null);
            detail.setNum(0);
            detail.setStockinNum(0);
            detail.setChange(false);
            mHolder.stockinNum.setText("");
            mHolder.boxNum.setVisibility(View.GONE);
            mHolder.stockinNum.setFocusableInTouchMode(true);
            mHolder.stockinNum.setFocusable(true);
            mHolder.stockinNum.requestFocus();
            detail.getUniqueNoSet().remove(detail.getSpecId());
        });
        // 选择生产日期
        mHolder.mTvProductTime.setOnClickListener(v ->mChangeDateListener.noneChangeDate(position, 0));
        mHolder.mTvExpireTime.setOnClickListener(v -> mChangeDateListener.noneChangeDate(position, 1));
        mHolder.mTvProductTime.setText(detail.getProduceDate());
        mHolder.mTvExpireTime.setText(detail.getExpireDate());

        // The info block is shown only on rows marked as the first item.
        mHolder.llInfo.setVisibility(detail.isFirstItem() ? View.VISIBLE : View.GONE);
        mHolder.ivMoreDate.setImageResource(detail.isHasMoreThanOneDate() ? R.mipmap.blue_more : R.mipmap.gray_more);//拥有更多日期时显示蓝色
        mHolder.ivMoreBatch.setImageResource(detail.isHasMoreThanOneDate() ? R.mipmap.blue_more : R.mipmap.gray_more);//拥有更多日期时显示蓝色
        // INVISIBLE keeps the icon's space, so the layout does not shift when expiry dates are
        // shown.
        mHolder.ivMoreBatch.setVisibility(showExpire ? View.INVISIBLE : View.VISIBLE);
        // When a row has more than one date, the delete icon is shown and the copy button is
        // hidden, so the two are never both visible.
        mHolder.ivDeleteDate.setVisibility(detail.isHasMoreThanOneDate() ? View.VISIBLE : View.GONE);
        mHolder.tvCopyNum.setVisibility(detail.isHasMoreThanOneDate() ? View.GONE : View.VISIBLE);
        mHolder.ivMoreDate.setOnClickListener(v -> mOperateListener.onAddDateListener(detail, position));
        mHolder.ivDeleteDate.setOnClickListener(v -> mOperateListener.onDeleteDateListener(detail, position));

        //如果是显示批号，添加显示更多批号，不能选择日期的逻辑
        mHolder.ivMoreBatch.setOnClickListener(v -> {

            mOperateListener.onAddDateListener(detail, position);
        });

        //设置批复制数量按钮
        mHolder.tvCopyNum.setOnClickListener(v -> {
            // Example: expected 10 and stockinNum 4 give remainNum 6. With a pack number, 6 goes
            // into the box field and its watcher stores num. Without one, stockinNum becomes 10
            // and the field shows "10". A remainNum of 0 or less only moves focus.
            int remainNum = detail.getExpectNum() - detail.getStockinNum();

            if (!StringUtils.isEmpty(detail.getPackNo())) {
                mHolder.boxNum.setFocusableInTouchMode(true);
                mHolder.boxNum.setFocusable(true);
                mHolder.boxNum.requestFocus();
                if (remainNum > 0) {
                    detail.setNum(remainNum);
                    mHolder.boxNum.setText(String.valueOf(remainNum));
                    // The cursor is put after the copied number.
                    mHolder.boxNum.setSelection(String.valueOf(remainNum).length());
                }
            } else {
                mHolder.stockinNum.setFocusableInTouchMode(true);
                mHolder.stockinNum.setFocusable(true);
                mHolder.stockinNum.requestFocus();
                if (remainNum > 0) {
                    detail.setStockinNum(detail.getStockinNum() + remainNum);
                    mHolder.stockinNum.setText(String.valueOf(detail.getStockinNum()));
                    mHolder.stockinNum.setSelection(String.valueOf(detail.getStockinNum()).length());
                }
            }
        });
        // On focus, the listener gets the row's specId and position, and the text is selected so
        // typing replaces it.
        mHolder.stockinNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {// stockinNum得到焦点时全选
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {// 通知上级焦点发生了变化
                            mOperateListener.onModifyFocusLineData(detail.getSpecId(), position);
                            mHolder.stockinNum.selectAll();
                            mHolder.stockinNum.requestFocus();
                        }
                    }
                }
        );
        // The box field reports focus the same way but does not select its text.
        mHolder.boxNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mOperateListener.onModifyFocusLineData(detail.getSpecId(), position);
                    mHolder.boxNum.requestFocus();
                }
            }
        });

        // 添加备注
        mHolder.flPlaceHolder.setOnLongClickListener(v -> {
            if (mItemAddRemarkListener != null){
                mItemAddRemarkListener.addRemark(position);
            }
            return false;
        });
    }

    /**
     * 变焦刷新，一定的同步列表会强制同步所有的item，避免了动态变化上移下移的刷新问题
     *
     * @param specId
     */
    public void notifyItem(int specId, int rawPos) {
        // The visible range is clamped to the data, so a row view with no data behind it is not
        // read.
        int firstVisibleItem = Math.max(0, mListView.getFirstVisiblePosition());
        int lastVisibleItem = Math.min(mListView.getLastVisiblePosition(), mData.size() - 1);

        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            View rowView = mListView.getChildAt(i - firstVisibleItem);
            // Each row's holder is read from its view tag.
            final Holder holder = (Holder)rowView.getTag();
            refreshView(holder.itemView, mData.get(i).getSpecId(), mData.get(i).getExpectNum(), mData.get(i).isHasFocus());
        }
        View rowView = mListView.getChildAt(rawPos - firstVisibleItem);
        if (rowView == null ) return;
        final Holder holder = (Holder)rowView.getTag();

        StockinGoodsDetail itemData = mData.get(rawPos);
        if (itemData.isChange() && itemData.isHasFocus()) {
            holder.boxNum.requestFocus();
        } else {
            // 默认不是属性变更的话，focus都在stockinNum上
            holder.stockinNum.requestFocus();
        }
    }


    /**
     * Sums stockinNum plus num over all rows with the given specId, then picks a background in
     * this order: focused, over expected, serial-numbered, plain white. Example: two rows of one
     * spec with totals 6 and 5 against an expected 10 give 11, so the row is shown in the
     * alternate color unless it has focus.
     */
    private void refreshView(View tarView, int specId, int expectNum, boolean hasFocus) {

        int totalNum = 0;
        boolean isSn = false;
        for (StockinGoodsDetail detail : mData) {
            if (specId == detail.getSpecId()) {
                totalNum += detail.getStockinNum() + detail.getNum();
                if (detail.getSnType() == 1) {
                    isSn = true;
                }
            }
        }
        if (hasFocus) {
            tarView.setBackgroundResource(R.color.listItemFocus);
        } else if (totalNum > expectNum) {
            tarView.setBackgroundResource(R.color.listItemAlter);
        } else if (isSn) {
            tarView.setBackgroundResource(R.color.listItemSN);
        } else {
            tarView.setBackgroundResource(R.color.white);
        }
    }

    /**
     * Finds each child view once per row view, so binds do not search the layout again.
     */
    public class Holder extends ViewHolder {
        View rowView;
        ImageView goodsImg;
        TextView goodsName;
        TextView expectNum;
        LinearLayout mLlProductTime, llBatchNo;
        TextView mTvProductTime, mTvExpireTime, tvCopyNum;
        ImageView ivMoreDate, ivDeleteDate,ivMoreBatch;
        RelativeLayout llInfo;
        public ClearEditView stockinNum, boxNum;
        TextView tvBatchNo;
        View flPlaceHolder;

        /**
         * setFlags replaces all paint flags of the date texts with the underline flag alone.
         */
        @Override
        public void bindData(StockinGoodsDetail mData) {
            mTvProductTime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            mTvExpireTime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        }

        public Holder(View convertView) {
            super(convertView);
            rowView = convertView.findViewById(R.id.layout_row);
            goodsImg = (ImageView) convertView.findViewById(R.id.goods_img);
            goodsName = (TextView) convertView.findViewById(R.id.goods_name);
            expectNum = (TextView) convertView.findViewById(R.id.expect_num);
            stockinNum = (ClearEditView) convertView.findViewById(R.id.stockin_num);
            boxNum = (ClearEditView) convertView.findViewById(R.id.box_num);
            mLlProductTime = (LinearLayout) convertView.findViewById(R.id.ll_product_time);
            llBatchNo = (LinearLayout) convertView.findViewById(R.id.ll_batch_no);
            mTvProductTime = (TextView) convertView.findViewById(R.id.tv_product_time);
            mTvExpireTime = (TextView) convertView.findViewById(R.id.tv_expire_time);
            ivMoreDate = (ImageView) convertView.findViewById(R.id.iv_more_date);
            ivMoreBatch = (ImageView) convertView.findViewById(R.id.iv_more_batch);

            ivDeleteDate = (ImageView) convertView.findViewById(R.id.iv_delete_date);
            tvCopyNum = (TextView) convertView.findViewById(R.id.tv_copy_num);
            llInfo = (RelativeLayout) convertView.findViewById(R.id.ll_info);
            tvBatchNo = (TextView) convertView.findViewById(R.id.tv_batch_no);
            flPlaceHolder = convertView.findViewById(R.id.fl_place_holder);
        }

    }

    /**
     * Receives the row position when a box count is refused in compare mode.
     */
    public interface ChangeBoxNumListener {
        void onBoxNumChange(int position);
    }

    /**
     * Receives the row position after a stock-in number has been cut down to the expected count.
     */
    public interface ChangeStockinNumListener {
        void onStockinNumChange(int position);
    }

    /**
     * type is 0 for the production date and 1 for the expiry date, as set in setView.
     */
    public interface ChangeDateListener {
        void noneChangeDate(int position, int type);
    }

    /**
     * Called with the row position when the placeholder area is tapped.
     */
    public interface ItemPlaceHolderClickListener {
        void itemPlaceHolderClickListener(int pos);
    }

    /**
     * Called with the row position on a long press of the placeholder area.
     */
    public interface ItemAddRemarkListener {
        void addRemark(int pos);
    }

    /**
     * Receives focus changes and requests from the add and delete date icons; the add-batch icon
     * uses onAddDateListener too.
     */
    public interface OperateListener {
        void onModifyFocusLineData(int specId, int curItemPosition);

        void onAddDateListener(StockinGoodsDetail detail, int position);

        void onDeleteDateListener(StockinGoodsDetail detail, int position);
    }

    /**
     * Called with the row position when the batch number text is tapped.
     */
    public interface ChangeBatchInfoListener{
        void changeBatchNo(int position);
    }
}
