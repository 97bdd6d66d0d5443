/*
 * Keeps one Application and derives app-wide values from it: the Application itself, the same
 * object as a Context, a ContentResolver, and a SharedPreferenceWrapper.
 */
package com.prironia.di.module;

import android.content.ContentResolver;
import android.content.Context;

import com.prironia.application.Application;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

/**
 * Module providing dependencies bound to the {@link Application}
 */
public class ApplicationModule {

  /**
   * Set once in the constructor and never replaced; the constructor does not check it for null.
   */
  private final Application application;

  public ApplicationModule(Application application) {
    this.application = application;
  }

  Application provideApplication() {
    return application;
  }

  /**
   * Returns the stored application itself, typed as Context, so callers that ask for a Context get
   * the same object as provideApplication.
   */
  public Context provideApplicationContext() {
    return application;
  }

  /**
   * Uses the context argument, not the stored application, so the resolver comes from whatever
   * Context the caller supplies.
   */
  public ContentResolver provideContentResolver(Context context) {
    return context.getContentResolver();
  }

  /**
   * A new wrapper around the application is built on every call; callers that need one shared
   * instance must keep it themselves.
   */
  public SharedPreferenceWrapper provideSharedPreferenceWrapper() {
    return new SharedPreferenceWrapper(application);
  }
}
