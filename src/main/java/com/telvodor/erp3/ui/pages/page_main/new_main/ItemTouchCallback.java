/*
 * Adapts RecyclerView's ItemTouchHelper callback to the smaller ItemTouchListener given at
 * construction: moves, selection changes and view clearing are forwarded to it, while this class
 * fixes which gestures are allowed. Items may be dragged in all four directions and never swiped.
 * Long-press dragging is turned off, so a drag starts only when other code asks the helper to
 * start one.
 */
package com.telvodor.erp3.ui.pages.page_main.new_main;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag reordering inside one menu grid. Dragging starts from the adapter's long press, so the
 * helper's own long-press drag is off; swiping is not used.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {
    private final ItemTouchListener listener;

    public ItemTouchCallback(ItemTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // All four directions let an item move across both rows and columns of a grid.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags of zero mean the helper never swipes, which is why onSwiped is left empty.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The listener's result goes back to ItemTouchHelper, where true means the item was moved
        // to the target's position.
        return listener.onMove(recyclerView, viewHolder, target);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // The helper passes a null holder when a drag ends, so the listener hears only of an item
        // being picked up; the end reaches it through clearView.
        if (viewHolder != null) {
            listener.onSelectedChanged(viewHolder, actionState);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Super resets the view's drag appearance before the listener runs its own cleanup.
        super.clearView(recyclerView, viewHolder);
        listener.clearView(recyclerView, viewHolder);
    }

    public interface ItemTouchListener {
        void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder dragViewHolder, RecyclerView.ViewHolder targetViewHolder);

        void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
    }
}
