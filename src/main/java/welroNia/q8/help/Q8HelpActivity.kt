/*
 * Shows the help menu: a title, one navigation button for each Routes entry and, when the
 * presenter's state allows it, a card that opens the FAQ for the user's country. Every click is
 * sent to presenter.navigationClicked, which receives a destination, and for route buttons an
 * analytics event as well. The presenter is a lateinit field that the injector sets in onCreate,
 * so Content relies on that having run before it reads the presenter.
 */
package welroNia.q8.help

import android.os.Bundle
import android_base.compose.BaseComposeActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import common.design.compose.elements.CardButton
import common.design.compose.elements.NavigationButton
import scopes.Injectable
import welroNia.q8.help.views.Routes
import welroNia.q8.help.views.TopText
import zenreRex.ContactsVisibility
import feature.digital_fueling.R
import help.HelpViewModel
import app.injection2.AnvilInjectorHolder
import navigation2.Navigator2
import java.util.Locale
import javax.inject.Inject

class Q8HelpActivity : BaseComposeActivity() {
    @Inject
    lateinit var presenter: HelpViewModel

    @Composable
    @SuppressWarnings("LongMethod")
    override fun Content(modifier: Modifier) {
        // Reading the state through a delegate means each new state value recomposes this content.
        val state by presenter.getState()
        Column(modifier = modifier) {
            // Lowercases with Locale.ROOT so device locale rules cannot change the letters, then
            // capitalizes only the first character, so "MORE OPTIONS" becomes "More options".
            val label = stringResource(R.string.more_options_title).lowercase(Locale.ROOT).replaceFirstChar { it.uppercaseChar() }

            TopText(titleText = label)

            // Adds one button per Routes entry in declaration order, each taking its icon, text,
            // test tag, analytics event and target from that entry.
            Routes.entries.forEach {
                NavigationButton(
                    modifier = Modifier,
                    IconImage = { it.icon(this) },
                    text = stringResource(it.textId),
                    testTag = it.testTag.name,
                    onClick = {
                        presenter.navigationClicked(it.analyticsEvent, it.screenTarget)
                    },
                )
            }

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.horizontal_space)))

            // While the state is still null this is null too, so the card below is left out.
            val faqState = state?.faqState

            // The smart cast to Show gives the click handler access to the location whose country
            // code selects the FAQ destination.
            if (faqState is ContactsVisibility.Show) {
                CardButton(
                    titleText = stringResource(R.string.question_or_issue_title),
                    buttonText = stringResource(R.string.question_or_issue_subtitle),
                    imageRes = R.drawable.myq8_logo,
                    onClick = {
                        presenter.navigationClicked(
                            target = Navigator2.Destination.Faq(faqState.location.country.countryCode),
                        )
                    },
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Inject fields of this activity
        AnvilInjectorHolder.anvilInjector(this, Q8HelpActivity::class.java, this, Injectable::class.java)
    }
}
