/*
 * Runs the end-rental criteria screen. It injects its collaborators, then wires the criteria,
 * control and Compose views to the presenter. The presenter is bound to the views in onStart and
 * released in onStop. Screen updates come from differRules: each rule pairs watched parts of
 * SyveFenCriteriaState with an action. Those actions swap between the classic views and the VCS
 * Compose page, and show or dismiss a blocking dialog. When the stage reaches DONE, the rules
 * apply the filter and navigate away after a delay.
 */
package trip.end.ui.views

import analytics.AnalyticScreens
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidUtils.LogScope
import androidx.appcompat.app.AppCompatDialog
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import android_base.BaseActivity
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import common.design.compose.theme.ShareNowTheme
import commonutils.AppRestarter
import commonutils.extension.handleBackPress as withActivity
import app.config.AnalyticsTracker
import app.config.FeatureToggles
import feature.rental.end.R
import app.syvefen.binding.SyveFenBinding as ActivityErcBinding
import framework.DifferRule
import framework.DifferRulesProvider
import app.injection2.AnvilInjectorHolder
import javax.inject.Inject
import app.logging3.Logger2 as Logger
import model.SupportContact
import navigation2.Navigator2
import app.rental.presentation.SyveFenCriteriaPresenter
import scopes.Injectable
import syvefen.criteria.SyveFenCriteriaItem as EndRentalCriteriaItemState
import trip.end.domain.redux.SyveFenCriteriaState
import trip.end.domain.redux.SyveFenCriteriaStore
import view.dialog.DialogBuilderFactory
import bindingutils.viewBinding

/**
 * Supplies differRules so that changes to SyveFenCriteriaState reach this screen as view updates.
 */
