package com.garmeto.bcapo.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmeto.bcapo.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of item_friends_flyouts_list_layout, one friend with flyouts: the row llMain,
 * the ring behind the picture (flImageBack), the picture and the first name.
 */
public abstract class ItemFriendsFlyoutsListLayoutBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flImageBack;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final CircleImageView userProfileImage;

  @Keep
  protected ItemFriendsFlyoutsListLayoutBinding(Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, FrameLayout flImageBack, LinearLayout llMain, TextView tvName,
      CircleImageView userProfileImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flImageBack = flImageBack;
    this.llMain = llMain;
    this.tvName = tvName;
    this.userProfileImage = userProfileImage;
  }

  @NonNull
  public static ItemFriendsFlyoutsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFriendsFlyoutsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemFriendsFlyoutsListLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_friends_flyouts_list_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemFriendsFlyoutsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFriendsFlyoutsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemFriendsFlyoutsListLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_friends_flyouts_list_layout, null, false, bindingComponent);
  }

  public static ItemFriendsFlyoutsListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFriendsFlyoutsListLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of item_friends_flyouts_list_layout for the cast to hold.
    return (ItemFriendsFlyoutsListLayoutBinding)bind(bindingComponent, view, R.layout.item_friends_flyouts_list_layout);
  }
}
