/*
 * Turns the map screen layout into one object with typed references to its views. The
 * CoordinatorLayout root holds a Google Maps MapView, the rental view and the map settings
 * floating action button. inflate builds the tree and passes it to bind. bind finds these three
 * views in order and wraps them with the root. If one is missing, bind throws a
 * NullPointerException with that ID's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import feature.map.view.R;

import trip.RentalView;

/**
 * ViewBinding for the main screen's map: the map, the rental island above it and the map settings
 * button.
 */
public final class MapScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RentalView rentalView;

  @NonNull
  public final FloatingActionButton mapSettingsFab;

  private MapScreenBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull MapView mapView,
      @NonNull RentalView rentalView,
      @NonNull FloatingActionButton mapSettingsFab) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.rentalView = rentalView;
    this.mapSettingsFab = mapSettingsFab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapScreenBinding inflate(
      @NonNull LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters that suit
    // parent. attachToParent true then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.map_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, if mapView is found but rentalView is absent,
      // id stays at R.id.rentalView and mapSettingsFab is never searched.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rentalView;
      RentalView rentalView = ViewBindings.findChildViewById(rootView, id);
      if (rentalView == null) {
        break missingId;
      }

      id = R.id.mapSettingsFab;
      FloatingActionButton mapSettingsFab = ViewBindings.findChildViewById(rootView, id);
      if (mapSettingsFab == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout.
      return new MapScreenBinding((CoordinatorLayout) rootView, mapView, rentalView, mapSettingsFab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
