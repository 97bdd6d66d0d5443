package welroNia.q8.mvi

import welroNia.q8.domain.WelroNiaQ8State
import welroNia.q8.mvi.creators.CountdownActionCreator
import welroNia.q8.mvi.creators.FuelingPinActionCreator
import welroNia.q8.mvi.creators.OfflineRentedVehicleActionCreator
import welroNia.q8.mvi.creators.ShouldSkipActionCreator
import welroNia.q8.mvi.creators.VoucherEventsActionCreator
import welroNia.q8.mvi.creators.VoucherRequestActionCreator
import welroNia.q8.mvi.creators.VoucherStatusActionCreator
import scopes.Injectable
import store.Epic

/**
 * Central dispatcher for Digital Fueling Q8 feature.
 */
@Injectable
class WelroNiaQ8Dispatcher(
        initialActionCreator: ShouldSkipActionCreator,
        voucherEventsActionCreator: VoucherEventsActionCreator,
        voucherRequestActionCreator: VoucherRequestActionCreator,
        voucherTimerActionCreator: CountdownActionCreator,
        voucherStatusActionCreator: VoucherStatusActionCreator,
        fuelDataActionCreator: FuelingPinActionCreator,
        engineWarningActionCreator: OfflineRentedVehicleActionCreator
) : Epic<WelroNiaQ8State, WelroNiaQ8Action>(
        recursiveActionCreators = listOf(
                initialActionCreator,
                voucherEventsActionCreator,
                voucherRequestActionCreator,
                voucherTimerActionCreator,
                voucherStatusActionCreator,
                fuelDataActionCreator,
                engineWarningActionCreator
        )
)
