/*
 * Shows the help screen on how fueling works by passing the presenter's
 * fuel-level-to-reimbursement and reimbursement-amount values into the HowFuelingWorks view. Its
 * navigation clicks go to presenter.navigationClicked. createIntent builds the explicit intent
 * that starts this activity.
 */
package welroNia.q8.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android_base.compose.BaseComposeActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import scopes.Injectable
import welroNia.q8.help.views.HowFuelingWorks
import help.HelpViewModel
import app.injection2.AnvilInjectorHolder
import javax.inject.Inject

class Q8HowFuelingWorksHelpActivity : BaseComposeActivity() {
    @Inject
    lateinit var presenter: HelpViewModel

    @SuppressWarnings("ArgumentList")
    @Composable
    override fun Content(
        modifier: Modifier,
    ) {
        // Nothing is shown until the help state is available
        val state = presenter.getState().value ?: return

        // The view gets a reference to navigationClicked, so its clicks reach the presenter
        // directly.
        HowFuelingWorks(
            modifier = modifier,
            fuelLevelToReimbursement = state.fuelLevelToReimbursement,
            reimbursementAmount = state.reimbursementAmount,
            onNavigationClick = presenter::navigationClicked,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Inject fields of this activity
        AnvilInjectorHolder.anvilInjector(this, Q8HowFuelingWorksHelpActivity::class.java, this, Injectable::class.java)
    }

    companion object {
        /**
         * Carries no extras, since the screen's data comes from the injected presenter.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, Q8HowFuelingWorksHelpActivity::class.java)
        }
    }
}
