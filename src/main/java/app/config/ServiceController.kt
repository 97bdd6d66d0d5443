/*
 * Attaches any Service subclass, stops the service, and shows a notification from a title and a
 * message.
 */
package app.config

import android.annotation.SuppressLint
import android.app.Service

@SuppressLint("MissingDoc")
interface ServiceController {

    fun <T : Service> attachService(service: T)

    fun stopService()

    fun showNotification(title: String, message: String)

}
