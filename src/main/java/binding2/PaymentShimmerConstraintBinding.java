/*
 * Holds typed references to the views of the constraint-based payment shimmer layout: three text
 * views, each paired with a shimmer. inflate creates the layout and passes its root to bind. bind
 * resolves the six children by id in a fixed order and builds the binding, or throws naming the
 * first missing id. The root serves both as getRoot and as the total-layout field.
 */
package binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import feature.payment.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class PaymentShimmerConstraintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView selectedPackageDescription;

  @NonNull
  public final ShimmerLayout selectedPackageDescriptionShimmer;

  @NonNull
  public final TextView selectedPackageSubtitle;

  @NonNull
  public final ShimmerLayout selectedPackageSubtitleShimmer;

  @NonNull
  public final TextView selectedPackagePrice;

  @NonNull
  public final ShimmerLayout selectedPackagePriceShimmer;

  @NonNull
  public final ConstraintLayout selectedPackageTotalLayout;

  /**
   * Parameter names differ from field names: title fills selectedPackageDescription and container
   * fills selectedPackageTotalLayout.
   */
  private PaymentShimmerConstraintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull ShimmerLayout titleShimmer, @NonNull TextView subtitle,
      @NonNull ShimmerLayout subtitleShimmer, @NonNull TextView price,
      @NonNull ShimmerLayout priceShimmer, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.selectedPackageDescription = title;
    this.selectedPackageDescriptionShimmer = titleShimmer;
    this.selectedPackageSubtitle = subtitle;
    this.selectedPackageSubtitleShimmer = subtitleShimmer;
    this.selectedPackagePrice = price;
    this.selectedPackagePriceShimmer = priceShimmer;
    this.selectedPackageTotalLayout = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentShimmerConstraintBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added afterwards, so bind receives the layout root; parent
    // must be non-null when attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.payment_shimmer_constraint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentShimmerConstraintBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Order of lookups is title, title_shimmer, subtitle, subtitle_shimmer, price, price_shimmer.
    // For example, if both subtitle and price are absent, only subtitle is named in the exception.
    missingId: {
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_shimmer;
      ShimmerLayout titleShimmer = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleShimmer == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitle_shimmer;
      ShimmerLayout subtitleShimmer = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (subtitleShimmer == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_shimmer;
      ShimmerLayout priceShimmer = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceShimmer == null) {
        break missingId;
      }

      // Not a child lookup: the root itself is used, so selectedPackageTotalLayout and getRoot
      // return the same view, and a non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new PaymentShimmerConstraintBinding((ConstraintLayout) rootView, title, titleShimmer,
          subtitle, subtitleShimmer, price, priceShimmer, container);
    }
    // Builds the exception text from the resource name of whichever id was last assigned before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
