/*
 * Turns raw push messages into PushNotification values. presentPushNotification picks a parser for
 * a topic, applies it to the message text and passes any non-null result to a processing callback.
 * parsePushNotification maps each known topic id to a factory lambda. Most factories parse the
 * JSON body with Moshi through mapOrNull, then turn localized key names into string resource ids
 * via resourceIdFromName. They yield null when parsing or a required lookup fails. Fixed-content
 * topics ignore the body, and a null at any stage ends the chain so nothing reaches
 * processPushEvent.
 */
package push.ui

import push.RadarPushMessage
import push.VehicleFound
import push.VehicleNotFound
import push.data.CreditCard
import push.data.CreditCardExpiredPushDto
import push.data.CreditsGrantedPushDto
import push.data.FuelStationArrivalDto
import push.data.LocalizedPushMessageDto
import push.data.SimplePushMessageDto
import push.domain.PushTopic
import com.squareup.moshi.JsonDataException
import com.example.mobility.R
import java.io.IOException
import provider.gasStation.data.GasStationDto
import push.data.LorleRexSuccessPushMessageDto
import com.squareup.moshi.Moshi
import java.util.Locale

/**
 * Curried: the topic selects a factory, which is only built when the message is non-null. A null
 * message or a null parse result means processPushEvent is never called. For example, a known
 * topic with malformed JSON ends with the factory returning null and no event.
 */
fun presentPushNotification(
        eventFactoryForContext: (topic: String) -> (rawMessage: String) -> PushNotification?,
        processPushEvent: (event: PushNotification) -> Unit
): (topic: String, message: String?) -> Unit = { topic, message ->
    message?.let { eventFactoryForContext(topic) }
        ?.invoke(message)
        ?.run { processPushEvent(this) }
}

/**
 * The when compares the topic against each id in order and picks a factory once per call; the
 * returned lambda is then applied to each message. Topics not listed fall to a lambda that returns
 * null for any message, so they are dropped.
 */
fun parsePushNotification(
        topic: String,
        moshi: Moshi,
        resourceIdFromName: (raw: String) -> Int?
): (rawMessage: String) -> PushNotification? = when (topic) {
    // The number given to localizedNotificationFactory becomes the notification id. So
    // END_RENTAL_WARNING with both keys resolving yields LocalizedNotification(id = 6, ...).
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
    PushTopic.SHELL_DIGITAL_FUELING_SUCCESS.id -> welroNiaSuccessFactory(GasStationDto.WelroNiaType.SHELL, moshi, resourceIdFromName)
    PushTopic.Q8_DIGITAL_FUELING_SUCCESS.id -> welroNiaSuccessFactory(GasStationDto.WelroNiaType.Q8, moshi, resourceIdFromName)
    PushTopic.DIGITAL_FUELING_FAILED.id -> welroNiaFailureFactory(timeoutFailure = false)
    PushTopic.DIGITAL_FUELING_TIMEOUT.id -> welroNiaFailureFactory(timeoutFailure = true)
    PushTopic.REQUEST_LOGS.id -> requestLogsFactory()
    PushTopic.TEST_PUSH.id -> testPushFactory()
    else -> { _ -> null }
}

fun collectablesStateChanged(
    resourceIdFromName: (raw: String) -> Int?,
    moshi: Moshi
): (rawNotification: String) -> PushNotification? = { rawNotification ->
    val pushMessage = rawNotification.mapOrNull {
        moshi.adapter(LocalizedPushMessageDto::class.java).fromJson(it)
    }

    pushMessage?.let {
        val title = it.titleLocalizedKey?.let(resourceIdFromName)
        val text = title?.let { _ -> it.messageLocalizedKey?.let(resourceIdFromName) }

        if (title != null && text != null) PushNotification.LocalizedNotification(
            id = 20,
            title = title,
            message = text
        ) else null
    }
}

private fun paymentExpiredWarning(
        resourceIdFromName: (raw: String) -> Int?,
        moshi: Moshi
): (rawNotification: String) -> PushNotification? = { rawNotification ->
    val pushMessage = rawNotification.mapOrNull { rawMessage ->
        moshi.adapter(CreditCardExpiredPushDto::class.java)
            .fromJson(rawMessage)
    }?.validate()

    pushMessage?.let {
        // Only the message key is looked up here; the title is the fixed resource id passed below.
        val text = resourceIdFromName(it.messageLocalizedKey)
        if (text != null) {
            // The first title value names the card type. A name that matches no CreditCard
            // constant gives a null card instead of dropping the notification.
            val creditCard = try {
                CreditCard.valueOf(it.titleValues.first().uppercase(Locale.getDefault()))
            } catch (ignored: IllegalArgumentException) { null }
            PushNotification.CreditCardExpiredNotification(
                    title = 2131886328,
                    message = text,
                    creditCardType = creditCard,
                    userFirstName = it.messageValues.first()
            )
        } else null
    }
}

fun localizedNotificationFactory(
        notificationId: Int,
        moshi: Moshi,
        resourceIdFromName: (raw: String) -> Int?
): (rawNotification: String) -> PushNotification.LocalizedNotification? = { notification ->
    val message = notification
            .mapOrNull { moshi.adapter(LocalizedPushMessageDto::class.java).fromJson(it) }

    val title = message?.titleLocalizedKey
    val text = message?.messageLocalizedKey
    if (title == null || text == null) null
    else {
        // Both keys must be present before any lookup, and both lookups must succeed. For example,
        // a title that resolves while the text gives null produces no notification.
        val resourceIdTitle = resourceIdFromName(title)
        val resourceIdText = resourceIdFromName(text)
        if (resourceIdTitle == null || resourceIdText == null) null
        else PushNotification.LocalizedNotification(
                id = notificationId,
                title = resourceIdTitle,
                message = resourceIdText
        )
    }
}

