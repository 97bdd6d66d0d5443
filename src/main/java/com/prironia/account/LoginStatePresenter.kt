/*
 * Mirrors the user identifier from a provider into analytics while the app is visible. Each
 * onForeground subscribes to the provider's identifier stream and passes the returned handle to
 * the subscriptions holder through d, and onBackground calls e on that holder. The first component
 * of each emission decides the analytics call.
 */
package com.prironia.account

import sysalio.velbetia.sdk.identity.UniqueHashedUserIdentifierProvider
import sysalio.velbetia.sdk.lifecycle.AppVisibilityListener
import sysalio.velbetia.sdk.ww.b
import sysalio.velbetia.sdk.xv.a

import com.prironia.analytics.Analytics
import com.prironia.rx.observers.subscribeStrict

class LoginStatePresenter(
    private val analytics: Analytics,
    private val uniqueHashedUserIdentifierProvider: a<UniqueHashedUserIdentifierProvider>
) : AppVisibilityListener {

    private val subscriptions = sysalio.velbetia.sdk.ww.a()

    override fun onBackground() {
        subscriptions.e()
    }

    override fun onForeground() {
        subscriptions.d(subscribeToUserIdentifierUpdates())
    }

    // Keeps the analytics user identifier in sync with the logged-in user.
    private fun subscribeToUserIdentifierUpdates(): b {
        return uniqueHashedUserIdentifierProvider.get().observeIdentifier().subscribeStrict { (uuid) ->
            if (uuid == null) {
                analytics.clearUserIdentifier()
            } else {
                analytics.setUserIdentifier(uuid)
            }
        }
    }
}
