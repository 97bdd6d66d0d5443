/*
 * Factory that makes a new A_2 from a Context; get takes the Context from the provider, while the
 * static newClient builds one directly from a Context the caller already holds.
 */
package app.ble2;

import android.content.Context;

import blefactories.Factory;

import bleproviders.Provider;

import com.polidea.rxandroidble3.A_2;

public final class RxBleClientFactory implements Factory<A_2> {
    private final Provider<Context> contextProvider;

    public RxBleClientFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static RxBleClientFactory create(Provider<Context> contextProvider) {
        return new RxBleClientFactory(contextProvider);
    }

    public static A_2 newClient(Context context) {
        return new A_2(context);
    }

    @Override
    public A_2 get() {
        // Every call asks the provider for a Context and builds a fresh A_2, so nothing is cached
        // here.
        return newClient(contextProvider.get());
    }
}
