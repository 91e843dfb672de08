/*
 * Gives typed, non-null access to five views of the activity_advertisement_history layout: an
 * ImageView, a NoNetworkLayout, a RecyclerView and two TextViews. It declares no bound variable,
 * so callers fill the views themselves. The inflate overloads inflate the layout and bind wraps a
 * view already inflated from it, each going through ViewDataBinding with the layout's resource id.
 */
package com.garmeto.bcapo.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeto.bcapo.R;
import com.garmeto.bcapo.views.NoNetworkLayout;

public abstract class ActivityAdvertisementHistoryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final NoNetworkLayout noNetworkLayout;
    @NonNull
    public final RecyclerView rvHistory;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvTotalCount;

    /**
     * Arguments are stored in the order given, so a subclass must pass the views in this same
     * order; swapping the two TextViews would still compile.
     */
    protected ActivityAdvertisementHistoryBinding(Object bindingComponent, View root, int localFieldCount, ImageView back, NoNetworkLayout noNetworkLayout, RecyclerView rvHistory, TextView title, TextView tvTotalCount) {
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.noNetworkLayout = noNetworkLayout;
        this.rvHistory = rvHistory;
        this.title = title;
        this.tvTotalCount = tvTotalCount;
    }

    @NonNull
    public static ActivityAdvertisementHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAdvertisementHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates under root and casts the result; attachToRoot decides whether the new tree is
        // added to root.
        return (ActivityAdvertisementHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_advertisement_history, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAdvertisementHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAdvertisementHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root and false attach leave the inflated tree detached.
        return (ActivityAdvertisementHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_advertisement_history, null, false, bindingComponent);
    }

    public static ActivityAdvertisementHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAdvertisementHistoryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an existing view from this layout instead of inflating a new one.
        return (ActivityAdvertisementHistoryBinding) bind(bindingComponent, view, R.layout.activity_advertisement_history);
    }
}
