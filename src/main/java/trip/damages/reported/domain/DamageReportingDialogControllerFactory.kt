/*
 * Dagger-style factory that builds DamageReportingDialogController. The static create wraps five
 * Providers. Each get() call resolves every Provider at that moment and passes the results, in
 * constructor order, to newController, which calls the constructor directly. newController also
 * works without Providers, e.g. to build a controller from plain instances.
 */
package trip.damages.reported.domain

import app.damage.reporting.TorreTixStorage
import app.info.display.ClockProvider
import app.config.FeatureToggles
import cow.lifecycle.CowDriverStateRepository
import dagger.internal.Factory
import javax.inject.Provider
import rental.data.RentedVehicleRepository2

internal class DamageReportingDialogControllerFactory(
    private val rentedVehicleRepository: Provider<RentedVehicleRepository2>,
    private val featureTogglesProvider: Provider<FeatureToggles>,
    private val cowDriverStateRepository: Provider<CowDriverStateRepository>,
    private val damageReportedStateRepository: Provider<TorreTixStorage>,
    private val clockProvider: Provider<ClockProvider>,
) : Factory<DamageReportingDialogController> {
    /**
     * Builds a new controller on every call; whether the dependencies are shared depends on what
     * each Provider returns.
     */
    override fun get() =
        newController(
            rentedVehicleRepository.get(),
            featureTogglesProvider.get(),
            cowDriverStateRepository.get(),
            damageReportedStateRepository.get(),
            clockProvider.get(),
        )

    companion object {
        // JvmStatic lets Java callers use DamageReportingDialogControllerFactory.create without
        // going through Companion.
        @JvmStatic
        fun create(
            rentedVehicleRepository: Provider<RentedVehicleRepository2>,
            featureTogglesProvider: Provider<FeatureToggles>,
            cowDriverStateRepository: Provider<CowDriverStateRepository>,
            damageReportedStateRepository: Provider<TorreTixStorage>,
            clockProvider: Provider<ClockProvider>,
        ) = DamageReportingDialogControllerFactory(
            rentedVehicleRepository,
            featureTogglesProvider,
            cowDriverStateRepository,
            damageReportedStateRepository,
            clockProvider,
        )

        // The parameter order mirrors the controller's constructor one to one.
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
