package com.prironia.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.webkit.URLUtil
import androidx.core.view.WindowInsetsControllerCompat
import sysalio.velbetia.sdk.activityscope.ActivityDependency
import sysalio.velbetia.sdk.base.ActivitySharedElementCallback
import sysalio.velbetia.sdk.base.BaseActivity
import sysalio.velbetia.sdk.camera.CameraView
import sysalio.velbetia.sdk.chrometabs.ChromeTabs
import sysalio.velbetia.sdk.cities.CitiesProvider
import sysalio.velbetia.sdk.crash.CrashReporter
import sysalio.velbetia.sdk.databinding.ActivityMainBinding
import sysalio.velbetia.sdk.databinding.DialogVehicleDistanceBinding
import sysalio.velbetia.sdk.deeplinks.allowedDeeplinkHosts
import sysalio.velbetia.sdk.dialogs.createHowToDialog
import sysalio.velbetia.sdk.focus.FocusChangeInteractor
import sysalio.velbetia.sdk.fueling.PendingWelroNiaFlowRestoredStateRepository
import sysalio.velbetia.sdk.howto.HowToView
import sysalio.velbetia.sdk.i40.Scheduler
import sysalio.velbetia.sdk.intents.getParcelableExtraCompat
import sysalio.velbetia.sdk.j40.CompositeDisposable
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.legacy.LegacyOsPresenter
import sysalio.velbetia.sdk.logging.AppLogger
import sysalio.velbetia.sdk.login.LoginResultContract
import sysalio.velbetia.sdk.mainscreen.MainScreenDependency
import sysalio.velbetia.sdk.openvehicle.OpenVehicleView
import sysalio.velbetia.sdk.pending.PendingGasStationRepository
import sysalio.velbetia.sdk.pending.PendingVehicleRepository
import sysalio.velbetia.sdk.permissions.PermissionModel
import sysalio.velbetia.sdk.rental.RentalEndedEventInteractor
import sysalio.velbetia.sdk.reserve.ReserveClosestVehicleView
import sysalio.velbetia.sdk.tracking.AppsFlyerTracker
import sysalio.velbetia.sdk.trust.isMarkedAsInternal
import sysalio.velbetia.sdk.trust.markAsInternal
import sysalio.velbetia.sdk.utils.TaskStackHelper
import sysalio.velbetia.sdk.utils.formatDistance
import sysalio.velbetia.sdk.vehicles.VehicleWithDistance
import com.bumptech.glide.Glide
import com.bumptech.glide.MemoryCategory
import com.prironia.account.UserAccountManager
import com.prironia.account.delete.ui.AccountDeletionActivity
import com.prironia.account.display.ui.AccountActivity
import com.prironia.account.edit.ui.AccountEditActivity
import com.prironia.activity.update.LegacyOsActivity
import com.prironia.activity.update.UpdateNecessaryActivity
import com.prironia.analytics.Analytics
import com.prironia.authentication.ui.DeepLinkPayload
import com.prironia.authentication.ui.LoginWebviewActivity
import com.prironia.authentication.ui.RegistrationPromoCode
import com.prironia.authentication.ui.RegistrationWebviewActivity
import com.prironia.communication.notifications.NotificationUtil
import com.prironia.deeplink.MarketingCampaignData
import com.prironia.welroNia.presentation.WelroNiaActivity
import com.prironia.welroNia.presentation.showWelroNiaFailureDialog
import com.prironia.welroNia.presentation.showWelroNiaTimeoutDialog
import com.prironia.lanvoVex.ui.LanvoVexActivity
import com.prironia.legal.consents.ui.ConsentsDelegate
import com.prironia.list.vehicle.VehicleListActivity
import com.prironia.log.view.RequestLogView
import com.prironia.loyalty.ui.LoyaltyWebviewActivity
import com.prironia.map.focus.CloseApp
import com.prironia.maps.model.LatLng
import com.prironia.model.InputVehicle
import com.prironia.payment.ui.PaymentsActivity
import com.prironia.prebooking.ui.PrebookingWebViewActivity
import com.prironia.privacy.permissions.ActivityPermissionCallbackInteractor
import com.prironia.radar.push.ServerRadarResult
import com.prironia.reservation.ui.ReservationPresenter
import com.prironia.rx.observers.subscribeStrict
import com.prironia.search.SearchResult
import com.prironia.trip.stopover.StopoverDeeplinkDialogPresenter
import com.prironia.trips.domain.LastTripNotificationSupervisor
import com.prironia.trips.ui.TripsActivity
import com.prironia.tutorials.TutorialController
import com.prironia.utils.LogScope
import com.prironia.utils.ToastWrapper
import com.prironia.utils.view.viewBinding
import com.prironia.vehicle.HowTo
import com.prironia.view.dialog.DialogBuilderFactory
import com.prironia.webview.GeneralPurposeDeeplinkWebview
import com.google.android.gms.common.GoogleApiAvailability
import javax.inject.Inject

