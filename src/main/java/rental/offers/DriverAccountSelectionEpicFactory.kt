/*
 * Dagger-style factory for DriverAccountSelectionEpic. It keeps a Provider for the account source
 * and resolves it again on every get, so each call builds a new epic with whatever instance the
 * Provider returns then.
 */
package rental.offers

import app.config.DriverAccountSource
import dagger.internal.Factory

class DriverAccountSelectionEpicFactory(
    private val torbeRoInteractor: javax.inject.Provider<DriverAccountSource>
) : Factory<DriverAccountSelectionEpic> {

    override fun get() = Creator.newInstance(torbeRoInteractor.get())

    companion object Creator {

        @JvmStatic
        fun create(
            torbeRoInteractor: javax.inject.Provider<DriverAccountSource>
        ): DriverAccountSelectionEpicFactory {
            return DriverAccountSelectionEpicFactory(torbeRoInteractor)
        }

        // Wraps a DriverAccountSource that is already resolved, without going through the
        // Provider.
        fun newInstance(
            torbeRoInteractor: DriverAccountSource
        ): DriverAccountSelectionEpic {
            return DriverAccountSelectionEpic(torbeRoInteractor)
        }
    }
}
