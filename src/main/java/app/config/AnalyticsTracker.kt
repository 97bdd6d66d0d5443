/*
 * Declares the contract for reporting analytics. Screen views go through trackScreen as an
 * AnalyticScreens key, discrete events go through trackEvents as values of the sealed
 * AnalyticsEvent hierarchy, and free-form keys go through trackKey as plain strings. Most events
 * are payload-free singletons. The others are classes that carry primitives, string maps or domain
 * models such as Vehicle, FlexPriceOffer, ReservedVehicle and location types. Because
 * AnalyticsEvent is sealed, its direct subtypes must sit in this module and package, so a `when`
 * over it can be exhaustive and is flagged when a new subtype goes unhandled.
 */
package app.config

import analytics.AnalyticScreens
import android.location.Location
import android_base.ActivityEvent
import com.google.android.gms.maps.model.LatLng
import model.InputVehicle
import model.Vehicle
import pricing.data.FlexPriceOffer
import pricing.data.RentalOffers
import pricing.feature.offerlist.ui.OpenedBy
import reservation.model.ReservedVehicle

/**
 * Abstraction for analytics reporting.
 */
interface AnalyticsTracker {
    /**
     * Takes a typed screen key rather than a string, so only values that AnalyticScreens defines
     * can be passed.
     */
    fun trackScreen(screenKey: AnalyticScreens)
    /**
     * The vararg lets one call carry zero, one or several events, which arrive as an Array in
     * declaration order, for example trackEvents(AppStarted, HomeOpened). An existing array must
     * be passed with the spread operator, as trackEvents(*events).
     */
    fun trackEvents(vararg event: AnalyticsEvent)
    /**
     * Unlike the other two methods, the key is an unchecked String, so the compiler catches no
     * typo or unknown value here.
     */
    fun trackKey(analyticsKey: String)

    /**
     * The subtypes come in four shapes with different equality. A plain object or data object is a
     * single instance, so every use is the same value. A data class compares and hashes by its
     * constructor fields. A plain class (CustomEvent, LoginStatusChanged, ThreeDSecureUrlOpened)
     * compares by identity, so two instances with equal fields are not equal. A data object
     * differs from a plain object only in its generated toString, which prints just the name
     * instead of the class name plus a hash.
     */
    sealed interface AnalyticsEvent {
        // Singleton events are used as AnalyticsEvent.AppStarted with no constructor call, so each
        // use is the same instance.
        object AppStarted : AnalyticsEvent
        object AppBackgrounded : AnalyticsEvent
        object AppForegrounded : AnalyticsEvent
        object ScreenClosed : AnalyticsEvent
        object ScreenAppeared : AnalyticsEvent
        // The lifecycle event name and the instance travel as Strings, while instanceId is an
        // ActivityEvent. All three fields take part in equality.
        data class ActivityLifecycleEvent (
            val event: String,
            val instance: String,
            val instanceId: ActivityEvent
        ) : AnalyticsEvent

        object ModalDismissed : AnalyticsEvent

        // HashMap is mutable and the data class hashes by its contents. Changing the map after the
        // event is built changes the event's equals and hashCode, which can strand it inside a
        // hash-based collection. Build the map fully before wrapping it.
        data class AdhocRadarSet(val eventData: HashMap<String, Any>) : AnalyticsEvent
        data class AdvancedRadarSet(val eventData: HashMap<String, Any>) : AnalyticsEvent

        object RadarDismissed : AnalyticsEvent

        // All four context fields are nullable and independent. The types do not tie userLocation
        // to locationAccuracy, so either can be null while the other is set.
        data class ApplicationOpened(
            val hashedDeviceId: String,
            val userLocation: LatLng?,
            val locationId: Int?,
            val locationAccuracy: Float?,
            val deviceLanguage: String?
        ) : AnalyticsEvent

        // Both identifiers are Strings, so swapping them compiles silently. Name the arguments
        // when constructing.
        data class ApplicationOpenedForCustomer(val customerUuid: String, val deviceUuid: String) : AnalyticsEvent

          object CarouselSwiped : AnalyticsEvent

