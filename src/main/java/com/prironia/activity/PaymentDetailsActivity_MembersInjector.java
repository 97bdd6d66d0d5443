/*
 * Fills the injected fields of a PaymentDetailsActivity: the BaseActivity injector runs first,
 * then mapProviderFactory is taken from its provider. The static create method builds an instance
 * from the two dependencies.
 */
package com.prironia.activity;

import b.MembersInjector;

import com.prironia.region.MapProviderFactory;

import d.a.Provider;

public final class PaymentDetailsActivity_MembersInjector implements MembersInjector<PaymentDetailsActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<MapProviderFactory> mapProviderFactoryProvider;

  public PaymentDetailsActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<MapProviderFactory> mapProviderFactoryProvider) {  
    // Java assertions run only when they are enabled, so without them null arguments are not
    // rejected here.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mapProviderFactoryProvider != null;
    this.mapProviderFactoryProvider = mapProviderFactoryProvider;
  }

  @Override
  public void injectMembers(PaymentDetailsActivity instance) {
    // Rejects a null instance before any injection runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on each injection, so the provider decides whether activities
    // share one factory.
    instance.mapProviderFactory = mapProviderFactoryProvider.get();
  }

  public static MembersInjector<PaymentDetailsActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<MapProviderFactory> mapProviderFactoryProvider) {  
      return new PaymentDetailsActivity_MembersInjector(supertypeInjector, mapProviderFactoryProvider);
  }
}
