/*
 * Android Service that answers each bind request with the binder of a new AccountAuthenticator
 * built on itself.
 */
package com.prironia.authentication.authenticator

import android.app.Service
import android.content.Intent
import android.os.IBinder
import sysalio.velbetia.sdk.authenticator.AccountAuthenticator

class AccountAuthenticatorService : Service() {

    override fun onBind(intent: Intent): IBinder = AccountAuthenticator(this).iBinder
}
