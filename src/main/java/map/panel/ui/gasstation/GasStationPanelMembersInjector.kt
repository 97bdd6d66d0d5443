/*
 * Sets seven dependencies from Dagger providers onto the settable properties of a GasStationPanel.
 * injectMembers calls get() on every provider at injection time and passes each result to the
 * matching static setter in the companion object. create builds the injector from the same seven
 * providers. The inject helpers can also be called on their own to set a single property. Nothing
 * goes through the panel's constructor, so those properties must be assignable from outside and
 * stay unpopulated until injection runs.
 */
package map.panel.ui.gasstation

import app.config.FuelingInfoPresenter
import app.config.Refresher
import app.entrypoint.EntryPointListener
import app.focus.FocusChangeInteractor
import dagger.MembersInjector
import navigation2.Navigator2
import panel.state.PanelStateController
import javax.inject.Provider

/**
 * Injects the dependencies of a [GasStationPanel].
 */
internal class GasStationPanelMembersInjector(
    private val presenter: Provider<GasStationPresenter>,
    private val panelsStateRepository: Provider<PanelStateController>,
    private val rentalActionsInteractor: Provider<EntryPointListener>,
    private val focusChangeInteractor: Provider<FocusChangeInteractor>,
    private val fuelingPinShownInteractor: Provider<Refresher>,
    private val welroNiaLauncher: Provider<FuelingInfoPresenter>,
    private val screenFlow: Provider<Navigator2>

) : MembersInjector<GasStationPanel> {

    /**
     * Providers are asked for their values only when this method runs, and again on every call, so
     * injecting the same panel twice asks them again. Properties are assigned in the order of the
     * calls below.
     */
    override fun injectMembers(instance: GasStationPanel) {
        injectPresenter(instance, presenter.get())
        injectPanelsStateRepository(instance, panelsStateRepository.get())
        injectRentalActionsInteractor(instance, rentalActionsInteractor.get())
        injectFocusChangeInteractor(instance, focusChangeInteractor.get())
        injectFuelingPinShownInteractor(instance, fuelingPinShownInteractor.get())
        injectWelroNiaLauncher(instance, welroNiaLauncher.get())
        injectScreenFlow(instance, screenFlow.get())
    }

    companion object {

        /**
         * JvmStatic exposes create as a real static method on the class, so Java callers do not
         * need to go through the Companion.
         */
        @JvmStatic
        fun create(

            presenter: Provider<GasStationPresenter>,
            panelsStateRepository: Provider<PanelStateController>,
            rentalActionsInteractor: Provider<EntryPointListener>,
            focusChangeInteractor: Provider<FocusChangeInteractor>,
            fuelingPinShownInteractor: Provider<Refresher>,
            welroNiaLauncher: Provider<FuelingInfoPresenter>,
            screenFlow: Provider<Navigator2>
        ): MembersInjector<GasStationPanel> = GasStationPanelMembersInjector(
            presenter,
            panelsStateRepository,
            rentalActionsInteractor,
            focusChangeInteractor,
            fuelingPinShownInteractor,
            welroNiaLauncher,
            screenFlow
        )

        /**
         * Each helper overwrites exactly one property with no null or duplicate check, so a
         * repeated call simply replaces the earlier value.
         */
        fun injectWelroNiaLauncher(
            instance: GasStationPanel,
            welroNiaLauncher: FuelingInfoPresenter
        ) {
            instance.welroNiaLauncher = welroNiaLauncher
        }

        fun injectFocusChangeInteractor(
            instance: GasStationPanel,
            focusChangeInteractor: FocusChangeInteractor
        ) {
            instance.focusChangeInteractor = focusChangeInteractor
        }

        fun injectFuelingPinShownInteractor(
            instance: GasStationPanel,
            fuelingPinShownInteractor: Refresher
        ) {
            instance.fuelingPinShownInteractor = fuelingPinShownInteractor
        }

        fun injectPanelsStateRepository(
            instance: GasStationPanel,
            panelsStateRepository: PanelStateController
        ) {
            instance.panelsStateRepository = panelsStateRepository
        }

        /**
         * Unlike the other dependencies, the presenter comes from a generated factory in this
         * package rather than an imported type.
         */
        fun injectPresenter(instance: GasStationPanel, presenter: GasStationPresenter) {
            instance.presenter = presenter
        }

        fun injectRentalActionsInteractor(
            instance: GasStationPanel,
            rentalActionsInteractor: EntryPointListener
        ) {
            instance.rentalActionsInteractor = rentalActionsInteractor
        }

        fun injectScreenFlow(
            instance: GasStationPanel,
            screenFlow: Navigator2
        ) {
            instance.screenFlow = screenFlow
        }
    }
}
