/*
 * Collects the two inputs the component needs, a MainActivityModule and a Car2goGraph, then passes
 * itself to the DaggerMainActivityComponent constructor. Each setter rejects null at once and
 * returns the builder for chaining. build throws IllegalStateException if either input was never
 * set.
 */
package com.prironia.di.component;

import com.prironia.di.module.MainActivityModule;

public final class DaggerMainActivityComponent$Builder {
  MainActivityModule mainActivityModule;

  Car2goGraph car2goGraph;

  /**
   * The constructor is package-private, so callers get a builder through
   * DaggerMainActivityComponent.builder().
   */
  DaggerMainActivityComponent$Builder() {}

  public MainActivityComponent build() {
    if (mainActivityModule == null) {
      throw new IllegalStateException("mainActivityModule must be set");
    }
    if (car2goGraph == null) {
      throw new IllegalStateException("car2goGraph must be set");
    }
    // The constructor reads both fields while it runs. Setter calls made on this builder after
    // build therefore do not change the component already returned.
    return new DaggerMainActivityComponent(this);
  }

  public DaggerMainActivityComponent$Builder mainActivityModule(
      MainActivityModule mainActivityModule) {
    if (mainActivityModule == null) {
      throw new NullPointerException("mainActivityModule");
    }
    this.mainActivityModule = mainActivityModule;
    return this;
  }

  public DaggerMainActivityComponent$Builder car2goGraph(Car2goGraph car2goGraph) {
    if (car2goGraph == null) {
      throw new NullPointerException("car2goGraph");
    }
    this.car2goGraph = car2goGraph;
    return this;
  }
}
