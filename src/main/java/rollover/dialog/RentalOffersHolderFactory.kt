package rollover.dialog

import dagger.internal.Factory as e_2

/**
 * A single object serves as the factory; create() returns that same instance.
 */
object RentalOffersHolderFactory : e_2<RentalOffersHolder> {
    override fun get(): RentalOffersHolder = createHolder()

    @JvmStatic
    fun create(): RentalOffersHolderFactory = this

    /**
     * Each call makes a new holder, so offers stored in one are not seen by another.
     */
    @JvmStatic
    fun createHolder(): RentalOffersHolder = RentalOffersHolder()
}
