/*
 * Supplies the LoggingErrorHandler variant of ErrorHandler. Each get() reads a Context, passes it
 * to provideLoggingErrorHandler, and hands the result, with a null-result message, to d_2.a.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import android.content.Context;

import c.a.a_2;

import retrofit.ErrorHandler;

public final class ErrorHandlingModule_ProvideLoggingErrorHandlerFactory implements b_2<ErrorHandler> {
  private final ErrorHandlingModule module;
  private final a_2<Context> contextProvider;

  public ErrorHandlingModule_ProvideLoggingErrorHandlerFactory(ErrorHandlingModule module,
      a_2<Context> contextProvider) {  
    // Enforced only under -ea; otherwise nulls are stored and surface as exceptions in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorHandler get() {    
    // Produces a new handler on every call, built from the context read at that moment.
    return d_2.a(
        module.provideLoggingErrorHandler(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<ErrorHandler> create(ErrorHandlingModule module,
      a_2<Context> contextProvider) {  
    return new ErrorHandlingModule_ProvideLoggingErrorHandlerFactory(module, contextProvider);
  }
}
