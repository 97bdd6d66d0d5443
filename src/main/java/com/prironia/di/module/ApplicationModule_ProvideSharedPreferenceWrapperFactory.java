/*
 * Supplies a SharedPreferenceWrapper by calling ApplicationModule.provideSharedPreferenceWrapper
 * on each get() and passing the result, with a null-result message, to d_2.a.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import com.prironia.sharedpreferences.SharedPreferenceWrapper;

public final class ApplicationModule_ProvideSharedPreferenceWrapperFactory implements b_2<SharedPreferenceWrapper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSharedPreferenceWrapperFactory(ApplicationModule module) {  
    // Runs only with assertions enabled; without them, a null module causes a NullPointerException
    // on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public SharedPreferenceWrapper get() {    
    // The module builds a new wrapper per call, so repeated get() calls return distinct wrappers.
    return d_2.a(
        module.provideSharedPreferenceWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<SharedPreferenceWrapper> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideSharedPreferenceWrapperFactory(module);
  }
}
