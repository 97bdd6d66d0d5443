/*
 * Builds "/"-separated topic strings rooted at "C2G". Outgoing topics go C2S, then region EU, the
 * constructor's client id and a last level that getFormattedClassName derives from the event.
 * Incoming vehicle-list topics go S2C with a location id and a ".GZ" suffix, assembled by
 * createTopicStringForLocation. Every level comes from companion constants or arguments, and the
 * class holds no mutable state, so one instance can serve any number of calls.
 */
package com.prironia.cow.communication

import sysalio.velbetia.sdk.p60.c
import com.prironia.cow.communication.events.toServer.Outgoing
import java.util.Locale

class TopicStringFactory(private val clientId: String) {

    private enum class CommunicationDirection {
        S2C,
        C2S
    }

    /**
     * Built once at construction. For example, client "abc" gives "C2G/P2P/abc.GZ"; the suffix
     * joins the last level rather than adding a new one.
     */
    val p2PTopic = "$c2gTopicPrefix/P2P/$clientId$GZIP_TOPIC_POSTFIX"

    /**
     * Joins the prefix, the direction's enum name (string templating uses toString, which is the
     * name) and the location id, then adds each extra level that is not empty, so an empty
     * argument never produces "//". For example, location 42 with "VEHICLELIST.GZ" gives
     * "C2G/S2C/42/VEHICLELIST.GZ".
     */
    private fun createTopicStringForLocation(
            locationPrefix: Long,
            sender: CommunicationDirection,
            vararg objects: String
    ): String {
        var topic = "$c2gTopicPrefix$MQTT_HIERARCHY_SEPARATOR$sender$MQTT_HIERARCHY_SEPARATOR$locationPrefix"
        for (str in objects) {
            if (str.isNotEmpty()) {
                topic += MQTT_HIERARCHY_SEPARATOR + str
            }
        }
        return topic
    }

    /**
     * Keeps the text after the first underscore, or all of it when there is none, because indexOf
     * gives -1 and -1 + 1 = 0. It then deletes every "Event" anywhere in the text and uppercases
     * with Locale.ROOT so the result does not vary with the device locale. For example,
     * "C2S_ConnectEvent" becomes "CONNECT". A null from q() yields an empty last level.
     */
    private fun <T : Outgoing> getFormattedClassName(event: c<T>): String {
        val className = event.q() ?: ""
        val strippedClassName = className.substring(className.indexOf("_") + 1, className.length).replace("Event".toRegex(), "")
        return strippedClassName.uppercase(Locale.ROOT)
    }

    /**
     * Produces "C2G/C2S/EU/<clientId>/<NAME>", the same layout as createOutgoingTopic without a
     * hardware version.
     */
    fun <T : Outgoing> createConnectionTopic(event: c<T>): String {
        val direction = CommunicationDirection.C2S
        return "$c2gTopicPrefix$MQTT_HIERARCHY_SEPARATOR${direction.name}$MQTT_HIERARCHY_SEPARATOR$REGION_EU" +
                "$MQTT_HIERARCHY_SEPARATOR$clientId$MQTT_HIERARCHY_SEPARATOR${getFormattedClassName(event)}"
    }

    fun <T : Outgoing> createOutgoingTopic(event: c<T>): String {
        val prefix = "$c2gTopicPrefix$MQTT_HIERARCHY_SEPARATOR${CommunicationDirection.C2S.name}" +
                "$MQTT_HIERARCHY_SEPARATOR"
        return prefix +
                "$REGION_EU$MQTT_HIERARCHY_SEPARATOR$clientId$MQTT_HIERARCHY_SEPARATOR${getFormattedClassName(event)}"
    }

    /**
     * Inserts the hardware version before the region, giving "C2G/C2S/<hw>/EU/<clientId>/<NAME>".
     * An empty version leaves "//" in the topic, since nothing here filters it out.
     */
    fun <T : Outgoing> createOutgoingTopic(event: c<T>, hardwareVersion: String): String {
        val prefix = "$c2gTopicPrefix$MQTT_HIERARCHY_SEPARATOR${CommunicationDirection.C2S.name}" +
                "$MQTT_HIERARCHY_SEPARATOR"
        val hardwareVersionInfix = "$hardwareVersion$MQTT_HIERARCHY_SEPARATOR"
        return prefix + hardwareVersionInfix +
                "$REGION_EU$MQTT_HIERARCHY_SEPARATOR$clientId$MQTT_HIERARCHY_SEPARATOR${getFormattedClassName(event)}"
    }

    /**
     * The four S2C getters differ only in their list level. For example, location 7 gives
     * "C2G/S2C/7/VEHICLELIST.GZ".
     */
    fun getConnectedVehiclesGZTopic(locationId: Long): String {
        return createTopicStringForLocation(locationId,
                CommunicationDirection.S2C,
                VEHICLE_LIST_TOPIC + GZIP_TOPIC_POSTFIX)
    }

    fun getStationBasedConnectedVehiclesGZTopic(locationId: Long): String {
        return createTopicStringForLocation(locationId,
                CommunicationDirection.S2C,
                STATION_BASED_VEHICLE_LIST_TOPIC + GZIP_TOPIC_POSTFIX)
    }

    fun getStationBasedVehicleListUpdateTopic(locationId: Long): String {
        return createTopicStringForLocation(locationId,
                CommunicationDirection.S2C,
                STATION_BASED_VEHICLE_LIST_DELTA_TOPIC + GZIP_TOPIC_POSTFIX)
    }

    fun getVehicleListUpdateTopic(locationId: Long): String {
        return createTopicStringForLocation(locationId,
                CommunicationDirection.S2C,
                VEHICLE_LIST_DELTA_TOPIC + GZIP_TOPIC_POSTFIX)
    }

    companion object {
        const val GZIP_TOPIC_POSTFIX = ".GZ"
        private const val MQTT_HIERARCHY_SEPARATOR = "/"

        private const val c2gTopicPrefix = "C2G"
        private const val REGION_EU = "EU"
        private const val STATION_BASED_VEHICLE_LIST_TOPIC = "STATION_BASED_VEHICLELIST"
        private const val STATION_BASED_VEHICLE_LIST_DELTA_TOPIC = "STATION_BASED_VEHICLELISTDELTA"
        private const val VEHICLE_LIST_DELTA_TOPIC = "VEHICLELISTDELTA"
        private const val VEHICLE_LIST_TOPIC = "VEHICLELIST"
    }
}
