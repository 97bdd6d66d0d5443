/*
 * Defines three composable lambdas that are shared rather than rebuilt. One draws the criteria
 * icon in the theme's primary text color. One stacks the contact-us view above a criteria view
 * with fixed test strings, inside a padded column. The third wraps that column in a Material
 * Surface, reusing the second lambda.
 */
package trip.end.ui.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import common.design.compose.theme.AppColors as ThemeColors
import feature.rental.end.R

/**
 * Each property is set once when the object loads, so every caller gets the same lambda instance.
 */
internal object `ComposableSingletons$VCSCriteriaViewsKt` {
    // Icon slot; the passed color is ignored and the theme's primary text color is used as tint.
    val `lambda-1`: @Composable (Color) -> Unit = composableLambdaInstance(
        -115570385,
        false,
        @Composable { _: Color ->
            Image(
                painter = painterResource(R.drawable.ic_criteria),
                contentDescription = null,
                colorFilter = ColorFilter.tint(ThemeColors.primaryText)
            )
        }
    ) as @Composable (Color) -> Unit

    val `lambda-2`: @Composable () -> Unit = composableLambdaInstance(
        284066723,
        false,
        @Composable {
            // One spacing dimension serves as both the outer padding and the gap between children.
            Column(
                modifier = Modifier.padding(dimensionResource(R.dimen.spacing)),
                verticalArrangement = Arrangement.Absolute.spacedBy(dimensionResource(R.dimen.spacing))
            ) {
                VCSContactUsView()
                // The literal title and subtitle give the column fixed sample content for display.
                VCSCriteriaView(
                    title = "Test title",
                    subtitle = "Test subtitle"
                )
            }
        }
    ) as @Composable () -> Unit

    val `lambda-3`: @Composable () -> Unit = composableLambdaInstance(
        -4568985,
        false,
        @Composable {
            // The second lambda is read only when this lambda runs, so the order of declarations
            // in the object does not matter.
            Surface(content = `ComposableSingletons$VCSCriteriaViewsKt`.`lambda-2`)
        }
    ) as @Composable () -> Unit
}
