/*
 * Builds CowDriverStateRepository from CowAnalytics and two deferred repositories. get resolves
 * analytics directly and wraps the reservation and driver-data providers in DoubleCheck Lazy
 * objects, so neither is produced until the state repository first asks for it.
 */
package cow.lifecycle;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import reservation2.ReservationRepository2;

public final class CowDriverStateRepository_Factory implements Factory<CowDriverStateRepository> {
    private final Provider<CowAnalytics> cowAnalyticsProvider;

    private final Provider<ReservationRepository2> reservationRepositoryProvider;

    private final Provider<CowDriverDataRepository> cowDriverDataRepositoryProvider;

    public CowDriverStateRepository_Factory(Provider<CowAnalytics> cowAnalyticsProvider, Provider<ReservationRepository2> reservationRepositoryProvider, Provider<CowDriverDataRepository> cowDriverDataRepositoryProvider) {
        this.cowAnalyticsProvider = cowAnalyticsProvider;
        this.reservationRepositoryProvider = reservationRepositoryProvider;
        this.cowDriverDataRepositoryProvider = cowDriverDataRepositoryProvider;
    }

    @Override
    public CowDriverStateRepository get() {
        // Take one repository that calls get on its driver-data Lazy twice:
        // CowDriverDataRepository_Factory.get, and with it the ReactiveStorage lookup, runs only
        // on the first call. The second call returns the cached object. Analytics, by contrast, is
        // resolved before the constructor runs.
        return newInstance(cowAnalyticsProvider.get(), DoubleCheck.lazy(reservationRepositoryProvider), DoubleCheck.lazy(cowDriverDataRepositoryProvider));
    }

    public static CowDriverStateRepository_Factory create(Provider<CowAnalytics> cowAnalyticsProvider, Provider<ReservationRepository2> reservationRepositoryProvider, Provider<CowDriverDataRepository> cowDriverDataRepositoryProvider) {
        return new CowDriverStateRepository_Factory(cowAnalyticsProvider, reservationRepositoryProvider, cowDriverDataRepositoryProvider);
    }

    /**
     * The two Lazy parameters are in the order reservation repository, then driver-data
     * repository, matching the constructor.
     */
    public static CowDriverStateRepository newInstance(CowAnalytics cowAnalytics, Lazy<ReservationRepository2> reservationRepository, Lazy<CowDriverDataRepository> cowDriverDataRepository) {
        return new CowDriverStateRepository(cowAnalytics, reservationRepository, cowDriverDataRepository);
    }
}
