/*
 * Hands account-manager clients the binder of a new authenticator, built afresh on each onBind
 * call.
 */
package com.prironia.auth.lib;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UnifiedAccountAuthenticatorService extends Service {

    @Override
    public IBinder onBind(final Intent intent) {
        return new UnifiedAccountAuthenticator(UnifiedAccountAuthenticatorService.this).getIBinder();
    }
}
