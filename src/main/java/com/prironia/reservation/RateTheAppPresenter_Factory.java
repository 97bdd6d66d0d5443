/*
 * Builds RateTheAppPresenter instances from two providers, one for a Context and one for a
 * SharedPreferenceWrapper, which the constructor stores once in final fields.
 */
package com.prironia.reservation;

import a.a.b_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.sharedpreferences.SharedPreferenceWrapper;

public final class RateTheAppPresenter_Factory implements b_2<RateTheAppPresenter> {
  private final a_2<Context> contextProvider;
  private final a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;

  public RateTheAppPresenter_Factory(
      a_2<Context> contextProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {
    // These asserts reject null providers only when assertions are enabled; otherwise a null
    // provider surfaces later as a NullPointerException inside get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferenceWrapperProvider != null;
    this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
  }

  @Override
  public RateTheAppPresenter get() {
    // Each call asks both providers again and constructs a new presenter, so this factory keeps no
    // instance between calls.
    return new RateTheAppPresenter(
        contextProvider.get(), sharedPreferenceWrapperProvider.get());
  }

  public static b_2<RateTheAppPresenter> create(
      a_2<Context> contextProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {
    // Only wraps the constructor.
    return new RateTheAppPresenter_Factory(contextProvider, sharedPreferenceWrapperProvider);
  }
}
