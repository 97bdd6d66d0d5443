/*
 * Supplies SmokeDetectionMessageFeatureToggle instances to the dependency injection framework. It
 * stores a FeatureToggles provider and, on each get() call, fetches FeatureToggles from it and
 * wraps them in a new toggle object.
 */
package com.prironia.map.messaging.fullscreen.smokedetection.dto;

import sysalio.velbetia.sdk.factory.Factory;
import sysalio.velbetia.sdk.featuretoggles.FeatureToggles;
import sysalio.velbetia.sdk.provider.Provider;

public final class SmokeDetectionMessageFeatureToggle_Factory implements Factory<SmokeDetectionMessageFeatureToggle> {
    private final Provider<FeatureToggles> featureTogglesProvider;

    public SmokeDetectionMessageFeatureToggle_Factory(Provider<FeatureToggles> featureTogglesProvider) {
        this.featureTogglesProvider = featureTogglesProvider;
    }

    public static SmokeDetectionMessageFeatureToggle_Factory create(Provider<FeatureToggles> featureTogglesProvider) {
        return new SmokeDetectionMessageFeatureToggle_Factory(featureTogglesProvider);
    }

    /**
     * Builds the toggle straight from a FeatureToggles instance, bypassing the provider.
     */
    public static SmokeDetectionMessageFeatureToggle newInstance(FeatureToggles featureToggles) {
        return new SmokeDetectionMessageFeatureToggle(featureToggles);
    }

    @Override
    public SmokeDetectionMessageFeatureToggle get() {
        return newInstance(this.featureTogglesProvider.get());
    }
}
