/*
 * Binds the vehicle scroll panel, whose root is a NestedScrollView. The root holds a header, card
 * buttons and texts, two dividers, an options area, a flexbox, a footer, a frame, and both the
 * non-reserved and reserved panel views. bind resolves sixteen child ids in order, stopping at the
 * first null and throwing a NullPointerException that names it. The root is cast only after all
 * the lookups succeed, and it is stored twice: as the private root field and as scrollContainer.
 * inflate inflates detached, attaches to the parent only on request, and always finishes through
 * bind.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import feature.map.vehiclepanel.R;

import map.panel.ui.vehicle.nonReserved.NonReservedVehiclePanelView;
import map.panel.ui.vehicle.reserved.ReservedVehiclePanelView;

import trip.galdevo.CardButtonView;

import view.Divider;
import view.MasterDetailTextView;

public final class VehicleScrollPanelBinding implements ViewBinding {
  /**
   * Returned by getRoot, whose return type is narrowed to NestedScrollView so callers need no
   * cast.
   */
  @NonNull
  private final NestedScrollView rootScrollView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MasterDetailTextView masterDetailText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final CardButtonView firstCardButton;

  @NonNull
  public final TextView firstCardText;

  @NonNull
  public final Divider topDivider;

  @NonNull
  public final CardButtonView secondCardButton;

  @NonNull
  public final TextView secondCardText;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final NonReservedVehiclePanelView nonReservedPanel;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final Divider bottomDivider;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Both panel views are bound, so both must be present in the layout. bind has no path that
   * accepts one without the other.
   */
  @NonNull
  public final ReservedVehiclePanelView reservedPanel;

  @NonNull
  public final LinearLayout reservedLayout;

  /**
   * Refers to the same object as the root field; it is not looked up by id.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  private VehicleScrollPanelBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout contentLayout, @NonNull MasterDetailTextView masterDetailText,
      @NonNull ConstraintLayout headerLayout, @NonNull CardButtonView firstCardButton,
      @NonNull TextView firstCardText, @NonNull Divider topDivider,
      @NonNull CardButtonView secondCardButton, @NonNull TextView secondCardText,
      @NonNull LinearLayout optionsLayout, @NonNull NonReservedVehiclePanelView nonReservedPanel,
      @NonNull FlexboxLayout flexboxLayout, @NonNull Divider bottomDivider,
      @NonNull TextView footerText, @NonNull FrameLayout frameLayout,
      @NonNull ReservedVehiclePanelView reservedPanel, @NonNull LinearLayout reservedLayout,
      @NonNull NestedScrollView scrollContainer) {
    this.rootScrollView = rootView;
    this.contentLayout = contentLayout;
    this.masterDetailText = masterDetailText;
    this.headerLayout = headerLayout;
    this.firstCardButton = firstCardButton;
    this.firstCardText = firstCardText;
    this.topDivider = topDivider;
    this.secondCardButton = secondCardButton;
    this.secondCardText = secondCardText;
    this.optionsLayout = optionsLayout;
    this.nonReservedPanel = nonReservedPanel;
    this.flexboxLayout = flexboxLayout;
    this.bottomDivider = bottomDivider;
    this.footerText = footerText;
    this.frameLayout = frameLayout;
    this.reservedPanel = reservedPanel;
    this.reservedLayout = reservedLayout;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static VehicleScrollPanelBinding bind(@NonNull View rootView) {
    // Set before every lookup, so at a break it holds the id of the view that was missing.
    int id;
    // Leaving this block early means the view with the current id was not found.
    missingId: {
      // The order here decides which missing view gets reported. If both the header layout and the
      // footer text are absent, only the header layout id appears in the exception.
      id = R.id.scroll_panel_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.master_detail_text;
      MasterDetailTextView masterDetailText = ViewBindings.findChildViewById(rootView, id);
      if (masterDetailText == null) {
        break missingId;
      }

      id = R.id.scroll_panel_header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.first_card_button;
      CardButtonView firstCardButton = ViewBindings.findChildViewById(rootView, id);
      if (firstCardButton == null) {
        break missingId;
      }

      id = R.id.first_card_text;
      TextView firstCardText = ViewBindings.findChildViewById(rootView, id);
      if (firstCardText == null) {
        break missingId;
      }

      id = R.id.top_divider;
      // The top and bottom dividers share the Divider type and differ only by id. Swapping the ids
      // in the layout would swap the two fields without any error.
      Divider topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.second_card_button;
      CardButtonView secondCardButton = ViewBindings.findChildViewById(rootView, id);
      if (secondCardButton == null) {
        break missingId;
      }

      id = R.id.second_card_text;
      TextView secondCardText = ViewBindings.findChildViewById(rootView, id);
      if (secondCardText == null) {
        break missingId;
      }

      id = R.id.options_layout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.non_reserved_panel;
      NonReservedVehiclePanelView nonReservedPanel = ViewBindings.findChildViewById(rootView, id);
      if (nonReservedPanel == null) {
        break missingId;
      }

      id = R.id.flexbox_layout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      Divider bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.scroll_panel_footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.scroll_panel_frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Requires a ReservedVehiclePanelView under this id. A view of another class throws
      // ClassCastException here instead of the missing-view exception.
      id = R.id.reserved_panel;
      ReservedVehiclePanelView reservedPanel = ViewBindings.findChildViewById(rootView, id);
      if (reservedPanel == null) {
        break missingId;
      }

      id = R.id.reserved_layout;
      LinearLayout reservedLayout = ViewBindings.findChildViewById(rootView, id);
      if (reservedLayout == null) {
        break missingId;
      }

      // This cast comes after all sixteen lookups, so a root that is not a NestedScrollView is
      // detected only once every child has been found.
      NestedScrollView scrollContainer = (NestedScrollView) rootView;

      // The root is cast a second time for the private root field, so that field and
      // scrollContainer hold the same reference.
      return new VehicleScrollPanelBinding((NestedScrollView) rootView, contentLayout,
          masterDetailText, headerLayout, firstCardButton, firstCardText, topDivider,
          secondCardButton, secondCardText, optionsLayout, nonReservedPanel, flexboxLayout,
          bottomDivider, footerText, frameLayout, reservedPanel, reservedLayout, scrollContainer);
    }
    // Turns the numeric id left over from the failed lookup into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VehicleScrollPanelBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false while still giving a parent lets the parent supply layout
    // params to the new root.
    View root = inflater.inflate(R.layout.vehicle_scroll_panel, parent, false);
    // A null parent is acceptable only when attachToParent is false, because otherwise addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
