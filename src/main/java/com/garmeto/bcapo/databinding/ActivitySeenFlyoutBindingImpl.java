/*
 * Concrete binding for the seen-flyout layout: the public constructor has the library collect the
 * tree into a six-slot array, and the private one casts those slots into the parent's fields. A
 * single dirty flag is the only state. Construction and invalidateAll set it and request a rebind,
 * executeBindings clears it, and no view is ever written since the layout has no variables or
 * observable fields here.
 */
package com.garmeto.bcapo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.garmeto.bcapo.R;

public class ActivitySeenFlyoutBindingImpl extends ActivitySeenFlyoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;
  /**
   * Begins as -1 so a pending state is reported before invalidateAll sets the single bit 0x1.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final LinearLayout mboundView0;

  public ActivitySeenFlyoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root at 0 plus the five ids mapped in sViewsWithIds, whose highest slot is 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivitySeenFlyoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Parameter order is alphabetical, so slots are picked by id: title is slot 2 and tvTotalCount
    // slot 3, and since both are TextView, swapping their map entries would not fail a cast.
    super(bindingComponent, root, 0, (android.widget.ImageView)bindings[1], (com.garmeto.bcapo.views.NoNetworkLayout)bindings[5], (android.support.v7.widget.RecyclerView)bindings[4], (android.widget.TextView)bindings[2], (android.widget.TextView)bindings[3]);
    this.mboundView0 = (android.widget.LinearLayout)bindings[0];
    // The root LinearLayout in slot 0 is absent from the id map and found by tag, which is then
    // cleared.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable is kept; every id is reported as handled.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Zeroing the flag under the lock ends the pending state seen by hasPendingBindings.
      mDirtyFlags = 0;
    }
  }

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.back, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.tvTotalCount, 3);
    sViewsWithIds.put(R.id.rvViews, 4);
    sViewsWithIds.put(R.id.noNetworkLayout, 5);
  }
}
