package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

import feature.trips.details.R;

/**
 * Binds the trip details map: the map and the progress shown until it is revealed. The layout is
 * merged into its parent.
 */
public final class TripDetailsMapBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar progressBar;

  private TripDetailsMapBinding(@NonNull ViewGroup rootView) {
    this.rootView = rootView;
    mapView = rootView.findViewById(R.id.tripMap);
    progressBar = rootView.findViewById(R.id.progressBar);
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static TripDetailsMapBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.trip_details_map, parent);
    return new TripDetailsMapBinding(parent);
  }
}
