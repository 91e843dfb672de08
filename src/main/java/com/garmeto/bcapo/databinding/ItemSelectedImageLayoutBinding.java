package com.garmeto.bcapo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
}
