/*
 * Background work that decodes a serialized radar push message from its input data, stores it as
 * pending and raises notifications. A VehicleNotFound message passes the other topic to the
 * notification router and completes empty; a VehicleFound message builds a RadarNotificationInfo,
 * which then drives the success topic. In both cases, if the app is in the foreground, a radar
 * refresh is requested, and for a found vehicle the vehicle is stored. enqueue schedules a single
 * run that waits for a network connection.
 */
package radar.push

import android.content.Context
import android_base.AppIdentifiers
import androidUtils.LogScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.squareup.moshi.Moshi
import dagger.Lazy
import foreground.ForegroundStateProvider
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import app.logging3.Logger2
import map.selection.VehicleLocationStore
import model.InputVehicle
import app.config.NotificationRouter
import app.config.NotificationRouter.NotificationTopic
import push.RadarPushMessage
import push.VehicleFound
import push.VehicleNotFound
import radar.domain.state.actioncreators.RefreshRadarsActionCreator
import radar2.RadarNotificationInfo

/**
 * WorkManager worker that is responsible to:
 * - Get a push message
 * - Build the Notification for the push message
 */
class RadarPushWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val radarNotificationProvider: Lazy<RadarNotificationBuilder>,
    private val notificationUtil: Lazy<NotificationRouter>,
    private val pendingRadarMessageRepository: Lazy<PendingRadarMessage>,
    private val moshi: kotlin.Lazy<Moshi>,
    private val appIdentifiers: AppIdentifiers,
    private val refreshServerRadarsActionCreator: RefreshRadarsActionCreator,
    private val foregroundStateProvider: ForegroundStateProvider,
    private val pendingVehicleRepository: VehicleLocationStore,
) : RxWorker(context, workerParams) {

    /**
     * Any error while loading is logged and reported as failure, so the work request is not
     * retried; an empty Maybe becomes success through defaultIfEmpty.
     */
    override fun createWork(): Single<Result> {
        return loadRadarInfo()
            .doOnSuccess { radarInfo ->
                notifyVehicleFound(radarInfo)
            }
            .map { Result.success() } // return back from rx to workmanager world
            .onErrorReturn {
                // map rx error result into workmanager result
                Logger2.debug(LogScope.RADAR, "Failed to updateTo radar push", it)
                Result.failure()
            }
            .defaultIfEmpty(Result.success())
    }

    /**
     * Loads the radar information and notifies the user.
     */
    private fun loadRadarInfo(): Maybe<RadarNotificationInfo> {
        // If the key is missing or decoding yields null, pushMessage is null; it is still stored
        // and falls to the else branch, so the work ends empty and succeeds.
        val pushMessageJson = getInputData().getString(appIdentifiers.EXTRA_RADAR_SERIALIZED)
        val pushMessage = pushMessageJson?.let { json ->
            moshi.value.adapter(RadarPushMessage::class.java).fromJson(json)
        }
        // The put happens for every decoded result, before the type switch, so the pending copy
        // exists even when no notification follows.
        pendingRadarMessageRepository.get().put(pushMessage)

        return when (pushMessage) {
            is VehicleNotFound -> {
                notifyVehicleNotFound()
                Maybe.empty()
            }
            is VehicleFound -> {
                // The notification result is turned into a Maybe so both branches share one return
                // type; an error from it reaches onErrorReturn in createWork and becomes failure.
                radarNotificationProvider.get().createNotification(pushMessage)
                    .toMaybe()
            }
            else -> Maybe.empty()
        }
    }

    private fun refreshAndStoreVehicle(vehicle: InputVehicle?) {
        // Outside the foreground neither the refresh nor the vehicle store happens.
        if (foregroundStateProvider.isInForeground()) {
            refreshServerRadarsActionCreator.requestRefresh()
            if (vehicle != null) {
                pendingVehicleRepository.setVehicle(vehicle)
            }
        }
    }

    private fun notifyVehicleNotFound() {
        notificationUtil.get().subscribe(NotificationTopic.OtherTopic)
        refreshAndStoreVehicle(null)
    }

    private fun notifyVehicleFound(radarInfo: RadarNotificationInfo) {
        notificationUtil.get().subscribe(NotificationTopic.RadarSuccess(radarInfo))
        refreshAndStoreVehicle(radarInfo.radarHit.inputVehicle)
    }

    /**
     * Takes only the two WorkManager arguments; the remaining constructor dependencies must come
     * from whatever implements it.
     */
    interface Factory {
        fun create(context: Context, workerParams: WorkerParameters): RadarPushWorker
    }

    companion object {
        fun enqueue(workManagerData: Data, context: Context) {
            // The request will not start until a network is connected; its input data carries the
            // JSON written by the receiver.
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val worker = OneTimeWorkRequestBuilder<RadarPushWorker>()
                .setConstraints(constraints)
                .setInputData(workManagerData)
                .build()
            WorkManager.getInstance(context).enqueue(worker)
        }
    }
}
