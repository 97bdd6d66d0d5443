/*
 * Holds typed references to the views of the trip_config layout, resolved once when the binding is
 * created. inflate always inflates without attaching, adds the root to the parent itself when
 * asked, and then hands the root to bind. bind looks up each required child by ID in a fixed order
 * and wraps the included upsell_include view in its own ToolbarBinding2. If any child is missing,
 * no binding is created and a NullPointerException naming that resource is thrown.
 */
package talmerio.ui;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import app.ui.binding2.ToolbarBinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import feature.pricing.R;

import payment.profiles.ui.PaymentProfileSelectorView;
import payment.ui.PaymentSummaryView;

import rental.tordavan.ui.view.ReservationSnackbarCustomView;
import rental.tordavan.ui.view.TordaVanUpsellCoverageView;

public final class TalmeRioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView profileList;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final PaymentProfileSelectorView profileSelector;

  @NonNull
  public final RecyclerView summaryList;

  @NonNull
  public final PaymentSummaryView paymentSummary;

  @NonNull
  public final ReservationSnackbarCustomView snackbar;

  @NonNull
  public final Button actionButton;

  /**
   * A nested binding for the included layout rather than a view, so its children are reached
   * through this object.
   */
  @NonNull
  public final ToolbarBinding2 upsellInclude;

  @NonNull
  public final TordaVanUpsellCoverageView upsellCoverage;

  private TalmeRioBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView profileList,
      @NonNull LinearLayout contentLayout, @NonNull PaymentProfileSelectorView profileSelector,
      @NonNull RecyclerView summaryList, @NonNull PaymentSummaryView paymentSummary,
      @NonNull ReservationSnackbarCustomView snackbar, @NonNull Button actionButton,
      @NonNull ToolbarBinding2 upsellInclude,
      @NonNull TordaVanUpsellCoverageView upsellCoverage) {
    this.rootView = rootView;
    this.profileList = profileList;
    this.contentLayout = contentLayout;
    this.profileSelector = profileSelector;
    this.summaryList = summaryList;
    this.paymentSummary = paymentSummary;
    this.snackbar = snackbar;
    this.actionButton = actionButton;
    this.upsellInclude = upsellInclude;
    this.upsellCoverage = upsellCoverage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalmeRioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalmeRioBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is still passed so the root gets matching layout parameters. When attachToParent
    // is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.trip_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalmeRioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every failed lookup breaks out of this labeled block with id holding the ID just tried. A
    // binding is returned only when all nine lookups succeed.
    missingId: {
      id = R.id.profile_list;
      RecyclerView profileList = ViewBindings.findChildViewById(rootView, id);
      if (profileList == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.profile_selector;
      PaymentProfileSelectorView profileSelector = ViewBindings.findChildViewById(rootView, id);
      if (profileSelector == null) {
        break missingId;
      }

      id = R.id.summary_list;
      RecyclerView summaryList = ViewBindings.findChildViewById(rootView, id);
      if (summaryList == null) {
        break missingId;
      }

      id = R.id.payment_summary;
      PaymentSummaryView paymentSummary = ViewBindings.findChildViewById(rootView, id);
      if (paymentSummary == null) {
        break missingId;
      }

      id = R.id.snackbar;
      ReservationSnackbarCustomView snackbar = ViewBindings.findChildViewById(rootView, id);
      if (snackbar == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.upsell_include;
      View upsellInclude = ViewBindings.findChildViewById(rootView, id);
      if (upsellInclude == null) {
        break missingId;
      }
      // The nested binding is built before upsell_coverage is checked, so it is discarded if that
      // last view is missing.
      ToolbarBinding2 binding_upsellInclude = ToolbarBinding2.bind(upsellInclude);

      id = R.id.upsell_coverage;
      TordaVanUpsellCoverageView upsellCoverage = ViewBindings.findChildViewById(rootView, id);
      if (upsellCoverage == null) {
        break missingId;
      }

      // The root cast happens only here, after all children were found.
      return new TalmeRioBinding((ConstraintLayout) rootView, profileList, contentLayout,
          profileSelector, summaryList, paymentSummary, snackbar, actionButton,
          binding_upsellInclude, upsellCoverage);
    }
    // getResourceName gives the full resource name of the missing ID, in package:type/entry form,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
