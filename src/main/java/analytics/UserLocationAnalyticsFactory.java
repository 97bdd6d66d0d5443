package analytics;

import app.location2.CurrentLocationSource;
import concurrency.Scheduler;
import factories.Factory2;
import providers.Provider3;
import userLocation.UserLocationStreams;

/**
 * All three dependencies are resolved on each get(), so every call produces a new repository with
 * freshly provided collaborators.
 */
public final class UserLocationAnalyticsFactory implements Factory2<CityLocationRepository> {
  private final Provider3<CurrentLocationSource> preferencesProvider;

  private final Provider3<UserLocationStreams> locationProvider;

  private final Provider3<Scheduler> clockProvider;

  public UserLocationAnalyticsFactory(Provider3<CurrentLocationSource> preferencesProvider,
      Provider3<UserLocationStreams> locationProvider, Provider3<Scheduler> clockProvider) {
    this.preferencesProvider = preferencesProvider;
    this.locationProvider = locationProvider;
    this.clockProvider = clockProvider;
  }

  public static UserLocationAnalyticsFactory create(
      Provider3<CurrentLocationSource> preferencesProvider,
      Provider3<UserLocationStreams> locationProvider, Provider3<Scheduler> clockProvider) {
    return new UserLocationAnalyticsFactory(preferencesProvider, locationProvider, clockProvider);
  }

  /**
   * The static builder takes resolved instances; parameter order follows the repository
   * constructor: location source, location streams, scheduler.
   */
  public static CityLocationRepository newInstance(CurrentLocationSource preferences,
      UserLocationStreams location, Scheduler clock) {
    return new CityLocationRepository(preferences, location, clock);
  }

  @Override
  public CityLocationRepository get() {
    return newInstance(preferencesProvider.get(), locationProvider.get(), clockProvider.get());
  }
}
