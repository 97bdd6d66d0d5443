/*
 * Wraps the main layout's root CoordinatorLayout and its only required child, the MapView under
 * R.id.map, so callers get both without repeated lookups. inflate builds the view tree with no
 * parent and passes it to bind, which finds the map and only then calls the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.main.R;

import map.MapView;

/**
 * ViewBinding for the main screen: the map view (which holds the map's buttons and panels).
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MapView map;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull MapView map) {
    this.rootView = rootView;
    this.map = map;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // If the map is absent, the id's resource name goes into the NullPointerException; the cast
    // below also requires the layout's root to be a CoordinatorLayout.
    int id = R.id.map;
    MapView map = ViewBindings.findChildViewById(rootView, id);
    if (map == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityMainBinding((CoordinatorLayout) rootView, map);
  }
}
