/*
 * Opens GaldeVoActivity for a logged-in user whose stored offline state is a trip with a rented
 * vehicle whose series has one how-to. The test finds the Compose card titled with the find-key
 * string resource, clicks it through its semantics, and checks that the dialog that opens carries
 * the how-to's text. Storage is written with blockingAwait before the screen starts, so the screen
 * starts with the vehicle already stored. textsOf gathers the dialog's TextView texts for the
 * final check.
 */
package trip.galdevo

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import appconfig.HowToType
import application.loggedInOnValidatedNetwork
import communication.serialization.internal.moshi
import cow.cow_client.offline_driver_state.OfflineDriverStateRepository
import cow.offlinedriverstate.OfflineDriverState
import io.reactivex.rxjava3.schedulers.Schedulers
import offline.unlock.OfflineRentedVehicleStorage
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import payment.semanticsNodes
import payment.texts
import rental.data.RentedVehicle
import reservation2.Reservations
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import vehicle.FuelType
import vehicle.Generation
import vehicle.HardwareVersion
import vehicle.HowTo

/** The rental help, which the cleanliness banner's help button (not in the build) opens with its intent. */
@RunWith(RobolectricTestRunner::class)
class GaldeVoActivityTest {

    @Test
    fun `the rental help lists the rented vehicle's how-tos, and one opens its explanation`() {
        val application = RuntimeEnvironment.getApplication()
        // The card is looked up by the find-key string resource, while the dialog is checked for
        // this HowTo's third argument.
        val findKey = HowTo(HowToType.FIND_KEY, null, "The key is in the glove box", "Open the glove box.")
        // A logged-in user in a trip (else the app clears the rented vehicle in the foreground), with the rented vehicle.
        loggedInOnValidatedNetwork(application)
        val storage = ReactiveStorage(SharedPreferenceWrapper(application), moshi, Schedulers.trampoline())
        // Uses the same VIN and hardware version as the rented vehicle stored below.
        OfflineDriverStateRepository(storage).putModel(OfflineDriverState.Trip.Simple(HardwareVersion.HW43, "WBA0TEST"))
        // The series is copied with its how-to list set to findKey alone.
        OfflineRentedVehicleStorage(storage)
            .completablePut(
                RentedVehicle(
                    "M-AB 123", null, 80, 1200, HardwareVersion.HW43, Generation.CS4, FuelType.ELECTRIC, 1, "WBA0TEST",
                    Reservations.series.copy(howTo = listOf(findKey)), 0L, null, false, "CODE", false, false, null, false, null,
                ),
            ).blockingAwait()

        val screen = Robolectric.buildActivity(GaldeVoActivity::class.java, GaldeVoActivity.createIntent(application)).setup().get()
        val title = application.getString(core.models.R.string.rental_info_find_key)
        var card: SemanticsNode? = null
        // Up to 300 rounds, 100 ms apart, so about 30 seconds; once the card is found, the
        // remaining rounds do nothing.
        repeat(300) {
            if (card == null) {
                shadowOf(Looper.getMainLooper()).idle()
                card = semanticsNodes(screen.findViewById<ViewGroup>(android.R.id.content)!!).firstOrNull { title in texts(it) }
                if (card == null) Thread.sleep(100)
            }
        }
        // The node holding the text may not carry the click, so the walk goes up through its
        // parents to the first node with OnClick and runs that action directly.
        generateSequence(card) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        // The dialog is read from Robolectric's record of the most recently shown dialog.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue("The key is in the glove box" in textsOf(dialog.window!!.decorView))
    }

    /**
     * Works depth-first: a ViewGroup recurses into its children in order, a TextView (including
     * subclasses such as buttons and edit fields) gives its text, and any other view gives
     * nothing.
     */
    private fun textsOf(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
