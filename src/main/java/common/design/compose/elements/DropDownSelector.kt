/*
 * A generic Compose dropdown that shows a bordered selector row and, when opened, a menu listing
 * every item by its toString, with a check icon beside the selected one. Whether the menu is open
 * and which item is chosen are held in remembered state inside the composable. The caller's
 * onExpandedChange rules on each proposed open or close, and clicking an item reports it through
 * onValueChanged, stores it locally and closes the menu. The state argument picks a colour set
 * from the theme's status colours, shows a spinner in the selector while loading, and shows a
 * success or error message box under the selector.
 */
package common.design.compose.elements

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.window.PopupProperties

import common.design.R
import common.design.compose.theme.AppTheme

/**
 * Items are shown with toString and matched against the selection with equals. onExpandedChange
 * gets the current and the proposed open state and returns the state to keep; the default simply
 * accepts the proposal.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T> DropDownSelector(
    items             : List<T>,
    selectorText      : String,
    loadingText       : String,
    modifier          : Modifier                        = Modifier,
    selectedItemState : T?                              = null,
    onValueChanged    : (T) -> Unit                     = {},
    onExpandedChange  : (currentState: Boolean, proposedState: Boolean) -> Boolean = { _, proposed -> proposed },
    state             : DropDownState                   = DropDownState.IDLE,
    successText       : String?                         = null,
    errorText         : String?                         = null
) {
    // Starts closed on first composition and keeps its value across recompositions because it is
    // held with remember.
    var expanded = remember             { mutableStateOf(false) }
    // Read only on first composition: remember has no key, so a later change to selectedItemState
    // from the caller does not replace the stored selection.
    var selectedItem = remember         { mutableStateOf(selectedItemState) }
    val colors = AppTheme.colors.componentStyles.statusColors
    // Maps the status to one colour set used by the border, spinner, icons and message box. For
    // example, ERROR selects colors.error for all of them.
    val colorsState = rememberUpdatedState(
        when (state) {
            DropDownState.IDLE -> colors.idle
            DropDownState.LOADING -> colors.loading
            DropDownState.SUCCESS -> colors.success
            DropDownState.ERROR -> colors.error
        }
    )

    Column(modifier = modifier) {
        // Taps on the box arrive as a proposed state, and the lambda stores whatever
        // onExpandedChange returns. A caller that returns currentState while loading would keep
        // the menu from opening.
        ExposedDropdownMenuBox(
            expanded          = expanded.value,
            onExpandedChange  = { proposedState -> expanded.value = onExpandedChange(expanded.value, proposedState) },
        ) {

            // Selector item
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        width       = dimensionResource(R.dimen.border_width),
                        color       = animateColorAsState(colorsState.value.border).value,
                        shape       = RoundedCornerShape(dimensionResource(R.dimen.spacing_small))
                    )
                    .padding(
                        vertical    = dimensionResource(R.dimen.spacing_medium),
                        horizontal  = dimensionResource(R.dimen.spacing_large)
                    ),
                verticalAlignment       = Alignment.CenterVertically
            ) {
                // Loading wins over everything else, so a selected value is hidden behind
                // loadingText during LOADING. With no selection the prompt text is shown;
                // otherwise the selection's toString is shown.
                val text = when {
                    state == DropDownState.LOADING -> loadingText
                    selectedItem.value == null -> selectorText
                    else -> selectedItem.value.toString()
                }

                // The spinner and its trailing spacer exist only in the LOADING state, which
                // pushes the text to the right while loading.
                if (state == DropDownState.LOADING) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(dimensionResource(R.dimen.progress_size))
                            .padding(dimensionResource(R.dimen.progress_stroke_width)),
                        color     = colorsState.value.progressBarPrimary,
                        strokeWidth = dimensionResource(R.dimen.progress_stroke_width),
                        backgroundColor = colorsState.value.progressBarSecondary,
                        strokeCap = StrokeCap.Round
                    )
                    Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_xsmall)))
                }

                Text(
                    modifier = Modifier.weight(1f),
                    text = text,
                    textAlign = TextAlign.Start,
                    style = with(AppTheme.typography.body) {
                        // Only the placeholder prompt uses the secondary style; the loading text
                        // and a chosen value both use the primary style.
                        if (selectedItem.value == null && state != DropDownState.LOADING)
                            secondaryStyle else primaryStyle
                    }
                )
                // The arrow drawable follows the same expanded flag that opens the menu, so it
                // flips on every open and close.
                Image(
                    painter              = painterResource(
                        if (expanded.value) R.drawable.ic_dropdown_expanded else R.drawable.ic_dropdown_collapsed
                    ),
                    contentDescription   = null,
                    modifier             = Modifier.size(dimensionResource(R.dimen.icon_size)),
                    colorFilter          = ColorFilter.tint(
                        colorsState.value.iconsTint
                    )
                )
            }
            // Dropdown options
            DropdownMenu(
                expanded = expanded.value,
                properties = PopupProperties(clippingEnabled = false),
                offset = DpOffset(
                    x = dimensionResource(R.dimen.menu_offset_x),
                    y = dimensionResource(R.dimen.spacing_xsmall)
                ),
                modifier = modifier
                    .background(
                        color = AppTheme.colors.background
                    )
                    .exposedDropdownSize(),
                onDismissRequest =  { expanded.value = false }
            ) {
                // The remember inside the loop is tied to each item's position in the composition,
                // which gives every row its own interaction source for the ripple.
                items.forEach { item ->
                    val interactionSource = remember { MutableInteractionSource() }
                    // The click first reports the item to the caller, then stores it as the
                    // selection, then closes the menu.
                    Row(
                        modifier = Modifier
                            .clickable(
                                indication = ripple(true),
                                onClick = {
                                    onValueChanged(item)
                                    selectedItem.value = item
                                    expanded.value = false
                                },
                                interactionSource = interactionSource
                            )
                            .fillMaxWidth()
                            .sizeIn(minHeight = dimensionResource(R.dimen.menu_item_min_height))
                            .padding(dimensionResource(R.dimen.spacing_medium)),
                        verticalAlignment       = Alignment.CenterVertically
                    ) {

                        // Takes the remaining width through weight, which leaves room for the
                        // check icon on the right.
                        Text(
                            text = item.toString(),
                            style = AppTheme.typography.body.primaryStyle,
                            modifier = Modifier
                                .weight(1f)
                                .padding(
                                    horizontal  = dimensionResource(R.dimen.spacing_small),
                                    vertical    = dimensionResource(R.dimen.spacing_medium)
                                ),
                        )

                        // Uses equals, so if several items are equal to the selection, each of
                        // them shows the check mark.
                        if (item == selectedItem.value) {
                            Image(
                                painterResource(
                                    id = R.drawable.ic_item_selected,
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(dimensionResource(R.dimen.icon_size))
                                    .padding(dimensionResource(R.dimen.spacing_small)),
                                colorFilter = ColorFilter.tint(
                                    colorsState.value.iconsTint
                                )
                            )
                        }
                    }

                    // Draws a one-border-wide divider between rows but not after the last one.
                    // Because this also compares with equals, an item equal to the last item gets
                    // no divider either. last() is reached only from inside the loop, so an empty
                    // list never calls it.
                    if (item != items.last()) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(dimensionResource(R.dimen.border_width))
                                .background(AppTheme.colors.divider)
                        )
                    }
                }
            }
        }
        // This gap is always present, even when no message is shown.
        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_small)))
        // A message exists only for SUCCESS with successText or ERROR with errorText. Any other
        // case gives null, which hides the box.
        val message = when (state) {
            DropDownState.SUCCESS -> successText
            DropDownState.ERROR -> errorText
            else -> null
        }
        // The box fades and expands in and out instead of appearing at once. The colours and text
        // inside are read from the current state on each recomposition.
        AnimatedVisibility(
            visible = message != null
        ) {
            // The same corner shape is used for clipping and for the border, so the background
            // fill stays inside the outline.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.spacing_small)))
                    .background(colorsState.value.messageBackground)
                    .border(
                        width = dimensionResource(R.dimen.border_width),
                        color = colorsState.value.messageBorder,
                        shape = RoundedCornerShape(dimensionResource(R.dimen.spacing_small))
                    )
                    .padding(
                        vertical    = dimensionResource(R.dimen.spacing_small),
                        horizontal  = dimensionResource(R.dimen.spacing_medium)
                    ),
            ) {
                // message is nullable here, so an empty string is shown when it is null, which can
                // happen while the box is animating out.
                Text(
                    text = message ?: "",
                    style = AppTheme.typography.body.primaryStyle,
                    color = colorsState.value.messageContent
                )
            }
        }
    }
}
