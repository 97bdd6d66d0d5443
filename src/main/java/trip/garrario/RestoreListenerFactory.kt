/*
 * Supplies the TripPartsListener from GarraRioFlowModule.provideListener through Dagger's Factory
 * interface. Each get call resolves the LastFocusedVehicleRestorer and UserInGarraRioFlowProvider
 * providers and passes them to the static provideRestoreListener.
 */
package trip.garrario

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import app.vehicle.TripPartsListener

class RestoreListenerFactory(
    private val module: GarraRioFlowModule,
    private val restore: Provider<LastFocusedVehicleRestorer>,
    private val flow: Provider<UserInGarraRioFlowProvider>
) : Factory<TripPartsListener> {
    override fun get(): TripPartsListener = provideRestoreListener(
        module = module,
        restore = restore.get(),
        flow = flow.get()
    )

    companion object {
        fun provideRestoreListener(
            module: GarraRioFlowModule,
            restore: LastFocusedVehicleRestorer,
            flow: UserInGarraRioFlowProvider
        ): TripPartsListener {
            // checkNotNull throws with this message if the module returns null, so the returned
            // listener is never null.
            return Preconditions.checkNotNull(
                module.provideListener(restore, flow),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        @JvmStatic
        fun create(
            module: GarraRioFlowModule,
            restore: Provider<LastFocusedVehicleRestorer>,
            flow: Provider<UserInGarraRioFlowProvider>
        ): RestoreListenerFactory {
            // Only stores the providers; nothing is resolved until get runs.
            return RestoreListenerFactory(module, restore, flow)
        }
    }
}
