package com.prironia.push.ui

import sysalio.velbetia.sdk.push.PushEvent
import sysalio.velbetia.sdk.receiver.ReceiverComponent
import com.prironia.push.RadarPushMessage
import com.prironia.push.VehicleFound
import com.prironia.push.VehicleNotFound
import com.prironia.push.data.CreditCard
import com.prironia.push.data.CreditCardExpiredPushDto
import com.prironia.push.data.CreditsGrantedPushDto
import com.prironia.push.data.FuelStationArrivalDto
import com.prironia.push.data.LocalizedPushMessageDto
import com.prironia.push.data.SimplePushMessageDto
import com.prironia.push.domain.PushTopic
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.util.Locale

/**
 * Returns a handler that resolves a per-topic factory on every call, then forwards any built
 * event.
 */
fun buildPresentFunction(
        eventFactoryForContext: (topic: String) -> (rawMessage: String) -> PushEvent?,
        processPushEvent: (event: PushEvent) -> Unit
): (topic: String, message: String?) -> Unit = { topic, message ->
    message?.let { eventFactoryForContext(topic) }
        ?.invoke(message)
        ?.run { processPushEvent(this) }
}

/**
 * Maps a topic id to a parser from raw payload to event; topics not listed here always yield null.
 */
fun eventFactory(
        topic: String,
        moshi: Moshi,
        receiverComponent: ReceiverComponent,
        resourceIdFromName: (raw: String) -> Int?
): (rawMessage: String) -> PushEvent? = when (topic) {
    // Each localized topic gets its own fixed notification id, so a new push of the same topic
    // replaces the previous one rather than stacking.
    PushTopic.END_RENTAL_WARNING.id -> localizedNotificationFactory(6, moshi, resourceIdFromName)
    PushTopic.STOPOVER_WARNING.id -> localizedNotificationFactory(8, moshi, resourceIdFromName)
    PushTopic.VEHICLE_SECURED_WARNING.id -> localizedNotificationFactory(9, moshi, resourceIdFromName)
    PushTopic.AUTO_END_RENTAL_WARNING.id -> localizedNotificationFactory(10, moshi, resourceIdFromName)
    PushTopic.VOUCHER_RESULT.id -> voucherResultFactory(moshi)
    PushTopic.RADAR.id -> radarTriggeredFactory(moshi)
    PushTopic.PRE_BOOKING.id -> prebookingFactory()
    PushTopic.PAYMENT_EXPIRED_WARNING.id -> paymentExpiredWarning(resourceIdFromName, moshi)
    PushTopic.CREDITS_GRANTED.id -> creditsGranted(resourceIdFromName, moshi)
    PushTopic.COLLECTABLE_STATE_CHANGED.id -> collectablesStateChanged(resourceIdFromName, moshi)
    PushTopic.PACKAGE_ENDING_NOW.id -> packageEndingNowFactory()
    PushTopic.PACKAGE_ENDING_SOON.id -> packageEndingSoonFactory()
    PushTopic.PRE_AUTH.id -> preAuthFactory()
    PushTopic.ARRIVED_TO_FUEL_STATION.id -> fuelStationArrivalFactory(moshi)
    PushTopic.DIGITAL_FUELING_SUCCESS.id -> welroNiaSuccessFactory(receiverComponent)
    PushTopic.DIGITAL_FUELING_FAILED.id -> welroNiaFailureFactory(receiverComponent, timeoutFailure = false)
    PushTopic.DIGITAL_FUELING_TIMEOUT.id -> welroNiaFailureFactory(receiverComponent, timeoutFailure = true)
    PushTopic.REQUEST_LOGS.id -> requestLogsFactory()
    PushTopic.TEST_PUSH.id -> testPushFactory()
    else -> { _ -> null }
}

/**
 * Parses a localized message and always posts it under notification id 20.
 */
fun collectablesStateChanged(
    resourceIdFromName: (raw: String) -> Int?,
    moshi: Moshi
): (rawNotification: String) -> PushEvent? = { rawNotification ->
    val pushMessage = rawNotification.mapOrNull {
        moshi.adapter(LocalizedPushMessageDto::class.java).fromJson(it)
    }

    pushMessage?.let {
        val title = it.titleLocalizedKey?.let(resourceIdFromName)
        // The text key is resolved only after the title resolved; both must map to a resource or
        // the push yields no event.
        val text = title?.let { _ -> it.messageLocalizedKey?.let(resourceIdFromName) }

        if (title != null && text != null) PushEvent.OutstandingBalanceEvent(
            notificationId = 20,
            title = title,
            text = text
        ) else null
    }
}

private fun paymentExpiredWarning(
        resourceIdFromName: (raw: String) -> Int?,
        moshi: Moshi
): (rawNotification: String) -> PushEvent? = { rawNotification ->
    val pushMessage = rawNotification.mapOrNull { rawMessage ->
        moshi.adapter(CreditCardExpiredPushDto::class.java)
            .fromJson(rawMessage)
    }?.validate()

    pushMessage?.let {
        // Only the message key decides whether an event is built; the title values feed the card
        // type, not a resource lookup.
        val text = resourceIdFromName(it.messageLocalizedKey)
        if (text != null) {
            val creditCard = try {
                // Only the first title value is read, and an empty list throws here; a name with
                // no matching CreditCard constant leaves creditCard null instead of dropping the
                // push.
                CreditCard.valueOf(it.titleValues.first().toUpperCase(Locale.getDefault()))
            } catch (ignored: IllegalArgumentException) { null }
            PushEvent.PaymentProfileEvent(
                    notificationId = 2131886328,
                    notificationText = text,
                    creditCard = creditCard,
                    value = it.messageValues.first()
            )
        } else null
    }
}

