/*
 * Wraps the device Bluetooth adapter and the system request to switch it on, and reports the
 * user's answer as a stream of EnableResult values. On API 33 and up, enable goes through the
 * activity result launcher, and onActivityResult pushes the outcome into the relay. Older versions
 * enable the adapter directly. Both paths call reset on the injected RentalStateReset.
 */
package bluetooth

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.vehicle.RentalStateReset
import com.jakewharton.rxrelay3.PublishRelay
import app.config.DeviceInfoProvider
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import rx.extensions.shared

@Injectable
class BluetoothAdapterInteractor(
        activity: ComponentActivity,
        private val rentalButtonAnimationInteractor: RentalStateReset,
        private val appBuildConfig: DeviceInfoProvider
) {

    /**
     * Resolved once, on first use. It stays null on a flagged emulator whose build fingerprint
     * contains "emulator", and that makes isSupported false.
     */
    private val adapter: BluetoothAdapter? by lazy {

        if (appBuildConfig.isEmulator && Build.FINGERPRINT.contains("emulator")) {
            return@lazy null
        }

        activity.getSystemService(BluetoothManager::class.java)?.adapter
    }

    private val resultRelay = PublishRelay.create<EnableResult>()

    /**
     * Registered in the constructor because the activity result API requires registration before
     * the activity is started.
     */
    private val enableLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onActivityResult(it)
    }

    val results: Observable<EnableResult> = Observable.defer { this.createResultStream() }.shared()

    private fun createResultStream(): Observable<EnableResult> {
        // Subscribers first see Failed, then relay values with consecutive repeats dropped. A
        // first relayed Failed still arrives, because the start item sits outside the filter.
        return resultRelay.distinctUntilChanged()
                        .startWithItem(EnableResult.Failed)
    }

    private fun onActivityResult(activityResult: ActivityResult) {
        val result = when (activityResult.resultCode) {
            Activity.RESULT_OK -> EnableResult.Enabled
            Activity.RESULT_CANCELED -> EnableResult.Cancelled
            else -> EnableResult.Failed
        }

        resultRelay.accept(result)
        rentalButtonAnimationInteractor.reset()
    }

    @SuppressLint("MissingPermission")
    fun disable(): Boolean {
        return adapter?.disable() ?: true
    }

    @SuppressLint("MissingPermission")
    fun enable(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            enableLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        } else {
            adapter?.enable()

            rentalButtonAnimationInteractor.reset()
        }

        return true
    }

    fun isSupported(): Boolean {
        return adapter != null
    }

    fun getAdapterState(): Int {
        return adapter?.state ?: Integer.MIN_VALUE
    }

    fun isEnabled(): Boolean {
        return adapter?.isEnabled ?: true
    }

}
