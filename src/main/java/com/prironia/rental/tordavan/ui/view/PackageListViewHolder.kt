/*
 * Sealed RecyclerView view holders, each binding one kind of package-list row: a title, a
 * destination picker, legal text with clickable links, a prebooked offer card, and a selectable
 * package card. Callers pass each holder a ListItem or callbacks through its bind method. Most
 * branches set visibility both ways, so a recycled view does not keep the look of its previous
 * item. The package holder sends each item down a loading, placeholder or selectable path that
 * shares helpers for shimmer, selection highlight, duration icon and the extras section. A package
 * tap reports the offer id through the constructor callback, while the extras area and each extra
 * pill start ExtrasSelectorActivity.
 */
package com.prironia.rental.tordavan.ui.view

import android.annotation.SuppressLint
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import sysalio.velbetia.sdk.databinding.PackageListDestinationItemBinding
import sysalio.velbetia.sdk.databinding.PackageListLegalTextItemBinding
import sysalio.velbetia.sdk.databinding.PackageListPackageItemBinding
import sysalio.velbetia.sdk.databinding.PackageListPrebookedOfferItemBinding
import sysalio.velbetia.sdk.databinding.PackageListTitleItemBinding
import sysalio.velbetia.sdk.listutils.isNullOrEmpty
import sysalio.velbetia.sdk.outline.CardOutlineProvider
import sysalio.velbetia.sdk.viewutils.onClick
import sysalio.velbetia.sdk.viewutils.toPackageDurationDrawable

import com.prironia.pricing.data.BookableExtrasCategory
import com.prironia.pricing.data.FlexPriceOffer
import com.prironia.pricing.data.MultipleSelectionExtrasCategory
import com.prironia.pricing.data.SingleSelectionExtrasCategory
import com.prironia.rental.tordavan.extras.ui.ExtrasSelectorActivity
import com.prironia.rental.tordavan.ui.view.TordaVanListAdapter.ListItem
import com.prironia.search.SearchResult
import com.prironia.utils.view.contextOf

/**
 * Being sealed, the subclasses declared here are the only holder kinds, so a when over a
 * PackageListViewHolder can be exhaustive without an else branch.
 */
sealed class PackageListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class TitleViewHolder(private val titleBinding: PackageListTitleItemBinding) : PackageListViewHolder(titleBinding.root) {

