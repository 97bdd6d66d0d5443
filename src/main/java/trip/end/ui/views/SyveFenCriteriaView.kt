/*
 * Shows end-of-rental criteria from a SyveFenCriteriaState as cards: a rental-status list, a
 * hard-criteria list and a soft-criteria list, each in its own RecyclerView. The analytics tracker
 * and navigator are injected during init, and the adapters are attached to the lists there as
 * well. Each state change reaches the view through differRules, whose blocks set card visibility
 * and submit lists to the adapters. Tapping a hard criterion opens a how-to dialog, the home-area
 * dialog or a navigation destination. The host supplies callbacks through the setters at the end,
 * and these must be set before the user taps anything.
 */
package trip.end.ui.views

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidUtils.LogScope
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.syvefen.binding.SyveFenDetailsBinding
import extensions.layoutInflater
import scopes.InjectableMarker
import app.injection2.AnvilInjectorHolder
import app.logging3.Logger2
import appconfig.HowToType
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent.GeocodeResultShown
import app.config.AnalyticsTracker.AnalyticsEvent.InsuranceDetailsOpened
import app.config.AnalyticsTracker.AnalyticsEvent.InvoiceDownloaded
import cow.rental.SyveFenCriteriaId
import syvefen.criteria.SyveFenCriteriaItem
import framework.DifferRule
import framework.DifferRulesProvider
import navigation2.Navigator2
import trip.end.domain.redux.SyveFenCriteriaState
import trip.end.ui.adapters.SyveFenHardCriteriaAdapter
import trip.end.ui.adapters.SyveFenSoftCriteriaAdapter
import trip.end.ui.adapters.SyveFenStatusAdapter
import trip.galdevo.createDialog
import vehicle.BuildSeries
import view.dialog.HomeAreaInfoDialogs
import view.setThrottledOnClickListener

class SyveFenCriteriaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DifferRulesProvider<SyveFenCriteriaState> {
    /**
     * Set by injection in init, so it stays uninitialized when the view is built in edit mode.
     */
    lateinit var analytics: AnalyticsTracker

    lateinit var screenFlow: Navigator2
    /**
     * Kept so a dialog that is still showing can be dismissed before a new one replaces it.
     */
    private var homeAreaInfoDialog: AppCompatDialog? = null
    private var howToDialog: Dialog? = null

    /**
     * Read only when the home-area dialog is created, so a listener set later does not reach a
     * dialog that already exists.
     */
    private var onViewMapClickListener: (() -> Unit)? = null

    private val syveFenHardCriteriaAdapter: SyveFenHardCriteriaAdapter by lazy {
        SyveFenHardCriteriaAdapter()
    }

    private val syveFenSoftCriteriaAdapter: SyveFenSoftCriteriaAdapter by lazy {
        SyveFenSoftCriteriaAdapter()
    }

    private val rentalStatusAdapter: SyveFenStatusAdapter by lazy {
        SyveFenStatusAdapter()
    }

    /**
     * Inflated straight into this FrameLayout, since attachToParent is true, when the field
     * initializer runs before the init block.
     */
    private val viewBinding: SyveFenDetailsBinding =
        SyveFenDetailsBinding.inflate(context.layoutInflater, this, true)

