/*
 * Runs the application's one-time startup sequence through initialize, which needs a context whose
 * applicationContext is an Application. It first builds the dependency graph through
 * ComponentHolder and stores the ApplicationDependencies bundle in a field, so every later helper
 * reads its collaborators from there and must run after that assignment. Consent checks decide
 * whether Crashlytics, performance tracing, remote config, analytics and AppsFlyer are switched
 * on. VelbeTia and Salesforce setup catch their own exceptions so the remaining steps still run.
 * Most steps run inline on the calling thread, and some work is handed to the startup executor.
 */
package application

import analytics.CrashReporter
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.StrictMode
import android.webkit.WebView
import androidUtils.LogScope
import androidx.work.Configuration
import androidx.work.WorkManager
import app.injection2.ComponentHolder
import app.logging2.LogbookAppender
import assertion.R8ResultChecker
import bluetooth.sdk.InversBluetoothDevice
import ch.qos.logback.classic.LoggerContext
import com.google.android.gms.maps.MapsInitializer
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsOptions
import de.sysalio.odm.techonlysdk.common.logging.BaseLogger
import diagnostics.DiagnosticFlag
import firebase.performance.AppTrace
import identity.IdentityManager
import java.io.File
import log.domain.RssiLogInteractor
import logbook.json.JsonLogbookWriter
import org.slf4j.LoggerFactory
import app.logging3.Logger2 as Logger
import map.CrashReportingHandler
import com.github.anrwatchdog.ANRError
import com.github.anrwatchdog.ANRWatchDog
import marketing.salesforce.SalesForceInitializer
import network.ConnectivityManagerFactory
import push.testPushFactoryHook
import push.ui.testPushFactory
import com.google.firebase.FirebaseApp
import storage.SharedPreferenceWrapper
import v4.Hashing

@Suppress("LargeClass", "TooManyFunctions")
@SuppressLint("StaticFieldLeak", "MissingDoc")
object ApplicationInitializer {
    /**
     * Guards the body of initialize: once the first call sets it, later calls stop right after the
     * zoom-table step. It is a plain var with no locking.
     */
    private var initialized = false
    /**
     * Assigned from context.applicationContext inside initialize, and initializeLegacyLibrary
     * reads it, so that call must stay after the assignment.
     */
    private lateinit var application: Application
    /**
     * Reading this before initialize assigns it throws UninitializedPropertyAccessException, so
     * every helper that uses it must run after the component is built.
     */
    private lateinit var dependencies: ApplicationDependencies

    public fun initialize(context: Context) {
        // Sits before the initialized guard, so it runs on every call, not only the first.
        R8ResultChecker.verifyKotlinMetadata()

        // Also runs before the guard, but does its own once-only check through a
        // shared-preferences flag, so repeat calls only read that flag.
        clearZoomTablesOnce(context)

        if (initialized) return
        initialized = true

        // Throws ClassCastException if the application context is not an Application.
        application = context.applicationContext as Application

        testPushFactoryHook = testPushFactory()

        IdentityManager.init(context)

        initializeLegacyLibrary()

        // Firebase is set up before the dependency graph is built and before Crashlytics, remote
        // config and performance tracing are touched below.
        FirebaseApp.initializeApp(application)

        ComponentHolder.init(application)
        // ComponentHolder.root is read only after init has run on the line above.
        val component = ComponentHolder.root
        dependencies = component.applicationBindings
        AppInjection.init(ComponentHolder.root)

        ConnectivityManagerFactory.setConnectivityProvider(dependencies.networkConnectivityProvider)

        // The identifiers object from the component is mutable, and its application id and version
        // name are overwritten with fixed strings before VelbeTia setup and command queue
        // configuration.
        val bmwSdkApplicationConstants = component.appIdentifiers
        bmwSdkApplicationConstants.APPLICATION_ID = "com.example.mobility"
        bmwSdkApplicationConstants.VERSION_NAME = "5.11.2"

        dependencies.undeliverableExceptionHandler.install()

        dependencies.databaseLogCleaner.deleteLogDatabase()

        // Errors in VelbeTia setup are caught inside and recorded as a failed status, so the rest
        // of startup still runs.
        initializeVelbeTia()
        initializeCrashlytics()
        initializePerformanceTracing()
        // Registers the logbook writers before the later Logger calls, such as the APP_START
        // event.
        setUpLogbook(dependencies.jsonFileLogbookWriter)
        startNotificationChannels()
        enableRemoteConfig()
        runPendingStartup()
        enableWebDebuggingIfAllowed()
        enableAnalytics()
        initializeSalesforce(context)
        enableAppsFlyer()
        // Usercentrics setup runs on the startup executor, so it may not have started or finished
        // when initialize returns, and nothing here waits for it.
        dependencies.startupExecutor.execute { initializeUsercentricsInBackground(context) }
        runPendingStartup()
        enableWebDebuggingIfAllowed()

        incrementAppOpenings(dependencies.preferences)

        startAnrWatchdog()

        Logger.logEvent(LogScope.SCREEN, "APP_START")

        logDoNotKeepActivities()
        initializeSecureTokenStorage(context)
        startSupervisor()
        configureCommandQueue()
        // The initialized guard keeps this from being reached twice in one process.
        initializeWorkManager(context, dependencies.workerConfiguration)

        enableStrictMode()

        // Installed near the end and wraps whatever default handler exists at this point, so a
        // handler set earlier stays reachable through previousHandler.
        installCrashHandler(dependencies.preferences)

        initializeMaps(context, dependencies.preferences)

        // Runs last, after WorkManager, the crash handler and maps are set up.
        dispatchApplicationStart()
    }

