/*
 * Supplies a VehicleSelector to Dagger by resolving the activity, offers holder and reservation
 * actions from their providers and passing them to the module's createNavigator. The instance
 * method get() resolves its dependencies and delegates to the static provide(), which rejects a
 * null result. create() only wraps the arguments in a new factory.
 */
package pricing

import androidx.appcompat.app.AppCompatActivity
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import reservation.actions.ReservationActions
import rollover.dialog.RentalOffersHolder
import pricing.offers.selection.VehicleSelector

class ExtrasPresenterProvider(
    private val module: OffersSelectionModule,
    private val context: Provider<AppCompatActivity>,
    private val repository: Provider<RentalOffersHolder>,
    private val reservation: Provider<ReservationActions>
) : Factory<VehicleSelector> {

    /**
     * The three providers are resolved on every call, in the order context, repository,
     * reservation, and nothing is cached in this class.
     */
    override fun get() = provide(module, context.get(), repository.get(), reservation.get())

    companion object {
        // The module must not hand back null from its provider method
        fun provide(
            module: OffersSelectionModule,
            context: AppCompatActivity,
            repository: RentalOffersHolder,
            reservation: ReservationActions
        ): VehicleSelector = Preconditions.checkNotNull(
            module.createNavigator(context, repository, reservation),
            "Cannot return null from a non-@Nullable @Provides method"
        )

        // Only stores the providers, so no dependency is resolved until get() is called.
        @JvmStatic
        fun create(
            module: OffersSelectionModule,
            context: Provider<AppCompatActivity>,
            repository: Provider<RentalOffersHolder>,
            reservation: Provider<ReservationActions>
        ) = ExtrasPresenterProvider(module, context, repository, reservation)
    }
}
