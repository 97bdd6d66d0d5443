/*
 * Stateless singleton Dagger factory: create() returns the object itself, and get() goes through
 * provideRentalButtonAnimationInteractor, which constructs a new RentalButtonAnimationInteractor
 * with no dependencies on every call.
 */
package map.panel.ui.vehicle.domain

import dagger.internal.Factory

object RentalButtonAnimationInteractorProvider : Factory<RentalButtonAnimationInteractor> {

    @JvmStatic
    fun create(): RentalButtonAnimationInteractorProvider = this

    override fun get(): RentalButtonAnimationInteractor {
        return provideRentalButtonAnimationInteractor()
    }

    @JvmStatic
    fun provideRentalButtonAnimationInteractor(): RentalButtonAnimationInteractor {
        return RentalButtonAnimationInteractor()
    }
}