        object CheckoutStarted : AnalyticsEvent

        object ContactSupportClicked : AnalyticsEvent
        object DataLoaded : AnalyticsEvent

        // Declared as a data object, so its toString is just its name.
        data object CancelQuariVanClicked : AnalyticsEvent
        object ChargingMapOpened : AnalyticsEvent
        // ChargingStationSelected2 and ChargingStationSelected are distinct types that never
        // compare equal. This one is a plain object, so its toString differs in form from the data
        // object version.
        object ChargingStationSelected2 : AnalyticsEvent

        object ChargingPriceShown : AnalyticsEvent
        data object ChargingStationDismissed : AnalyticsEvent
        data object ChargingStationHowToChargeClicked : AnalyticsEvent
        data object ChargingStationSelected : AnalyticsEvent
        object ChargingStationListOpened : AnalyticsEvent
        object ChargingStationFiltersOpened : AnalyticsEvent

        object ClosePressed : AnalyticsEvent

        object ConfirmPressed : AnalyticsEvent
        object ConfirmationShown : AnalyticsEvent
        object ConnectorSelected : AnalyticsEvent
        object CookiesAccepted : AnalyticsEvent

        object TorreTixOpened : AnalyticsEvent
        object TorreTixSubmitted : AnalyticsEvent


        object DeeplinkOpened : AnalyticsEvent
        object DocumentsOpened : AnalyticsEvent

        object DrivingLicenseChecked : AnalyticsEvent
        object DropoffStarted : AnalyticsEvent
        object DropoffCompleted : AnalyticsEvent


        object EditBookingClicked : AnalyticsEvent

        // The chosen offer and initialOffer share the type FlexPriceOffer. Passing them in the
        // wrong order compiles, so pass them by name.
        data class ConfirmedSelectedOffer(
            val offer: FlexPriceOffer,
            val vehicle: Vehicle,
            val initialOffer: FlexPriceOffer
        ) : AnalyticsEvent

        // openedBy is a free String, unlike PackageSelection, whose source is typed as OpenedBy.
        data class ContactCall(val openedBy: String) : AnalyticsEvent
        object ExtensionOpened : AnalyticsEvent

        object FaqOpened : AnalyticsEvent
        object FilterReset : AnalyticsEvent
        // Both timing fields are Doubles, so positional arguments can be swapped without a compile
        // error. CowVehicles below has the same shape but is a separate type, so a `when` tells
        // them apart by type alone.
        data class CowSync(val seconds: Double, val secondsFromConnectivity: Double) : AnalyticsEvent
        data class CowVehicles(val seconds: Double, val secondsFromConnectivity: Double) : AnalyticsEvent
        object GalleryOpened : AnalyticsEvent
        object GpsPermissionGranted : AnalyticsEvent


        object HelpOpened : AnalyticsEvent
        object HomeOpened : AnalyticsEvent


        object InboxOpened : AnalyticsEvent

        object InvoiceOpened : AnalyticsEvent
        object LocationSelected : AnalyticsEvent
        object LoginStarted : AnalyticsEvent

        // Carries the raw deeplink content as one String, without parsing it.
        data class DeeplinkReceived(val content: String) : AnalyticsEvent
        object MapLoaded : AnalyticsEvent
        // locationId here is a Long?, while ApplicationOpened uses an Int?. Moving a value between
        // them needs an explicit conversion such as toLong().
        data class DeeplinkVehicle(
            val vin: String,
            val locationId: Long?
        ) : AnalyticsEvent
        object NotificationOpened : AnalyticsEvent

        data object QuariVanDropdownClicked : AnalyticsEvent
        // The four QuariVanStart events each carry only a Long timeStamp. Two instances of the
        // same class with equal timestamps compare equal.
        data class QuariVanStartError(val timeStamp: Long) : AnalyticsEvent
        data class QuariVanStartHelp(val timeStamp: Long) : AnalyticsEvent
        data class QuariVanStartRetry(val timeStamp: Long) : AnalyticsEvent
        data class QuariVanStartSuccess(val timeStamp: Long) : AnalyticsEvent

