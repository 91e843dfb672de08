/*
 * Concrete binding for the show-fly-out layout: the public constructor asks the library for an
 * eleven-slot array of views, and the private one casts each slot into the parent's fields. The
 * only state is a dirty flag. Construction and invalidateAll set it and request a rebind, and
 * executeBindings clears it without writing any view, since no variables or observable fields
 * exist here.
 */
package com.garmeto.bcapo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.garmeto.bcapo.R;

public class ActivityShowFlyOutBindingImpl extends ActivityShowFlyOutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;
  /**
   * Starts at -1, all bits set, so a pending state shows until executeBindings clears it.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final FrameLayout mboundView0;

  public ActivityShowFlyOutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eleven slots: the root FrameLayout at 0 plus slots 1 to 10 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityShowFlyOutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Slot order and parameter order differ: cvView is mapped to slot 9, so bindings[9] is cast to
    // CircleImageView and passed second, after container from slot 1.
    super(bindingComponent, root, 0, (android.widget.RelativeLayout)bindings[1], (de.hdodenhof.circleimageview.CircleImageView)bindings[9], (android.widget.ImageView)bindings[7], (android.widget.LinearLayout)bindings[2], (android.widget.LinearLayout)bindings[8], (android.widget.TextView)bindings[6], (android.widget.TextView)bindings[10], (android.widget.TextView)bindings[5], (de.hdodenhof.circleimageview.CircleImageView)bindings[3], (android.widget.TextView)bindings[4]);
    this.mboundView0 = (android.widget.FrameLayout)bindings[0];
    // Slot 0 has no id entry, so the library finds it by tag; the tag is cleared after the view is
    // stored.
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
    // Every variable id is accepted without storing anything.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing under the same lock as invalidateAll ends the pending state that
      // hasPendingBindings reports.
      mDirtyFlags = 0;
    }
  }

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.llUserData, 2);
    sViewsWithIds.put(R.id.userProfileImage, 3);
    sViewsWithIds.put(R.id.userProfileName, 4);
    sViewsWithIds.put(R.id.tvYou, 5);
    sViewsWithIds.put(R.id.time, 6);
    sViewsWithIds.put(R.id.ivClose, 7);
    sViewsWithIds.put(R.id.llView, 8);
    sViewsWithIds.put(R.id.cvView, 9);
    sViewsWithIds.put(R.id.tvViews, 10);
  }
}
