/*
 * Opens the fueling screens from the gas station panel and routes their results back to map
 * navigation. showFuelingInfo combines the selected gas station with a feature toggle to open
 * either a refund webview or a support screen. hideFuelingInfo picks the Shell or Q8 activity from
 * the selected station's type and launches it through resultLauncher. onCreate must run first on
 * the hosting activity: it registers that launcher with NavigateToContract and starts the Shell
 * activity whenever a restored state is emitted. Results parsed as NavigateTo are handed to
 * DestinationSelectionListener as a new destination.
 */
package welroNia

import android.content.Context
import android.content.Intent
import android.os.Build
import android_base.BaseActivity
import android_base.ActivityLifecycle as LifecycleHook
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import audit.AuditReporter
import app.audit4.BaseAuditData
import com.google.android.gms.maps.model.LatLng
import ui.contracts.DestinationSelectionListener
import app.config.FeatureToggles
import app.config.FuelingInfoPresenter
import cow.DataStore
import welroNia.common.GasStationNavigationData
import welroNia.common.SelectedGasStationStorage
import welroNia.q8.WelroNiaQ8Activity
import welroNia.shell.domain.RestoredStateHolder
import welroNia.shell.presentation.WelroNiaShellActivity
import welroNia.support.presentation.WelroNiaSupportActivity
import io.reactivex.rxjava3.core.Observable
import fuel.FuelTypeMapper
import fueling.info.FuelingInfoState
import io.reactivex.rxjava3.functions.Function
import scopes.Injectable
import map.panel.ui.gasstation.FuelingInfoForGasStationPanel
import model.GasStation
import provider.gasStation.data.GasStationDto.WelroNiaType
import rx.extensions.filterNotEmpty as unwrap
import rx.observers.subscribeStrictly as subscribeStrictlyMaybe
import rx.observers.subscribeStrictly as subscribeStrictlyObservable
import toggle.data.Feature
import webview.VelmetroRefundWebView

