package trip.galdevo

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.p
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import zenreRex.ContactsVisibility
import app.ui.resources.DimenResources
import app.ui.resources.PainterResources
import common.design.compose.theme.AppTheme
import feature.rental.help.R
import help.HelpMenuState
import galdevo.GaldeVoState
import trip.information.howto.PairFactory
import trip.information.howto.data.RentalInfoCardType

/**
 * Holds composable lambdas created once and reused, so recomposition does not allocate new lambda
 * instances.
 */
object ComposableSingletons {
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.p(DimenResources.dimensionResource(R.dimen.spacer_height)))
    }
    val lambda2: @Composable () -> Unit = {
        Icon(PainterResources.painterResource(R.drawable.icon), null)
    }
    /**
     * Shows the help page with every card type, no support contacts and the default help menu
     * state.
     */
    val lambda3: @Composable () -> Unit = {
        // Every card type, each with a no-op action
        val list = RentalInfoCardType.values().toList().map {
            // Each card is paired with an Available state whose action does nothing.
            PairFactory.create(it, GaldeVoState.HowToState.Available {})
        }
        galdeVoPage(list, ContactsVisibility.Unavailable, HelpMenuState.Default)
    }
    /**
     * Draws the help page on the theme background colour.
     */
    val lambda4: @Composable () -> Unit = {
        Surface(
            color = AppTheme.colors.background,
            content = lambda3
        )
    }
}
