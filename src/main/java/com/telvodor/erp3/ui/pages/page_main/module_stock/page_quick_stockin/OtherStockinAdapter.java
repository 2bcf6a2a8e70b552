/*
 * Binds a list of stock-in entry rows to a RecyclerView. Each row shows a goods label chosen by a
 * show mask, an editable quantity, a storage position, a remark, a batch number and produce/expire
 * dates. Consecutive rows with the same spec id and position id form a group: only the group's
 * first row shows the goods header and position, and the remaining rows show only their own dates
 * and batch. Taps and edits are passed to listener interfaces by row index. A per-item focus flag
 * holds the yellow highlight, and the quantity field's click and clear handlers move that flag
 * from one row to another.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import androidx.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.ContainsEmojiEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class OtherStockinAdapter extends RecyclerView.Adapter<OtherStockinAdapter.ViewHolder> {

    /**
     * Taken from the inflated row in onCreateViewHolder and used by onBindViewHolder for strings
     * and colors, so binding depends on a holder having been created first.
     */
    private Context mContext;
    /**
     * The constructor replaces this with the caller's list reference, so the delete-date button
     * below removes entries from the caller's own list.
     */
    private List<StockinGoodsInfo> mList = new ArrayList<>();
    /**
     * Neither flag triggers a refresh when set; the new visibility appears only on the next bind.
     */
    private boolean mShowExpire;
    private boolean mShowBatch;
    /**
     * Passed to GoodsInfoUtils.getInfo to choose which name and code fields make up each row's
     * goods label.
     */
    private int goodsShowMask;
    private ChangeBatchInfoListener mChangeBatchInfoListener;

    private OnItemClickListenter clickListener;
    private ChangeDateListener mChangeDateListener;
    private OnChangedNumListener mListener;
    private DeleteItemListener mDeleteItemListener;
    private AddExpireDateListener mAddExpireDateListener;

    /**
     * A null list is allowed for counting, because getItemCount then reports zero rows.
     */
    public OtherStockinAdapter(List<StockinGoodsInfo> list, int goodsShowMask) {
        mList = list;
        this.goodsShowMask = goodsShowMask;
    }

    /**
     * Call this before the list is bound, or refresh the adapter afterwards, because this method
     * does not notify.
     */
    public void setShowExpireAndBatch(boolean showExpire, boolean showBatch) {
        mShowExpire = showExpire;
        mShowBatch = showBatch;
    }

    /**
     * Rebinds every row so each goods label is rebuilt with the new mask.
     */
    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }

    public void setChangeDateListener(ChangeDateListener listener) {
        mChangeDateListener = listener;
    }

    public void setModifyListener(OnChangedNumListener listener) {
        mListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListenter listener) {
        this.clickListener = listener;
    }

    public void setDeleteItemLister(DeleteItemListener deleteItemLister) {
        mDeleteItemListener = deleteItemLister;
    }

    public void setAddExpireDateListener(AddExpireDateListener addExpireDateListener){
        this.mAddExpireDateListener = addExpireDateListener;
    }

    public void setChangeBatchInfoListener(ChangeBatchInfoListener changeBatchInfoListener){
        this.mChangeBatchInfoListener = changeBatchInfoListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, because RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_in_goods, parent, false);
        mContext = view.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.mLlDateTime.setVisibility(mShowExpire?View.VISIBLE:View.GONE);
        holder.llBatchNo.setVisibility(mShowBatch ? View.VISIBLE : View.GONE);
        //若显示有效期则不再显示多添加有效期按钮
        holder.ivMoreBatch.setVisibility(mShowExpire?View.INVISIBLE:View.VISIBLE);

        // Underlines the batch and date texts, which get click handlers further down.
        holder.tvBatchNo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        holder.mTvProductTime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        holder.mTvExpireTime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The remark and quantity fields start non-focusable on each bind, so a recycled row does
        // not keep keyboard focus; the quantity field becomes focusable again only through its tap
        // or clear handler, or when its item carries the focus flag.
        holder.remark.setFocusable(false);
        holder.remark.setFocusableInTouchMode(false);
        holder.num.setFocusable(false);
        holder.num.setFocusableInTouchMode(false);
        StockinGoodsInfo info = mList.get(position);
        holder.goodsName.setText(GoodsInfoUtils.getInfo(goodsShowMask, info.getGoodsName(), info.getShortName(),
                info.getGoodsNo(), info.getSpecNo(), info.getSpecName(), info.getSpecCode(), info.getBarcode()));

        // A recycled holder still carries the previous bind's watcher in its tag. Removing that
        // watcher before setText stops the programmatic text from being reported as an edit of the
        // old row.
        TextWatcher oldWatcher = (TextWatcher) holder.num.getTag();
        holder.num.removeTextChangedListener(oldWatcher);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports the raw field text, so an empty field is passed as an empty string and
                // parsing is left to the listener.
                mListener.onChangedNum(position, String.valueOf(holder.num.getText()));
            }
        };

        // Order matters here: the text is set before the watcher is attached, so binding itself
        // does not fire onChangedNum.
        holder.num.setTag(watcher);
        holder.num.setText(String.valueOf(info.getNum()));
        holder.num.addTextChangedListener(watcher);

        // An empty or null batch number shows the choose prompt in its place.
        holder.tvBatchNo.setText(StringUtils.isEmpty(info.getBatchNo())?mContext.getString(R.string.stock_in_f_click_to_choose):info.getBatchNo());
        holder.position.setText(TextUtils.isEmpty(info.getPositionNo()) ? mContext.getString(R.string.nothing) : info.getPositionNo());
        // A row that shares spec and position with a neighbour gets blue "more" icons and a
        // visible delete button. A lone row gets gray icons and an invisible delete button, so it
        // cannot be removed through that button.
        holder.ivMoreDate.setImageResource(isHasMultiExpireDate(position) ? R.mipmap.blue_more : R.mipmap.gray_more);
        holder.ivMoreBatch.setImageResource(isHasMultiExpireDate(position) ? R.mipmap.blue_more : R.mipmap.gray_more);
        holder.ivDeleteDate.setVisibility(isHasMultiExpireDate(position) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onItemClick(position);
            }
        });
        holder.lineRemark.setVisibility(TextUtils.isEmpty(info.getRemark()) ? View.GONE : View.VISIBLE);
        holder.remark.setText(info.getRemark());
        holder.mTvProductTime.setText(info.getProduceDate());
        holder.mTvExpireTime.setText(info.getExpireDate());

        // 重写删除按钮的点击事件
        holder.num.setOnClearListener(() -> {
            holder.num.setFocusable(true);
            holder.num.setFocusableInTouchMode(true);
            holder.num.requestFocus();
            // 获取集合中拥有focus效果的item
            StockinGoodsInfo selectedItem = StreamSupport.stream(mList).filter(filteredItem -> filteredItem.isHasFocus()).findFirst().orElse(null);
            // Only a different row is cleared and redrawn. The refresh is posted to the current
            // thread's Handler, so it runs on a later message-loop turn instead of inside this
            // callback.
            if (selectedItem != null && mList.indexOf(selectedItem) != position) {
                selectedItem.setHasFocus(false);
                new Handler().post(() -> notifyItemChanged(mList.indexOf(selectedItem)));
            }
            // This row's flag is set without a rebind; its yellow background comes from the
            // focus-change listener below.
            info.setHasFocus(true);

        });


        holder.num.setOnClickListener(view -> {
            holder.num.setFocusable(true);
            holder.num.setFocusableInTouchMode(true);
            holder.num.requestFocus();
            // 获取集合中拥有focus效果的item
            StockinGoodsInfo selectedItem = StreamSupport.stream(mList).filter(filteredItem -> filteredItem.isHasFocus()).findFirst().orElse(null);
            if (selectedItem != null && mList.indexOf(selectedItem) != position) {
                selectedItem.setHasFocus(false);
                new Handler().post(() -> notifyItemChanged(mList.indexOf(selectedItem)));
            }
            info.setHasFocus(true);
        });

        holder.mTvProductTime.setOnClickListener(view -> {
            // Type 0 is sent for the produce-date text and type 1 for the expire-date text.
            mChangeDateListener.changeDate(position, 0);
        });

        holder.mTvExpireTime.setOnClickListener(view -> {
            mChangeDateListener.changeDate(position, 1);
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mDeleteItemListener != null) {
                mDeleteItemListener.deleteItem(position);
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
        //多有效日期判断
        if (isFirstInMutiExpireDate(position)) {
            //第一个item  ==>显示所有
            holder.rlGoods.setVisibility(View.VISIBLE);
            holder.llPosition.setVisibility(View.VISIBLE);
            holder.viewGap.setVisibility(View.VISIBLE);
        } else {
            //其他item ==>隐藏部分
            holder.rlGoods.setVisibility(View.GONE);
            holder.llPosition.setVisibility(View.GONE);
            holder.viewGap.setVisibility(View.GONE);
        }


        // The background is set in both branches because a recycled row may still carry the yellow
        // color from its previous item.
        if (info.isHasFocus()) {
            holder.num.setFocusable(true);
            holder.num.setFocusableInTouchMode(true);
            holder.num.requestFocus();
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yellow));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }

        //输入框获得焦点时高亮整行
        holder.num.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yellow));
            }

        });

        holder.ivMoreDate.setOnClickListener(v -> {
            if (mAddExpireDateListener!=null) {
                mAddExpireDateListener.addExpireDate(position);
            }
        });

        holder.ivMoreBatch.setOnClickListener(v -> {
            if (mAddExpireDateListener != null) {
                mAddExpireDateListener.addExpireDate(position);
            }
        });

        holder.tvBatchNo.setOnClickListener(view -> {
            if (mChangeBatchInfoListener != null) {
                mChangeBatchInfoListener.changeBatchNo(position);
            }
        });

        // Removing an entry shifts the indices of every later row, so the whole list is rebound
        // rather than a single item.
        holder.ivDeleteDate.setOnClickListener(v -> {
            //删除本条记录
            mList.remove(position);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up each row's views once, when the holder is created, so binding reuses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View viewGap;
        RelativeLayout rlGoods;
        LinearLayout llPosition;
        TextView goodsName;
        TextView position;
        ClearEditView num;
        LinearLayout lineRemark;
        TextView remark;
        LinearLayout mLlDateTime;
        ImageView ivMoreDate;
        ImageView ivDeleteDate;
        TextView mTvProductTime;
        TextView mTvExpireTime;
        LinearLayout llBatchNo;
        TextView tvBatchNo;
        ImageView ivMoreBatch;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            viewGap = itemView.findViewById(R.id.view_gap);
            rlGoods = itemView.findViewById(R.id.rl_goods);
            llPosition = itemView.findViewById(R.id.ll_stockin_pos);
            goodsName = itemView.findViewById(R.id.goods_name);
            position = itemView.findViewById(R.id.stockin_position);
            num = itemView.findViewById(R.id.num);
            lineRemark = itemView.findViewById(R.id.line_remark);
            // The layout's remark view must be a ContainsEmojiEditText, or this cast throws
            // ClassCastException.
            remark = (ContainsEmojiEditText) itemView.findViewById(R.id.remark);
            mLlDateTime = itemView.findViewById(R.id.ll_date_time);
            ivMoreDate = itemView.findViewById(R.id.iv_more_date);
            ivDeleteDate = itemView.findViewById(R.id.iv_delete_date);
            mTvProductTime = itemView.findViewById(R.id.tv_product_time);
            mTvExpireTime = itemView.findViewById(R.id.tv_expire_time);
            llBatchNo = itemView.findViewById(R.id.ll_batch_no);
            tvBatchNo = itemView.findViewById(R.id.tv_batch_no);
            ivMoreBatch = itemView.findViewById(R.id.iv_more_batch);
        }
    }

    /**
     * type is 0 for the produce date and 1 for the expire date, as sent by the date texts' click
     * handlers.
     */
    public interface ChangeDateListener {
        void changeDate(int position, int type);
    }

    /**
     * num is the field's unparsed text and may be empty.
     */
    public interface OnChangedNumListener {
        void onChangedNum(int position, String num);
    }

    public interface OnItemClickListenter {
        void onItemClick(int position);
    }

    public interface DeleteItemListener {
        void deleteItem(int position);
    }

    /**
     * Adds the per-row entry data to GoodsInfo: quantity, position id and code, remark, the
     * highlight flag, a string-to-count map and a set of unique codes.
     */
    public static class StockinGoodsInfo extends GoodsInfo {
        private int num;
        private int positionId;
        private String positionNo;
        private String remark;
        /**
         * Starts as an empty map rather than null; the setter stores whatever map it is given,
         * null included.
         */
        private Map<String, Integer> mGoodsPackNoMap = new HashMap<>();
        /**
         * Read and written only through the adapter's bind and focus handlers to decide which row
         * is highlighted.
         */
        private boolean isHasFocus;
        //唯一码集合
        private Set<String> mUniqueNoSet = new HashSet<>();

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getPositionId() {
            return positionId;
        }

        public void setPositionId(int positionId) {
            this.positionId = positionId;
        }

        public String getPositionNo() {
            return positionNo;
        }

        public void setPositionNo(String positionNo) {
            this.positionNo = positionNo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public Map<String, Integer> getGoodsPackNoMap() {
            return mGoodsPackNoMap;
        }

        public void setGoodsPackNoMap(Map<String, Integer> goodsPackNoMap) {
            mGoodsPackNoMap = goodsPackNoMap;
        }

        public boolean isHasFocus() {
            return isHasFocus;
        }

        public void setHasFocus(boolean hasFocus) {
            isHasFocus = hasFocus;
        }

        public Set<String> getUniqueNoSet() {
            return mUniqueNoSet;
        }

        public void setUniqueNoSet(Set<String> uniqueNoSet) {
            mUniqueNoSet = uniqueNoSet;
        }
    }

    public interface AddExpireDateListener {
        void addExpireDate(int position);
    }

    public interface ChangeBatchInfoListener {
        void changeBatchNo(int position);
    }

    /**
     * Checks only the adjacent rows, so rows of one spec and position must be contiguous in the
     * list. Example: with (5,1), (5,1), (7,1), index 0 is true through its next row, index 1 is
     * true through its previous row, and index 2 is false.
     */
    private boolean isHasMultiExpireDate(int position) {
        int specId = mList.get(position).getSpecId();
        int positionId = mList.get(position).getPositionId();
        int nextIndex = position + 1;
        if (nextIndex < mList.size()) {
            if (mList.get(nextIndex).getSpecId() == specId && mList.get(nextIndex).getPositionId() == positionId) {
                return true;
            }
        }
        int previousIndex = position - 1;
        if (previousIndex >= 0) {
            if (mList.get(previousIndex).getSpecId() == specId && mList.get(previousIndex).getPositionId() == positionId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Row 0 always starts a group; any other row starts one when its spec id or position id
     * differs from the row before. With (5,1), (5,1), (7,1) this gives true, false, true.
     */
    private boolean isFirstInMutiExpireDate(int position) {
        if (position == 0) {
            return true;
        } else {
            int previousIndex = position - 1;
            if (previousIndex >= 0) {
                if (mList.get(position).getSpecId() != mList.get(previousIndex).getSpecId() || mList.get(position).getPositionId() != mList.get(previousIndex).getPositionId()) {
                    return true;
                }
            } else {
                return true;
            }
            return false;
        }
    }

}
