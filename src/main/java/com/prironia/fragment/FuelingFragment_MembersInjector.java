/*
 * Fills FuelingFragment's two @Inject fields. injectMembers rejects a null instance, runs
 * supertypeInjector first, then assigns apiService and imsApi from the get() of apiServiceProvider
 * and imsApiProvider. create only wraps the constructor.
 */
package com.prironia.fragment;

import a.a_2;

import android.support.v4.app.Fragment;

import com.prironia.communication.api.ApiManager;
import com.prironia.communication.api.ImsApi;

public final class FuelingFragment_MembersInjector implements a_2<FuelingFragment> {
  private final a_2<Fragment> supertypeInjector;
  private final c.a.a_2<ApiManager> apiServiceProvider;
  private final c.a.a_2<ImsApi> imsApiProvider;

  public FuelingFragment_MembersInjector(a_2<Fragment> supertypeInjector, 
      c.a.a_2<ApiManager> apiServiceProvider, c.a.a_2<ImsApi> imsApiProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored unchecked.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert imsApiProvider != null;
    this.imsApiProvider = imsApiProvider;
  }

  @Override
  public void injectMembers(FuelingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before the fragment's own fields.
    supertypeInjector.injectMembers(instance);
    instance.apiService = apiServiceProvider.get();
    instance.imsApi = imsApiProvider.get();
  }

  public static a_2<FuelingFragment> create(a_2<Fragment> supertypeInjector, 
      c.a.a_2<ApiManager> apiServiceProvider, c.a.a_2<ImsApi> imsApiProvider) {
    return new FuelingFragment_MembersInjector(supertypeInjector, apiServiceProvider, imsApiProvider);
  }
}
