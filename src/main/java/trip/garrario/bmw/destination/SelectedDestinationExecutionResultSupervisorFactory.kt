/*
 * A Dagger factory that builds the supervisor from four providers and resolves them only when get
 * is called. create wraps the providers in a new factory. newInstance takes dependencies that are
 * already resolved and calls the constructor directly. get resolves each provider and passes the
 * results to newInstance, producing a new supervisor on every call.
 */
package trip.garrario.bmw.destination

import cow.lifecycle.CowDriverStateRepository
import dagger.internal.Factory
import javax.inject.Provider
import trip.garrario.bmw.service.BmwSdkCommandsQueue

/**
 * Holds providers rather than instances, so each dependency is fetched at get time, not when the
 * factory is built.
 */
class SelectedDestinationExecutionResultSupervisorFactory(
    private val cowDriverStateRepository: Provider<CowDriverStateRepository>,
    private val peldeDexAttemptQueueTokenRepository: Provider<PeldeDexAttemptQueueTokenRepository>,
    private val bmwSdkCommandsQueue: Provider<BmwSdkCommandsQueue>,
    private val selectedDestinationExecutionResultRepository: Provider<SelectedDestinationExecutionResultRepository>
) : Factory<SelectedDestinationExecutionResultSupervisor> {
    companion object {
        @JvmStatic
        fun create(
            cowDriverStateRepository: Provider<CowDriverStateRepository>,
            peldeDexAttemptQueueTokenRepository: Provider<PeldeDexAttemptQueueTokenRepository>,
            bmwSdkCommandsQueue: Provider<BmwSdkCommandsQueue>,
            selectedDestinationExecutionResultRepository: Provider<SelectedDestinationExecutionResultRepository>
        ) = SelectedDestinationExecutionResultSupervisorFactory(
            cowDriverStateRepository,
            peldeDexAttemptQueueTokenRepository,
            bmwSdkCommandsQueue,
            selectedDestinationExecutionResultRepository
        )

        @JvmStatic
        fun newInstance(
            cowDriverStateRepository: CowDriverStateRepository,
            peldeDexAttemptQueueTokenRepository: PeldeDexAttemptQueueTokenRepository,
            bmwSdkCommandsQueue: BmwSdkCommandsQueue,
            selectedDestinationExecutionResultRepository: SelectedDestinationExecutionResultRepository
        ) = SelectedDestinationExecutionResultSupervisor(
            cowDriverStateRepository,
            peldeDexAttemptQueueTokenRepository,
            bmwSdkCommandsQueue,
            selectedDestinationExecutionResultRepository
        )
    }

    /**
     * The providers are passed by position, so their order must match the constructor's parameter
     * order, or the wrong dependency type would fail to compile only when types differ.
     */
    override fun get(): SelectedDestinationExecutionResultSupervisor = newInstance(
        cowDriverStateRepository.get(),
        peldeDexAttemptQueueTokenRepository.get(),
        bmwSdkCommandsQueue.get(),
        selectedDestinationExecutionResultRepository.get()
    )
}
