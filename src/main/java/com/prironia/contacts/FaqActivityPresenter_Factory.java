/*
 * Builds a new FaqActivityPresenter on every get() call from whatever the wrapped
 * EnvironmentManager provider returns; create() just calls the constructor.
 */
package com.prironia.contacts;

import b.a.b_2;

import com.prironia.persist.EnvironmentManager;

import d.a.a_2;

public final class FaqActivityPresenter_Factory implements b_2<FaqActivityPresenter> {
  private final a_2<EnvironmentManager> environmentManagerProvider;

  public FaqActivityPresenter_Factory(a_2<EnvironmentManager> environmentManagerProvider) {  
    // This check only runs when assertions are enabled; otherwise a null provider fails later, in
    // get().
    assert environmentManagerProvider != null;
    this.environmentManagerProvider = environmentManagerProvider;
  }

  @Override
  public FaqActivityPresenter get() {  
    return new FaqActivityPresenter(environmentManagerProvider.get());
  }

  public static b_2<FaqActivityPresenter> create(a_2<EnvironmentManager> environmentManagerProvider) {  
    return new FaqActivityPresenter_Factory(environmentManagerProvider);
  }
}
