/*
 * Fills an InstanceIDService's fields. It first runs the supertype injector on the instance, then
 * sets gcmService from its provider. create is a static factory that calls the same constructor.
 */
package com.prironia.communication.service;

import a.a_2;

import com.google.android.gms.iid.b_2;

public final class InstanceIDService_MembersInjector implements a_2<InstanceIDService> {
  private final a_2<b_2> supertypeInjector;
  private final c.a.a_2<GcmService> gcmServiceProvider;

  public InstanceIDService_MembersInjector(
      a_2<b_2> supertypeInjector,
      c.a.a_2<GcmService> gcmServiceProvider) {  
    // These asserts only run when Java assertions are enabled, so a null argument can otherwise be
    // stored silently.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert gcmServiceProvider != null;
    this.gcmServiceProvider = gcmServiceProvider;
  }

  @Override
  public void injectMembers(InstanceIDService instance) {
    // A null instance throws before either injector or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every injection.
    instance.gcmService = gcmServiceProvider.get();
  }

  public static a_2<InstanceIDService> create(
      a_2<b_2> supertypeInjector,
      c.a.a_2<GcmService> gcmServiceProvider) {  
    return new InstanceIDService_MembersInjector(supertypeInjector, gcmServiceProvider);
  }
}
