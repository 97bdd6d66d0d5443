/*
 * Dagger factory for FuelingStore that holds one Provider per action creator: create stores the
 * six Providers, get() resolves each one and passes the results to newInstance, and newInstance
 * calls the FuelingStore constructor, so each get() yields a new store.
 */
package welroNia.shell.domain

import dagger.internal.Factory
import javax.inject.Provider

/**
 * The Provider fields follow the FuelingStore constructor's parameter order, and because all six
 * types differ, an argument swapped in get() or newInstance fails to compile instead of silently
 * mixing up creators.
 */
class FuelingStoreFactory(
    private val enablePumpActionCreator: Provider<ReservePumpAction>,
    private val unreservePumpActionCreator: Provider<UnreservePumpEpic>,
    private val fuelingTimeoutActionCreator: Provider<FuelingTimeoutEventsProvider>,
    private val digitalPaymentResultActionCreator: Provider<PaymentResultActionsSupplier>,
    private val finishFlowActionCreator: Provider<FuelingFlowInactiveHandler>,
    private val engineWarningActionCreator: Provider<RentedVehicleStateMapper>
) : Factory<FuelingStore> {

    /**
     * Each Provider is called exactly once per store, in constructor order, and the six results go
     * straight into newInstance.
     */
    override fun get(): FuelingStore = newInstance(
        enablePumpActionCreator.get(),
        unreservePumpActionCreator.get(),
        fuelingTimeoutActionCreator.get(),
        digitalPaymentResultActionCreator.get(),
        finishFlowActionCreator.get(),
        engineWarningActionCreator.get()
    )

    companion object {
        @JvmStatic
        fun create(
            enablePumpActionCreator: Provider<ReservePumpAction>,
            unreservePumpActionCreator: Provider<UnreservePumpEpic>,
            fuelingTimeoutActionCreator: Provider<FuelingTimeoutEventsProvider>,
            digitalPaymentResultActionCreator: Provider<PaymentResultActionsSupplier>,
            finishFlowActionCreator: Provider<FuelingFlowInactiveHandler>,
            engineWarningActionCreator: Provider<RentedVehicleStateMapper>
        ): FuelingStoreFactory = FuelingStoreFactory(
            enablePumpActionCreator,
            unreservePumpActionCreator,
            fuelingTimeoutActionCreator,
            digitalPaymentResultActionCreator,
            finishFlowActionCreator,
            engineWarningActionCreator
        )

        // Lets callers that already hold all six creators build a store directly, bypassing the
        // Providers.
        fun newInstance(
            enablePumpActionCreator: ReservePumpAction,
            unreservePumpActionCreator: UnreservePumpEpic,
            fuelingTimeoutActionCreator: FuelingTimeoutEventsProvider,
            digitalPaymentResultActionCreator: PaymentResultActionsSupplier,
            finishFlowActionCreator: FuelingFlowInactiveHandler,
            engineWarningActionCreator: RentedVehicleStateMapper
        ): FuelingStore = FuelingStore(
            enablePumpActionCreator,
            unreservePumpActionCreator,
            fuelingTimeoutActionCreator,
            digitalPaymentResultActionCreator,
            finishFlowActionCreator,
            engineWarningActionCreator
        )
    }
}
