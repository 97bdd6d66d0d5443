/*
 * Shows a selectable list of trip extras and reports selection clicks to a presenter. A caller
 * builds the launch intent with newIntent, passing the extras categories as a parcelable array and
 * an optional rental length in days. onCreate reads both back and hands them to the presenter.
 * Between onStart and onStop the presenter pushes ExtrasView states into updateState. updateState
 * converts each state into a header, optional group titles and selectable rows, submits them to
 * ExtrasAdapter, and rebinds the click listener to that state's rows. The proceed button only
 * closes the screen.
 */
package rental.tordavan.extras.ui

import analytics.AnalyticScreens
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android_base.BaseActivity
import app.config.AnalyticsTracker
import scopes.Injectable
import feature.trip.configuration.R
import feature.trip.configuration.databinding.ActivityExtrasChooserBinding
import framework.StateView
import dagger.Lazy
import app.injection2.AnvilInjectorHolder
import javax.inject.Inject
import model.Amount
import model.divide
import extras.ExtrasView
import pricing.data.BookableExtra
import pricing.data.BookableExtrasCategory
import pricing.data.Icon
import pricing.data.MultipleSelectionExtrasCategory
import pricing.data.SingleSelectionExtrasCategory
import view.setThrottledOnClickListener
import bindingutils.viewBinding

class ExtrasSelectorActivity : BaseActivity(), StateView<ExtrasView> {

    @Inject
    lateinit var presenter: ExtrasSelectorPresenter

    /**
     * Wrapped in Lazy, so the tracker is resolved on the first get(), at the first screen or click
     * event.
     */
    @Inject lateinit var analytics: Lazy<AnalyticsTracker>

    private val viewBinding: ActivityExtrasChooserBinding by viewBinding {
        ActivityExtrasChooserBinding.inflate(it)
    }

    private val extrasAdapter by lazy { ExtrasAdapter() }