class MainActivity : BaseActivity(),
    LegacyOsPresenter.View,
    OpenVehicleView.Callback, HowToView,
    ReservationPresenter.Contract.View,
    ReserveClosestVehicleView.Contract.View {

    private val viewBinding: ActivityMainBinding by viewBinding { ActivityMainBinding.inflate(it) }

    /**
     * Logging in during a reservation attempt triggers the last trip check. A cancelled login
     * shows the reservation error.
     */
    private fun handleLoginResultReserve(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            lastTripNotificationSupervisor.checkLastTrip()
        } else {
            // R.string.error_login_to_reserve
            val description = getString(2131886638)
            reservationPresenter.showError(description)
        }
    }

    /**
     * After a rent login attempt, only failure gives feedback, as a toast.
     */
    private fun handleLoginResultRent(isLoggedIn: Boolean) {
        if (!isLoggedIn) {
            ToastWrapper.show(this, 2131886637)
        }
    }

    /**
     * If the user is not logged in, the block is skipped with no feedback.
     */
    private fun runIfLoggedIn(redirection: () -> Unit) {
        if (userAccountManager.get().isLoggedIn()) {
            redirection.invoke()
        }
    }

    /**
     * For logged-in users, the block is skipped with no feedback.
     */
    private fun runIfLoggedOut(redirection: () -> Unit) {
        if (userAccountManager.get().isLoggedIn().not()) {
            redirection.invoke()
        }
    }

    private fun openAccount() {
        startActivity(AccountActivity.createIntent(this))
    }

    private fun openLogin() {
        startActivity(LoginWebviewActivity.createIntent(this))
    }

    private fun openPrebooking(uri: Uri) {
        startActivity(
            PrebookingWebViewActivity.createIntent(
                this,
                PrebookingWebViewActivity.Companion.ActivityParentSource.DEEPLINK,
                MarketingCampaignData.fromUri(uri)
            )
        )
    }

    private fun openRegistration(deepLinkPayload: DeepLinkPayload) {
        analytics.trackEvent("registration_click")
        appsFlyerTracker.get().logEvent("registration_click")
        startActivity(
            RegistrationWebviewActivity.createIntent(
                this,
                deepLinkPayload
            )
        )
    }

    private fun openRegistrationDeeplink(uri: Uri?) {
        val code = uri?.pathSegments?.firstOrNull()
        val promoCode = uri?.getQueryParameter("pc")
        // A promo code is built only when both the first path segment and the "pc" query parameter
        // exist. Otherwise registration opens without one.
        val registrationPromoCode = if (promoCode != null && code != null) {
            RegistrationPromoCode(promoCode, code)
        } else {
            null
        }
        // A null URI gives no campaign data, and registration still opens.
        val marketingCampaignData = uri?.let { MarketingCampaignData.fromUri(it) }

        analytics.trackEvent("deeplink_registration")
        openRegistration(DeepLinkPayload(registrationPromoCode, marketingCampaignData))
    }

    companion object {

        /**
         * CLEAR_TOP removes activities above an existing instance of this activity in the task.
         */
        private fun Context.clearTopMainActivityIntent(): Intent {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }

        // Runs the action only for deeplinks pointing to one of the allowed hosts.
        private fun runIfAllowedHost(uri: Uri, action: () -> Unit) {
            if (uri.host in allowedDeeplinkHosts()) {
                action.invoke()
            }
        }

        /**
         * A null URI gives null, not false.
         */
        private fun isLoyaltyDeeplink(uri: Uri?): Boolean? =
            uri?.toString()?.contains("#/sn-webview/loyalty")

        private fun isPersonalDetailsDeeplink(uri: Uri?): Boolean? =
            uri?.toString()?.contains("#/sn-webview/personal-details")

        private fun configureSystemBars(window: Window) {
            WindowInsetsControllerCompat(window, window.decorView).a(true)
        }

        fun createUpdateNecessaryIntent(context: Context): Intent =
            context.clearTopMainActivityIntent().setAction("ACTION_UPDATE_NECESSARY")

        fun createShowHowToStopoverIntent(context: Context): Intent =
            context.clearTopMainActivityIntent().setAction("ACTION_SHOW_HOW_TO_STOPOVER")

        fun createVehicleSecuredPushClickedIntent(context: Context): Intent =
            context.clearTopMainActivityIntent().setAction("ACTION_TRACK_VEHICLE_SECURED_PUSH_CLICKED")

        /**
         * Unlike most factories here, this one does not set CLEAR_TOP. It marks the intent
         * internal, which the CHROMETAB handler requires.
         */
        fun createChromeTabIntent(context: Context, webpageUrl: String): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.action = "ACTION_SHOW_CHROMETAB_PAGE"
            intent.putExtra("CHROMETAB_PAGE", webpageUrl)
            markAsInternal(intent)
            return intent
        }

        fun createShowRequestLogsIntent(context: Context): Intent =
            context.clearTopMainActivityIntent().setAction("ACTION_SHOW_REQUEST_LOGS")

        fun createSelectGasStationIntent(context: Context, gasStationId: String): Intent =
            context.clearTopMainActivityIntent()
                .setAction("com.prironia.action.SELECT_GAS_STATION")
                .putExtra("com.prironia.GAS_STATION_ID", gasStationId)

        fun createWelroNiaFailureIntent(context: Context, timeoutFailure: Boolean): Intent =
            context.clearTopMainActivityIntent()
                .setAction("com.prironia.action.SHOW_DIGITAL_FUELING_FAILURE")
                .putExtra("com.prironia.DIGITAL_FUELING_FAILED_DUE_TO_TIMEOUT", timeoutFailure)

        /**
         * No CLEAR_TOP here either. The handler opens login only for logged-out users.
         */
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

        fun createShowVehicleIntent(context: Context, inputVehicle: InputVehicle): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.action = "com.prironia.intent.action.SHOW_VEHICLE"
            InputVehicle.addToIntent(intent, inputVehicle)
            return intent
        }
    }

    @Inject lateinit var appsFlyerTracker: a<AppsFlyerTracker>
    @Inject lateinit var mainScreenDependency: MainScreenDependency
    @Inject lateinit var activityPermissionCallbackInteractor: ActivityPermissionCallbackInteractor
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var notificationUtil: NotificationUtil
    @Inject lateinit var stopoverDeeplinkDialogPresenter: StopoverDeeplinkDialogPresenter
    @Inject lateinit var sharedElementCallback: ActivitySharedElementCallback
    @Inject lateinit var requestLogView: RequestLogView
    @Inject lateinit var lastTripNotificationSupervisor: LastTripNotificationSupervisor
    @Inject lateinit var activityDependency: ActivityDependency
    @Inject lateinit var rentalEndedEventInteractor: RentalEndedEventInteractor
    @Inject lateinit var permissionModel: a<PermissionModel>
    @Inject lateinit var serverRadarResult: ServerRadarResult
    @Inject lateinit var chromeTabs: a<ChromeTabs>
    @Inject lateinit var pendingGasStationRepository: a<PendingGasStationRepository>
    @Inject lateinit var pendingWelroNiaFlowRestoredStateRepository: a<PendingWelroNiaFlowRestoredStateRepository>
    @Inject lateinit var consentsDelegate: ConsentsDelegate
    @Inject lateinit var mainThread: Scheduler
    @Inject lateinit var tutorialController: TutorialController
    @Inject lateinit var reserveClosestVehicleView: ReserveClosestVehicleView
    @Inject lateinit var reservationPresenter: ReservationPresenter
    @Inject lateinit var userAccountManager: a<UserAccountManager>
    @Inject lateinit var pendingVehicleRepository: a<PendingVehicleRepository>
    @Inject lateinit var citiesProvider: a<CitiesProvider>
    @Inject lateinit var legacyOsPresenter: LegacyOsPresenter
    @Inject lateinit var openVehicleView: OpenVehicleView
    @Inject lateinit var cameraView: a<CameraView>
    @Inject lateinit var focusChangeInteractor: FocusChangeInteractor

    private val disposables = CompositeDisposable()

    private val glide: Glide by lazy { Glide.get(this) }

    private var openVehicle: InputVehicle? = null

    private var noConnectivity: Dialog? = null
    private var noConnectivity2: Dialog? = null
    private var deleteAccountDialog: Dialog? = null

    /**
     * Only a navigate result acts. The map then offers navigation to the search result's
     * coordinates.
     */
    private val welroNiaActivityFlowLauncher = this.registerForActivityResult(WelroNiaActivity.ResultContract()) { result ->
        if (result is WelroNiaActivity.Result.NavigateToGasStation) {
            val navigationData = result.navigationData
            val searchResult = navigationData.searchResult
            viewBinding.map.promptWithNavigationDialog(
                LatLng(searchResult.latitude, searchResult.longitude),
                searchResult,
                navigationData.isW42Navigation
            )
        }
    }
    private val loginActivityLauncherSecondLayer = this.registerForActivityResult(LoginResultContract()) {
        handleLoginResultRent(it)
    }
    private val thirdLayerOfDefense = this.registerForActivityResult(LoginResultContract()) {
        handleLoginResultReserve(it)
    }

    private fun checkPlayServices() {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val status = googleApiAvailability.g(this)
        // Zero is the Play services success code, so nothing else is done.
        if (status == 0) return

        if (googleApiAvailability.isUserResolvableError(status)) {
            val errorDialog = googleApiAvailability.getErrorDialog(
                /* activity = */ this,
                /* errorCode = */ status,
                /* requestCode = */ 9000
            )
            errorDialog?.show()
        } else {
            val intent = NoPlayServicesActivity.createIntent(this)
            startActivity(intent)
            // If the problem cannot be resolved, the app cannot run here. This activity finishes
            // so the user cannot return to it.
            finish()
        }
    }

    private fun clearIntentAction() {
        intent.action = null
    }

    override fun requiresLogin(): Boolean {
        return false
    }

    override fun showLoginForRent() {
        loginActivityLauncherSecondLayer.launch(LoginWebviewActivity.createIntent(this))
    }

    override fun showLoginForReserve() {
        thirdLayerOfDefense.launch(LoginWebviewActivity.createIntent(this))
    }

    override fun showLockedAccount() {
        // This guards against stacking the dialog. The dismiss listener resets the field, so the
        // next call can show it again.
        if (noConnectivity != null) {
            return
        }

        noConnectivity = DialogBuilderFactory.create(
            this,
            DialogBuilderFactory.Style.Material,
        )
            .setTitle(2131886966)
            .setMessage(2131886964)
            .setPositiveAction(2131886965) { _, _ ->
                this@MainActivity.tutorialController.dismiss()
                this@MainActivity.startActivity(TripsActivity.createIntent(this))
            }
            .setNegativeButton(2131886763)
            .setOnDismissListener { _ ->
                this.noConnectivity = null
            }
            .show()
    }

    override fun showLegacyOsDialog() {
        DialogBuilderFactory.create(
            this,
            DialogBuilderFactory.Style.Material,
        )
            .setMessage(2131887437)
            .setPositiveAction(2131886789) { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)
            .build()
            .show()
    }

    override fun showIncompleteAccount() {
        // Same single-instance guard as the locked account dialog, with its own field.
        if (this.noConnectivity2 != null) {
            return
        }

        this.noConnectivity2 = DialogBuilderFactory.create(
            this,
            DialogBuilderFactory.Style.Material,
        )
            .setTitle(2131886823)
            .setMessage(2131886822)
            .setPositiveAction(2131886821) { _, _ ->
                this@MainActivity.tutorialController.dismiss()
                this@MainActivity.openAccount()
            }
            .setNegativeButton(2131886763)
            .setOnDismissListener { _ ->
                this.noConnectivity2 = null
            }
            .show()
    }

    override fun showVehicleDistanceWarning(vehicleWithDistance: VehicleWithDistance) {
        val view = DialogVehicleDistanceBinding.inflate(layoutInflater)

        with(view) {
            message.text = getString(
                2131887631,
                formatDistance(this@MainActivity, vehicleWithDistance.distance)
            )
        }

        DialogBuilderFactory.create(
            this,
            DialogBuilderFactory.Style.Material,
        )
            .setView(view.root)
            .setPositiveAction(2131886243) { _, _ ->
                reservationPresenter.reserveVehicle(vehicleWithDistance.vehicle)
            }
            .setNegativeAction(2131886763) { dialog, _ ->
                dialog.dismiss()
            }
            .build()
    }

    override fun showHowTo(howTo: HowTo) {
        analytics.trackEvent("action_stopover_push_clicked")
        createHowToDialog(howTo, this).show()
    }

    /**
     * Only the CloseApp signal, compared by identity, finishes the activity. finish() runs on the
     * main thread.
     */
    private fun subscribeToAppClosing() = focusChangeInteractor.observeFocusChanges()
        .d0 { it === CloseApp }
        .observeOn(mainThread)
        .subscribeStrict { finish() }

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before anything below reads the lateinit fields.
        activityComponent().inject(this)
        setExitSharedElementCallback(sharedElementCallback)
        window.setBackgroundDrawableResource(android.R.color.white)
        theme.applyStyle(2131952285, true)
        configureSystemBars(window)
        title = ""

        // The map gets its lifecycle before the intent is handled, because search results go
        // straight to the map.
        viewBinding.map.onCreate(savedInstanceState)

        // Only a fresh start handles the launch intent. After recreation the saved state already
        // holds its effects, so handling it again would repeat navigation and analytics.
        if (savedInstanceState == null) {
            onNewIntent(intent)
        }

        reservationPresenter.setView(this)
        reserveClosestVehicleView.setView(this)

        // A saved digital fueling flow is relaunched, and its result comes back through the
        // launcher above.
        pendingWelroNiaFlowRestoredStateRepository.get().consume { welroNiaFlowRestoredState ->
            welroNiaActivityFlowLauncher.launch(
                WelroNiaActivity.createIntent(this, welroNiaFlowRestoredState)
            )
        }
        consentsDelegate.checkConsents(true)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This is a var because the "login" and "vehicle" deeplink branches rewrite it to an
        // internal action, which the when below then handles like an intent built by this class.
        var action = intent.action
        if (action == Intent.ACTION_VIEW) {
            // A VIEW intent without data or a path returns from the whole method, so the action
            // switch below is skipped too.
            val uri = intent.data ?: return
            val path = uri.path ?: return
            // deeplink for registration only leads to registration if the user isn't already logged in.
            if (path.contains("registration")) {
                runIfLoggedOut {
                    openRegistrationDeeplink(uri)
                }
                // deeplink for profile only leads to profile, if the user is already logged in.
            } else if (path.contains("profile")) {
                runIfLoggedIn {
                    // "profile/delete" also contains "profile", so it has to be told apart here,
                    // inside the profile branch.
                    val nextActivity = if (path.contains("profile/delete")) {
                        AccountDeletionActivity.createIntent(this)
                    } else {
                        AccountActivity.createIntent(this)
                    }
                    TaskStackHelper.createTaskStack(this, nextActivity).startActivities()
                }
            } else if (path.contains("prebook")) {
                openPrebooking(uri)
            } else if (path.contains("referral")) {
                TaskStackHelper.createTaskStack(this, LanvoVexActivity.createIntent(this)).startActivities()
            } else if (path.contains("alnoLia")) {
                TaskStackHelper.createTaskStack(this, TripsActivity.createIntent(this)).startActivities()
            } else if (path.contains("payment")) {
                val nextActivity = PaymentsActivity.createIntent(this)
                TaskStackHelper.createTaskStack(this, nextActivity).startActivities()
            } else if (path.contains("vehiclelist") || path.contains("vehicleList")) {
                analytics.trackEvent("deeplink_vehicle_list")
                startActivity(VehicleListActivity.createIntent(this), sysalio.velbetia.sdk.u0.b.b(this).c())
            } else if (path.contains("web/customer/loyalty-ui")) {
                runIfAllowedHost(uri) {
                    val nextActivity = LoyaltyWebviewActivity.createIntent(this, uri.toString())
                    TaskStackHelper.createTaskStack(this, nextActivity).startActivities()
                }
            } else if (path.contains("spa")) {
                // The helpers return null for a null URI, so only an explicit true counts.
                if (isPersonalDetailsDeeplink(uri) == true) {
                    runIfLoggedIn {
                        val nextActivity = AccountEditActivity.createIntent(this)
                        TaskStackHelper.createTaskStack(this, nextActivity).startActivities()
                    }
                } else if (isLoyaltyDeeplink(uri) == true) {
                    runIfAllowedHost(uri) {
                        val nextActivity = LoyaltyWebviewActivity.createIntent(this, uri.toString())
                        TaskStackHelper.createTaskStack(this, nextActivity).startActivities()
                    }
                } else {
                    runIfAllowedHost(uri) {
                        val nextActivity = GeneralPurposeDeeplinkWebview.createIntent(this, uri.toString())
                        startActivity(nextActivity)
                    }
                }
            } else if (path.contains("login")) {
                action = "ACTION_SHOW_LOGIN"
            } else if (path.contains("vehicle")) {
                action = "com.prironia.intent.action.SHOW_VEHICLE"
            } else {
                // Unknown paths are only reported. The action stays ACTION_VIEW, which the when
                // below ignores, so nothing opens.
                CrashReporter.report(
                    IllegalArgumentException(
                        "Unknown Deeplink with Uri: $path could not be processed."
                    )
                )
            }
        }

        // Actions not listed here are ignored.
        when (action) {
            "ACTION_SEARCH_RESULT" -> {
                val searchResult = getParcelableExtraCompat<SearchResult>(intent, "SEARCH_RESULT")
                val inRental = intent.getBooleanExtra("IN_RENTAL", false)
                viewBinding.map.onSearchResult(searchResult, inRental)
            }
            "ACTION_SHOW_REQUEST_LOGS" -> {
                requestLogView.show(this)
            }
            "ACTION_TRACK_VEHICLE_SECURED_PUSH_CLICKED" -> {
                analytics.trackEvent("action_vehiclesecured_push_clicked")
            }
            "com.prironia.intent.action.SHOW_VEHICLE" -> {
                if (!InputVehicle.isValid(intent)) {
                    AppLogger.log(LogScope.LOGIC, "Received intent does not contain InputVehicle: $intent")
                    return
                }
                // fromIntent may still return null after the validity check. In that case nothing
                // is tracked. handleInputVehicle has already cleared openVehicle.
                val vehicle = this.handleInputVehicle(intent) ?: return
                if (vehicle.isFromRadar) {
                    notificationUtil.cancelRadarNotification()
                }
                if (vehicle.isFromDeeplinking) {
                    val parameters = mutableMapOf<String, Any?>("deeplink_vehicle_VIN" to vehicle.vin)
                    // The location ID is sent as a Long, and only when it is present.
                    vehicle.locationId?.let { parameters["deeplink_locationID"] = it.toLong() }
                    analytics.trackEventWithParameters("deeplink_vehicle", parameters)
                }
            }
            "ACTION_UPDATE_NECESSARY" -> {
                // On a supported OS the user is sent to the update screen, otherwise to the legacy
                // OS screen. Either way this activity finishes.
                val nextActivity = if (legacyOsPresenter.isOsSupported()) {
                    UpdateNecessaryActivity.createIntent(this)
                } else {
                    LegacyOsActivity.createIntent(this)
                }
                startActivity(nextActivity)
                finish()
            }
            "com.prironia.action.SELECT_GAS_STATION" -> {
                // Without a gas station ID nothing is marked pending.
                val gasStationId = intent.getStringExtra("com.prironia.GAS_STATION_ID") ?: return
                val pendingGasStation = PendingGasStationRepository.PendingGasStation.ById(gasStationId)
                pendingGasStationRepository.get().setPending(pendingGasStation)
            }
            "ACTION_SHOW_CHROMETAB_PAGE" -> {
                val pageUrl =
                    intent.getStringExtra("CHROMETAB_PAGE") ?: return
                // Strings that URLUtil rejects are discarded without any feedback.
                val validUrl = pageUrl.takeIf { URLUtil.isValidUrl(it) } ?: return
                // The page opens only for intents marked internal, as createChromeTabIntent does.
                // A valid URL on an unmarked intent is dropped.
                if (isMarkedAsInternal(intent)) {
                    chromeTabs.get().open(validUrl)
                }
            }
            "ACTION_SHOW_ACCOUNT_DELETION_REQUESTED" -> {
                // While a deletion dialog is held, further requests do not stack a second one.
                if (deleteAccountDialog != null) {
                    return
                }

                deleteAccountDialog = DialogBuilderFactory.create(
                    this,
                    DialogBuilderFactory.Style.ShareNowBottomDialog,
                )
                    .setTitle(2131886462)
                    .setMessage(2131886461)
                    .setIcon(2131231446)
                    .setPositiveButton(2131886789)
                    .show()
            }
            "ACTION_SHOW_LOGIN" -> runIfLoggedOut {
                analytics.trackEvent("deeplink_login")
                openLogin()
            }
            "ACTION_SHOW_HOW_TO_STOPOVER" -> {
                stopoverDeeplinkDialogPresenter.showHowToStopover()
            }
            "ACTION_RESERVE" -> {
                // This clears the action on the activity's own intent, not on the parameter. Later
                // reads of getIntent() then no longer see ACTION_RESERVE.
                clearIntentAction()
                analytics.trackEvent("reserve_closest_vehicle")
                reserveClosestVehicleView.reserveClosestVehicle()
            }
            "com.prironia.action.SHOW_DIGITAL_FUELING_FAILURE" -> {
                when {
                    // A missing extra counts as a generic failure, not a timeout.
                    intent.getBooleanExtra("com.prironia.DIGITAL_FUELING_FAILED_DUE_TO_TIMEOUT", false) -> {
                        showWelroNiaTimeoutDialog(this)
                    }
                    else -> {
                        showWelroNiaFailureDialog(this)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // The map is torn down before super, mirroring onPause and onStop, where map calls also
        // come first.
        viewBinding.map.onDestroy()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        serverRadarResult.onStart()

        // A vehicle from an intent is sent to the repository once more on start and then cleared,
        // so it is published at most one extra time.
        this.publishOpenVehicle()

        glide.setMemoryCategory(MemoryCategory.LOW)

        reservationPresenter.onStart(this)

        viewBinding.map.onStart()

        legacyOsPresenter.onStart(this)

        stopoverDeeplinkDialogPresenter.onStart(this)

        openVehicleView.onStart(this)

        subscribeToEvents()
    }

    override fun onStop() {
        serverRadarResult.onStop()

        // Subscriptions live from onStart to onStop. subscribeToEvents adds them again on every
        // start, so clearing them here keeps them from doubling.
        disposables.e()

        reservationPresenter.onStop()

        viewBinding.map.onStop()

        stopoverDeeplinkDialogPresenter.onStop()

        // A vehicle that was not published before stopping is dropped, not carried into the next
        // start.
        this.openVehicle = null

        super.onStop()
    }

    override fun onResume() {
        super.onResume()

        permissionModel.get().refresh()

        checkPlayServices()

        viewBinding.map.onResume()
    }

    override fun onPause() {
        viewBinding.map.onPause()
        super.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        viewBinding.map.onLowMemory()

        glide.b()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewBinding.map.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        activityPermissionCallbackInteractor.onRequestPermissionsResult(requestCode, grantResults)
        cameraView.get().onPermissionsResult()
    }

    override fun onBackPressed() {
        // Back goes to the tutorial first, then to the map, and finishes the activity only when
        // neither consumes it.
        if (tutorialController.consumeBackPressed()) return

        val handledBack = viewBinding.map.consumeBackPressed()
        if (handledBack) return

        finish()
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        sharedElementCallback.setReentering(resultCode == 5)
    }

    private fun subscribeToEvents() {
        disposables.addAll(
            subscribeToCities(),
            subscribeToAppClosing(),
            subscribeToRentalEndedSignals(),
        )
    }

    /**
     * The subscription is kept only for its side effects while the activity is started. Emitted
     * values are ignored.
     */
    private fun subscribeToCities() = citiesProvider
        .get()
        .cities()
        .subscribeStrict { }

    private fun subscribeToRentalEndedSignals() = rentalEndedEventInteractor.rentalEndedEvents()
        .observeOn(mainThread)
        .subscribeStrict {
            // Rental notifications are cancelled before the last trip check runs.
            notificationUtil.cancelRentalNotifications()
            lastTripNotificationSupervisor.checkLastTrip()
        }

    private fun publishOpenVehicle() {
        val openVehicle = this.openVehicle
        if (openVehicle != null) {
            pendingVehicleRepository
                .get()
                .setPendingVehicle(openVehicle)
            this.openVehicle = null
        }
    }

    private fun handleInputVehicle(intent: Intent) = InputVehicle
        .fromIntent(intent)
        .also { setOpenVehicle(it) }

    /**
     * A non-null vehicle is published right away and also kept, so the next onStart publishes it
     * again. Null only clears the kept value.
     */
    private fun setOpenVehicle(localOpenVehicle: InputVehicle?) {
        when (localOpenVehicle) {
            null -> {
                this.openVehicle = null
            }
            else -> {
                pendingVehicleRepository
                    .get()
                    .setPendingVehicle(localOpenVehicle)
                this.openVehicle = localOpenVehicle
            }
        }
    }
}
