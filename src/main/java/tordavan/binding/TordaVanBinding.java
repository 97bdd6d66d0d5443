/*
 * Binds the trip_configuration layout, a ConstraintLayout root holding custom trip, payment and
 * reservation views plus plain layout and text views. inflate creates the view tree and hands it
 * to bind. bind finds nine children by ID in a fixed order and returns a binding only when all
 * nine are present, so callers can use every field without null checks. The first missing child
 * stops the remaining lookups and raises a NullPointerException naming its resource.
 */
package tordavan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.altavan.tordavan.TordaVanStationBasedView;
import feature.trip.configuration.R;

import payment.profiles.ui.PaymentProfileSelectorView;
import payment.ui.PaymentSummaryView;

import rental.tordavan.ui.view.ReservationSnackbarCustomView;
import rental.tordavan.ui.view.TordaVanListView;
import rental.tordavan.ui.view.TordaVanUpsellCoverageView;

import view.ButtonWithLoading;

/**
 * {@link ViewBinding} for {@code R.layout.trip_configuration}
 */
public final class TordaVanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TordaVanListView packagesList;

  @NonNull
  public final PaymentSummaryView paymentSummary;

  @NonNull
  public final ButtonWithLoading proceed;

  @NonNull
  public final ReservationSnackbarCustomView reservationSnackBar;

  @NonNull
  public final TordaVanStationBasedView stationVehicleDetails;

  @NonNull
  public final PaymentProfileSelectorView paymentProfileSelector;

  @NonNull
  public final LinearLayout extrasLayout;

  @NonNull
  public final TordaVanUpsellCoverageView upsellCoverage;

  /**
   * Filled from the view with ID price_text.
   */
  @NonNull
  public final TextView warningText;

  private TordaVanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TordaVanListView packagesList, @NonNull PaymentSummaryView paymentSummary,
      @NonNull ButtonWithLoading proceed, @NonNull ReservationSnackbarCustomView reservationSnackBar,
      @NonNull TordaVanStationBasedView stationVehicleDetails,
      @NonNull PaymentProfileSelectorView paymentProfileSelector, @NonNull LinearLayout extrasLayout,
      @NonNull TordaVanUpsellCoverageView upsellCoverage, @NonNull TextView warningText) {
    this.rootView = rootView;
    this.packagesList = packagesList;
    this.paymentSummary = paymentSummary;
    this.proceed = proceed;
    this.reservationSnackBar = reservationSnackBar;
    this.stationVehicleDetails = stationVehicleDetails;
    this.paymentProfileSelector = paymentProfileSelector;
    this.extrasLayout = extrasLayout;
    this.upsellCoverage = upsellCoverage;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TordaVanBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards; parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.trip_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TordaVanBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID in id before searching, so a break reports that ID: with trip_list
    // and payment_summary present but confirm_button absent, the message names confirm_button and
    // the six later lookups never run.
    int id;
    missingId: {
      id = R.id.trip_list;
      // The search returns null when the ID is absent; a view found with a different class fails
      // with ClassCastException at this assignment instead of taking the missing-ID path.
      TordaVanListView packagesList = ViewBindings.findChildViewById(rootView, id);
      if (packagesList == null) {
        break missingId;
      }

      id = R.id.payment_summary;
      PaymentSummaryView paymentSummary = ViewBindings.findChildViewById(rootView, id);
      if (paymentSummary == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      ButtonWithLoading proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      id = R.id.snackbar;
      ReservationSnackbarCustomView reservationSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (reservationSnackBar == null) {
        break missingId;
      }

      id = R.id.station_based_view;
      TordaVanStationBasedView stationVehicleDetails = ViewBindings.findChildViewById(rootView, id);
      if (stationVehicleDetails == null) {
        break missingId;
      }

      id = R.id.payment_profile_selector;
      PaymentProfileSelectorView paymentProfileSelector = ViewBindings.findChildViewById(rootView, id);
      if (paymentProfileSelector == null) {
        break missingId;
      }

      id = R.id.extras_layout;
      LinearLayout extrasLayout = ViewBindings.findChildViewById(rootView, id);
      if (extrasLayout == null) {
        break missingId;
      }

      id = R.id.upsell_coverage;
      TordaVanUpsellCoverageView upsellCoverage = ViewBindings.findChildViewById(rootView, id);
      if (upsellCoverage == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a root of another type gives
      // ClassCastException rather than the missing-view error.
      return new TordaVanBinding((ConstraintLayout) rootView, packagesList, paymentSummary,
          proceed, reservationSnackBar, stationVehicleDetails, paymentProfileSelector, extrasLayout,
          upsellCoverage, warningText);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
