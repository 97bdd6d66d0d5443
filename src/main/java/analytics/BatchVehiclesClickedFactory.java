/*
 * Creates a VehiclesClickedTracker around a VehiclesClickedCounter fetched from its provider each
 * time get() runs. Whether two trackers share one counter depends on that provider, not on this
 * factory.
 */
package analytics;

import analytics.vehiclesClicked.VehiclesClickedCounter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BatchVehiclesClickedFactory implements Factory<VehiclesClickedTracker> {
  private final Provider<VehiclesClickedCounter> vehiclesClickedProvider;

  public BatchVehiclesClickedFactory(Provider<VehiclesClickedCounter> vehiclesClickedProvider) {
    this.vehiclesClickedProvider = vehiclesClickedProvider;
  }

  public static BatchVehiclesClickedFactory create(
      Provider<VehiclesClickedCounter> vehiclesClickedProvider) {
    return new BatchVehiclesClickedFactory(vehiclesClickedProvider);
  }

  public static VehiclesClickedTracker newInstance(VehiclesClickedCounter vehiclesClicked) {
    return new VehiclesClickedTracker(vehiclesClicked);
  }

  @Override
  public VehiclesClickedTracker get() {
    return newInstance(vehiclesClickedProvider.get());
  }
}
