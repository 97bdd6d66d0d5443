/*
 * Reports package selection with its offers, and unlock-more-options shown and tapped events.
 */
package rental.tordavan.ui.view

import pricing.data.RentalOffers

interface TordaVanListListener {

    fun onPackageSelected(id: String, rentalOffers: RentalOffers)

    fun onUnlockMoreOptionsTap()

    fun onUnlockMoreOptionsShown()
}
