package cow.communication.events.fromServer

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

/**
 * Event to show that server initiated the data transmission to the client (smartphone).
 */
@JsonClass(generateAdapter = false, generator = "server_event")
@Keep
interface Incoming
