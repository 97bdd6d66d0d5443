/*
 * Dagger factory for CowDriverStateProvider, which takes CowAnalytics directly and the
 * ReservationRepository only as a Lazy. create wires the factory from two providers, get builds a
 * provider on each call, and newInstance takes already-resolved arguments.
 */
package com.prironia.cow.lifecycle.application;

import com.prironia.reservation.data.ReservationRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CowDriverStateProvider_Factory implements Factory<CowDriverStateProvider> {
  private final Provider<CowAnalytics> cowAnalyticsProvider;

  private final Provider<ReservationRepository> reservationRepositoryProvider;

  public CowDriverStateProvider_Factory(Provider<CowAnalytics> cowAnalyticsProvider,
      Provider<ReservationRepository> reservationRepositoryProvider) {
    this.cowAnalyticsProvider = cowAnalyticsProvider;
    this.reservationRepositoryProvider = reservationRepositoryProvider;
  }

  @Override
  public CowDriverStateProvider get() {
    // DoubleCheck.lazy defers resolving the repository until the first Lazy.get() and reuses that
    // instance afterwards; each call here makes a fresh Lazy, so the memoized repository belongs
    // to one built provider.
    return new CowDriverStateProvider(
        cowAnalyticsProvider.get(), DoubleCheck.lazy(reservationRepositoryProvider));
  }

  public static CowDriverStateProvider_Factory create(Provider<CowAnalytics> cowAnalyticsProvider,
      Provider<ReservationRepository> reservationRepositoryProvider) {
    return new CowDriverStateProvider_Factory(cowAnalyticsProvider, reservationRepositoryProvider);
  }

  public static CowDriverStateProvider newInstance(CowAnalytics cowAnalytics,
      Lazy<ReservationRepository> reservationRepository) {
    return new CowDriverStateProvider(cowAnalytics, reservationRepository);
  }
}
