/*
 * Holds fixed composable lambdas as single shared values, so each use passes the same lambda
 * instance. lambda3 renders a GaldeVoPage listing every RentalInfoCardType, with contacts
 * unavailable and the help state set to not rented. lambda4 places that same lambda3 inside a
 * Surface filled with the theme's background colour.
 */
package trip.galdevo

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import zenreRex.ContactsVisibility
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import common.design.compose.theme.AppTheme
import feature.rental.help.R
import reportdamages.ReportDamagesState as HelpMenuState
import galdevo.GaldeVoState
import tuples.PairFactory
import trip.information.howto.data.RentalInfoCardType

object ComposableSingletons {
    /**
     * The LazyItemScope receiver means this can only run as item content inside a lazy list, where
     * it adds a vertical gap of the spacer_height dimension.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(dimensionResource(R.dimen.spacer_height)))
    }
    /**
     * A null content description marks the icon as decorative, so accessibility services do not
     * announce it.
     */
    val lambda2: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.icon), null)
    }
    val lambda3: @Composable () -> Unit = {
        // Every card type, each with a no-op action
        val list = RentalInfoCardType.values().toList().map {
            // values() returns the card types in declaration order, so the page lists them in that
            // order.
            PairFactory.create(it, GaldeVoState.HowToState.Available {})
        }
        GaldeVoPage(list, ContactsVisibility.Unavailable, HelpMenuState.NotRented)
    }
    /**
     * lambda3 itself is passed as the content, so the Surface reuses the shared instance instead
     * of a new lambda.
     */
    val lambda4: @Composable () -> Unit = {
        Surface(
            color = AppTheme.colors.background,
            content = lambda3
        )
    }
}
