/*
 * Shows an editable list of PackerInfo entries, each with a name, a quantity field and a delete
 * icon. setData replaces the rows and redraws them, and a tap on a delete icon is forwarded to the
 * registered OnItemClickListener with that row's position. A typed quantity is written back to its
 * PackerInfo only when the field loses focus and holds a value from 1 to 999999; any other text is
 * reverted.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_packer;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import java.util.ArrayList;
import java.util.List;

public class PackageListAdapter extends RecyclerView.Adapter<PackageListAdapter.ViewHolder> {
    /**
     * The adapter's own list: setData copies the entries into it, so later changes to the caller's
     * list do not change the rows, but the PackerInfo objects are shared and receive the edited
     * counts.
     */
    private final List<PackerInfo> items = new ArrayList<>();
    private OnItemClickListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PackerInfo item = items.get(position);
        holder.nameView.setText(item.getText());
        holder.quantityEdit.setHidex(true);
        // The filters are cleared before the text is set because setText runs text through them,
        // and the quantity filter installed below would refuse a value such as "0".
        holder.quantityEdit.setFilters(new InputFilter[0]);

        // A row with a name shows its stored count, and a row whose name is empty shows "0".
        if (!TextUtils.isEmpty(item.getText())) {
            holder.quantityEdit.setText(String.valueOf(item.getCount()));
        } else {
            holder.quantityEdit.setText("0");
        }

        // The listener receives the position captured when this row was bound.
        holder.deleteButton.setOnClickListener(v -> dispatchItemClick(position, v));

        // Only accept positive quantities of at most six digits
        holder.quantityEdit.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // Rebuilds the text the edit would produce: the part of dest before dstart, then the
            // new source, then the part after dend. For example, typing "5" at the end of "12"
            // gives "125".
            String tempStr = dest.subSequence(0, dstart) + source.toString() + dest.subSequence(dend, dest.length());
            // Accepts 1 to 999999 with no leading zero, or an empty field while editing, e.g. "12"
            // passes, while "0", "012" and "1234567" are refused.
            if (tempStr.isEmpty() || tempStr.matches("^[1-9]\\d{0,5}$")) {
                // Returning null keeps the edit as typed, and returning an empty string drops it,
                // so the field keeps its old text.
                return null;
            } else {
                return "";
            }
        }});
        // The quantity is committed or reverted when the field loses focus.
        holder.quantityEdit.setOnFocusChangeListener((v, hasFocus) -> onQuantityFocusChanged(holder, v, hasFocus));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_packlist, parent, false);
        return new ViewHolder(v);
    }

    private void dispatchItemClick(int position, View v) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    private void onQuantityFocusChanged(ViewHolder holder, View v, boolean hasFocus) {
        // The live adapter position is used, and the check below skips holders that are no longer
        // bound or that point past the current list.
        int position = holder.getAdapterPosition();
        if (!hasFocus && position != RecyclerView.NO_POSITION && position < items.size()) {
            String quantityStr = holder.quantityEdit.getText().toString().trim();
            // An empty field is refilled with the stored count, or with 1 when that count is 0 or
            // less, and the count itself is left as it was. For example, a stored count of 0 and a
            // cleared field shows "1".
            if (TextUtils.isEmpty(quantityStr)) {
                int oriCount = items.get(position).getCount();
                String defCountStr = String.valueOf(oriCount > 0 ? oriCount : 1);
                holder.quantityEdit.setText(defCountStr);
                holder.quantityEdit.setSelection(defCountStr.length());
            } else if (!quantityStr.matches("^[1-9]\\d{0,5}$")) {
                int oriCount = items.get(position).getCount();
                String defCountStr = String.valueOf(oriCount > 0 ? oriCount : 1);
                holder.quantityEdit.setText(defCountStr);
                holder.quantityEdit.setSelection(defCountStr.length());
            } else {
                // The pattern allows at most six digits, so parseInt cannot overflow here.
                int count = Integer.parseInt(quantityStr);
                items.get(position).setCount(count);
            }
        }
    }

    /**
     * Replaces every row with the given entries and redraws the whole list.
     */
    public void setData(List<PackerInfo> packerInfos) {
        items.clear();
        items.addAll(packerInfos);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView deleteButton;
        TextView nameView;
        ClearEditView quantityEdit;

        public ViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.packagename);
            deleteButton = view.findViewById(R.id.delete);
            quantityEdit = view.findViewById(R.id.quantity);
        }
    }
}
