/*
 * Shows a balance page whose header collapses as the card moves up. One AnchoredDraggableState
 * holds the card between two anchors: dragged down at a dimension-resource offset and dragged up
 * at zero. Direct drags on the box and nested-scroll deltas from the scrollable body both move
 * that state. Its offset becomes a progress from 0 to 1 that is passed to Header with the body
 * content, the balance amount as title, and a subtitle resolved from the legal entity.
 */
package credits.ui.records.views

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import credits.balances.BalanceState
import credits.balances.LegalEntityStringResolver
import credits.ui.records.ClickEvent
import feature.credits.R
import kotlin.ranges.coerceIn

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BalancesRecordsPage(
    state: BalanceState.ShowBalance,
    onClick: (ClickEvent) -> Unit,
) {
    val density = LocalDensity.current
    // Both dimensions are converted to pixels because anchor positions and fling velocities are
    // measured in pixels.
    val draggedDownAnchorTop = with(density) { dimensionResource(R.dimen.records_dragged_down_anchor_top).toPx() }
    val velocityThreshold = with(density) { dimensionResource(R.dimen.records_velocity_threshold).toPx() }

    val anchors = DraggableAnchors {
        AnchoredDraggableCardState.DRAGGED_DOWN at draggedDownAnchorTop
        AnchoredDraggableCardState.DRAGGED_UP at 0.0f
    }

    // With a positional threshold of half the distance, a card at the 200 px anchor that is
    // dragged up to 90 px has covered 110 px of 200. On release it settles at DRAGGED_UP unless
    // the fling velocity decides first.
    val anchoredDraggableState = remember {
        AnchoredDraggableState(
            initialValue = AnchoredDraggableCardState.DRAGGED_DOWN,
            anchors = anchors,
            positionalThreshold = { distance: Float -> distance * 0.5f },
            velocityThreshold = { velocityThreshold },
            snapAnimationSpec = tween(),
            decayAnimationSpec = exponentialDecay(),
        )
    }

    BoxWithConstraints(Modifier.fillMaxSize()) {
        // Upward pre-scroll and all post-scroll deltas move the card between its anchors first.
        val connection = remember {
            object : NestedScrollConnection {

                private fun Float.toOffset() = Offset(0f, this)

                /**
                 * Only upward deltas are taken before the child scrolls. dispatchRawDelta returns
                 * the part it consumed, so once the card reaches the top anchor the rest goes to
                 * the body.
                 */
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    val delta = available.y
                    return if (delta < 0) {
                        anchoredDraggableState.dispatchRawDelta(delta).toOffset()
                    } else {
                        Offset.Zero
                    }
                }

                override fun onPostScroll(
                    consumed: Offset,
                    available: Offset,
                    source: NestedScrollSource,
                ): Offset {
                    // Whatever the body leaves over, in either direction, moves the card. For
                    // example, pulling down while the body is already at its top expands the card
                    // again.
                    return anchoredDraggableState.dispatchRawDelta(available.y).toOffset()
                }
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .anchoredDraggable(
                    state = anchoredDraggableState,
                    orientation = Orientation.Vertical,
                    enabled = true,
                )
                .nestedScroll(connection),
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
            ) {
                // Before its anchors are set the state's offset is NaN. Treating it as 0 gives a
                // progress of 1.
                val progress = anchorProgress(
                    if (anchoredDraggableState.offset.isNaN()) 0f else anchoredDraggableState.offset,
                    draggedDownAnchorTop,
                )
                Header(
                    progress = progress,
                    scrollableBody = {
                        Content(state, onClick)
                    },
                    title = state.balance.amount.toString(),
                    subtitleRes = with(LegalEntityStringResolver) { state.balance.legalEntity.getNameResId() },
                    onClick = { onClick(it) },
                )
            }
        }
    }
}

/**
 * Progress is 0 at the dragged-down anchor and 1 at the top. With an anchor of 200, an offset of
 * 50 gives 1 - 0.25 = 0.75. Clamping keeps overshoot outside the anchors within 0 to 1.
 */
private fun anchorProgress(
    offset: Float,
    anchor: Float,
) = (1 - offset / anchor).coerceIn(0f, 1f)