        data object DigitalEndChargingConfirm : AnalyticsEvent
        data object DigitalEndChargingErrorClose : AnalyticsEvent
        data object DigitalEndChargingIdleClose : AnalyticsEvent
        data object DigitalEndChargingRetry : AnalyticsEvent
        data object DigitalEndChargingSuccessClose : AnalyticsEvent
        data object DigitalEndChargingSupport : AnalyticsEvent
        object PaymentOpened : AnalyticsEvent
        object PaymentMethodAdded : AnalyticsEvent


        object PhotoTaken : AnalyticsEvent
        data class DriverState(val driverStateValue: String) : AnalyticsEvent

        object ProfileOpened : AnalyticsEvent

        object RewardsLoadingFailed : AnalyticsEvent
        // A plain class, so it has no generated equals, copy or toString. Its map holds only
        // String values, narrower than the HashMap<String, Any> used by the radar events.
        class CustomEvent(val eventName: String, val data: HashMap<String, String>) : AnalyticsEvent

        object RefreshRequested : AnalyticsEvent
        object ReminderSet : AnalyticsEvent

        // Both instance fields are Strings in the order button then dispatcher. Swapping them
        // compiles, so name the arguments.
        data class EventFullscreenButtonCreated(
            val fullscreenButtonInstance: String,
            val dispatcherInstance: String
        ) : AnalyticsEvent
        // Same mutable-map caution as AdhocRadarSet: finish filling the map before building the
        // event.
        data class EventMarketingMessageDismissed(val data: HashMap<String, Any>) : AnalyticsEvent
        data class EventMarketingMessageLinkClicked(val url: String) : AnalyticsEvent

        // A plain class, so two LoginStatusChanged(true) instances are not equal. Compare
        // isUserLoggedIn when checking it.
        class LoginStatusChanged(val isUserLoggedIn: Boolean) : AnalyticsEvent
        object SearchOpened : AnalyticsEvent
        // Both bounds are Strings, so the types enforce no ordering or range between leftValue and
        // rightValue.
        data class FilterFuelLevel(
            val leftValue: String,
            val rightValue: String
        ) : AnalyticsEvent
        data class FilterStateChangedBikeRack(
            val isChecked: Boolean
        ) : AnalyticsEvent
        // Pairs a String buildSeriesId with its selection state. Each toggle is reported as its
        // own event.
        data class FilterStateChangedBuildSeries(
            val buildSeriesId: String,
            val isSelected: Boolean
        ) : AnalyticsEvent
        data class FilterStateChangedChildSeat(
            val isChecked: Boolean
        ) : AnalyticsEvent
        data class FilterStateChangedCombustionVehicle(
            val isChecked: Boolean
        ) : AnalyticsEvent
        data class FilterStateChangedElectricVehicle(
            val isChecked: Boolean
        ) : AnalyticsEvent
        data class FilterStateChangedFiveSeats(
            val isChecked: Boolean
        ) : AnalyticsEvent
        data class FilterStateChangedFourSeats(
            val isChecked: Boolean
        ) : AnalyticsEvent
        data class FilterStateChangedTwoSeats(
            val isChecked: Boolean
        ) : AnalyticsEvent

