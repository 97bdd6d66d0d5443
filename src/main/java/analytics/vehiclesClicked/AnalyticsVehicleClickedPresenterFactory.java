/*
 * Builds an AnalyticsVehicleClickedPresenter from a FocusChangeInteractor, a
 * VehiclesClickedCounter and ReservationActions. All three providers are resolved eagerly on each
 * get(), and a new presenter is returned every time. Nothing is wrapped in a Lazy, so building a
 * presenter also builds whatever those dependencies need.
 */
package analytics.vehiclesClicked;

import app.focus.FocusChangeInteractor;
import dagger.internal.Factory;
import javax.inject.Provider;
import reservation.actions.ReservationActions;

public final class AnalyticsVehicleClickedPresenterFactory implements Factory<AnalyticsVehicleClickedPresenter> {
    /**
     * Supplies the FocusChangeInteractor, the presenter's first constructor argument.
     */
    private final Provider<FocusChangeInteractor> analyticsProvider;

    /**
     * Supplies the VehiclesClickedCounter passed as the second argument.
     */
    private final Provider<VehiclesClickedCounter> eventProvider;

    /**
     * Supplies the ReservationActions passed as the third argument.
     */
    private final Provider<ReservationActions> settingsProvider;

    public AnalyticsVehicleClickedPresenterFactory(Provider<FocusChangeInteractor> analyticsProvider,
                                                   Provider<VehiclesClickedCounter> eventProvider, Provider<ReservationActions> settingsProvider) {
        this.analyticsProvider = analyticsProvider;
        this.eventProvider = eventProvider;
        this.settingsProvider = settingsProvider;
    }

    public static AnalyticsVehicleClickedPresenterFactory create(Provider<FocusChangeInteractor> analyticsProvider,
                                                                 Provider<VehiclesClickedCounter> eventProvider, Provider<ReservationActions> settingsProvider) {
        return new AnalyticsVehicleClickedPresenterFactory(analyticsProvider,eventProvider,settingsProvider);
    }

    public static AnalyticsVehicleClickedPresenter newPresenter(FocusChangeInteractor focusChangeInteractor,
                                                                VehiclesClickedCounter vehiclesClickedCounter, ReservationActions reservationActions) {
        return new AnalyticsVehicleClickedPresenter(focusChangeInteractor,vehiclesClickedCounter,reservationActions);
    }

    @Override
    public AnalyticsVehicleClickedPresenter get() {
        // The get() calls run in constructor order: the focus interactor, then the counter, then
        // the reservation actions.
        return newPresenter(analyticsProvider.get(),eventProvider.get(),settingsProvider.get());
    }
}
