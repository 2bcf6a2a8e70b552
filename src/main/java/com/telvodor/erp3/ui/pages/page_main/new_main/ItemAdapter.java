/*
 * Backs a RecyclerView of SecondMenuItem rows that can be reordered by drag and toggled in or out
 * of a common set. The adapter is also its own ItemTouchCallback.ItemTouchListener.
 * onSelectedChanged enlarges and tints a row when a drag starts, onMove reorders the shared list
 * and notifies the view, and clearView restores the row. The commonMode flag is fixed at
 * construction; it picks the check icon for each row and pins the last row in place. The editable
 * flag decides whether the check and expand icons show at all, and clicks, long clicks and toggles
 * go out through three optional listeners.
 */
package com.telvodor.erp3.ui.pages.page_main.new_main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;

import java.util.Collections;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> implements ItemTouchCallback.ItemTouchListener {

    /**
     * Held by reference and not copied, so drags reorder the caller's own list in place. onToggle
     * also hands this same list to the listener.
     */
    private List<SecondMenuItem> items;
    private Context context;
    OnToggleListener toggleListener;
    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;


    private boolean commonMode;
    /**
     * Read only in onBindViewHolder, so a change shows only on rows that are bound again
     * afterwards.
     */
    private boolean editable;

    public interface OnToggleListener {
        void onToggle(boolean commonMode, List<SecondMenuItem> items, int index);
    }

    public void setToggleListener(OnToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder holder,int index);
    }

    public ItemAdapter(Context context, List<SecondMenuItem> items, boolean commonModel) {
        this.context = context;
        this.items = items;
        this.commonMode = commonModel;
    }

    /**
     * Reports the layout position read when the row is tapped, not the one from bind time, so the
     * index still matches the list after drags have moved rows.
     */
    private void onItemClicked(ItemViewHolder viewHolder, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(viewHolder.getLayoutPosition());
        }
    }

    /**
     * Always returns true, which consumes the long press so the row's click listener does not also
     * fire. The listener gets the holder as well as its position.
     */
    private boolean onItemLongClicked(ItemViewHolder viewHolder, View view) {
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(viewHolder,viewHolder.getLayoutPosition());
        }
        return true;
    }

    /**
     * Passes the position read at click time, together with the whole list and the
     * current mode.
     */
    private void onToggleClicked(int position, View view) {
        if (toggleListener != null) {
            toggleListener.onToggle(commonMode, items, position);
        }
    }


    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Skipped while the RecyclerView is computing layout. Otherwise it undoes
        // onSelectedChanged by setting the scale back to 1 and the background to a transparent
        // color.
        if (!recyclerView.isComputingLayout()) {
            viewHolder.itemView.setScaleX(1f);
            viewHolder.itemView.setScaleY(1f);
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, com.uuzuche.lib_zxing.R.color.transparent));
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder dragViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        int fromPosition = dragViewHolder.getLayoutPosition();
        int toPosition = targetViewHolder.getLayoutPosition();

        // In common mode the last item stays in place
        if (commonMode && toPosition == items.size() - 1) {
            // Returning false refuses the move: with 5 items, a drag onto position 4 leaves the
            // list and the view unchanged.
            return false;
        }

        // Adjacent swaps carry the dragged item to its target and shift the items in between by
        // one. For a move from 1 to 3 the code swaps (1,2) and then (2,3), so the item at 1 lands
        // at 3 and the old items 2 and 3 move up to 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            // Moving toward the start runs the swaps backwards: for a move from 3 to 1 the code
            // swaps (3,2) and then (2,1).
            for (int i = fromPosition; i >= toPosition + 1; i--) {
                Collections.swap(items, i, i - 1);
            }
        }

        // The list is already reordered by this point; this call only tells the RecyclerView to
        // move and animate the row.
        notifyItemMoved(dragViewHolder.getLayoutPosition(), targetViewHolder.getLayoutPosition());

        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state, such as a drag, scales the row to 1.2 and tints it. A return to idle
        // does nothing here, because the reset happens in clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder.itemView.setScaleX(1.2f);
            viewHolder.itemView.setScaleY(1.2f);
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.vp_item_drag));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.textView.setText(items.get(position).getText());
        holder.iconView.setImageResource(items.get(position).getIconId());
        // Visibility is set here from editable first, and the mode rules below may then hide the
        // icon again. If the steps were reversed, editable would undo the hiding.
        holder.checkView.setVisibility(editable ? View.VISIBLE : View.GONE);
        if(editable&&items.get(position).isExpend()){
            holder.expandView.setVisibility(View.VISIBLE);
        }else {
            holder.expandView.setVisibility(View.GONE);
        }

        // Outside common mode the check icon shows delete for items already in the common set and
        // add for the rest. Expandable items never show it in this mode.
        if (!commonMode) {
            if (items.get(position).isInCommon()) {
                holder.checkView.setImageResource(R.drawable.ic_delete_menu);
            } else {
                holder.checkView.setImageResource(R.drawable.ic_add_menu);
            }
            if (items.get(position).isExpend())
                holder.checkView.setVisibility(View.GONE);
        } else {
            // In common mode every row but the last shows the pull icon, and the last row shows no
            // check icon. This matches onMove refusing drops onto the last position.
            if (position != items.size() -1 ) {
                holder.checkView.setImageResource(R.drawable.ic_pull_menu);
            }else {
                holder.checkView.setVisibility(View.GONE);

            }
        }

        // Holders are recycled, so listeners are replaced on every bind. Item clicks read the
        // position at click time, and so does the toggle.
        holder.itemView.setOnClickListener((view) -> onItemClicked(holder, view));
        holder.itemView.setOnLongClickListener((view) -> onItemLongClicked(holder, view));
        holder.checkView.setOnClickListener((view) -> onToggleClicked(holder.getLayoutPosition(), view));
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.vp_menu_item, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Looks up the four views of vp_menu_item once per holder, so binding does not search the view
     * tree each time.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView textView;
        ImageView checkView;
        ImageView expandView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.icon);
            textView = itemView.findViewById(R.id.text);
            checkView = itemView.findViewById(R.id.check);
            expandView = itemView.findViewById(R.id.icon_expand);
        }
    }
}
