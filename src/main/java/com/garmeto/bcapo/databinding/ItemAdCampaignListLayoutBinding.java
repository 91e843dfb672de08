package com.garmeto.bcapo.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garmeto.backend.model.CampaignResponse;
import com.garmeto.bcapo.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of item_ad_campaign_list_layout, one lead of a campaign: the row llMain and the
 * lead's picture. It carries the lead as the variable "data".
 */
public abstract class ItemAdCampaignListLayoutBinding extends ViewDataBinding {

  @NonNull
  public final CircleImageView friendImage;

  @NonNull
  public final LinearLayout llMain;

  @Bindable
  protected CampaignResponse.DataBean mData;

  @Keep
  protected ItemAdCampaignListLayoutBinding(Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, CircleImageView friendImage, LinearLayout llMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendImage = friendImage;
    this.llMain = llMain;
  }

  public abstract void setData(@Nullable CampaignResponse.DataBean data);

  @Nullable
  public CampaignResponse.DataBean getData() {
    return mData;
  }

  @NonNull
  public static ItemAdCampaignListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdCampaignListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemAdCampaignListLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_ad_campaign_list_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemAdCampaignListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdCampaignListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemAdCampaignListLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_ad_campaign_list_layout, null, false, bindingComponent);
  }

  public static ItemAdCampaignListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdCampaignListLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of item_ad_campaign_list_layout for the cast to hold.
    return (ItemAdCampaignListLayoutBinding)bind(bindingComponent, view, R.layout.item_ad_campaign_list_layout);
  }
}
