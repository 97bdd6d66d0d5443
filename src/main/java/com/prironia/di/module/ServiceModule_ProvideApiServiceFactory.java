/*
 * Produces an ApiManager on every get() by fetching a Context from contextProvider, passing it to
 * module.provideApiService and returning what e_2.a gives back for that result and a null-return
 * message; no value is cached between calls.
 */
package com.prironia.di.module;

import android.content.Context;

import b.a.b_2;
import b.a.e_2;

import com.prironia.communication.api.ApiManager;

import d.a.a_2;

public final class ServiceModule_ProvideApiServiceFactory implements b_2<ApiManager> {
  private final ServiceModule module;
  private final a_2<Context> contextProvider;

  /**
   * With assertions disabled these checks are skipped, so a null argument is kept and only fails
   * once get() dereferences it.
   */
  public ServiceModule_ProvideApiServiceFactory(ServiceModule module, a_2<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiManager get() {  
    return e_2.a(module.provideApiService(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<ApiManager> create(ServiceModule module, a_2<Context> contextProvider) {  
    return new ServiceModule_ProvideApiServiceFactory(module, contextProvider);
  }
}
