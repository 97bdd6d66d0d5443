/*
 * Binds the upsell_coverage layout, a RelativeLayout root with a title text, an options container,
 * a shimmer layout and a toggle switch below it. bind checks the four children in a fixed order.
 * It either returns a binding with every field set or throws a NullPointerException naming the
 * first ID it could not find.
 */
package tordavan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.trip.configuration.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * {@link ViewBinding} for {@code R.layout.upsell_coverage}
 */
public final class ShimmerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout upsellCoverageContainer;

  /**
   * Filled from the view with ID shimmer_title_text.
   */
  @NonNull
  public final TextView upsellCoveragePrice;

  @NonNull
  public final LinearLayout upsellCoveragePriceContainer;

  @NonNull
  public final ShimmerLayout upsellCoveragePriceShimmer;

  @NonNull
  public final SwitchCompat upsellCoverageToggle;

  /**
   * Fields are filled by position: titleText goes to upsellCoveragePrice, optionsLayout to
   * upsellCoveragePriceContainer, shimmer to upsellCoveragePriceShimmer and toggle to
   * upsellCoverageToggle.
   */
  private ShimmerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentLayout,
      @NonNull TextView titleText, @NonNull LinearLayout optionsLayout,
      @NonNull ShimmerLayout shimmer, @NonNull SwitchCompat toggle) {
    this.rootView = rootView;
    this.upsellCoverageContainer = contentLayout;
    this.upsellCoveragePrice = titleText;
    this.upsellCoveragePriceContainer = optionsLayout;
    this.upsellCoveragePriceShimmer = shimmer;
    this.upsellCoverageToggle = toggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upsell_coverage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root, cast rather than looked up, so it can never take the missing-ID
      // path; a root that is not a RelativeLayout throws ClassCastException here, before any
      // lookup runs.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // Lookups search below the root; if, for example, the title and options layout are found but
      // shimmer_layout is not, id is left as shimmer_layout and the toggle is never searched.
      id = R.id.shimmer_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.options_layout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      return new ShimmerBinding((RelativeLayout) rootView, contentLayout, titleText, optionsLayout,
          shimmer, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
