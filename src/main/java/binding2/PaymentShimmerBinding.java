/*
 * Holds typed references to the views of the payment shimmer layout. inflate creates the layout
 * and hands its root to bind. bind looks up each required child by id and builds the binding, or
 * throws naming the first id that is missing.
 */
package binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import feature.payment.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class PaymentShimmerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout paymentProfileButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ShimmerLayout paymentSelectorShimmer;

  /**
   * The view found under R.id.header is stored in the field paymentProfileButton, so the field
   * name and the id differ.
   */
  private PaymentShimmerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout header,
      @NonNull ImageView icon, @NonNull TextView label, @NonNull ShimmerLayout shimmer) {
    this.rootView = rootView;
    this.paymentProfileButton = header;
    this.icon = icon;
    this.label = label;
    this.paymentSelectorShimmer = shimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentShimmerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand, so bind always gets the layout's
    // own root rather than parent; parent may be null only when attachToParent is false, otherwise
    // addView fails.
    View root = inflater.inflate(R.layout.payment_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentShimmerBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in the order header, icon, label, shimmer, so when several views are absent only
    // the first one in that order is reported.
    missingId: {
      id = R.id.header;
      LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerLayout shimmer = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      return new PaymentShimmerBinding((FrameLayout) rootView, header, icon, label, shimmer);
    }
    // Turns the numeric id into its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
