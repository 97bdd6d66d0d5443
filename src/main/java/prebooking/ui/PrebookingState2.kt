package prebooking.ui

import android.net.Uri

/**
 * States for the prebooking web view screen.
 */
sealed class PrebookingState2 {

    /**
     * shows the loader state.
     */
    object Loading : PrebookingState2()

    /**
     * shows the webview, with the provided url.
     * @param currentCityName the name of the current city.
     * @param url the URL to show.
     */
    data class ShowWebViewState(val currentCityName: String, val url: Uri) : PrebookingState2()


    /**
     * Closes the screen.
     */
    object Closing : PrebookingState2()

}
