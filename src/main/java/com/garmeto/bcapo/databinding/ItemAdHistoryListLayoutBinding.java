/*
 * Declares the views of one ad history row as public final fields, filled once by the subclass's
 * constructor. It also holds the bound ad in mData, which the subclass's setData writes and its
 * executeBindings reads.
 */
package com.garmeto.bcapo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmeto.backend.model.AdvertisementHistoryResponse;

/**
 * Holds the views of item_ad_history_list_layout, one published ad. The variable "data" fills
 * tvTitle (name), tvStatus, tvDate and tvTime; the adapter sets the other texts and the
 * Leads, Insights and Receipts actions.
 */
public abstract class ItemAdHistoryListLayoutBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvAdmissionAnnouncement;

  /**
   * The name is kept as it stands; the subclass fills this field from slot 6.
   */
  @NonNull
  public final TextView tvCorces;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInsights;

  @NonNull
  public final TextView tvLeads;

  @NonNull
  public final TextView tvReceipts;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected AdvertisementHistoryResponse.DataBean mData;

  @Keep
  protected ItemAdHistoryListLayoutBinding(Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, LinearLayout llMain, TextView tvAdmissionAnnouncement,
      TextView tvCorces, TextView tvDate, TextView tvInsights, TextView tvLeads,
      TextView tvReceipts, TextView tvStatus, TextView tvTime, TextView tvTitle) {
    // _localFieldCount is the number of observable fields the binding watches; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.llMain = llMain;
    this.tvAdmissionAnnouncement = tvAdmissionAnnouncement;
    this.tvCorces = tvCorces;
    this.tvDate = tvDate;
    this.tvInsights = tvInsights;
    this.tvLeads = tvLeads;
    this.tvReceipts = tvReceipts;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  public abstract void setData(@Nullable AdvertisementHistoryResponse.DataBean data);
}
