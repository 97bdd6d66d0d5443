/*
 * Supplies a new NotificationsCachingModel on every get, built from the ApiManager provider's
 * current value and then passed to the members injector.
 */
package com.prironia.rx;

import a.a.a_2;

import com.prironia.communication.api.ApiManager;

public final class NotificationsCachingModel_Factory implements a_2<NotificationsCachingModel> {
  private final a.a_2<NotificationsCachingModel> membersInjector;

  private final c.a.a_2<ApiManager> apiManagerProvider;

  public NotificationsCachingModel_Factory(
      a.a_2<NotificationsCachingModel> membersInjector,
      c.a.a_2<ApiManager> apiManagerProvider) {
    // Asserts check for null only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public NotificationsCachingModel get() {
    NotificationsCachingModel instance =
        new NotificationsCachingModel(apiManagerProvider.get());
    // Members injection runs after construction, so injected fields are not yet set inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static a_2<NotificationsCachingModel> create(
      a.a_2<NotificationsCachingModel> membersInjector,
      c.a.a_2<ApiManager> apiManagerProvider) {
    return new NotificationsCachingModel_Factory(membersInjector, apiManagerProvider);
  }
}
