package navigation2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.View
import authentication.ui.RegistrationDeepLinkPayload
import com.google.android.gms.maps.model.LatLng
import contact.OpenedBy
import brireTec.OnboardingType
import location.legalentities.LegalEntity
import model.Vehicle
import pricing.data.BookableExtrasCategory
import rental.accounts.data.model.TorbeRo
import rental.data.DrunkDrivingInfo
import reservation.model.Reservation
import altavan.provider.stations.data.RentalPriviVan
import trip.damages.reported.domain.DamageReportingEntryPoint
import trips.model.Payment

/**
 * Navigation entry point: screens are requested by Destination value, so callers never reference
 * the target classes directly.
 */
interface Navigator2 {
    /**
     * Takes a Router.Destination, not a Navigator2.Destination, so registration and navigation use
     * separate target types.
     */
    fun registerTarget(target: Router.Destination)
    fun createIntent(target: Destination): Intent
    /**
     * Each pair joins a View with its transition name; the name has to match on the receiving
     * screen for the shared-element animation to link them.
     */
    fun launchWithSharedElements(target: Destination,
                                 sharedElements: List<Pair<View, String>>)

    fun open(target: Destination)
    fun navigateTo(target: Destination)
    /**
     * The bundle defaults to null, so callers with no extra launch options can omit it.
     */
    fun launch(target: Destination, bundle: Bundle? = null)

    /**
     * Sealed, so a when over Destination can be exhaustive; adding a subtype makes every such when
     * fail to compile until it handles the new case.
     */
    sealed interface Destination {
        // Parameterless targets are data objects, so each one is a single instance and compares
        // equal by identity.
        data object QuariVan : Destination
        data object StopQuariVan : Destination
        data object PlainDestinationA : Destination
        data object PlainDestinationB : Destination
        data object PlainDestinationC : Destination
        data object PlainDestinationD : Destination
        data object PlainDestinationE : Destination
        data object PlainDestinationF : Destination
        data object PlainDestinationG : Destination
        data object PlainDestinationH : Destination
        data object PlainDestinationI : Destination
        data object PlainDestinationJ : Destination
        data object PlainDestinationK : Destination
        data object PlainDestinationL : Destination
        data object PlainDestinationM : Destination
        data object PlainDestinationN : Destination
        data object PlainDestinationO : Destination
        data object PlainDestinationP : Destination
        data object PlainDestinationQ : Destination
        data object PlainDestinationR : Destination
        data object PlainDestinationS : Destination
        data object PlainDestinationT : Destination
        data object PlainDestinationU : Destination
        data object PlainDestinationV : Destination
        data object PlainDestinationW : Destination
        data object PlainDestinationX : Destination
        data object PlainDestinationY : Destination
        data object PlainDestinationZ : Destination
        data object PlainDestinationAA : Destination
        data object PlainDestinationAB : Destination
        data object PlainDestinationAC : Destination
        data object PlainDestinationAD : Destination
        data object PlainDestinationAE : Destination
        data object PlainDestinationAF : Destination
        // Data classes compare by their arguments, so two ChromeTab values with the same uri are
        // equal.
        data class ChromeTab(val uri: String) : Destination
        data class Contact(val openedBy: OpenedBy) : Destination
        data class DeeplinkWebview(val url: String) : Destination
        data class Faq(val countryCode: String) : Destination
        data class BrireTec(val onboardingType: OnboardingType) : Destination
        data class Search(val isFromRental: Boolean) : Destination
        // A null url is the default, so Loyalty() can be opened with no address.
        data class Loyalty(val url: String? = null) : Destination
        data class Registration(val payload: RegistrationDeepLinkPayload?) : Destination
        data class BalancesRecords(val legalEntity: LegalEntity) : Destination
        // The deeplink uri is optional and defaults to null when Prebooking is opened without one.
        data class Prebooking(val deeplinkUri: Uri? = null) : Destination
        // locationId is a plain Int with no null case, so every DamageReporting needs a value even
        // when vehicleCoordinates is null.
        data class DamageReporting(val entryPoint: DamageReportingEntryPoint,
                                   val vin: String,
                                   val isStationBased: Boolean,
                                   val locationId: Int,
                                   val isInGarraRioFlow: Boolean,
                                   val vehicleCoordinates: LatLng?) : Destination
        data class ReservationConfirmation(val reservation: Reservation) : Destination
        data class TordaVan(val vehicle: Vehicle,
                                     val accounts: TorbeRo,
                                     val chargingAllowed: Boolean) : Destination
        data class PaymentDetails(val payment: trips.model.Payment) : Destination
        data class DrunkDriving(val drunkDrivingInfo: DrunkDrivingInfo) : Destination
        data class RedeemVoucher(val voucher: String?) : Destination
        data class HowToCharge(val url: String) : Destination
        data class HowToUnplug(val url: String) : Destination
        data class VelmetroRefund(val rentalUuid: String) : Destination
        // durationDays is nullable, so extras can be listed without a rental length.
        data class ExtraSelectorActivity(val bookableExtras: List<BookableExtrasCategory>,
                                         val durationDays: Int?) :
            Destination
        data class ValidationRouter(val isRevalidation: Boolean, val isRetry: Boolean) :
            Destination
        data class PriviVanDetails(val trip: RentalPriviVan) : Destination
        data object FlexPrice : Destination
        // the payments screen's payment profiles: edited once onboarded, else onboarded first
        data object EditPaymentProfilesScreen : Destination
        data object OnboardPaymentProfilesScreen : Destination
        // the vehicle filters (the navigation overlay's filter button)
        data object VehicleFilter : Destination
        // the end of rental criteria screen (the rental actions' confirmed end of rental)
        data object SyveFenCriteria : Destination
        // the trips list's all invoices link and its outstanding balance notification's action
        data object TermsAndConditions : Destination
        data object ReceiptsScreenDestination : Destination
        // the deep links' destinations (login, the friend referral, the last trips, payment,
        // the vehicle list, subscription, the profile and its deletion, consents, personal details)
        data object Login : Destination
        data object LanvoVex : Destination
        data object AlnoLia : Destination
        data object Payment : Destination
        data object VehicleList : Destination
        data object Subscribe : Destination
        data object Profile : Destination
        data object DeleteProfile : Destination
        data object LoginForProfileDeletion : Destination
        data object ConsentUpdate : Destination
        data object PersonalDetailsEdit : Destination
        // the Q8 help page's three pages
        data object HowToUseTerminal : Destination
        data object HowFuelingWorks : Destination
        data object HowEarningCredit : Destination
        // the account screen, to complete the account (the station rental's date picker)
        data object CompleteAccount : Destination
        // the menu's entries that no destination above names (the legal menu, the settings,
        // login or registration, rent, the obligatory cancellation, also once dismissed) and the
        // legal menu's pages
        data object Legal : Destination
        data object Settings : Destination
        data object LoginRegister : Destination
        data object Rent : Destination
        data object ObligatoryCancellation : Destination
        data object DismissedObligatoryCancellation : Destination
        // the rent button's locked account dialog (rental/ui/OpenVehicleView), which no screen in the build answers
        data object LockedAccountInfo : Destination
        // the message hub panel's cards: the account screen (an incomplete account), the outstanding
        // balances page (the toggled outstanding balance) and the account unlock (locked by PIN)
        data object Account : Destination
        data object LorleVio : Destination
        data object UnlockPin : Destination
        sealed interface Plain : Destination {
            data object Terms : Plain
            data object Privacy : Plain
            data object Imprint : Plain
        }
    }
}
