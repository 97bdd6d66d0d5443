package analytics;

import analytics.vehiclesClicked.VehiclesClickedCounter;
import factories.Factory2;
import providers.Provider3;

/**
 * Every get() resolves a counter from the provider at once and wraps it in a new tracker.
 */
public final class BatchVehiclesClickedFactory implements Factory2<VehiclesClickedTracker> {
  private final Provider3<VehiclesClickedCounter> vehiclesClickedProvider;

  public BatchVehiclesClickedFactory(Provider3<VehiclesClickedCounter> vehiclesClickedProvider) {
    this.vehiclesClickedProvider = vehiclesClickedProvider;
  }

  public static BatchVehiclesClickedFactory create(
      Provider3<VehiclesClickedCounter> vehiclesClickedProvider) {
    return new BatchVehiclesClickedFactory(vehiclesClickedProvider);
  }

  /**
   * The static builder takes an already resolved counter, for callers outside the provider graph.
   */
  public static VehiclesClickedTracker newInstance(VehiclesClickedCounter vehiclesClicked) {
    return new VehiclesClickedTracker(vehiclesClicked);
  }

  @Override
  public VehiclesClickedTracker get() {
    return newInstance(vehiclesClickedProvider.get());
  }
}