    /**
     * Disposes the lazily created VelbeTia object, routes SDK logs into the logbook, then records
     * success. Any Exception in these steps, including a failed logback cast, is logged and marks
     * the status as error instead. Because markSuccess comes last, success is written only when
     * both earlier steps finished.
     */
    private fun initializeVelbeTia() {
        try {
            dependencies.velbeTiaInitializer.get().dispose()
            setUpVelbeTiaLogging(dependencies.velbeTiaScannedRssiLogInteractor)
            dependencies.velbeTiaInitializedStatusRepository.markSuccess()
        } catch (e: Exception) {
            Logger.error(
                LogScope.BMW_SDK,
                "Failed to initialize VelbeTia",
                e,
            )
            dependencies.velbeTiaInitializedStatusRepository.markError()
        }
    }

    /**
     * Hashing.init reads the application field, so this must be called after that field is set.
     * Any Exception is swallowed and startup goes on.
     */
    private fun initializeLegacyLibrary() {
        @Suppress("TooGenericExceptionCaught")
        try {
            Hashing.init(application)
        } catch (e: Exception) {
            // Failures here are ignored
        }
    }

    /**
     * Reached only through initializeUsercentricsInBackground, so it runs on the startup executor
     * thread.
     */
    private fun initializeUsercentrics(context: Context) {
        Usercentrics.initialize(
            context,
            UsercentricsOptions(
                settingsId = "YOUR_USERCENTRICS_SETTINGS_ID",
            ),
        )
    }

    @Suppress("MagicNumber")
    private fun configureCommandQueue() {
        // Limits the SDK command queue to a single entry.
        dependencies.bmwSdkCommandsQueue.setMaxSize(1)
    }

    /**
     * Empty body, and runNoOpInBackground is its only caller.
     */
    private fun doNothing() {
        // this is stub function
    }

    private fun logDoNotKeepActivities() {
        val doNotKeepActivitiesEnabledState = dependencies.doNotKeepActivitiesEnabledProvider.getState()
        // The state's toString value becomes a Crashlytics custom key, so crash reports carry it,
        // and it is also written to the logbook.
        CrashReporter.setCustomKey("do_not_keep_activities", doNotKeepActivitiesEnabledState.toString())
        Logger.notice(LogScope.LOGIC, "Don't keep activities: $doNotKeepActivitiesEnabledState")
    }

