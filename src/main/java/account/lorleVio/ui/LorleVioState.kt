/*
 * Two screen states: a URL to load in the web view, or dismissal.
 */
package account.lorleVio.ui

sealed class LorleVioState {

    data class ShowLorleVioUrl(val url: String) : LorleVioState()

    object Dismissed : LorleVioState()
}