        /**
         * One of two string resources is chosen by isEnabled, and the text is written on every
         * bind, so a recycled title never keeps the other text.
         */
        fun bindTitle(isEnabled: Boolean) {
            titleBinding.titleText.setText(
                if (isEnabled) 2131887266
                else 2131887191
            )
        }
    }

    class InAppNavigationViewHolder(private val destinationBinding: PackageListDestinationItemBinding) : PackageListViewHolder(destinationBinding.root) {

        /**
         * destinationResult is handed a callback instead of returning a value, so the row is
         * filled whenever that callback runs. The root becomes visible only then, whether the
         * destination is null or not.
         */
        fun bindDestination(
            destinationResult: ((destination: SearchResult?) -> Unit) -> Unit,
            onDestinationClicked: () -> Unit
        ) {
            destinationResult { destination ->
                destinationBinding.root.isVisible = true
                // A known destination shows its title with a fixed chevron drawable. A null
                // destination shows a fallback string and the default chevron.
                if (destination != null) {
                    with(destinationBinding.destinationViewItem) {
                        primaryText = destination.title
                        chevron = 2131231166
                    }
                } else {
                    with(destinationBinding.destinationViewItem) {
                        primaryText = context.getString(2131887056)
                        setChevronToDefault()
                    }
                }
            }
            // The click listener is attached right away, so the row responds to taps even before
            // the destination callback has run.
            destinationBinding.destinationViewItem.onClick { onDestinationClicked() }
        }
    }

    class LegalTextViewHolder(private val legalTextBinding: PackageListLegalTextItemBinding) : PackageListViewHolder(legalTextBinding.root) {

        fun bindLegalText(spanned: Spanned?) {
            with(legalTextBinding) {
                // A null Spanned falls back to a plain string resource.
                legalText.text = (spanned ?: itemView.context.getString(2131887537))
                // Without LinkMovementMethod, link spans in the text would be drawn but would not
                // react to taps.
                legalText.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    class PrebookedOfferViewHolder(
        private val prebookedOfferBinding: PackageListPrebookedOfferItemBinding
    ) : PackageListViewHolder(prebookedOfferBinding.root) {

        @SuppressLint("SetTextI18n")
        fun bindPrebookedOffer(prebookedOffer: ListItem.PrebookedOfferItem) {
            with(prebookedOfferBinding) {
                // A Full item fills title, address, date range and optional prices. A Slim item
                // shows only the fixed title and address.
                when (prebookedOffer) {
                    is ListItem.PrebookedOfferItem.FullPrebookedOfferItem -> {
                        // A null name falls back to the same string resource that the Slim branch
                        // always uses.
                        prebookedPackageTitle.text =
                            prebookedOffer.name ?: contextOf(this).resources.getString(2131887265)

                        prebookedPackageSubtitleFirstLine.text =
                            prebookedOffer.address

                        // The two dates are joined as they stand, so check-in X and check-out Y
                        // display as "X - Y".
                        prebookedPackageSubtitleSecondLine.text =
                            "${prebookedOffer.checkInDate} - ${prebookedOffer.checkOutDate}"
                        // Reset because the Slim branch makes this line invisible, and a recycled
                        // view could still carry that state.
                        prebookedPackageSubtitleSecondLine.isInvisible = false

                        // A null formattedPrice hides the base price view, which is GONE, so it
                        // takes no space.
                        prebookedOffer.formattedPrice?.let {
                            prebookedPackageBasePrice.isVisible = true
                            prebookedPackageBasePrice.text = it
                        } ?: run {
                            prebookedPackageBasePrice.isVisible = false
                        }
                        // The distance price view is hidden when it is null and shown otherwise,
                        // so a recycled view gets the right state either way.
                        prebookedOffer.distancePrice?.let {
                            prebookedPackageDistancePrice.isVisible = true
                            prebookedPackageDistancePrice.text = it
                        } ?: run {
                            prebookedPackageDistancePrice.isVisible = false
                        }
                    }
                    is ListItem.PrebookedOfferItem.SlimPrebookedOfferItem -> {
                        prebookedPackageTitle.text =
                            contextOf(this).resources.getString(2131887265)

                        prebookedPackageSubtitleFirstLine.text =
                            prebookedOffer.address

                        // isInvisible keeps the line's space in the layout, while the price views
                        // below are set GONE.
                        prebookedPackageSubtitleSecondLine.isInvisible = true
                        prebookedPackageBasePrice.isVisible = false
                        prebookedPackageDistancePrice.isVisible = false
                    }
                }
            }
        }

        /**
         * The outline provider does not depend on the bound item, so it is set once per holder.
         */
        init {
            with(prebookedOfferBinding) {
                prebookedOfferCard.outlineProvider = CardOutlineProvider()
            }
        }
    }

    /**
     * onPackageClicked receives the offer id of the package card that was tapped.
     */
    class PackageViewHolder(
        private val packageBinding: PackageListPackageItemBinding,
        private val onPackageClicked: (offerId: String) -> Unit
    ) : PackageListViewHolder(packageBinding.root) {

        fun bind(offer: ListItem.OfferItem) {
            when (offer) {
                is ListItem.OfferItem.LoadingOfferItem -> bindLoadingOffer(offer)
                is ListItem.OfferItem.PlaceholderOfferItem -> bindEmptyPackage()
                is ListItem.OfferItem.SelectableOfferItem -> bindSelectableOffer(offer)
                else -> {
                }
            }
        }

        /**
         * When packageDurationMinutes is known, for example 60, the title and price show animated
         * shimmer. When it is null, the title shows a fixed string and only the price area
         * shimmers.
         */
        private fun bindLoadingOffer(loadingOffer: ListItem.OfferItem.LoadingOfferItem) {
            val packageDuration = loadingOffer.packageDurationMinutes
            updateLoadingState(packageDuration != null, true, animateShimmer = true)
            with(packageBinding) {
                checkBox.isVisible = false
                root.setOnClickListener(null)

                if (packageDuration == null) {
                    packageTitleName.setText(2131887528)
                }
                updateSelection(loadingOffer.isSelected)
                // Passing null hides the extras section for a loading row.
                bindSelectedExtras(null)
                bindDurationIcon(packageDuration)
            }
        }

        @SuppressLint("SetTextI18n")
        private fun bindSelectableOffer(selectableOffer: ListItem.OfferItem.SelectableOfferItem) {
            // Shows every text view and hides every shimmer, because a recycled holder may have
            // been showing a loading or placeholder row.
            updateLoadingState(false, false, animateShimmer = false)

            val isSelected = selectableOffer.isSelectedFlag
            val offer = selectableOffer.flexPriceOffer
            val packageId = offer.id
            val minutePrice = offer.isMinutePrice

            val driverProtectionFee = offer.driverProtectionFee
            with(packageBinding) {
                bindDurationIcon(offer.durationMinutes)

                discountBadge.isVisible = offer.isOfferDiscounted
                packageTitleName.text = offer.name

                // With a minute price or no fee, the description goes first and the fee, if any,
                // goes second. For example, a minute price with fee F gives description then "+
                // F", and a fixed price with fee F gives "+ F" then description. The second line
                // was already made visible above, so the else branch need not reset it.
                if (minutePrice || driverProtectionFee == null) {
                    packageSubtitleFirstLine.text = offer.description
                    packageSubtitleSecondLine.isInvisible = driverProtectionFee == null
                    if (driverProtectionFee != null) {
                        packageSubtitleSecondLine.text = "+ $driverProtectionFee"
                    }
                } else {
                    packageSubtitleFirstLine.text = "+ $driverProtectionFee"
                    packageSubtitleSecondLine.text = offer.description
                }

                // A minute price is formatted with the context, while any other price uses the
                // price's toString().
                packagePrice.text = if (minutePrice) {
                    offer.getDisplayMinutePrice(contextOf(this))
                } else {
                    offer.price.toString()
                }

                val checkBoxImage = if (isSelected) {
                    2131231199
                } else {
                    2131231198
                }

                checkBox.isVisible = true
                checkBox.setImageResource(checkBoxImage)

                updateSelection(isSelected)
                // Only a selected offer expands its extras section; an unselected one collapses
                // it.
                bindSelectedExtras(if (isSelected) offer else null)

                // packageId is captured at bind time, so the listener is replaced on each bind to
                // report the current offer.
                card.onClick {
                    onPackageClicked(packageId)
                }
            }
        }

        private fun bindEmptyPackage() {
            // The title stays visible with a fixed string, while the price and subtitle areas show
            // shimmer views that are not animated.
            updateLoadingState(false, true, animateShimmer = false)
            with(packageBinding) {
                checkBox.isVisible = false
                root.setOnClickListener(null)

                packageTitleName.setText(2131887528)

                // The placeholder is always drawn in the selected style.
                updateSelection(isSelected = true)
                bindSelectedExtras(null)
                bindDurationIcon(null)
            }
        }

        /**
         * The section is shown only for a non-null offer whose bookableExtrasIds is non-empty. Any
         * other input hides both the extras views and the expanded background.
         */
        private fun bindSelectedExtras(offer: FlexPriceOffer?) {
            val extrasIds = offer?.bookableExtrasIds
            with(packageBinding) {
                if (offer != null && extrasIds != null && extrasIds.isNotEmpty()) {
                    selectedPackageExtras.isVisible = true
                    selectedPackageBackgroundExpanded.isVisible = true
                    // A null extrasPrice hides the total, and a non-null one is prefixed with "+
                    // ".
                    offer.extrasPrice?.let { extrasPrice ->
                        extrasTotal.isVisible = true
                        extrasTotal.text = "+ $extrasPrice"
                    } ?: run {
                        extrasTotal.isVisible = false
                    }

                    addExtraPills(selectedExtrasList, offer.bookableExtras, offer.durationDays)
                    // The selector label is chosen by whether bookableExtras is empty.
                    extrasSelector.setText(
                        if (offer.bookableExtras.isNullOrEmpty()) 2131887522
                        else 2131887521
                    )
                    setExtrasSelectorListener(extrasSelector, offer.bookableExtras, offer.durationDays)
                } else {
                    selectedPackageExtras.isVisible = false
                    selectedPackageBackgroundExpanded.isVisible = false
                }
            }
        }

        private fun addExtraPills(
            extrasListLayout: LinearLayout,
            bookableExtras: List<BookableExtrasCategory>,
            days: Int?
        ) {
            // Clearing first is needed because a recycled holder would otherwise stack new pills
            // on top of the old ones.
            extrasListLayout.removeAllViews()
            // A single-selection category adds one pill for its selected extra. A
            // multiple-selection category adds one pill per extra, checked when its id is in
            // selectedExtrasIds, so three extras with one selected give three pills with one
            // checked. Other category types add nothing.
            bookableExtras
                .filterNotNull()
                .forEach { category ->
                    when (category) {
                        is SingleSelectionExtrasCategory -> {
                            createExtraPill(extrasListLayout).apply {
                                setSingleCategoryExtra(category.selectedExtra)
                            }.also {
                                setExtrasSelectorListener(it, bookableExtras, days)
                            }
                        }
                        is MultipleSelectionExtrasCategory -> {
                            category.bookableExtras.forEach { ext ->
                                createExtraPill(extrasListLayout).apply {
                                    setCheckableExtra(ext, category.selectedExtrasIds.contains(ext.id))
                                }.also {
                                    setExtrasSelectorListener(it, bookableExtras, days)
                                }
                            }
                        }
                    }
                }
        }

        /**
         * Each pill is a square of extraPillSideDimensionPixel on each side, has marginRight as
         * its end margin, and is added to the layout before it is returned.
         */
        private fun createExtraPill(linearLayout: LinearLayout): PackageExtraPillView =
            with(linearLayout) {
                PackageExtraPillView(context).apply {
                    val pillLayoutParams = LinearLayout.LayoutParams(
                        extraPillSideDimensionPixel,
                        extraPillSideDimensionPixel
                    ).apply {
                        marginEnd = marginRight
                    }
                    linearLayout.addView(this, pillLayoutParams)
                }
            }

        /**
         * Every pill and the selector button open the same activity with the whole category list
         * and day count, whatever the tapped extra.
         */
        private fun setExtrasSelectorListener(
            view: View,
            bookableExtras: List<BookableExtrasCategory>,
            days: Int?
        ) {
            view.onClick {
                view.context.startActivity(
                    ExtrasSelectorActivity.createIntent(
                        view.context,
                        bookableExtras,
                        days
                    )
                )
            }
        }

        private fun bindDurationIcon(durationMinutes: Int?) {
            packageBinding.durationIcon.setImageResource(durationMinutes.toPackageDurationDrawable())
        }

        /**
         * Sets the activated state on the card, which state-aware drawables can react to, and
         * toggles the separate selected background.
         */
        private fun updateSelection(isSelected: Boolean) {
            with(packageBinding) {
                card.isActivated = isSelected
                selectedBackground.isVisible = isSelected
            }
        }

        /**
         * Each text view and its shimmer are toggled opposite to each other. The text is set
         * INVISIBLE rather than GONE so the row keeps its height while loading. Animation is
         * started or stopped on all four shimmers, including hidden ones.
         */
        private fun updateLoadingState(isTitleLoading: Boolean, isPriceLoading: Boolean, animateShimmer: Boolean) {
            with(packageBinding) {
                packageTitleName.isInvisible = isTitleLoading
                packagePrice.isInvisible = isPriceLoading
                packageSubtitleFirstLine.isInvisible = isPriceLoading
                packageSubtitleSecondLine.isInvisible = isPriceLoading

                packageTitleNameShimmer.isVisible = isTitleLoading
                packagePriceShimmer.isVisible = isPriceLoading
                packageSubtitleFirstLineShimmer.isVisible = isPriceLoading
                packageSubtitleSecondLineShimmer.isVisible = isPriceLoading

                listOf(packageTitleNameShimmer, packagePriceShimmer, packageSubtitleFirstLineShimmer, packageSubtitleSecondLineShimmer).forEach {
                    if (animateShimmer) it.startShimmerAnimation()
                    else it.stopShimmerAnimation()
                }
            }
        }

        /**
         * Both dimensions are read on first use and then kept for the life of the holder.
         */
        private val marginRight by lazy { itemView.context.resources.getDimensionPixelSize(2131165779) }

        private val extraPillSideDimensionPixel by lazy { itemView.context.resources.getDimensionPixelSize(2131165811) }

        /**
         * Stops all four shimmers without rebinding the row.
         */
        fun stopShimmerAnimations() {
            with(packageBinding) {
                listOf(packageTitleNameShimmer, packagePriceShimmer, packageSubtitleFirstLineShimmer, packageSubtitleSecondLineShimmer).forEach {
                    it.stopShimmerAnimation()
                }
            }
        }

        init {
            packageBinding.card.outlineProvider = CardOutlineProvider()
        }
    }
}
