/*
 * Builds an AppWorkerFactory from seven worker factories, each held behind its own injection
 * provider. The constructor and create only store the providers and resolve nothing. Only get()
 * pulls one instance from every provider and passes them in a fixed positional order to
 * newInstance. newInstance does the same construction without providers, for callers that already
 * hold the seven factories.
 */
package app.workers;

import dagger.internal.Factory;

import log.remote.SendAppLogsWorker;

import radar.push.RadarPushWorker;

import rental.tordavan.preauthLogging.PreauthLoggerWorker;

import reservation.notification.ui.ReservationNotificationWorker;
import reservation.reserve.workManagerService.ReservationWorker;

import survey.domain.SendSyveFenSurveyWorker;

import trip.hw43.stopoverTime.ui.StopoverTimeWorker;

/**
 * Factory that creates an {@link AppWorkerFactory} from the factories of the individual workers.
 */
public final class MultiWorkerFactory implements Factory<AppWorkerFactory> {
  /**
   * Providers are kept rather than instances, so each get() reads them again; whether that yields
   * shared or new worker factories depends on each provider.
   */
  private final javax.inject.Provider<ReservationWorker.WorkerFactory> reservationWorker;

  private final javax.inject.Provider<RadarPushWorker.Factory> radarPush;

  private final javax.inject.Provider<ReservationNotificationWorker.Factory> reservationNotification;

  private final javax.inject.Provider<SendAppLogsWorker.SendAppLogsWorkerFactory> sendAppLogs;

  private final javax.inject.Provider<SendSyveFenSurveyWorker.WorkerFactory> sendSyveFenSurvey;

  private final javax.inject.Provider<StopoverTimeWorker.Factory> stopoverTime;

  private final javax.inject.Provider<PreauthLoggerWorker.WorkerFactory> preauthLogger;

  public MultiWorkerFactory(javax.inject.Provider<ReservationWorker.WorkerFactory> reservationWorker,
      javax.inject.Provider<RadarPushWorker.Factory> radarPush,
      javax.inject.Provider<ReservationNotificationWorker.Factory> reservationNotification,
      javax.inject.Provider<SendAppLogsWorker.SendAppLogsWorkerFactory> sendAppLogs,
      javax.inject.Provider<SendSyveFenSurveyWorker.WorkerFactory> sendSyveFenSurvey,
      javax.inject.Provider<StopoverTimeWorker.Factory> stopoverTime,
      javax.inject.Provider<PreauthLoggerWorker.WorkerFactory> preauthLogger) {
    this.reservationWorker = reservationWorker;
    this.radarPush = radarPush;
    this.reservationNotification = reservationNotification;
    this.sendAppLogs = sendAppLogs;
    this.sendSyveFenSurvey = sendSyveFenSurvey;
    this.stopoverTime = stopoverTime;
    this.preauthLogger = preauthLogger;
  }

  /**
   * Static entry point equal to the constructor; since nothing is resolved here, a provider that
   * would fail only fails later inside get().
   */
  public static MultiWorkerFactory create(
      javax.inject.Provider<ReservationWorker.WorkerFactory> reservationWorker,
      javax.inject.Provider<RadarPushWorker.Factory> radarPush,
      javax.inject.Provider<ReservationNotificationWorker.Factory> reservationNotification,
      javax.inject.Provider<SendAppLogsWorker.SendAppLogsWorkerFactory> sendAppLogs,
      javax.inject.Provider<SendSyveFenSurveyWorker.WorkerFactory> sendSyveFenSurvey,
      javax.inject.Provider<StopoverTimeWorker.Factory> stopoverTime,
      javax.inject.Provider<PreauthLoggerWorker.WorkerFactory> preauthLogger) {
    return new MultiWorkerFactory(reservationWorker, radarPush, reservationNotification, sendAppLogs, sendSyveFenSurvey, stopoverTime, preauthLogger);
  }

  /**
   * Arguments go straight through by position, so this parameter order must match the order of
   * AppWorkerFactory's constructor.
   */
  public static AppWorkerFactory newInstance(ReservationWorker.WorkerFactory reservationWorker,
      RadarPushWorker.Factory radarPush, ReservationNotificationWorker.Factory reservationNotification,
      SendAppLogsWorker.SendAppLogsWorkerFactory sendAppLogs,
      SendSyveFenSurveyWorker.WorkerFactory sendSyveFenSurvey,
      StopoverTimeWorker.Factory stopoverTime,
      PreauthLoggerWorker.WorkerFactory preauthLogger) {
    return new AppWorkerFactory(reservationWorker, radarPush, reservationNotification, sendAppLogs, sendSyveFenSurvey, stopoverTime, preauthLogger);
  }

  @Override
  public AppWorkerFactory get() {
    // Each call builds a new AppWorkerFactory and calls every provider once, from left to right; a
    // provider that throws stops the call before anything is constructed.
    return newInstance(reservationWorker.get(), radarPush.get(), reservationNotification.get(), sendAppLogs.get(), sendSyveFenSurvey.get(), stopoverTime.get(), preauthLogger.get());
  }
}
