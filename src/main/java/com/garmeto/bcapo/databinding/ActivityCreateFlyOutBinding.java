package com.garmeto.bcapo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of activity_create_fly_out: the close icon and the user's picture and name on
 * top, the camera and gallery actions, and the selected-images count and send row that show once
 * images are picked.
 */
public abstract class ActivityCreateFlyOutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivCaptureImage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llFlyOut;

  @NonNull
  public final TextView tvAddMore;

  @NonNull
  public final TextView tvSelectedImage;

  @NonNull
  public final CircleImageView userProfileImage;

  @NonNull
  public final TextView userProfileName;

  @Keep
  protected ActivityCreateFlyOutBinding(Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, ImageView ivCaptureImage, ImageView ivClose, LinearLayout llFlyOut,
      TextView tvAddMore, TextView tvSelectedImage, CircleImageView userProfileImage,
      TextView userProfileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCaptureImage = ivCaptureImage;
    this.ivClose = ivClose;
    this.llFlyOut = llFlyOut;
    this.tvAddMore = tvAddMore;
    this.tvSelectedImage = tvSelectedImage;
    this.userProfileImage = userProfileImage;
    this.userProfileName = userProfileName;
  }
}
