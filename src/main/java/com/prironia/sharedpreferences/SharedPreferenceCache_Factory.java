/*
 * Builds SharedPreferenceCache instances, fetching the Context from contextProvider at each get
 * call rather than once at construction. The constructor's null assert on that provider runs only
 * with assertions enabled. The static create method simply calls the constructor.
 */
package com.prironia.sharedpreferences;

import a.a.b_2;

import android.content.Context;

import c.a.a_2;

/**
 * Each get opens a new cache wrapper over the same "com.prironia.cache" file.
 */
public final class SharedPreferenceCache_Factory implements b_2<SharedPreferenceCache> {
  private final a_2<Context> contextProvider;

  public SharedPreferenceCache_Factory(a_2<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferenceCache get() {  
    return new SharedPreferenceCache(contextProvider.get());  
  }

  public static b_2<SharedPreferenceCache> create(a_2<Context> contextProvider) {  
    return new SharedPreferenceCache_Factory(contextProvider);
  }
}
