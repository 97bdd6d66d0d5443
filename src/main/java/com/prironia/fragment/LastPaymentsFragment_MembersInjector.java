/*
 * Members injector for LastPaymentsFragment: it first lets the Fragment supertype injector fill
 * inherited members, then assigns apiService from its provider on each call. create is the factory
 * that builds it from the two dependencies.
 */
package com.prironia.fragment;

import android.support.v4.app.Fragment;

import com.prironia.communication.api.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LastPaymentsFragment_MembersInjector implements MembersInjector<LastPaymentsFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<ApiManager> apiServiceProvider;

  public LastPaymentsFragment_MembersInjector(MembersInjector<Fragment> supertypeInjector, Provider<ApiManager> apiServiceProvider) {  
    // These asserts run only with assertions enabled; otherwise null values are stored unchecked.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(LastPaymentsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again, so whether instances are shared depends on the provider's
    // scope.
    instance.apiService = apiServiceProvider.get();
  }

  public static MembersInjector<LastPaymentsFragment> create(MembersInjector<Fragment> supertypeInjector, Provider<ApiManager> apiServiceProvider) {  
    return new LastPaymentsFragment_MembersInjector(supertypeInjector, apiServiceProvider);
  }
}
