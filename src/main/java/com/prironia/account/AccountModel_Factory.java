/*
 * Builds AccountModel instances for the dependency graph from two stored providers, one for the
 * Context and one for the NotificationsCachingModel. Each get() call asks both providers again and
 * runs the Context constructor, so every result has already checked whether an account exists and
 * pushed that login state.
 */
package com.prironia.account;

import a.a.a_2;

import android.content.Context;

import com.prironia.rx.NotificationsCachingModel;

public final class AccountModel_Factory implements a_2<AccountModel> {
  private final c.a.a_2<Context> contextProvider;
  
  private final c.a.a_2<NotificationsCachingModel> notificationsCachingModelProvider;
  
  /**
   * The asserts run only when Java assertions are enabled; without them a null provider is stored
   * and fails later at get().
   */
  public AccountModel_Factory(c.a.a_2<Context> contextProvider, c.a.a_2<NotificationsCachingModel> notificationsCachingModelProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert notificationsCachingModelProvider != null;
    this.notificationsCachingModelProvider = notificationsCachingModelProvider;
  }

  @Override
  public AccountModel get() {  
    return new AccountModel(contextProvider.get(), notificationsCachingModelProvider.get());
  }

  public static a_2<AccountModel> create(c.a.a_2<Context> contextProvider, c.a.a_2<NotificationsCachingModel> notificationsCachingModelProvider) {  
    return new AccountModel_Factory(contextProvider, notificationsCachingModelProvider);
  }
}
