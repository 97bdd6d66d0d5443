package flow

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.View
import dagger.Lazy
import navigation2.Navigator2
import navigation2.Navigator2.Destination
import navigation2.Router
import onboarding.webview.ui.ReggieOnboardingWebviewActivity
import reservation.confirmation.ui.ReservationConfirmationActivity
import payment.SpecialPaymentDetailsActivity
import payment.profiles.ui.PaymentProfilesActivity
import prebooking.ui.PrebookingWebViewActivity
import feature.altavan.PriviVanDetailsActivity
import filter.ui.FiltersActivity
import trips.allinvoices.ui.AllInvoicesBillingWebviewActivity
import trips.model.LastTrip
import trips.model.SpecialPayment
import trip.damages.reported.ui.DamageReportingWebViewActivity
import webview.CustomTabLauncher

/**
 * Opens the screens of an activity: router destinations through the [Router], web pages in a custom
 * tab, and the other destinations whose screen is in the build.
 */
class WebFlowNavigator(
    private val activity: Activity,
    private val flowIntents: Router,
    private val chromeTabs: Lazy<CustomTabLauncher>,
) : Navigator2 {

    override fun registerTarget(target: Router.Destination) = activity.startActivity(flowIntents.createIntent(target))

    override fun createIntent(target: Destination): Intent = when (target) {
        is Destination.ChromeTab -> Intent(Intent.ACTION_VIEW, Uri.parse(target.uri))
        // a payment's details (a trips list row): a special payment's, a past trip's
        is Destination.PaymentDetails -> when (val payment = target.payment) {
            is SpecialPayment -> SpecialPaymentDetailsActivity.createIntent(activity, payment)
            is LastTrip -> trips.details.ui.TripDetailsActivity.createIntent(activity, payment.uuid)
        }
        // the payments screen's payment profiles, once onboarded
        Destination.EditPaymentProfilesScreen -> PaymentProfilesActivity.createIntent(activity)
        // and the registration onboarding before
        Destination.OnboardPaymentProfilesScreen -> ReggieOnboardingWebviewActivity.createIntent(activity)
        // the vehicle filters, which the navigation overlay's filter button opens
        Destination.VehicleFilter -> FiltersActivity.createIntent(activity)
        // the address search, which the navigation overlay's search field opens
        is Destination.Search -> search.ui.SearchActivity(activity, target.isFromRental)
        // the end of rental screen, where the rental actions' end button leads
        Destination.SyveFenCriteria -> trip.end.ui.views.SyveFenCriteriaActivity.createIntent(activity)
        // the digital charging's start (the charging station panel) and end (the rental's actions)
        Destination.QuariVan -> AppScreenFlow.createIntent(activity, AppScreenFlow.Flow.QuariVan)
        Destination.StopQuariVan -> AppScreenFlow.createIntent(activity, AppScreenFlow.Flow.StopQuariVan)
        // the damage reporting page (the vehicle panel, the trip configuration, the rental help)
        is Destination.DamageReporting -> with(target) {
            DamageReportingWebViewActivity.createIntent(activity, entryPoint, vin, isInGarraRioFlow, isStationBased, locationId, vehicleCoordinates)
        }
        Destination.TermsAndConditions -> AllInvoicesBillingWebviewActivity.createIntent(activity)
        // the pass subscription page (the menu's pass subscription entry, the subscribe deep link)
        Destination.Subscribe -> pass.ui.PassSubscriptionWebViewActivity.createIntent(activity)
        Destination.Rent -> rental.f2m_rent.ui.F2MRentWebViewActivity.createIntent(activity) // the menu's rent entry
        Destination.PlainDestinationAC -> trip.summary.ui.TripSummaryActivity.createIntent(activity) // the trip summary, once the rental has ended
        is Destination.ValidationRouter -> validation.internal.netverify.ValidationDeviceSupportCheckActivity.createIntent(activity) // the account screen's licence validation
        is Destination.ExtraSelectorActivity -> rental.tordavan.extras.ui.ExtrasSelectorActivity.newIntent(activity, target.bookableExtras, target.durationDays) // the coverage upsell's extras
        // the deep links' login, last trips and payment are the router's screens
        Destination.Login -> flowIntents.createIntent(Router.Destination.Login)
        Destination.AlnoLia -> flowIntents.createIntent(Router.Destination.Trips())
        Destination.Payment -> flowIntents.createIntent(Router.Destination.Payments())
        // the offers screen's confirmed "unlock more options" offer: the payments screen, as the trip configuration's tap
        Destination.FlexPrice -> flowIntents.createIntent(Router.Destination.Payments())
        // the account screen, where the station rental's date picker sends an incomplete account
        Destination.CompleteAccount -> flowIntents.createIntent(Router.Destination.AccountEvent)
        // the Q8 help page (the Q8 screen's help link) and its three pages
        Destination.PlainDestinationX -> Intent(activity, welroNia.q8.help.Q8HelpActivity::class.java)
        Destination.HowToUseTerminal -> welroNia.q8.help.Q8HowVelmetroTerminalWorksActivity.createIntent(activity)
        Destination.HowFuelingWorks -> welroNia.q8.help.Q8HowFuelingWorksHelpActivity.createIntent(activity)
        Destination.HowEarningCredit -> welroNia.q8.help.Q8HowEarnCreditsHelpActivity.createIntent(activity)
        // the rental help (the cleanliness banner's help button, the trip card's and the station
        // booking card's help)
        Destination.PlainDestinationZ -> trip.galdevo.GaldeVoActivity.createIntent(activity)
        // a station booking's details (the trips list's upcoming station booking)
        is Destination.PriviVanDetails -> PriviVanDetailsActivity.createIntent(activity, target.trip)
        // the onboarding pages (the station onboarding, the gas station panel, the rental actions)
        is Destination.BrireTec -> onboarding.ui.BrireTecActivity.createIntent(activity, target.onboardingType)
        // main screen: the deep links' screens: loyalty, registration, the profile, its deletion (after a
        // login when logged out), personal details and web pages of the app's host
        is Destination.Loyalty -> flowIntents.createIntent(Router.Destination.Loyalty(target.url))
        is Destination.Registration -> authentication.ui.RegistrationWebviewActivity.createIntent(activity, target.payload)
        Destination.Profile -> flowIntents.createIntent(Router.Destination.AccountEvent)
        Destination.DeleteProfile -> account.deletion.internal.ui.AccountDeletionActivity.createIntent(activity)
        Destination.LoginForProfileDeletion -> flowIntents.createIntent(Router.Destination.Login)
        Destination.PersonalDetailsEdit -> account.edit.ui.AccountEditActivity.createIntent(activity)
        is Destination.DeeplinkWebview -> webview.GeneralPurposeDeeplinkWebview.newIntent(activity, target.url)
        Destination.LanvoVex -> lanvoVex.ui.LanvoVexActivity.createIntent(activity) // the friend referral page
        // the drunk driving check (the vehicle panel's launcher, whose result it returns)
        is Destination.DrunkDriving -> map.panel.ui.vehicle.drunkdriver.DrunkDrivingWebViewActivity.create(activity, target.drunkDrivingInfo)
        // the prebooking page (the prebooked trip's book new trip button; a deep link's carries its campaign)
        is Destination.Prebooking -> target.deeplinkUri?.let { PrebookingWebViewActivity.createDeeplinkIntent(activity, it) }
            ?: PrebookingWebViewActivity.createIntent(activity, PrebookingWebViewActivity.Companion.ActivityParentSource.MENU_ITEM)
        // the menu (the map's user menu button) and its entries: the legal menu with its pages,
        // the settings, login or registration (the onboarding), the account, the obligatory
        // cancellation's page
        Destination.PlainDestinationP -> menu.main.ui.MenuActivity.createIntent(activity)
        Destination.Legal -> menu.legal.ui.LegalMenuActivity.newIntent(activity)
        Destination.Plain.Terms -> legal.TncsWebViewActivity.createIntent(activity)
        Destination.Plain.Privacy, Destination.Plain.Imprint -> Intent(activity, privacy.ui.ImprintAndPrivacyPolicyActivity::class.java)
        Destination.Settings -> flowIntents.createIntent(Router.Destination.Settings)
        // and the logged out vehicle panel's text (PlainDestinationO)
        Destination.LoginRegister, Destination.PlainDestinationO -> flowIntents.createIntent(Router.Destination.Onboarding)
        Destination.ObligatoryCancellation, Destination.DismissedObligatoryCancellation -> account.deletion.external.AccountCancellationWebViewActivity.createIntent(activity)
        // the contact page (the menu's, the account screen's and the rental help's contact entries) and the FAQ page
        is Destination.Contact -> contacts.ContactWebviewActivity.createIntent(activity, target.openedBy)
        // the rent button's locked account dialog
        Destination.LockedAccountInfo -> contacts.ContactWebviewActivity.createIntent(activity, contact.OpenedBy.START_RENTAL_FLOW)
        is Destination.Faq -> contacts.FaqActivity.createIntent(activity, target.countryCode)
        Destination.VehicleList -> list.vehicle.VehicleListActivity.createIntent(activity) // the navigation overlay's list button, the vehicle list deep link
        // the trip configuration screen (the rental button), which refocuses its vehicle on the map when left
        is Destination.TordaVan -> rental.tordavan.ui.TordaVanActivity.createIntent(activity, target.vehicle, target.accounts, target.chargingAllowed, true)
        // the credit records of a legal entity (the payments screen's balance rows)
        is Destination.BalancesRecords -> credits.ui.records.BalancesRecordsActivity.createIntent(activity, target.legalEntity)
        // the message hub panel's cards: the account screen, the outstanding balances page and the account unlock
        Destination.Account -> flowIntents.createIntent(Router.Destination.AccountEvent)
        Destination.LorleVio -> flowIntents.createIntent(Router.Destination.LorleVio())
        Destination.ReceiptsScreenDestination -> flowIntents.createIntent(Router.Destination.LorleVio()) // the trips list's outstanding balance button
        is Destination.VelmetroRefund -> webview.VelmetroRefundWebView.createIntent(activity, target.rentalUuid) // the trip details' fuel refund button
        // the redeem and the consents update deep links
        is Destination.RedeemVoucher -> vouchers.ui.AddVoucherActivity.createIntent(activity, target.voucher)
        Destination.ConsentUpdate -> webview.ConsentsUpdateWebView.createIntent(activity)
        Destination.UnlockPin -> account.pin.unlock.ui.UnlockAccountActivity.createIntent(activity)
        else -> throw IllegalArgumentException("No screen in the build for $target")
    }

    override fun launchWithSharedElements(target: Destination, sharedElements: List<Pair<View, String>>) =
        launch(target, ActivityOptions.makeSceneTransitionAnimation(activity, *sharedElements.toTypedArray()).toBundle())

    override fun open(target: Destination) = when (target) {
        is Destination.ChromeTab -> chromeTabs.get().openUrl(target.uri)
        is Destination.HowToCharge -> chromeTabs.get().openUrl(target.url) // the charging station's how-to page
        is Destination.HowToUnplug -> chromeTabs.get().openUrl(target.url) // the rental help's how to unplug card
        else -> launch(target)
    }

    // the screens' callers (the navigation overlay, the menu, the trips list) go to the
    // target with it and close themselves
    override fun navigateTo(target: Destination) = launch(target)

    override fun launch(target: Destination, bundle: Bundle?) = when (target) {
        // no intent while an earlier confirmation is still shown
        is Destination.ReservationConfirmation ->
            ReservationConfirmationActivity.createIntent(activity, target.reservation)?.let { activity.startActivity(it, bundle) } ?: Unit
        else -> activity.startActivity(createIntent(target), bundle)
    }
}
