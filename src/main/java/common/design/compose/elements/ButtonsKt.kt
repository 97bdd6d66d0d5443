/*
 * Holds composable slot lambdas that draw button images and icons from drawable resources. Each
 * slot takes either a Modifier or a tint Color. Every slot is a mutable var on a singleton, so
 * reassigning one changes what all later callers render.
 */
package common.design.compose.elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import common.resources.R

// Composable content slots shared by the button composables.
object ButtonsKt {
  @JvmField
  var lambda1: @Composable (Color) -> Unit = { }

  var lambda2: @Composable (Color) -> Unit = { }

  /**
   * Size and start padding are chained after the caller's modifier, so the caller's settings come
   * first.
   */
  var imageLambda: @Composable (Modifier) -> Unit = { imageModifier: Modifier ->
    Image(
      painter = painterResource(id = R.drawable.button_image),
      contentDescription = null,
      modifier = imageModifier
        .size(dimensionResource(id = R.dimen.button_image_size))
        .padding(start = dimensionResource(id = R.dimen.button_icon_start_padding)),
    )
  }

  /**
   * Matches tintedIconLambda except for the added start padding.
   */
  var paintedIconLambda: @Composable (Color) -> Unit = { color: Color ->
    Image(
      painter = painterResource(id = R.drawable.button_icon),
      contentDescription = null,
      modifier = Modifier.padding(start = dimensionResource(id = R.dimen.button_icon_start_padding)),
      colorFilter = ColorFilter.tint(color),
    )
  }

  var tintedIconLambda: @Composable (Color) -> Unit = { color: Color ->
    Image(
      painter = painterResource(id = R.drawable.button_icon),
      contentDescription = null,
      colorFilter = ColorFilter.tint(color),
    )
  }

  /**
   * Same as tintedIconLambda but draws the secondary icon drawable.
   */
  var secondTintedIconLambda: @Composable (Color) -> Unit = { color: Color ->
    Image(
      painter = painterResource(id = R.drawable.button_secondary_icon),
      contentDescription = null,
      colorFilter = ColorFilter.tint(color),
    )
  }
}
