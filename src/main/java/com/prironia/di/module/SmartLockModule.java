/*
 * Chooses the SmartLockProvider implementation. It returns RealSmartLockProvider only when
 * DeviceUtils.isPlayServicesAvailable returns true and the feature check passes, and
 * StubSmartLockProvider otherwise. Both branches create a new object, so callers always get a
 * non-null provider.
 */
package com.prironia.di.module;

import android.support.v4.app.r;
import android.support.v7.preference.PreferenceManager;

import com.prironia.BuildConfig;
import com.prironia.smartlock.RealSmartLockProvider;
import com.prironia.smartlock.SmartLockProvider;
import com.prironia.smartlock.StubSmartLockProvider;
import com.prironia.utils.DeviceUtils;

public class SmartLockModule {

    public SmartLockProvider provideSmartLock(r context) {
        return getSmartLockImplementation(context);
    }

    private SmartLockProvider getSmartLockImplementation(r context) {
        // The && short-circuits, so when the device check returns false the feature check, and its
        // preference read, are skipped.
        return DeviceUtils.isPlayServicesAvailable(context) && isSmartLockFeatureEnabled(context)
                ? new RealSmartLockProvider(context)
                : new StubSmartLockProvider();
    }

    private boolean isSmartLockFeatureEnabled(r context) {
        // the stored preference is read but does not affect the result
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean("config-fragment_smartlock", false);
        // The result is this build-time constant, so within one build only the device check varies
        // the choice.
        return BuildConfig.FEATURE_SWITCH_SMARTLOCK;
    }
}