@Injectable
class WelroNiaLauncherImpl(
    private val selectedGasStationRepository: SelectedGasStationStorage,
    private val navigation: DestinationSelectionListener,
    private val shellPendingStateRepository: RestoredStateHolder,
    private val auditSupervisor: AuditReporter,
    private val featureToggles: FeatureToggles
) : FuelingInfoPresenter, LifecycleHook {

    /**
     * This stays null until onCreate registers it. Until then, hideFuelingInfo launches nothing
     * and reports no error.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    override fun showFuelingInfo(context: Context, fuelingInfo: FuelingInfoForGasStationPanel) {
        // zip pairs the n-th non-empty selected station with the n-th toggle value, so one screen
        // is started per pair. An exception thrown while choosing, such as a missing rental UUID,
        // reaches the subscriber as an error instead of the caller.
        Observable.zip(
            selectedGasStationRepository.observableGet().unwrap(),
            featureToggles.observeEnabled(Feature.FUEL_REIMBURSEMENT_RENTAL_WEBVIEW).toObservable(),
        ) { selectedGasStation, shouldStartFuelRefundRentalWebView ->
            if (shouldStartFuelRefundRentalWebView) {
                startRefundWebView(context)
            } else {
                startSupportActivity(context, fuelingInfo, selectedGasStation)
            }
        }.subscribeStrictlyObservable(onlyCrashInDebug = true)
    }

    private fun startSupportActivity(
        context: Context,
        fuelingInfo: FuelingInfoForGasStationPanel,
        selectedGasStation: GasStation
    ) {
        // Without a number plate the support screen is not opened and no VelmetroFail audit is
        // sent.
        val plateNumber = fuelingInfo.rentedVehicle.numberPlate ?: return
        val vehicleLocation = fuelingInfo.vehicleLocation
        val welroNiaType = WelroNiaType.fromValue(selectedGasStation.welroNiaType)
        // Q8 stations get no fuel type text. Otherwise, a known vehicle location gives a name
        // localized for its country code, and without a location the fuel type's raw name is used.
        val fuelTypeTexts = when {
            welroNiaType == WelroNiaType.Q8 -> null
            vehicleLocation != null -> FuelTypeMapper.getFuelDisplayName(
                context = context,
                cowFuelName = fuelingInfo.rentedVehicle.fuelType.fuelType,
                countryCode = vehicleLocation.country.countryCode
            )

            else -> fuelingInfo.rentedVehicle.fuelType.name
        }
        // The PIN is passed only for non-Q8 stations, and only while the panel state is
        // ShowFuelingInfo; any other state yields null.
        val pin = if (welroNiaType != WelroNiaType.Q8) {
            (fuelingInfo.fuelingInfoState as? FuelingInfoState.ShowFuelingInfo)?.fuelingInfo?.pin
        } else {
            null
        }

        // The audit is reported before the activity is started, so it is already sent if
        // startActivity throws.
        auditSupervisor.report(BaseAuditData.VelmetroFail)

        context.startActivity(
            WelroNiaSupportActivity.createIntent(
                context = context,
                vehiclePlate = plateNumber,
                vehicleFuelType = fuelTypeTexts,
                fuelCardPin = pin,
                customerUUID = fuelingInfo.customerUUID,
                vehicleLocationId = fuelingInfo.rentedVehicle.locationId
            )
        )
    }

    /**
     * Starts a webview activity to be able to start a refund for fueling.
     */
    private fun startRefundWebView(context: Context) {
        // A missing rental UUID throws here, which ends the zip in showFuelingInfo with an error.
        val rentalUuid =
            DataStore.rentalUuid ?: throw IllegalStateException("No rental UUID to start fueling refund webview!")

        context.startActivity(
            VelmetroRefundWebView.createIntent(
                context = context,
                rentalUuid = rentalUuid,
                analyticsKey = "click_fuel_reimbursement2"
            )
        )
    }

    // The panel's fueling button (its binding's relabelled cancel button) starts the flow.
    override fun hideFuelingInfo(context: Context) {
        // Only the first non-empty selection is used, and the Maybe completes after that single
        // launch.
        selectedGasStationRepository.observableGet().unwrap().firstElement()
            .map(FlowSelector)
            .subscribeStrictlyMaybe {
                val destination = when (it) {
                    FuelingFlow.ShellFlow -> WelroNiaShellActivity::class.java
                    FuelingFlow.Q8Flow -> WelroNiaQ8Activity::class.java
                }
                resultLauncher?.launch(Intent(context, destination))
            }
    }

    override fun onCreate(context: BaseActivity) {
        val shellPendingState = shellPendingStateRepository
        // Every restored state emitted opens a new Shell screen with that state, not just the
        // first one.
        shellPendingState.subscribe {
            context.startActivity(WelroNiaShellActivity.createIntent(context, it))
        }

        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why it happens in onCreate. The callback passes each parsed result to
        // handleNavigationResult.
        resultLauncher = context.registerForActivityResult(NavigateToContract()) { handleNavigationResult(it) }
    }

    private fun handleNavigationResult(result: LauncherResult) {
        if (result is LauncherResult.NavigateTo) {
            val address = result.gasStationNavigationData.gasStationSearchResult
            // The station's latitude and longitude become the LatLng target, and the same address
            // object is passed along with it. A NoResult leaves navigation untouched.
            navigation.onDestinationSelected(LatLng(address.latitude, address.longitude), address, true)
        }
    }

    private sealed class FuelingFlow {
        object ShellFlow : FuelingFlow()

        object Q8Flow : FuelingFlow()
    }

    // Picks the digital fueling flow matching the selected gas station.
    private object FlowSelector : Function<GasStation, FuelingFlow> {
        /**
         * Station types other than Q8 and SHELL throw, which surfaces as an error in the
         * subscription in hideFuelingInfo.
         */
        override fun apply(gasStation: GasStation): FuelingFlow =
            when (WelroNiaType.fromValue(gasStation.welroNiaType)) {
                WelroNiaType.Q8 -> FuelingFlow.Q8Flow
                WelroNiaType.SHELL -> FuelingFlow.ShellFlow
                else -> throw IllegalStateException("Unable to select flow for digital fueling!")
            }
    }

    class NavigateToContract : ActivityResultContract<Intent, LauncherResult>() {
        /**
         * The caller's intent is launched unchanged; the contract only shapes the result.
         */
        override fun createIntent(context: Context, input: Intent) = input

        override fun parseResult(resultCode: Int, intent: Intent?): LauncherResult {
            return when {
                // Only result code 2 with a non-null intent counts as a navigation request. For
                // example, RESULT_OK (-1), or any code with a null intent, gives NoResult.
                resultCode == 2 && intent != null -> {
                    val dataKey = "gasStation"
                    // The check is strictly greater than TIRAMISU, so API 33 itself still uses the
                    // untyped overload. Either branch throws when the gasStation extra is absent.
                    val stationData = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra(
                            dataKey,
                            GasStationNavigationData::class.java
                        )
                    } else {
                        intent.getParcelableExtra<GasStationNavigationData>(dataKey)
                    } ?: throw IllegalArgumentException("Search result for gas station is missing")
                    LauncherResult.NavigateTo(stationData)
                }

                else -> LauncherResult.NoResult
            }
        }
    }

    /**
     * Holds either a chosen station to navigate to, or NoResult for every other outcome of the
     * launched screen.
     */
    sealed interface LauncherResult {
        data class NavigateTo(val gasStationNavigationData: GasStationNavigationData) : LauncherResult
        object NoResult : LauncherResult
    }
}
