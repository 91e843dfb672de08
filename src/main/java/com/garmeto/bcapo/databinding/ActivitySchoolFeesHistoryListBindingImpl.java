/*
 * Concrete binding for the school-fees history layout: the public constructor has the library walk
 * the tree once into a five-slot array, and the private one casts each slot into the matching
 * parent field. With no variables or observable fields, the dirty flag is the only state.
 * Construction and invalidateAll set it and request a rebind, and executeBindings only clears it,
 * touching no view.
 */
package com.garmeto.bcapo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.garmeto.bcapo.R;

public class ActivitySchoolFeesHistoryListBindingImpl extends ActivitySchoolFeesHistoryListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;
  /**
   * Starts at -1, all bits set, so the binding reads as pending even before invalidateAll narrows
   * it to the single bit 0x1.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final LinearLayout mboundView0;

  public ActivitySchoolFeesHistoryListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 5 is root slot 0 plus the four slots in sViewsWithIds; a higher slot index there
    // needs a larger count here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivitySchoolFeesHistoryListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Arguments follow the parent's alphabetical parameter order, not slot order: rvHistory maps
    // to slot 3 below, so bindings[3] is cast to RecyclerView and passed third.
    super(bindingComponent, root, 0, (android.widget.ImageView)bindings[1], (com.garmeto.bcapo.views.NoNetworkLayout)bindings[4], (android.support.v7.widget.RecyclerView)bindings[3], (android.widget.TextView)bindings[2]);
    this.mboundView0 = (android.widget.LinearLayout)bindings[0];
    // Slot 0, the root LinearLayout, has no entry in sViewsWithIds, so the library finds it by its
    // tag; the tag is cleared once the view is held.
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
    // Nothing is stored; every variable id is reported as accepted.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears the flag under the same lock invalidateAll uses, ending the pending state that
      // hasPendingBindings reports.
      mDirtyFlags = 0;
    }
  }

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.back, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.rvHistory, 3);
    sViewsWithIds.put(R.id.noNetworkLayout, 4);
  }
}
