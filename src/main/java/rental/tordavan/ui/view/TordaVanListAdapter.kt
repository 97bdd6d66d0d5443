/*
 * Feeds a RecyclerView with a header, offer rows or a prebooked offer, an optional unlock row and
 * legal text. Each show or update method builds one flat list of ListItem values, sets
 * selectedPosition and submits the list through submitItems. ListAdapter then diffs it against the
 * current list with ItemDiffCallback. ItemDiffCallback maps each item to a ComparisonKey for
 * contents and derives a coarser ContentKey from that for identity. Clicks from offer and unlock
 * rows go through one replaceable callback that updateFlexPriceOffers installs.
 */
package rental.tordavan.ui.view

import android.annotation.SuppressLint
import android.text.Spanned
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import tordavan.binding.CaptionBinding
import tordavan.binding.ShimmerPlaceholderBinding
import tordavan.binding.SubtitleBinding
import tordavan.binding.SummaryRowBinding
import tordavan.binding.TripItemBinding
import androidx.core.text.HtmlCompat
import app.info.display.formatShortDateTime
import android.view.LayoutInflater
import pricing.data.FlexPriceOffer
import pricing.data.PrebookedOffer
import pricing.data.RentalOffers
import java.util.concurrent.TimeUnit

internal class TordaVanListAdapter
    : ListAdapter<TordaVanListAdapter.ListItem, PackageListViewHolder>(ItemDiffCallback) {

    // Stays a no-op until updateFlexPriceOffers runs. Holders capture a lambda that reads this
    // field at click time, so holders created earlier still reach the latest callback.
    private var onFlexPriceOfferClicked: (FlexPriceOfferAction) -> Unit = {}

    // Index within the sorted offer list, not the adapter position, because the header comes
    // first. For example, a selected offer sorted second gives 1, while its adapter position is 2.
    // It is -1 when nothing is selected or the list is empty.
    var selectedPosition: Int = -1
        private set

    // All three OfferItem subtypes share TYPE_PACKAGE, so one holder type draws loading,
    // placeholder and real offers.
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is ListItem.Header -> TYPE_HEADER
        is ListItem.PrebookedOfferItem -> TYPE_PREBOOK
        is ListItem.OfferItem -> TYPE_PACKAGE
        is ListItem.UnlockMoreOptionsItem -> TYPE_UNLOCK_PACKAGES
        is ListItem.LegalText -> TYPE_LEGAL_TEXT
    }

    sealed class ListItem {
        data class Header(val prebooked: Boolean = false) : ListItem()

        sealed class PrebookedOfferItem : ListItem() {
            /**
             * Serves as the row's identity in the diff, so a new jwtId is treated as a different
             * row.
             */
            abstract val jwtId: String
            abstract val address: String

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

            data class SlimPrebookedOfferItem(
                override val jwtId: String,
                override val address: String
            ) : PrebookedOfferItem()
        }

        sealed class OfferItem : ListItem() {
            data class LoadingOffer(
                val packageDurationMinutes: Int?,
                val selected: Boolean = false
            ) : OfferItem()
            object PlaceholderOfferItem : OfferItem()
            data class SelectableOffer(
                val selected: Boolean,
                val offer: FlexPriceOffer,
                val selectedPaymentProfileId: Long
            ) : OfferItem()
        }

        object UnlockMoreOptionsItem : ListItem()

        data class LegalText(val spannedText: Spanned?) : ListItem()
    }

    // Each view type gets its own binding layout. The else branch only fires if getItemViewType
    // and these constants drift apart.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER ->
                PackageListViewHolder.HeaderViewHolder(
                    SubtitleBinding.inflate(inflater, parent, false)
                )
            TYPE_PREBOOK ->
                PackageListViewHolder.PrebookedViewHolder(
                    SummaryRowBinding.inflate(inflater, parent, false)
                )
            TYPE_PACKAGE ->
                PackageListViewHolder.PackageViewHolder(
                    ShimmerPlaceholderBinding.inflate(inflater, parent, false)
                ) { onFlexPriceOfferClicked(it) }
            TYPE_LEGAL_TEXT ->
                PackageListViewHolder.LegalTextViewHolder(
                    CaptionBinding.inflate(inflater, parent, false)
                )
            TYPE_UNLOCK_PACKAGES ->
                PackageListViewHolder.UnlockMoreOptionsViewHolder(
                    TripItemBinding.inflate(inflater, parent, false)
                ) { onFlexPriceOfferClicked(it) }
            else -> error("Unsupported type $viewType")
        }
    }

    override fun onBindViewHolder(holder: PackageListViewHolder, position: Int) {
        // The casts rely on getItemViewType pairing each item subtype with the holder created for
        // that type. A mismatch throws ClassCastException.
        when (holder) {
            is PackageListViewHolder.HeaderViewHolder ->
                holder.bindPrebooked((getItem(position) as ListItem.Header).prebooked)

            is PackageListViewHolder.PackageViewHolder ->
                holder.bind(getItem(position) as ListItem.OfferItem)

            is PackageListViewHolder.PrebookedViewHolder ->
                holder.bind(getItem(position) as ListItem.PrebookedOfferItem)

            is PackageListViewHolder.LegalTextViewHolder -> {
                holder.bindText((getItem(position) as ListItem.LegalText).spannedText)
            }

            is PackageListViewHolder.UnlockMoreOptionsViewHolder -> Unit // nothing to bind for the unlock item
        }
    }

    // Stops a package row's shimmer animation when its view goes back to the pool, before it is
    // reused for another item.
    override fun onViewRecycled(holder: PackageListViewHolder) {
        super.onViewRecycled(holder)
        if (holder is PackageListViewHolder.PackageViewHolder) {
            holder.stopShimmers()
        }
    }

    fun updateFlexPriceOffers(
        rentalOffers: RentalOffers,
        legalText: Spanned,
        onPackageClicked: (FlexPriceOfferAction) -> Unit
    ) {
        // Listed offers carry their actual offer id; map it back to the selected offer's id on click
        onFlexPriceOfferClicked = { offerAction ->
            if (offerAction is FlexPriceOfferAction.FlexPriceOfferSelected) {
                // For example, an offer with id "A" and actualOfferId "X" is listed with id "X". A
                // click carrying "X" is looked up and forwarded as "A". Any other action type
                // passes through unchanged.
                onPackageClicked(
                    offerAction.copy(id = offerAction.id.offerId(rentalOffers))
                )
            } else {
                onPackageClicked(offerAction)
            }
        }

        // The selected flag compares the original ids before the copy swaps in actualOfferId.
        // Comparing afterwards would miss the match whenever the two ids differ.
        val list = rentalOffers.selectedOffers
            .map {
                ListItem.OfferItem.SelectableOffer(
                    rentalOffers.selectedOffer.id == it.id,
                    it.copy(
                        id = it.actualOfferId
                    ),
                    rentalOffers.selectedDriverAccountId
                )
            }
            .sortedWith(DurationComparator())

        // Computed after sorting, so it matches the displayed order. It gives -1 for an empty
        // list.
        selectedPosition = list.indexOfFirst { it.selected }
        if (list.isEmpty()) {
            showEmptyState()
        } else {
            // A null here is dropped by submitItems, so no unlock row is shown.
            val unlockMoreOptionsItem = if (rentalOffers.canUnlockMoreOptions) {
                ListItem.UnlockMoreOptionsItem
            } else {
                null
            }

            // Row order is header, offers by ascending duration, the optional unlock row, then
            // legal text.
            submitItems(
                ListItem.Header(),
                *list.toTypedArray(),
                unlockMoreOptionsItem,
                ListItem.LegalText(legalText)
            )
        }
    }

    // Leaves only the header and clears the selection index.
    fun showEmptyState() {
        submitItems(ListItem.Header())
        selectedPosition = -1
    }

    // Shows four skeleton rows whose durations are null, 0, 1440 (one day) and 5760 (four days)
    // minutes. Only the first row is marked selected, matching selectedPosition 0.
    fun showLoadingOffers() {
        selectedPosition = 0
        submitItems(
            ListItem.Header(),
            ListItem.OfferItem.LoadingOffer(null, true),
            ListItem.OfferItem.LoadingOffer(0),
            ListItem.OfferItem.LoadingOffer(TimeUnit.DAYS.toMinutes(1).toInt()),
            ListItem.OfferItem.LoadingOffer(TimeUnit.DAYS.toMinutes(4).toInt())
        )
    }

    // A single placeholder row, which the diff keys treat as selected.
    fun showLoadingPlaceholder() {
        selectedPosition = 0
        submitItems(
            ListItem.Header(),
            ListItem.OfferItem.PlaceholderOfferItem
        )
    }

    var isExpanded = false

    // Header(true) marks the prebooked variant. The row is the slim or full item depending on the
    // offer's subtype.
    fun showPrebookedOffer(prebookedOffer: PrebookedOffer) {
        selectedPosition = 0
        val prebookedOfferItem = when (prebookedOffer) {
            is PrebookedOffer.SlimCowOffer -> ListItem.PrebookedOfferItem.SlimPrebookedOfferItem(
                prebookedOffer.offerJwt,
                prebookedOffer.vehicleAddress
            )

            is PrebookedOffer.FullPrebookedOffer -> ListItem.PrebookedOfferItem.FullPrebookedOfferItem(
                prebookedOffer.offerJwt,
                prebookedOffer.vehicleAddress,
                prebookedOffer.name,
                prebookedOffer.formattedPrice,
                prebookedOffer.distancePrice,
                prebookedOffer.tripDurationDays,
                prebookedOffer.checkInDateTime.formatShortDateTime(),
                prebookedOffer.checkOutDateTime.formatShortDateTime()
            )
        }
        // Slim offers never carry legal text. A full offer's HTML description is parsed with
        // legacy mode, and a missing description gives a LegalText with null text.
        val legalTextItem = when (prebookedOffer) {
            is PrebookedOffer.SlimCowOffer -> ListItem.LegalText(null)
            is PrebookedOffer.FullPrebookedOffer -> prebookedOffer.legalDescription?.let {
                ListItem.LegalText(
                    spannedText = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                )
            } ?: ListItem.LegalText(null)
        }
        submitItems(
            ListItem.Header(true),
            prebookedOfferItem,
            legalTextItem
        )
    }

    // Nulls are removed so that optional rows can be passed inline. submitList then runs the diff
    // against the current list.
    private fun submitItems(vararg items: ListItem?) {
        submitList(items.filterNotNull())
    }

    // Uses two keys per item. The ContentKey decides whether two entries are the same row, and the
    // ComparisonKey decides whether that row's shown data changed. Both compare by data class or
    // object equality.
    private object ItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) =
            toContentKey(oldItem) == toContentKey(newItem)

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) =
            toComparisonKey(oldItem) == toComparisonKey(newItem)

        /**
         * Each item kind maps to a distinct key class, so items of different kinds never compare
         * equal.
         */
        private fun toComparisonKey(item: ListItem): ComparisonKey = when (item) {
            is ListItem.Header -> ContentHeaderComparison(
                isPrebooked = item.prebooked
            )
            is ListItem.OfferItem.LoadingOffer -> ContentsOfferComparison(
                selected = item.selected
            )
            is ListItem.OfferItem.PlaceholderOfferItem -> ContentsOfferComparison(
                fallback = true,
                selected = true
            )
            is ListItem.OfferItem.SelectableOffer -> ContentsOfferComparison(
                offerId = item.offer.id,
                selectedExtras = item.offer.selectedExtrasIds,
                selected = item.selected,
                selectedPaymentProfileId = item.selectedPaymentProfileId
            )
            is ListItem.PrebookedOfferItem -> ContentsPrebookedOfferComparison(
                prebookedOfferItem = item
            )
            is ListItem.LegalText -> ContentsLegalTextComparison(
                legalText = item.spannedText
            )
            is ListItem.UnlockMoreOptionsItem -> ContentsEmptyComparison
        }

        /**
         * Keeps only the identity-bearing fields. For offers, selection and extras are dropped, so
         * toggling selection rebinds the same row instead of removing and inserting it. All
         * headers share one identity whatever their prebooked flag. Every LoadingOffer yields an
         * empty offer id, loading false and fallback false, so loading rows of either selection
         * state share one identity.
         */
        private fun toContentKey(item: ListItem): ContentKey = when (val key = toComparisonKey(item)) {
            is ContentHeaderComparison -> TypeHeaderComparison
            is ContentsOfferComparison -> TypeOfferComparison(
                offerId = key.offerId,
                loading = key.loading,
                fallback = key.fallback,
                selectedPaymentProfileId = key.selectedPaymentProfileId
            )
            is ContentsPrebookedOfferComparison -> TypePrebookedOfferComparison(
                id = key.prebookedOfferItem.jwtId
            )
            is ContentsLegalTextComparison -> TypeLegalTextComparison(
                legalText = key.legalText
            )
            is ContentsEmptyComparison -> TypeEmptyComparison
        }

        private sealed class ComparisonKey

        private object ContentsEmptyComparison : ComparisonKey()

        private data class ContentsLegalTextComparison(
            val legalText: Spanned?
        ) : ComparisonKey()

        private data class ContentHeaderComparison(
            val isPrebooked: Boolean
        ) : ComparisonKey()

        /**
         * Defaults let the loading and placeholder rows set only the fields that apply to them.
         */
        private data class ContentsOfferComparison(
            val offerId: String? = null,
            val selectedExtras: Set<Int>? = null,
            val loading: Boolean = false,
            val fallback: Boolean = false,
            val selected: Boolean = false,
            val selectedPaymentProfileId: Long? = null
        ) : ComparisonKey()

        private data class ContentsPrebookedOfferComparison(
            val prebookedOfferItem: ListItem.PrebookedOfferItem
        ) : ComparisonKey()

        private sealed class ContentKey

        private data class TypePrebookedOfferComparison(
            val id: String
        ) : ContentKey()

        private data class TypeOfferComparison(
            val offerId: String?,
            val loading: Boolean,
            val fallback: Boolean,
            val selectedPaymentProfileId: Long?
        ) : ContentKey()

        private object TypeHeaderComparison : ContentKey()

        private object TypeEmptyComparison : ContentKey()

        private data class TypeLegalTextComparison(
            val legalText: Spanned?
        ) : ContentKey()
    }

    companion object {
        private const val TYPE_HEADER = 1
        private const val TYPE_PREBOOK = 2
        private const val TYPE_PACKAGE = 3
        private const val TYPE_LEGAL_TEXT = 4
        private const val TYPE_UNLOCK_PACKAGES = 5

        /**
         * Maps a displayed actualOfferId back to the id of its entry in selectedOffers. It throws
         * IllegalStateException when no entry matches, for example after the offers were replaced
         * while an old click was in flight.
         */
        private fun String.offerId(
            offers: RentalOffers
        ): String = offers.selectedOffers.find { it.actualOfferId == this }?.id
            ?: throw IllegalStateException("unknown offer id: $this")
    }
}
