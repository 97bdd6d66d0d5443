/*
 * Derives a single rental connection state from nine reactive inputs: device connectivity, trip
 * connection quality, an app-config flag, home-area and station flags, the rented vehicle's
 * connection, pending-update flag and record, and a feature toggle. status combines the latest
 * value of each input. computeStatus checks device connectivity first, and only when it is
 * Connected does it hand the remaining values to the ordered rules in resolve. Several inputs are
 * negated or relabelled on the way in, so the parameter names in computeStatus and resolve give
 * the meaning each boolean has at that point.
 */
package rental.status

import app.vehicle.OfflineRentedVehicleRepository
import app.vehicle.TripProvider
import connectivity.ConnectivityState2 as ConnectivityState
import connectivity.ConnectivityState2.Connected
import connectivity.ConnectivityState2.Disconnected.AirplaneMode
import connectivity.ConnectivityState2.Disconnected.Offline
import connectivity.ConnectivityStateProvider
import app.config.FeatureToggles
import app.config.FlagSource
import app.config.ToggleObservable
import io.reactivex.rxjava3.core.Observable
import connectivity2.ConnectivityState2 as RentalState
import connectivity2.ConnectivityState2.ConnectionIssue.FixedIssue
import connectivity2.ConnectivityState2.ConnectionIssue.RentalConnectionIssue
import connectivity2.ConnectivityState2.UnspecifiedState
import roles.stationbased.StateSource
import rx.extensions.shareLatest
import toggle.data.Feature
import trip.ConnectionState
import trip.ConnectionState.ReliableState
import trip.ConnectionState.UnreliableState
import vehicle.HardwareVersion

/**
 * Holds only injected sources. The two dagger.Lazy dependencies are not resolved until status is
 * first subscribed, because their get() calls sit inside the defer block.
 */
