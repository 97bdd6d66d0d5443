/*
 * Forwards each get to UiModule.provideAppContainer, which returns AppContainer.DEFAULT. The get
 * method therefore yields that value, or throws a NullPointerException if it is null.
 */
package com.prironia.di.module;

import a.a.Factory;

import com.prironia.view.AppContainer;

public final class UiModule_ProvideAppContainerFactory implements Factory<AppContainer> {
  private final UiModule module;

  public UiModule_ProvideAppContainerFactory(UiModule module) {  
    // This null check on the module is active only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public AppContainer get() {    
    AppContainer result = module.provideAppContainer();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<AppContainer> create(UiModule module) {  
    return new UiModule_ProvideAppContainerFactory(module);
  }
}
