/*
 * Dagger factory that builds a CowExceptionChecker from a LegalRegionProvider. The component
 * obtains the factory through create and builds checkers through get, while newInstance builds one
 * directly from an already-resolved dependency.
 */
package com.prironia.cow;

import com.prironia.provider.region.LegalRegionProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CowExceptionChecker_Factory implements Factory<CowExceptionChecker> {
  private final Provider<LegalRegionProvider> legalRegionProvider;

  public CowExceptionChecker_Factory(Provider<LegalRegionProvider> legalRegionProvider) {
    this.legalRegionProvider = legalRegionProvider;
  }

  @Override
  public CowExceptionChecker get() {
    // The provider is queried on every call, and each call returns a new checker.
    return new CowExceptionChecker(legalRegionProvider.get());
  }

  public static CowExceptionChecker_Factory create(Provider<LegalRegionProvider> legalRegionProvider) {
    return new CowExceptionChecker_Factory(legalRegionProvider);
  }

  public static CowExceptionChecker newInstance(LegalRegionProvider legalRegionProvider) {
    return new CowExceptionChecker(legalRegionProvider);
  }
}
