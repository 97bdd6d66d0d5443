/*
 * Renders a Compose screen for ending a rental from a SyveFenCriteriaState: a scrollable list of
 * criteria rows with checkboxes, a contact entry and a bottom confirm button. The state's stage
 * decides both whether the checkboxes can be changed and which state the button shows. The checked
 * flags of the criteria decide whether the button is enabled. User actions only go out through the
 * callbacks, so the caller must supply a new state for the screen to change.
 */
package trip.end.ui.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import common.design.compose.elements.ButtonState
import common.design.compose.theme.AppTheme
import syvefen.criteria.SyveFenCriteriaItem
import feature.rental.end.R
import trip.end.domain.redux.SyveFenCriteriaState

/**
 * VCSPage. Lists the end rental criteria, a contact entry and the button that starts VCS.
 */
@Composable
fun VCSPage(
    state: SyveFenCriteriaState,
    modifier: Modifier = Modifier,
    onErcCheckedCallback: (SyveFenCriteriaItem, Boolean) -> Unit = { _, _ -> },
    onCallUsCallback: () -> Unit = {},
    onStartVcsCallback: () -> Unit = {},
) {

    // SpaceBetween keeps the criteria column at the top and VCSBottomView at the bottom.
    Column(
        modifier = modifier.padding(top = dimensionResource(id = R.dimen.vcs_page_top_padding)),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f, false) lets the list take at most the remaining height without forcing it to
        // fill it, so the bottom view stays on screen.
        Column(
            modifier
                .padding(horizontal = dimensionResource(id = R.dimen.vcs_page_horizontal_padding))
                .weight(1f, false),
        ) {
            Text(text = stringResource(id = R.string.vcs_title), style = AppTheme.typography.title)
            Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.vcs_page_spacing)))
            Text(text = stringResource(id = R.string.vcs_subtitle), style = AppTheme.typography.body.primaryStyle)
            Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.vcs_page_horizontal_padding)))
            // compareValues orders false before true, and the arguments are swapped, so
            // HardCriteria come first; for o1 Soft and o2 Hard, compareValues(true, false) is
            // positive and o1 moves after o2. Null criteria give an empty list, which leaves only
            // the contact row.
            val list =
                state.criteria?.sortedWith { o1, o2 ->
                    // Display hard criteria first.
                    compareValues(o2 is SyveFenCriteriaItem.HardCriteria, o1 is SyveFenCriteriaItem.HardCriteria)
                } ?: listOf()
            LazyColumn() {
                // Keys must be unique within the LazyColumn, including the fixed Contact_US key,
                // so two criteria with the same displayed title would clash.
                items(items = list, key = { it.secondaryTitle ?: it.title }) {
                    // A soft criterion always shows its checkbox; a hard one shows it only when
                    // overwritable is set.
                    val isOverwritable =
                        when (it) {
                            is SyveFenCriteriaItem.HardCriteria -> it.overwritable
                            is SyveFenCriteriaItem.SoftCriteria -> true
                        }
                    // Checkboxes are locked while the rental is ending and after it is done.
                    val isEnabled =
                        when (state.stage) {
                            SyveFenCriteriaState.SyveFenCriteriaStage.ENDING,
                            SyveFenCriteriaState.SyveFenCriteriaStage.ENDING_OFFLINE,
                            SyveFenCriteriaState.SyveFenCriteriaStage.ENDING_VCS,
                            SyveFenCriteriaState.SyveFenCriteriaStage.DONE,
                            -> false
                            else -> true
                        }
                    val enabledState = mutableStateOf(isEnabled)
                    val url = it.iconUrl
                    // Prefers secondaryTitle, the same choice the item key makes.
                    val title =
                        if (it.secondaryTitle != null) {
                            it.secondaryTitle!!
                        } else {
                            it.title
                        }
                    val subtitle = it.subtitle
                    // The checkbox starts from the item's flag; a toggle is reported through
                    // checkedCallback together with the item.
                    val isChecked = mutableStateOf(it.isChecked)
                    VCSCriteriaView(
                        iconUrl = url,
                        title = title,
                        subtitle = subtitle,
                        isChecked = isChecked,
                        isCheckBoxEnabled = enabledState,
                        isCheckBoxVisible = isOverwritable,
                        checkedCallback = { isChecked -> onErcCheckedCallback(it, isChecked) },
                    )
                }

                // Added as the last list item so the contact entry scrolls with the criteria.
                item(key = "Contact_US") {
                    VCSContactUsView(
                        modifier = modifier.padding(
                            top = dimensionResource(id = R.dimen.vcs_page_spacing),
                            bottom = dimensionResource(id = R.dimen.vcs_page_bottom_padding),
                        ),
                        contactUsCallback = onCallUsCallback,
                    )
                }
            }
        }

        // ENDING_OFFLINE is listed with the other ending stages, so the button shows loading and
        // stays disabled while the offline end is in progress.
        val buttonState =
            when (state.stage) {
                SyveFenCriteriaState.SyveFenCriteriaStage.ENDING,
                SyveFenCriteriaState.SyveFenCriteriaStage.ENDING_OFFLINE,
                SyveFenCriteriaState.SyveFenCriteriaStage.ENDING_VCS,
                -> ButtonState.Loading
                SyveFenCriteriaState.SyveFenCriteriaStage.DONE -> ButtonState.Success
                else -> ButtonState.Default
            }

        // Null criteria give false. Every criterion must be checked, and a null isChecked counts
        // as unchecked. An empty list passes all, so only the stage matters then. The button is
        // also disabled while it shows Loading or Success.
        val isEnabled =
            state.criteria?.all { it.isChecked == true } == true && buttonState == ButtonState.Default

        VCSBottomView(
            isButtonEnabled = isEnabled,
            buttonState = buttonState,
            onConfirmClickCallback = onStartVcsCallback,
        )
    }
}
