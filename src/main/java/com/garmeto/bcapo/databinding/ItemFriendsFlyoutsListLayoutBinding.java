package com.garmeto.bcapo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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
}
