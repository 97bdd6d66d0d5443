package welroNia.shell.domain

import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Holds one provider per store dependency and resolves all six on every get(), so each call builds
 * a new FuelingStore.
 */
class FuelingStoreFactory(
    private val enablePumpActionCreator: Provider3<ReservePumpAction>,
    private val unreservePumpActionCreator: Provider3<UnreservePumpEpic>,
    private val fuelingTimeoutActionCreator: Provider3<FuelingTimeoutEventsProvider>,
    private val digitalPaymentResultActionCreator: Provider3<PaymentResultActionsSupplier>,
    private val finishFlowActionCreator: Provider3<FuelingFlowInactiveHandler>,
    private val engineWarningActionCreator: Provider3<RentedVehicleStateMapper>
) : Factory2<FuelingStore> {

    /**
     * The arguments are passed by position, so their order must match the parameter order of
     * newInstance and of the FuelingStore constructor. Four of the six parameters share no type,
     * so a swap of two different types will not compile.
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
        // @JvmStatic lets Java callers use create without going through the Companion instance.
        // Keep its parameter order the same as the constructor's, because the arguments are passed
        // by position.
        @JvmStatic
        fun create(
            enablePumpActionCreator: Provider3<ReservePumpAction>,
            unreservePumpActionCreator: Provider3<UnreservePumpEpic>,
            fuelingTimeoutActionCreator: Provider3<FuelingTimeoutEventsProvider>,
            digitalPaymentResultActionCreator: Provider3<PaymentResultActionsSupplier>,
            finishFlowActionCreator: Provider3<FuelingFlowInactiveHandler>,
            engineWarningActionCreator: Provider3<RentedVehicleStateMapper>
        ): FuelingStoreFactory = FuelingStoreFactory(
            enablePumpActionCreator,
            unreservePumpActionCreator,
            fuelingTimeoutActionCreator,
            digitalPaymentResultActionCreator,
            finishFlowActionCreator,
            engineWarningActionCreator
        )

        // Builds the store from already resolved dependencies. The arguments go to FuelingStore by
        // position in the same order.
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
