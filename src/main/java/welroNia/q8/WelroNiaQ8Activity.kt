/*
 * Shows a Compose screen whose body depends on the stage in the presenter's state, with
 * navigation, error and engine-warning handlers composed alongside it. onCreate injects the
 * presenter first. It then sends both the toolbar click and system back to presenter.onStop(). The
 * activity records when it has been stopped, so that the next onStart calls presenter.onCancel()
 * exactly once. The presenter must be injected before Content composes, because the wrapper view's
 * default state and every callback read it.
 */
package welroNia.q8

import android.os.Bundle
import android_base.compose.BaseComposeActivity
import android_base.compose.ToolbarVisibility
import androidUtils.LogScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import common.design.compose.elements.ProgressBar
import common.design.compose.elements.getProgressbarColors
import common.design.compose.theme.AppColors
import commonutils.extension.handleBackPress
import welroNia.q8.domain.ExitOutcome
import welroNia.q8.presentation.WelroNiaQ8ViewModel
import welroNia.q8.presentation.EngineWarningDialogHandler
import welroNia.q8.presentation.ErrorsHandler
import welroNia.q8.presentation.NavigationHandler
import welroNia.q8.presentation.view.Q8MainView
import welroNia.q8.presentation.view.InstructionsView
import feature.digital_fueling.R
import app.injection2.AnvilInjectorHolder
import app.logging3.Logger2
import scopes.Injectable

class WelroNiaQ8Activity : BaseComposeActivity() {

    /**
     * Set by WelroNiaQ8ActivityMembersInjector during onCreate; reading it before injection
     * throws.
     */
    lateinit var presenter: WelroNiaQ8ViewModel

    /**
     * True only between onStop and the next onStart. It stays false on the very first start, so
     * the cancel call is skipped there.
     */
    private var wasStopped = false

    @Composable override fun Content(modifier: Modifier) {
        Q8StagesWrapperView(modifier)
        NavigationHandler()
        ErrorsHandler()
        EngineWarningDialogHandler()
    }

    /**
     * The default stage argument is read from the presenter when the view composes, so a missing
     * injection fails here. The initial mapper seeds the value from the current state, which may
     * be null.
     */
    @Composable private fun Q8StagesWrapperView(
        modifier: Modifier = Modifier,
        stage: State<ExitOutcome?> = presenter.getMappedState(
            stateMapper = { it.stage },
            // initial value taken from the current state, if there is one
            initialObjectMapper = { initialState -> initialState.value?.stage },
        )
    ) {
        // A null stage, or any value other than the two named below, falls through to the main
        // view.
        when (stage.value) {
            // The Cancelled stage shows only a centred progress indicator.
            ExitOutcome.Cancelled -> Box(
                modifier = modifier,
                contentAlignment = Alignment.TopStart
            ) {
                ProgressBar(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.progress_size))
                        .align(Alignment.Center),
                    buttonColors = getProgressbarColors(contentColor = AppColors.primaryText)
                )
            }
            ExitOutcome.Timeout -> InstructionsView(buttonCallback = { presenter.onDontShowAgainChanged(it) })
            else -> Q8MainView(
                modifier = modifier,
                state = presenter.getMappedState(
                    stateMapper = { it.voucherState },
                    initialObjectMapper = { initialState -> initialState.value?.voucherState },
                ),
                onOpenHelpListener = { presenter.onConfirm() },
                onShowPinClickListener = { presenter.onDismiss() },
                codeRefreshCallback = { presenter.onBackPressed() },
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before anything reads presenter, because the lateinit field stays unset
        // until the members injector assigns it.
        AnvilInjectorHolder.anvilInjector(this, WelroNiaQ8Activity::class.java, this, Injectable::class.java)
        // The lambda reads presenter only when the toolbar is clicked, not at this point.
        toolbarStateHolder = mutableStateOf(
            ToolbarVisibility.Show(
                onClick = { presenter.onStop() },
            )
        )
        handleBackPress { presenter.onStop() }
    }

    override fun onStart() {
        super.onStart()
        if (wasStopped) {
            Logger2.debug(
                LogScope.DIGITAL_FUELING_Q8,
                "Request status after coming from background"
            )
            // The flag is cleared right after the call, so each return from the background
            // triggers onCancel() once.
            presenter.onCancel()
            wasStopped = false
        }
    }

    override fun onStop() {
        wasStopped = true
        super.onStop()
    }
}
