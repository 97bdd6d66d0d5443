/*
 * Classifies submitted URLs as valid or invalid: submitUrl pushes a string into a relay, and
 * results maps each one through resolveUrl into a UrlResult.
 */
package app.webview

import android.net.Uri
import app.weblinks.Environment
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import scopes.Injectable

@Injectable
class UrlRouter(
    private val environment: Environment
) {

    /**
     * BehaviorRelay replays the latest submitted URL to each new subscriber of results; before any
     * submission nothing is emitted.
     */
    private val urlRelay: BehaviorRelay<String> = BehaviorRelay.create()

    val results: Observable<UrlResult> =
        urlRelay
            .switchMap { url ->
                Observable.just(resolveUrl(url))
            }

    // Valid only on one of the environment's hosts with "billing" as the first path segment.
    private fun resolveUrl(url: String): UrlResult {
        val uri = Uri.parse(url)
        if (uri.host == environment.primaryHost() || uri.host == environment.secondaryHost()) {
            // A URL on a matching host with path /billing/x is valid, while /account/billing on
            // the same host is invalid.
            if (uri.pathSegments.firstOrNull() == "billing") {
                return UrlResult.ValidUrl(url)
            }
        }
        return UrlResult.InvalidUrl(url)
    }

    fun submitUrl(url: String) = urlRelay.accept(url)

    sealed class UrlResult {
        data class ValidUrl(val url: String) : UrlResult()
        data class InvalidUrl(val url: String) : UrlResult()
    }

    companion object
}
