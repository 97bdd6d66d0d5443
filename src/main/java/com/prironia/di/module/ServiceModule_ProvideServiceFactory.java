/*
 * Exposes ServiceModule's stored Service through b_2. Every get() returns the same Service object
 * the module was built with, after passing it to d_2.a with a null-result message.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import android.app.Service;

public final class ServiceModule_ProvideServiceFactory implements b_2<Service> {
  private final ServiceModule module;

  public ServiceModule_ProvideServiceFactory(ServiceModule module) {
    // Enforced only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override public Service get() {
    return d_2.a(module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<Service> create(ServiceModule module) {
    return new ServiceModule_ProvideServiceFactory(module);
  }
}
