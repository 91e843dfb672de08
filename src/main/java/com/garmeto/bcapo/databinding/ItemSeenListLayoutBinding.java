package com.garmeto.bcapo.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeto.bcapo.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of item_seen_list_layout, one user who saw a flyout: picture and name.
 */
public abstract class ItemSeenListLayoutBinding extends ViewDataBinding {

  @NonNull
  public final CircleImageView userProfileImage;

  @NonNull
  public final TextView userProfileName;

  @Keep
  protected ItemSeenListLayoutBinding(Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, CircleImageView userProfileImage, TextView userProfileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userProfileImage = userProfileImage;
    this.userProfileName = userProfileName;
  }

  @NonNull
  public static ItemSeenListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSeenListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemSeenListLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_seen_list_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemSeenListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSeenListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemSeenListLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_seen_list_layout, null, false, bindingComponent);
  }

  public static ItemSeenListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSeenListLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of item_seen_list_layout for the cast to hold.
    return (ItemSeenListLayoutBinding)bind(bindingComponent, view, R.layout.item_seen_list_layout);
  }
}
