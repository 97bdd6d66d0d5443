/*
 * Binds an Android service for one location and rebinds it when the location or login state
 * changes. initLocation builds an InitIntent and then binds the service with it, or reports
 * failure to CowConnectivity. The intent carries a token for logged-in users and none otherwise.
 * The serviceBound flag is the shared state: it decides between a first connect and a restart, and
 * a restart tears down the old binding first. disconnect notifies CowModel and releases any
 * binding, and the static disableCow flag makes initLocation do nothing.
 */
package com.prironia.cow.lifecycle.application;

import a.a_2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.prironia.android.cow.intents.common.InitIntent;
import com.prironia.authentication.OAuthTokenProvider;
import com.prironia.communication.net.RetryWithDelay;
import com.prironia.cow.ConnectivityEvent;
import com.prironia.model.Location;
import com.prironia.persist.EnvironmentManager;
import com.prironia.utils.LogWrapper;
import com.prironia.utils.SupportLog;

import java.util.concurrent.TimeUnit;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class CowServiceManager {
    /**
     * Static, so every instance binds and unbinds with this same object; its callbacks only log
     * and do not touch serviceBound.
     */
    private static final ServiceConnection cowServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            SupportLog.log(SupportLog.Scope.COW, "COW ServiceConnection connected");
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            SupportLog.log(SupportLog.Scope.COW, "COW ServiceConnection disconnected");
        }
    };

    /**
     * When true, initLocation returns at once, but disconnect still runs normally.
     */
    public static boolean disableCow;

    /**
     * Holds the subscription of the current connect attempt; initLocation, disconnect and
     * forceDisconnect each call a() on it before going on.
     */
    private final CompositeSubscription bindSubscriptions = new CompositeSubscription();

    private final Context context;
    private final InitIntentFactory initIntentFactory;
    private final CowConnectivity cowConnectivity;
    private final a_2<OAuthTokenProvider> oAuthTokenProvider;
    private final CowModel cowModel;
    private final CowAnalytics cowAnalytics;
    private final a_2<EnvironmentManager> environmentManagerLazy;

    private RetryWithDelay retryWithDelay;
    /**
     * Set true in bind just before bindService and false in unbind; getConnectivitySingle reads it
     * to choose a restart path, and disconnect only unbinds when it is true.
     */
    private boolean serviceBound;

    public CowServiceManager(Context context, InitIntentFactory initIntentFactory,
            CowConnectivity cowConnectivity,
            a_2<OAuthTokenProvider> oAuthTokenProvider, CowModel cowModel,
            CowAnalytics cowAnalytics,
            a_2<EnvironmentManager> environmentManagerLazy) {
        this.context = context;
        this.initIntentFactory = initIntentFactory;
        this.cowConnectivity = cowConnectivity;
        this.oAuthTokenProvider = oAuthTokenProvider;
        this.cowModel = cowModel;
        this.cowAnalytics = cowAnalytics;
        this.environmentManagerLazy = environmentManagerLazy;
        // Passed only to retryWhen in createAuthenticatedInitIntent, so it affects token requests
        // but not anonymous connects.
        this.retryWithDelay = new RetryWithDelay(3, 250, TimeUnit.MILLISECONDS);
    }

    /**
     * The built InitIntent goes to bind on success, and any error goes to
     * handleCowConnectionError.
     */
    void initLocation(ConnectivityEvent event) {
        if (disableCow) {
            return;
        }

        bindSubscriptions.a();

        Subscription bindS = getConnectivitySingle(event)
                .a(AndroidSchedulers.a())
                .a(this::bind, this::handleCowConnectionError);

        bindSubscriptions.a(bindS);
    }

    void disconnect() {
        SupportLog.log(SupportLog.Scope.COW, "Disconnect from COW");

        cowModel.onDisconnected();
        bindSubscriptions.a();

        // Context.unbindService throws IllegalArgumentException for a connection that is not
        // bound, so the flag guards this call.
        if (serviceBound) {
            unbind();
        }
    }

    /**
     * Picks one of four paths, for example bound with a logged-in user gives restartSingle, and
     * unbound with no user gives connectAnonymouslySingle. The restart paths call forceDisconnect
     * while the Single is being built, before anything subscribes.
     */
    private Single<InitIntent> getConnectivitySingle(ConnectivityEvent event) {
        boolean anonymous = !event.userLoggedIn;
        return serviceBound ?
                (anonymous ? restartAnonymouslySingle(event.location) : restartSingle(event.location)) :
                (anonymous ? connectAnonymouslySingle(event.location) : connectSingle(event.location))
                ;
    }

    private Single<InitIntent> connectSingle(Location location) {
        cowAnalytics.onCowConnectRequestStart();

        SupportLog.log(SupportLog.Scope.COW, "Connect to COW with token");
        return createAuthenticatedInitIntent(location);
    }

    private Single<InitIntent> connectAnonymouslySingle(Location location) {
        cowAnalytics.onCowConnectRequestStart();

        SupportLog.log(SupportLog.Scope.COW, "Connect to COW anonymously");
        return createAnonymousInitIntent(location);
    }

    /**
     * The old binding is dropped before the token request starts, so serviceBound is already false
     * if the request later fails.
     */
    private Single<InitIntent> restartSingle(Location location) {
        SupportLog.log(SupportLog.Scope.COW, "Restart COW with token");
        forceDisconnect();

        cowAnalytics.onCowConnectRequestStart();
        return createAuthenticatedInitIntent(location);
    }

    private Single<InitIntent> restartAnonymouslySingle(Location location) {
        SupportLog.log(SupportLog.Scope.COW, "Restart COW anonymously");
        forceDisconnect();

        cowAnalytics.onCowConnectRequestStart();
        return createAnonymousInitIntent(location);
    }

    /**
     * doOnNext sits above retryWhen, so it records part b of every token pair on each attempt.
     * take(1) keeps only the first token so toSingle gets exactly one item; a stream that ends
     * with no token reaches the error handler. The environment is read only when a token arrives.
     */
    private Single<InitIntent> createAuthenticatedInitIntent(Location location) {
        return oAuthTokenProvider.get().getToken()
                .doOnNext(tokenPair -> {
                    SupportLog.log(SupportLog.Scope.COW, "New token: " + tokenPair.b);
                    cowModel.setHasRenewedOauthToken(tokenPair.b);
                    cowAnalytics.onTokenAcquired();
                })
                .retryWhen(retryWithDelay)
                .map(tokenPair -> tokenPair.a)
                .map(token -> initIntentFactory.createAuthIntent(
                        environmentManagerLazy.get().getCurrentEnvironment(),
                        location,
                        token))
                .take(1)
                .toSingle();
    }

    /**
     * Built eagerly, with the current environment read at call time, and there is no retry because
     * no request is made.
     */
    private Single<InitIntent> createAnonymousInitIntent(Location location) {
        return Single.a(initIntentFactory.createAnonymousIntent(
                environmentManagerLazy.get().getCurrentEnvironment(),
                location));
    }

    /**
     * Unlike disconnect, this unbinds without checking serviceBound; it is reached only from the
     * restart paths, which run only when serviceBound was true.
     */
    private void forceDisconnect() {
        cowModel.onDisconnected();
        bindSubscriptions.a();
        unbind();
    }

    /**
     * Every failure from the Single lands here, including one after the token retries. The connect
     * time comes from CowAnalytics, and serviceBound is left as it is.
     */
    final void handleCowConnectionError(Throwable e) {
        SupportLog.log(SupportLog.Scope.COW, "Token retrieval failed " + e.getMessage());
        LogWrapper.e("Cow connection failed after: " + cowAnalytics.getConnectTimeSeconds()
                + "s", e);
        cowConnectivity.disconnected();
    }

    /**
     * serviceBound becomes true before bindService and whatever it returns, so the next
     * initLocation takes a restart path.
     */
    final void bind(Intent intent) {
        serviceBound = true;
        cowAnalytics.onCowBindRequest();

        SupportLog.log(SupportLog.Scope.COW, "Bind service");
        // BIND_AUTO_CREATE makes Android create the service if it is not already running.
        context.bindService(intent, cowServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private void unbind() {
        serviceBound = false;

        SupportLog.log(SupportLog.Scope.COW, "Unbind service");
        context.unbindService(cowServiceConnection);
    }
}
