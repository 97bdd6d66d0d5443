/*
 * Creates RevalidationApiClient instances from four a_2 holders: context, authenticated request
 * provider, environment manager and network cache. The constructor stores each holder after
 * asserting that it is non-null. get() calls get() on every holder and passes the results to the
 * client constructor. create is a static wrapper around that constructor that returns the factory
 * typed as b_2.
 */
package com.prironia.revalidation;

import a.a.b_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.authentication.AuthenticatedRequestProvider;
import com.prironia.communication.net.cache.NetworkCache;
import com.prironia.persist.EnvironmentManager;

public final class RevalidationApiClient_Factory implements b_2<RevalidationApiClient> {
  private final a_2<Context> contextProvider;
  private final a_2<AuthenticatedRequestProvider> authenticatedRequestProvider;
  private final a_2<EnvironmentManager> environmentManagerProvider;
  private final a_2<NetworkCache> networkCacheProvider;

  public RevalidationApiClient_Factory(
      a_2<Context> contextProvider,
      a_2<AuthenticatedRequestProvider> authenticatedRequestProvider,
      a_2<EnvironmentManager> environmentManagerProvider,
      a_2<NetworkCache> networkCacheProvider) {  
    // These checks only run when the JVM has assertions enabled; otherwise a null holder is stored
    // and fails only when get() dereferences it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert authenticatedRequestProvider != null;
    this.authenticatedRequestProvider = authenticatedRequestProvider;
    assert environmentManagerProvider != null;
    this.environmentManagerProvider = environmentManagerProvider;
    assert networkCacheProvider != null;
    this.networkCacheProvider = networkCacheProvider;
  }

  @Override
  public RevalidationApiClient get() {  
    // Each call builds a new client, and each client creates its own okHttpClient and progress
    // subject in its constructor, so progress is not shared between instances.
    return new RevalidationApiClient(contextProvider.get(), authenticatedRequestProvider.get(), environmentManagerProvider.get(), networkCacheProvider.get());
  }

  /**
   * Takes the same four holders as the constructor and stores nothing beyond what that constructor
   * keeps.
   */
  public static b_2<RevalidationApiClient> create(
      a_2<Context> contextProvider, 
      a_2<AuthenticatedRequestProvider> authenticatedRequestProvider, 
      a_2<EnvironmentManager> environmentManagerProvider, 
      a_2<NetworkCache> networkCacheProvider) {  
    return new RevalidationApiClient_Factory(contextProvider, authenticatedRequestProvider, environmentManagerProvider, networkCacheProvider);
  }
}