    init {
        // In edit mode (layout preview) injection is skipped, so analytics and screenFlow are
        // never assigned there.
        if (!isInEditMode) {
            AnvilInjectorHolder.anvilInjector.invoke(
                this,
                SyveFenCriteriaView::class.java,
                this,
                InjectableMarker::class.java
            )
        }

        viewBinding.scrollView.isNestedScrollingEnabled = false

        with(viewBinding.thirdList) {
            adapter = rentalStatusAdapter
            layoutManager = LinearLayoutManager(context)
        }
        with(viewBinding.firstList) {
            adapter = syveFenHardCriteriaAdapter
            layoutManager = LinearLayoutManager(context)
        }
        with(viewBinding.fourthList) {
            adapter = syveFenSoftCriteriaAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * Each rule runs its block with the new state whenever any of its listed properties changes.
     */
    override val differRules: List<DifferRule<SyveFenCriteriaState>> = listOf(
        DifferRule.Fields<SyveFenCriteriaState>(
            {
                Logger2.debug(LogScope.END_RENTAL, "Differ: SyveFenCriteriaView: rentalData changed")
                // A null rentalData keeps the card visible, because null != true; only an actually
                // empty list hides it.
                viewBinding.thirdCard.isVisible = it.rentalData?.isEmpty() != true
                rentalStatusAdapter.submitList(it.rentalData)
            },
            listOf(SyveFenCriteriaState::rentalData)
        ),
        DifferRule.Fields<SyveFenCriteriaState>(
            {
                Logger2.debug(
                    LogScope.END_RENTAL,
                    "Differ: SyveFenCriteriaView: criteria, stage, buildSeries or howToChargeUrl changed"
                )

                // checkboxes are disabled once the rental is ending or done
                val areCheckBoxesEnabled =
                    when (it.stage) {
                        /* make checkboxes disabled in criteria-item for ending stages */
                        SyveFenCriteriaState.SyveFenCriteriaStage.ENDING,
                        SyveFenCriteriaState.SyveFenCriteriaStage.ENDING_OFFLINE,
                        SyveFenCriteriaState.SyveFenCriteriaStage.ENDING_VCS,
                        SyveFenCriteriaState.SyveFenCriteriaStage.DONE -> false
                        /* keep checkboxes enabled for all other stages */
                        else -> true
                    }

                // A null criteria list becomes an empty list, which hides the soft card and the
                // hard title and list.
                handleCriteriaList(
                    criteria = it.criteria ?: listOf(),
                    buildSeries = it.buildSeries,
                    howToChargeUrl = it.howToChargeUrl,
                    areCheckBoxesEnabled = areCheckBoxesEnabled
                )
            },
            listOf(
                SyveFenCriteriaState::criteria,
                SyveFenCriteriaState::buildSeries,
                SyveFenCriteriaState::howToChargeUrl,
                SyveFenCriteriaState::stage,
            )
        ),
    )

    private fun handleCriteriaList(
        criteria: List<SyveFenCriteriaItem>,
        buildSeries: BuildSeries?,
        howToChargeUrl: String?,
        areCheckBoxesEnabled: Boolean,
    ) {
        // The listener is replaced on every update, so clicks use the buildSeries and
        // howToChargeUrl from the latest state. Any id not handled below throws
        // IllegalArgumentException.
        syveFenHardCriteriaAdapter.setOnCriteriaClickListener { criteriaId ->
            when (criteriaId) {
                SyveFenCriteriaId.OUTOFAREA -> showHomeAreaInfo()

                // If buildSeries has no USE_GEARSHIFT how-to, the FIND_GEARSHIFT entry is shown
                // instead.
                SyveFenCriteriaId.GEAR_POSITION -> showHowToDialog(
                    buildSeries = buildSeries,
                    howToType = HowToType.USE_GEARSHIFT,
                    fallbackHowToType = HowToType.FIND_GEARSHIFT
                )

                SyveFenCriteriaId.CARKEY -> showHowToDialog(
                    buildSeries = buildSeries,
                    howToType = HowToType.RETURN_KEY,
                    fallbackHowToType = HowToType.FIND_KEY,
                    analyticsTrackAction = { analytics.trackEvents(InsuranceDetailsOpened) }
                )

                SyveFenCriteriaId.HANDBRAKE -> showHowToDialog(
                    buildSeries = buildSeries,
                    howToType = HowToType.FIND_HANDBRAKE,
                )

                SyveFenCriteriaId.FUELCARD -> showHowToDialog(
                    buildSeries = buildSeries,
                    howToType = HowToType.FIND_FUELING_CARD,
                    analyticsTrackAction = { analytics.trackEvents(InsuranceDetailsOpened) }
                )

                SyveFenCriteriaId.PARKCARD -> showHowToDialog(
                    buildSeries = buildSeries,
                    howToType = HowToType.FIND_FUELING_CARD,
                    analyticsTrackAction = { analytics.trackEvents(InsuranceDetailsOpened) }
                )

                // The event is tracked even when howToChargeUrl is null, in which case nothing
                // opens.
                SyveFenCriteriaId.STATION_CHARGING -> {
                    analytics.trackEvents(GeocodeResultShown)
                    // open how to charge
                    howToChargeUrl?.let { screenFlow.open(Navigator2.Destination.HowToCharge(it)) }
                }

                else -> throw IllegalArgumentException("Unknown action for criteria $criteriaId")
            }
        }

        // Only HardCriteria items go to the first list; SoftCriteria go to the fourth, and any
        // other subtype is dropped.
        val hardCriteria = criteria.filterIsInstance<SyveFenCriteriaItem.HardCriteria>()
        // once shown, the hard criteria card stays visible
        if (!viewBinding.firstCard.isVisible) {
            viewBinding.firstCard.isVisible = hardCriteria.isNotEmpty()
        }
        // With an empty list and the card already shown, the title and list hide and firstValue
        // appears in their place.
        viewBinding.firstTitle.isGone = hardCriteria.isEmpty()
        viewBinding.firstList.isGone = hardCriteria.isEmpty()
        viewBinding.firstValue.isVisible = hardCriteria.isEmpty()
        syveFenHardCriteriaAdapter.submitList(hardCriteria)

        val softCriteria = criteria.filterIsInstance<SyveFenCriteriaItem.SoftCriteria>()
        viewBinding.fourthCard.isGone = softCriteria.isEmpty()
        // apply sets isCheckboxEnabled on the existing items rather than on copies, so the state's
        // own objects carry the flag.
        syveFenSoftCriteriaAdapter.submitList(
            softCriteria.map { it.apply { isCheckboxEnabled = areCheckBoxesEnabled } }
        )
        // Rebinds every row after the list is submitted, so rows pick up the new isCheckboxEnabled
        // flag.
        syveFenSoftCriteriaAdapter.notifyDataSetChanged()
    }

    private fun showHomeAreaInfo() {
        // close a previously shown dialog
        if (homeAreaInfoDialog?.isShowing == true) {
            homeAreaInfoDialog?.dismiss()
        }

        // Tracked each time the dialog is opened, before it is created.
        analytics.trackEvents(InvoiceDownloaded)

        // A new dialog is built on every tap, with the current map callback as its positive
        // action.
        homeAreaInfoDialog =
            HomeAreaInfoDialogs.createDialog(
                context = context,
                onPositiveButtonClicked = onViewMapClickListener,
            )
        homeAreaInfoDialog?.show()
    }

    private fun showHowToDialog(
        buildSeries: BuildSeries?,
        howToType: HowToType,
        fallbackHowToType: HowToType? = null,
        analyticsTrackAction: (() -> Unit)? = null,
    ) {
        // The old dialog is dismissed even when no matching how-to is found below, so a tap can
        // leave no dialog open.
        if (howToDialog?.isShowing == true) {
            howToDialog?.dismiss()
        }
        (buildSeries?.howTo?.firstOrNull { it.type == howToType }
            ?: buildSeries?.howTo?.firstOrNull { it.type == fallbackHowToType })
            ?.let { howTo ->
                analyticsTrackAction?.invoke()
                // Analytics fire only when a matching how-to exists, just before its dialog is
                // created and shown.
                howToDialog = howTo.createDialog(context)
                howToDialog?.show()
            }
    }

    /**
     * Throttled, so repeated taps on the footer in quick succession do not each call the listener.
     */
    fun setOnOpenHelpScreenListener(listener: () -> Unit) =
        viewBinding.footerText.setThrottledOnClickListener(throttledOnClick = listener)

    /**
     * Forwarded to the soft-criteria adapter, which reports the tapped item and a Boolean.
     */
    fun setOnSoftCriteriaClickListener(listener: (SyveFenCriteriaItem.SoftCriteria, Boolean) -> Unit) {
        syveFenSoftCriteriaAdapter.setOnCheckBoxClickListener(listener)
    }

    /**
     * Used only by dialogs created after this call.
     */
    fun setOnViewMapClickListener(onViewMapClickListener: () -> Unit) {
        this.onViewMapClickListener = onViewMapClickListener
    }

    fun showLostFoundCardView(isVisible: Boolean) {
        // Shows or hides the second card directly; differRules never change it.
        viewBinding.secondCard.isVisible = isVisible
    }
}
