/*
 * Binds activity_create_fly_out, whose root is a RelativeLayout, to typed fields: mapBindings
 * fills eight slots in a single walk of the tree and the private constructor casts each slot to
 * its field's type. No variable or observed field exists, so rebinding reduces to clearing
 * mDirtyFlags.
 */
package com.garmeto.bcapo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.garmeto.bcapo.R;

public class ActivityCreateFlyOutBindingImpl extends ActivityCreateFlyOutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root RelativeLayout; the ids fill slots 1-7 in layout order.
   */
  private static final SparseIntArray sViewsWithIds;
  private long mDirtyFlags = -1L;
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityCreateFlyOutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityCreateFlyOutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Slot order follows the layout, argument order the parent's field names: ivCaptureImage in
    // slot 4 is passed first, ivClose in slot 1 second and llFlyOut in slot 7 third;
    // userProfileImage is cast to the circle image view type the parent declares.
    super(bindingComponent, root, 0, (android.widget.ImageView)bindings[4], (android.widget.ImageView)bindings[1], (android.widget.LinearLayout)bindings[7], (android.widget.TextView)bindings[5], (android.widget.TextView)bindings[6], (de.hdodenhof.circleimageview.CircleImageView)bindings[2], (android.widget.TextView)bindings[3]);
    this.mboundView0 = (android.widget.RelativeLayout)bindings[0];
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
      // Any non-zero value, including the initial -1, counts as pending.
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
    // Locks on this like invalidateAll and hasPendingBindings, so each of them sees the latest
    // flag value.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivClose, 1);
    sViewsWithIds.put(R.id.userProfileImage, 2);
    sViewsWithIds.put(R.id.userProfileName, 3);
    sViewsWithIds.put(R.id.ivCaptureImage, 4);
    sViewsWithIds.put(R.id.tvAddMore, 5);
    sViewsWithIds.put(R.id.tvSelectedImage, 6);
    sViewsWithIds.put(R.id.llFlyOut, 7);
  }
}
