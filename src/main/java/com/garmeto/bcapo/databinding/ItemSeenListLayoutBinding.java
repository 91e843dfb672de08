/*
 * Declares the picture and the name of a seen-by row as public final fields, filled once by the
 * subclass in this constructor's parameter order. There is no variable field, so nothing in the
 * binding fills their contents.
 */
package com.garmeto.bcapo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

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
}
