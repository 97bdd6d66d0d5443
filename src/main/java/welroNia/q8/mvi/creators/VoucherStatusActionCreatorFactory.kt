/*
 * Factory for VoucherStatusActionCreator, wiring a FuelingRepository and an EnabledStateSource
 * into it. create only stores the two providers; resolution happens later in get().
 */
package welroNia.q8.mvi.creators

import app.config.EnabledStateSource
import dagger.internal.Factory
import app.fueling.q8.FuelingRepository
import javax.inject.Provider

class VoucherStatusActionCreatorFactory(
    private val q8ApiClient: Provider<FuelingRepository>,
    private val networkConnection: Provider<EnabledStateSource>
) : Factory<VoucherStatusActionCreator> {
    /**
     * Both providers are queried again on every call, so whether instances are shared depends
     * entirely on how those providers are scoped.
     */
    override fun get(): VoucherStatusActionCreator {
        return newInstance(q8ApiClient.get(), networkConnection.get())
    }

    companion object {
        @JvmStatic
        fun create(
            q8ApiClient: Provider<FuelingRepository>,
            networkConnection: Provider<EnabledStateSource>
        ): VoucherStatusActionCreatorFactory = VoucherStatusActionCreatorFactory(
            q8ApiClient,
            networkConnection
        )

        /**
         * Callable directly with concrete instances, with no provider lookup.
         */
        fun newInstance(
            q8ApiClient: FuelingRepository,
            networkConnection: EnabledStateSource
        ): VoucherStatusActionCreator =
            VoucherStatusActionCreator(q8ApiClient, networkConnection)
    }
}
