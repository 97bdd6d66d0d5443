/*
 * Fills a ListsFragment's dependencies: injectMembers first hands the instance to the supertype
 * object's injectMembers, then sets its sharedPreferenceWrapper field from the provider's get().
 * Both collaborators are fixed when the injector is built, either through the constructor or
 * through the static create factory.
 */
package com.prironia.list;

import android.support.v4.app.Fragment;

import b.b_2;

import com.prironia.sharedpreferences.SharedPreferenceWrapper;

import d.a.a_2;

public final class ListsFragment_MembersInjector implements b_2<ListsFragment> {
  private final b_2<Fragment> supertypeInjector;
  private final a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;

  public ListsFragment_MembersInjector(
      b_2<Fragment> supertypeInjector,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {
    // These asserts run only when the JVM enables assertions, so with them off a null collaborator
    // is stored and only fails at the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sharedPreferenceWrapperProvider != null;
    this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
  }

  @Override
  public void injectMembers(ListsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.sharedPreferenceWrapper = sharedPreferenceWrapperProvider.get();
  }

  public static b_2<ListsFragment> create(
      b_2<Fragment> supertypeInjector,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {
    return new ListsFragment_MembersInjector(
        supertypeInjector, sharedPreferenceWrapperProvider);
  }
}
