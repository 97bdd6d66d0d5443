/*
 * Shows the help screen on earning credits by passing the presenter's fuel-level-to-reimbursement
 * and reimbursement-amount values into the EarnCredits view. Navigation clicks from that view go
 * straight to presenter.navigationClicked. createIntent gives callers an explicit intent that
 * starts this activity.
 */
package welroNia.q8.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android_base.compose.BaseComposeActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import scopes.Injectable
import welroNia.q8.help.views.EarnCredits
import help.HelpViewModel
import app.injection2.AnvilInjectorHolder
import app.config.AnalyticsTracker
import navigation2.Navigator2
import javax.inject.Inject

class Q8HowEarnCreditsHelpActivity : BaseComposeActivity() {
    @Inject
    lateinit var presenter: HelpViewModel

    @Inject
    lateinit var screenFlow: Navigator2

    @Inject
    lateinit var analytics: AnalyticsTracker

    @SuppressWarnings("ArgumentList")
    @Composable
    override fun Content(
        modifier: Modifier,
    ) {
        // Nothing is shown until the help state is available
        val state = presenter.getState().value ?: return

        // The view gets a reference to navigationClicked, so its navigation clicks reach the
        // presenter without going through this activity.
        EarnCredits(
            modifier = modifier,
            fuelLevelToReimbursement = state.fuelLevelToReimbursement,
            reimbursementAmount = state.reimbursementAmount,
            onNavigationClick = presenter::navigationClicked,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Inject fields of this activity
        AnvilInjectorHolder.anvilInjector(this, Q8HowEarnCreditsHelpActivity::class.java, this, Injectable::class.java)
    }

    companion object {
        /**
         * Only the target class is set, with no extras, so this screen gets all its data from the
         * injected presenter.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, Q8HowEarnCreditsHelpActivity::class.java)
        }
    }
}
