/*
 * Starts, restarts and stops the COW connection through CowFacade while keeping the related state
 * holders in step. Both public connect calls first tear down a running connection by resetting
 * connectivity, driver state, topic data and vehicle data and then stopping. After that, start
 * reports InProgress, records the bind time and passes a CowEnvironment to the facade. The started
 * flag records whether start has run without a later stop.
 */
package cow.lifecycle

import app.info.display.LocaleHelper

import androidUtils.LogScope

import android_base.AppIdentifiers

import dagger.Lazy

import app.logging3.Logger2

import app.weblinks.Environment

import alvarix.model.CowEnvironment

import cow.CowFacade
import cow.DataStore
import cow.common.TopicFactoryDataRepositoryWrapper

import model.Location

import javax.inject.Singleton

@Singleton
class CowConnectionManager(private val localeProvider: LocaleHelper,
                           private val cowFacade: CowFacade,
                           private val cowAnalytics: CowAnalytics,
                           private val environmentLazy: Lazy<Environment>,
                           private val cowConnectivity: Lazy<CowConnectivity>,
                           private val cowDriverStateRepository: Lazy<CowDriverStateRepository>,
                           private val topicFactoryDataRepositoryWrapper: Lazy<TopicFactoryDataRepositoryWrapper>,
                           private val cowConnectionAttemptStateInteractor: CowConnectionAttemptStateInteractor,
                           private val appIdentifiers: AppIdentifiers ) {

    private var started: Boolean = false

    private fun start(location: Location, token: String?, driverUuid: String?) {
        cowConnectionAttemptStateInteractor.onStartConnectionAttempt()
        started = true
        cowAnalytics.onCowBindRequest()
        Logger2.warn(LogScope.COW, "ConnectionManager: Connect COW")
        // Arguments are positional: the environment name, the location id and MQTT URI, a fixed
        // false, the app version, the token and driver UUID (both null for anonymous connects),
        // and the lowercased locale label.
        cowFacade.start(CowEnvironment(environmentLazy.get().name,
                location.id,
                location.vserverMqttUri,
                false,
                appIdentifiers.VERSION_NAME,
                token,
                driverUuid,
                localeProvider.getUpperCaseLabel().lowercase()))
    }

    private fun stop() {
        cowConnectionAttemptStateInteractor.onStopConnectionAttempt()
        started = false
        Logger2.warn(LogScope.COW, "ConnectionManager: Disconnect COW")
        cowFacade.stop()
    }

    /**
     * Connects to COW without an auth token, restarting a running connection first.
     */
    fun connectAnonymously(location: Location) {
        if (started) {
            Logger2.warn(LogScope.COW, "ConnectionManager: Restarting COW for location: ${location.name}")
            // Resetting before stop pushes the disconnected and UNDEFINED states to listeners
            // before the facade goes down; the UNDEFINED driver state also makes the next driver
            // sync count as a first sync again.
            resetStates()
            stop()
        } else {
            Logger2.warn(LogScope.COW, "ConnectionManager: Starting COW for location: ${location.name}")
        }

        start(location, null, null)
    }

    fun connectWithAuthToken(location: Location, token: String, driverUuid: String) {
        if (started) {
            Logger2.warn(LogScope.COW, "ConnectionManager: Restarting COW with auth token.")
            resetStates()
            stop()
        } else {
            Logger2.warn(LogScope.COW, "ConnectionManager: Starting COW with auth token.")
        }
        // Starts the MQTT connection trace before start runs; CowAnalytics stops it in
        // onCowAuthConnectionEstablished.
        cowAnalytics.onCowAuthRequestStart()
        start(location, token, driverUuid)
    }

    fun disconnect() {
        Logger2.warn(LogScope.COW, "ConnectionManager: Disconnect from COW")
        // Runs even when nothing was started, so listeners always receive the disconnected states
        // after this call.
        resetStates()
        if (started) {
            stop()
        }
    }


    private fun resetStates() {
        cowConnectivity.get().disconnected()
        cowDriverStateRepository.get().disconnected()
        topicFactoryDataRepositoryWrapper.get().clean()
        DataStore.removeVehicleData()
    }
}