        object FilterApplied : AnalyticsEvent
        object FilterCleared : AnalyticsEvent
        data class FriendsReferralShared(
            val selectedApp: String
        ) : AnalyticsEvent
        object CreditFuelWebview : AnalyticsEvent
        object HelpSearched : AnalyticsEvent
        // reverse defaults to false, so `GeocodeUsage("hint")` is the same as
        // `GeocodeUsage("hint", isReverse = false)`. Set it to true explicitly when that case
        // applies.
        data class GeocodeUsage(val usageHint: String, val isReverse: Boolean = false) : AnalyticsEvent
        object GeocodeResultShown : AnalyticsEvent
        object InsurancePolicyOpened : AnalyticsEvent
        object InsuranceDetailsOpened : AnalyticsEvent
        // duration is an Int with no unit carried in the type. InAppReviewDialogShown and
        // OutageMessageDismissed have the same single-Int shape but are separate types.
        data class InAppMessageDismissed(val duration: Int): AnalyticsEvent
        data object InAppMessageShown: AnalyticsEvent
        object InAppReviewRequested: AnalyticsEvent
        data class InAppReviewDialogShown(val duration: Int): AnalyticsEvent
        object InvoiceDownloaded : AnalyticsEvent
        object KeyboardShown : AnalyticsEvent
        object LanguageChanged : AnalyticsEvent
        object LicenseUploaded : AnalyticsEvent
        object LorleRexEarnCredit : AnalyticsEvent
        object LocationPermissionRequested : AnalyticsEvent
        object LockPressed : AnalyticsEvent
        object LogoutConfirmed : AnalyticsEvent
        object LorleRexHowtoFuel : AnalyticsEvent
        object MapZoomed : AnalyticsEvent
        object MessageRead : AnalyticsEvent
        object MessageSent : AnalyticsEvent
        object MileageEdited : AnalyticsEvent
        object NetworkRetried : AnalyticsEvent
        object NotificationDismissed : AnalyticsEvent
        // className is private, so callers cannot read it back from the event. The generated
        // equals, hashCode and toString still include it.
        data class MultiWindowMode(private val className: String):AnalyticsEvent
        data object NavigateToQuariVanStationClicked : AnalyticsEvent
        object NavigationStarted : AnalyticsEvent
        object LorleRexHowtoTerminal : AnalyticsEvent
        object OnboardingSkipped : AnalyticsEvent
        object OpenInMapsClicked : AnalyticsEvent
        object OptionsOpened : AnalyticsEvent
        object OrderPlaced : AnalyticsEvent
        object PaymentFailed : AnalyticsEvent
        object ResetFunnelTriggered : AnalyticsEvent
        // offers is nullable, so the panel event can be built before any RentalOffers exist. The
        // vehicle and login flag are always required.
        data class OpenVehiclePanel(
            val vehicle: Vehicle,
            val isUserLoggedIn: Boolean,
            val offers: RentalOffers?
        ) : AnalyticsEvent
        data class OutageMessageDismissed(val duration: Int):  AnalyticsEvent
        data class OutageMessageLinkClicked(val url: String):  AnalyticsEvent
        object PaymentOptionSelected : AnalyticsEvent
        object PhotoDeleted : AnalyticsEvent
        object PickupStarted : AnalyticsEvent
        object PickupCompleted : AnalyticsEvent
        // isAllowMinutePrice defaults to false. Callers that leave it out are reported as not
        // allowing a minute price.
        data class PackageSelection(
            val offer: FlexPriceOffer,
            val source: OpenedBy,
            val isAllowMinutePrice: Boolean = false,
        ) : AnalyticsEvent
        object PlanSelected : AnalyticsEvent
        object PlanCancelled : AnalyticsEvent
        object PriceBreakdownOpened : AnalyticsEvent
        object ProfileEdited : AnalyticsEvent
        object PushPermissionGranted : AnalyticsEvent
        object QrCodeScanned : AnalyticsEvent
        object RatingSubmitted : AnalyticsEvent
        object ReceiptShared : AnalyticsEvent
        object RefundRequested : AnalyticsEvent
        object RentalExtended : AnalyticsEvent
        object RentalStarted : AnalyticsEvent
        object ReservationCancelled : AnalyticsEvent
        object ReservationConfirmed : AnalyticsEvent

        object RouteSelected : AnalyticsEvent
        object SearchCleared : AnalyticsEvent
        // A plain class holding a url. Instances with the same url are not equal, unlike the data
        // class OutageMessageLinkClicked.
        class ThreeDSecureUrlOpened(val url: String) : AnalyticsEvent
        data object PreAuth3DSecureNotificationClicked : AnalyticsEvent
        object SettingsOpened : AnalyticsEvent
        object ShareClicked : AnalyticsEvent
        object SignInStarted : AnalyticsEvent
        object SignUpStarted : AnalyticsEvent
        object SupportChatOpened : AnalyticsEvent
        object TicketOpened : AnalyticsEvent
        object PriviVanCancelKey : AnalyticsEvent
        object TariffOpened : AnalyticsEvent
        object PriviVanSelected : AnalyticsEvent
        object TripEnded : AnalyticsEvent
        object UnlockRequested : AnalyticsEvent

