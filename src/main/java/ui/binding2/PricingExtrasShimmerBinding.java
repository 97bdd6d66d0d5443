/*
 * Binds the pricing extras shimmer layout to typed fields: inflate creates the layout and
 * optionally attaches it, then bind looks up nine child views by ID and passes them with the
 * FrameLayout root to the private constructor. The first missing view aborts binding with a
 * NullPointerException naming that view's resource, so a binding only exists when every view was
 * found.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.map.vehiclepanel.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

import pricing.flexprice.ui.PricingExtrasIconsView;

public final class PricingExtrasShimmerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final PricingExtrasIconsView extrasIcons;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ConstraintLayout rowLayout;

  @NonNull
  public final ShimmerLayout loadingShimmer;

  @NonNull
  public final TextView placeholderText;

  @NonNull
  public final ShimmerLayout secondaryShimmer;

  /**
   * Private, so bind is the only way to create an instance and every field holds a view that was
   * found.
   */
  private PricingExtrasShimmerBinding(@NonNull final FrameLayout rootView,
      @NonNull final TextView titleText, @NonNull final PricingExtrasIconsView extrasIcons,
      @NonNull final ImageView iconImage, @NonNull final LinearLayout detailsContainer,
      @NonNull final TextView valueText, @NonNull final ConstraintLayout rowLayout,
      @NonNull final ShimmerLayout loadingShimmer, @NonNull final TextView placeholderText,
      @NonNull final ShimmerLayout secondaryShimmer) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.extrasIcons = extrasIcons;
    this.iconImage = iconImage;
    this.detailsContainer = detailsContainer;
    this.valueText = valueText;
    this.rowLayout = rowLayout;
    this.loadingShimmer = loadingShimmer;
    this.placeholderText = placeholderText;
    this.secondaryShimmer = secondaryShimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PricingExtrasShimmerBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root rather than the
    // parent; attachment is done separately below so bind always receives the layout root.
    final View root = inflater.inflate(R.layout.pricing_extras_shimmer, parent, false);
    // Attaching needs a non-null parent, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PricingExtrasShimmerBinding bind(@NonNull final View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block; only when all lookups succeed is the
    // return inside it reached.
    missingId: {
      id = R.id.pricing_title_text;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.extras_icons;
      final PricingExtrasIconsView extrasIcons = ViewBindings.findChildViewById(rootView, id);
      if (extrasIcons == null) {
        break missingId;
      }

      id = R.id.icon_image;
      final ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.details_container;
      final LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.value_text;
      final TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.row_layout;
      final ConstraintLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.loading_shimmer;
      final ShimmerLayout loadingShimmer = ViewBindings.findChildViewById(rootView, id);
      if (loadingShimmer == null) {
        break missingId;
      }

      id = R.id.placeholder_text;
      final TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      id = R.id.secondary_shimmer;
      final ShimmerLayout secondaryShimmer = ViewBindings.findChildViewById(rootView, id);
      if (secondaryShimmer == null) {
        break missingId;
      }

      // The root is cast here, after all lookups succeed, so a missing child is reported before
      // any cast failure.
      return new PricingExtrasShimmerBinding((FrameLayout) rootView, titleText, extrasIcons,
          iconImage, detailsContainer, valueText, rowLayout, loadingShimmer, placeholderText,
          secondaryShimmer);
    }
    // Turns the ID into its resource name for the message; for example a missing extras_icons view
    // produces an exception naming that ID instead of a raw number.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
