/*
 * Builds a LegalRequestsExecutor on demand. The get method fetches an ApiManager from its provider
 * and hands it to MainActivityModule.provideLegalRequestExecutor, which pairs it with the module's
 * stored activity and constructs a new executor.
 */
package com.prironia.di.module;

import a.a.Factory;

import c.a.Provider;

import com.prironia.communication.api.ApiManager;
import com.prironia.communication.service.LegalRequestsExecutor;

public final class MainActivityModule_ProvideLegalRequestExecutorFactory implements Factory<LegalRequestsExecutor> {
  private final MainActivityModule module;
  private final Provider<ApiManager> apiManagerProvider;

  public MainActivityModule_ProvideLegalRequestExecutorFactory(MainActivityModule module, Provider<ApiManager> apiManagerProvider) {  
    assert module != null;
    this.module = module;
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public LegalRequestsExecutor get() {    
    // The module method calls new each time and this factory caches nothing, so each get yields a
    // distinct executor. The ApiManager provider is likewise asked on every call.
    LegalRequestsExecutor result = module.provideLegalRequestExecutor(apiManagerProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<LegalRequestsExecutor> create(MainActivityModule module, Provider<ApiManager> apiManagerProvider) {  
    return new MainActivityModule_ProvideLegalRequestExecutorFactory(module, apiManagerProvider);
  }
}
