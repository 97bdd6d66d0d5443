/*
 * Creates RestAdapterComponentProvider instances from two injected providers, calling their get
 * each time its own get is called.
 */
package com.prironia.communication.api;

import a.a.b_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.persist.EnvironmentManager;

public final class RestAdapterComponentProvider_Factory implements b_2<RestAdapterComponentProvider> {
  private final a_2<Context> contextProvider;
  private final a_2<EnvironmentManager> environmentProvider;

  public RestAdapterComponentProvider_Factory(a_2<Context> contextProvider, a_2<EnvironmentManager> environmentProvider) {  
    // The asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later in get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert environmentProvider != null;
    this.environmentProvider = environmentProvider;
  }

  /**
   * There is no caching, so each call builds a new RestAdapterComponentProvider, which reads the
   * current environment in its constructor.
   */
  @Override public RestAdapterComponentProvider get() {  
    return new RestAdapterComponentProvider(contextProvider.get(), environmentProvider.get());
  }

  public static b_2<RestAdapterComponentProvider> create(a_2<Context> contextProvider, a_2<EnvironmentManager> environmentProvider) {  
    return new RestAdapterComponentProvider_Factory(contextProvider, environmentProvider);
  }
}
