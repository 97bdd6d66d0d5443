/*
 * Maps the worker class name that WorkManager asks for to the injected factory that builds that
 * worker, so workers can receive their dependencies through those factories. WorkManager calls
 * createWorker with a fully qualified class name, and the chain compares it against each known
 * worker's Java class name before handing the context and parameters to the matching factory. Any
 * other name yields null, which tells WorkManager that this factory does not handle that worker.
 */
package app.workers

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

import log.remote.SendAppLogsWorker

import radar.push.RadarPushWorker

import rental.tordavan.preauthLogging.PreauthLoggerWorker

import reservation.notification.ui.ReservationNotificationWorker
import reservation.reserve.workManagerService.ReservationWorker

import survey.domain.SendSyveFenSurveyWorker

import trip.hw43.stopoverTime.ui.StopoverTimeWorker

class AppWorkerFactory constructor(
    private val reservationWorkerFactory: ReservationWorker.WorkerFactory,
    private val radarPushWorkerFactory: RadarPushWorker.Factory,
    private val radarNotificationFactory: ReservationNotificationWorker.Factory,
    private val sendAppLogsWorkerFactory: SendAppLogsWorker.SendAppLogsWorkerFactory,
    private val sendSyveFenSurveyWorkerFactory: SendSyveFenSurveyWorker.WorkerFactory,
    private val stopoverTimeWorkerFactory: StopoverTimeWorker.Factory,
    private val preauthLoggerWorkerFactory: PreauthLoggerWorker.WorkerFactory
) : WorkerFactory() {

    /**
     * Each check is an exact, case-sensitive match on Class.name, and the first matching branch
     * wins.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = if (workerClassName == ReservationWorker::class.java.name) {
        reservationWorkerFactory.create(appContext, workerParameters)
    } else if (workerClassName == RadarPushWorker::class.java.name) {
        radarPushWorkerFactory.create(appContext, workerParameters)
    } else if (workerClassName == ReservationNotificationWorker::class.java.name) {
        // ReservationNotificationWorker is built through the field named radarNotificationFactory.
        radarNotificationFactory.create(appContext, workerParameters)
    } else if (workerClassName == SendAppLogsWorker::class.java.name) {
        sendAppLogsWorkerFactory.create(appContext, workerParameters)
    } else if (workerClassName == SendSyveFenSurveyWorker::class.java.name) {
        sendSyveFenSurveyWorkerFactory.create(appContext, workerParameters)
    } else if (workerClassName == StopoverTimeWorker::class.java.name) {
        stopoverTimeWorkerFactory.create(appContext, workerParameters)
    } else if (workerClassName == PreauthLoggerWorker::class.java.name) {
        preauthLoggerWorkerFactory.create(appContext,workerParameters)
    } else {
        null
    }
}
