/*
 * Lays out a title and a value as one full-width row, with the title at the start and the value at
 * the end, both in the same text style. The public summary item takes the caption style from the
 * app theme and hands it to the private row, so every summary row shares that style and the
 * spacing from the design dimension resources.
 */
package common.design.compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import common.design.R
import common.design.compose.theme.AppTheme

/**
 * Fixes the text style to the body's caption for both title and value; callers choose only the strings and
 * outer modifier.
 */
@Composable
fun SummaryItemComposable(
    modifier: Modifier = Modifier,
    title: String,
    value: String
) {
    val style = AppTheme.typography.body.captionStyle
    DualTextComposable(
        modifier = modifier,
        title = title,
        value = value,
        textStyle = style
    )
}

@Composable
private fun DualTextComposable(
    modifier: Modifier = Modifier,
    title: String,
    value: String,
    textStyle: TextStyle,
) {
    // Padding comes before sizeIn, so the minimum height limits the content inside the vertical
    // padding, and the row ends up at least that height plus both paddings.
    Row(
        modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.spacing_outer),
                vertical = dimensionResource(R.dimen.spacing_inner)
            )
            .sizeIn(
                minHeight = dimensionResource(R.dimen.spacing_outer),
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title is cut with an ellipsis after two lines, while the value has no line limit;
        // SpaceBetween keeps the two texts pinned to opposite edges.
        Text(
            text = title,
            style = textStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Text(
            text = value,
            style = textStyle,
        )
    }
}