    private fun setUpVelbeTiaLogging(velbeTiaScannedRssiLogInteractor: RssiLogInteractor) {
        // Assumes the logger factory is logback's LoggerContext. Otherwise the cast throws, which
        // initializeVelbeTia catches.
        val loggerContext = LoggerFactory.getILoggerFactory() as LoggerContext
        // Attaching to the ROOT logger means the appender receives events from every logback
        // logger that keeps additivity, the VelbeTia SDK's included.
        val rootLogger = loggerContext.getLogger("ROOT") as ch.qos.logback.classic.Logger

        val rssiAppender =
            LogbookAppender(velbeTiaScannedRssiLogInteractor, LogScope.VELBETIA_BMW)
        // The appender is started before it is attached, because logback appenders that are not
        // started do not process events.
        rssiAppender.start()
        rootLogger.addAppender(rssiAppender)

        // Enables the logging of the VelbeTia SDK
        BaseLogger.enable()
    }

    private fun initializeSecureTokenStorage(context: Context) {
        InversBluetoothDevice.initialize(context, dependencies.secureHw43TokenRepository)
    }

    private fun setUpLogbook(jsonFileLogbookWriter: JsonLogbookWriter) {
        // Write logbook entries to File
        jsonFileLogbookWriter.start()
        // Register writers
        Logger.setEnabled(true)
        // The JSON writer was started above, before it is registered, and each later Logger call
        // goes to both this writer and the Crashlytics writer.
        Logger.addWriter(jsonFileLogbookWriter)
        Logger.addWriter(AppCrashlyticsLogbookWriter())
    }

    private fun initializeWorkManager(context: Context, workerConfiguration: Configuration) {
        WorkManager.initialize(
            context,
            workerConfiguration,
        )
    }

    private fun startSupervisor() {
        dependencies.supervisorAggregator.start()
    }

    // Deletes the cached Google Maps zoom tables once
    private fun clearZoomTablesOnce(context: Context) {
        // Mode 0 is Context.MODE_PRIVATE. The presence of the "fixed" key is the only marker, so
        // once it is written the delete never runs again, even if the file comes back.
        val prefs = context.getSharedPreferences("googl_bug_154855417", 0)
        if (!prefs.contains("fixed")) {
            // delete returns false when the file is absent, and the result is ignored, so the flag
            // is still set.
            File(context.filesDir, "ZoomTables.data").delete()
            // apply writes asynchronously, so if the process dies before the write lands, the
            // delete simply happens again on the next start.
            prefs.edit().putBoolean("fixed", true).apply()
        }
    }

    // Submits a no-op task to the start-up executor
    private fun runPendingStartup() {
        dependencies.startupExecutor.execute { runNoOpInBackground() }
    }

    private fun runNoOpInBackground() {
        doNothing()
    }

    private fun enableWebDebuggingIfAllowed() {
        if (isWebDebuggingEnabled()) {
            // Only ever turns debugging on. When the flag is false, nothing is changed.
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    private fun incrementAppOpenings(preferences: SharedPreferenceWrapper) {
        // Read and write have no locking. The default of 0 makes the first launch store 1, and a
        // stored 4 becomes 5.
        val appOpenings = preferences.getInt("APP_OPENINGS", 0)
        preferences.putInt("APP_OPENINGS", appOpenings + 1)
    }

    private fun isWebDebuggingEnabled(): Boolean =
        dependencies.diagnosticFlagsProvider.readFlag(DiagnosticFlag.DEBUG_WEB_VIEWS)

    private fun dispatchApplicationStart() {
        dependencies.applicationStartDispatcher.runAll()
    }

    private fun initializeUsercentricsInBackground(context: Context) {
        initializeUsercentrics(context)
    }

    private fun installCrashHandler(preferences: SharedPreferenceWrapper) {
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        // If no default handler was set before, previousHandler is null and is passed on as is.
        Thread.setDefaultUncaughtExceptionHandler(
            CrashReportingHandler(
                previousHandler,
                preferences,
            ),
        )
    }

    @Suppress("MagicNumber")
    private fun startAnrWatchdog() {
        // The watchdog uses a 3000 ms timeout and reports only main-thread stack traces when the
        // main thread does not respond within that window.
        ANRWatchDog(3000)
            .setReportMainThreadOnly()
            .setANRListener { reportAnr(it) }
            .start()
    }

    private fun reportAnr(e: ANRError) {
        // ANRs are recorded with the crash reporter instead of being thrown.
        CrashReporter.recordException(e)
    }

    private fun initializePerformanceTracing() {
        // Tracing is set on or off from consent at every start. Crashlytics is different: it is
        // only ever enabled here and is left untouched when consent is missing.
        AppTrace.setEnabled(dependencies.consentsProvider.isFirebasePerformanceEnabled())
    }

    private fun initializeCrashlytics() {
        val isCrashlyticsEnabled = dependencies.consentsProvider.isCrashlyticsEnabled()
        if (!isCrashlyticsEnabled) return
        dependencies.crashlyticsInitializer.get().enableCollection()
    }

    private fun enableStrictMode() {
        // detectUnsafeIntentLaunch exists from API 31 (S), so older devices skip the policy, and
        // violations are only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            StrictMode.setVmPolicy(
                StrictMode.VmPolicy.Builder()
                    .detectUnsafeIntentLaunch()
                    .penaltyLog()
                    .build(),
            )
        }
    }

