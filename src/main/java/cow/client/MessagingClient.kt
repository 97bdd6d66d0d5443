/*
 * Contract for a messaging client: connect and disconnect, observe connection events and incoming
 * string messages, and publish, subscribe or unsubscribe topics with a QoS.
 */
package cow.client

import io.reactivex.rxjava3.core.Observable

interface MessagingClient {
    fun connect()
    fun disconnect()
    val connectionEvents: Observable<ConnectionEvents>
    val messages: Observable<String>
    fun isConnected(): Boolean
    fun publish(jsonMessage: String, topic: String, qos: Int, tag: String? = null)
    fun subscribe(topic: String, qos: Int)
    fun unsubscribe(topic: String)
}
