/*
 * Binds the reserved vehicle panel and exposes each of its views as a final field. The root is a
 * LinearLayout holding a MotionLayout, several bubble views, text and image views, a horizontal
 * scroll view, a rental button, an action button and a separator. bind resolves sixteen ids one
 * after another under the given root. The first lookup that returns null ends the search, and the
 * id it was looking for is reported in a NullPointerException. The cast of the root to
 * LinearLayout happens only after every lookup has succeeded. inflate inflates detached, adds the
 * result to the parent only when asked, and then binds it. Because the constructor is private,
 * every instance comes through bind.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.map.vehiclepanel.R;

import map.panel.ui.vehicle.RentalButton;
import map.panel.ui.vehicle.reserved.bubbles.BlinkiBlinkiBubble;
import map.panel.ui.vehicle.reserved.bubbles.PaymentProfileSelectorBubble;
import map.panel.ui.vehicle.reserved.bubbles.PricingSelectorBubble;
import map.panel.ui.vehicle.reserved.bubbles.ReservationBubble;

import view.ButtonWithLoadingSecondary;

public final class VehicleReservedPanelBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows the ViewBinding return type to LinearLayout
   * so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final PricingSelectorBubble pricingSelectorBubble;

  @NonNull
  public final BlinkiBlinkiBubble blinkiBlinkiBubble;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final PaymentProfileSelectorBubble paymentProfileSelectorBubble;

  @NonNull
  public final ReservationBubble reservationBubble;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView tertiaryText;

  @NonNull
  public final ButtonWithLoadingSecondary actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final RentalButton rentalButton;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Typed as a plain View, so the lookup accepts any view class under that id.
   */
  @NonNull
  public final View separatorView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private VehicleReservedPanelBinding(@NonNull LinearLayout rootView,
      @NonNull MotionLayout motionLayout, @NonNull PricingSelectorBubble pricingSelectorBubble,
      @NonNull BlinkiBlinkiBubble blinkiBlinkiBubble, @NonNull ConstraintLayout constraintLayout,
      @NonNull PaymentProfileSelectorBubble paymentProfileSelectorBubble,
      @NonNull ReservationBubble reservationBubble, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull ImageView iconImage,
      @NonNull TextView tertiaryText, @NonNull ButtonWithLoadingSecondary actionButton,
      @NonNull TextView titleText, @NonNull HorizontalScrollView scrollView,
      @NonNull RentalButton rentalButton, @NonNull ImageView badgeImage, @NonNull View separatorView) {
    this.rootLayout = rootView;
    this.motionLayout = motionLayout;
    this.pricingSelectorBubble = pricingSelectorBubble;
    this.blinkiBlinkiBubble = blinkiBlinkiBubble;
    this.constraintLayout = constraintLayout;
    this.paymentProfileSelectorBubble = paymentProfileSelectorBubble;
    this.reservationBubble = reservationBubble;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.iconImage = iconImage;
    this.tertiaryText = tertiaryText;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.rentalButton = rentalButton;
    this.badgeImage = badgeImage;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static VehicleReservedPanelBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still names the view that was not found.
    int id;
    // Leaving this block early means the view with the current id was not found.
    missingId: {
      // Lookups run in field order, and when several views are missing only the first one in this
      // sequence is reported. Fixing the layout may therefore reveal further missing ids one at a
      // time.
      id = R.id.motion_layout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.pricing_selector_bubble;
      PricingSelectorBubble pricingSelectorBubble = ViewBindings.findChildViewById(rootView, id);
      if (pricingSelectorBubble == null) {
        break missingId;
      }

      id = R.id.blinki_blinki_bubble;
      BlinkiBlinkiBubble blinkiBlinkiBubble = ViewBindings.findChildViewById(rootView, id);
      if (blinkiBlinkiBubble == null) {
        break missingId;
      }

      id = R.id.reserved_constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.payment_profile_selector_bubble;
      PaymentProfileSelectorBubble paymentProfileSelectorBubble = ViewBindings.findChildViewById(rootView, id);
      if (paymentProfileSelectorBubble == null) {
        break missingId;
      }

      id = R.id.reservation_bubble;
      ReservationBubble reservationBubble = ViewBindings.findChildViewById(rootView, id);
      if (reservationBubble == null) {
        break missingId;
      }

      id = R.id.reserved_primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.reserved_secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.reserved_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.reserved_tertiary_text;
      TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = R.id.reserved_action_button;
      // The declared type must match the view class in the layout. A view of a different class
      // under this id fails at this assignment with ClassCastException, not with the missing-view
      // exception.
      ButtonWithLoadingSecondary actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.reserved_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.reserved_scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.rental_button;
      RentalButton rentalButton = ViewBindings.findChildViewById(rootView, id);
      if (rentalButton == null) {
        break missingId;
      }

      id = R.id.reserved_badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.reserved_separator_view;
      // This is the last lookup; once it succeeds, all sixteen children are known to be non-null.
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The root cast is unchecked until this point, so a root that is not a LinearLayout throws
      // ClassCastException even though every child was found.
      return new VehicleReservedPanelBinding((LinearLayout) rootView, motionLayout,
          pricingSelectorBubble, blinkiBlinkiBubble, constraintLayout, paymentProfileSelectorBubble,
          reservationBubble, primaryText, secondaryText, iconImage, tertiaryText, actionButton,
          titleText, scrollView, rentalButton, badgeImage, separatorView);
    }
    // Example: if the layout lacks the rental button, id equals that button's id at the break.
    // This line turns the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VehicleReservedPanelBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Giving the parent while attach is false lets the inflater take layout params from the
    // parent, leaving the actual attachment to the step below.
    View root = inflater.inflate(R.layout.vehicle_reserved_panel, parent, false);
    // A true attachToParent with a null parent fails in addView, so callers that pass no parent
    // must pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
