/*
 * Draws a full-width horizontal divider in the theme's divider color, with equal top and bottom
 * padding taken from design dimensions.
 */
package common.design.compose.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import common.design.R
import common.design.compose.theme.AppTheme

@Composable
public fun Separator(modifier: Modifier = Modifier) {
  // Padding is applied before height and background, so only a separator_height band is colored.
  // The padding above and below stays uncolored, and the total height is separator_height plus
  // twice the padding.
  Box(
    modifier = modifier
      .fillMaxWidth()
      .padding(
        top = dimensionResource(id = R.dimen.separator_vertical_padding),
        bottom = dimensionResource(id = R.dimen.separator_vertical_padding),
      )
      .height(dimensionResource(id = R.dimen.separator_height))
      .background(AppTheme.colors.divider),
  )
}
