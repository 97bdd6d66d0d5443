/*
 * Binds the navigation overlay, whose root is a MotionLayout holding a close button, a divider and
 * five options, each an image button with a text label. Both inflate forms lead to bind, which
 * resolves twelve child ids in a fixed order inside a labeled block. The first absent id ends the
 * search with an exception naming it. The root is not looked up but taken from the view passed in.
 * The constructor stores it twice, as the private root and as a public field, so callers can reach
 * the motion layout without calling getRoot.
 */
package feature.map.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.map.panel.R;

/**
 * Binds R.layout.activity_navigation_overlay: the overlay's motion layout with its close button,
 * divider and the options (search, radar, vehicle list, filters, map layers), each a button and a
 * label.
 */
public final class ActivityNavigationOverlayBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  /**
   * Set from the same rootView argument in the constructor and never found by id; it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final MotionLayout navigationOverlayMotionLayout;

  @NonNull
  public final ImageView overlayCloseButton;

  /**
   * Typed as plain View, so the divider lookup accepts a view of any class. The other lookups cast
   * their results to ImageView or TextView.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView searchAddressButton;

  @NonNull
  public final TextView searchAddressTextView;

  @NonNull
  public final ImageView radarButton;

  @NonNull
  public final TextView radarTextView;

  @NonNull
  public final ImageView vehicleListButton;

  @NonNull
  public final TextView vehicleListTextView;

  @NonNull
  public final ImageView filterButton;

  @NonNull
  public final TextView filtersTextView;

  @NonNull
  public final ImageView mapLayersButton;

  @NonNull
  public final TextView mapLayersTextView;

  /**
   * Takes thirteen views. navigationOverlayMotionLayout has no parameter because it reuses
   * rootView.
   */
  private ActivityNavigationOverlayBinding(@NonNull MotionLayout rootView, @NonNull ImageView overlayCloseButton, @NonNull View divider, @NonNull ImageView searchAddressButton, @NonNull TextView searchAddressTextView, @NonNull ImageView radarButton, @NonNull TextView radarTextView, @NonNull ImageView vehicleListButton, @NonNull TextView vehicleListTextView, @NonNull ImageView filterButton, @NonNull TextView filtersTextView, @NonNull ImageView mapLayersButton, @NonNull TextView mapLayersTextView) {
    this.rootView = rootView;
    // Aliases the root: there is no separate motion layout child to look up.
    this.navigationOverlayMotionLayout = rootView;
    this.overlayCloseButton = overlayCloseButton;
    this.divider = divider;
    this.searchAddressButton = searchAddressButton;
    this.searchAddressTextView = searchAddressTextView;
    this.radarButton = radarButton;
    this.radarTextView = radarTextView;
    this.vehicleListButton = vehicleListButton;
    this.vehicleListTextView = vehicleListTextView;
    this.filterButton = filterButton;
    this.filtersTextView = filtersTextView;
    this.mapLayersButton = mapLayersButton;
    this.mapLayersTextView = mapLayersTextView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not applied and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached. When attachToParent is true, the view is added afterwards, so
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_navigation_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null result breaks out with id still holding that lookup's id. For example,
    // if radar_button is missing, the four views before it were found and the message names
    // radar_button.
    missingId: {
      id = R.id.overlay_close_button;
      ImageView overlayCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayCloseButton == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Each option is checked as a pair, button then label, so a missing label is reported only
      // after its button was found.
      id = R.id.search_address_button;
      ImageView searchAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (searchAddressButton == null) {
        break missingId;
      }
      id = R.id.search_address_text_view;
      TextView searchAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchAddressTextView == null) {
        break missingId;
      }
      id = R.id.radar_button;
      ImageView radarButton = ViewBindings.findChildViewById(rootView, id);
      if (radarButton == null) {
        break missingId;
      }
      id = R.id.radar_text_view;
      TextView radarTextView = ViewBindings.findChildViewById(rootView, id);
      if (radarTextView == null) {
        break missingId;
      }
      id = R.id.vehicle_list_button;
      ImageView vehicleListButton = ViewBindings.findChildViewById(rootView, id);
      if (vehicleListButton == null) {
        break missingId;
      }
      id = R.id.vehicle_list_text_view;
      TextView vehicleListTextView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleListTextView == null) {
        break missingId;
      }
      id = R.id.filter_button;
      ImageView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }
      id = R.id.filters_text_view;
      TextView filtersTextView = ViewBindings.findChildViewById(rootView, id);
      if (filtersTextView == null) {
        break missingId;
      }
      id = R.id.map_layers_button;
      ImageView mapLayersButton = ViewBindings.findChildViewById(rootView, id);
      if (mapLayersButton == null) {
        break missingId;
      }
      id = R.id.map_layers_text_view;
      TextView mapLayersTextView = ViewBindings.findChildViewById(rootView, id);
      if (mapLayersTextView == null) {
        break missingId;
      }
      // The cast makes a MotionLayout root a precondition: any other root class throws
      // ClassCastException even when all twelve children exist.
      return new ActivityNavigationOverlayBinding((MotionLayout) rootView, overlayCloseButton, divider, searchAddressButton, searchAddressTextView, radarButton, radarTextView, vehicleListButton, vehicleListTextView, filterButton, filtersTextView, mapLayersButton, mapLayersTextView);
    }
    // Turns the numeric id into its resource name for the message. An id without a resource entry
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
