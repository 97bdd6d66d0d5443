/*
 * Turns the rental flow state into signal states for HW43 vehicles. observeActions maps each flow
 * state to an Action. switchMap turns that Action into Results: a constant for Ignore or
 * InvalidMac, or a throttled RSSI scan combined with location for StartSearch. saveResult then
 * emits one SignalState to the relay for each Result. A second subscription also emits Connected
 * on every HW43 rental quote, so both write to the same relay.
 */
package trip.garrario.hw43.preparation

import androidUtils.LogScope
import ble.DeviceFilter
import com.polidea.rxandroidble3.exceptions.BleScanException
import app.config.ErrorHandler
import app.config.VehicleActionStatus
import framework.Startable
import javax.inject.Singleton
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit
import app.location2.CurrentLocationSource
import app.logging3.Logger2
import app.vehicle.GarraRioInteractor
import app.rssi.DeviceRssiSource
import app.rssi.SignalState
import app.rssi.SignalStateRelay
import rx.observers.subscribeStrictly
import trip.garrario.GarraRioState
import trip.garrario.hw43.rssi.RssiReading
import vehicle.HardwareVersion

@Singleton
class Hw43RssiRepositorySupervisor(
  private val userInGarraRioFlowProvider: GarraRioInteractor,
  private val macValidator: MacValidator,
  private val hw43SignalStrengthProvider: DeviceRssiSource,
  private val hw43SignalStrengthRepository: SignalStateRelay,
  private val currentCityRepository: CurrentLocationSource,
  private val mockedData: VehicleActionStatus,
  private val crashLogs: ErrorHandler,
  private val ioScheduler: Scheduler,
  private val timeoutScheduler: Scheduler,
) : Startable {

  /**
   * Decision derived from one flow state. distinctUntilChanged relies on data class and object
   * equality, so repeated identical states do not restart the scan.
   */
  private sealed class Action {
    data class StartSearch(val macAddress: String) : Action()
    object Ignore : Action()
    object InvalidMac : Action()
  }

  /**
   * Outcome of one action or scan step; each one makes saveResult emit exactly one SignalState.
   */
  private sealed class Result {
    data class SaveData(val rssi: Int, val threshold: Int, val source: RssiReading.Value.Source) : Result()
    object VehicleSignalNotFound : Result()
    object NotSearching : Result()
    object NoVehicleCode : Result()
    data class Error(val error: Throwable) : Result()
  }

  private fun saveResult(result: Result) {
    when (result) {
      is Result.SaveData -> {
        Logger2.info(
          LogScope.HW43_RSSI,
          "RSSI is ${result.rssi} with threshold ${result.threshold} from ${result.source}, saving it in repo"
        )
        hw43SignalStrengthRepository.emit(
          SignalState.SignalStrengthReading(
            rssi = result.rssi,
            threshold = result.threshold,
            source = result.source
          )
        )
      }
      Result.VehicleSignalNotFound -> {
        Logger2.warn(LogScope.HW43_RSSI, "Vehicle signal not found, saving it in repo")
        hw43SignalStrengthRepository.emit(SignalState.Connected)
      }
      Result.NotSearching -> {
        Logger2.info(LogScope.HW43_RSSI, "Not searching for vehicle signal, saving it in repo")
        hw43SignalStrengthRepository.emit(SignalState.Idle)
      }
      Result.NoVehicleCode -> {
        Logger2.error(LogScope.HW43_RSSI, "No vehicle code provided, saving it in repo")
        hw43SignalStrengthRepository.emit(SignalState.Lost)
      }
      is Result.Error -> {
        val e = result.error
        Logger2.error(LogScope.HW43_RSSI, "An error has occurred while scanning for HW43 vehicle", e)
        hw43SignalStrengthRepository.emit(
          if (e is BleScanException && e.reason == 6) {
            SignalState.SignalError
          } else {
            SignalState.Connected
          }
        )
      }
    }
  }

  private fun observeActions(): Observable<Action> {
    return userInGarraRioFlowProvider.observe()
      .observeOn(ioScheduler)
      .map {
        // Non-flow states and non-HW43 vehicles yield Ignore, which ends up as Idle.
        if (it !is GarraRioState.ActiveFlowState.GoingThroughFlow) Action.Ignore
        else if (it.vehicle.hardwareVersion != HardwareVersion.HW43) Action.Ignore
        else {
          // A non-null mockedData.label takes precedence over the vehicle's own MAC address.
          val validVehicleMac = mockedData.label ?: it.vehicle.macAddress
          if (validVehicleMac == null) {
            Action.InvalidMac
          } else {
            if (!macValidator.isValidMac(validVehicleMac)) {
              // The rejected MAC is logged as its byte values rather than as text.
              crashLogs.handleError(
                BadMacAddress(
                  "Vehicle with VIN ${it.vehicle.vin} has bad MAC address, bytes: " +
                    validVehicleMac.toByteArray().contentToString(),
                )
              )
              Logger2.error(LogScope.HW43_RSSI, "Vehicle with VIN ${it.vehicle.vin} has bad MAC address")
              Action.InvalidMac
            } else {
              Action.StartSearch(validVehicleMac)
            }
          }
        }
      }
      .distinctUntilChanged()
      .doOnNext { Logger2.debug(LogScope.HW43_RSSI, "HW43: RSSI scanner action will be taken now: $it") }
  }

  private fun scanRssi(macAddress: String): Observable<RssiReading> {
    // Time of the last reading let through. It is local to each call, so every scan started by
    // switchMap begins at null and passes its first reading.
    var searchStarted: Long? = null
    return hw43SignalStrengthProvider.observeRssi(DeviceFilter(macAddress))
      .timestamp(TimeUnit.MILLISECONDS, timeoutScheduler)
      // Values and timeout losses pass at most once per 2 s after the last passed reading
      .filter {
        val reading = it.value()
        when (reading) {
          is RssiReading.Error, RssiReading.IdleReading -> true
          is RssiReading.Lost -> {
            // Losses not caused by a timeout always pass. Example: after a reading passes at 1000
            // ms, a value or timeout loss at 2500 ms is dropped, and one at 3000 ms passes and
            // moves searchStarted to 3000.
            if (!reading.lostDueToTimeout) true
            else if (searchStarted == null) true
            else it.time() >= (searchStarted!! + 2000)
          }
          is RssiReading.Value -> {
            if (searchStarted == null) true
            else it.time() >= (searchStarted!! + 2000)
          }
        }
      }
      .doOnNext {
        // Runs only for readings that passed the filter, so dropped readings never extend the
        // window.
        searchStarted = it.time()
      }
      .map { it.value() }
      .doOnNext {
        if (it == RssiReading.IdleReading) {
          Logger2.warn(LogScope.HW43_RSSI, "Bluetooth is disabled, no RSSI readings available")
        }
      }
  }

  private fun combineWithLocation(macAddress: String): Observable<Result> {
    // Emits nothing until both sources have emitted, then re-evaluates on each new value from
    // either. Int.MIN_VALUE + 1 is the threshold when the location has no rssi. Lost and
    // IdleReading both become VehicleSignalNotFound.
    return Observable.combineLatest(
      scanRssi(macAddress),
      currentCityRepository.observeCurrentLocation()
    ) { rssi, location ->
      when (rssi) {
        is RssiReading.Value -> Result.SaveData(
            rssi.rssi,
            location.value?.rssi ?: (Int.MIN_VALUE + 1),
            rssi.source,
          )
        is RssiReading.Error -> Result.Error(rssi.throwable)
        else -> Result.VehicleSignalNotFound
      }
    }
  }

  /**
   * The final distinctUntilChanged drops consecutive equal Results, so an unchanged reading with
   * an unchanged threshold is not emitted again.
   */
  private fun startObservingActions() {
    observeActions()
      .switchMap {
        // switchMap disposes the previous scan whenever a new distinct action arrives, so this
        // pipeline keeps at most one scan active.
        when (it) {
          Action.Ignore -> Observable.just(Result.NotSearching)
          Action.InvalidMac -> Observable.just(Result.NoVehicleCode)
          is Action.StartSearch -> combineWithLocation(it.macAddress)
        }
      }
      .distinctUntilChanged()
      .subscribeStrictly { saveResult(it) }
  }

  private fun startObservingNewHw43Flows() {
    // Each HW43 rental quote emission sets the relay to Connected, independently of the action
    // pipeline.
    userInGarraRioFlowProvider.fetchRentalQuote(HardwareVersion.HW43)
      .observeOn(ioScheduler)
      .subscribeStrictly {
        hw43SignalStrengthRepository.emit(SignalState.Connected)
      }
  }

  /**
   * Each call sets up both pipelines again, the quote pipeline first.
   */
  override fun start() {
    startObservingNewHw43Flows()
    startObservingActions()
  }

  /**
   * Carries the diagnostic message; it is never thrown, only passed to handleError.
   */
  private class BadMacAddress(message: String) : RuntimeException(message)
}
