package com.garmeto.util;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.garmeto.bcapo.adapters.flyout.SelectedImagesAdapter;

/**
 * Lets the rows of a grid be reordered by long-press and drag in any direction; swiping is off.
 * Moves and the start and end of a drag go to the adapter.
 */
public class ItemMoveCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;

    public ItemMoveCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        mAdapter.onRowMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Swiping is disabled.
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE
                && viewHolder instanceof SelectedImagesAdapter.ViewImageHolder) {
            mAdapter.onRowSelected((SelectedImagesAdapter.ViewImageHolder) viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof SelectedImagesAdapter.ViewImageHolder) {
            mAdapter.onRowClear((SelectedImagesAdapter.ViewImageHolder) viewHolder);
        }
    }

    /**
     * What the dragged list's adapter does on a move and when a drag starts or ends.
     */
    public interface ItemTouchHelperAdapter {

        void onRowMoved(int fromPosition, int toPosition);

        void onRowSelected(SelectedImagesAdapter.ViewImageHolder myViewHolder);

        void onRowClear(SelectedImagesAdapter.ViewImageHolder myViewHolder);
    }
}
