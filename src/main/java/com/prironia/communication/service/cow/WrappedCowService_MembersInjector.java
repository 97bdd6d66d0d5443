/*
 * Fills the four dependency fields of a WrappedCowService from providers held since construction.
 * injectMembers sets all four in one pass, while each static inject method sets a single field
 * from a provider passed in. Three fields take their provider's get result; the environment
 * manager field instead receives what b.a.a_2.b returns for its provider.
 */
package com.prironia.communication.service.cow;

import b.b_2;

import com.prironia.cow.CowModel;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.persist.CowEnvironmentManager;
import com.prironia.trip.SyveFenModel;

import d.a.a_2;

public final class WrappedCowService_MembersInjector implements b_2<WrappedCowService> {
  private final a_2<CowModel> cowModelProvider;

  private final a_2<CowEnvironmentManager> cowEnvironmentManagerLazyProvider;

  private final a_2<CurrentLocationProvider> currentLocationProvider;

  private final a_2<SyveFenModel> syveFenModelProvider;

  public WrappedCowService_MembersInjector(a_2<CowModel> cowModelProvider,
      a_2<CowEnvironmentManager> cowEnvironmentManagerLazyProvider,
      a_2<CurrentLocationProvider> currentLocationProvider,
      a_2<SyveFenModel> syveFenModelProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored unchecked.
    assert cowModelProvider != null;
    this.cowModelProvider = cowModelProvider;
    assert cowEnvironmentManagerLazyProvider != null;
    this.cowEnvironmentManagerLazyProvider = cowEnvironmentManagerLazyProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
    assert syveFenModelProvider != null;
    this.syveFenModelProvider = syveFenModelProvider;
  }

  public static b_2<WrappedCowService> create(a_2<CowModel> cowModelProvider,
      a_2<CowEnvironmentManager> cowEnvironmentManagerLazyProvider,
      a_2<CurrentLocationProvider> currentLocationProvider,
      a_2<SyveFenModel> syveFenModelProvider) {  
      // Equivalent to calling the constructor; nothing is cached, so each call returns a new
      // injector.
      return new WrappedCowService_MembersInjector(cowModelProvider, cowEnvironmentManagerLazyProvider, currentLocationProvider, syveFenModelProvider);
  }

  @Override
  public void injectMembers(WrappedCowService instance) {  
    // The explicit check gives a clear message; the static inject methods below lack it and fail
    // on field access with a null instance instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cowModel = cowModelProvider.get();
    // The provider itself is passed to b.a.a_2.b instead of get being called here.
    instance.cowEnvironmentManagerLazy = b.a.a_2.b(cowEnvironmentManagerLazyProvider);
    instance.currentLocationProvider = currentLocationProvider.get();
    instance.syveFenModel = syveFenModelProvider.get();
  }

  public static void injectCowModel(WrappedCowService instance, a_2<CowModel> cowModelProvider) {
    instance.cowModel = cowModelProvider.get();
  }

  public static void injectCowEnvironmentManagerLazy(WrappedCowService instance,
      a_2<CowEnvironmentManager> cowEnvironmentManagerLazyProvider) {
    instance.cowEnvironmentManagerLazy = b.a.a_2.b(cowEnvironmentManagerLazyProvider);
  }

  public static void injectCurrentLocationProvider(WrappedCowService instance,
      a_2<CurrentLocationProvider> currentLocationProvider) {
    instance.currentLocationProvider = currentLocationProvider.get();
  }

  public static void injectSyveFenModel(WrappedCowService instance,
      a_2<SyveFenModel> syveFenModelProvider) {
    instance.syveFenModel = syveFenModelProvider.get();
  }
}
