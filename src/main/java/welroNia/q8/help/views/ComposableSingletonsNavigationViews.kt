/*
 * Three composable icon lambdas are held as single shared values, so the same instances are reused
 * rather than rebuilt. Each one draws a drawable at the common navigation icon size, tinted with
 * the theme's icon colour. Each builds on the caller's modifier.
 */
package welroNia.q8.help.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import common.design.compose.theme.AppTheme
import feature.digital_fueling.R
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

internal object ComposableSingletonsNavigationViewsKt {
  /**
   * A null content description marks the icon as decorative, so any accessible label has to come
   * from the surrounding item.
   */
  public val `lambda-1`: @Composable (Modifier) -> Unit = { modifier ->
    Image(
      painter = painterResource(R.drawable.ic_navigation_fueling),
      contentDescription = null,
      modifier = modifier.size(dimensionResource(R.dimen.navigation_icon_size)),
      colorFilter = ColorFilter.tint(AppTheme.colors.iconsTint),
    )
  }

  public val `lambda-2`: @Composable (Modifier) -> Unit = { modifier ->
    Image(
      painter = painterResource(R.drawable.ic_navigation_terminal),
      contentDescription = null,
      modifier = modifier.size(dimensionResource(R.dimen.navigation_icon_size)),
      colorFilter = ColorFilter.tint(AppTheme.colors.iconsTint),
    )
  }

  /**
   * The padding comes after the size, so the footprint stays at the shared icon size while the
   * image is inset on every side and drawn smaller than the other two.
   */
  public val `lambda-3`: @Composable (Modifier) -> Unit = { modifier ->
    Image(
      painter = painterResource(R.drawable.ic_navigation_credits),
      contentDescription = null,
      modifier = modifier
        .size(dimensionResource(R.dimen.navigation_icon_size))
        .padding(dimensionResource(R.dimen.spacing_small)),
      colorFilter = ColorFilter.tint(AppTheme.colors.iconsTint),
    )
  }
}
