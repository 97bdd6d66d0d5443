/*
 * Implements the Dagger MembersInjector for RentalView. The class keeps one Provider per
 * dependency, and injectMembers resolves each provider at injection time, not at construction, and
 * hands the value to a companion helper that assigns the matching RentalView property. create
 * builds the injector from the seven providers, and each inject helper sets exactly one property,
 * so it can also be called on its own.
 */
package trip

import androidx.lifecycle.ViewModelProvider
import dagger.MembersInjector
import app.config.AnalyticsTracker
import app.config.RentedVehicleListener
import diagnostics.DiagnosticFlagsProvider
import javax.inject.Provider
import ui.contracts.SheetHeightListener

class RentalViewMembersInjector(
  private val presenter: Provider<PeldeDexPresenter>,
  private val rentalCameraAnimationProvider: Provider<ConnectivityEnabledRelay>,
  private val analytics: Provider<AnalyticsTracker>,
  private val tutorialController: Provider<RentedVehicleListener>,
  private val diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
  private val mapPadding: Provider<SheetHeightListener>,
  private val viewModelFactory: Provider<ViewModelProvider.Factory>
) : MembersInjector<RentalView> {
  /**
   * Each provider's get is called once per injection, in the listed order. If one throws, the
   * assignments after it do not run for this instance.
   */
  override fun injectMembers(instance: RentalView) {
    Factory.injectPresenter(instance, presenter.get())
    Factory.injectRentalCameraAnimationProvider(instance, rentalCameraAnimationProvider.get())
    Factory.injectAnalytics(instance, analytics.get())
    Factory.injectTutorialController(instance, tutorialController.get())
    Factory.injectDiagnosticFlagsProvider(instance, diagnosticFlagsProvider.get())
    Factory.injectMapPadding(instance, mapPadding.get())
    Factory.injectViewModelFactory(instance, viewModelFactory.get())
  }

  companion object Factory {
    /**
     * JvmStatic lets Java code call create as a static method on RentalViewMembersInjector without
     * going through the Factory companion.
     */
    @JvmStatic
    fun create(
      presenter: Provider<PeldeDexPresenter>,
      rentalCameraAnimationProvider: Provider<ConnectivityEnabledRelay>,
      analytics: Provider<AnalyticsTracker>,
      tutorialController: Provider<RentedVehicleListener>,
      diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
      mapPadding: Provider<SheetHeightListener>,
      viewModelFactory: Provider<ViewModelProvider.Factory>
    ): MembersInjector<RentalView> = RentalViewMembersInjector(
      presenter,
      rentalCameraAnimationProvider,
      analytics,
      tutorialController,
      diagnosticFlagsProvider,
      mapPadding,
      viewModelFactory
    )

    /**
     * The helpers assign straight to RentalView properties, so those properties must stay mutable
     * and visible to this class for injection to compile.
     */
    fun injectAnalytics(instance: RentalView, analytics: AnalyticsTracker) {
      instance.analytics = analytics
    }

    fun injectDiagnosticFlagsProvider(instance: RentalView, diagnosticFlagsProvider: DiagnosticFlagsProvider) {
      instance.diagnosticFlagsProvider = diagnosticFlagsProvider
    }

    fun injectMapPadding(instance: RentalView, mapPadding: SheetHeightListener) {
      instance.mapPadding = mapPadding
    }

    fun injectPresenter(instance: RentalView, presenter: PeldeDexPresenter) {
      instance.presenter = presenter
    }

    fun injectRentalCameraAnimationProvider(instance: RentalView,
        rentalCameraAnimationProvider: ConnectivityEnabledRelay) {
      instance.rentalCameraAnimationProvider = rentalCameraAnimationProvider
    }

    fun injectTutorialController(instance: RentalView, tutorialController: RentedVehicleListener) {
      instance.tutorialController = tutorialController
    }

    fun injectViewModelFactory(instance: RentalView, viewModelFactory: ViewModelProvider.Factory) {
      instance.viewModelFactory = viewModelFactory
    }
  }
}
