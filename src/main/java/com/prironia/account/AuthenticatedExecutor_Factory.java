/*
 * Supplies AuthenticatedExecutor objects through one enum constant, and each get call builds a new
 * instance.
 */
package com.prironia.account;

import b.a.Factory;

public enum AuthenticatedExecutor_Factory implements Factory<AuthenticatedExecutor> {
  INSTANCE;

  @Override
  public AuthenticatedExecutor get() {
    return new AuthenticatedExecutor();
  }

  public static Factory<AuthenticatedExecutor> create() {
    return INSTANCE;
  }
}
