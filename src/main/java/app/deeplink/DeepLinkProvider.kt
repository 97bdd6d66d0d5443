package app.deeplink

import android.net.Uri

/**
 * Callers read the link text directly but get the resolved Uri asynchronously.
 */
interface DeepLinkProvider {

    /**
     * Returns the link as string.
     */
    fun getLink(): String

    /**
     * Resolves the link and passes the result to [onComplete], null when it could not be resolved.
     */
    fun resolveLink(onComplete: (Uri?) -> Unit)
}
