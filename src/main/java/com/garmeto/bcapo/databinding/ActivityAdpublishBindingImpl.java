/*
 * Builds the adpublish screen binding around one nested layout. The root in slot 0 includes
 * payment_success_failure, whose binding sits in slot 2 of a 28-entry array, and 25 other views
 * are found by id. Nothing on this screen is bound to data, so executeBindings only clears its
 * flag and runs the nested binding's pass. invalidateAll, hasPendingBindings and setLifecycleOwner
 * also forward to the nested binding, so the two behave as one unit.
 */
package com.garmeto.bcapo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.garmeto.bcapo.R;

public class ActivityAdpublishBindingImpl extends ActivityAdpublishBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 28 matches the bindings array size. Slots 0, 1 and the include in slot 2 have no id entry in
    // sViewsWithIds.
    sIncludes = new ViewDataBinding.IncludedLayouts(28);
    // Declares that the view in slot 0 includes payment_success_failure, and that its binding is
    // stored in slot 2.
    sIncludes.setIncludes(0, 
        new String[] {"payment_success_failure"},
        new int[] {2},
        new int[] {com.garmeto.bcapo.R.layout.payment_success_failure});
    // Maps ids to slots 3 to 27; the casts in the constructor depend on these numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.tvCategory, 4);
    sViewsWithIds.put(R.id.adLayout, 5);
    sViewsWithIds.put(R.id.schoolBannerImg, 6);
    sViewsWithIds.put(R.id.schoolDetailsLayout, 7);
    sViewsWithIds.put(R.id.schoolDp, 8);
    sViewsWithIds.put(R.id.tvSchoolName, 9);
    sViewsWithIds.put(R.id.tvSchoolAdress, 10);
    sViewsWithIds.put(R.id.schoolPropertyLayout, 11);
    sViewsWithIds.put(R.id.tvFrom, 12);
    sViewsWithIds.put(R.id.tvTo, 13);
    sViewsWithIds.put(R.id.tvBoard, 14);
    sViewsWithIds.put(R.id.tvType, 15);
    sViewsWithIds.put(R.id.tvJobOpening, 16);
    sViewsWithIds.put(R.id.tvJobValue, 17);
    sViewsWithIds.put(R.id.selectBtn, 18);
    sViewsWithIds.put(R.id.selectDuration, 19);
    sViewsWithIds.put(R.id.listView, 20);
    sViewsWithIds.put(R.id.tvDurationType, 21);
    sViewsWithIds.put(R.id.tvSubtotal, 22);
    sViewsWithIds.put(R.id.tvGstPrice, 23);
    sViewsWithIds.put(R.id.tvGrandTotal, 24);
    sViewsWithIds.put(R.id.tvInfo, 25);
    sViewsWithIds.put(R.id.payBtn, 26);
    sViewsWithIds.put(R.id.noNetworkLayout, 27);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @Nullable
  private final com.garmeto.bcapo.databinding.PaymentSuccessFailureBinding mboundView2;

  public ActivityAdpublishBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Collects the 28 slots, including the nested binding, before the private constructor unpacks
    // them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }
  private ActivityAdpublishBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Unpacks the slots in the order the base constructor expects. Slot 1 becomes
    // jobOpeningsLayout even though it has no id entry.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.ListView) bindings[20]
        , (com.garmeto.bcapo.views.NoNetworkLayout) bindings[27]
        , (android.widget.Button) bindings[26]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.RelativeLayout) bindings[7]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.Button) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (com.garmeto.bcapo.views.CustomToolbar) bindings[3]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[15]
        );
    this.jobOpeningsLayout.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (com.garmeto.bcapo.databinding.PaymentSuccessFailureBinding) bindings[2];
    setContainedBinding(this.mboundView2);
    setRootTag(root);
    // Sets the flag and invalidates the nested binding, so the first pass also runs the include's
    // bindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // There is only one flag; 0x1 marks that a pass is due.
        mDirtyFlags = 0x1L;
    }
    // Invalidating the include here means its views are refreshed whenever this binding is fully
    // invalidated.
    mboundView2.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The include counts as pending work too, so a caller checking for pending bindings sees
    // changes in either layout.
    if (mboundView2.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // No variable id is checked before returning.
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to the include so both bindings follow one lifecycle.
    mboundView2.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed (0 was passed to the base), so this returns false for every id.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clears the flag before the nested pass; there is no data to read on this screen.
        mDirtyFlags = 0;
    }
    // Runs the included binding's pending work as part of this pass.
    executeBindingsOn(mboundView2);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
