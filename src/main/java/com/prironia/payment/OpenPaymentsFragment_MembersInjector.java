/*
 * Sets the presenter field of an OpenPaymentsFragment to the value returned by a provider; create
 * is a factory that returns the same kind of injector.
 */
package com.prironia.payment;

import b.b_2;

import d.a.a_2;

public final class OpenPaymentsFragment_MembersInjector
    implements b_2<OpenPaymentsFragment> {
  private final a_2<OpenPaymentsPresenter> presenterProvider;

  public OpenPaymentsFragment_MembersInjector(a_2<OpenPaymentsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static b_2<OpenPaymentsFragment> create(
      a_2<OpenPaymentsPresenter> presenterProvider) {
    return new OpenPaymentsFragment_MembersInjector(presenterProvider);}

  @Override
  public void injectMembers(OpenPaymentsFragment instance) {
    // A null fragment is rejected with a NullPointerException carrying a message; injectPresenter
    // below does no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      OpenPaymentsFragment instance, a_2<OpenPaymentsPresenter> presenterProvider) {
    // Uses the provider passed in, not the injector's own, and calls get() once per call.
    instance.presenter = presenterProvider.get();
  }
}
