/*
 * Binds the rows of a package-selection list in a RecyclerView: a header, a legal caption, a
 * prebooked-stay summary, a prompt for more options, and package offer cards. The sealed base lets
 * callers switch over a closed set of holder types, and each subclass wraps a generated view
 * binding and exposes a bind method that takes a ListItem or a plain value. Package cards move
 * between placeholder, loading and selectable states. Each bind path sets every view it touches,
 * because holders are recycled across rows. Offer clicks go back through FlexPriceOfferAction
 * callbacks, while taps on extras start ExtrasSelectorActivity directly from the view's context.
 */
package rental.tordavan.ui.view

import android.annotation.SuppressLint
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import feature.trip.configuration.R
import pricing.data.BookableExtrasCategory
import pricing.data.FlexPriceOffer
import pricing.data.MultipleSelectionExtrasCategory
import pricing.data.SingleSelectionExtrasCategory
import rental.tordavan.extras.ui.ExtrasSelectorActivity
import rental.tordavan.extras.ui.containsOnlyInsurance
import rental.tordavan.ui.view.TordaVanListAdapter.ListItem
import tordavan.binding.CaptionBinding
import tordavan.binding.ShimmerPlaceholderBinding
import tordavan.binding.SubtitleBinding
import tordavan.binding.SummaryRowBinding
import tordavan.binding.TripItemBinding
import view.RoundedCornerOutlineProvider
import view.durationIcon
import bindingutils.bindingContext
import view.setThrottledOnClickListener

/**
 * Sealed, so every holder type is declared in this file; each subclass passes its binding's root
 * as the item view.
 */
