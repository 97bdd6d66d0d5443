/*
 * Exposes the current environment, which is read once on first access and then cached for the life
 * of this provider.
 */
package com.prironia.environment

import android.content.Context
import sysalio.velbetia.sdk.environment.Environment
import sysalio.velbetia.sdk.environment.Environments
import sysalio.velbetia.sdk.preference.PreferenceManager

class EnvironmentProvider(private val context: Context) {

    private val prefs by lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    val currentEnvironment: Environment by lazy { Environments.current() }

}
