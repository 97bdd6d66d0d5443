/*
 * Builds PaymentsAdapter instances for Dagger: each get() constructs a new adapter from the
 * provided Context, then runs the members injector on it, so injection happens after the
 * constructor has already seeded the month groups.
 */
package com.prironia.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentsAdapter_Factory implements Factory<PaymentsAdapter> {
  private final MembersInjector<PaymentsAdapter> membersInjector;

  private final Provider<Context> contextProvider;

  public PaymentsAdapter_Factory(MembersInjector<PaymentsAdapter> membersInjector, Provider<Context> contextProvider) {  
    // These checks run only when Java assertions are enabled; otherwise null arguments are stored
    // as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PaymentsAdapter get() {  
    PaymentsAdapter instance = new PaymentsAdapter(contextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PaymentsAdapter> create(MembersInjector<PaymentsAdapter> membersInjector, Provider<Context> contextProvider) {
    return new PaymentsAdapter_Factory(membersInjector, contextProvider);
  }
}
