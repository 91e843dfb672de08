package com.garmeto.bcapo.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeto.bcapo.R;

/**
 * Holds the views of activity_campaign_lead: the header (back, title and the ad's name in
 * tvTotalCount), the leads list and the text shown instead of it when there are no leads.
 */
public abstract class ActivityCampaignLeadBinding extends ViewDataBinding {

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView rvLeads;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTotalCount;

  @Keep
  protected ActivityCampaignLeadBinding(Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, ImageView back, RecyclerView rvLeads, TextView title, TextView tvEmpty,
      TextView tvTotalCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.rvLeads = rvLeads;
    this.title = title;
    this.tvEmpty = tvEmpty;
    this.tvTotalCount = tvTotalCount;
  }

  @NonNull
  public static ActivityCampaignLeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCampaignLeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityCampaignLeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_campaign_lead, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCampaignLeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCampaignLeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityCampaignLeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_campaign_lead, null, false, bindingComponent);
  }

  public static ActivityCampaignLeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCampaignLeadBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of activity_campaign_lead for the cast to hold.
    return (ActivityCampaignLeadBinding)bind(bindingComponent, view, R.layout.activity_campaign_lead);
  }
}
