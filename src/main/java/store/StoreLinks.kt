package store

import android.content.Context
import android.net.Uri

/**
 * Links to the app's listing: the store app's own link first, the store's web page as fallback.
 */
object StoreLinks {

    fun storeUri(context: Context): Uri? = Uri.parse("market://details?id=${context.packageName}")

    fun fallbackStoreUri(context: Context): Uri =
        Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
}
