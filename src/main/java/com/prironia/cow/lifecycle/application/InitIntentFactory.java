/*
 * Turns an environment, a location and an optional token into an InitIntent for the service. Both
 * variants pass the environment name, Flavor.BLUE, the location id as a string, the location's
 * vserverMqttUri and false. The authenticated variant adds two values taken from the token, and
 * the anonymous one passes null for them. The app version is read once, at construction.
 */
package com.prironia.cow.lifecycle.application;

import android.content.Context;

import com.prironia.android.alvarix.flavor.Flavor;
import com.prironia.android.alvarix.model.EnvironmentParcelable;
import com.prironia.android.cow.intents.common.InitIntent;
import com.prironia.model.Location;
import com.prironia.persist.Environment;
import com.prironia.utils.DeviceUtils;

import org.a.d.j;

class InitIntentFactory {
    private final Context context;
    private final String appVersion;

    InitIntentFactory(Context context) {
        this(context, DeviceUtils.getAppVersion(context));
    }

    /**
     * Takes the version directly; the one-argument constructor reads it from DeviceUtils.
     */
    InitIntentFactory(Context context, String appVersion) {
        this.context = context;
        this.appVersion = appVersion;
    }

    /**
     * token.a() and token.b() fill the two token slots, so a null token throws
     * NullPointerException here.
     */
    InitIntent createAuthIntent(Environment environment, Location location, j token) {
        EnvironmentParcelable env = new EnvironmentParcelable(environment.name, Flavor.BLUE,
                String.valueOf(location.id), location.vserverMqttUri, token.a(),
                token.b(), false);
        return new InitIntent(context, appVersion, env, null);
    }

    InitIntent createAnonymousIntent(Environment environment, Location location) {
        EnvironmentParcelable env = new EnvironmentParcelable(environment.name, Flavor.BLUE,
                String.valueOf(location.id), location.vserverMqttUri, null, null, false);
        return new InitIntent(context, appVersion, env, null);
    }

}
