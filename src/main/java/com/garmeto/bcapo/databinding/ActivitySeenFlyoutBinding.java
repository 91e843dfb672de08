/*
 * Typed view holder for the activity_seen_flyout layout, giving direct fields for its back image,
 * title, total-count text, RecyclerView and no-network view. Callers get an instance from the
 * static inflate or bind methods, which hand the layout id to the data binding library. The
 * library returns the concrete subclass, whose constructor fills every field. Each short overload
 * supplies the default binding component and forwards to a deprecated overload.
 */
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
import com.garmeto.bcapo.views.NoNetworkLayout;

public abstract class ActivitySeenFlyoutBinding extends ViewDataBinding {

  /**
   * Fields are in alphabetical order, each final and set once; the constructor's view parameters
   * use the same order, which the subclass must match.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final NoNetworkLayout noNetworkLayout;

  @NonNull
  public final RecyclerView rvViews;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvTotalCount;

  @Keep
  protected ActivitySeenFlyoutBinding(Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, ImageView back, NoNetworkLayout noNetworkLayout,
      RecyclerView rvViews, TextView title, TextView tvTotalCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.noNetworkLayout = noNetworkLayout;
    this.rvViews = rvViews;
    this.title = title;
    this.tvTotalCount = tvTotalCount;
  }

  /**
   * With attachToRoot false the parent only provides layout parameters and the caller adds the
   * view itself; true attaches it to root at once.
   */
  @NonNull
  public static ActivitySeenFlyoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeenFlyoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivitySeenFlyoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_seen_flyout, root, attachToRoot, bindingComponent);
  }

  /**
   * Passes a null parent and false, so the tree comes back detached, with no parent layout
   * parameters applied.
   */
  @NonNull
  public static ActivitySeenFlyoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeenFlyoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivitySeenFlyoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_seen_flyout, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from activity_seen_flyout; the library's result is cast to this
   * type.
   */
  public static ActivitySeenFlyoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySeenFlyoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivitySeenFlyoutBinding)bind(bindingComponent, view, R.layout.activity_seen_flyout);
  }
}
