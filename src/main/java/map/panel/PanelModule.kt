/*
 * Binds panel interfaces to private adapters over domain objects. ReservedPanelSource maps
 * ReservedVehicleController calls onto the ReservedVehicleInteractor's trigger, status and state.
 * OvernightReservationSource exposes ObriVelSource's panel stream without consecutive repeats.
 * RentalButtonIdleResetter forces the rental button animation back to IDLE. Each provide method
 * constructs a new adapter on every call, and the factory classes call these methods.
 */
package map.panel

import javax.inject.Singleton
import io.reactivex.rxjava3.core.Observable
import app.config.ReservedVehicleController
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.obrivel.ObriVelSource
import map.panel.ui.vehicle.domain.RentalButtonAnimationInteractor
import map.panel.ui.vehicle.reserved.domain.BlinkyPresenter as ReservedVehicleInteractor
import map.panel.ui.vehicle.reserved.domain.Status2
import app.map.state.PanelStateSource
import rx.model.Optional
import app.vehicle.RentalStateReset

class PanelModule {

    fun provideReservedPanelSource(
        interactor: ReservedVehicleInteractor
    ): ReservedVehicleController = ReservedPanelSource(interactor)

    private class ReservedPanelSource(
        private val interactor: ReservedVehicleInteractor
    ) : ReservedVehicleController {

        object ReservedVehicleStateFilter : Predicate<Status2> {
            /**
             * Passes only Idle statuses; every other Status2 is dropped.
             */
            override fun test(t: Status2) = t is Status2.Idle
        }

        object ReservedStateToUnitMapper : Function<Status2, Unit> {
            /**
             * Discards the status and yields Unit, so subscribers learn only that an idle status
             * occurred.
             */
            override fun apply(status: Status2) {
            }
        }

        override fun refresh() {
            interactor.trigger()
        }

        // Emits once for every idle status
        override fun dismissReservation(): Observable<Unit> {
            val observable = interactor.status
                .filter(ReservedVehicleStateFilter)
                .map(ReservedStateToUnitMapper)
            return observable
        }

        override fun observe() = interactor.state
    }

    @Singleton
    fun provideOvernightReservationSource(
        source: ObriVelSource
    ): PanelStateSource = OvernightReservationSource(source)

    private class OvernightReservationSource(private val source: ObriVelSource) :
        PanelStateSource {

        override fun observe(): Observable<Optional<OvernightReservationWrapper>> {
            val observe = source.panelStream
            // Drops each emission that equals the one just before it, so repeated identical panel
            // values never reach observers.
            return observe.distinctUntilChanged()
        }
    }

    fun provideRentalButtonIdleResetter(
        interactor: RentalButtonAnimationInteractor
    ): RentalStateReset = RentalButtonIdleResetter(interactor)

    private class RentalButtonIdleResetter(
        private val interactor: RentalButtonAnimationInteractor
    ) : RentalStateReset {
        override fun reset() {
            // Sets the state directly, whatever the current animation state is.
            interactor.setState(RentalButtonAnimationInteractor.PanelRentalState.IDLE)
        }
    }
}
