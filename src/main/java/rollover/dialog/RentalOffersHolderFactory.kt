/*
 * Creates RentalOffersHolder instances from a stateless factory object, constructing a new holder
 * on every get() call.
 */
package rollover.dialog

import dagger.internal.Factory

object RentalOffersHolderFactory : Factory<RentalOffersHolder> {
    override fun get(): RentalOffersHolder = createHolder()

    @JvmStatic
    fun create(): RentalOffersHolderFactory = this

    @JvmStatic
    fun createHolder(): RentalOffersHolder = RentalOffersHolder()
}
