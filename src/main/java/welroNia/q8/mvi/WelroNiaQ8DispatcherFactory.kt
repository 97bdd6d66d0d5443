/*
 * Builds WelroNiaQ8Dispatcher instances for dependency injection from seven Provider handles, one
 * per action creator. The static create wraps the providers in a factory. Its get resolves each
 * provider and hands the results to createDispatcher, which passes them straight to the dispatcher
 * constructor. Arguments are positional throughout, and the dispatcher keeps that same order in
 * its list of recursive action creators, so the seven parameters must stay aligned in every
 * signature.
 */
package welroNia.q8.mvi

import welroNia.q8.mvi.creators.CountdownActionCreator
import welroNia.q8.mvi.creators.FuelingPinActionCreator
import welroNia.q8.mvi.creators.OfflineRentedVehicleActionCreator
import welroNia.q8.mvi.creators.ShouldSkipActionCreator
import welroNia.q8.mvi.creators.VoucherEventsActionCreator
import welroNia.q8.mvi.creators.VoucherRequestActionCreator
import welroNia.q8.mvi.creators.VoucherStatusActionCreator
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Holds providers rather than resolved creators, so no creator is obtained until get is called.
 */
class WelroNiaQ8DispatcherFactory(
        private val initialActionCreator: Provider<ShouldSkipActionCreator>,
        private val voucherEventsActionCreator: Provider<VoucherEventsActionCreator>,
        private val voucherRequestActionCreator: Provider<VoucherRequestActionCreator>,
        private val voucherTimerActionCreator: Provider<CountdownActionCreator>,
        private val voucherStatusActionCreator: Provider<VoucherStatusActionCreator>,
        private val fuelDataActionCreator: Provider<FuelingPinActionCreator>,
        private val engineWarningActionCreator: Provider<OfflineRentedVehicleActionCreator>
) : Factory<WelroNiaQ8Dispatcher> {
    /**
     * Calls get on all seven providers every time it runs and returns a newly constructed
     * dispatcher; whether the creators behind it are shared between calls depends on how each
     * provider is scoped.
     */
    override fun get(): WelroNiaQ8Dispatcher {
        return createDispatcher(
                initialActionCreator.get(),
                voucherEventsActionCreator.get(),
                voucherRequestActionCreator.get(),
                voucherTimerActionCreator.get(),
                voucherStatusActionCreator.get(),
                fuelDataActionCreator.get(),
                engineWarningActionCreator.get()
        )
    }

    companion object {
        /**
         * JvmStatic lets Java callers invoke create on the class itself instead of through the
         * Companion instance.
         */
        @JvmStatic
        fun create(
                initialActionCreator: Provider<ShouldSkipActionCreator>,
                voucherEventsActionCreator: Provider<VoucherEventsActionCreator>,
                voucherRequestActionCreator: Provider<VoucherRequestActionCreator>,
                voucherTimerActionCreator: Provider<CountdownActionCreator>,
                voucherStatusActionCreator: Provider<VoucherStatusActionCreator>,
                fuelDataActionCreator: Provider<FuelingPinActionCreator>,
                engineWarningActionCreator: Provider<OfflineRentedVehicleActionCreator>
        ): WelroNiaQ8DispatcherFactory {
            return WelroNiaQ8DispatcherFactory(
                    initialActionCreator,
                    voucherEventsActionCreator,
                    voucherRequestActionCreator,
                    voucherTimerActionCreator,
                    voucherStatusActionCreator,
                    fuelDataActionCreator,
                    engineWarningActionCreator
            )
        }

        /**
         * Takes already-resolved creators, and get routes through it, so a dispatcher built here
         * directly is assembled the same way as one built by the factory.
         */
        fun createDispatcher(
                initialActionCreator: ShouldSkipActionCreator,
                voucherEventsActionCreator: VoucherEventsActionCreator,
                voucherRequestActionCreator: VoucherRequestActionCreator,
                voucherTimerActionCreator: CountdownActionCreator,
                voucherStatusActionCreator: VoucherStatusActionCreator,
                fuelDataActionCreator: FuelingPinActionCreator,
                engineWarningActionCreator: OfflineRentedVehicleActionCreator
        ): WelroNiaQ8Dispatcher {
            // Each parameter maps one to one onto the constructor, for example
            // voucherTimerActionCreator is the CountdownActionCreator.
            return WelroNiaQ8Dispatcher(
                    initialActionCreator,
                    voucherEventsActionCreator,
                    voucherRequestActionCreator,
                    voucherTimerActionCreator,
                    voucherStatusActionCreator,
                    fuelDataActionCreator,
                    engineWarningActionCreator
            )
        }
    }
}
