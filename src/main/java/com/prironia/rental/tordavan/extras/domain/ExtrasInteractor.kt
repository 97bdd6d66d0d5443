/*
 * Exposes a stream of extras states that starts with the list given to setExtras and then follows
 * every list taken from the pricing interactor's Loaded updates. setExtras must run before
 * stateStream is subscribed, because the deferred build reads the lateinit initialExtraList at
 * subscription time. Each loaded list also overwrites initialExtraList, so a later subscriber
 * starts from the newest list. toggleItem computes the new set of selected ids and hands it to the
 * pricing interactor, and any resulting Loaded update comes back through the same stream.
 */
package com.prironia.rental.tordavan.extras.domain

import sysalio.velbetia.sdk.extras.ExtrasViewItem
import sysalio.velbetia.sdk.rxjava.Observable
import sysalio.velbetia.sdk.pricing.PricingUpdate
import sysalio.velbetia.sdk.extrasstate.ExtrasState
import com.prironia.pricing.data.BookableExtrasCategory
import com.prironia.pricing.domain.LastFocusedVehiclePricingInteractor

class ExtrasInteractor(
    private val pricingInteractor: LastFocusedVehiclePricingInteractor
) {
    /**
     * Passed unchanged into every emitted state; stays null when no day count was given.
     */
    private var durationDays: Int? = null
    private lateinit var initialExtraList: List<BookableExtrasCategory>
    /**
     * Deferred so that observeState is called again for each subscriber.
     */
    private val categoriesStream: Observable<List<BookableExtrasCategory>> =
        Observable.defer { buildCategories() }

    /**
     * Subscribing before setExtras throws UninitializedPropertyAccessException when buildState
     * reads initialExtraList.
     */
    val stateStream: Observable<ExtrasState> =
        Observable.defer {
            buildState()
        }

    private fun buildState(): Observable<ExtrasState> {
        return Observable
            //Сначала исходный список, затем обновления из расчета цены
            .concat(
                Observable.just(initialExtraList),
                categoriesStream
            )
            .map { createState(it) }
    }

    private fun createState(list: List<BookableExtrasCategory>): ExtrasState {
        return ExtrasState(durationDays, list)
    }

    private fun buildCategories(): Observable<List<BookableExtrasCategory>> {
        return pricingInteractor.observeState()
            .ofType(PricingUpdate.Loaded::class.java)
            .map { extractBookableExtras(it) }
            .doOnNext{
                // Keeps the latest loaded list so that a resubscription replays it first instead
                // of the list from setExtras.
                initialExtraList = it
            }
    }

    private fun extractBookableExtras(event: PricingUpdate.Loaded): List<BookableExtrasCategory> {
        return event.dataOrDefault().selectedOffer.bookableExtras
    }

    fun setExtras(list: List<BookableExtrasCategory>, durationDays: Int?) {
        this.durationDays = durationDays
        this.initialExtraList = list
    }

    fun toggleItem(extrasList: List<ExtrasViewItem.SelectableExtrasItem>, clickedItem: ExtrasViewItem.SelectableExtrasItem) {
        // The resulting selection reaches this class again only as a new Loaded update on
        // categoriesStream.
        pricingInteractor.setBookableExtras(extrasList.updateSetWith(clickedItem))
    }

    companion object {
        //Переключает выбор нажатой услуги и возвращает новый набор выбранных id
        private fun List<ExtrasViewItem.SelectableExtrasItem>.updateSetWith(clickedItem: ExtrasViewItem.SelectableExtrasItem): Set<Int> {
            // Example with A(id 1, selectable, selected), B(id 2, not selectable, selected) and
            // C(id 3, selectable, unselected): clicking C gives {1,2,3}, clicking A gives {2}, and
            // clicking B gives {1}+2 = {1,2}.
            val selectedItemIds = asSequence()
                .filter { it.isSelectable() && it.isSelected() }
                .map { it.id() }
                .toSet()
            return if (clickedItem.isSelectable()) {
                val selectedItems = filter { it.isSelected() }
                    .map { it.id() }
                    .toSet()

                if (selectedItemIds.contains(clickedItem.id())) {
                    selectedItems - clickedItem.id()
                } else {
                    selectedItems + clickedItem.id()
                }
            } else {
                selectedItemIds + clickedItem.id()
            }
        }
    }
}
