/*
 * Dagger-style factory for Hw42ConnectionEpic. It keeps a Provider of BleStateSource and calls it
 * on each get, so every epic gets the instance the Provider hands out at that moment.
 */
package rental.offers

import app.config.BleStateSource
import dagger.internal.Factory

class Hw42ConnectionEpicFactory(
    private val connectionState: javax.inject.Provider<BleStateSource>
) : Factory<Hw42ConnectionEpic> {

    override fun get(): Hw42ConnectionEpic {
        return Creator.newInstance(connectionState.get())
    }

    companion object Creator {
        @JvmStatic
        fun create(
            connectionState: javax.inject.Provider<BleStateSource>
        ): Hw42ConnectionEpicFactory =
            Hw42ConnectionEpicFactory(connectionState)

        /**
         * Builds the epic from a BleStateSource that is already resolved, bypassing the Provider.
         */
        fun newInstance(
            connectionState: BleStateSource
        ): Hw42ConnectionEpic = Hw42ConnectionEpic(connectionState)
    }
}
