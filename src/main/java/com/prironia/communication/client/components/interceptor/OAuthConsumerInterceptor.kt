/*
 * Hands interceptUrlBuilder a block that supplies oauth_consumer_key from the environment's
 * consumer key.
 */
package com.prironia.communication.client.components.interceptor

import sysalio.velbetia.sdk.environment.Environment
import sysalio.velbetia.sdk.interceptor.interceptUrlBuilder
import sysalio.velbetia.sdk.k90.a0
import sysalio.velbetia.sdk.k90.u

class OAuthConsumerInterceptor(
    private val environment: Environment
) : u {
    override fun a(chain: u.a): a0 = chain.interceptUrlBuilder {
        // consumerKey() is queried inside the block rather than cached in a field.
        b("oauth_consumer_key", environment.consumerKey())
    }
}
