/*
 * Builds slash-separated topic strings for one client, whose id is the only state the instance
 * holds. Outgoing topics start with "C2G/C2S", carry the fixed "EU" region and the client id, and
 * end with the event type's topic name. The hardware-version overload inserts the version before
 * the region. Vehicle-list topics are keyed by a location id under the S2C direction and end in
 * the ".GZ" postfix. No call order is needed, because every method only assembles a string.
 */
package cow.communication

import cow.communication.events.toServer.OutgoingEventType

class TopicStringFactory(private val clientId: String) {

    /**
     * Starts from "C2G/<direction name>/<location>" and appends each segment with a leading slash.
     * For example, location 42, S2C and "VEHICLELIST.GZ" give "C2G/S2C/42/VEHICLELIST.GZ".
     */
    private fun createTopicStringForLocation(
        locationPrefix: Long,
        sender: CommunicationDirection,
        vararg objects: String
    ): String {
        val builder = StringBuilder("$c2gTopicPrefix/${sender.name}/$locationPrefix")

        objects.forEach {
            // An empty segment is skipped, so the result never gets a doubled or trailing slash.
            if (it.isNotEmpty()) builder.append("/$it")
        }

        return builder.toString()
    }

    private fun getFormattedEventName(eventType: OutgoingEventType): String {
        return eventType.topicName

    }

    fun getP2PTopic(): String {
        // For example, client id "abc" gives "C2G/P2P/abc.GZ".
        return "$c2gTopicPrefix/P2P/$clientId$GZIP_TOPIC_POSTFIX"
    }

    fun createConnectionTopic(eventType: OutgoingEventType): String {
        return createOutgoingTopic(eventType)
    }

    fun createOutgoingTopic(eventType: OutgoingEventType): String {
        val formattedEventName = getFormattedEventName(eventType)

        // For example, client id "abc" with topic name "X" gives "C2G/C2S/EU/abc/X", with no ".GZ"
        // postfix.
        return "$c2gTopicPrefix/C2S/$REGION_EU/$clientId/$formattedEventName"
    }

    fun getConnectedVehiclesGZTopic(locationId: Long): String {

        return createTopicStringForLocation(
            locationPrefix = locationId,
            sender = CommunicationDirection.S2C,
            "${VEHICLE_LIST_TOPIC}$GZIP_TOPIC_POSTFIX"
        )
    }

    fun getStationBasedConnectedVehiclesGZTopic(locationId: Long): String {
        return createTopicStringForLocation(
            locationPrefix = locationId,
            sender = CommunicationDirection.S2C,
            "${STATION_BASED_VEHICLE_LIST_TOPIC}$GZIP_TOPIC_POSTFIX"
        )
    }

    fun getStationBasedVehicleListUpdateTopic(locationId: Long): String {
        return createTopicStringForLocation(
            locationPrefix = locationId,
            sender = CommunicationDirection.S2C,
            "${STATION_BASED_VEHICLE_LIST_DELTA_TOPIC}$GZIP_TOPIC_POSTFIX"
        )
    }

    fun getVehicleListUpdateTopic(locationId: Long): String {

        return createTopicStringForLocation(
            locationPrefix = locationId,
            sender = CommunicationDirection.S2C,
            "${VEHICLE_LIST_DELTA_TOPIC}$GZIP_TOPIC_POSTFIX"
        )
    }

    /**
     * The hardware version sits before the region, so "hw1", client "abc" and topic name "X" give
     * "C2G/C2S/hw1/EU/abc/X".
     */
    fun createOutgoingTopic(eventType: OutgoingEventType, hardwareVersion: String): String {
        val formattedEventName = getFormattedEventName(eventType)

        return "$c2gTopicPrefix/C2S/$hardwareVersion/$REGION_EU/$clientId/$formattedEventName"
    }

    private enum class CommunicationDirection {
        S2C, // Server 2 Client
        C2S  // Client 2 Server
    }

    companion object {
        private const val c2gTopicPrefix = "C2G"
        private const val REGION_EU = "EU"
        private const val VEHICLE_LIST_TOPIC = "VEHICLELIST"
        private const val STATION_BASED_VEHICLE_LIST_TOPIC = "STATION_BASED_VEHICLELIST"
        private const val STATION_BASED_VEHICLE_LIST_DELTA_TOPIC = "STATION_BASED_VEHICLELISTDELTA"
        private const val VEHICLE_LIST_DELTA_TOPIC =
            "VEHICLELISTDELTA"
        /**
         * This is the only public constant, so other code can build or match the same postfix.
         */
        const val GZIP_TOPIC_POSTFIX = ".GZ"
    }
}
