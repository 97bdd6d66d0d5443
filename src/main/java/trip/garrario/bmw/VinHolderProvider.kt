/*
 * Stateless factory object: every get() or createVinHolder() call constructs a new VinHolder.
 */
package trip.garrario.bmw

import dagger.internal.Factory

object VinHolderProvider : Factory<VinHolder> {

    override fun get(): VinHolder {
        return createVinHolder()
    }

    @JvmStatic
    fun getInstance(): VinHolderProvider {
        // Returns the object itself, because a Kotlin object is already a single instance.
        return this
    }

    @JvmStatic
    fun createVinHolder(): VinHolder {
        return VinHolder()
    }
}
