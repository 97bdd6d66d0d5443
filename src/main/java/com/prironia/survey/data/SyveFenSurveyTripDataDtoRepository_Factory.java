/*
 * Supplies SyveFenSurveyTripDataDtoRepository instances through the SDK Factory interface: create
 * wraps a ReactiveStorage provider, and get asks that provider for storage and hands it to
 * newInstance. Each get call therefore builds a new repository, while newInstance lets callers
 * build one straight from a storage value they already hold.
 */
package com.prironia.survey.data;

import sysalio.velbetia.sdk.factory.Factory;
import sysalio.velbetia.sdk.provider.Provider;

import com.prironia.storage.ReactiveStorage;

public final class SyveFenSurveyTripDataDtoRepository_Factory implements Factory<SyveFenSurveyTripDataDtoRepository> {
    private final Provider<ReactiveStorage> reactiveStorageProvider;

    public SyveFenSurveyTripDataDtoRepository_Factory(Provider<ReactiveStorage> reactiveStorageProvider) {
        this.reactiveStorageProvider = reactiveStorageProvider;
    }

    public static SyveFenSurveyTripDataDtoRepository_Factory create(Provider<ReactiveStorage> reactiveStorageProvider) {
        return new SyveFenSurveyTripDataDtoRepository_Factory(reactiveStorageProvider);
    }

    public static SyveFenSurveyTripDataDtoRepository newInstance(ReactiveStorage reactiveStorage) {
        return new SyveFenSurveyTripDataDtoRepository(reactiveStorage);
    }

    @Override
    public SyveFenSurveyTripDataDtoRepository get() {
        // Storage is fetched from the provider on each call, not once at construction.
        return newInstance(this.reactiveStorageProvider.get());
    }
}
