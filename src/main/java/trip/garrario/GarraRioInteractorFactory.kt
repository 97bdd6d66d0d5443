/*
 * Builds GarraRioInteractor instances for Dagger's Factory interface. The factory holds one
 * Provider per constructor dependency. Each get call resolves all five providers and passes the
 * results to newInstance, so every call yields a new interactor built from whatever instances the
 * providers return at that moment. create is the static entry point; it wraps the providers
 * without resolving them.
 */
package trip.garrario

import app.garrario.flow.PinBiometricsAuth
import app.config.AccountNotificationSource
import dagger.internal.Factory
import javax.inject.Provider
import trip.garrario.redux.GarraRioEpic
import trip.garrario.redux.GarraRioStateProvider

class GarraRioInteractorFactory(
    private val accountNotificationsProvider: Provider<AccountNotificationSource>,
    private val garraRioDispatcher: Provider<GarraRioEpic>,
    private val biometricsToggleGarraRioActionCreator: Provider<PinBiometricsAuth>,
    private val garraRioAuditLogger: Provider<GarraRioAuditLogger>,
    private val stateProvider: Provider<GarraRioStateProvider>,
) : Factory<GarraRioInteractor> {
    /**
     * The providers are resolved in argument order, so one that throws stops construction before
     * any interactor is created.
     */
    override fun get(): GarraRioInteractor = newInstance(
        accountNotificationsProvider = accountNotificationsProvider.get(),
        garraRioDispatcher = garraRioDispatcher.get(),
        biometricsToggleGarraRioActionCreator = biometricsToggleGarraRioActionCreator.get(),
        garraRioAuditLogger = garraRioAuditLogger.get(),
        stateProvider = stateProvider.get()
    )

    companion object {
        // @JvmStatic also exposes create as a static method on the class for Java callers, next to
        // the companion instance.
        @JvmStatic
        fun create(
            accountNotificationsProvider: Provider<AccountNotificationSource>,
            garraRioDispatcher: Provider<GarraRioEpic>,
            biometricsToggleGarraRioActionCreator: Provider<PinBiometricsAuth>,
            garraRioAuditLogger: Provider<GarraRioAuditLogger>,
            stateProvider: Provider<GarraRioStateProvider>,
        ): GarraRioInteractorFactory = GarraRioInteractorFactory(
            accountNotificationsProvider,
            garraRioDispatcher,
            biometricsToggleGarraRioActionCreator,
            garraRioAuditLogger,
            stateProvider
        )

        // Takes resolved instances and passes them positionally, so the argument order must match
        // the GarraRioInteractor constructor.
        fun newInstance(
            accountNotificationsProvider: AccountNotificationSource,
            garraRioDispatcher: GarraRioEpic,
            biometricsToggleGarraRioActionCreator: PinBiometricsAuth,
            garraRioAuditLogger: GarraRioAuditLogger,
            stateProvider: GarraRioStateProvider,
        ): GarraRioInteractor = GarraRioInteractor(
            accountNotificationsProvider,
            garraRioDispatcher,
            biometricsToggleGarraRioActionCreator,
            garraRioAuditLogger,
            stateProvider
        )
    }
}
