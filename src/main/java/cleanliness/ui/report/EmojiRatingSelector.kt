/*
 * Draws a row of three tappable rating images, each with a label under it, on the theme surface
 * colour, and keeps the chosen rating in one MutableState. Every image's modifier reads and writes
 * that shared state through getForState. Tapping an option selects it, and tapping it again clears
 * the state back to NONE. The row then recomposes with the chosen image enlarged and the rest
 * dimmed. Callers may pass their own state to preset or observe the choice; otherwise a remembered
 * state starting at NONE is used.
 */
package cleanliness.ui.report

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import common.design.compose.theme.AppTheme
import feature.views.R

/**
 * A caller that needs the result must pass selectedRating, since the default state is held only
 * inside this composition and is forgotten when it leaves.
 */
@Composable
fun EmojiRatingSelector(
    modifier: Modifier = Modifier,
    selectedRating: MutableState<EmojiRating> = remember { mutableStateOf(EmojiRating.NONE) }
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Columns run DIRTY, NEUTRAL, CLEAN from left to right, and in each one only the image,
        // not the label, reacts to taps.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.cleanliness_rating_dirty),
                contentDescription = null,
                modifier = Modifier.getForState(
                    selectedRating = EmojiRating.DIRTY,
                    currentRating = selectedRating
                )
            )
            Text(
                text = stringResource(id = R.string.cleanliness_rating_dirty),
                color = AppTheme.colors.onPrimary,
                style = AppTheme.typography.body.primaryStyle
            )
        }
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.cleanliness_rating_neutral),
                contentDescription = null,
                modifier = Modifier.getForState(
                    selectedRating = EmojiRating.NEUTRAL,
                    currentRating = selectedRating
                )
            )
            Text(
                text = stringResource(id = R.string.cleanliness_rating_neutral),
                color = AppTheme.colors.onPrimary,
                style = AppTheme.typography.body.primaryStyle
            )
        }
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.cleanliness_rating_clean),
                contentDescription = null,
                modifier = Modifier.getForState(
                    selectedRating = EmojiRating.CLEAN,
                    currentRating = selectedRating
                )
            )
            Text(
                text = stringResource(id = R.string.cleanliness_rating_clean),
                color = AppTheme.colors.onPrimary,
                style = AppTheme.typography.body.primaryStyle
            )
        }
    }
}

// Tapping toggles the option; the selected option is enlarged and the others are dimmed.
private fun Modifier.getForState(
    selectedRating: EmojiRating,
    currentRating: MutableState<EmojiRating>
) = this
    .clickable {
        // With CLEAN selected, tapping CLEAN sets NONE, while tapping DIRTY sets DIRTY, so at most
        // one option is ever enlarged and undimmed.
        currentRating.value = if (selectedRating == currentRating.value) EmojiRating.NONE
        else selectedRating
    }
    .scale(if (currentRating.value == selectedRating) 1.2f else 1f)
    .alpha(if (currentRating.value != selectedRating) 0.6f else 1f)
