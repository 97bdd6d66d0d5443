/*
 * A Dagger Factory that builds a RentalPreconditionsCoordinator. get() resolves the preconditions
 * provider and the other two dependencies at once. The dialog interactor is only wrapped in a
 * Lazy, so it is created the first time the coordinator asks for it rather than when the
 * coordinator is built. create builds the factory, and newInstance builds a coordinator from ready
 * values.
 */
package trip.preconditions

import app.config.CompletableAction
import dagger.Lazy
import cow.lifecycle.application.CowPreconditions
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider

class RentalPreconditionsProvider2(
    rentalPreconditionsProviderProvider: Provider<RentalPreconditionsProvider>,
    dialog: Provider<RentalPreconditionsDialogInteractor>,
    cow: Provider<CowPreconditions>,
    bmwSdkStatus: Provider<CompletableAction>
) : Factory<RentalPreconditionsCoordinator> {
    private val missingRentalPreconditionInteractorProvider = rentalPreconditionsProviderProvider
    private val dialogInteractorProvider = dialog
    private val cowPreconditionsProvider = cow
    private val bmwSdkStatusProvider = bmwSdkStatus

    override fun get(): RentalPreconditionsCoordinator = newInstance(
        rentalPreconditionsProvider = missingRentalPreconditionInteractorProvider.get(),
        dialog = DoubleCheck.lazy(dialogInteractorProvider),
        cow = cowPreconditionsProvider.get(),
        bmwSdkStatus = bmwSdkStatusProvider.get()
    )

    companion object {
        // @JvmStatic lets Java code call create without going through Companion.
        @JvmStatic
        fun create(
            rentalPreconditionsProviderProvider: Provider<RentalPreconditionsProvider>,
            dialog: Provider<RentalPreconditionsDialogInteractor>,
            cow: Provider<CowPreconditions>,
            bmwSdkStatus: Provider<CompletableAction>
        ) = RentalPreconditionsProvider2(
            rentalPreconditionsProviderProvider,
            dialog,
            cow,
            bmwSdkStatus
        )

        // Accepting a Lazy lets callers build a coordinator without constructing the dialog
        // interactor up front.
        fun newInstance(
            rentalPreconditionsProvider: RentalPreconditionsProvider, dialog: Lazy<RentalPreconditionsDialogInteractor>,
            cow: CowPreconditions, bmwSdkStatus: CompletableAction
        ) = RentalPreconditionsCoordinator(
            rentalPreconditionsProvider, dialog, cow,
            bmwSdkStatus
        )
    }
}
