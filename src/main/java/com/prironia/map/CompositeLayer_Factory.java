/*
 * Builds a CompositeLayer from a SharedPreferenceWrapper pulled from the injected source. Each get
 * call creates a new, uninitialized CompositeLayer.
 */
package com.prironia.map;

import a.a.b_2;

import c.a.a_2;

import com.prironia.sharedpreferences.SharedPreferenceWrapper;

public final class CompositeLayer_Factory implements b_2<CompositeLayer> {
  private final a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;

  public CompositeLayer_Factory(a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {  
    // This null check applies only when assertions are enabled.
    assert sharedPreferenceWrapperProvider != null;
    this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
  }

  @Override
  public CompositeLayer get() {    
    return new CompositeLayer(sharedPreferenceWrapperProvider.get());
  }

  /**
   * The static entry point just wraps the constructor with the same source.
   */
  public static b_2<CompositeLayer> create(a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {    
    return new CompositeLayer_Factory(sharedPreferenceWrapperProvider);
  }
}
