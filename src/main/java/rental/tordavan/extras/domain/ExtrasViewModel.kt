/*
 * Builds the extras screen state from a starting list plus live pricing updates, and turns item
 * clicks into a set of selected extra ids that it passes to the pricing interactor. setCategories
 * must run before state is subscribed, because state reads the stored list first. Both streams are
 * deferred, so each subscription builds its chain anew.
 */
package rental.tordavan.extras.domain

import io.reactivex.rxjava3.core.Observable
import extras.ExtrasView
import scopes.Injectable
import pricing.data.BookableExtrasCategory
import pricing.domain.PriceDisplayState
import pricing.offers.selection.OfferSelection
import rental.tordavan.extras.ui.ExtrasListItem

@Injectable
class ExtrasViewModel(private val pricingInteractor: OfferSelection) {

    private var durationDays: Int? = null
    /**
     * Reading this before setCategories throws. The offer stream overwrites it, so a later
     * subscriber to state starts from the latest list.
     */
    private lateinit var initialExtraList: List<BookableExtrasCategory>

    private val bookableCategories: Observable<List<BookableExtrasCategory>> =
        Observable.defer { createOfferStream() }

    val state: Observable<ExtrasView> = Observable.defer { createCategories() }


    fun setCategories(list: List<BookableExtrasCategory>, durationDays: Int?) {
        this.durationDays = durationDays
        initialExtraList = list
    }

    fun onExtraClicked(extrasList: List<ExtrasListItem.SelectableExtrasItem>, clickedItem: ExtrasListItem.SelectableExtrasItem) {
        pricingInteractor.setExtras(extrasList.updateSetWith(clickedItem))
    }

    /**
     * Concat emits the stored list first and only then subscribes to the offer stream. The
     * durationDays field is read again on each emission.
     */
    private fun createCategories(): Observable<ExtrasView> =
        Observable.concat(Observable.just(initialExtraList), bookableCategories)
            .map { bookableCategory ->
                ExtrasView(durationDays, bookableCategory)
            }

    private fun createOfferStream(): Observable<List<BookableExtrasCategory>> {
        val priceStream =
            pricingInteractor.observe().ofType(PriceDisplayState.Display::class.java)
        return priceStream.map { it.rentalOffers.selectedOffer.bookableExtras }
            .doOnNext {
                initialExtraList = it
            }
    }

    companion object {
        // A clicked checkbox is toggled; any other item is added to the selected checkbox extras.
        private fun List<ExtrasListItem.SelectableExtrasItem>.updateSetWith(
            clickedItem: ExtrasListItem.SelectableExtrasItem
        ): Set<Int> {
            // Selected items that are not checkboxes are left out of this set.
            val currentSelectedExtras = asSequence()
                .filter { it.isCheckbox && it.isSelected }
                .map { it.id }
                .toSet()

            // Example: item 1 is a selected checkbox and item 2 is a selected non-checkbox.
            // Clicking checkbox 1 gives {2}, clicking unselected checkbox 3 gives {1,2,3}, and
            // clicking non-checkbox 4 gives {1,4}.
            return if (clickedItem.isCheckbox) {
                val updatedValues = filter(ExtrasListItem.SelectableExtrasItem::isSelected)
                    .map(ExtrasListItem.SelectableExtrasItem::id).toSet()

                if (currentSelectedExtras.contains(clickedItem.id)) {
                    updatedValues - clickedItem.id
                } else {
                    updatedValues + clickedItem.id
                }
            } else {
                currentSelectedExtras + clickedItem.id
            }
        }
    }
}
