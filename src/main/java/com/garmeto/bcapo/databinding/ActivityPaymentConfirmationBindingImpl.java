/*
 * Binds activity_payment_confirmation, including its payment_success_failure include, to typed
 * fields. The static block describes the include and the id slots, mapBindings fills 24 slots from
 * one walk of the tree, and the private constructor passes them to the parent and links the
 * included binding as a child. Every override that touches binding state forwards to that child,
 * so invalidation, pending checks, the lifecycle owner and execution of this binding also cover
 * llResult.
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

public class ActivityPaymentConfirmationBindingImpl extends ActivityPaymentConfirmationBinding {

  /**
   * Set in the static block so mapBindings creates the included binding for slot 1 rather than a
   * plain view.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Slot 0 is the root LinearLayout and slot 1 the included payment_success_failure (a direct child
   * of the root, found by its layout tag); the ids fill slots 2-23 in layout order.
   */
  private static final SparseIntArray sViewsWithIds;
  private long mDirtyFlags = -1L;
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityPaymentConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  private ActivityPaymentConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // llResult is the fourth argument but takes slot 1, since the parent's parameters are
    // alphabetical while slots follow the layout; payBtn, in the last slot 23, is the tenth
    // argument.
    super(bindingComponent, root, 0, (android.widget.ImageView)bindings[2], (android.widget.LinearLayout)bindings[4], (android.widget.LinearLayout)bindings[9], (com.garmeto.bcapo.databinding.PaymentSuccessFailureBinding)bindings[1], (android.widget.TextView)bindings[11], (android.widget.TextView)bindings[14], (android.widget.TextView)bindings[13], (de.hdodenhof.circleimageview.CircleImageView)bindings[12], (de.hdodenhof.circleimageview.CircleImageView)bindings[10], (android.widget.Button)bindings[23], (android.widget.TextView)bindings[8], (android.widget.TextView)bindings[7], (de.hdodenhof.circleimageview.CircleImageView)bindings[6], (android.widget.RelativeLayout)bindings[5], (android.widget.TextView)bindings[3], (android.widget.TextView)bindings[15], (android.widget.TextView)bindings[22], (android.widget.TextView)bindings[21], (android.widget.TextView)bindings[16], (android.widget.TextView)bindings[20], (android.widget.TextView)bindings[19], (android.widget.TextView)bindings[18], (android.widget.TextView)bindings[17]);
    this.mboundView0 = (android.widget.LinearLayout)bindings[0];
    this.mboundView0.setTag(null);
    // Links llResult as a child so a rebind the child requests goes through this binding; it must
    // come after the parent constructor has stored the field.
    setContainedBinding(this.llResult);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The child is marked dirty too, so the next pass refreshes it along with this binding.
    llResult.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included layout counts as pending for the whole screen.
    if (llResult.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the included layout's bindings follow the same lifecycle.
    llResult.setLifecycleOwner(lifecycleOwner);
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
    // Runs the child's pending bindings now, after this binding's own flag is cleared.
    executeBindingsOn(llResult);
  }

  static {
    // Sized to the 24 slots; setIncludes below fills the entry for slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(24);
    // The include sits directly under the view in slot 0 (the root), is matched by the tag name
    // payment_success_failure, goes into slot 1 and is inflated from that layout.
    sIncludes.setIncludes(0,
        new String[] {"payment_success_failure"},
        new int[] {1},
        new int[] {R.layout.payment_success_failure});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.llFeesLayout, 4);
    sViewsWithIds.put(R.id.rlStudent, 5);
    sViewsWithIds.put(R.id.payerProfileImg, 6);
    sViewsWithIds.put(R.id.payerName, 7);
    sViewsWithIds.put(R.id.payerClassValue, 8);
    sViewsWithIds.put(R.id.llParent, 9);
    sViewsWithIds.put(R.id.parentProfileImg, 10);
    sViewsWithIds.put(R.id.parentName, 11);
    sViewsWithIds.put(R.id.parentPayerProfileImg, 12);
    sViewsWithIds.put(R.id.parentPayerName, 13);
    sViewsWithIds.put(R.id.parentPayerClassValue, 14);
    sViewsWithIds.put(R.id.tvAmountTitle, 15);
    sViewsWithIds.put(R.id.tvDurationType, 16);
    sViewsWithIds.put(R.id.tvSubtotal, 17);
    sViewsWithIds.put(R.id.tvGstTitle, 18);
    sViewsWithIds.put(R.id.tvGstPrice, 19);
    sViewsWithIds.put(R.id.tvGrandTotal, 20);
    sViewsWithIds.put(R.id.tvBankName, 21);
    sViewsWithIds.put(R.id.tvBankLocation, 22);
    sViewsWithIds.put(R.id.payBtn, 23);
  }
}
