/*
 * Manages the lifetime of the COW service binding. onStart creates a fresh subscription set and
 * calls connect, which fetches an OAuth token, turns it into an InitIntent and, on the main
 * thread, binds the service through init. onStop calls disconnect and then cancels any token
 * request still in flight, so onStart must run before onStop. The binding state lives in cowModel,
 * which the connection callbacks update, and in cowBindRequested, which covers the gap between
 * asking to bind and being connected. The static CONNECT_COW flag gates both binding and
 * unbinding.
 */
package com.prironia.cow;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import b.a_2;

import com.prironia.android.alvarix.flavor.Flavor;
import com.prironia.android.alvarix.model.EnvironmentParcelable;
import com.prironia.android.cow.intents.common.InitIntent;
import com.prironia.authentication.OAuthTokenProvider;
import com.prironia.model.Location;
import com.prironia.persist.Environment;
import com.prironia.persist.EnvironmentManager;
import com.prironia.utils.DeviceUtils;
import com.prironia.utils.LogWrapper;
import com.prironia.utils.MainThreadProvider;
import com.prironia.utils.SupportLog;
import com.prironia.utils.SupportLog$Scope;
import com.prironia.utils.ToastWrapper;

import java.util.Locale;

import org.a.d.k;

import rx.subscriptions.CompositeSubscription;

/**
 * Responsible of getting a new token, creating, binding and unbinding the COW service
 */
public class CowServiceManager implements BoundServiceManager {

    /**
     * Static and mutable, so it is shared by every instance; while it is false, init never binds
     * and disconnect never unbinds.
     */
    public static boolean CONNECT_COW = true;

    private final Context context;
    private final a_2<OAuthTokenProvider> oAuthTokenProvider;
    final CowModel cowModel;
    private final CowAnalytics cowAnalytics;
    private final a_2<EnvironmentManager> environmentManagerLazy;
    private final BoundServiceManager boundServiceManager;

    /**
     * Created anew on each onStart, so subscriptions cancelled by one onStop do not block the next
     * connect.
     */
    CompositeSubscription subscriptions;

    /**
     * Set once bindService has been called and cleared on disconnect, so disconnect still unbinds
     * a binding that was requested but not yet reported by onServiceConnected.
     */
    private boolean cowBindRequested;

    public CowServiceManager(Context context,
                             a_2<OAuthTokenProvider> oAuthTokenProvider,
                             CowModel cowModel,
                             CowAnalytics cowAnalytics,
                             a_2<EnvironmentManager> environmentManagerLazy) {
        this.context = context;
        this.oAuthTokenProvider = oAuthTokenProvider;
        this.cowModel = cowModel;
        this.cowAnalytics = cowAnalytics;
        this.environmentManagerLazy = environmentManagerLazy;
        // Binding and unbinding go through this interface field rather than calling bind and
        // unbind directly.
        boundServiceManager = this;
    }

    private static EnvironmentParcelable createEnvironmentParcelable(k token, Environment environment, Location location) {
        return new EnvironmentParcelable(
                environment.name,
                Flavor.BLUE,
                String.valueOf(location.id),
                location.vserverMqttUri,
                token.a(),
                token.b(),
                false);
    }