        // RadarCreated, RadarUpdated and RateTripFailed wrap a mutable HashMap<String, Any>. Their
        // equality follows the map's current contents.
        data class RadarCreated(
            val eventData: HashMap<String, Any>
        ) : AnalyticsEvent

        // Carries an InputVehicle, not the Vehicle type used by OpenVehiclePanel and GarraRio, so
        // a Vehicle cannot be passed here directly.
        data class RadarFoundVehicle(
            val vehicle: InputVehicle,
        ) : AnalyticsEvent
        data class RadarUpdated(
            val eventData: HashMap<String, Any>
        ) : AnalyticsEvent
        object RatingDismissed : AnalyticsEvent
        data class RateTripFailed(
            val eventData: HashMap<String, Any>
        ) : AnalyticsEvent

        object RegistrationCompleted : AnalyticsEvent
        object ReturnStarted : AnalyticsEvent

        object ReturnCompleted : AnalyticsEvent

        object SeatFilterOpened : AnalyticsEvent
        object SearchResultsShown : AnalyticsEvent

        object SensorTested : AnalyticsEvent
        object SyncRequestedKey : AnalyticsEvent

        object StationDetailOpened : AnalyticsEvent
        object StationSearched : AnalyticsEvent

        object StatusRefreshed : AnalyticsEvent
        object SurveyCompleted : AnalyticsEvent
        object SurveySkipped : AnalyticsEvent

        object SyncRequested : AnalyticsEvent
        object ThemeChanged : AnalyticsEvent
        object TooltipDismissed : AnalyticsEvent

        object TransmissionFilterSet : AnalyticsEvent
        object UpsellViewed : AnalyticsEvent

        object VehicleDetailOpened : AnalyticsEvent
        object VehicleListRefreshed : AnalyticsEvent
        object VehicleSearched : AnalyticsEvent
        object VehicleSelected2 : AnalyticsEvent
        object VideoWatched : AnalyticsEvent
        object WalletOpened : AnalyticsEvent
        object WelcomeShown : AnalyticsEvent

        object WidgetAdded : AnalyticsEvent
        object WizardStepCompleted : AnalyticsEvent
        object WizardStepSkipped : AnalyticsEvent

        object ZoomChanged : AnalyticsEvent

        data object StartChargingClicked : AnalyticsEvent
        // GarraRio has the same fields as SwitchSelectedOffer, which takes an offer and a vehicle.
        // The two are told apart only by their type.
        data class GarraRio(val offer: FlexPriceOffer, val vehicle: Vehicle) : AnalyticsEvent
        object RentalStartPressed: AnalyticsEvent
        // garraRioType is a free String, so the compiler checks no set of allowed values.
        data class GarraRioRequestKey(val garraRioType: String) : AnalyticsEvent
        // Carries only a String state, with no offer attached.
        data class GarraRioWithNoPriceId(val state: String) : AnalyticsEvent
        object StationNavigated : AnalyticsEvent

        object StatusBannerDismissed : AnalyticsEvent
        object PriviVanCancel : AnalyticsEvent
        object StepBackClicked : AnalyticsEvent
        object SwapClicked : AnalyticsEvent
        object TaxInfoOpened : AnalyticsEvent
        object TimelineOpened : AnalyticsEvent
        object ToggleFavorite : AnalyticsEvent
        object TollInfoOpened : AnalyticsEvent
        object TripDetailsOpened : AnalyticsEvent

        object TripHistoryOpened : AnalyticsEvent
        object TripShared : AnalyticsEvent
        object TutorialSkipped : AnalyticsEvent
        object TripSummaryShared : AnalyticsEvent
        object TripSummaryOpened : AnalyticsEvent


