package com.prironia.cow.config

interface ConfigRequests {
    /**
     * Set new client token and inform cow app of the event.
     *
     * @param newToken jwt token.
     */
    fun updateAuthToken(newToken: String?)
}
