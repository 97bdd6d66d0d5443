package analytics.vehiclesClicked;

import app.focus.FocusChangeInteractor;
import factories.Factory2;
import providers.Provider3;
import reservation.actions.ReservationActions;

/**
 * Builds a presenter per get() from three eagerly resolved dependencies.
 */
public final class AnalyticsVehicleClickedPresenterFactory implements Factory2<AnalyticsVehicleClickedPresenter> {
    private final Provider3<FocusChangeInteractor> analyticsProvider;

    private final Provider3<VehiclesClickedCounter> eventProvider;

    private final Provider3<ReservationActions> settingsProvider;

    public AnalyticsVehicleClickedPresenterFactory(Provider3<FocusChangeInteractor> analyticsProvider,
                                                   Provider3<VehiclesClickedCounter> eventProvider, Provider3<ReservationActions> settingsProvider) {
        this.analyticsProvider = analyticsProvider;
        this.eventProvider = eventProvider;
        this.settingsProvider = settingsProvider;
    }

    public static AnalyticsVehicleClickedPresenterFactory create(Provider3<FocusChangeInteractor> analyticsProvider,
                                                                 Provider3<VehiclesClickedCounter> eventProvider, Provider3<ReservationActions> settingsProvider) {
        return new AnalyticsVehicleClickedPresenterFactory(analyticsProvider,eventProvider,settingsProvider);
    }

    /**
     * Static form of construction; the argument order must match the presenter's constructor:
     * interactor, counter, then actions.
     */
    public static AnalyticsVehicleClickedPresenter newPresenter(FocusChangeInteractor focusChangeInteractor,
                                                                VehiclesClickedCounter vehiclesClickedCounter, ReservationActions reservationActions) {
        return new AnalyticsVehicleClickedPresenter(focusChangeInteractor,vehiclesClickedCounter,reservationActions);
    }

    @Override
    public AnalyticsVehicleClickedPresenter get() {
        // Each get() asks eventProvider again, so the presenter shares a counter with others only
        // if that provider returns a shared one.
        return newPresenter(analyticsProvider.get(),eventProvider.get(),settingsProvider.get());
    }
}
