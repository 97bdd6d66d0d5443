/*
 * Failure reasons delivered to subscribers of ConnectionResponses.connectionFailures.
 */
package com.prironia.cow.config.incoming

enum class ConnectionFailedReason {
    NOT_AUTHORIZED,
    TOKEN_EXPIRED,
    TOKEN_INVALID
}
