/*
 * Dagger-style factory that builds a BluetoothSyveFenStateAction. It resolves the SDK repository
 * from its Provider each time get is called.
 */
package trip.end.domain.redux.actions

import dagger.internal.Factory
import javax.inject.Provider
import singletons.InversBluetoothSdkRepository

class BluetoothSyveFenStateActionFactory(
    private val inversBluetoothSdkRepository: Provider<InversBluetoothSdkRepository>
) : Factory<BluetoothSyveFenStateAction> {

    /**
     * The Provider is read on each call, so each call builds a new action.
     */
    override fun get() = createAction(inversBluetoothSdkRepository.get())

    companion object {
        @JvmStatic
        fun create(inversBluetoothSdkRepository: Provider<InversBluetoothSdkRepository>) =
            BluetoothSyveFenStateActionFactory(inversBluetoothSdkRepository)

        // Lets callers build the action directly from a resolved repository, without a Provider.
        fun createAction(inversBluetoothSdkRepository: InversBluetoothSdkRepository) =
            BluetoothSyveFenStateAction(inversBluetoothSdkRepository)
    }
}
