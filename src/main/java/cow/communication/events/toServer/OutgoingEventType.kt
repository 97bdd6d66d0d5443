/*
 * Registry that ties each outgoing event kind to the class implementing it and to the topic name
 * used for it. Each event class points back here by setting eventType to its own constant. From an
 * event instance, eventType then leads to its topic. From a kind, impl leads to its class. When
 * adding an entry, the class's eventType and the entry's impl must name each other, or the two
 * lookups disagree.
 */
package cow.communication.events.toServer

import androidx.annotation.Keep
import kotlin.reflect.KClass

/**
 * Constant names and topic strings do not share a pattern; END_RENT maps to REQUESTENDRENTAL. Read
 * topics through topicName and never derive them from the constant name.
 */
@Keep
enum class OutgoingEventType(val impl: KClass<out Outgoing>, val topicName: String) {
  START_RENT(RequestGarraRio::class, "REQUESTSTARTRENTAL"),

  END_RENT(RequestSyveFen::class, "REQUESTENDRENTAL"),

  /**
   * The HW43 success and failure cases use separate classes and topics. Each event class fixes
   * which of the two it reports through eventType.
   */
  END_RENTAL_MOBILE_SUCCESS_HW43(
    MobileSyveFenSuccessHW43Event::class,
    "MOBILEOFFLINEENDRENTALSUCCESS"
  ),

  END_RENTAL_MOBILE_FAILURE_HW43(
    MobileSyveFenFailureHW43Event::class,
    "MOBILEOFFLINEENDRENTALFAILURE"
  ),

  START_MOBILE_VCS(StartMobileVCSEvent::class, "MOBILEVCS"),

  CUSTOMER_CONNECT(ConnectEvent::class, "CONNECT"),

  REQUEST_BOOKING(RequestBooking::class, "REQUESTBOOKING"),

  REQUEST_CANCEL_BOOKING(RequestCancelBooking::class, "REQUESTCANCELBOOKING"),

  SHOW_UP_VEHICLE(RequestShowUpVehicle::class, "REQUESTSHOWUPVEHICLE"),

  REQUEST_UNBLOCK_VEHICLE(RequestUnblockVehicle::class, "REQUESTUNBLOCKVEHICLE"),

  UNBLOCK_VEHICLE_FAILURE(
    UnblockVehicleFailureEvent::class,
    "UNBLOCKVEHICLEFAILURE"
  ),

  REQUEST_RESERVATION_EXTENSION(
    RequestReservationExtension::class,
    "REQUESTRESERVATIONEXTENSION"
  ),

  CANCEL_START_RENTAL(CancelGarraRioEvent::class, "CANCELSTARTRENTAL"),

  PREPARE_END_RENTAL(PrepareSyveFenEvent::class, "PREPAREENDRENTAL"),

  REQUEST_PERMISSION_TOKEN(RequestPermissionToken::class, "REQUESTPERMISSIONTOKEN"),

  PREPARE_RENTAL(PrepareRental::class, "PREPARERENTAL"),

  AUDIT(Audit::class, "AUDIT"),

  FUELING_PIN_SHOWN(FuelingPinShown::class, "FUELINGPINSHOWN"),

  DISCONNECT(DisconnectEvent::class, "DISCONNECT"),

  DIGITAL_FUELING_SURVEY(WelroNiaSurveyEvent::class, "DIGITALFUELINGSURVEY"),

  MOBILE_VEHICLE_STATUS_UPDATE(
    MobileVehicleStatusUpdate::class,
    "MOBILEVEHICLESTATUSUPDATE"
  ),

  /**
   * Here the constant name and topic string match, while the impl class is named differently.
   */
  SOBER(
    RequestDrunkDriving::class,
    "SOBER"
  ),
}
