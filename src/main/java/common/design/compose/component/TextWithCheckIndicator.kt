/*
 * Draws one selectable row of a list: the text at the start and, only while checked, a check icon
 * at the far end, with the whole row reacting to taps.
 */
package common.design.compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import common.design.R
import common.design.compose.theme.AppTheme

/**
 * A choice of a list: its [text], with a check mark at the end while it is [checked].
 */
@Composable
fun textWithCheckIndicator(
    modifier: Modifier = Modifier,
    text: String,
    checked: Boolean,
    onClick: () -> Unit,
) {
    // fillMaxWidth with SpaceBetween pushes the icon to the row's end. clickable comes before
    // padding, so the padded edges also take the tap.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = dimensionResource(R.dimen.spacing_outer)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text, style = AppTheme.typography.subtitle.primaryStyle)
        // While unchecked, no icon is laid out and the text has the row to itself.
        if (checked) {
            // A null contentDescription marks the icon as decorative, so only the text is read
            // out.
            Image(
                painter = painterResource(R.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.icon_size))
            )
        }
    }
}
