/*
 * Shows a list of SecondMenuItem rows, each with an icon, a label and an optional check icon,
 * using the vp_menu_item layout. Tapping a row reports its layout position through
 * OnPositionClickListener. Tapping the check icon reports the item itself through
 * OnMenuItemClickListener. Whether the check icon shows is fixed at construction, and which icon
 * it shows follows each item's isInCommon flag.
 */
package com.telvodor.erp3.ui.pages.page_main.new_main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;

import java.util.List;

public class SecondMenuDialogAdapter extends RecyclerView.Adapter<SecondMenuDialogAdapter.ItemViewHolder> {

    private List<SecondMenuItem> items;
    private Context context;
    OnPositionClickListener itemClickListener;
    OnMenuItemClickListener menuItemClickListener;

    /**
     * Set from the constructor's showPlaceHolder argument and never changed afterwards, so every
     * row either shows or hides the check icon.
     */
    boolean showCheck;

    public interface OnMenuItemClickListener {
        void onMenuItemClick(SecondMenuItem menuItem);
    }

    public interface OnPositionClickListener {
        void onItemClick(int pos);
    }

    public SecondMenuDialogAdapter(Context context, List<SecondMenuItem> items, boolean showPlaceHolder) {
        this.context = context;
        this.items = items;
        this.showCheck = showPlaceHolder;
    }

    private void onItemClicked(ItemViewHolder viewHolder, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(viewHolder.getLayoutPosition());
        }

    }

    /**
     * The position here is the one captured when the row was bound, and it is used directly as an
     * index into items.
     */
    private void onIconClicked(int position, View view) {
        if (menuItemClickListener != null) {
            menuItemClickListener.onMenuItemClick(items.get(position));
        }
    }

    public void setMenuItemClickListener(OnMenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    public void setPositionClickListener(OnPositionClickListener positionClickListener) {
        itemClickListener = positionClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.textView.setText(items.get(position).getText());
        holder.iconView.setImageResource(items.get(position).getIconId());
        // When showCheck is false the icon below is still chosen, only hidden.
        holder.checkView.setVisibility(showCheck ? View.VISIBLE : View.GONE);
        if (items.get(position).isInCommon()) {
            holder.checkView.setImageResource(R.drawable.ic_delete_menu);
        } else {
            holder.checkView.setImageResource(R.drawable.ic_add_menu);
        }

        holder.itemView.setOnClickListener((view) -> onItemClicked(holder, view));
        // Captures the position from bind time, unlike the row click, which reads the layout
        // position when the row is tapped.
        holder.checkView.setOnClickListener((view) -> onIconClicked(position, view));
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.vp_menu_item, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Looks up only three views; the layout's expand icon is not touched by this adapter.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView textView;
        ImageView checkView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.icon);
            textView = itemView.findViewById(R.id.text);
            checkView = itemView.findViewById(R.id.check);
        }
    }
}
