package com.garmeto.bcapo.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmeto.bcapo.R;

/**
 * Holds the views of payment_success_failure, the payment result panel: its root
 * paymentResultLayout, the success or failure picture, the status and message texts and the two
 * action buttons.
 */
public abstract class PaymentSuccessFailureBinding extends ViewDataBinding {

  @NonNull
  public final Button collectVisitBtn;

  @NonNull
  public final TextView msg;

  @NonNull
  public final LinearLayout paymentResultLayout;

  @NonNull
  public final TextView paymentStatus;

  @NonNull
  public final ImageView successFailureImg;

  @NonNull
  public final Button viewAdds;

  @Keep
  protected PaymentSuccessFailureBinding(Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, Button collectVisitBtn, TextView msg, LinearLayout paymentResultLayout,
      TextView paymentStatus, ImageView successFailureImg, Button viewAdds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectVisitBtn = collectVisitBtn;
    this.msg = msg;
    this.paymentResultLayout = paymentResultLayout;
    this.paymentStatus = paymentStatus;
    this.successFailureImg = successFailureImg;
    this.viewAdds = viewAdds;
  }

  @NonNull
  public static PaymentSuccessFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentSuccessFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (PaymentSuccessFailureBinding)ViewDataBinding.inflateInternal(inflater, R.layout.payment_success_failure, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PaymentSuccessFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentSuccessFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (PaymentSuccessFailureBinding)ViewDataBinding.inflateInternal(inflater, R.layout.payment_success_failure, null, false, bindingComponent);
  }

  public static PaymentSuccessFailureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentSuccessFailureBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of payment_success_failure for the cast to hold.
    return (PaymentSuccessFailureBinding)bind(bindingComponent, view, R.layout.payment_success_failure);
  }
}