/**
 * Shared parser for topics whose payload is a title key and a message key resolved to string
 * resources.
 */
fun localizedNotificationFactory(
        notificationId: Int,
        moshi: Moshi,
        resourceIdFromName: (raw: String) -> Int?
): (rawNotification: String) -> PushEvent.OutstandingBalanceEvent? = { notification ->
    val message = notification
            .mapOrNull { moshi.adapter(LocalizedPushMessageDto::class.java).fromJson(it) }

    val title = message?.titleLocalizedKey
    val text = message?.messageLocalizedKey
    if (title == null || text == null) null
    else {
        // Both keys must resolve to resource ids; one unknown key drops the whole notification
        // rather than showing half of it.
        val resourceIdTitle = resourceIdFromName(title)
        val resourceIdText = resourceIdFromName(text)
        if (resourceIdTitle == null || resourceIdText == null) null
        else PushEvent.OutstandingBalanceEvent(
                notificationId = notificationId,
                title = resourceIdTitle,
                text = resourceIdText
        )
    }
}

/**
 * Produces a refuel event only when the payload carries a station id; the title and message
 * strings are fixed.
 */
fun fuelStationArrivalFactory(moshi: Moshi): (message: String) -> PushEvent? = { message ->
    val stationId = message.mapOrNull { moshi.adapter(FuelStationArrivalDto::class.java).fromJson(it)?.stationId }

    stationId?.let { PushEvent.RefuelEvent(it, R.string.push_fueling_title, R.string.push_fuel_station_arrived_message) }
}

/**
 * Takes no payload, unlike the topic factories, and always returns the same event with id 16.
 */
fun requestLogsExplicitNotificationFactory(): () -> PushEvent.OutstandingBalanceEvent = {
    PushEvent.OutstandingBalanceEvent(
            notificationId = 16,
            title = R.string.logstate_active_not_shared,
            text = R.string.logstate_active_not_shared_hint
    )
}

fun creditsGranted(
        resourceIdFromName: (raw: String) -> Int?,
        moshi: Moshi
): (message: String) -> PushEvent? = { message ->
    message
            .mapOrNull { rawMessage -> moshi.adapter(CreditsGrantedPushDto::class.java).fromJson(rawMessage) }
            ?.run {
                val titleId = resourceIdFromName(titleLocalizedKey)
                // As above, the message key is looked up only when the title key resolved, and
                // either missing id drops the event.
                val messageId = titleId?.let { resourceIdFromName(messageLocalizedKey) }
                if (titleId != null && messageId != null) PushEvent.PaymentEvent(
                        titleText = titleId,
                        messageText = messageId,
                        value = totalValue,
                        currency = currency
                ) else null
            }
}

fun welroNiaFailureFactory(
        receiverComponent: ReceiverComponent,
        timeoutFailure: Boolean
): (message: String) -> PushEvent? = {
    when {
        // While the app is in the foreground no event is produced, for failure and timeout alike,
        // so nothing reaches processPushEvent.
        receiverComponent.appForegroundState().isInForeground() -> null
        timeoutFailure -> PushEvent.WelroNiaTimeout
        else -> PushEvent.WelroNiaFailure
    }
}

/**
 * Same foreground rule as the failure factory: a success seen while in the foreground yields
 * nothing.
 */
fun welroNiaSuccessFactory(
        receiverComponent: ReceiverComponent
): (message: String) -> PushEvent.WelroNiaSuccess? = {
    if (receiverComponent.appForegroundState().isInForeground()) null
    else PushEvent.WelroNiaSuccess
}

fun radarTriggeredFactory(moshi: Moshi): (message: String) -> PushEvent? = {
    // A payload that does not describe a found vehicle is read as VehicleNotFound
    val radarMessage: RadarPushMessage? = try {
        // Parsing is tried as VehicleFound first; only a JsonDataException falls back to
        // VehicleNotFound, so other parse errors still propagate.
        moshi.adapter(VehicleFound::class.java).fromJson(it)
    } catch (e: JsonDataException) {
        moshi.adapter(VehicleNotFound::class.java).fromJson(it)
    }

    radarMessage?.let {
        PushEvent.RadarTriggered(it)
    }
}

fun requestLogsFactory(): (message: String) -> PushEvent? = { PushEvent.RequestLogs }

/**
 * These fixed-content factories ignore the payload and always build the same event, whatever
 * arrives.
 */
fun prebookingFactory(): (message: String) -> PushEvent? = {
    PushEvent.OutstandingBalanceEvent(
            notificationId = 13,
            title = R.string.push_prebooking_title,
            text = R.string.push_prebooking_subtitle
    )
}

fun preAuthFactory(): (message: String) -> PushEvent? = {
    PushEvent.OutstandingBalanceEvent(
            notificationId = 17,
            title = R.string.pre_authorization_profile_deleted_title,
            text = R.string.pre_authorization_profile_deleted_text
    )
}

fun packageEndingSoonFactory(): (message: String) -> PushEvent? = {
    PushEvent.OutstandingBalanceEvent(
            notificationId = 14,
            title = R.string.package_ending_soon_notification_title,
            text = R.string.package_ending_soon_notification_text
    )
}

fun packageEndingNowFactory(): (message: String) -> PushEvent? = {
    PushEvent.OutstandingBalanceEvent(
            notificationId = 15,
            title = R.string.package_ending_now_notification_title,
            text = R.string.package_ending_now_notification_text
    )
}

/**
 * Title and message are passed through as received, with no resource lookup.
 */
fun voucherResultFactory(moshi: Moshi): (message: String) -> PushEvent.VoucherResult? = {
    val message = it.mapOrNull { moshi.adapter(SimplePushMessageDto::class.java).fromJson(it) }

    message?.let {
        PushEvent.VoucherResult(it.title, it.message)
    }
}
