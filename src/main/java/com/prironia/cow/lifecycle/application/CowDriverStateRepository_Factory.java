/*
 * Builds CowDriverStateRepository instances from three stored suppliers, one for each of its
 * dependencies. The analytics dependency is resolved with get() while the repository is being
 * built. The reservation and driver-data dependencies go through b.a instead, so they reach the
 * constructor as k30.a wrappers rather than as resolved objects.
 */
package com.prironia.cow.lifecycle.application;

import sysalio.velbetia.sdk.l30.b;
import sysalio.velbetia.sdk.l30.c;
import sysalio.velbetia.sdk.reservation.ReservationRepository;
import sysalio.velbetia.sdk.v50.a;

/**
 * Implements c so that the repository can be requested through get(). The factory holds no state
 * beyond the three final fields, which the constructor sets once.
 */
public final class CowDriverStateRepository_Factory implements c<CowDriverStateRepository> {
  private final a<CowAnalytics> cowAnalyticsProvider;

  private final a<ReservationRepository> reservationRepositoryProvider;

  private final a<CowDriverDataRepository> cowDriverDataRepositoryProvider;

  public CowDriverStateRepository_Factory(a<CowAnalytics> cowAnalyticsProvider, a<ReservationRepository> reservationRepositoryProvider, a<CowDriverDataRepository> cowDriverDataRepositoryProvider) {
    this.cowAnalyticsProvider = cowAnalyticsProvider;
    this.reservationRepositoryProvider = reservationRepositoryProvider;
    this.cowDriverDataRepositoryProvider = cowDriverDataRepositoryProvider;
  }

  public static CowDriverStateRepository_Factory create(a<CowAnalytics> cowAnalyticsProvider, a<ReservationRepository> reservationRepositoryProvider, a<CowDriverDataRepository> cowDriverDataRepositoryProvider) {
    return new CowDriverStateRepository_Factory(cowAnalyticsProvider, reservationRepositoryProvider, cowDriverDataRepositoryProvider);
  }

  /**
   * Takes arguments that are already resolved, so a caller that holds its own instances can build
   * the repository without stored suppliers. Each call creates a new repository.
   */
  public static CowDriverStateRepository newInstance(CowAnalytics cowAnalytics, sysalio.velbetia.sdk.k30.a<ReservationRepository> reservationRepository, sysalio.velbetia.sdk.k30.a<CowDriverDataRepository> cowDriverDataRepository) {
    return new CowDriverStateRepository(cowAnalytics, reservationRepository, cowDriverDataRepository);
  }

  @Override
  public CowDriverStateRepository get() {
    // The argument order must match newInstance: analytics, then reservations, then driver data.
    // Only the first argument is resolved here.
    return newInstance(cowAnalyticsProvider.get(), b.a(reservationRepositoryProvider), b.a(cowDriverDataRepositoryProvider));
  }
}
