/*
 * Fills the package-private car2goApi field of an AuthenticatedApi from a provider supplied when
 * the injector is created.
 */
package com.prironia.communication.api;

import a.a_2;

public final class AuthenticatedApi_MembersInjector implements a_2<AuthenticatedApi> {
  private final c.a.a_2<Car2goApi> car2goApiProvider;

  public AuthenticatedApi_MembersInjector(c.a.a_2<Car2goApi> car2goApiProvider) {
    // Only checked when assertions are enabled. Otherwise a null provider fails later, inside
    // injectMembers.
    assert car2goApiProvider != null;
    this.car2goApiProvider = car2goApiProvider;
  }

  @Override
  public void injectMembers(AuthenticatedApi instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection; whether instances share one Car2goApi depends on the
    // provider.
    instance.car2goApi = car2goApiProvider.get();
  }

  public static a_2<AuthenticatedApi> create(c.a.a_2<Car2goApi> car2goApiProvider) {
    return new AuthenticatedApi_MembersInjector(car2goApiProvider);
  }
}
