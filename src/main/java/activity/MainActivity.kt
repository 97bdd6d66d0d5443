/*
 * Hosts the map view and hands the screen's lifecycle events to both the map view and an injected
 * delegate, while every intent that reaches the screen goes to that delegate. The companion builds
 * the intents that target this screen: each sets an action string, some add extras, and most also
 * clear the activities stacked above an existing instance. The delegate is injected in onCreate,
 * and every later call relies on that step having run first. The launch intent is handled once, on
 * a fresh start only, through the same path as later intents.
 */
package activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat
import android_base.AppIdentifiers
import android_base.BaseActivity
import app.overlay2.NavigationOverlayContainer
import databinding.ActivityMainBinding
import di.component.activityComponent
import identity.putIdentity as markAsInternal
import model.InputVehicle
import search.SearchResult
import bindingutils.viewBinding
import javax.inject.Inject

/**
 * The main screen: the map. Its jobs are its delegate's: the lifecycle hooks, which it runs on each
 * of the screen's lifecycle events, and the deep links, to which it hands each intent.
 */
class MainActivity : BaseActivity(), NavigationOverlayContainer {

    private val viewBinding: ActivityMainBinding by viewBinding { ActivityMainBinding.inflate(it) }

    companion object {

        /**
         * FLAG_ACTIVITY_CLEAR_TOP makes Android remove the activities above an existing
         * MainActivity in the task instead of stacking a new copy on top of them. The chrome tab,
         * login and show vehicle builders build their intents directly and do not use this.
         */
        private fun Context.clearTopMainActivityIntent(): Intent {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }

        private fun configureSystemBars(window: Window) {
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        }

        fun createUpdateNecessaryIntent(context: Context): Intent =
            context.clearTopMainActivityIntent().setAction("ACTION_UPDATE_NECESSARY")

        fun createShowHowToStopoverIntent(context: Context): Intent =
            context.clearTopMainActivityIntent().setAction("ACTION_SHOW_HOW_TO_STOPOVER")

        fun createVehicleSecuredPushClickedIntent(context: Context): Intent =
            context.clearTopMainActivityIntent().setAction("ACTION_TRACK_VEHICLE_SECURED_PUSH_CLICKED")

        /**
         * This is the only builder that calls markAsInternal. It also does not set the clear-top
         * flag.
         */
        fun createChromeTabIntent(context: Context, webpageUrl: String): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.action = "ACTION_SHOW_CHROMETAB_PAGE"
            intent.putExtra("CHROMETAB_PAGE", webpageUrl)
            intent.markAsInternal()
            return intent
        }

        fun createShowRequestLogsIntent(context: Context): Intent =
            context.clearTopMainActivityIntent().setAction("ACTION_SHOW_REQUEST_LOGS")

        fun createSelectGasStationIntent(context: Context, appIdentifiers: AppIdentifiers, gasStationId: String): Intent =
            context.clearTopMainActivityIntent()
                .setAction(appIdentifiers.INTENT_ACTION_SELECT_GAS_STATION)
                .putExtra(appIdentifiers.INTENT_ACTION_EXTRA_GAS_STATION_ID, gasStationId)

        fun createWelroNiaFailureIntent(context: Context, appIdentifiers: AppIdentifiers, timeoutFailure: Boolean): Intent =
            context.clearTopMainActivityIntent()
                .setAction(appIdentifiers.INTENT_ACTION_SHOW_DIGITAL_FUELING_FAILURE)
                .putExtra(appIdentifiers.INTENT_ACTION_EXTRA_DIGITAL_FUELING_FAILED_DUE_TO_TIMEOUT, timeoutFailure)

        fun createShowLoginIntent(context: Context): Intent =
            Intent(context, MainActivity::class.java).setAction("ACTION_SHOW_LOGIN")

        fun createAccountDeletionRequestedIntent(context: Context): Intent =
            context.clearTopMainActivityIntent().setAction("ACTION_SHOW_ACCOUNT_DELETION_REQUESTED")

        fun createSearchResultIntent(context: Context, searchResult: SearchResult, inRental: Boolean): Intent {
            val intent = context.clearTopMainActivityIntent()
            intent.action = "ACTION_SEARCH_RESULT"
            intent.putExtra("SEARCH_RESULT", searchResult)
            intent.putExtra("IN_RENTAL", inRental)
            return intent
        }

        /**
         * InputVehicle.addToIntent writes the vehicle into the intent, so the receiving side has
         * to read it back in the same format.
         */
        fun createShowVehicleIntent(context: Context, appIdentifiers: AppIdentifiers, inputVehicle: InputVehicle): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.action = appIdentifiers.INTENT_ACTION_SHOW_VEHICLE
            InputVehicle.addToIntent(intent, inputVehicle)
            return intent
        }
    }

    /**
     * This is lateinit, so using it before the inject call in onCreate throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var mainScreenDependency: MainActivityDelegate

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to run before anything touches mainScreenDependency. It runs after
        // super.onCreate, so the activity is already set up when injection happens.
        activityComponent().activityDependencies.inject(this, MainActivity::class.java)
        window.setBackgroundDrawableResource(android.R.color.white)
        theme.applyStyle(2131952285, true)
        configureSystemBars(window)
        title = ""

        // The map view needs its own copy of each lifecycle call. Here it gets the saved state,
        // and later it gets low memory and save state.
        viewBinding.map.onCreate(savedInstanceState)
        // The hooks are created with the screen; the map settings dialog is what the navigation
        // overlay hands back.
        mainScreenDependency.onCreate(this) { viewBinding.map.showMapSettingsDialog() }

        // When the activity is recreated, for example after a configuration change,
        // savedInstanceState is not null, so the launch intent is not handled again.
        if (savedInstanceState == null) {
            onNewIntent(intent)
        }
    }

    /** The map's navigation overlay button opens the overlay through the delegate's launcher. */
    override fun showOverlay() = mainScreenDependency.launchNavOverlay(this)

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Each action and deep link goes to its handler; actions not registered are ignored.
        mainScreenDependency.handleDeepLink(intent)
    }

    override fun onStart() {
        super.onStart()

        mainScreenDependency.onStart(this)
    }

    /**
     * The delegate is stopped before super.onStop, the reverse of onStart, where super runs first.
     */
    override fun onStop() {
        mainScreenDependency.onStop(this)

        super.onStop()
    }

    override fun onResume() {
        super.onResume()

        mainScreenDependency.onResume(this)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        viewBinding.map.onLowMemory()

        // On low memory, both the map view and the delegate's image cache give up memory.
        mainScreenDependency.clearImageCache()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewBinding.map.onSaveInstanceState(outState)
    }

    /**
     * The delegate receives only the request code and the grant results. The permission names are
     * not passed to it.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mainScreenDependency.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onBackPressed() {
        // Back goes to the map's focus: a focus is dropped, and without one the app closes
        // (SubscribeToAppClosing finishes the screen).
        mainScreenDependency.stopFocusTracking()
    }
}
