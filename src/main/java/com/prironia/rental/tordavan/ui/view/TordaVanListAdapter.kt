/*
 * Adapter for a RecyclerView list that shows rental packages for one vehicle in several states:
 * loading rows, flex-price offers, an empty result, a fallback placeholder, or a single prebooked
 * offer. Each show method builds a list that starts with a Header and passes it to submitItems.
 * submitItems may put a navigation row in front, then hands the list to ListAdapter, which diffs
 * it with ListItemDiffCallback. getItemViewType maps each item class to a view type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the item to the
 * type that holder expects. Offer clicks reach whatever callback the latest showFlexPriceOffers
 * call stored.
 */
package com.prironia.rental.tordavan.ui.view

import android.annotation.SuppressLint
import android.text.Spanned
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import sysalio.velbetia.sdk.databinding.ItemBottomDestinationBinding
import sysalio.velbetia.sdk.databinding.ItemPackageListHeaderBinding
import sysalio.velbetia.sdk.databinding.ItemPackageListLegalTextBinding
import sysalio.velbetia.sdk.databinding.ItemPackageOfferBinding
import sysalio.velbetia.sdk.databinding.ItemPrebookOfferBinding
import sysalio.velbetia.sdk.format.formatDate
import sysalio.velbetia.sdk.format.toSpannedText
import sysalio.velbetia.sdk.view.layoutInflater
import com.prironia.model.Vehicle
import com.prironia.pricing.data.FlexPriceOffer
import com.prironia.pricing.data.PrebookedOffer
import com.prironia.pricing.data.RentalOffers
import com.prironia.search.SearchResult
import java.util.concurrent.TimeUnit

/**
 * destinationButtonVisible is asked again on every submit. The other two callbacks are handed to
 * the navigation row each time it is bound. With the defaults, no navigation row is shown.
 */
