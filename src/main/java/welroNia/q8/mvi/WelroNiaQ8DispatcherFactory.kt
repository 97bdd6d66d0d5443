package welroNia.q8.mvi

import welroNia.q8.mvi.creators.CountdownActionCreator
import welroNia.q8.mvi.creators.FuelingPinActionCreator
import welroNia.q8.mvi.creators.OfflineRentedVehicleActionCreator
import welroNia.q8.mvi.creators.ShouldSkipActionCreator
import welroNia.q8.mvi.creators.VoucherEventsActionCreator
import welroNia.q8.mvi.creators.VoucherRequestActionCreator
import welroNia.q8.mvi.creators.VoucherStatusActionCreator
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Builds a fresh dispatcher on each get call, pulling every action creator from its provider at
 * that moment, so creators are resolved lazily rather than when the factory is built.
 */
class WelroNiaQ8DispatcherFactory(
        private val initialActionCreator: Provider3<ShouldSkipActionCreator>,
        private val voucherEventsActionCreator: Provider3<VoucherEventsActionCreator>,
        private val voucherRequestActionCreator: Provider3<VoucherRequestActionCreator>,
        private val voucherTimerActionCreator: Provider3<CountdownActionCreator>,
        private val voucherStatusActionCreator: Provider3<VoucherStatusActionCreator>,
        private val fuelDataActionCreator: Provider3<FuelingPinActionCreator>,
        private val engineWarningActionCreator: Provider3<OfflineRentedVehicleActionCreator>
) : Factory2<WelroNiaQ8Dispatcher> {
    /**
     * Each call asks all seven providers again; whether the creators are shared or new depends on
     * what those providers return.
     */
    override fun get(): WelroNiaQ8Dispatcher {
        // The argument order must match the parameter order of createDispatcher, because several
        // creators are passed positionally and each parameter has its own type.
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

    /**
     * Static entry points let generated or Java code build the factory and the dispatcher without
     * an instance.
     */
    companion object {
        /**
         * JvmStatic exposes create as a real static method to Java callers instead of only through
         * the Companion object.
         */
        @JvmStatic
        fun create(
                initialActionCreator: Provider3<ShouldSkipActionCreator>,
                voucherEventsActionCreator: Provider3<VoucherEventsActionCreator>,
                voucherRequestActionCreator: Provider3<VoucherRequestActionCreator>,
                voucherTimerActionCreator: Provider3<CountdownActionCreator>,
                voucherStatusActionCreator: Provider3<VoucherStatusActionCreator>,
                fuelDataActionCreator: Provider3<FuelingPinActionCreator>,
                engineWarningActionCreator: Provider3<OfflineRentedVehicleActionCreator>
        ): WelroNiaQ8DispatcherFactory {
            // Only stores the providers; nothing is resolved until get is called.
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
         * Wraps the constructor so callers holding ready creators can build a dispatcher directly;
         * the dispatcher keeps them in this order in its creator list.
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
            // The creators reach the dispatcher in this order, which is the order it passes them
            // on to Epic.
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
