package com.prironia.communication.client.components.interceptor

import sysalio.velbetia.sdk.crypto.decrypt
import sysalio.velbetia.sdk.interceptor.interceptUrlBuilder
import sysalio.velbetia.sdk.k90.a0
import sysalio.velbetia.sdk.k90.u

/**
 * Adds the key and a sensor flag to each request URL; the key stays encrypted until each request
 * is built.
 */
class GoogleServiceInterceptor(private val encryptedKey: String) : u {
    override fun a(chain: u.a): a0 = chain.interceptUrlBuilder {
        // the API key is stored encrypted and only decrypted when the request is built
        b("key", encryptedKey.decrypt())
        b("sensor", "true")
    }
}
