package cow.communication

/** QOS settings used in MQTT. This is property of the message, that defines whether
 * it should be sent at least once (QOS_1), at most once (QOS_0) or in a way
 * that it is guaranteed to be delivered exactly once (QOS_2).
 */
object MQTT_QOS {
    /**
     * The values match the numeric QoS levels sent in MQTT packets, so they must not be
     * renumbered.
     */
    const val QOS_0 = 0
    const val QOS_1 = 1
    const val QOS_2 = 2
}
