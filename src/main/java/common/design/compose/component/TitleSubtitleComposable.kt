/*
 * Stacks a title and an optional second line in a full-width column, inset by the outer horizontal
 * spacing.
 */
package common.design.compose.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import common.design.R
import common.design.compose.theme.AppTheme

/**
 * A section's title, with the [content] line below it where there is one.
 */
@Composable
fun titleSubtitle(
    modifier: Modifier = Modifier,
    title: String,
    content: String? = null,
) {
    Column(modifier.fillMaxWidth().padding(horizontal = dimensionResource(R.dimen.spacing_outer))) {
        Text(text = title, style = AppTheme.typography.subtitle.primaryStyle)
        // A null content leaves out the second Text entirely rather than drawing an empty line, so
        // the column is only as tall as the title.
        content?.let { Text(text = it, style = AppTheme.typography.body.secondaryStyle) }
    }
}
