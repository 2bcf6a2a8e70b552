/*
 * Binds stock detail rows for a patrol check, where each row shows batch, production date, expiry
 * date and an editable check quantity. Rows marked raw came from existing stock and show fixed
 * gray values. Other rows show blue values and route batch and date taps to listeners by row
 * position. Quantity edits go back through the check-number listener, and the adapter changes no
 * data itself; the hosting screen updates the shared details list and calls notify.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_patrol_warehouse;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.ui.widget.ClearEditView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PatrolCheckGoodsAdapter extends RecyclerView.Adapter<PatrolCheckGoodsAdapter.Holder> {

    /**
     * The same list instance the host mutates and reads back through getDetails; it is not copied.
     */
    List<StockDetail> details;
    private BatchClickListener batchClickListener;
    private CheckNumListener checkNumListener;

    public void setDateChangeListener(DateChangeListener dateChangeListener) {
        this.dateListener = dateChangeListener;
    }

    private DateChangeListener dateListener;
    private RemoveListener removeListener;

    public PatrolCheckGoodsAdapter(List<StockDetail> details) {
        this.details = details;
    }

    @Override
    public int getItemCount() {
        return details == null ? 0 : details.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, @SuppressLint("RecyclerView") int position) {
        // If the list has shrunk below this position, the adapter asks for a full rebind instead
        // of reading past the end.
        if (position >= details.size()) {
            notifyDataSetChanged();
            return;
        }

        StockDetail data = details.get(position);
        // Empty batch text: raw rows stay blank, while manual rows show a select-batch prompt so
        // the user knows to tap it.
        holder.batchView.setText(StringUtils.isEmpty(data.getBatchNo()) ? (data.isRawData() ? "" : "请选择批次") : data.getBatchNo());
        holder.produceDateView.setText(data.getProduceDate());
        holder.expireDateView.setText(data.getExpireDate());

        // 源数据保护期限不可以点击，手工添加的可以点击
        holder.produceDateView.setTextColor(data.isRawData()
                ? Color.parseColor("#333333") : Color.parseColor("#0000ff"));
        // Raw rows get clickable text cleared below, so colour alone marks which values can be
        // edited.
        holder.expireDateView.setTextColor(data.isRawData()
                ? Color.parseColor("#333333") : Color.parseColor("#0000ff"));

        // Listeners are set or cleared on every bind, because recycled holders may still carry
        // listeners from a row of the other kind.
        if (!data.isRawData()) {
            holder.batchView.setOnClickListener(v -> onBatchClicked(position, v));
            holder.produceDateView.setOnClickListener(v -> onProduceDateClicked(position, v));
            holder.expireDateView.setOnClickListener(v -> onExpireDateClicked(position, v));
        } else {
            holder.batchView.setOnClickListener(null);
            holder.produceDateView.setOnClickListener(null);
            holder.expireDateView.setOnClickListener(null);
        }

        // The delete tap passes no row position to removeListener, and it does nothing while that
        // listener is unset.
        holder.deleteButton.setOnClickListener(this::onRemoveClicked);
        // The holder's previous watcher is kept in the edit view's tag, so it can be removed
        // before the text is reset for the new row.
        TextWatcher watcher = (TextWatcher) holder.numEdit.getTag();
        holder.numEdit.removeTextChangedListener(watcher);
        // The watcher captures this bind's position. Any insert or removal therefore needs a
        // rebind, or edits would land on the wrong row.
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // checkNumListener is called without a null check, so the host must set it before
                // the user edits a quantity.
                checkNumListener.onCheckNumChanged(position,
                        String.valueOf(holder.numEdit.getText()));
            }
        };
        holder.numEdit.setTag(watcher);
        // The text is set before the new watcher is attached, so binding itself never reports a
        // quantity change.
        holder.numEdit.setText(String.valueOf(data.getCheckNum()));
        holder.numEdit.addTextChangedListener(watcher);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_managed_detail, parent, false);
        Holder holder = new Holder(v);
        return holder;
    }

    public void setBatchClickListener(BatchClickListener batchClickListener) {
        this.batchClickListener = batchClickListener;
    }

    public List<StockDetail> getDetails() {
        return details;
    }

    public void setCheckNumListener(CheckNumListener checkNumListener) {
        this.checkNumListener = checkNumListener;
    }

    private void onBatchClicked(int position, View view) {
        if (batchClickListener != null) {
            batchClickListener.onBatchClick(position);
        }
    }

    /**
     * Type 0 asks for the production date; onExpireDateClicked sends type 1 for the expiry date.
     */
    private void onProduceDateClicked(int position, View view) {
        if (dateListener != null) {
            dateListener.changeDate(position, 0);
        }
    }

    private void onExpireDateClicked(int position, View view) {
        if (dateListener != null) {
            dateListener.changeDate(position, 1);
        }
    }

    private void onRemoveClicked(View view) {
        if (removeListener != null) {
            removeListener.onRemove();
        }
    }

    /**
     * Caches the row's views once per inflated layout so binding does not repeat findViewById.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView batchView;
        TextView produceDateView;
        TextView expireDateView;
        ImageView deleteButton;
        ClearEditView numEdit;

        public Holder(@NonNull View v) {
            super(v);
            TextView posView = v.findViewById(R.id.positionGoodsTxt);
            batchView = v.findViewById(R.id.batchNoTxt);
            produceDateView = v.findViewById(R.id.produceDateTxt);
            expireDateView = v.findViewById(R.id.expireDateTxt);
            numEdit = v.findViewById(R.id.numEdit);
            deleteButton = v.findViewById(R.id.recycler_add_iv);
        }
    }

    public interface BatchClickListener {
        void onBatchClick(int position);
    }

    public interface RemoveListener {
        void onRemove();
    }

    public interface DateChangeListener {
        void changeDate(int position, int type);
    }

    public interface CheckNumListener {
        void onCheckNumChanged(int position, String newNum);
    }
}
