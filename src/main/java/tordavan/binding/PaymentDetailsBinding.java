/*
 * Binds the payment_details layout: a ConstraintLayout root holding an inner ConstraintLayout
 * container, a Divider, two PaymentDetailsCardView instances, a Barrier, a Guideline and five
 * TextViews. inflate builds the tree detached from the parent, adds it when asked, and hands it to
 * bind. bind resolves all eleven children by id in a fixed order before building the instance, and
 * getRoot returns the outer layout.
 */
package tordavan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.trip.configuration.R;

import rental.tripconfigurationpaymentdetails.customViews.PaymentDetailsCardView;

import view.Divider;

public final class PaymentDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Divider divider;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final PaymentDetailsCardView paymentCard;

  @NonNull
  public final PaymentDetailsCardView secondaryPaymentCard;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView detailText;

  private PaymentDetailsBinding(@NonNull ConstraintLayout root, @NonNull Barrier barrier,
      @NonNull ConstraintLayout container, @NonNull Divider divider,
      @NonNull TextView feeText, @NonNull Guideline guideline,
      @NonNull PaymentDetailsCardView paymentCard,
      @NonNull PaymentDetailsCardView secondaryPaymentCard, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull TextView totalText, @NonNull TextView detailText) {
    this.root = root;
    this.barrier = barrier;
    this.container = container;
    this.divider = divider;
    this.feeText = feeText;
    this.guideline = guideline;
    this.paymentCard = paymentCard;
    this.secondaryPaymentCard = secondaryPaymentCard;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.totalText = totalText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is consulted only for layout params; asking for attachment with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and breaks out with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.payment_container;
      // container is a child found by id, separate from the outer ConstraintLayout root returned
      // by getRoot.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.payment_divider;
      // Divider and PaymentDetailsCardView go through the same cast on assignment, so a view of
      // another class under these ids throws ClassCastException instead of the missing-view error.
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.payment_card;
      PaymentDetailsCardView paymentCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentCard == null) {
        break missingId;
      }

      id = R.id.payment_barrier;
      // Barrier and Guideline are views too, so a layout missing either one fails bind just as a
      // missing TextView would.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.payment_guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.payment_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.payment_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.payment_detail;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.payment_fee;
      TextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.payment_total;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.secondary_payment_card;
      // The secondary card is looked up last, so a layout lacking both cards reports payment_card.
      PaymentDetailsCardView secondaryPaymentCard = ViewBindings.findChildViewById(rootView, id);
      if (secondaryPaymentCard == null) {
        break missingId;
      }

      // Constructor arguments are ordered differently from the lookups. Five TextViews and two
      // card views share types, so a swapped pair compiles and binds the wrong view. The root cast
      // to ConstraintLayout happens only after all eleven children are found.
      return new PaymentDetailsBinding((ConstraintLayout) rootView, barrier, container, divider,
          feeText, guideline, paymentCard, secondaryPaymentCard, subtitleText, titleText,
          totalText, detailText);
    }
    // Example: with payment_fee absent, eight lookups succeed, the ninth breaks out, and the
    // message names payment_fee.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
