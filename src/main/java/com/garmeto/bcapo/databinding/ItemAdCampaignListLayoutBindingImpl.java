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
   * Slot 0 is the root, llMain; friendImage is slot 1.
   */
  private static final SparseIntArray sViewsWithIds;
  private long mDirtyFlags = -1L;

  public ItemAdCampaignListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemAdCampaignListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0, (de.hdodenhof.circleimageview.CircleImageView)bindings[1], (android.widget.LinearLayout)bindings[0]);
    this.llMain.setTag(null);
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
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * No expression of the layout reads data, so it is only stored.
   */
  @Override
  public void setData(@Nullable com.garmeto.backend.model.CampaignResponse.DataBean Data) {
    this.mData = Data;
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
    sViewsWithIds.put(R.id.friendImage, 1);
  }
}
