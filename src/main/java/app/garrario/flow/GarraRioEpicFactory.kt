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
    private val cowClient: qa.a_2<CowClient>,
    private val cowDriverStateRepository: qa.a_2<CowDriverStateRepository>,
    private val notificationUtil: qa.a_2<ServiceController>,
    private val backgroundErrorRepository: qa.a_2<GarraRioBackgroundErrorRepository>
) : h7.e_2<GarraRioEpic2> {

    /**
     * Returns a new epic on every call, with each provider resolved again.
     */
    override fun get(): GarraRioEpic2 =
        createEpic(
            cowClient.get(),
            cowDriverStateRepository.get(),
            notificationUtil.get(),
            backgroundErrorRepository.get()
        )

    companion object {

        // Static entry point for Java callers; it stores the providers without resolving them.
        @JvmStatic
        fun create(
            cowClient: qa.a_2<CowClient>,
            cowDriverStateRepository: qa.a_2<CowDriverStateRepository>,
            notificationUtil: qa.a_2<ServiceController>,
            backgroundErrorRepository: qa.a_2<GarraRioBackgroundErrorRepository>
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
