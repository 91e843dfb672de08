package com.garmeto.bcapo.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garmeto.bcapo.R;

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
    super(_bindingComponent, _root, _localFieldCount);
    this.llFlyOut = llFlyOut;
    this.rvImagesLayout = rvImagesLayout;
  }

  @NonNull
  public static BottomSheetImageSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetImageSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (BottomSheetImageSelectionLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_image_selection_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BottomSheetImageSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetImageSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (BottomSheetImageSelectionLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_image_selection_layout, null, false, bindingComponent);
  }

  public static BottomSheetImageSelectionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetImageSelectionLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of bottom_sheet_image_selection_layout for the cast to hold.
    return (BottomSheetImageSelectionLayoutBinding)bind(bindingComponent, view, R.layout.bottom_sheet_image_selection_layout);
  }
}
