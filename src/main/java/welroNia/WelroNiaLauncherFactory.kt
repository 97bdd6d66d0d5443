/*
 * Builds WelroNiaLauncherImpl instances for dependency injection. The factory holds one Provider
 * for each constructor dependency. get resolves every provider and passes the values to
 * newInstance, which calls the constructor in the same parameter order. create only wraps the five
 * providers in a new factory, so nothing is resolved until get runs.
 */
package welroNia

import audit.AuditReporter
import ui.contracts.DestinationSelectionListener
import app.config.FeatureToggles
import welroNia.common.SelectedGasStationStorage
import welroNia.shell.domain.RestoredStateHolder
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Each Provider is kept unresolved here, so a dependency that changes between calls is picked up
 * by the next get.
 */
class WelroNiaLauncherFactory(
    private val selectedGasStationRepository: Provider<SelectedGasStationStorage>,
    private val navigation: Provider<DestinationSelectionListener>,
    private val shellPendingStateRepository: Provider<RestoredStateHolder>,
    private val auditSupervisor: Provider<AuditReporter>,
    private val featureToggles: Provider<FeatureToggles>,
) : Factory<WelroNiaLauncherImpl> {
    /**
     * Each call builds a new WelroNiaLauncherImpl and reads every provider at that moment,
     * so no launcher or resultLauncher is shared between calls.
     */
    override fun get(): WelroNiaLauncherImpl {
        return newInstance(
            selectedGasStationRepository.get(),
            navigation.get(),
            shellPendingStateRepository.get(),
            auditSupervisor.get(),
            featureToggles.get()
        )
    }

    companion object {
        /**
         * This is a static entry point for generated callers. It stores the providers and resolves
         * none of them.
         */
        @JvmStatic
        fun create(
            selectedGasStationRepository: Provider<SelectedGasStationStorage>,
            navigation: Provider<DestinationSelectionListener>,
            shellPendingStateRepository: Provider<RestoredStateHolder>,
            auditSupervisor: Provider<AuditReporter>,
            featureToggles: Provider<FeatureToggles>,
        ): WelroNiaLauncherFactory {
            return WelroNiaLauncherFactory(
                selectedGasStationRepository, navigation,
                shellPendingStateRepository,
                auditSupervisor,
                featureToggles
            )
        }

        /**
         * Takes already resolved dependencies, so a launcher can be built without any Provider.
         * The arguments are handed to the constructor positionally, in the constructor's own
         * order.
         */
        fun newInstance(
            selectedGasStationRepository: SelectedGasStationStorage,
            navigation: DestinationSelectionListener,
            shellPendingStateRepository: RestoredStateHolder,
            auditSupervisor: AuditReporter,
            featureToggles: FeatureToggles,
        ): WelroNiaLauncherImpl {
            return WelroNiaLauncherImpl(
                selectedGasStationRepository,
                navigation,
                shellPendingStateRepository,
                auditSupervisor,
                featureToggles
            )
        }
    }
}
