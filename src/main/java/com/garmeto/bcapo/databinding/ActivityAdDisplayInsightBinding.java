/*
 * Exposes the views of the activity_ad_display_insight layout as final fields and keeps the bound
 * advertisement history record in mData. Callers get an instance from one of the inflate
 * overloads, which inflate the layout, or from bind, which wraps a view already inflated from it.
 * Each path goes through the ViewDataBinding base with this layout's resource id. setData is
 * abstract, so the subclass decides how a new record is stored and how the text updates are
 * scheduled; getData only returns the last stored record.
 */
package com.garmeto.bcapo.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmeto.backend.model.AdvertisementHistoryResponse;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.views.NoNetworkLayout;

public abstract class ActivityAdDisplayInsightBinding extends ViewDataBinding {
    public final ImageView back;
    public final Button createNewAd;

    @Bindable
    protected AdvertisementHistoryResponse.DataBean mData;
    public final LinearLayout llMain;
    public final NoNetworkLayout noNetworkLayout;
    public final NestedScrollView rvHistory;
    public final TextView title;
    public final TextView tvAdds;
    public final TextView tvAdmissionAnnouncement;
    public final TextView tvCampaignLead;
    public final TextView tvCorces;
    public final TextView tvDate;
    public final TextView tvStatus;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final TextView tvTotalCount;

    /**
     * Stores the view references in the order the subclass passes them, and localFieldCount goes
     * to the base class unchanged. A subclass that swaps two views of the same type would still
     * compile but fill the wrong fields.
     */
    protected ActivityAdDisplayInsightBinding(Object bindingComponent, View root, int localFieldCount, ImageView back, Button createNewAd, LinearLayout llMain, NoNetworkLayout noNetworkLayout, NestedScrollView rvHistory, TextView title, TextView tvAdds, TextView tvAdmissionAnnouncement, TextView tvCampaignLead, TextView tvCorces, TextView tvDate, TextView tvStatus, TextView tvTime, TextView tvTitle, TextView tvTotalCount) {
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.createNewAd = createNewAd;
        this.llMain = llMain;
        this.noNetworkLayout = noNetworkLayout;
        this.rvHistory = rvHistory;
        this.title = title;
        this.tvAdds = tvAdds;
        this.tvAdmissionAnnouncement = tvAdmissionAnnouncement;
        this.tvCampaignLead = tvCampaignLead;
        this.tvCorces = tvCorces;
        this.tvDate = tvDate;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvTotalCount = tvTotalCount;
    }

    /**
     * Implementations store the record and request a rebind. Null is accepted: the count views
     * then show 0 and the string views get no text.
     */
    public abstract void setData(@Nullable AdvertisementHistoryResponse.DataBean data);

    @Nullable
    public AdvertisementHistoryResponse.DataBean getData() {
        return mData;
    }

    @NonNull
    public static ActivityAdDisplayInsightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default binding component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAdDisplayInsightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the fixed layout under root and casts the result; attachToRoot decides whether
        // the new tree is added to root.
        return (ActivityAdDisplayInsightBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ad_display_insight, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAdDisplayInsightBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the overload above, but with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAdDisplayInsightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root and false attach mean the inflated tree stands alone until the caller adds
        // it somewhere.
        return (ActivityAdDisplayInsightBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ad_display_insight, null, false, bindingComponent);
    }

    public static ActivityAdDisplayInsightBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_ad_display_insight instead of inflating a
        // new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAdDisplayInsightBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityAdDisplayInsightBinding) bind(bindingComponent, view, R.layout.activity_ad_display_insight);
    }
}
