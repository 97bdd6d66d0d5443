package trip.damages.reported.domain

import app.damage.reporting.TorreTixStorage
import app.info.display.ClockProvider
import app.config.FeatureToggles
import cow.lifecycle.CowDriverStateRepository
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import rental.data.RentedVehicleRepository2

/**
 * Like the interactor factory, resolves every provider on each get(), creating a new controller
 * each time.
 */
internal class DamageReportingDialogControllerFactory(
    private val rentedVehicleRepository: Provider3<RentedVehicleRepository2>,
    private val featureTogglesProvider: Provider3<FeatureToggles>,
    private val cowDriverStateRepository: Provider3<CowDriverStateRepository>,
    private val damageReportedStateRepository: Provider3<TorreTixStorage>,
    private val clockProvider: Provider3<ClockProvider>,
) : Factory2<DamageReportingDialogController> {
    override fun get() =
        newController(
            rentedVehicleRepository.get(),
            featureTogglesProvider.get(),
            cowDriverStateRepository.get(),
            damageReportedStateRepository.get(),
            clockProvider.get(),
        )

    companion object {
        @JvmStatic
        fun create(
            rentedVehicleRepository: Provider3<RentedVehicleRepository2>,
            featureTogglesProvider: Provider3<FeatureToggles>,
            cowDriverStateRepository: Provider3<CowDriverStateRepository>,
            damageReportedStateRepository: Provider3<TorreTixStorage>,
            clockProvider: Provider3<ClockProvider>,
        ) = DamageReportingDialogControllerFactory(
            rentedVehicleRepository,
            featureTogglesProvider,
            cowDriverStateRepository,
            damageReportedStateRepository,
            clockProvider,
        )

        // Arguments are passed in constructor order; keep this list in step with
        // DamageReportingDialogController's parameters when they change.
        fun newController(
            rentedVehicleRepository: RentedVehicleRepository2,
            featureTogglesProvider: FeatureToggles,
            cowDriverStateRepository: CowDriverStateRepository,
            damageReportedStateRepository: TorreTixStorage,
            clockProvider: ClockProvider,
        ) = DamageReportingDialogController(
            rentedVehicleRepository,
            featureTogglesProvider,
            cowDriverStateRepository,
            damageReportedStateRepository,
            clockProvider,
        )
    }
}
