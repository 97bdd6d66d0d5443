/*
 * Creates a new CowAnalytics on each get() call using the Context from the wrapped provider, so
 * every call yields separate timestamps and event lists; create() just calls the constructor.
 */
package com.prironia.cow;

import android.content.Context;

import b.a.b_2;

import d.a.a_2;

public final class CowAnalytics_Factory implements b_2<CowAnalytics> {
  private final a_2<Context> contextProvider;

  public CowAnalytics_Factory(a_2<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CowAnalytics get() {  
    return new CowAnalytics(contextProvider.get());
  }

  public static b_2<CowAnalytics> create(a_2<Context> contextProvider) {  
    return new CowAnalytics_Factory(contextProvider);
  }
}
