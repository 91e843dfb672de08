/*
 * Typed view holder for the activity_show_fly_out layout, exposing ten of its views (containers,
 * two CircleImageView images, a close image and several text views) as direct fields. Callers get
 * an instance only through the static inflate or bind methods, which pass the layout id to the
 * data binding library. The library returns the generated subclass, whose constructor fills every
 * field from the tree. The short overloads add the default binding component and forward to the
 * deprecated ones.
 */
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeto.bcapo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityShowFlyOutBinding extends ViewDataBinding {

  /**
   * Fields run alphabetically and are final; the constructor's ten view parameters share this
   * order, so the subclass's casts must follow it too.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library, so that library must be
   * on the classpath for this class to load.
   */
  @NonNull
  public final CircleImageView cvView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llUserData;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvViews;

  @NonNull
  public final TextView tvYou;

  @NonNull
  public final CircleImageView userProfileImage;

  @NonNull
  public final TextView userProfileName;

  @Keep
  protected ActivityShowFlyOutBinding(Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, RelativeLayout container, CircleImageView cvView, ImageView ivClose,
      LinearLayout llUserData, LinearLayout llView, TextView time, TextView tvViews, TextView tvYou,
      CircleImageView userProfileImage, TextView userProfileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.cvView = cvView;
    this.ivClose = ivClose;
    this.llUserData = llUserData;
    this.llView = llView;
    this.time = time;
    this.tvViews = tvViews;
    this.tvYou = tvYou;
    this.userProfileImage = userProfileImage;
    this.userProfileName = userProfileName;
  }

  /**
   * attachToRoot false uses root only for layout parameters, leaving the caller to add the view;
   * true attaches the new tree to root.
   */
  @NonNull
  public static ActivityShowFlyOutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowFlyOutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityShowFlyOutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_show_fly_out, root, attachToRoot, bindingComponent);
  }

  /**
   * A null parent with false returns a detached tree without parent-supplied layout parameters.
   */
  @NonNull
  public static ActivityShowFlyOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowFlyOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityShowFlyOutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_show_fly_out, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from activity_show_fly_out; the library's binding for it is cast
   * to this type.
   */
  public static ActivityShowFlyOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShowFlyOutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityShowFlyOutBinding)bind(bindingComponent, view, R.layout.activity_show_fly_out);
  }
}
