/*
 * Shows the images picked for a new flyout as numbered thumbnails that can be reordered by
 * dragging and removed through a per-row button. It implements
 * ItemMoveCallback.ItemTouchHelperAdapter, so a drag helper calls onRowMoved, which reorders
 * imagesList in place and notifies the RecyclerView. The badge numbers come from positions, so the
 * moved range is rebound. A removal tap only reports the item and its current position to the
 * OnItemClickListner; the adapter does not change the list itself.
 */
package com.garmeto.bcapo.adapters.flyout;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmeto.backend.model.flyout.CreateFlyOutRequest;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.databinding.ItemSelectedImageLayoutBinding;
import com.garmeto.util.ItemMoveCallback;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Declared on the raw Adapter type, so onBindViewHolder receives a plain ViewHolder and must check
 * it and cast it to ViewImageHolder.
 */
public class SelectedImagesAdapter extends RecyclerView.Adapter implements ItemMoveCallback.ItemTouchHelperAdapter {

    ArrayList<CreateFlyOutRequest.FlyoutsAttributesDTO> imagesList;
    Context mContext;


    private static final int ADD_IMAGE = 1001;

    private OnItemClickListner listner;


    /**
     * Constructor of the selected images adapter
     */

    public SelectedImagesAdapter(Context mContext, ArrayList<CreateFlyOutRequest.FlyoutsAttributesDTO> imagesList, OnItemClickListner listner) {
        this.imagesList = imagesList;
        this.mContext = mContext;
        this.listner = listner;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        ItemSelectedImageLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.item_selected_image_layout, viewGroup, false);
        // Every row uses the same layout and holder; the view type argument is not consulted.
        viewHolder = new ViewImageHolder(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewImageHolder) {
            final ViewImageHolder viewImageHolder = (ViewImageHolder) viewHolder;
            // The image and badge are set only for items with a bitmap. The badge is 1-based: the
            // item at position 0 shows 1, and the one at position 2 shows 3.
            if (imagesList.get(position).getImageBitmap() != null) {
                viewImageHolder.binding.ivImage.setImageBitmap(imagesList.get(position).getImageBitmap());

                viewImageHolder.binding.tvCount.setText("" + (position + 1));
            }
            viewImageHolder.binding.ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at tap time because drags change positions after binding; a holder at
                    // NO_POSITION has no item left, so the tap is ignored.
                    int clickedPosition = viewImageHolder.getAdapterPosition();
                    if (clickedPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listner.onClickImages(imagesList.get(clickedPosition), clickedPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {

        // Moving down shifts the item one step at a time, so the rows in between keep their order.
        // Moving 1 to 3 in [A,B,C,D] swaps 1 and 2 to give [A,C,B,D], then swaps 2 and 3 to give
        // [A,C,D,B].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(imagesList, i, i + 1);
            }

        } else {
            // Moving up mirrors this: moving 3 to 1 in [A,B,C,D] gives [A,B,D,C] and then
            // [A,D,B,C].
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(imagesList, i, i - 1);
            }
        }
        // This reports one move, which matches the list change made by the swaps above. The rows in
        // between are rebound so their badges show the new order; the payload keeps each row's
        // holder, so the dragged row stays under the finger.
        notifyItemMoved(fromPosition, toPosition);
        // For a move from 1 to 3 this rebinds positions 1 to 3: the start is min(1, 3) = 1 and the
        // count is |3 - 1| + 1 = 3.
        notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(toPosition - fromPosition) + 1, "order");
    }


    /**
     * Left empty, so a row gets no visual change when a drag picks it up.
     */
    @Override
    public void onRowSelected(ViewImageHolder myViewHolder) {

    }

    /**
     * Also empty; nothing is restored when the drag ends.
     */
    @Override
    public void onRowClear(ViewImageHolder myViewHolder) {

    }


    public interface OnItemClickListner {
        /**
         * get's called when user click on image
         */
        void onClickImages(CreateFlyOutRequest.FlyoutsAttributesDTO cm, int position);
    }

    /**
     * Public because the interface methods onRowSelected and onRowClear take this holder type.
     */
    public class ViewImageHolder extends RecyclerView.ViewHolder {
        ItemSelectedImageLayoutBinding binding;

        public ViewImageHolder(ItemSelectedImageLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
