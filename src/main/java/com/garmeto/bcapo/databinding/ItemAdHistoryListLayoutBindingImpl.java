/*
 * Binds one ad history row. mapBindings fills ten slots, and the constructor passes them to the
 * base class and clears the tags of the root and the four data-bound texts. setData, or
 * setVariable with BR.data, stores the ad, raises bit 0x1 and schedules a rebind. invalidateAll
 * sets 0x2. executeBindings swaps the flags out under the lock. When either bit is set, it copies
 * the name, status, creation date and creation time into tvTitle, tvStatus, tvDate and tvTime.
 */
package com.garmeto.bcapo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.garmeto.bcapo.R;

public class ItemAdHistoryListLayoutBindingImpl extends ItemAdHistoryListLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root, llMain; slots 1-4 are the views bound to data (tagged binding_1 to
   * binding_4); the ids fill slots 5-9.
   */
  private static final SparseIntArray sViewsWithIds;
  /**
   * Bit 0 (0x1) is "data", bit 1 (0x2) marks a full rebind. It starts with every bit set, so
   * the binding counts as pending until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ItemAdHistoryListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count of 10 is one more than the largest slot, 9 (tvReceipts).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ItemAdHistoryListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // The base order pulls slots 0, 5, 6, 3, 8, 7, 9, 2, 4, 1: llMain, tvAdmissionAnnouncement,
    // tvCorces, tvDate, tvInsights, tvLeads, tvReceipts, tvStatus, tvTime, tvTitle. Changing a
    // slot in sViewsWithIds means changing its index here as well.
    super(bindingComponent, root, 0, (android.widget.LinearLayout)bindings[0], (android.widget.TextView)bindings[5], (android.widget.TextView)bindings[6], (android.widget.TextView)bindings[3], (android.widget.TextView)bindings[8], (android.widget.TextView)bindings[7], (android.widget.TextView)bindings[9], (android.widget.TextView)bindings[2], (android.widget.TextView)bindings[4], (android.widget.TextView)bindings[1]);
    // Only the root and the four views bound to data have their tags cleared here.
    this.llMain.setTag(null);
    this.tvTitle.setTag(null);
    this.tvStatus.setTag(null);
    this.tvDate.setTag(null);
    this.tvTime.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 replaces any pending 0x1, yet 0x2 alone still passes the 0x3 test, so all
        // four texts are rewritten.
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    if (com.garmeto.bcapo.BR.data == variableId) {
      setData((com.garmeto.backend.model.AdvertisementHistoryResponse.DataBean) variable);
    } else {
      // An unknown id changes nothing and is reported as false.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.garmeto.backend.model.AdvertisementHistoryResponse.DataBean Data) {
    this.mData = Data;
    synchronized(this) {
      // OR-ing keeps a pending 0x2 rather than replacing it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.garmeto.bcapo.BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Zeroing inside the same lock means a setData that lands after this point sets a fresh bit,
      // which hasPendingBindings then reports.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.garmeto.backend.model.AdvertisementHistoryResponse.DataBean data = mData;
    java.lang.String dataName = null;
    java.lang.String dataStatus = null;
    java.lang.String dataCreatedOn = null;
    java.lang.String dataCreatedTime = null;

    // Example: dirtyFlags of 0x1 after setData, or 0x2 after invalidateAll, both give a nonzero
    // result when masked with 0x3.
    if ((dirtyFlags & 0x3L) != 0) {
      // With null data every text is cleared.
      if (data != null) {
        dataName = data.getName();
        dataStatus = data.getStatus();
        dataCreatedOn = data.getCreated_on();
        dataCreatedTime = data.getCreated_time();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataName);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, dataStatus);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, dataCreatedOn);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, dataCreatedTime);
    }
  }

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvAdmissionAnnouncement, 5);
    sViewsWithIds.put(R.id.tvCorces, 6);
    sViewsWithIds.put(R.id.tvLeads, 7);
    sViewsWithIds.put(R.id.tvInsights, 8);
    sViewsWithIds.put(R.id.tvReceipts, 9);
  }
}
