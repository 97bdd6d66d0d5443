/*
 * Binds the trip details screen's views, rooted in a CoordinatorLayout, including a nested binding
 * for the trip information. All lookups happen in the private constructor through findViewById on
 * the root. The only entry point is inflate, which inflates without a parent.
 */
package feature.trips.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import feature.trips.details.R;
import menu.custom.ResizeLineView;
import trips.details.ui.TripDetailsMapView;
import view.CollapsingToolbar;

/**
 * Binds the trip details screen: the collapsing map header and the trip's information below it.
 */
public final class ActivityTripDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbar collapsingToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TripDetailsMapView mapView;

  @NonNull
  public final ResizeLineView headerView;

  @NonNull
  public final TripDetailsInfoBinding tripInfo;

  @NonNull
  public final Button velmetroRefundButton;

  @NonNull
  public final View velmetroRefundPlaceholder;

  /**
   * Fields are assigned in declaration order as the constructor runs, each by a search of the
   * whole tree under the root, the root included.
   */
  private ActivityTripDetailsBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    appBar = rootView.findViewById(R.id.appBar);
    collapsingToolbar = rootView.findViewById(R.id.collapsingToolbar);
    toolbar = rootView.findViewById(R.id.toolbar);
    mapView = rootView.findViewById(R.id.mapView);
    headerView = rootView.findViewById(R.id.headerView);
    // The view with id tripInfo is handed to TripDetailsInfoBinding.bind, which casts it to
    // LinearLayout, so that view's type must match.
    tripInfo = TripDetailsInfoBinding.bind(rootView.findViewById(R.id.tripInfo));
    velmetroRefundButton = rootView.findViewById(R.id.velmetroRefundButton);
    velmetroRefundPlaceholder = rootView.findViewById(R.id.velmetroRefundPlaceholder);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root must be a CoordinatorLayout, or the cast throws before any lookup.
    return new ActivityTripDetailsBinding((CoordinatorLayout) inflater.inflate(R.layout.activity_trip_details, null, false));
  }
}
