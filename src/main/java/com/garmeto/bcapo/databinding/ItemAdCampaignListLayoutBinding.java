package com.garmeto.bcapo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmeto.backend.model.CampaignResponse;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of item_ad_campaign_list_layout, one lead of a campaign: the row llMain and the
 * lead's picture. It carries the lead as the variable "data", which fills tvName and tvMobile.
 */
public abstract class ItemAdCampaignListLayoutBinding extends ViewDataBinding {

  @NonNull
  public final CircleImageView friendImage;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected CampaignResponse.DataBean mData;

  @Keep
  protected ItemAdCampaignListLayoutBinding(Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, CircleImageView friendImage, LinearLayout llMain, TextView tvMobile,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendImage = friendImage;
    this.llMain = llMain;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
  }

  public abstract void setData(@Nullable CampaignResponse.DataBean data);
}
