/*
 * Typed view holder for the advertisement_pager_layout, giving sixteen views as direct fields: a
 * card, several relative layouts, two plain images, a circular image, a button and eight text
 * views. Callers get instances through the static inflate or bind methods, which pass this layout
 * id to the data binding library. The library returns the generated subclass, whose constructor
 * casts views from the tree into these fields. The short overloads supply the default binding
 * component and forward to the deprecated ones.
 */
package com.garmeto.bcapo.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeto.bcapo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AdvertisementPagerLayoutBinding extends ViewDataBinding {

  /**
   * Fields are in alphabetical order, each final and set once; the constructor takes its sixteen
   * view parameters in this same order.
   */
  @NonNull
  public final ImageView adSelectionHighlighter;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final RelativeLayout jobOpeningsLayout;

  @NonNull
  public final ImageView schoolBannerImg;

  @NonNull
  public final RelativeLayout schoolDetailsLayout;

  /**
   * CircleImageView is from the de.hdodenhof circleimageview library and must resolve at class
   * load.
   */
  @NonNull
  public final CircleImageView schoolDp;

  @NonNull
  public final RelativeLayout schoolPropertyLayout;

  @NonNull
  public final Button selectBtn;

  @NonNull
  public final TextView tvBoard;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvJobOpening;

  @NonNull
  public final TextView tvJobValue;

  @NonNull
  public final TextView tvSchoolAdress;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvType;

  @Keep
  protected AdvertisementPagerLayoutBinding(Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, ImageView adSelectionHighlighter, CardView cvMain,
      RelativeLayout jobOpeningsLayout, ImageView schoolBannerImg,
      RelativeLayout schoolDetailsLayout, CircleImageView schoolDp,
      RelativeLayout schoolPropertyLayout, Button selectBtn, TextView tvBoard, TextView tvFrom,
      TextView tvJobOpening, TextView tvJobValue, TextView tvSchoolAdress, TextView tvSchoolName,
      TextView tvTo, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adSelectionHighlighter = adSelectionHighlighter;
    this.cvMain = cvMain;
    this.jobOpeningsLayout = jobOpeningsLayout;
    this.schoolBannerImg = schoolBannerImg;
    this.schoolDetailsLayout = schoolDetailsLayout;
    this.schoolDp = schoolDp;
    this.schoolPropertyLayout = schoolPropertyLayout;
    this.selectBtn = selectBtn;
    this.tvBoard = tvBoard;
    this.tvFrom = tvFrom;
    this.tvJobOpening = tvJobOpening;
    this.tvJobValue = tvJobValue;
    this.tvSchoolAdress = tvSchoolAdress;
    this.tvSchoolName = tvSchoolName;
    this.tvTo = tvTo;
    this.tvType = tvType;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, which suits adapters that add
   * the view themselves; true attaches the tree to root immediately.
   */
  @NonNull
  public static AdvertisementPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvertisementPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (AdvertisementPagerLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.advertisement_pager_layout, root, attachToRoot, bindingComponent);
  }

  /**
   * Passes a null parent and false, so the tree returns detached and without parent layout
   * parameters.
   */
  @NonNull
  public static AdvertisementPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvertisementPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (AdvertisementPagerLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.advertisement_pager_layout, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from advertisement_pager_layout; the library builds its binding
   * and the result is cast to this type.
   */
  public static AdvertisementPagerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdvertisementPagerLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (AdvertisementPagerLayoutBinding)bind(bindingComponent, view, R.layout.advertisement_pager_layout);
  }
}
