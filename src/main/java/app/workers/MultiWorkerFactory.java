package app.workers;

import h7.e_2;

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
public final class MultiWorkerFactory implements e_2<AppWorkerFactory> {
  private final qa.a_2<ReservationWorker.WorkerFactory> reservationWorker;

  private final qa.a_2<RadarPushWorker.Factory> radarPush;

  private final qa.a_2<ReservationNotificationWorker.Factory> reservationNotification;

  private final qa.a_2<SendAppLogsWorker.SendAppLogsWorkerFactory> sendAppLogs;

  private final qa.a_2<SendSyveFenSurveyWorker.WorkerFactory> sendSyveFenSurvey;

  private final qa.a_2<StopoverTimeWorker.Factory> stopoverTime;

  private final qa.a_2<PreauthLoggerWorker.WorkerFactory> preauthLogger;

  public MultiWorkerFactory(qa.a_2<ReservationWorker.WorkerFactory> reservationWorker,
      qa.a_2<RadarPushWorker.Factory> radarPush,
      qa.a_2<ReservationNotificationWorker.Factory> reservationNotification,
      qa.a_2<SendAppLogsWorker.SendAppLogsWorkerFactory> sendAppLogs,
      qa.a_2<SendSyveFenSurveyWorker.WorkerFactory> sendSyveFenSurvey,
      qa.a_2<StopoverTimeWorker.Factory> stopoverTime,
      qa.a_2<PreauthLoggerWorker.WorkerFactory> preauthLogger) {
    this.reservationWorker = reservationWorker;
    this.radarPush = radarPush;
    this.reservationNotification = reservationNotification;
    this.sendAppLogs = sendAppLogs;
    this.sendSyveFenSurvey = sendSyveFenSurvey;
    this.stopoverTime = stopoverTime;
    this.preauthLogger = preauthLogger;
  }

  /**
   * Same as the constructor; the seven providers are kept and not resolved until get is called.
   */
  public static MultiWorkerFactory create(
      qa.a_2<ReservationWorker.WorkerFactory> reservationWorker,
      qa.a_2<RadarPushWorker.Factory> radarPush,
      qa.a_2<ReservationNotificationWorker.Factory> reservationNotification,
      qa.a_2<SendAppLogsWorker.SendAppLogsWorkerFactory> sendAppLogs,
      qa.a_2<SendSyveFenSurveyWorker.WorkerFactory> sendSyveFenSurvey,
      qa.a_2<StopoverTimeWorker.Factory> stopoverTime,
      qa.a_2<PreauthLoggerWorker.WorkerFactory> preauthLogger) {
    return new MultiWorkerFactory(reservationWorker, radarPush, reservationNotification, sendAppLogs, sendSyveFenSurvey, stopoverTime, preauthLogger);
  }

  /**
   * Builds the combined factory directly from the seven worker factories, in the same order as the
   * constructor takes them.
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
    // Each call resolves all seven providers anew and builds a new AppWorkerFactory; the argument
    // order must match the constructor's.
    return newInstance(reservationWorker.get(), radarPush.get(), reservationNotification.get(), sendAppLogs.get(), sendSyveFenSurvey.get(), stopoverTime.get(), preauthLogger.get());
  }
}
