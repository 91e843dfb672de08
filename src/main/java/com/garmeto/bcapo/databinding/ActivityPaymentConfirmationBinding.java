/*
 * Declares the typed view fields of activity_payment_confirmation that the implementation fills.
 * Each field is final and set once in the constructor from a view pulled from the inflated tree,
 * so screens read views directly instead of looking them up by id. llResult differs in holding the
 * included layout's own binding rather than a view.
 */
package com.garmeto.bcapo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of activity_payment_confirmation: the payer card (rlStudent for a student,
 * llParent for a parent paying for a child), the amounts, the bank and the pay button inside
 * llFeesLayout, and llResult, the included payment_success_failure shown after the payment.
 */
public abstract class ActivityPaymentConfirmationBinding extends ViewDataBinding {

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout llFeesLayout;

  @NonNull
  public final LinearLayout llParent;

  /**
   * A nested binding, not a view: its views are reached through its own fields, and its root view
   * through llResult.getRoot().
   */
  @NonNull
  public final PaymentSuccessFailureBinding llResult;

  @NonNull
  public final TextView parentName;

  @NonNull
  public final TextView parentPayerClassValue;

  @NonNull
  public final TextView parentPayerName;

  @NonNull
  public final CircleImageView parentPayerProfileImg;

  @NonNull
  public final CircleImageView parentProfileImg;

  @NonNull
  public final Button payBtn;

  @NonNull
  public final TextView payerClassValue;

  @NonNull
  public final TextView payerName;

  @NonNull
  public final CircleImageView payerProfileImg;

  @NonNull
  public final RelativeLayout rlStudent;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAmountTitle;

  @NonNull
  public final TextView tvBankLocation;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvDurationType;

  @NonNull
  public final TextView tvGrandTotal;

  @NonNull
  public final TextView tvGstPrice;

  @NonNull
  public final TextView tvGstTitle;

  @NonNull
  public final TextView tvSubtotal;

  @Keep
  protected ActivityPaymentConfirmationBinding(Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, ImageView back, LinearLayout llFeesLayout, LinearLayout llParent,
      PaymentSuccessFailureBinding llResult, TextView parentName, TextView parentPayerClassValue,
      TextView parentPayerName, CircleImageView parentPayerProfileImg,
      CircleImageView parentProfileImg, Button payBtn, TextView payerClassValue, TextView payerName,
      CircleImageView payerProfileImg, RelativeLayout rlStudent, TextView title,
      TextView tvAmountTitle, TextView tvBankLocation, TextView tvBankName, TextView tvDurationType,
      TextView tvGrandTotal, TextView tvGstPrice, TextView tvGstTitle, TextView tvSubtotal) {
    // The parent stores the root view and prepares for _localFieldCount observed fields, which the
    // implementation passes as 0, before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.llFeesLayout = llFeesLayout;
    this.llParent = llParent;
    // Stored as given; the implementation also registers it as a contained binding so
    // invalidation, pending checks and the lifecycle owner reach it.
    this.llResult = llResult;
    this.parentName = parentName;
    this.parentPayerClassValue = parentPayerClassValue;
    this.parentPayerName = parentPayerName;
    this.parentPayerProfileImg = parentPayerProfileImg;
    this.parentProfileImg = parentProfileImg;
    this.payBtn = payBtn;
    this.payerClassValue = payerClassValue;
    this.payerName = payerName;
    this.payerProfileImg = payerProfileImg;
    this.rlStudent = rlStudent;
    this.title = title;
    this.tvAmountTitle = tvAmountTitle;
    this.tvBankLocation = tvBankLocation;
    this.tvBankName = tvBankName;
    this.tvDurationType = tvDurationType;
    this.tvGrandTotal = tvGrandTotal;
    this.tvGstPrice = tvGstPrice;
    this.tvGstTitle = tvGstTitle;
    this.tvSubtotal = tvSubtotal;
  }
}
