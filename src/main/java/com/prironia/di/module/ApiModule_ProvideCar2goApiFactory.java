/*
 * Produces the Car2goApi by delegating to ApiModule.provideCar2goApi with two dependencies, a
 * Context and a retrofit Client. Each is fetched from its own provider at the moment get runs.
 */
package com.prironia.di.module;

import a.a.Factory;

import android.content.Context;

import c.a.Provider;

import com.prironia.communication.api.Car2goApi;

import retrofit.client.Client;

public final class ApiModule_ProvideCar2goApiFactory implements Factory<Car2goApi> {
  private final ApiModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Client> okClientProvider;

  public ApiModule_ProvideCar2goApiFactory(ApiModule module, Provider<Context> contextProvider, Provider<Client> okClientProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert okClientProvider != null;
    this.okClientProvider = okClientProvider;
  }

  @Override
  public Car2goApi get() {    
    // The argument order must match provideCar2goApi, context first and then client. Both
    // providers are asked afresh on every get, and nothing is cached here.
    Car2goApi result = module.provideCar2goApi(contextProvider.get(), okClientProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  /**
   * A static shortcut for the constructor that returns the instance typed as Factory.
   */
  public static Factory<Car2goApi> create(ApiModule module, Provider<Context> contextProvider, Provider<Client> okClientProvider) {  
    return new ApiModule_ProvideCar2goApiFactory(module, contextProvider, okClientProvider);
  }
}
