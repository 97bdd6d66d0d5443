/*
 * Binds the offers selection layout once and hands out typed references to its seven required
 * views. inflate produces the LinearLayout tree and passes it to bind. bind checks the ids in
 * field order and throws if one is absent, so a returned binding has every field set. The two
 * RecyclerViews are exposed separately; the binding sets neither one's adapter nor its visibility.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.pricing.R;
import payment.profiles.ui.PaymentProfileSelectorView;
import payment.ui.PaymentSummaryView;
import rental.tordavan.ui.view.ReservationSnackbarCustomView;
import rental.tordavan.ui.view.TordaVanUpsellCoverageView;

/**
 * Binds R.layout.activity_offers_selection_list: the offers screen's payment profile selector, its
 * loading and offers lists, the upsell coverage, the payment summary, the reservation snack bar and
 * the start button.
 */
public final class ActivityOffersSelectionListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is private so callers reach the root only as the LinearLayout that
   * bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PaymentProfileSelectorView profileSelector;

  /**
   * A separate RecyclerView from packagesList, under its own id; the binding holds both and leaves
   * their contents to the caller.
   */
  @NonNull
  public final RecyclerView loadingList;

  @NonNull
  public final RecyclerView packagesList;

  @NonNull
  public final TordaVanUpsellCoverageView upsellCoverage;

  @NonNull
  public final PaymentSummaryView paymentSummary;

  @NonNull
  public final ReservationSnackbarCustomView reservationSnackBar;

  @NonNull
  public final Button selectGarraRioButton;

  private ActivityOffersSelectionListBinding(@NonNull LinearLayout rootView,
      @NonNull PaymentProfileSelectorView profileSelector, @NonNull RecyclerView loadingList,
      @NonNull RecyclerView packagesList, @NonNull TordaVanUpsellCoverageView upsellCoverage,
      @NonNull PaymentSummaryView paymentSummary,
      @NonNull ReservationSnackbarCustomView reservationSnackBar,
      @NonNull Button selectGarraRioButton) {
    this.rootView = rootView;
    this.profileSelector = profileSelector;
    this.loadingList = loadingList;
    this.packagesList = packagesList;
    this.upsellCoverage = upsellCoverage;
    this.paymentSummary = paymentSummary;
    this.reservationSnackBar = reservationSnackBar;
    this.selectGarraRioButton = selectGarraRioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOffersSelectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView. Inflating with attach false lets a given parent supply layout params without
   * the view being added twice.
   */
  @NonNull
  public static ActivityOffersSelectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_offers_selection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOffersSelectionListBinding bind(@NonNull View rootView) {
    // id needs no initial value: Java's definite assignment is satisfied because the block sets it
    // before any break can lead to the exception.
    int id;
    missingId: {
      id = R.id.profile_selector;
      PaymentProfileSelectorView profileSelector = ViewBindings.findChildViewById(rootView, id);
      if (profileSelector == null) {
        break missingId;
      }
      id = R.id.loading_list;
      RecyclerView loadingList = ViewBindings.findChildViewById(rootView, id);
      if (loadingList == null) {
        break missingId;
      }
      id = R.id.packages_list;
      RecyclerView packagesList = ViewBindings.findChildViewById(rootView, id);
      if (packagesList == null) {
        break missingId;
      }
      id = R.id.upsell_coverage;
      TordaVanUpsellCoverageView upsellCoverage = ViewBindings.findChildViewById(rootView, id);
      if (upsellCoverage == null) {
        break missingId;
      }
      id = R.id.payment_summary;
      PaymentSummaryView paymentSummary = ViewBindings.findChildViewById(rootView, id);
      if (paymentSummary == null) {
        break missingId;
      }
      id = R.id.reservation_snack_bar;
      ReservationSnackbarCustomView reservationSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (reservationSnackBar == null) {
        break missingId;
      }
      id = R.id.select_garra_rio_button;
      Button selectGarraRioButton = ViewBindings.findChildViewById(rootView, id);
      if (selectGarraRioButton == null) {
        break missingId;
      }
      // All seven lookups succeeded; the cast requires the layout's root to be a LinearLayout.
      return new ActivityOffersSelectionListBinding((LinearLayout) rootView, profileSelector,
          loadingList, packagesList, upsellCoverage, paymentSummary, reservationSnackBar,
          selectGarraRioButton);
    }
    // Reached only through a break, with id naming the first view that was missing. For example,
    // if the first four views were found but the summary was not, the message carries the resource
    // name of R.id.payment_summary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
