/*
 * Declares the two view fields of bottom_sheet_image_selection_layout, each set once by the
 * constructor from views an implementation finds in the inflated tree.
 */
package com.garmeto.bcapo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Holds the views of bottom_sheet_image_selection_layout: the grid of picked images and the send
 * row under it.
 */
public abstract class BottomSheetImageSelectionLayoutBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout llFlyOut;

  @NonNull
  public final RecyclerView rvImagesLayout;

  @Keep
  protected BottomSheetImageSelectionLayoutBinding(Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, LinearLayout llFlyOut, RecyclerView rvImagesLayout) {
    // _localFieldCount tells the parent how many observed fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.llFlyOut = llFlyOut;
    this.rvImagesLayout = rvImagesLayout;
  }
}