    private final ServiceConnection cowServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            cowModel.onCowBound();
            SupportLog.log(SupportLog$Scope.COW, "COW connected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            cowModel.onCowUnbound();
            SupportLog.log(SupportLog$Scope.COW, "COW disconnected");
        }
    };

    public void onStart(Location location) {
        subscriptions = new CompositeSubscription();
        connect(location);
    }

    public void onStop() {
        disconnect();
        subscriptions.unsubscribe();
    }

    private void disconnect() {
        //We decide to disconnect the COW
        SupportLog.log(SupportLog$Scope.COW, "Disconnect from COW");
        // Unbinding only when a binding is active or requested avoids unbindService on a
        // connection that was never bound.
        if ((cowModel.hasActiveCowBinding() || cowBindRequested) && CONNECT_COW) {
            // Android does not call onServiceDisconnected after unbindService, so the model is
            // marked unbound here; it is skipped when only a request is pending, to avoid
            // reporting an unbind that never followed a bind.
            if (cowModel.hasActiveCowBinding()) {
                cowModel.onCowUnbound();
            }
            // The flag is cleared before unbinding, so a second disconnect with no active binding
            // skips unbindService.
            cowBindRequested = false;
            boundServiceManager.unbind();
        }
    }

    private void connect(Location location) {
        SupportLog.log(SupportLog$Scope.COW, "Connect to COW");

        cowAnalytics.onCowConnectRequestStart();
        cowModel.setCurrentMqttUri(location.vserverMqttUri);

        // Each emitted token is logged and its b value stored in cowModel before its a value is
        // wrapped in CowInitData. retry(3) resubscribes to the whole chain above it, giving at
        // most four token fetches. A failure in createInitIntent comes after the retry and is not
        // retried. Results arrive on the main thread, where init binds and the error handler
        // updates state.
        subscriptions.a(oAuthTokenProvider.get()
                .getToken()
                .doOnNext(token -> SupportLog.log(SupportLog$Scope.COW, "New token: " + token.b))
                .doOnNext(token -> cowModel.setHasRenewedOauthToken(token.b))
                .doOnNext(token -> cowAnalytics.onTokenAquired())
                .map(pair -> pair.a)
                .map(token -> new CowInitData(this, location, token))
                .retry(3)
                .map(this::createInitIntent)
                .observeOn(MainThreadProvider.mainThread())
                .subscribe((InitIntent intent) -> init(intent),
                        throwable -> handleCowConnectionError(throwable)));
    }

    /**
     * Reads the current environment on every call, so each connect uses whichever environment is
     * current at that moment.
     */
    final InitIntent createInitIntent(CowInitData cowInitData) {
        Environment currentEnvironment = environmentManagerLazy.get().getCurrentEnvironment();
        EnvironmentParcelable environmentParcelable = createEnvironmentParcelable(cowInitData.token, currentEnvironment, cowInitData.location);
        return new InitIntent(context, DeviceUtils.getAppVersion(context), environmentParcelable, null);
    }

    /**
     * Runs once the retries are used up; it only logs and sets the disconnected state, and no bind
     * is requested.
     */
    final void handleCowConnectionError(Throwable throwable) {
        SupportLog.log(SupportLog$Scope.COW, "Token retrieval failed " + throwable.getMessage());
        LogWrapper.e("Cow connection failed after: " + cowAnalytics.getConnectTimeSeconds() + "s", throwable);
        cowModel.onCowStateChanged(CowConnectionState.COW_DISCONNECTED);
    }

    /**
     * The flag is set only after bind has been called, and only while CONNECT_COW holds, which
     * keeps disconnect from unbinding a connection that was never requested.
     */
    final void init(InitIntent initIntent) {
        if (CONNECT_COW) {
            boundServiceManager.bind(initIntent);
            cowBindRequested = true;
        }
    }

    @Override
    public void bind(Intent initIntent) {
        String message = String.format(Locale.US, "Binding to COW - now bound %d times", cowModel.getAmountOfCowConnections());
        SupportLog.log(SupportLog$Scope.COW, message);
        ToastWrapper.debugToast(context, message);
        cowAnalytics.onCowBindRequest();
        // BIND_AUTO_CREATE creates the service if it is not already running; onServiceConnected
        // later reports the binding to cowModel.
        context.bindService(initIntent, cowServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void unbind() {
        String message = String.format(Locale.US, "Unbinding to COW - now bound %d times", cowModel.getAmountOfCowConnections());
        SupportLog.log(SupportLog$Scope.COW, message);
        ToastWrapper.debugToast(context, message);
        context.unbindService(cowServiceConnection);
    }
}
