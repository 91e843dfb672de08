package com.garmeto.bcapo.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeto.bcapo.R;

/**
 * Holds the views of item_selected_image_layout, one picked image: the thumbnail, the remove
 * icon and the order badge.
 */
public abstract class ItemSelectedImageLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView tvCount;

  @Keep
  protected ItemSelectedImageLayoutBinding(Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, ImageView ivImage, ImageView ivRemove, TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.ivRemove = ivRemove;
    this.tvCount = tvCount;
  }

  @NonNull
  public static ItemSelectedImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectedImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemSelectedImageLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_selected_image_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemSelectedImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectedImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemSelectedImageLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_selected_image_layout, null, false, bindingComponent);
  }

  public static ItemSelectedImageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectedImageLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of item_selected_image_layout for the cast to hold.
    return (ItemSelectedImageLayoutBinding)bind(bindingComponent, view, R.layout.item_selected_image_layout);
  }
}
