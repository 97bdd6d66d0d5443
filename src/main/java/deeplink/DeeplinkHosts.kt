package deeplink

import android.content.Intent
import android.net.Uri

/**
 * Compared exactly against Uri.host, with no subdomain or case folding; a null host never matches.
 */
private val APP_HOSTS = listOf(
    "fleet.example",
    "www.fleet.example",
    "www.int.fleet.example",
    "int.fleet.example",
)

internal fun Uri.isAppHostUri() = isAppHost(this)

internal fun Intent.hasPathPrefix(path: String) = pathStartsWith(this, path)

private fun isAppHost(uri: Uri) = APP_HOSTS.contains(uri.host)

/**
 * A missing data URI or path yields false. The path is matched where the part occurs in it, as the
 * main screen matched its links: a link's path starts with "/", and "profile/delete" holds both
 * "profile" and "delete".
 */
private fun pathStartsWith(intent: Intent, path: String) =
    intent.data?.path?.contains(path) ?: false