class TordaVanListAdapter(
    private val destinationButtonVisible: () -> Boolean = { false },
    private val destinationInformationObserver: (((SearchResult) -> Unit) -> Unit) = { },
    private val onDestinationClicked: () -> Unit = { }
) : ListAdapter<TordaVanListAdapter.ListItem, PackageListViewHolder>(ListItemDiffCallback) {

    // This is read each time an offer row is clicked. Holders inflated before a later
    // showFlexPriceOffers call use the latest callback.
    private var onFlexPriceOfferClicked: (String) -> Unit = { }

    // Searches currentList, which ListAdapter replaces only once its diff of a submitted list has
    // finished, so a call made right after a show method can still see the previous list. Returns
    // -1 when no selectable offer has the selected id, for example while only loading rows are
    // shown.
    fun indexOfSelectedOffer(rentalOffers: RentalOffers): Int {
        return currentList
            .indexOfFirst { it is ListItem.OfferItem.SelectableOffer && it.offer.id == rentalOffers.selectedOffer.id }
    }

    // The casts are safe only because getItemViewType and onCreateViewHolder pair each holder
    // class with a single item class. The navigation row ignores its item and binds only the
    // constructor callbacks, and the title row reads nothing but the prebooked flag.
    override fun onBindViewHolder(holder: PackageListViewHolder, position: Int) {
        if (holder is PackageListViewHolder.InAppNavigationViewHolder) {
            holder.bindDestination(destinationInformationObserver, onDestinationClicked)
        } else if (holder is PackageListViewHolder.TitleViewHolder) {
            holder.bindTitle((getItem(position) as ListItem.Header).prebooked)
        } else if (holder is PackageListViewHolder.PackageViewHolder) {
            holder.bind(getItem(position) as ListItem.OfferItem)
        } else if (holder is PackageListViewHolder.PrebookedOfferViewHolder) {
            holder.bindPrebookedOffer(getItem(position) as ListItem.PrebookedOfferItem)
        } else if (holder is PackageListViewHolder.LegalTextViewHolder) {
            holder.bindLegalText((getItem(position) as ListItem.LegalText).spannedText)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageListViewHolder {
        val context = parent.context
        val inflater = layoutInflater(context)
        // All three OfferItem kinds share one view type, so PackageViewHolder is inflated for
        // loading, placeholder and real offers alike. Any view type without a branch here throws.
        return when (viewType) {
            ListItem.InAppNavigationItem.VIEW_TYPE -> PackageListViewHolder.InAppNavigationViewHolder(ItemBottomDestinationBinding.inflate(inflater, parent, false))
            ListItem.Header.VIEW_TYPE -> PackageListViewHolder.TitleViewHolder(ItemPackageListHeaderBinding.inflate(inflater, parent, false))
            ListItem.PrebookedOfferItem.VIEW_TYPE -> PackageListViewHolder.PrebookedOfferViewHolder(ItemPrebookOfferBinding.inflate(inflater, parent, false))
            // The click callback reads the current value at click time, so it follows the last
            // showFlexPriceOffers call even for holders inflated earlier.
            ListItem.OfferItem.VIEW_TYPE -> PackageListViewHolder.PackageViewHolder(ItemPackageOfferBinding.inflate(inflater, parent, false), { id -> onFlexPriceOfferClicked(id) })
            ListItem.LegalText.VIEW_TYPE -> PackageListViewHolder.LegalTextViewHolder(ItemPackageListLegalTextBinding.inflate(inflater, parent, false))
            else -> throw IllegalStateException("Unsupported type $viewType")
        }
    }

    // Offer rows stop their shimmer animations when their views are recycled, before the holder
    // can be bound to another item.
    override fun onViewRecycled(holder: PackageListViewHolder) {
        super.onViewRecycled(holder)
        if (holder is PackageListViewHolder.PackageViewHolder) {
            holder.stopShimmerAnimations()
        }
    }

    fun showFlexPriceOffers(
        vehicle: Vehicle,
        rentalOffers: RentalOffers,
        legalText: Spanned,
        onPackageClicked: (String) -> Unit
    ) {
        // The callback is stored even when the offer list turns out empty.
        this.onFlexPriceOfferClicked = onPackageClicked
        // Each offer is marked selected when its id equals rentalOffers.selectedOffer.id, so
        // duplicate ids would all be marked selected.
        val items = rentalOffers.selectedOffers.map {
            ListItem.OfferItem.SelectableOffer(
                rentalOffers.selectedOffer.id == it.id,
                it
            )
        }
        // With no offers the list shows only the header, and the given legal text is dropped.
        if (items.isEmpty()) {
            showNoOffers(vehicle)
        } else {
            submitItems(vehicle, ListItem.Header(), *items.toTypedArray(), ListItem.LegalText(legalText))
        }
    }

    fun showNoOffers(vehicle: Vehicle) {
        submitItems(vehicle, ListItem.Header())
    }

    fun showLoading(vehicle: Vehicle) {
        // The first row has no duration and is selected, and the rest use 0, 1440 (one day) and
        // 5760 (four days) minutes.
        val firstPackage = TimeUnit.DAYS.toMinutes(1).toInt()
        val secondPackage = TimeUnit.DAYS.toMinutes(4).toInt()
        submitItems(
            vehicle,
            ListItem.Header(),
            ListItem.OfferItem.LoadingOffer(packageDurationMinutes = null, selected = true),
            ListItem.OfferItem.LoadingOffer(packageDurationMinutes = 0),
            ListItem.OfferItem.LoadingOffer(packageDurationMinutes = firstPackage),
            ListItem.OfferItem.LoadingOffer(packageDurationMinutes = secondPackage)
        )
    }

    // The fallback is the header plus a single placeholder offer row.
    fun showFallback(vehicle: Vehicle) {
        submitItems(vehicle, ListItem.Header(), ListItem.OfferItem.PlaceholderOfferItem)
    }

    // A slim offer keeps only the jwt and address, while a full offer also carries price details
    // and check-in and check-out dates that are formatted before they are stored.
    fun showPrebookedOffer(vehicle: Vehicle, prebookedOffer: PrebookedOffer) {
        val offerItem = when (prebookedOffer) {
            is PrebookedOffer.SlimCowOffer -> {
                ListItem.PrebookedOfferItem.SlimPrebookedOfferItem(
                    prebookedOffer.offerJwt,
                    prebookedOffer.vehicleAddress
                )
            }
            is PrebookedOffer.FullPrebookedOffer -> {
                ListItem.PrebookedOfferItem.FullPrebookedOfferItem(
                    prebookedOffer.offerJwt,
                    prebookedOffer.vehicleAddress,
                    prebookedOffer.name,
                    prebookedOffer.formattedPrice,
                    prebookedOffer.distancePrice,
                    prebookedOffer.tripDurationDays,
                    prebookedOffer.checkInDateTime.formatDate(),
                    prebookedOffer.checkOutDateTime.formatDate()
                )
            }
        }
        // A legal text row is always added, holding null text for slim offers and for full offers
        // with no legal description.
        val legalTextItem = when (prebookedOffer) {
            is PrebookedOffer.SlimCowOffer -> ListItem.LegalText(null)
            is PrebookedOffer.FullPrebookedOffer -> {
                val legalText = prebookedOffer.legalDescription?.toSpannedText()
                if (legalText == null) ListItem.LegalText(null) else ListItem.LegalText(legalText)
            }
        }
        submitItems(vehicle, ListItem.Header(prebooked = true), offerItem, legalTextItem)
    }

    private fun submitItems(vehicle: Vehicle, vararg items: ListItem) {
        // The navigation row is decided only here, so a change in visibility shows up on the next
        // show call, not immediately.
        val newItems = if (destinationButtonVisible.invoke()) {
            listOf(ListItem.InAppNavigationItem(vehicle)) + items
        } else {
            items.toList()
        }
        submitList(newItems)
    }

    // The when is exhaustive over the sealed ListItem, so a new subclass fails to compile here
    // until it gets a view type.
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ListItem.InAppNavigationItem -> ListItem.InAppNavigationItem.VIEW_TYPE
            is ListItem.Header -> ListItem.Header.VIEW_TYPE
            is ListItem.LegalText -> ListItem.LegalText.VIEW_TYPE
            is ListItem.PrebookedOfferItem -> ListItem.PrebookedOfferItem.VIEW_TYPE
            is ListItem.OfferItem -> ListItem.OfferItem.VIEW_TYPE
        }
    }

    // The VIEW_TYPE constants 0 to 4 must stay distinct, because getItemViewType and
    // onCreateViewHolder both branch on them.
    sealed class ListItem {
        data class InAppNavigationItem(val vehicle: Vehicle) : ListItem() {
            companion object {
                const val VIEW_TYPE = 0
            }
        }

        data class Header(val prebooked: Boolean = false) : ListItem() {
            companion object {
                const val VIEW_TYPE = 1
            }
        }

        data class LegalText(val spannedText: Spanned?) : ListItem() {
            companion object {
                const val VIEW_TYPE = 4
            }
        }

        /**
         * Both kinds share view type 2, and jwtId is the key used when their contents are
         * compared.
         */
        sealed class PrebookedOfferItem : ListItem() {
            abstract val jwtId: String
            abstract val address: String

            data class SlimPrebookedOfferItem(override val jwtId: String, override val address: String) :
                PrebookedOfferItem()

            /**
             * checkInDate and checkOutDate are already formatted strings, not date values.
             */
            data class FullPrebookedOfferItem(
                override val jwtId: String,
                override val address: String,
                val name: String?,
                val formattedPrice: String?,
                val distancePrice: String?,
                val tripDurationDays: Int,
                val checkInDate: String,
                val checkOutDate: String
            ) : PrebookedOfferItem()

            companion object {
                const val VIEW_TYPE = 2
            }
        }

        sealed class OfferItem : ListItem() {
            object PlaceholderOfferItem : OfferItem()

            /**
             * packageDurationMinutes is null only for the first, selected loading row that
             * showLoading creates.
             */
            data class LoadingOffer(
                val packageDurationMinutes: Int?,
                val selected: Boolean = false
            ) : OfferItem()

            data class SelectableOffer(
                val selected: Boolean,
                val offer: FlexPriceOffer
            ) : OfferItem()

            companion object {
                const val VIEW_TYPE = 3
            }
        }
    }

    // Items are matched by their full contents, while contents are compared by type only.
    private object ListItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {

        @SuppressLint("DiffUtilEquals")
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            // Any two navigation rows match whatever their vehicle is. An offer whose selected
            // flag changes counts as a different item, so it is removed and reinserted rather than
            // updated.
            return oldItem.toContentItem() == newItem.toContentItem()
        }

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            // This is computed from toContentItem, so items that already matched in
            // areItemsTheSame always compare equal here as well.
            return oldItem.toComparisonItem() == newItem.toComparisonItem()
        }

        /**
         * The duration is not part of the key. For example, LoadingOffer(0) and LoadingOffer(1440)
         * both become (null, null, false, false, false) and match each other. The selected first
         * loading row gives (null, null, false, false, true), which differs from a real offer only
         * by its null id.
         */
        private fun ListItem.toContentItem(): ContentItem {
            return when (this) {
                is ListItem.InAppNavigationItem -> ContentItem.ContentInAppNavigation
                is ListItem.Header -> ContentItem.ContentHeaderComparison(this.prebooked)
                is ListItem.LegalText -> ContentItem.ContentsLegalTextComparison(this.spannedText)
                is ListItem.PrebookedOfferItem -> ContentItem.ContentsPrebookedOfferComparison(this)
                is ListItem.OfferItem.SelectableOffer -> ContentItem.ContentsOfferComparison(
                    offer.id,
                    offer.selectedExtrasIds,
                    false,
                    false,
                    selected
                )
                is ListItem.OfferItem.PlaceholderOfferItem -> ContentItem.ContentsOfferComparison(null, null, false, true, true)
                is ListItem.OfferItem.LoadingOffer -> ContentItem.ContentsOfferComparison(null, null, false, false, selected)
            }
        }

        /**
         * This drops the header's prebooked flag and an offer's extras and selected flag. A
         * prebooked offer reduces to its jwtId.
         */
        private fun ListItem.toComparisonItem(): ComparisonItem {
            return when (val content = this.toContentItem()) {
                is ContentItem.ContentInAppNavigation -> ComparisonItem.TypeInAppNavigationComparison
                is ContentItem.ContentHeaderComparison -> ComparisonItem.TypeHeaderComparison
                is ContentItem.ContentsLegalTextComparison -> ComparisonItem.TypeLegalTextComparison(content.legalText)
                is ContentItem.ContentsPrebookedOfferComparison -> ComparisonItem.TypePrebookedOfferComparison(content.prebookedOfferItem.jwtId)
                is ContentItem.ContentsOfferComparison -> ComparisonItem.TypeOfferComparison(
                    content.offerId,
                    content.loading,
                    content.fallback
                )
            }
        }

        private sealed class ContentItem {
            object ContentInAppNavigation : ContentItem()
            data class ContentHeaderComparison(val isPrebooked: Boolean) : ContentItem()
            data class ContentsLegalTextComparison(val legalText: Spanned?) : ContentItem()
            /**
             * selectedExtras takes the offer's selectedExtrasIds, so two offers with the same id
             * but different extras count as different items.
             */
            data class ContentsOfferComparison(
                val offerId: String?,
                val selectedExtras: Set<Int>?,
                val loading: Boolean,
                val fallback: Boolean,
                val selected: Boolean
            ) :
                ContentItem()

            data class ContentsPrebookedOfferComparison(val prebookedOfferItem: ListItem.PrebookedOfferItem) : ContentItem()
        }

        /**
         * These are reduced forms of ContentItem, holding only what areContentsTheSame compares.
         */
        private sealed class ComparisonItem {
            object TypeInAppNavigationComparison : ComparisonItem()
            object TypeHeaderComparison : ComparisonItem()
            data class TypeLegalTextComparison(val legalText: Spanned?) : ComparisonItem()
            data class TypePrebookedOfferComparison(val id: String) : ComparisonItem()
            data class TypeOfferComparison(
                val offerId: String?,
                val loading: Boolean,
                val fallback: Boolean
            ) : ComparisonItem()
        }
    }
}
