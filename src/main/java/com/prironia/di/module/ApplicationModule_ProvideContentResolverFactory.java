/*
 * Supplies a ContentResolver on demand. Each get() reads a Context from the a_2 source, passes it
 * to ApplicationModule.provideContentResolver, and hands the resolver, with a null-result message,
 * to d_2.a. The static create is an alternative to the constructor.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import android.content.ContentResolver;
import android.content.Context;

import c.a.a_2;

public final class ApplicationModule_ProvideContentResolverFactory implements b_2<ContentResolver> {
  private final ApplicationModule module;
  private final a_2<Context> contextProvider;

  public ApplicationModule_ProvideContentResolverFactory(ApplicationModule module,
      a_2<Context> contextProvider) {  
    // Checked only when assertions are enabled; a null stored here otherwise fails inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {    
    // The context is read anew on each call, and the resolver is taken from that context.
    return d_2.a(
        module.provideContentResolver(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<ContentResolver> create(ApplicationModule module,
      a_2<Context> contextProvider) {  
    return new ApplicationModule_ProvideContentResolverFactory(module, contextProvider);
  }
}
