/*
 * Lists the two communication channels, BLE and HTTP.
 */
package cow.communication.events.fromServer

enum class CommunicationChannel {
    BLE, HTTP
}
