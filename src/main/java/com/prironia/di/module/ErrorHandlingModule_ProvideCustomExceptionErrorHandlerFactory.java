/*
 * Supplies the CustomExceptionErrorHandler variant of ErrorHandler. Each get() reads a Context
 * from the a_2 source, calls provideCustomExceptionErrorHandler, and passes the new handler, with
 * a null-result message, to d_2.a.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import android.content.Context;

import c.a.a_2;

import retrofit.ErrorHandler;

public final class ErrorHandlingModule_ProvideCustomExceptionErrorHandlerFactory implements b_2<ErrorHandler> {
  private final ErrorHandlingModule module;
  private final a_2<Context> contextProvider;

  public ErrorHandlingModule_ProvideCustomExceptionErrorHandlerFactory(
      ErrorHandlingModule module, a_2<Context> contextProvider) {  
    // With assertions disabled, these checks are skipped and a null fails only in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorHandler get() {    
    // Because the module builds a new handler from the freshly read context, each call yields a
    // separate handler.
    return d_2.a(
        module.provideCustomExceptionErrorHandler(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<ErrorHandler> create(ErrorHandlingModule module,
      a_2<Context> contextProvider) {  
    return new ErrorHandlingModule_ProvideCustomExceptionErrorHandlerFactory(module, contextProvider);
  }
}
