/*
 * Fills the injected field of a TelerentActivity. The BaseActivity injector runs first, then
 * apiService is taken from its provider, and onCreate needs that field before it sends its
 * request. A null activity throws a NullPointerException, and the constructor's asserts on the
 * providers act only when Java assertions are enabled.
 */
package com.prironia.activity;

import a.a_2;

import com.prironia.communication.api.ApiManager;

public final class TelerentActivity_MembersInjector implements a_2<TelerentActivity> {
  private final a_2<BaseActivity> supertypeInjector;
  private final c.a.a_2<ApiManager> apiServiceProvider;
  
  public TelerentActivity_MembersInjector(a_2<BaseActivity> supertypeInjector, c.a.a_2<ApiManager> apiServiceProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(TelerentActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.apiService = apiServiceProvider.get();
  }

  public static a_2<TelerentActivity> create(a_2<BaseActivity> supertypeInjector, c.a.a_2<ApiManager> apiServiceProvider) {  
    return new TelerentActivity_MembersInjector(supertypeInjector, apiServiceProvider);
  }
}
