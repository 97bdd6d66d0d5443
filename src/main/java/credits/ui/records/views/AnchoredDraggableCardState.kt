/*
 * Lists the two states of a card that can be dragged between anchors.
 */
package credits.ui.records.views

enum class AnchoredDraggableCardState {
    DRAGGED_DOWN,
    DRAGGED_UP
}
