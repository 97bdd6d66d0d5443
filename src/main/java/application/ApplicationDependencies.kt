package application

import analytics.Analytics
import analytics.appsflyer.AppsFlyerInitializer
import app.consents.ConsentStatusChecker
import dagger.Lazy
import app.logging2.LogDatabaseCleaner
import androidx.work.Configuration
import communication.notifications.NotificationChannelsCreator
import connectivity.NetworkConnectivityProvider
import diagnostics.DiagnosticFlagsProvider
import diagnostics.DoNotKeepActivitiesEnabledProvider
import firebase.crashlytics.CrashlyticsCollectionToggle
import firebase.remoteconfig.RemoteConfig
import java.util.concurrent.ExecutorService
import log.domain.RssiLogInteractor
import logbook.json.JsonLogbookWriter
import navigation2.Router
import storage.SharedPreferenceWrapper
import tasks.TaskRunner
import trip.hw43.SecureHw43TokenRepository
import trip.garrario.SupervisorStarter
import trip.garrario.bmw.service.BmwSdkCommandsQueue
import trip.garrario.bmw.velbetia.VelbeTiaDisposable
import trip.garrario.bmw.velbetia.VelbeTiaInitializedStatusRepository

// Dependencies used while the application starts up
class ApplicationDependencies(
    val startupExecutor: ExecutorService,
    val preferences: SharedPreferenceWrapper,
    val diagnosticFlagsProvider: DiagnosticFlagsProvider,
    val consentsProvider: ConsentStatusChecker,
    val notificationChannelsInitializer: NotificationChannelsCreator,
    val appsFlyerInitializer: Lazy<AppsFlyerInitializer>,
    val remoteConfig: Lazy<RemoteConfig>,
    val crashlyticsInitializer: Lazy<CrashlyticsCollectionToggle>,
    val supervisorAggregator: SupervisorStarter,
    val analytics: Lazy<Analytics>,
    val bmwSdkCommandsQueue: BmwSdkCommandsQueue,
    val velbeTiaScannedRssiLogInteractor: RssiLogInteractor,
    val doNotKeepActivitiesEnabledProvider: DoNotKeepActivitiesEnabledProvider,
    val workerConfiguration: Configuration,
    val jsonFileLogbookWriter: JsonLogbookWriter,
    val databaseLogCleaner: LogDatabaseCleaner,
    val undeliverableExceptionHandler: UndeliverableExceptionHandler,
    val velbeTiaInitializer: Lazy<VelbeTiaDisposable>,
    val velbeTiaInitializedStatusRepository: VelbeTiaInitializedStatusRepository,
    val secureHw43TokenRepository: SecureHw43TokenRepository,
    val applicationStartDispatcher: TaskRunner,
    val networkConnectivityProvider: NetworkConnectivityProvider,
    val flowIntents: Router,
)
