package com.garmeto.bcapo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
}
