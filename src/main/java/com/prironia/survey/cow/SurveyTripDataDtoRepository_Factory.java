/*
 * Builds SurveyTripDataDtoRepository objects for Dagger's dependency graph. Each get() call asks
 * the provider for a ReactiveStorage and wraps it in a new repository, so this factory holds no
 * repository of its own and caches nothing.
 */
package com.prironia.survey.cow;

import com.prironia.storage.ReactiveStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SurveyTripDataDtoRepository_Factory implements Factory<SurveyTripDataDtoRepository> {
  private final Provider<ReactiveStorage> reactiveStorageProvider;

  public SurveyTripDataDtoRepository_Factory(Provider<ReactiveStorage> reactiveStorageProvider) {
    this.reactiveStorageProvider = reactiveStorageProvider;
  }

  @Override
  public SurveyTripDataDtoRepository get() {
    return newInstance(reactiveStorageProvider.get());
  }

  public static SurveyTripDataDtoRepository_Factory create(Provider<ReactiveStorage> reactiveStorageProvider) {
    return new SurveyTripDataDtoRepository_Factory(reactiveStorageProvider);
  }

  /**
   * Lets code that already holds a storage build a repository without going through a provider.
   */
  public static SurveyTripDataDtoRepository newInstance(ReactiveStorage reactiveStorage) {
    return new SurveyTripDataDtoRepository(reactiveStorage);
  }
}
