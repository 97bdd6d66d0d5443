/*
 * Contract that takes an Android Service and handles received, opened or shared URIs.
 */
package app.config

import android.app.Service
import android.net.Uri

interface ServiceUriHandler {

    fun attachService(service: Service)

    fun onUriReceived(uri: Uri)
    fun onUriOpened(uri: Uri)
    fun onUriShared(uri: Uri)
}
