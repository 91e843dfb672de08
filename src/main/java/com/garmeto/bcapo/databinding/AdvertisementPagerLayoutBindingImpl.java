/*
 * Concrete binding for the advertisement pager layout: the public constructor has the library walk
 * the tree into a seventeen-slot array, and the private one casts each slot into the parent's
 * fields. Slots 0 and 1 are found by tag, and the rest are found by the ids in sViewsWithIds. The
 * only state is a dirty flag: construction and invalidateAll set it and request a rebind, and
 * executeBindings clears it without writing any view.
 */
package com.garmeto.bcapo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.garmeto.bcapo.R;

public class AdvertisementPagerLayoutBindingImpl extends AdvertisementPagerLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;
  /**
   * Starts at -1 so a pending state is reported before invalidateAll narrows it to bit 0x1.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final FrameLayout mboundView0;

  public AdvertisementPagerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seventeen slots: the root at 0, jobOpeningsLayout at 1, and slots 2 to 16 from
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private AdvertisementPagerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Arguments follow the alphabetical field order, so the first is slot 16,
    // adSelectionHighlighter, and the fourth is slot 15, schoolBannerImg; both are ImageView, so
    // swapping their map entries would swap the fields without any cast failure.
    super(bindingComponent, root, 0, (android.widget.ImageView)bindings[16], (android.support.v7.widget.CardView)bindings[2], (android.widget.RelativeLayout)bindings[1], (android.widget.ImageView)bindings[15], (android.widget.RelativeLayout)bindings[6], (de.hdodenhof.circleimageview.CircleImageView)bindings[7], (android.widget.RelativeLayout)bindings[10], (android.widget.Button)bindings[3], (android.widget.TextView)bindings[13], (android.widget.TextView)bindings[11], (android.widget.TextView)bindings[4], (android.widget.TextView)bindings[5], (android.widget.TextView)bindings[9], (android.widget.TextView)bindings[8], (android.widget.TextView)bindings[12], (android.widget.TextView)bindings[14]);
    // Slot 1 has no entry in sViewsWithIds, so the library finds jobOpeningsLayout by its tag;
    // clearing it here matches the handling of the root in slot 0.
    this.jobOpeningsLayout.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout)bindings[0];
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
    // Stores nothing and reports every variable id as handled.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing under the lock shared with invalidateAll ends the pending state that
      // hasPendingBindings reports.
      mDirtyFlags = 0;
    }
  }

  static {
    // Slot 1 is skipped here because it is filled by tag; a new id needs the next free slot, 17,
    // and a larger count in the constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.cvMain, 2);
    sViewsWithIds.put(R.id.selectBtn, 3);
    sViewsWithIds.put(R.id.tvJobOpening, 4);
    sViewsWithIds.put(R.id.tvJobValue, 5);
    sViewsWithIds.put(R.id.schoolDetailsLayout, 6);
    sViewsWithIds.put(R.id.schoolDp, 7);
    sViewsWithIds.put(R.id.tvSchoolName, 8);
    sViewsWithIds.put(R.id.tvSchoolAdress, 9);
    sViewsWithIds.put(R.id.schoolPropertyLayout, 10);
    sViewsWithIds.put(R.id.tvFrom, 11);
    sViewsWithIds.put(R.id.tvTo, 12);
    sViewsWithIds.put(R.id.tvBoard, 13);
    sViewsWithIds.put(R.id.tvType, 14);
    sViewsWithIds.put(R.id.schoolBannerImg, 15);
    sViewsWithIds.put(R.id.adSelectionHighlighter, 16);
  }
}
