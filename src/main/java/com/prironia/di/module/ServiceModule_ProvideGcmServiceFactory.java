/*
 * Supplies a GcmService by pulling a Context from its provider and passing it to
 * ServiceModule.provideGcmService. It throws a NullPointerException if the module returns null.
 */
package com.prironia.di.module;

import a.a.Factory;

import android.content.Context;

import c.a.Provider;

import com.prironia.communication.service.GcmService;

public final class ServiceModule_ProvideGcmServiceFactory implements Factory<GcmService> {
  private final ServiceModule module;
  private final Provider<Context> contextProvider;

  public ServiceModule_ProvideGcmServiceFactory(ServiceModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GcmService get() {    
    // The Context is requested anew on each get, so the service receives whatever the provider
    // yields at that moment.
    GcmService result = module.provideGcmService(contextProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<GcmService> create(ServiceModule module, Provider<Context> contextProvider) {  
    return new ServiceModule_ProvideGcmServiceFactory(module, contextProvider);
  }
}
