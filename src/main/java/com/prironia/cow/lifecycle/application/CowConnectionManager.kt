/*
 * Starts, restarts and stops the COW connection through CowFacade, with one started flag deciding
 * which path runs. Both connect methods share the same flow: if a session is already running, they
 * reset the shared connectivity, driver, topic and vehicle state, then stop before starting again.
 * start builds a CowEnvironment from the current environment's COW name, the location, the client
 * id, an optional token and driver UUID, and the language. Each start and stop also tells the
 * connection-attempt interactor, so attempts open and close in pairs.
 */
package com.prironia.cow.lifecycle.application

import android.content.Context
import sysalio.velbetia.sdk.fq.ClientIdProvider
import sysalio.velbetia.sdk.fq.LocaleProvider
import sysalio.velbetia.sdk.gd.Logger
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.rj.TopicFactoryDataRepositoryWrapper
import com.prironia.android.alvarix.model.CowEnvironment
import com.prironia.cow.CowFacade
import com.prironia.cow.DataStore
import com.prironia.environment.EnvironmentProvider
import com.prironia.model.Location
import com.prironia.utils.LogScope

class CowConnectionManager(
    private val context: Context,
    private val localeProvider: LocaleProvider,
    private val cowFacade: CowFacade,
    private val cowAnalytics: CowAnalytics,
    private val environmentManagerLazy: a<EnvironmentProvider>,
    private val cowConnectivity: a<CowConnectivity>,
    private val cowDriverStateRepository: a<CowDriverStateRepository>,
    private val topicFactoryDataRepositoryWrapper: a<TopicFactoryDataRepositoryWrapper>,
    private val cowConnectionAttemptStateInteractor: CowConnectionAttemptStateInteractor
) {
    /**
     * Set only by start and cleared only by stop; decides whether a connect restarts and whether
     * disconnect calls stop.
     */
    private var started = false

    fun connectAnonymously(location: Location) {
        if (started) {
            Logger.info(LogScope.COW, "ConnectionManager: Restarting COW for location: ${location.name}")
            // States are reset before the facade stops, so observers see COW_DISCONNECTED and an
            // UNDEFINED driver before the new session starts.
            resetStates()
            stop()
        } else {
            Logger.info(LogScope.COW, "ConnectionManager: Starting COW for location: ${location.name}")
        }

        // Null token and driver UUID make this the anonymous connection.
        start(location, null, null)
    }

    fun connectWithAuthToken(location: Location, token: String, driverUuid: String) {
        if (started) {
            Logger.info(LogScope.COW, "ConnectionManager: Restarting COW with auth token.")
            resetStates()
            stop()
        } else {
            Logger.info(LogScope.COW, "ConnectionManager: Starting COW with auth token.")
        }

        start(location, token, driverUuid)
    }

    fun disconnect() {
        Logger.info(LogScope.COW, "ConnectionManager: Disconnect from COW")
        // Runs even when nothing was started, so each call emits COW_DISCONNECTED again and clears
        // vehicle data, but stop runs only once.
        resetStates()
        if (started) {
            stop()
        }
    }

    private fun resetStates() {
        cowConnectivity.get().disconnected()
        cowDriverStateRepository.get().disconnected()
        topicFactoryDataRepositoryWrapper.get().reset()
        DataStore.removeVehicleData()
    }

    private fun start(location: Location, token: String?, driverUuid: String?) {
        // Paired with onStopConnectionAttempt in stop; a restart therefore closes the old attempt
        // before this one opens.
        cowConnectionAttemptStateInteractor.onStartConnectionAttempt()

        started = true
        cowAnalytics.onCowBindRequest()
        Logger.info(LogScope.COW, "ConnectionManager: Connect COW")
        // The language is lowercased, so "DE" is sent as "de".
        cowFacade.start(
            CowEnvironment(
                environmentManagerLazy.get().currentEnvironment.cowEnvironmentName,
                location.id, location.vserverMqttUri,
                false,
                ClientIdProvider.getClientId(context),
                token,
                driverUuid,
                localeProvider.language.lowercase()
            )
        )
    }

    private fun stop() {
        cowConnectionAttemptStateInteractor.onStopConnectionAttempt()

        started = false
        Logger.info(LogScope.COW, "ConnectionManager: Disconnect COW")
        cowFacade.stop()
    }
}
