/*
 * Binds the vehicle panel layout: inflate creates it and optionally attaches it to a parent, and
 * bind looks up each child by ID, in declaration order, for the private constructor. The root must
 * be a ConstraintLayout; it serves both as getRoot() and as contentLayout. The first missing child
 * aborts with a NullPointerException carrying that view's resource name, so a returned binding has
 * every field set.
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

import map.panel.ui.vehicle.RentalButton;
import map.panel.ui.vehicle.VehiclePanelHeaderInfo;

import onboarding.hint.OnboardingProgressHintView;

import payment.profiles.ui.PaymentProfileSelectorView;

import view.ButtonWithLoadingSecondary;

public final class VehiclePanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final OnboardingProgressHintView onboardingHint;

  @NonNull
  public final LinearLayout paymentContainer;

  @NonNull
  public final PaymentProfileSelectorView paymentProfileSelector;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView vehicleImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ConstraintLayout actionsLayout;

  @NonNull
  public final RentalButton rentalButton;

  @NonNull
  public final ButtonWithLoadingSecondary secondaryButton;

  /**
   * Typed as plain View, so whatever view carries this ID is accepted without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final VehiclePanelHeaderInfo headerInfo;

  /**
   * Private, so instances come only from bind after all lookups succeed.
   */
  private VehiclePanelBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final LinearLayout headerContainer, @NonNull final FrameLayout mapContainer,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText,
      @NonNull final TextView statusText, @NonNull final ConstraintLayout contentLayout,
      @NonNull final OnboardingProgressHintView onboardingHint,
      @NonNull final LinearLayout paymentContainer,
      @NonNull final PaymentProfileSelectorView paymentProfileSelector,
      @NonNull final ConstraintLayout footerLayout, @NonNull final ImageView vehicleImage,
      @NonNull final TextView priceText, @NonNull final TextView durationText,
      @NonNull final ConstraintLayout actionsLayout, @NonNull final RentalButton rentalButton,
      @NonNull final ButtonWithLoadingSecondary secondaryButton, @NonNull final View divider,
      @NonNull final ImageView closeIcon, @NonNull final VehiclePanelHeaderInfo headerInfo) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.mapContainer = mapContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.contentLayout = contentLayout;
    this.onboardingHint = onboardingHint;
    this.paymentContainer = paymentContainer;
    this.paymentProfileSelector = paymentProfileSelector;
    this.footerLayout = footerLayout;
    this.vehicleImage = vehicleImage;
    this.priceText = priceText;
    this.durationText = durationText;
    this.actionsLayout = actionsLayout;
    this.rentalButton = rentalButton;
    this.secondaryButton = secondaryButton;
    this.divider = divider;
    this.closeIcon = closeIcon;
    this.headerInfo = headerInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehiclePanelBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root itself; attaching happens
    // separately below so bind receives that root.
    final View root = inflater.inflate(R.layout.vehicle_panel, parent, false);
    // Attaching requires a non-null parent, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehiclePanelBinding bind(@NonNull final View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID of the view that was
    // missing.
    int id;
    // Every failed lookup breaks out of this labeled block; falling through to its end is
    // impossible because the block ends in a return.
    missingId: {
      id = R.id.header_container;
      final LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.map_container;
      final FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.status_text;
      final TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The cast runs midway through the lookups, so a root that is not a ConstraintLayout throws
      // a ClassCastException before the remaining views are checked.
      final ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.onboarding_hint;
      final OnboardingProgressHintView onboardingHint = ViewBindings.findChildViewById(rootView, id);
      if (onboardingHint == null) {
        break missingId;
      }

      id = R.id.payment_container;
      final LinearLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }

      id = R.id.payment_profile_selector;
      final PaymentProfileSelectorView paymentProfileSelector = ViewBindings.findChildViewById(rootView, id);
      if (paymentProfileSelector == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      final ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_image;
      final ImageView vehicleImage = ViewBindings.findChildViewById(rootView, id);
      if (vehicleImage == null) {
        break missingId;
      }

      id = R.id.price_text;
      final TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      final TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.actions_layout;
      final ConstraintLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.rental_button;
      final RentalButton rentalButton = ViewBindings.findChildViewById(rootView, id);
      if (rentalButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      final ButtonWithLoadingSecondary secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.divider;
      // Any view type is accepted here; only the ID must exist.
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.close_icon;
      final ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.header_info;
      final VehiclePanelHeaderInfo headerInfo = ViewBindings.findChildViewById(rootView, id);
      if (headerInfo == null) {
        break missingId;
      }

      // The root is cast again for the root field; it is the same object already stored as
      // contentLayout.
      return new VehiclePanelBinding((ConstraintLayout) rootView, headerContainer, mapContainer,
          titleText, subtitleText, statusText, contentLayout, onboardingHint, paymentContainer,
          paymentProfileSelector, footerLayout, vehicleImage, priceText, durationText, actionsLayout,
          rentalButton, secondaryButton, divider, closeIcon, headerInfo);
    }
    // Resolves the missing ID to its resource name; for example a layout lacking rental_button
    // produces an exception naming that ID.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
