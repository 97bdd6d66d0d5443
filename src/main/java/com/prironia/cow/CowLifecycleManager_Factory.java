/*
 * Builds CowLifecycleManager objects through its seven-argument public constructor, taking each
 * argument from the matching held object's get() call in declared order. The static create method
 * only forwards to the constructor. Because that constructor is used, each built manager gets the
 * Android main-thread scheduler.
 */
package com.prironia.cow;

import b.a.b_2;

import com.prironia.account.AccountController;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.provider.vehicle.loading.LoadingStateProvider;

import d.a.a_2;

public final class CowLifecycleManager_Factory implements b_2<CowLifecycleManager> {
    private final a_2<CowServiceManager> cowServiceManagerProvider;

    private final a_2<CowClient> cowClientProvider;

    private final a_2<CowModel> cowModelProvider;

    private final a_2<CowListener> cowListenerProvider;

    private final a_2<AccountController> accountControllerProvider;

    private final a_2<CurrentLocationProvider> currentLocationProvider;

    private final a_2<LoadingStateProvider> loadingStateProvider;

    public CowLifecycleManager_Factory(a_2<CowServiceManager> cowServiceManagerProvider,
            a_2<CowClient> cowClientProvider,
            a_2<CowModel> cowModelProvider,
            a_2<CowListener> cowListenerProvider,
            a_2<AccountController> accountControllerProvider,
            a_2<CurrentLocationProvider> currentLocationProvider,
            a_2<LoadingStateProvider> loadingStateProvider) {
        // These checks run only when the JVM has assertions enabled; otherwise a null argument is
        // stored, and the failure shows up later in get().
        assert cowServiceManagerProvider != null;
        this.cowServiceManagerProvider = cowServiceManagerProvider;
        assert cowClientProvider != null;
        this.cowClientProvider = cowClientProvider;
        assert cowModelProvider != null;
        this.cowModelProvider = cowModelProvider;
        assert cowListenerProvider != null;
        this.cowListenerProvider = cowListenerProvider;
        assert accountControllerProvider != null;
        this.accountControllerProvider = accountControllerProvider;
        assert currentLocationProvider != null;
        this.currentLocationProvider = currentLocationProvider;
        assert loadingStateProvider != null;
        this.loadingStateProvider = loadingStateProvider;
    }

    @Override
    public CowLifecycleManager get() {
        // Each call constructs a new manager with fresh get() results; nothing is cached here, so
        // any sharing of instances is up to the caller.
        return new CowLifecycleManager(cowServiceManagerProvider.get(),
                cowClientProvider.get(),
                cowModelProvider.get(),
                cowListenerProvider.get(),
                accountControllerProvider.get(),
                currentLocationProvider.get(),
                loadingStateProvider.get());
    }

    /**
     * Same result as calling the constructor directly with the same seven arguments.
     */
    public static b_2<CowLifecycleManager> create(
            a_2<CowServiceManager> cowServiceManagerProvider,
            a_2<CowClient> cowClientProvider,
            a_2<CowModel> cowModelProvider,
            a_2<CowListener> cowListenerProvider,
            a_2<AccountController> accountControllerProvider,
            a_2<CurrentLocationProvider> currentLocationProvider,
            a_2<LoadingStateProvider> loadingStateProvider) {
        return new CowLifecycleManager_Factory(cowServiceManagerProvider,
                cowClientProvider,
                cowModelProvider,
                cowListenerProvider,
                accountControllerProvider,
                currentLocationProvider,
                loadingStateProvider);
    }
}