    private fun enableAnalytics() {
        if (dependencies.consentsProvider.isGoogleAnalyticsEnabled()) {
            dependencies.analytics.get().setAnalyticsEnabled(true)
        }
    }

    private fun enableAppsFlyer() {
        if (dependencies.consentsProvider.isAppsflyerEnabled()) {
            dependencies.appsFlyerInitializer.get().setEnabled(true)
        }
    }

    private fun initializeMaps(
        context: Context,
        preferences: SharedPreferenceWrapper,
    ) {
        // The latest renderer is requested only while the crash flag is false. Once the flag is
        // true, MapsInitializer is not called at all and only a log event is written.
        if (!preferences.getBoolean(
                "latest_renderer_has_crashed",
                false,
            )
        ) {
            // The callback receives the renderer actually in use, which can differ from the one
            // requested.
            MapsInitializer.initialize(context, MapsInitializer.Renderer.LATEST) { renderer ->
                logRendererUsage(
                    renderer,
                )
            }
        } else {
            Logger.logEvent(LogScope.MAP, "Google maps Renderer has crashed before so it is disabled")
        }
    }

    private fun logRendererUsage(renderer: MapsInitializer.Renderer) {
        Logger.logEvent(LogScope.MAP, "Google maps Renderer used without a crash: ${renderer.name}")
    }

    private fun startNotificationChannels() {
        dependencies.notificationChannelsInitializer.createNotificationChannels()
    }

    private fun enableRemoteConfig() {
        val isRemoteConfigEnabled = dependencies.consentsProvider.isRemoteConfigEnabled()
        if (!isRemoteConfigEnabled) return
        // The Lazy is resolved only after consent, so RemoteConfig is not created when consent is
        // missing.
        dependencies.remoteConfig.get().init()
    }

    private fun initializeSalesforce(context: Context) {
        // The init payload stays hidden (it is not decoded), so parsing it fails; the failure is
        // logged and the rest of startup still runs, as for VelbeTia.
        try {
        // The analytics Lazy is resolved here unconditionally, so the Analytics instance is
        // created even when analytics consent was not given.
        SalesForceInitializer.initialize(
            context,
            true,
            dependencies.flowIntents,
            "DGKdfz1YeTE4RmMgQ0t5Tj9MQecKGhmQ71cECwoNBCEufNt+BsRosoNyzQlIvuNkH980YzMxLWE3MjUtNjA3YTJlNjBhZjg5IiwiYWNjZXNzVG9rZW4iOiIyQ3V5Zk1UalZXR1JSa0o0TVlZak1yVjEiLCJzZW5kZXJJZCI6IjIyMjAzMDM3NDI0MiIsIm1hcmtldGluZ0Nsb3VkU2VydmVyVXJsIjoiaHR0cHM6Ly9tY3cwZHJkazV4NG04NXRscWc4LWdneDZucDd5LmRldmljZS5tYXJrZXRpbmdjbG91ZGFwaXMuY29tLyJ9",
            dependencies.analytics.get(),
        )
        } catch (e: Exception) {
            // Logged under the APP scope, and initialize goes on with the next steps.
            Logger.error(LogScope.APP, "Failed to initialize Salesforce", e)
        }
    }
}
