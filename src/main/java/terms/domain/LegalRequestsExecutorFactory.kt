/*
 * Builds LegalRequestsExecutor instances for Dagger through its Factory interface. Each get() call
 * reads every Provider again and constructs a new executor, so nothing is cached here. create
 * wraps the providers into a factory, and createLegalRequestsExecutor makes the plain constructor
 * call that get uses.
 */
package terms.domain

import android.app.Activity
import dagger.internal.Factory
import app.config.DeepLinkResolver
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import rental.domain.VehicleSelectionHolder

class LegalRequestsExecutorFactory(
    private val activity: Provider<Activity>,
    private val termsInteractor: Provider<Terms>,
    private val environment: Provider<DeepLinkResolver>,
    private val pendingTncVehicleRepository: Provider<VehicleSelectionHolder>,
    private val mainThread: Provider<Scheduler>,
    private val newThread: Provider<Scheduler>,
) : Factory<LegalRequestsExecutor> {

    /**
     * Arguments are passed in constructor order. Both Scheduler providers have the same type, so
     * swapping mainThread and newThread would still compile but would show the dialog off the main
     * thread.
     */
    override fun get(): LegalRequestsExecutor =
        createLegalRequestsExecutor(
            activity.get(),
            termsInteractor.get(),
            environment.get(),
            pendingTncVehicleRepository.get(),
            mainThread.get(),
            newThread.get()
        )

    companion object {

        // @JvmStatic exposes create as a static method, so Java callers can reach it without going
        // through Companion.
        @JvmStatic
        fun create(
            activity: Provider<Activity>,
            termsInteractor: Provider<Terms>,
            environment: Provider<DeepLinkResolver>,
            pendingTncVehicleRepository: Provider<VehicleSelectionHolder>,
            mainThread: Provider<Scheduler>,
            newThread: Provider<Scheduler>,
        ) = LegalRequestsExecutorFactory(
            activity,
            termsInteractor,
            environment,
            pendingTncVehicleRepository,
            mainThread,
            newThread
        )

        // Takes dependencies that are already resolved, so an executor can be built without any
        // Provider.
        fun createLegalRequestsExecutor(
            activity: Activity,
            termsInteractor: Terms,
            environment: DeepLinkResolver,
            pendingTncVehicleRepository: VehicleSelectionHolder,
            mainThread: Scheduler,
            newThread: Scheduler,
        ) = LegalRequestsExecutor(
            activity,
            termsInteractor,
            environment,
            pendingTncVehicleRepository,
            mainThread,
            newThread
        )
    }
}
