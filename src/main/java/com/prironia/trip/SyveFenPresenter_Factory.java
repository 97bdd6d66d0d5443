/*
 * Builds a new SyveFenPresenter on each get(), taking a SyveFenModel from the wrapped provider at
 * that moment; whether presenters share one model depends on that provider.
 */
package com.prironia.trip;

import a.a.b_2;

import c.a.a_2;

public final class SyveFenPresenter_Factory implements b_2<SyveFenPresenter> {
  private final a_2<SyveFenModel> syveFenModelProvider;

  public SyveFenPresenter_Factory(a_2<SyveFenModel> syveFenModelProvider) {  
    assert syveFenModelProvider != null;
    this.syveFenModelProvider = syveFenModelProvider;
  }

  @Override
  public SyveFenPresenter get() {  
    return new SyveFenPresenter(syveFenModelProvider.get());
  }

  public static b_2<SyveFenPresenter> create(a_2<SyveFenModel> syveFenModelProvider) {  
    return new SyveFenPresenter_Factory(syveFenModelProvider);
  }
}
