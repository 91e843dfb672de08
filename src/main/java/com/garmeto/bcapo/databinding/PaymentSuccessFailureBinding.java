package com.garmeto.bcapo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
}
