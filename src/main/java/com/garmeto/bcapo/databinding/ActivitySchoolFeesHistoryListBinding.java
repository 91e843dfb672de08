/*
 * Typed view holder for the activity_school_fees_history_list layout, giving direct fields for its
 * back image, title text, history RecyclerView and no-network view so callers need no
 * findViewById. Callers get an instance from the static inflate or bind methods, which pass the
 * layout id to the data binding library. The library returns the concrete subclass, whose
 * constructor fills the fields. Each short overload adds the default binding component and
 * forwards to a deprecated overload.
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

public abstract class ActivitySchoolFeesHistoryListBinding extends ViewDataBinding {

  /**
   * Fields are listed alphabetically and each is final, set once from the inflated tree; the
   * constructor's view parameters follow the same order.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final NoNetworkLayout noNetworkLayout;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView title;

  @Keep
  protected ActivitySchoolFeesHistoryListBinding(Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, ImageView back, NoNetworkLayout noNetworkLayout,
      RecyclerView rvHistory, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.noNetworkLayout = noNetworkLayout;
    this.rvHistory = rvHistory;
    this.title = title;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters and the caller adds the
   * view later; with true the new tree is attached to root.
   */
  @NonNull
  public static ActivitySchoolFeesHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySchoolFeesHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivitySchoolFeesHistoryListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_school_fees_history_list, root, attachToRoot, bindingComponent);
  }

  /**
   * A null parent with false returns the tree detached, with no layout parameters taken from a
   * parent.
   */
  @NonNull
  public static ActivitySchoolFeesHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySchoolFeesHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivitySchoolFeesHistoryListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_school_fees_history_list, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from this same layout; the library builds the binding for it and
   * the result is cast to this type.
   */
  public static ActivitySchoolFeesHistoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySchoolFeesHistoryListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivitySchoolFeesHistoryListBinding)bind(bindingComponent, view, R.layout.activity_school_fees_history_list);
  }
}