    override fun updateState(state: ExtrasView) {
        val items = state.toViewItems()
        // Reassigned on every state, so a click passes the presenter the selectable rows of the
        // latest state, gathered across all categories. Checkbox rows also log
        // ResetFunnelTriggered before the presenter sees the click.
        extrasAdapter.onItemClickListener = {
            if (it.isCheckbox) analytics.get().trackEvents(AnalyticsTracker.AnalyticsEvent.ResetFunnelTriggered)
            presenter.onItemClick(items.filterIsInstance<ExtrasListItem.SelectableExtrasItem>(), it)
        }
        extrasAdapter.submitList(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so presenter and analytics are filled before
        // anything below uses them.
        AnvilInjectorHolder.anvilInjector(this, ExtrasSelectorActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)

        val durationDays = with(KEY_DURATION_DAYS) {
            // getIntExtra needs a default, so Int.MIN_VALUE marks an absent key and becomes null;
            // a caller that really passed Int.MIN_VALUE would be read as null too.
            intent.getIntExtra(this, Int.MIN_VALUE).takeIf { it != Int.MIN_VALUE }
        }
        // A missing array already throws inside getExtrasCategories; the elvis only covers a null
        // intent.
        val categories = intent?.getExtrasCategories()?.toList()
            ?: throw IllegalArgumentException("Could not parse serializable extra")
        // The adapter is attached before the presenter receives categories, so the first state has
        // a list to land in.
        viewBinding.list.adapter = extrasAdapter
        presenter.updateCategories(categories, durationDays)
        viewBinding.proceedButton.setThrottledOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.get().trackScreen(AnalyticScreens.TRIP_CONFIGURATION_EXTRAS_SELECTION)
    }

    override fun onStart() {
        super.onStart()
        // The presenter holds this view only while started; onStop detaches it before
        // super.onStop.
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    companion object {
        private const val BOOKABLE_EXTRALIST_EXTRAS = "BOOKABLE_EXTRALIST_EXTRAS"
        private const val KEY_DURATION_DAYS = "KEY_DURATION_DAYS"

        fun newIntent(
            context: Context,
            bookableExtras: List<BookableExtrasCategory>,
            durationDays: Int?,
        ): Intent {
            return Intent(context, ExtrasSelectorActivity::class.java).apply {
                putExtra(BOOKABLE_EXTRALIST_EXTRAS, bookableExtras.toTypedArray())
                // When durationDays is null the key is left out, and onCreate reads that back as
                // null.
                if (durationDays != null) putExtra(KEY_DURATION_DAYS, durationDays)
            }
        }

        private fun Intent.getExtrasCategories(): Array<out BookableExtrasCategory> {
            // From API 33 the typed overload is used; older versions fall back to the untyped call
            // and cast each element, which throws ClassCastException on a foreign element type.
            val categories = if (Build.VERSION.SDK_INT >= 33) {
                getParcelableArrayExtra(BOOKABLE_EXTRALIST_EXTRAS, BookableExtrasCategory::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableArrayExtra(BOOKABLE_EXTRALIST_EXTRAS)
                    ?.map { it as BookableExtrasCategory }
                    ?.toTypedArray()
            }
            // Throws IllegalArgumentException naming the key when the array is absent.
            return requireNotNull(categories) {
                "Missing parcelable array with name $BOOKABLE_EXTRALIST_EXTRAS in the intent"
            }
        }

        fun ExtrasView.toViewItems(): List<ExtrasListItem> {
            // With no categories there is no header either, so the adapter receives an empty list.
            return if (bookableExtras.isEmpty()) {
                emptyList()
            } else {
                // The flag picks the header variant and decides whether single-selection groups
                // get title rows.
                val onlyInsurance = bookableExtras.containsOnlyInsurance()
                listOf(buildHeaderItem(onlyInsurance)) + buildListItems(bookableExtras, onlyInsurance, durationDays)
            }
        }

        /**
         * Categories keep their input order; multiple-selection categories never get a title row,
         * only single-selection ones may.
         */
        private fun buildListItems(
            from: List<BookableExtrasCategory>,
            onlyInsurance: Boolean,
            durationDays: Int?,
        ) = from.flatMap { category ->
            when (category) {
                is MultipleSelectionExtrasCategory -> {
                    buildExtraItems(
                        from = category.bookableExtras,
                        selectedExtrasIds = category.selectedExtrasIds,
                        isRadioButton = false,
                        durationDays = durationDays,
                    )
                }

                is SingleSelectionExtrasCategory -> {
                    val list = buildExtraItems(
                        from = category.bookableExtras,
                        selectedExtrasIds = setOf(category.selectedExtraId),
                        isRadioButton = true,
                        durationDays = durationDays,
                    )
                    // Group titles are left out when only insurance extras are offered
                    if (onlyInsurance) {
                        list
                    } else {
                        listOf(ExtrasListItem.Title(category.name)) + list
                    }
                }
            }
        }

        private fun buildExtraItems(
            from: List<BookableExtra>,
            selectedExtrasIds: Set<Int>,
            isRadioButton: Boolean,
            durationDays: Int?,
        ) = from.map { bookableExtra ->
            var priceAmount = bookableExtra.price
            // For a 3-day rental with a non-zero price, price shows bookableExtra.price.divide(3)
            // and totalPrice shows the undivided price. With no duration, 1 day or a zero price,
            // price stays undivided and totalPrice is null.
            var perDayPrice: Amount? = null
            // For multi-day rentals the price is spread over the days and the full price is kept as well
            if (durationDays != null && durationDays > 1 && priceAmount.value != 0.0) {
                perDayPrice = bookableExtra.price
                priceAmount = bookableExtra.price.divide(durationDays)
            }
            // isUpsellCoverageItem is true only for extras whose icon is SHIELD_PLUS.
            ExtrasListItem.SelectableExtrasItem(
                id = bookableExtra.id,
                icon = iconDrawableRes(bookableExtra.icon),
                title = bookableExtra.name,
                body = bookableExtra.longDescription,
                price = priceAmount.toString(),
                isSelected = selectedExtrasIds.contains(bookableExtra.id),
                isRadioButton = isRadioButton,
                totalPrice = perDayPrice?.toString(),
                isUpsellCoverageItem = bookableExtra.icon == Icon.SHIELD_PLUS
            )
        }

        /**
         * The header changes its title, description and drawable with the flag, and the drawable
         * is what the adapter's diff uses as header identity.
         */
        private fun buildHeaderItem(onlyInsurance: Boolean) = if (onlyInsurance) {
            ExtrasListItem.Header(
                title = R.string.extras_insurance_header_title,
                body = R.string.extras_insurance_header_description,
                imageDrawable = R.drawable.extras_insurance_header_image
            )
        } else {
            ExtrasListItem.Header(
                title = R.string.extras_header_title,
                body = R.string.extras_header_description,
                imageDrawable = R.drawable.extras_header_image
            )
        }

        private fun iconDrawableRes(icon: Icon): Int {
            // The when has no else, so adding an Icon constant fails compilation until it gets a
            // drawable here.
            return when (icon) {
                Icon.SHIELD -> R.drawable.ic_shield
                Icon.SHIELD_PLUS -> R.drawable.ic_shield_plus
                Icon.CROSSBORDER_ARROWS -> R.drawable.ic_crossborder_arrows
                Icon.NEW -> R.drawable.ic_new
            }
        }
    }
}
