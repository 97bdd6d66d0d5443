/*
 * Shows a Compose help page built from the view model's current state, listing only the available
 * how-to entries. The page's FAQ, damage-report and floating-button callbacks become screen-flow
 * navigation. onCreate runs the injector call and sets a toolbar whose click closes the activity.
 * Content reads the state each time it composes.
 */
package trip.galdevo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android_base.compose.BaseComposeActivity
import android_base.compose.ToolbarVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import contact.OpenedBy
import scopes.Injectable
import app.injection2.AnvilInjectorHolder
import navigation2.Navigator2 as ScreenFlow
import navigation2.Navigator2.Destination
import galdevo.GaldeVoState
import galdevo.GaldeVoState.HowToState.Available
import trip.damages.reported.domain.DamageReportingEntryPoint

class GaldeVoActivity : BaseComposeActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, GaldeVoActivity::class.java)
        }
    }

    /**
     * Declared lateinit, so reading it before it is assigned throws.
     */
    lateinit var presenter: GaldeVoViewModel

    lateinit var screenFlow: ScreenFlow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnvilInjectorHolder.anvilInjector(
            this,
            GaldeVoActivity::class.java,
            this,
            Injectable::class.java
        )

        // Tapping the toolbar finishes the activity, so the toolbar works as a back action.
        toolbarStateHolder = mutableStateOf<ToolbarVisibility>(ToolbarVisibility.Show(onClick = { finish() }))
    }

    @Composable
    override fun Content(modifier: Modifier) {
        val galdeVo: GaldeVoState? = presenter.getState().value

        // With null state, this pass returns early and draws nothing.
        galdeVo ?: return

        // Keeps only Available entries and casts their values. For example, {A to Available, B to
        // another HowToState} becomes [A to Available].
        val availableHowTos = galdeVo.howTos.filterValues { it is Available }
            .map { it.key to it.value as Available }
            .toList()

        // FAQ opens with the country code the page passes in. Damage reporting opens with the
        // RENTAL_HELP entry point and the location id converted to Int. The floating button opens
        // contact marked as opened from current rental help.
        GaldeVoPage(
            items = availableHowTos,
            faqState = galdeVo.faqState,
            reportDamagesState = galdeVo.reportDamagesState,
            modifier = modifier,
            faqAction = { countryCode -> screenFlow.open(Destination.Faq(countryCode)) },
            reportDamageAction = { vin, location, isStationBased ->
                screenFlow.open(
                    Destination.DamageReporting(
                        entryPoint = DamageReportingEntryPoint.RENTAL_HELP,
                        vin = vin,
                        isStationBased = isStationBased,
                        locationId = location.id.toInt(),
                        false,
                        null
                    )
                )
            },
            fabAction = {
                screenFlow.open(Destination.Contact(OpenedBy.CURRENT_RENTAL_HELP))
            }
        )
    }

}