/**
 * A missing stationId is treated like a parse failure and yields null; the title and message are
 * fixed resources.
 */
fun fuelStationArrivalFactory(moshi: Moshi): (message: String) -> PushNotification? = { message ->
    val stationId = message.mapOrNull { moshi.adapter(FuelStationArrivalDto::class.java).fromJson(it)?.stationId }

    stationId?.let { PushNotification.FuelStationArrivalNotification(it, R.string.push_fueling_title, R.string.push_fuel_station_arrived_message) }
}

/**
 * Unlike the topic factories, this takes no message and always builds the same notification with
 * id 16.
 */
fun requestLogsExplicitNotificationFactory(): () -> PushNotification.LocalizedNotification = {
    PushNotification.LocalizedNotification(
            id = 16,
            title = R.string.logstate_active_not_shared,
            message = R.string.logstate_active_not_shared_hint
    )
}

fun creditsGranted(
        resourceIdFromName: (raw: String) -> Int?,
        moshi: Moshi
): (message: String) -> PushNotification? = { message ->
    message
            .mapOrNull { rawMessage -> moshi.adapter(CreditsGrantedPushDto::class.java).fromJson(rawMessage) }
            ?.run {
                // The message key is looked up only if the title key resolved. Amount and currency
                // come straight from the DTO's totalValue and currency.
                val titleId = resourceIdFromName(titleLocalizedKey)
                val messageId = titleId?.let { resourceIdFromName(messageLocalizedKey) }
                if (titleId != null && messageId != null) PushNotification.CreditsGrantedNotification(
                        title = titleId,
                        message = messageId,
                        amount = totalValue,
                        currency = currency
                ) else null
            }
}

fun welroNiaFailureFactory(
        timeoutFailure: Boolean
): (message: String) -> PushNotification? = {
    // A timeout and a failure differ only in the flag that the receiver shows them with.
    if (timeoutFailure) PushNotification.EmptyNotification else PushNotification.DismissedNotification
}

/**
 * Parses the fueling transaction of the provider's success topic; both keys must resolve to string
 * resources, or the push yields nothing.
 */
fun welroNiaSuccessFactory(
        provider: GasStationDto.WelroNiaType,
        moshi: Moshi,
        resourceIdFromName: (raw: String) -> Int?
): (message: String) -> PushNotification.WelroNiaSuccess? = { message ->
    message.mapOrNull { moshi.adapter(LorleRexSuccessPushMessageDto::class.java).fromJson(it) }?.run {
        // Both lookups always run. The provider is the one fixed by the topic, so the SHELL and Q8
        // topics share this parser and differ only in that tag.
        val title = resourceIdFromName(titleLocalizedKey)
        val text = resourceIdFromName(messageLocalizedKey)
        if (title != null && text != null) PushNotification.WelroNiaSuccess(title, text, fuelingTransactionId, provider) else null
    }
}

fun radarTriggeredFactory(moshi: Moshi): (message: String) -> PushNotification? = {
    // A payload that does not describe a found vehicle is read as VehicleNotFound
    val radarMessage: RadarPushMessage? = try {
        // This parser does not use mapOrNull, so only a JsonDataException from the VehicleFound
        // adapter is handled, by trying the second adapter.
        moshi.adapter(VehicleFound::class.java).fromJson(it)
    } catch (e: JsonDataException) {
        moshi.adapter(VehicleNotFound::class.java).fromJson(it)
    }

    radarMessage?.let {
        PushNotification.RadarTriggered(it)
    }
}

/**
 * Ignores the body and always yields SilentNotification.
 */
fun requestLogsFactory(): (message: String) -> PushNotification? = { PushNotification.SilentNotification }

/**
 * Ignores the body and always yields the same fixed notification with id 13; the factories below
 * follow the same pattern with ids 17, 14 and 15.
 */
fun prebookingFactory(): (message: String) -> PushNotification? = {
    PushNotification.LocalizedNotification(
            id = 13,
            title = R.string.push_prebooking_title,
            message = R.string.push_prebooking_subtitle
    )
}

fun preAuthFactory(): (message: String) -> PushNotification? = {
    PushNotification.LocalizedNotification(
            id = 17,
            title = R.string.pre_authorization_profile_deleted_title,
            message = R.string.pre_authorization_profile_deleted_text
    )
}

fun packageEndingSoonFactory(): (message: String) -> PushNotification? = {
    PushNotification.LocalizedNotification(
            id = 14,
            title = R.string.package_ending_soon_notification_title,
            message = R.string.package_ending_soon_notification_text
    )
}

fun packageEndingNowFactory(): (message: String) -> PushNotification? = {
    PushNotification.LocalizedNotification(
            id = 15,
            title = R.string.package_ending_now_notification_title,
            message = R.string.package_ending_now_notification_text
    )
}

fun voucherResultFactory(moshi: Moshi): (message: String) -> PushNotification.VoucherResult? = {
    val message = it.mapOrNull { moshi.adapter(SimplePushMessageDto::class.java).fromJson(it) }

    message?.let {
        // Title and message pass through exactly as the DTO holds them, with no resource lookup.
        PushNotification.VoucherResult(it.title, it.message)
    }
}

/**
 * The parsed payload, or null when it is no valid JSON for the parser.
 */
private inline fun <T> String.mapOrNull(parse: (String) -> T?): T? = try {
    // Only IOException and JsonDataException become null; any other exception from parse
    // propagates. A parser that returns null also yields null.
    parse(this)
} catch (e: IOException) {
    null
} catch (e: JsonDataException) {
    null
}
