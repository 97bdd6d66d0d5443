package com.prironia.authentication.ui

/**
 * Summarizes types of errors which may result from the authentication procedure.
 */
enum class AuthenticationError {

    /**
     * Something went wrong with the network.
     */
    NETWORK_ERROR
}
