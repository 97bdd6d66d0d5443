/*
 * Defines a closed set of push notification kinds as a sealed hierarchy, so a when over
 * PushNotification can be exhaustive without an else branch. Most variants are data classes
 * carrying Int title and message values plus fields specific to their case. VoucherResult carries
 * text strings instead, RadarTriggered wraps a RadarPushMessage, and three objects carry no data
 * at all.
 */
package push.ui

import provider.gasStation.data.GasStationDto
import push.RadarPushMessage
import push.data.CreditCard

sealed class PushNotification {
    data class FuelStationArrivalNotification(val gasStationId: String,
                                              val title: Int,
                                              val message: Int) : PushNotification()

    data class WelroNiaSuccess(val title: Int,
                                     val message: Int,
                                     val transactionId: String,
                                     val lorleRexProvider: GasStationDto.WelroNiaType
    ) : PushNotification()

    data class LocalizedNotification(val id: Int,
                                     val title: Int,
                                     val message: Int) : PushNotification()

    data class VoucherResult(val title: String, val message: String) : PushNotification()
    data class PreAuthRequiredNotification(val title: Int, val message: Int, val messageValues:List<String>, val webviewUrl: String) : PushNotification()
    data class RadarTriggered(val radarPushMessage: RadarPushMessage) : PushNotification()

    data class CreditCardExpiredNotification(val title: Int,
                                             val message: Int,
                                             val creditCardType: CreditCard?,
                                             val userFirstName: String) : PushNotification()

    /**
     * InvoiceAvailable and PayableInvoiceAvailable have the same fields, so only the type tells
     * them apart. Data class equals also checks the class, so instances of the two types are never
     * equal even when their fields match.
     */
    data class InvoiceAvailable(val title: Int,
                                val message: Int,
                                val titleValues: List<String>,
                                val messageValues: List<String>) : PushNotification()

    data class PayableInvoiceAvailable(val title: Int,
                                       val message: Int,
                                       val titleValues: List<String>,
                                       val messageValues: List<String>) : PushNotification()

    data class PreAuthNotification(val title: Int,
                                   val message: Int,
                                   val rentalUuid: String?,
                                   val messageValues:List<String>) : PushNotification()

    data class CreditsGrantedNotification(val title: Int,
                                          val message: Int,
                                          val amount: String?,
                                          val currency: String?) : PushNotification()

    /**
     * Unlike the data classes, TestPush defines equality by hand, and its state is a lateinit
     * property rather than a constructor parameter.
     */
    class TestPush protected constructor() : PushNotification() {
        // The private setter means only TestPush's own members can assign payload.
        lateinit var payload: String
            private set

        // Two TestPush instances are equal exactly when their payloads match. This method,
        // hashCode and toString all read payload, so calling any of them before payload is set
        // throws UninitializedPropertyAccessException.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TestPush) return false
            return payload == other.payload
        }

        override fun hashCode(): Int = payload.hashCode()

        override fun toString(): String = "TestPush(payload=$payload)"
    }
    /**
     * These three cases hold no data, so each is a single shared instance and is matched by type
     * alone.
     */
    object DismissedNotification : PushNotification()
    object EmptyNotification : PushNotification()
    object SilentNotification : PushNotification()
}
