/*
 * Makes InitIntentFactory through its one-argument constructor. Each get call builds a new
 * instance, and that constructor reads the app version from DeviceUtils again.
 */
package com.prironia.cow.lifecycle.application;

import a.a.b_2;

import android.content.Context;

import c.a.a_2;

public final class InitIntentFactory_Factory implements b_2<InitIntentFactory> {
  private final a_2<Context> contextProvider;

  public InitIntentFactory_Factory(a_2<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override 
  public InitIntentFactory get() {  
    return new InitIntentFactory(contextProvider.get());
  }

  public static b_2<InitIntentFactory> create(a_2<Context> contextProvider) {  
    return new InitIntentFactory_Factory(contextProvider);
  }
}
