/*
 * Creates Retrofit ErrorHandler objects from a Context, either a LoggingErrorHandler or a
 * CustomExceptionErrorHandler; each call returns a new instance.
 */
package com.prironia.di.module;

import android.content.Context;

import com.prironia.communication.api.CustomExceptionErrorHandler;
import com.prironia.communication.api.LoggingErrorHandler;

import retrofit.ErrorHandler;

public class ErrorHandlingModule {

  /**
   * Both methods return the same ErrorHandler type, so callers pick the variant by the method they
   * call, not by the type.
   */
  public ErrorHandler provideLoggingErrorHandler(Context context) {
    return new LoggingErrorHandler(context);
  }

  public ErrorHandler provideCustomExceptionErrorHandler(Context context) {
    return new CustomExceptionErrorHandler(context);
  }
}
