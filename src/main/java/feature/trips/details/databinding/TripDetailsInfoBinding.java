/*
 * Binds the trip information block: a LinearLayout with a progress bar, a wrapper, and the
 * location, vehicle, cost, payment and invoice views. It has no inflate method. Its only entry is
 * bind, which ActivityTripDetailsBinding calls with the included view, and the constructor fills
 * each field by findViewById on that root.
 */
package feature.trips.details.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import feature.trips.details.R;
import trips.ui.TripCostsView;
import trips.ui.TripInvoiceView;
import trips.ui.TripLocationInfoView;
import trips.ui.TripPaymentsView;
import view.MasterDetailTextView;

/**
 * Binds the trip's information on the details screen: its places, vehicle, costs, payments and
 * invoice, with the progress shown while it loads.
 */
public final class TripDetailsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar tripDetailsProgress;

  @NonNull
  public final LinearLayout tripInfoWrapper;

  @NonNull
  public final TripLocationInfoView tripLocationInfoView;

  @NonNull
  public final MasterDetailTextView tripVehicleInfoView;

  @NonNull
  public final TripCostsView priceView;

  @NonNull
  public final TripPaymentsView paymentsView;

  @NonNull
  public final TripInvoiceView invoiceLinkView;

  /**
   * These lookups search only under this root, so they can't reach views elsewhere on the
   * surrounding details screen.
   */
  private TripDetailsInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    tripDetailsProgress = rootView.findViewById(R.id.tripDetailsProgress);
    tripInfoWrapper = rootView.findViewById(R.id.tripInfoWrapper);
    tripLocationInfoView = rootView.findViewById(R.id.tripLocationInfoView);
    tripVehicleInfoView = rootView.findViewById(R.id.tripVehicleInfoView);
    priceView = rootView.findViewById(R.id.priceView);
    paymentsView = rootView.findViewById(R.id.paymentsView);
    invoiceLinkView = rootView.findViewById(R.id.invoiceLinkView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripDetailsInfoBinding bind(@NonNull View rootView) {
    // bind makes no id checks of its own; it only casts, throwing ClassCastException for a root
    // that isn't a LinearLayout.
    return new TripDetailsInfoBinding((LinearLayout) rootView);
  }
}
