package welroNia

import audit.AuditReporter
import ui.contracts.DestinationSelectionListener
import app.config.FeatureToggles
import welroNia.common.SelectedGasStationStorage
import welroNia.shell.domain.RestoredStateHolder
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

class WelroNiaLauncherFactory(
    private val selectedGasStationRepository: a_2<SelectedGasStationStorage>,
    private val navigation: a_2<DestinationSelectionListener>,
    private val shellPendingStateRepository: a_2<RestoredStateHolder>,
    private val auditSupervisor: a_2<AuditReporter>,
    private val featureToggles: a_2<FeatureToggles>,
) : e_2<WelroNiaLauncherImpl> {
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
        @JvmStatic
        fun create(
            selectedGasStationRepository: a_2<SelectedGasStationStorage>,
            navigation: a_2<DestinationSelectionListener>,
            shellPendingStateRepository: a_2<RestoredStateHolder>,
            auditSupervisor: a_2<AuditReporter>,
            featureToggles: a_2<FeatureToggles>,
        ): WelroNiaLauncherFactory {
            // Only stores the providers; none of them is read until get() is called.
            return WelroNiaLauncherFactory(
                selectedGasStationRepository, navigation,
                shellPendingStateRepository,
                auditSupervisor,
                featureToggles
            )
        }

        /**
         * Takes already resolved dependencies, so it can build an instance without any providers.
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