class SyveFenCriteriaActivity :
    BaseActivity(),
    DifferRulesProvider<SyveFenCriteriaState> {

    private val viewBinding by viewBinding { ActivityErcBinding.inflate(it) }

    @Inject lateinit var presenter: SyveFenCriteriaPresenter

    @Inject lateinit var errorDialog: SyveFenErrorDialog

    @Inject lateinit var vcsHelper: FeatureToggles

    /**
     * Is non-null only while the blocking VCS dialog is on screen. showVCSErrorDialog checks it so
     * that a second dialog is never stacked.
     */
    private var vcsErrorDialog: AppCompatDialog? = null

    @Inject lateinit var store: SyveFenCriteriaStore

    @Inject lateinit var analytics: AnalyticsTracker

    @Inject lateinit var screenFlow: Navigator2

    override val differRules: List<DifferRule<SyveFenCriteriaState>> = listOf(
        DifferRule.Fields(
            { state: SyveFenCriteriaState ->
                withActivity {
                    // In VCS mode, back clears the criteria and the screen stays open. Otherwise
                    // back simply closes the activity.
                    if (state.isVCSMode) presenter.clearCriteria() else finish()
                }
                if (state.stage == SyveFenCriteriaState.SyveFenCriteriaStage.DONE) {
                    Logger.debug(LogScope.END_RENTAL, "Differ: SyveFenCriteriaActivity: finish triggered")
                    presenter.onApplyFilter()
                    // Waits 2,000 ms on the main looper after onApplyFilter. Only then does it
                    // open PlainDestinationAC and finish.
                    Handler(Looper.getMainLooper()).postDelayed({
                        screenFlow.launch(Navigator2.Destination.PlainDestinationAC)
                        finish()
                    }, 2_000)
                }
            },
            listOf(SyveFenCriteriaState::stage, SyveFenCriteriaState::isVCSMode)
        ),
        DifferRule.Fields(
            { state: SyveFenCriteriaState ->
                viewBinding.criteriaView.showLostFoundCardView(state.showLostFoundCard)
            },
            listOf(SyveFenCriteriaState::showLostFoundCard)
        ),
        DifferRule.Fields(
            { state: SyveFenCriteriaState ->
                val isVcs = state.isVCSMode
                with(viewBinding) {
                    // Exactly one mode is visible at a time. VCS mode shows only the Compose page,
                    // and otherwise the criteria and control views show.
                    composeView.isVisible = isVcs
                    criteriaView.isVisible = !isVcs
                    controlView.isVisible = !isVcs
                }
                // Records the VCS screen each time this rule runs with isVCSMode true.
                if (isVcs) analytics.trackScreen(AnalyticScreens.MOBILE_VCS)
            },
            listOf(SyveFenCriteriaState::isVCSMode)
        ),
        DifferRule.ExpressionRule(
            // Blocked when a hard criterion can't be overwritten or a reason is given
            observedExpression = { state: SyveFenCriteriaState ->
                state.criteria?.filterIsInstance<EndRentalCriteriaItemState.HardCriteria>()
                    ?.any { !it.overwritable } == true || state.reason != null
            },
            resultingAction = { state: SyveFenCriteriaState, isBlocked: Boolean ->
                if (state.isVCSMode && isBlocked) {
                    // Example: criteria holds a HardCriteria with overwritable false. isBlocked is
                    // then true, and in VCS mode the dialog opens. A non-null reason gives the
                    // same result. In any other case, an open dialog is dismissed and the field is
                    // reset.
                    showVCSErrorDialog(state.supportContact)
                } else {
                    vcsErrorDialog?.dismiss()
                    vcsErrorDialog = null
                }
            }
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate and the listeners below, because they use the
        // lateinit presenter and errorDialog.
        AnvilInjectorHolder.injector(this, SyveFenCriteriaActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        viewBinding.criteriaView.setOnViewMapClickListener {
            presenter.onSelectAll()
        }
        viewBinding.criteriaView.setOnSoftCriteriaClickListener { criteria, isChecked ->
            presenter.setCriteriaChecked(criteria, isChecked)
        }
        viewBinding.criteriaView.setOnOpenHelpScreenListener {
            presenter.onShowDetails()
        }
        viewBinding.controlView.setOnSyveFenClickListener {
            presenter.onContinue()
        }
        viewBinding.controlView.setOnResumeRentalClickListener {
            finish()
        }
        errorDialog.setOnRetrySyveFenClickListener {
            // Retry resets the filter first, so onContinue runs against a fresh filter.
            presenter.onResetFilter()
            presenter.onContinue()
        }
        viewBinding.composeView.apply {
            // Keeps the composition alive until the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ShareNowTheme {
                    // Renders store.initialState until store.states emits, then recomposes on each
                    // new state.
                    VCSPage(
                        state = store.states.subscribeAsState(store.initialState).value,
                        onErcCheckedCallback = presenter::setCriteriaChecked,
                        onStartVcsCallback = presenter::onBack,
                        onCallUsCallback = presenter::onCriteriaHelp
                    )
                }
            }
        }
        // Runs after every listener is attached, so a push-triggered confirmation goes through a
        // fully wired presenter.
        handlePushLaunch()
    }

    override fun onStart() {
        super.onStart()
        // Binds the presenter to this activity, both views and the error dialog on every start.
        // onStop undoes this before super.onStop.
        presenter.onStart(this, viewBinding.criteriaView, viewBinding.controlView, errorDialog)
        Logger.info(LogScope.SCREEN, "End rental screen is opened")
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    private fun showVCSErrorDialog(supportContact: SupportContact?) {
        // Returns early if a dialog is already showing.
        if (vcsErrorDialog != null) return

        fun removeVCSDialog() {
            vcsErrorDialog?.dismiss()
            vcsErrorDialog = null
        }

        vcsErrorDialog = DialogBuilderFactory.create(this, DialogBuilderFactory.Style.ShareNowBottomDialog)
            .setTitle(R.string.car_zone_mandatory_end_booking_title)
            .setMessageRes(R.string.car_zone_mandatory_end_booking_msg)
            .setImageRes(R.drawable.ic_mobile_vcs)
            .setPositiveButton(R.string.car_zone_mandatory_end_booking_call_support) { _, _ ->
                supportContact?.phone?.let {
                    // The event is tracked and the dialer opened only when a phone number exists.
                    // Without one, Crashlytics records an exception, and the dialog is not removed
                    // by this click handler.
                    analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.NotificationDismissed)
                    AppRestarter.dialPhone(this, it)
                } ?: Firebase.crashlytics.recordException(IllegalStateException("Mobile VCS: no phone number on error dialog!"))
            }
            .setNegativeButton(R.string.car_zone_mandatory_end_booking_cancel) { _, _ ->
                removeVCSDialog()
            }
            .setPositiveButtonAction {
                // The positive-button action also clears the dialog and resets the field, so the
                // next blocked state can show it again.
                removeVCSDialog()
            }
            .setCancelable(false)
            .show()
    }

    private fun handlePushLaunch() {
        // A missing extra counts as false, so normal launches skip onConfirmCriteria.
        if (intent.getBooleanExtra(KEY_FROM_PUSH, false)) {
            presenter.onConfirmCriteria()
        }
    }

    companion object Launcher {
        private const val KEY_FROM_PUSH = "LAUNCHED_FROM_PUSH"

        /**
         * fromPush defaults to false. The value is stored under KEY_FROM_PUSH and read back by
         * handlePushLaunch.
         */
        fun createIntent(context: Context, fromPush: Boolean = false): Intent = Intent(context, SyveFenCriteriaActivity::class.java)
            .putExtra(KEY_FROM_PUSH, fromPush)
    }
}