internal sealed class PackageListViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    class HeaderViewHolder(
        private val viewBinding: SubtitleBinding,
    ) : PackageListViewHolder(viewBinding.root) {

        fun bindPrebooked(isPrebooked: Boolean) {
            // Both branches call setText, so a recycled header never keeps the text from its
            // previous binding.
            viewBinding.subtitleText.setText(
                if (isPrebooked) {
                    R.string.x
                } else {
                    R.string.u
                },
            )
        }
    }

    class LegalTextViewHolder(
        private val viewBinding: CaptionBinding,
    ) : PackageListViewHolder(viewBinding.root) {

        fun bindText(spannedText: Spanned?) {
            viewBinding.captionText.apply {
                // A null Spanned falls back to a plain string resource, so the caption is never
                // left showing the previous row's text.
                text = spannedText ?: itemView.context.getString(R.string.K)
                // LinkMovementMethod makes clickable spans in the Spanned react to taps; without
                // it the links render but do nothing when tapped.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    class PrebookedViewHolder(
        private val viewBinding: SummaryRowBinding,
    ) : PackageListViewHolder(viewBinding.root) {
        init {
            // The outline does not depend on the bound item, so it is set once per holder rather
            // than on every bind.
            viewBinding.header.run { outlineProvider = RoundedCornerOutlineProvider() }
        }

        @SuppressLint("SetTextI18n")
        fun bind(prebookedOffer: ListItem.PrebookedOfferItem) {
            // Both branches set the same five views (note, value, second subtitle line, base
            // price, distance price), so switching a recycled holder between slim and full items
            // leaves no stale text or visibility.
            when (prebookedOffer) {
                is ListItem.PrebookedOfferItem.SlimPrebookedOfferItem -> {
                    with(viewBinding) {
                        noteText.text = viewBinding.bindingContext().resources.getString(R.string.w)
                        valueText.text = prebookedOffer.address
                        // isInvisible keeps the line's layout space, unlike the price views below,
                        // which are collapsed with isVisible = false.
                        prebookedPackageSubtitleSecondLine.isInvisible = true
                        prebookedPackageBasePrice.isVisible = false
                        prebookedPackageDistancePrice.isVisible = false
                    }
                }

                is ListItem.PrebookedOfferItem.FullPrebookedOfferItem -> {
                    with(viewBinding) {
                        // A null name falls back to the same string the slim row uses.
                        noteText.text = prebookedOffer.name
                            ?: viewBinding.bindingContext().resources.getString(R.string.w)
                        valueText.text = prebookedOffer.address
                        prebookedPackageSubtitleSecondLine.text =
                            "${prebookedOffer.checkInDate} - ${prebookedOffer.checkOutDate}"
                        prebookedPackageSubtitleSecondLine.isInvisible = false
                        prebookedPackageBasePrice.apply {
                            // Uses the same pattern as the distance price: hide when null,
                            // otherwise show and set the text.
                            if (prebookedOffer.formattedPrice != null) {
                                isVisible = true
                                text = prebookedOffer.formattedPrice
                            } else {
                                isVisible = false
                            }
                        }
                        // The distance price is hidden when it is null and shown otherwise, so a
                        // view recycled from a row that hid it is shown again.
                        prebookedPackageDistancePrice.apply {
                            if (prebookedOffer.distancePrice == null) {
                                isVisible = false
                            } else {
                                isVisible = true
                                text = prebookedOffer.distancePrice
                            }
                        }
                    }
                }
            }
        }
    }

    class UnlockMoreOptionsViewHolder(
        viewBinding: TripItemBinding,
        onUiEvent: (FlexPriceOfferAction) -> Unit,
    ) : PackageListViewHolder(viewBinding.root) {

        init {
            onUiEvent(FlexPriceOfferAction.FlexPriceOfferDismissed)
            // The throttled listener reports confirmation when the card is tapped.
            viewBinding.card.setThrottledOnClickListener {
                onUiEvent(FlexPriceOfferAction.FlexPriceOfferConfirmed)
            }
        }
    }

    class PackageViewHolder(
        private val viewBinding: ShimmerPlaceholderBinding,
        private val onPackageClicked: (FlexPriceOfferAction) -> Unit,
    ) : PackageListViewHolder(viewBinding.root) {
        /**
         * The rounded outline is installed once, when the holder is created.
         */
        init {
            viewBinding.card.run {
                outlineProvider = RoundedCornerOutlineProvider()
            }
        }

        /**
         * Resolved on first use, which is the first pill creation, and cached for the holder's
         * lifetime.
         */
        private val marginRight: Int by lazy {
            itemView.context.resources.getDimensionPixelSize(R.dimen.a)
        }

        private val extraPillSideDimensionPixel: Int by lazy {
            itemView.context.resources.getDimensionPixelSize(R.dimen.b)
        }

        /**
         * Placeholder state: detail shimmers are shown but not animating, the title shows a fixed
         * string, the checkbox is hidden, the card is drawn as selected, and both extras and the
         * duration icon are reset through their null paths.
         */
        private fun showPlaceholder() = with(viewBinding) {
            setPlaceholdersVisible(
                titlePlaceHolderVisible = false,
                detailsPlaceHolderVisible = true,
                animating = false,
            )
            checkBox.isVisible = false
            root.setOnClickListener(null)
            packageTitleName.setText(R.string.I)
            bindSelection(true)
            bindExtras(null)
            bindDuration(null)
        }

        private fun bindLoadingOffer(loadingOffer: ListItem.OfferItem.LoadingOffer) =
            with(viewBinding) {
                // The title shimmer is shown only when a duration is known. For example, 60
                // minutes gives an animated title shimmer with the title text invisible, while
                // null leaves the title text visible with a fixed string.
                val duration = loadingOffer.packageDurationMinutes
                setPlaceholdersVisible(
                    titlePlaceHolderVisible = duration != null,
                    detailsPlaceHolderVisible = true,
                    animating = true,
                )
                checkBox.isVisible = false
                root.setOnClickListener(null)
                // There is no else branch because a non-null duration already makes the title text
                // invisible in setPlaceholdersVisible.
                if (duration == null) {
                    packageTitleName.setText(R.string.I)
                }
                bindSelection(loadingOffer.selected)
                bindExtras(null)
                bindDuration(duration)
            }

        @SuppressLint("SetTextI18n")
        private fun bindSelectableOffer(selectableOffer: ListItem.OfferItem.SelectableOffer) =
            with(viewBinding) {
                // This must run before the second subtitle line's isGone below: it first clears
                // invisibility, then the driver protection fee decides whether that line
                // collapses.
                setPlaceholdersVisible(
                    titlePlaceHolderVisible = false,
                    detailsPlaceHolderVisible = false,
                    animating = false,
                )
                val isSelected = selectableOffer.selected
                val offer = selectableOffer.offer
                val offerId = offer.id
                // Chooses between the per-minute display string and the plain price text further
                // down.
                val isMinutePrice = offer.isMinutePrice()
                val driverProtectionFee = offer.driverProtectionFee
                bindDuration(offer.durationMinutes)
                discountBadge.isVisible = offer.isOfferDiscounted
                packageTitleName.text = offer.name
                packageSubtitleFirstLine.text = offer.description
                packageSubtitleSecondLine.apply {
                    // The line is collapsed when there is no fee. Its text is set only when a fee
                    // exists, prefixed with "+ ".
                    isGone = driverProtectionFee == null
                    if (driverProtectionFee != null) {
                        text = "+ $driverProtectionFee"
                    }
                }
                packagePrice.text = if (isMinutePrice) {
                    offer.getDisplayMinutePrice(viewBinding.bindingContext())
                } else {
                    offer.price.toString()
                }
                // The checkbox drawable reflects selection, and the checkbox is made visible
                // because the placeholder and loading states hide it.
                val checkBoxImageRes = if (isSelected) {
                    R.drawable.h
                } else {
                    R.drawable.g
                }
                checkBox.run {
                    isVisible = true
                    setImageResource(checkBoxImageRes)
                }
                val preAuthorizationDescription = offer.preAuthorizationDescription
                // && binds tighter than ||, so this reads as selected AND (a non-empty
                // pre-authorization description OR a non-empty extras id list). For example, a
                // selected offer with a null description and one extras id expands, while an
                // unselected offer never does.
                if (isSelected && !preAuthorizationDescription.isNullOrEmpty() || isSelected && offer.bookableExtrasIds.isNotEmpty()) {
                    selectedPackageExtras.isVisible = true
                    selectedPackageBackgroundExpanded.isVisible = true
                } else {
                    selectedPackageExtras.isVisible = false
                    selectedPackageBackgroundExpanded.isVisible = false
                }

                // The pre-authorization text appears only on the selected card, and only when it
                // is non-empty.
                if (isSelected && !preAuthorizationDescription.isNullOrEmpty()) {
                    extrasPreAuthorizationDescription.isVisible = true
                    extrasPreAuthorizationDescription.text = offer.preAuthorizationDescription
                } else {
                    extrasPreAuthorizationDescription.isVisible = false
                }
                bindSelection(isSelected)
                // Passing null for unselected offers takes the hiding branch of bindExtras, so
                // only the selected card shows extras.
                bindExtras(if (isSelected) offer else null)
                // offerId was read into a local before this, so the click reports the id of the
                // offer bound at that moment.
                card.setThrottledOnClickListener {
                    onPackageClicked(
                        FlexPriceOfferAction.FlexPriceOfferSelected(offerId),
                    )
                }
            }

        /**
         * Each pill is a square of extraPillSideDimensionPixel with an end margin of marginRight.
         * It is added to the container inside also, so callers configure a pill that is already
         * attached.
         */
        private fun createExtraPill(itemsContainer: LinearLayout): PackageExtraPillView {
            return PackageExtraPillView(itemsContainer.context).also {
                val layoutParams = LinearLayout.LayoutParams(
                    extraPillSideDimensionPixel,
                    extraPillSideDimensionPixel,
                )
                layoutParams.marginEnd = marginRight
                itemsContainer.addView(
                    it,
                    layoutParams,
                )
            }
        }

        private fun addExtraPills(
            itemsContainer: LinearLayout,
            bookableExtras: List<BookableExtrasCategory>,
            durationDays: Int?,
        ) {
            // The holder is recycled, so without clearing, pills from earlier binds would pile up
            // in the container.
            itemsContainer.removeAllViews()
            // A multiple-selection category adds one pill per bookable extra, marked selected when
            // its id is in selectedExtrasIds. A single-selection category adds one pill for its
            // selected extra. For example, three multi extras plus one single category give four
            // pills.
            bookableExtras.filterNotNull().forEach { extrasCategory ->
                when (extrasCategory) {
                    is MultipleSelectionExtrasCategory -> {
                        extrasCategory.bookableExtras.forEach { extraItem ->
                            val isSelected = extrasCategory
                                .selectedExtrasIds
                                .contains(extraItem.id)
                            createExtraPill(
                                itemsContainer,
                            ).apply {
                                setCheckableExtra(
                                    extraItem,
                                    isSelected,
                                )
                                // Every pill opens the selector with the whole category list and
                                // duration, not only its own category.
                                setExtrasSelectorActivityListener(
                                    this,
                                    bookableExtras,
                                    durationDays,
                                )
                            }
                        }
                    }

                    is SingleSelectionExtrasCategory -> {
                        createExtraPill(itemsContainer).apply {
                            setSingleCategoryExtra(extrasCategory.selectedExtra)
                            setExtrasSelectorActivityListener(
                                this,
                                bookableExtras,
                                durationDays,
                            )
                        }
                    }
                }
            }
        }

        private fun setExtrasSelectorActivityListener(
            target: View,
            bookableExtras: List<BookableExtrasCategory>,
            durationDays: Int?,
        ) =
            target.setThrottledOnClickListener {
                // The activity is started from the tapped view's context, with the categories and
                // duration carried in the intent from ExtrasSelectorActivity.newIntent.
                target.context.startActivity(
                    ExtrasSelectorActivity.newIntent(
                        target.context,
                        bookableExtras = bookableExtras,
                        durationDays = durationDays,
                    ),
                )
            }

        @SuppressLint("SetTextI18n")
        private fun bindExtras(offer: FlexPriceOffer?) =
            if (offer == null || offer.bookableExtrasIds.isNullOrEmpty()) {
                with(viewBinding) {
                    extrasTitle.isVisible = false
                    extrasTotal.isVisible = false
                    selectedExtrasList.isVisible = false
                    adjustExtras.isVisible = false
                }
            } else {
                with(viewBinding) {
                    extrasTitle.isVisible = true
                    extrasTotal.isVisible = true
                    selectedExtrasList.isVisible = true
                    adjustExtras.isVisible = true
                    // Called with withDpf = false. A null result hides only the total line, while
                    // the title, pill list and adjust button stay visible.
                    val extrasPrice = offer.getExtrasPrice(withDpf = false)
                    if (extrasPrice == null) {
                        extrasTotal.isVisible = false
                    } else {
                        extrasTotal.isVisible = true
                        extrasTotal.text = "+ $extrasPrice"
                    }

                    addExtraPills(selectedExtrasList, offer.bookableExtras, offer.durationDays)

                    // The button label depends on containsOnlyInsurance for the categories. The
                    // button opens the same selector as the pills.
                    adjustExtras.apply {
                        setText(
                            if (offer.bookableExtras.containsOnlyInsurance()) {
                                R.string.H
                            } else {
                                R.string.G
                            },
                        )
                        setExtrasSelectorActivityListener(
                            this,
                            offer.bookableExtras,
                            offer.durationDays,
                        )
                    }
                }
            }

        private fun bindDuration(packageDurationMinutes: Int?) {
            // Null minutes are passed here for placeholder and durationless loading rows, and
            // durationIcon picks the drawable for them.
            val iconRes = durationIcon(packageDurationMinutes)
            viewBinding.logo.setImageResource(iconRes)
        }

        private fun bindSelection(isSelected: Boolean) {
            // isActivated lets the card's state-dependent drawables reflect selection, and a
            // separate background view is toggled alongside it.
            viewBinding.card.isActivated = isSelected
            viewBinding.selectedBackground.isVisible = isSelected
        }

        /**
         * Each real view is made invisible, keeping its space, exactly when its shimmer is shown.
         * The title pairs with the first flag, and the price and both subtitles pair with the
         * second. All four shimmers are started or stopped by the animating flag, whatever their
         * visibility.
         */
        private fun setPlaceholdersVisible(
            titlePlaceHolderVisible: Boolean,
            detailsPlaceHolderVisible: Boolean,
            animating: Boolean,
        ) {
            viewBinding.packageTitleName.isInvisible = titlePlaceHolderVisible
            viewBinding.packagePrice.isInvisible = detailsPlaceHolderVisible
            viewBinding.packageSubtitleFirstLine.isInvisible = detailsPlaceHolderVisible
            viewBinding.packageSubtitleSecondLine.isInvisible = detailsPlaceHolderVisible
            viewBinding.packageTitleNameShimmer.isVisible = titlePlaceHolderVisible
            viewBinding.packagePriceShimmer.isVisible = detailsPlaceHolderVisible
            viewBinding.packageSubtitleFirstLineShimmer.isVisible = detailsPlaceHolderVisible
            viewBinding.packageSubtitleSecondLineShimmer.isVisible = detailsPlaceHolderVisible
            listOf(
                viewBinding.packageTitleNameShimmer,
                viewBinding.packagePriceShimmer,
                viewBinding.packageSubtitleFirstLineShimmer,
                viewBinding.packageSubtitleSecondLineShimmer,
            ).forEach {
                if (animating) {
                    it.startShimmerAnimation()
                } else {
                    it.stopShimmerAnimation()
                }
            }
        }

        /**
         * The when is exhaustive over the three OfferItem subtypes, each routed to its own bind
         * path.
         */
        fun bind(offer: ListItem.OfferItem) {
            when (offer) {
                is ListItem.OfferItem.LoadingOffer -> bindLoadingOffer(offer)
                is ListItem.OfferItem.PlaceholderOfferItem -> showPlaceholder()
                is ListItem.OfferItem.SelectableOffer -> bindSelectableOffer(offer)
            }
        }

        /**
         * Stops all four shimmer animations without changing any visibility, so it can be called
         * outside a bind.
         */
        fun stopShimmers() {
            listOf(
                viewBinding.packageTitleNameShimmer,
                viewBinding.packagePriceShimmer,
                viewBinding.packageSubtitleFirstLineShimmer,
                viewBinding.packageSubtitleSecondLineShimmer,
            ).forEach {
                it.stopShimmerAnimation()
            }
        }
    }
}