        object UnlockConfirmed : AnalyticsEvent
        object UpdateDismissed : AnalyticsEvent
        object UploadStarted : AnalyticsEvent
        object UsageTracked : AnalyticsEvent

        object VehicleAdded : AnalyticsEvent

        object VehicleRemoved : AnalyticsEvent
        object VehicleReturned : AnalyticsEvent
        object VehicleSharedLink : AnalyticsEvent
        object VehicleSwapped : AnalyticsEvent
        object VoucherApplied : AnalyticsEvent
        data object StopQuariVan : AnalyticsEvent
        object VoucherRemoved : AnalyticsEvent
        object WarningShown : AnalyticsEvent
        // VehicleFiltersToggled carries a Boolean, while VehicleFiltersToggledKey further down is
        // a payload-free singleton. They are different types.
        data class VehicleFiltersToggled(val isChecked: Boolean) : AnalyticsEvent
        data class VehicleListToggled(val isDiscounted: Boolean) : AnalyticsEvent
        object VehicleZoomed : AnalyticsEvent
        object WalletAdded : AnalyticsEvent
        object WalletRemoved : AnalyticsEvent
        object WelcomeDismissed : AnalyticsEvent
        // userLocation is an android.location.Location, while ApplicationOpened uses a Maps
        // LatLng. Going between them means copying latitude and longitude by hand.
        data class SuccessfulReservation(
            val reservation: ReservedVehicle,
            val userLocation: Location?
        ) : AnalyticsEvent
        // The offer and vehicle are both required. Equality covers both fields, so the same offer
        // on a different vehicle is a different event.
        data class SwitchSelectedOffer(
            val offer: FlexPriceOffer,
            val vehicle: Vehicle
        ) : AnalyticsEvent
        object BookingConfirmed : AnalyticsEvent
        object BookingCancelled : AnalyticsEvent
        object CallClicked : AnalyticsEvent
        object ChatClicked : AnalyticsEvent
        // The TripSummary events from here are payload-free. The first six are data objects and
        // the rest plain objects, which changes only their toString.
        data object TripSummaryClosePage : AnalyticsEvent
        data object TripSummaryDistance : AnalyticsEvent
        data object TripSummaryDuration : AnalyticsEvent
        data object TripSummaryFeedbackDisabled : AnalyticsEvent
        data object TripSummaryLoyaltyBanner : AnalyticsEvent
        data object TripSummaryPrice : AnalyticsEvent
        object TripSummaryRated : AnalyticsEvent
        object TripSummaryRebooked : AnalyticsEvent
        object TripSummaryReceipt : AnalyticsEvent
        object TripSummaryRoute : AnalyticsEvent
        object TripSummaryShareSheet : AnalyticsEvent
        object UpgradeOffered : AnalyticsEvent
        object UpgradeAccepted : AnalyticsEvent
        object UpgradeDeclined : AnalyticsEvent
        object VehicleReserved : AnalyticsEvent
        object ZoomIn : AnalyticsEvent
        object ZoomOut : AnalyticsEvent
        object VehicleNotFound : AnalyticsEvent
        object CreditChargeWebview : AnalyticsEvent

        // PlanSelectedKey, PlanCancelledKey, BookingCancelledKey, NetworkRetriedKey and
        // PickupStartedKey are separate singletons from PlanSelected, PlanCancelled,
        // BookingCancelled, NetworkRetried and PickupStarted. No pair compares equal, so an
        // exhaustive `when` needs a branch for each.
        object PlanSelectedKey : AnalyticsEvent
        object PlanCancelledKey : AnalyticsEvent
        object BookingCancelledKey : AnalyticsEvent
        object NetworkRetriedKey : AnalyticsEvent
        object PickupStartedKey : AnalyticsEvent
        // Like the other singletons, these last events carry no data. Anything extra a tracker
        // reports for them cannot come from the event itself.
        object SplashShown : AnalyticsEvent
        object TechnicalSupportOpened : AnalyticsEvent
        object VehicleFiltersToggledKey : AnalyticsEvent
        object VehicleListClicked : AnalyticsEvent
        object VehicleMapOpened : AnalyticsEvent
    }
}
