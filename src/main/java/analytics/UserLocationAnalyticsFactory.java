/*
 * Creates a CityLocationRepository from a CurrentLocationSource held as preferencesProvider, a
 * UserLocationStreams and a Scheduler from clockProvider. create() and the constructor only store
 * the providers. Each get() resolves all three and passes them through newInstance(), making a new
 * repository per call.
 */
package analytics;

import app.location2.CurrentLocationSource;
import io.reactivex.rxjava3.core.Scheduler;
import dagger.internal.Factory;
import javax.inject.Provider;
import userLocation.UserLocationStreams;

public final class UserLocationAnalyticsFactory implements Factory<CityLocationRepository> {
  private final Provider<CurrentLocationSource> preferencesProvider;

  private final Provider<UserLocationStreams> locationProvider;

  private final Provider<Scheduler> clockProvider;

  public UserLocationAnalyticsFactory(Provider<CurrentLocationSource> preferencesProvider,
      Provider<UserLocationStreams> locationProvider, Provider<Scheduler> clockProvider) {
    this.preferencesProvider = preferencesProvider;
    this.locationProvider = locationProvider;
    this.clockProvider = clockProvider;
  }

  public static UserLocationAnalyticsFactory create(
      Provider<CurrentLocationSource> preferencesProvider,
      Provider<UserLocationStreams> locationProvider, Provider<Scheduler> clockProvider) {
    return new UserLocationAnalyticsFactory(preferencesProvider, locationProvider, clockProvider);
  }

  public static CityLocationRepository newInstance(CurrentLocationSource preferences,
      UserLocationStreams location, Scheduler clock) {
    return new CityLocationRepository(preferences, location, clock);
  }

  @Override
  public CityLocationRepository get() {
    // Nothing is deferred here. Java evaluates the three get() calls left to right, so the
    // CurrentLocationSource is requested first and the Scheduler last.
    return newInstance(preferencesProvider.get(), locationProvider.get(), clockProvider.get());
  }
}
