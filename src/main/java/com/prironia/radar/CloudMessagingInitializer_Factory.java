/*
 * Supplies CloudMessagingInitializer objects through one shared enum constant, and each get call
 * builds a new instance instead of reusing one.
 */
package com.prironia.radar;

import a.a.Factory;

public enum CloudMessagingInitializer_Factory implements Factory<CloudMessagingInitializer> {
  INSTANCE;

  @Override
  public CloudMessagingInitializer get() {
    return new CloudMessagingInitializer();
  }

  public static Factory<CloudMessagingInitializer> create() {
    return INSTANCE;
  }
}
