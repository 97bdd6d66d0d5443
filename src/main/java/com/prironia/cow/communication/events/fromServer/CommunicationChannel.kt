/*
 * Two-value enum naming the BLE and HTTP communication channels.
 */
package com.prironia.cow.communication.events.fromServer

enum class CommunicationChannel {
    BLE,
    HTTP
}
