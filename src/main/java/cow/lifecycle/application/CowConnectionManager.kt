/*
 * Starts, restarts and stops the COW connection through CowFacade, reporting each start and stop
 * to the attempt-state interactor. A private started flag decides whether a connect call must
 * first tear down the running connection. Teardown marks connectivity and driver state as
 * disconnected and clears topic and vehicle data before the facade is stopped.
 */
package cow.lifecycle.application

import androidUtils.LogScope

import android_base.AppIdentifiers

import dagger.Lazy

import alvarix.model.CowEnvironment

import cow.CowFacade
import cow.DataStore
import cow.TopicFactoryDataRepositoryWrapper

import java.util.Locale

import javax.inject.Singleton

import model.Location

import rn.Logger

import vh.Environment

import yd.LocaleProvider

@Singleton
class CowConnectionManager(
  private val localeProvider: LocaleProvider,
  private val cowFacade: CowFacade,
  private val cowAnalytics: CowAnalytics,
  private val environmentLazy: Lazy<Environment>,
  private val cowConnectivity: Lazy<CowConnectivity>,
  private val cowDriverStateRepository: Lazy<CowDriverStateRepository>,
  private val topicFactoryDataRepositoryWrapper: Lazy<TopicFactoryDataRepositoryWrapper>,
  private val cowConnectionAttemptStateInteractor: CowConnectionAttemptStateInteractor,
  private val appIdentifiers: AppIdentifiers,
) {
  /**
   * Set by start and cleared by stop, so it reflects only the calls made here, not whether the
   * facade actually connected.
   */
  private var started = false

  private fun resetStates() {
    cowConnectivity.get().disconnected()
    cowDriverStateRepository.get().disconnected()
    topicFactoryDataRepositoryWrapper.get().clean()
    DataStore.removeVehicleData()
  }

  /**
   * A null token and driverUuid mean an anonymous connection, and the interactor reports
   * InProgress before the facade is started.
   */
  private fun start(location: Location, token: String?, driverUuid: String?) {
    cowConnectionAttemptStateInteractor.onStartConnectionAttempt()
    started = true
    cowAnalytics.onCowBindRequest()
    Logger.info(LogScope.COW, "ConnectionManager: Connect COW")
    // The locale is lowercased with Locale.ROOT so the result does not depend on the device
    // language, for example "en-US" becomes "en-us".
    cowFacade.start(CowEnvironment(
        locale = localeProvider.currentLocale().lowercase(Locale.ROOT),
        stage = environmentLazy.get().name,
        cityId = location.id,
        mqttUri = location.vserverMqttUri,
        pickerServiceConnection = false,
        clientId = appIdentifiers.clientId(),
        authToken = token,
        driverUuid = driverUuid))
  }

  private fun stop() {
    cowConnectionAttemptStateInteractor.onStopConnectionAttempt()
    started = false
    Logger.info(LogScope.COW, "ConnectionManager: Disconnect COW")
    cowFacade.stop()
  }

  /**
   * When already started, states are reset and stop reports NotConnecting before start reports
   * InProgress, so observers see both transitions.
   */
  fun connectAnonymously(location: Location) {
    if (started) {
      Logger.info(LogScope.COW, "ConnectionManager: Restarting COW for location: ${location.name}")
      resetStates()
      stop()
    } else {
      Logger.info(LogScope.COW, "ConnectionManager: Starting COW for location: ${location.name}")
    }
    start(location, token = null, driverUuid = null)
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

  /**
   * States are reset even when nothing was started, but stop, and with it the NotConnecting
   * report, runs only when started is set.
   */
  fun disconnect() {
    Logger.info(LogScope.COW, "ConnectionManager: Disconnect from COW")
    resetStates()
    if (started) {
      stop()
    }
  }
}
