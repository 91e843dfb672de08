/*
 * Exposes 26 views of the activity_adpublish layout as non-null final fields: several layouts, a
 * ListView, two buttons, an ImageView, a CircleImageView, a CustomToolbar, a NoNetworkLayout and
 * many text views. It declares no bound variables, so callers read and set these views directly
 * instead of going through setters. Instances come from the inflate overloads, which inflate the
 * layout, or from bind, which wraps a view already inflated from it. Each path reaches
 * ViewDataBinding with the activity_adpublish resource id.
 */
package com.garmeto.bcapo.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeto.bcapo.R;
import com.garmeto.bcapo.views.CustomToolbar;
import com.garmeto.bcapo.views.NoNetworkLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityAdpublishBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final RelativeLayout jobOpeningsLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final NoNetworkLayout noNetworkLayout;

  @NonNull
  public final Button payBtn;

  @NonNull
  public final ImageView schoolBannerImg;

  @NonNull
  public final RelativeLayout schoolDetailsLayout;

  /**
   * CircleImageView comes from the de.hdodenhof library, so this class needs that library on the
   * classpath.
   */
  @NonNull
  public final CircleImageView schoolDp;

  @NonNull
  public final RelativeLayout schoolPropertyLayout;

  @NonNull
  public final Button selectBtn;

  @NonNull
  public final TextView selectDuration;

  /**
   * CustomToolbar and NoNetworkLayout are app views, typed as such so callers need no cast.
   */
  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextView tvBoard;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDurationType;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvGrandTotal;

  @NonNull
  public final TextView tvGstPrice;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvJobOpening;

  @NonNull
  public final TextView tvJobValue;

  @NonNull
  public final TextView tvSchoolAdress;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvType;

  /**
   * The long parameter list must keep the same order as the subclass's argument list. Most entries
   * share a view type, so a wrong position would often still compile and silently fill the wrong
   * field.
   */
  protected ActivityAdpublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLayout, RelativeLayout jobOpeningsLayout, ListView listView,
      NoNetworkLayout noNetworkLayout, Button payBtn, ImageView schoolBannerImg,
      RelativeLayout schoolDetailsLayout, CircleImageView schoolDp,
      RelativeLayout schoolPropertyLayout, Button selectBtn, TextView selectDuration,
      CustomToolbar toolbar, TextView tvBoard, TextView tvCategory, TextView tvDurationType,
      TextView tvFrom, TextView tvGrandTotal, TextView tvGstPrice, TextView tvInfo,
      TextView tvJobOpening, TextView tvJobValue, TextView tvSchoolAdress, TextView tvSchoolName,
      TextView tvSubtotal, TextView tvTo, TextView tvType) {
    // _localFieldCount goes to the base unchanged; the subclass passes 0 because nothing in this
    // layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.jobOpeningsLayout = jobOpeningsLayout;
    this.listView = listView;
    this.noNetworkLayout = noNetworkLayout;
    this.payBtn = payBtn;
    this.schoolBannerImg = schoolBannerImg;
    this.schoolDetailsLayout = schoolDetailsLayout;
    this.schoolDp = schoolDp;
    this.schoolPropertyLayout = schoolPropertyLayout;
    this.selectBtn = selectBtn;
    this.selectDuration = selectDuration;
    this.toolbar = toolbar;
    this.tvBoard = tvBoard;
    this.tvCategory = tvCategory;
    this.tvDurationType = tvDurationType;
    this.tvFrom = tvFrom;
    this.tvGrandTotal = tvGrandTotal;
    this.tvGstPrice = tvGstPrice;
    this.tvInfo = tvInfo;
    this.tvJobOpening = tvJobOpening;
    this.tvJobValue = tvJobValue;
    this.tvSchoolAdress = tvSchoolAdress;
    this.tvSchoolName = tvSchoolName;
    this.tvSubtotal = tvSubtotal;
    this.tvTo = tvTo;
    this.tvType = tvType;
  }

  @NonNull
  public static ActivityAdpublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdpublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this type without a cast;
    // attachToRoot decides whether the new tree is added to root.
    return ViewDataBinding.<ActivityAdpublishBinding>inflateInternal(inflater, R.layout.activity_adpublish, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdpublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdpublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach leave the inflated tree detached for the caller to place.
    return ViewDataBinding.<ActivityAdpublishBinding>inflateInternal(inflater, R.layout.activity_adpublish, null, false, component);
  }

  public static ActivityAdpublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdpublishBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_adpublish instead of inflating a new tree.
    return (ActivityAdpublishBinding)bind(component, view, R.layout.activity_adpublish);
  }
}
