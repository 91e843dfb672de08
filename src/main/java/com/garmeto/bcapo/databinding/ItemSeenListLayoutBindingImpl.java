/*
 * Binds one seen-by row. mapBindings fills three slots: the root LinearLayout, the picture and the
 * name. The private constructor keeps the root in mboundView0 and passes the other two to the base
 * class. The binding holds no variable. invalidateAll sets the dirty flag and schedules a rebind,
 * and executeBindings only clears the flag, so it writes nothing to the views.
 */
package com.garmeto.bcapo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.garmeto.bcapo.R;

public class ItemSeenListLayoutBindingImpl extends ItemSeenListLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root LinearLayout; the ids fill slots 1-2.
   */
  private static final SparseIntArray sViewsWithIds;
  private long mDirtyFlags = -1L;
  @NonNull
  private final LinearLayout mboundView0;

  public ItemSeenListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count of 3 is one more than the largest slot in sViewsWithIds, 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemSeenListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Slot 1 must be the CircleImageView and slot 2 the TextView, or the casts here throw
    // ClassCastException.
    super(bindingComponent, root, 0, (de.hdodenhof.circleimageview.CircleImageView)bindings[1], (android.widget.TextView)bindings[2]);
    this.mboundView0 = (android.widget.LinearLayout)bindings[0];
    // Clearing the tag that mapBindings read frees it before setRootTag records this binding on
    // root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value keeps hasPendingBindings true until executeBindings zeroes it.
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.userProfileImage, 1);
    sViewsWithIds.put(R.id.userProfileName, 2);
  }
}
