/*
 * Binds the vehicle_list_row layout to typed fields. inflate builds the row and passes its root to
 * bind, which looks up the eight child views by id and hands them, with the LinearLayout root, to
 * the private constructor. An instance therefore exists only once every view has been found. If
 * any view is missing, bind throws a NullPointerException that names the first id it could not
 * find.
 */
package views.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core.views.R;

/**
 * A vehicle's row in the lists (written as the tree's bindings are): its image, number
 * plate, series or distance, fuel level or reservation, and the discount and not rentable icons.
 */
public final class VehicleListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView carIcon;

  @NonNull
  public final TextView numberPlateText;

  @NonNull
  public final TextView seriesText;

  @NonNull
  public final TextView fuelLevel;

  @NonNull
  public final TextView reservedIndicator;

  @NonNull
  public final ImageView reservationIcon;

  @NonNull
  public final ImageView discountIcon;

  @NonNull
  public final ImageView unrentableIcon;

  private VehicleListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView carIcon,
      @NonNull TextView numberPlateText, @NonNull TextView seriesText, @NonNull TextView fuelLevel,
      @NonNull TextView reservedIndicator, @NonNull ImageView reservationIcon,
      @NonNull ImageView discountIcon, @NonNull ImageView unrentableIcon) {
    this.rootView = rootView;
    this.carIcon = carIcon;
    this.numberPlateText = numberPlateText;
    this.seriesText = seriesText;
    this.fuelLevel = fuelLevel;
    this.reservedIndicator = reservedIndicator;
    this.reservationIcon = reservationIcon;
    this.discountIcon = discountIcon;
    this.unrentableIcon = unrentableIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater build layout params suited to
    // that parent without attaching the view. Attaching happens separately just below, only when
    // the caller asks for it.
    View root = inflater.inflate(R.layout.vehicle_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that failed.
    // The lookups run in field order, so when several views are missing, the earliest one in that
    // order is reported.
    missingId: {
      id = R.id.car_icon;
      ImageView carIcon = ViewBindings.findChildViewById(rootView, id);
      if (carIcon == null) {
        break missingId;
      }
      id = R.id.number_plate_text;
      TextView numberPlateText = ViewBindings.findChildViewById(rootView, id);
      if (numberPlateText == null) {
        break missingId;
      }
      id = R.id.series_text;
      TextView seriesText = ViewBindings.findChildViewById(rootView, id);
      if (seriesText == null) {
        break missingId;
      }
      id = R.id.fuel_level;
      TextView fuelLevel = ViewBindings.findChildViewById(rootView, id);
      if (fuelLevel == null) {
        break missingId;
      }
      id = R.id.reserved_indicator;
      TextView reservedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (reservedIndicator == null) {
        break missingId;
      }
      id = R.id.reservation_icon;
      ImageView reservationIcon = ViewBindings.findChildViewById(rootView, id);
      if (reservationIcon == null) {
        break missingId;
      }
      id = R.id.discount_icon;
      ImageView discountIcon = ViewBindings.findChildViewById(rootView, id);
      if (discountIcon == null) {
        break missingId;
      }
      id = R.id.unrentable_icon;
      ImageView unrentableIcon = ViewBindings.findChildViewById(rootView, id);
      if (unrentableIcon == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws a ClassCastException before any
      // binding is returned.
      return new VehicleListItemBinding((LinearLayout) rootView, carIcon, numberPlateText, seriesText,
          fuelLevel, reservedIndicator, reservationIcon, discountIcon, unrentableIcon);
    }
    // Example: if only fuel_level is absent, the block breaks with id equal to R.id.fuel_level.
    // getResourceName returns its full "package:id/fuel_level" form, which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
