package pricing

import androidx.appcompat.app.AppCompatActivity as c_2
import dagger.internal.Factory as e_2
import dagger.internal.Preconditions as i_2
import javax.inject.Provider as a_2
import reservation.actions.ReservationActions
import rollover.dialog.RentalOffersHolder
import pricing.offers.selection.VehicleSelector

/**
 * Wires the module's navigator factory to its context, offers holder and reservation actions for
 * injection.
 */
class ExtrasPresenterProvider(
    private val module: OffersSelectionModule,
    private val context: a_2<c_2>,
    private val repository: a_2<RentalOffersHolder>,
    private val reservation: a_2<ReservationActions>
) : e_2<VehicleSelector> {

    /**
     * Each call asks the three injected sources for a fresh value and builds a new selector from
     * them.
     */
    override fun get() = provide(module, context.get(), repository.get(), reservation.get())

    companion object {
        // The module must not hand back null from its provider method
        fun provide(
            module: OffersSelectionModule,
            context: c_2,
            repository: RentalOffersHolder,
            reservation: ReservationActions
        ): VehicleSelector = i_2.checkNotNull(
            module.createNavigator(context, repository, reservation),
            "Cannot return null from a non-@Nullable @Provides method"
        )

        @JvmStatic
        fun create(
            module: OffersSelectionModule,
            context: a_2<c_2>,
            repository: a_2<RentalOffersHolder>,
            reservation: a_2<ReservationActions>
        ) = ExtrasPresenterProvider(module, context, repository, reservation)
    }
}
