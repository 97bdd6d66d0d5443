/*
 * Supplies a Client through b_2. Each get() fetches a u from the injected provider and passes it
 * to NetworkModule.provideClient, which wraps it in a new OkClient. The result then goes through
 * d_2.a with a null-result message.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import c.a.a_2;

import com.squareup.a.u;

import retrofit.client.Client;

public final class NetworkModule_ProvideClientFactory implements b_2<Client> {
  private final NetworkModule module;
  private final a_2<u> okHttpClientProvider;

  public NetworkModule_ProvideClientFactory(NetworkModule module, a_2<u> okHttpClientProvider) {
    // Checked only with assertions enabled. Otherwise a null reaches get() and throws a
    // NullPointerException there.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override public Client get() {
    return d_2.a(module.provideClient(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<Client> create(NetworkModule module, a_2<u> okHttpClientProvider) {
    return new NetworkModule_ProvideClientFactory(module, okHttpClientProvider);
  }
}
