/*
 * Binds one lead row of a campaign list. setData, or setVariable with BR.data, stores the lead,
 * raises bit 0x1 and schedules a rebind. invalidateAll sets 0x2 instead. executeBindings takes and
 * clears the flags under the lock. Then, if either bit was set, it writes the lead's full name
 * into tvName and its mobile number into tvMobile.
 */
package com.garmeto.bcapo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.garmeto.bcapo.R;

public class ItemAdCampaignListLayoutBindingImpl extends ItemAdCampaignListLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root, llMain; tvName and tvMobile (binding_1, binding_2) are bound to data;
   * friendImage is slot 3.
   */
  private static final SparseIntArray sViewsWithIds;
  /**
   * Bit 0x1 marks a new lead and 0x2 a full rebind. Starting at -1 sets every bit, so the binding
   * counts as pending even before the constructor narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemAdCampaignListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemAdCampaignListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // The arguments follow the base constructor's order (friendImage, llMain, tvMobile, tvName),
    // so the slots pass as 3, 0, 2, 1.
    super(bindingComponent, root, 0, (de.hdodenhof.circleimageview.CircleImageView)bindings[3], (android.widget.LinearLayout)bindings[0], (android.widget.TextView)bindings[2], (android.widget.TextView)bindings[1]);
    this.llMain.setTag(null);
    this.tvName.setTag(null);
    this.tvMobile.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      setData((com.garmeto.backend.model.CampaignResponse.DataBean) variable);
    } else {
      // Returning false for any other id tells the caller the variable does not belong to this
      // layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.garmeto.backend.model.CampaignResponse.DataBean Data) {
    this.mData = Data;
    synchronized(this) {
      // OR-ing keeps a pending 0x2 from invalidateAll rather than replacing it.
      mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged informs listeners of the "data" property; requestRebind then schedules
    // executeBindings, which reads the new mData.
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
      dirtyFlags = mDirtyFlags;
      // Reading and zeroing in one locked step means a setData arriving during this pass raises a
      // new bit and is not lost.
      mDirtyFlags = 0;
    }
    com.garmeto.backend.model.CampaignResponse.DataBean data = mData;
    java.lang.String dataName = null;
    java.lang.String dataMobile = null;

    if ((dirtyFlags & 0x3L) != 0) {
      if (data != null) {
        // First name "A" and last name "B" give "A B". Java's string concatenation prints a null
        // part as "null".
        dataName = data.getFirst_name() + " " + data.getLast_name();
        dataMobile = data.getMobile();
      }
      // With null data, both views are given null.
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataName);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMobile, dataMobile);
    }
  }

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.friendImage, 3);
  }
}