@dagger.Reusable
class RentalStatusProvider(
    private val appConfigProvider: dagger.Lazy<ToggleObservable>,
    private val networkStateProvider: ConnectivityStateProvider,
    private val rentalConnectivityModeProvider: dagger.Lazy<TripProvider>,
    private val rentedVehicle: OfflineRentedVehicleRepository,
    private val inHomeArea: FlagSource,
    private val fromRentalStation: StateSource,
    private val featureTogglesProvider: FeatureToggles
) {

    // The combined stream is built lazily on first subscription and then shared.
    val status: Observable<RentalState> = Observable
        .defer {
          // combineLatest emits nothing until every one of the nine sources has emitted at least
          // once. After that it recomputes the state whenever any source emits, using the latest
          // value of each of the others.
          Observable
              .combineLatest(
                  networkStateProvider.state,
                  rentalConnectivityModeProvider.get().observe(),
                  observeAppConfig(),
                  observeInHomeArea(),
                  observeRentedVehicleConnected(),
                  observeRentedVehicleFlag(),
                  observeFromRentalStation(),
                  rentedVehicle.observe(),
                  featureTogglesProvider.isEnabled(Feature.OFFLINE_END_RENTAL_FOR_HW43),
              ) {
                // Lambda parameters are positional, so each takes the value of the source in the
                // same position above. inRentalHomeArea receives the negated home-area flag,
                // vehicleIsDisconnected the negated connection flag, inRental the pending-update
                // flag and cachedLocationsAvailable the app-config flag. The rentedVehicle value
                // is destructured through component1() and shadows the field, and hardwareVersion
                // is null when that component is null.
                connectivity,
                cowConnectivity,
                cachedLocationsAvailable,
                inRentalHomeArea,
                vehicleIsDisconnected,
                inRental,
                shouldBeReturnedToStation,
                (rentedVehicle),
                isOfflineSyveFenAllowed
                ->
                val hardwareVersion = rentedVehicle?.hardwareVersion

                // The resulting state then passes through distinctUntilChanged, so a source
                // emission that yields a state equal to the previous one does not reach
                // subscribers.
                computeStatus(
                    inRental = inRental,
                    connectionStatus = connectivity,
                    locationsAvailable = cachedLocationsAvailable,
                    cowConnectivity = cowConnectivity,
                    vehicleIsDisconnected = vehicleIsDisconnected,
                    outOfHomeArea = inRentalHomeArea,
                    shouldBeReturnedToRentalStation = shouldBeReturnedToStation,
                    rentedHardwareVersion = hardwareVersion,
                    isOfflineSyveFenEnabled = isOfflineSyveFenAllowed
                )
              }
              .distinctUntilChanged()
        }
        .shareLatest()

    /**
     * Device connectivity takes priority: without a connection only inRental is carried into the
     * result, and every other input is ignored.
     */
    private fun computeStatus(
        inRental: Boolean,
        connectionStatus: ConnectivityState,
        locationsAvailable: Boolean,
        cowConnectivity: ConnectionState,
        vehicleIsDisconnected: Boolean,
        outOfHomeArea: Boolean,
        shouldBeReturnedToRentalStation: Boolean,
        rentedHardwareVersion: HardwareVersion?,
        isOfflineSyveFenEnabled: Boolean
    ): RentalState {
      // The when has no else branch, so it compiles only while these three branches cover every
      // ConnectivityState case.
      return when (connectionStatus) {
        Connected -> {
          // Arguments are passed positionally and follow the parameter order of resolve, which
          // differs from the order of this method's parameters.
          resolve(
              inRental,
              vehicleIsDisconnected,
              outOfHomeArea,
              cowConnectivity,
              locationsAvailable,
              shouldBeReturnedToRentalStation,
              rentedHardwareVersion,
              isOfflineSyveFenEnabled
          )
        }
        AirplaneMode -> RentalConnectionIssue.AirplaneModeOn(
            inRental
        )
        Offline -> RentalConnectionIssue.NoInternet(inRental)
      }
    }

    /**
     * Supplies the value used as locationsAvailable. appConfigProvider.get() runs each time this
     * method is called, which happens inside defer.
     */
    private fun observeAppConfig(): Observable<Boolean> =
        appConfigProvider.get().observe()

    /**
     * The value of this stream is used as inRental in every rule.
     */
    private fun observeRentedVehicleFlag(): Observable<Boolean> =
        rentedVehicle.hasPendingUpdate()

    /**
     * Negated so that true means outside the home area, which is how outOfHomeArea reads it.
     */
    private fun observeInHomeArea(): Observable<Boolean> =
        inHomeArea
            .observe()
            .map { !it }

    private fun observeFromRentalStation(): Observable<Boolean> =
        fromRentalStation.observe()

    /**
     * Negated so that true means the vehicle is not connected.
     */
    private fun observeRentedVehicleConnected(): Observable<Boolean> =
        rentedVehicle
            .observeIsConnected()
            .map { !it }

    /**
     * Placing the rules in the companion lets them be evaluated without constructing the provider
     * or its streams.
     */
    companion object StatusResolver {

        // Checks run in order; the first matching condition decides the state.
        fun resolve(
            inRental: Boolean,
            vehicleIsDisconnected: Boolean,
            outOfHomeArea: Boolean,
            cowConnectivity: ConnectionState,
            locationsAvailable: Boolean,
            shouldBeReturnedToRentalStation: Boolean,
            rentedHardwareVersion: HardwareVersion?,
            isOfflineSyveFenEnabled: Boolean
        ): RentalState =
            when {
              // Example: in rental, disconnected, HW43, toggle on and ReliableState gives
              // ServiceDown. The same inputs with a null hardware version or the toggle off fall
              // through to ProviderError. ReliableState is compared by equality, while
              // UnreliableState is matched by type.
              inRental && vehicleIsDisconnected && rentedHardwareVersion == HardwareVersion.HW43 && isOfflineSyveFenEnabled && cowConnectivity == ReliableState ->
                FixedIssue.ServiceDown
              vehicleIsDisconnected && inRental ->
                FixedIssue.ProviderError
              // The rental-only rules are skipped when inRental is false, so an out-of-area
              // vehicle outside a rental falls through to the connection and location checks.
              outOfHomeArea && inRental ->
                FixedIssue.Maintenance
              shouldBeReturnedToRentalStation && inRental ->
                FixedIssue.Timeout
              // Unlike the FixedIssue rules, this rule and the next apply whether or not a rental
              // is active, and each passes inRental into the state it builds.
              cowConnectivity is UnreliableState ->
                RentalConnectionIssue.LoadIssue.UnreliableConnection(
                    inRental
                )
              // Reached only when the trip connection is not UnreliableState. If locations are
              // also available, the result is UnspecifiedState.
              !locationsAvailable ->
                RentalConnectionIssue.LoadIssue.UnableToLoadAllCities(
                    inRental
                )
              else ->
                UnspecifiedState
            }
    }
}
