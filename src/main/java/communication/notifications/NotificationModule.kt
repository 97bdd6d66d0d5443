/*
 * Dagger module that binds notification interfaces to private implementations, each of which
 * delegates to NotificationUtil. DownloadNotificationListener turns ServiceUriHandler callbacks
 * into file notifications named after the document, and puts the attached service in the
 * foreground. NotificationTopicController shows or cancels notifications depending on the
 * NotificationTopic subtype or class it receives.
 */
package communication.notifications

import android.app.Service
import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import app.config.NotificationRouter
import app.config.NotificationRouter.NotificationTopic.EmptyTopic
import app.config.NotificationRouter.NotificationTopic.OtherTopic
import app.config.NotificationRouter.NotificationTopic.RadarSuccess
import app.config.NotificationRouter.NotificationTopic.Reservation
import app.config.ServiceUriHandler
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class NotificationModule {

    @Provides
    @Singleton
    fun provideTopicController(it: NotificationUtil): NotificationRouter = NotificationTopicController(it)

    @Provides
    @Singleton
    fun provideDownloadListener(context: Context, it: NotificationUtil): ServiceUriHandler = DownloadNotificationListener(it, context)


    private class DownloadNotificationListener(private val util: NotificationUtil,private  val context: Context): ServiceUriHandler {
         override fun onUriReceived(uri: Uri) {
            // Each callback looks up the display name first, so a URI without one throws before
            // any notification is shown.
            util.showFileSavingNoTitle(uri, queryFileName(uri))
        }

         override fun onUriOpened(uri: Uri) {
            util.showFileSaved(uri, queryFileName(uri))
        }

         override fun onUriShared(uri: Uri) {
            util.showFileProgress(uri, queryFileName(uri))
        }

        override fun attachService(service: Service) {
            // Puts the service in the foreground with the notification from buildSyncProgress,
            // posted under ID 23.
            service.startForeground(23, util.buildSyncProgress())
        }

        private fun queryFileName(uri: Uri): String {
            // fromSingleUri can return null and the name can be null; either case throws
            // IllegalStateException.
            return DocumentFile.fromSingleUri(context, uri)?.name ?: error("File has no name \uD83E\uDD37\u200D\u2642\uFE0F")
        }
    }

    private class NotificationTopicController(private val util: NotificationUtil) : NotificationRouter {
        override fun isSubscribed(): Boolean = util.notificationsEnabled

         override fun subscribe(topic: NotificationRouter.NotificationTopic) {
            // Dispatches on the topic's runtime type. EmptyTopic is rejected here with
            // IllegalStateException; only unsubscribe accepts it.
            when (topic) {
                is EmptyTopic -> error("use only in hide")
                is OtherTopic -> util.showRadarAlarm()
                is RadarSuccess -> util.showRadarHit(topic.info)
                is Reservation -> util.showReservationUpdate(topic.payload)
            }
        }

         override fun unsubscribe(vararg topic: Class<out NotificationRouter.NotificationTopic>) {
            // Classes are handled one at a time, and duplicates repeat the cancel: passing
            // RadarSuccess and OtherTopic together calls cancelRadarNotification twice.
            topic.forEach { notificationTopic -> applyHiddenTopic(notificationTopic) }
        }

        private fun applyHiddenTopic(topic: Class<out NotificationRouter.NotificationTopic>) {
            // Matches on exact class equality, so a subclass of a listed topic falls through to
            // else and throws. Three topic classes share the radar notification.
            when (topic) {
                EmptyTopic::class.java,
                OtherTopic::class.java,
                RadarSuccess::class.java -> util.cancelRadarNotification()
                Reservation::class.java -> util.cancelReservationUpdate()
                else -> error("missing hide for $topic")
            }
        }
    }
}
