package feature.loyalty.webview.ui

/**
 * The two screen states: ShowUrl loads its URL, and Refresh shows the logged-out view.
 */
sealed class LoyaltyWebviewState {
    data class ShowUrl(val url: String) : LoyaltyWebviewState()
    object Refresh : LoyaltyWebviewState()
}
