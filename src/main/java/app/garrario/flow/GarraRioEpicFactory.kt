/*
 * Supplies GarraRioEpic2 to Dagger: create stores four Providers in a new factory, and get
 * resolves them in constructor order and hands the instances to createEpic, which calls the
 * GarraRioEpic2 constructor.
 */
package app.garrario.flow

import cow.cow_client.CowClient
import cow.lifecycle.CowDriverStateRepository
import app.config.ServiceController
import trip.garrario.bmw.service.GarraRioBackgroundErrorRepository

/**
 * Builds a GarraRioEpic2 from providers of its four dependencies, resolving them only when get
 * is called.
 */
class GarraRioEpicFactory(
    private val cowClient: javax.inject.Provider<CowClient>,
    private val cowDriverStateRepository: javax.inject.Provider<CowDriverStateRepository>,
    private val notificationUtil: javax.inject.Provider<ServiceController>,
    private val backgroundErrorRepository: javax.inject.Provider<GarraRioBackgroundErrorRepository>
) : dagger.internal.Factory<GarraRioEpic2> {

    /**
     * Each call asks every provider again and builds a new GarraRioEpic2; whether the dependencies
     * themselves are shared depends on what the providers return.
     */
    override fun get(): GarraRioEpic2 =
        createEpic(
            cowClient.get(),
            cowDriverStateRepository.get(),
            notificationUtil.get(),
            backgroundErrorRepository.get()
        )

    /**
     * The four parameter types all differ, so swapping arguments in create or createEpic fails to
     * compile; notificationUtil is the ServiceController.
     */
    companion object {

        // JvmStatic lets Java code call GarraRioEpicFactory.create without going through
        // Companion; it only wraps the providers and resolves none of them.
        @JvmStatic
        fun create(
            cowClient: javax.inject.Provider<CowClient>,
            cowDriverStateRepository: javax.inject.Provider<CowDriverStateRepository>,
            notificationUtil: javax.inject.Provider<ServiceController>,
            backgroundErrorRepository: javax.inject.Provider<GarraRioBackgroundErrorRepository>
        ): GarraRioEpicFactory =
            GarraRioEpicFactory(
                cowClient,
                cowDriverStateRepository,
                notificationUtil,
                backgroundErrorRepository
            )

        // Builds the epic from resolved instances, in the same order as the GarraRioEpic2
        // constructor.
        fun createEpic(
            cowClient: CowClient,
            cowDriverStateRepository: CowDriverStateRepository,
            notificationUtil: ServiceController,
            backgroundErrorRepository: GarraRioBackgroundErrorRepository
        ): GarraRioEpic2 =
            GarraRioEpic2(
                cowClient,
                cowDriverStateRepository,
                notificationUtil,
                backgroundErrorRepository
            )
    }
}
