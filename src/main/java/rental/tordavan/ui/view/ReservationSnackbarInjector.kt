/*
 * Fills the four injected properties of a ReservationSnackbarCustomView: its LordeTixPresenter,
 * the PanelAction stored as extendReservation, an AnalyticsTracker and a
 * ReservationCancellationDialogSelector. injectMembers reads one value from each provider per call
 * and passes it to the matching static setter, which only assigns the property. create builds the
 * injector from the four providers, given in constructor order.
 */
package rental.tordavan.ui.view

import app.config.AnalyticsTracker
import app.map.state.PanelAction
import reservation.cancellation.ReservationCancellationDialogSelector

class ReservationSnackbarInjector(private val presenterProvider: javax.inject.Provider<LordeTixPresenter>,
                                  private val extendReservationProvider: javax.inject.Provider<PanelAction>,
                                  private val analyticsProvider: javax.inject.Provider<AnalyticsTracker>,
                                  private val reservationCancellationDialogProvider: javax.inject.Provider<ReservationCancellationDialogSelector>) : dagger.MembersInjector<ReservationSnackbarCustomView> {
  override fun injectMembers(instance: ReservationSnackbarCustomView) {
    // The order is presenter, extend action, analytics, then cancellation dialog. Each provider is
    // queried once per injection, so if one get call throws, the assignments after it do not run.
    injectPresenter(instance, presenterProvider.get())
    injectExtendReservation(instance, extendReservationProvider.get())
    injectAnalytics(instance, analyticsProvider.get())
    injectReservationCancellationDialog(instance, reservationCancellationDialogProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(presenterProvider: javax.inject.Provider<LordeTixPresenter>,
               extendReservationProvider: javax.inject.Provider<PanelAction>,
               analyticsProvider: javax.inject.Provider<AnalyticsTracker>,
               reservationCancellationDialogProvider: javax.inject.Provider<ReservationCancellationDialogSelector>): dagger.MembersInjector<ReservationSnackbarCustomView> {
      return ReservationSnackbarInjector(presenterProvider, extendReservationProvider, analyticsProvider, reservationCancellationDialogProvider)
    }

    fun injectAnalytics(instance: ReservationSnackbarCustomView, analytics: AnalyticsTracker) {
      instance.analytics = analytics
    }

    /**
     * The PanelAction goes into the view's extendReservation property, not into a property named
     * after its type.
     */
    fun injectExtendReservation(instance: ReservationSnackbarCustomView, extendReservation: PanelAction) {
      instance.extendReservation = extendReservation
    }

    fun injectPresenter(instance: ReservationSnackbarCustomView, presenter: LordeTixPresenter) {
      instance.presenter = presenter
    }

    fun injectReservationCancellationDialog(instance: ReservationSnackbarCustomView, reservationCancellationDialog: ReservationCancellationDialogSelector) {
      instance.reservationCancellationDialog = reservationCancellationDialog
    }
  }
}
