package com.prironia.cow.client

import sysalio.velbetia.sdk.i40.n

/**
 * General messaging client interface
 */
interface MessagingClient {
    /**
     * Observable connection events stream.
     */
    fun getConnectionEvents(): n<ConnectionEvents>

    /**
     * Observable messages events stream.
     */
    fun getMessages(): n<String>

    /**
     * Connect to messaging server
     */
    fun connect()

    /**
     * Disconnect from messaging server
     */
    fun disconnect()

    /**
     * Check if the connection is established
     */
    fun isConnected(): Boolean

    /**
     * Publish message to topic
     */
    fun publish(jsonMessage: String, topic: String, qos: Int, properties: String? = null)

    /**
     * Subscribe to topic
     */
    fun subscribe(topic: String, qos: Int)

    /**
     * Unsubscribe from topic
     */
    fun unsubscribe(topic: String)
}
