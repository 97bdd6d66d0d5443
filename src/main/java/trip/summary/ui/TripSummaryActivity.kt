/*
 * Shows the trip summary screen in Compose, drawn from the state exposed by the injected
 * presenter, and forwards the page's callbacks back to that presenter. onCreate must inject before
 * it calls presenter.reset(). onResume records the start time that the FINISHED effect later uses
 * to report time on screen before closing. Back presses and an opened keyboard both scroll the
 * page to its bottom rather than navigating away. Any pause closes the activity with an exit
 * animation.
 */
package trip.summary.ui

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.ViewTreeObserver
import android_base.compose.BaseComposeActivity
import android_base.compose.ToolbarVisibility
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import commonutils.extension.overrideTransitionAnimation as applyTransition
import feature.trip.survey.R
import scopes.Injectable
import app.injection2.AnvilInjectorHolder
import javax.inject.Inject
import kotlinx.coroutines.launch

class TripSummaryActivity : BaseComposeActivity() {

    @Inject
    internal lateinit var presenter: TripSummaryViewModel
    /**
     * Stays 0 until the first onResume. Each onResume overwrites it, so the reported duration
     * counts only from the latest resume.
     */
    private var resumeTimeMillis: Long = 0L

    @Composable
    override fun Content(modifier: Modifier) {
        val state by presenter.getState()
        // Keyed on stage, so it runs again only when the stage changes; a null state gives a null
        // stage and does nothing. For example, resuming at 1000 ms and reaching FINISHED at 6000
        // ms reports 5000.
        LaunchedEffect(state?.stage) {
            if (state?.stage == TripSummaryStage.FINISHED) {
                presenter.reportTimeOnScreen(System.currentTimeMillis() - resumeTimeMillis)
                finish()
            }
        }

        val scrollState = rememberScrollState(0)
        val scope = rememberCoroutineScope()

        // Consumes the back press. The screen is not closed here; it closes only on FINISHED or on
        // pause.
        BackHandler {
            scope.launch {
                scrollState.animateScrollTo(scrollState.maxValue)
            }
        }

        ScrollToBottomWhenKeyboardOpened(scrollState)

        TripSummaryPage(
            modifier = modifier,
            scrollState = scrollState,
            stage = state?.stage,
            summaryData = state?.data,
            shouldShowLoyaltyBanner = state?.shouldShowLoyaltyBanner,
            onLoyaltyBannerClicked = presenter::loadSummary,
            trackEvent = presenter::trackEvent,
            onFinish = presenter::submitRating,
            onEditTextClicked = presenter::setLoyaltyBannerEnabled
        )
    }

    @Composable
    private fun ScrollToBottomWhenKeyboardOpened(scrollState: ScrollState) {
        val view = LocalView.current
        val scope = rememberCoroutineScope()

        // Keyed on the view, and onDispose removes the listener, so it does not stay attached
        // after the composable leaves. For example, with a root height of 2000 and a visible frame
        // bottom of 1200, keypadHeight is 800, which is above 300, so the page scrolls.
        DisposableEffect(view) {
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                val rect = Rect()
                view.getWindowVisibleDisplayFrame(rect)
                val screenHeight = view.rootView.height
                val keypadHeight = screenHeight - rect.bottom

                // The keyboard is taken as open once it covers more than 15% of the root view.
                if (keypadHeight > screenHeight * 0.15) {
                    scope.launch {
                        scrollState.animateScrollTo(scrollState.maxValue)
                    }
                }
            }

            view.viewTreeObserver.addOnGlobalLayoutListener(listener)

            onDispose {
                view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before any use of presenter, because reading a lateinit property before
        // injection throws.
        AnvilInjectorHolder.anvilInjector(this, TripSummaryActivity::class.java, this, Injectable::class.java)

        toolbarStateHolder = mutableStateOf(ToolbarVisibility.Hide)
        presenter.reset()
    }

    override fun onPause() {
        super.onPause()
        // Every pause, including leaving the app, ends this screen instead of keeping it in the
        // back stack.
        finish()
        applyTransition(0, R.anim.summary_exit, false)
    }

    override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
        applyTransition(R.anim.summary_enter, 0, true)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, TripSummaryActivity::class.java)
        }
    }
}
