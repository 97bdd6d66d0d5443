/*
 * Builds a new LordeTixPresenter on every get() call, using the LordeTixModel that
 * lordeTixModelProvider returns at that moment. create wraps the constructor.
 */
package com.prironia.map.countdown;

import a.a.b_2;

import c.a.a_2;

public final class LordeTixPresenter_Factory implements b_2<LordeTixPresenter> {

  private final a_2<LordeTixModel> lordeTixModelProvider;

  public LordeTixPresenter_Factory(a_2<LordeTixModel> lordeTixModelProvider) {
    // Checked only when JVM assertions are enabled.
    assert lordeTixModelProvider != null;
    this.lordeTixModelProvider = lordeTixModelProvider;
  }

  @Override
  public LordeTixPresenter get() {
    return new LordeTixPresenter(lordeTixModelProvider.get());
  }

  public static b_2<LordeTixPresenter> create(a_2<LordeTixModel> lordeTixModelProvider) {
    return new LordeTixPresenter_Factory(lordeTixModelProvider);
  }
}
