/*
 * Enumerates the idle, loading, success and error states of a drop-down.
 */
package common.design.compose.elements

enum class DropDownState {
  IDLE,
  LOADING,
  SUCCESS,
  ERROR,
}
