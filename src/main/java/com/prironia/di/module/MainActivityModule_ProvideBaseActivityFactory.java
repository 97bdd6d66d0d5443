/*
 * Returns the activity stored in MainActivityModule each time get is called, so every caller
 * receives the same MainActivity object.
 */
package com.prironia.di.module;

import a.a.Factory;

import com.prironia.activity.MainActivity;

public final class MainActivityModule_ProvideBaseActivityFactory implements Factory<MainActivity> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideBaseActivityFactory(MainActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public MainActivity get() {    
    MainActivity result = module.provideBaseActivity();
    // If the module was built with a null activity, this throws instead of returning null.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<MainActivity> create(MainActivityModule module) {  
    return new MainActivityModule_ProvideBaseActivityFactory(module);
  }
}
