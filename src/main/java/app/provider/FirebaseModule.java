/*
 * Holds the Firebase-related dependencies that the provider classes in this package hand out. Four
 * of them are passed in once and stored; the performance config, RemoteConfigManager and
 * SessionManager are instead fetched from static accessors each time their getter is called, so
 * those values are not fixed at construction. The getters are package-private, so only classes in
 * this package, such as the providers, can reach them.
 */
package app.provider;

import androidx.annotation.NonNull;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import app.async.Result2;
import appcheck.AppCheckComponent;
import installations.InstallationsService;

public class FirebaseModule {
    private final com.google.firebase.f_2 firebaseApp;

    private final InstallationsService installations;
    private final Result2<com.google.firebase.remoteconfig.c_2> remoteConfigProvider;
    private final Result2<AppCheckComponent> appCheckProvider;

    public FirebaseModule(@NonNull com.google.firebase.f_2 firebaseApp,
                          @NonNull InstallationsService installations,
                          @NonNull Result2<com.google.firebase.remoteconfig.c_2> remoteConfigProvider,
                          @NonNull Result2<AppCheckComponent> appCheckProvider
    ) {
        this.firebaseApp = firebaseApp;

        this.installations = installations;
        this.remoteConfigProvider = remoteConfigProvider;
        this.appCheckProvider = appCheckProvider;
    }

    com.google.firebase.perf.config.a_2 getPerfConfig() {
        return com.google.firebase.perf.config.a_2.g();
    }

    com.google.firebase.f_2 getFirebaseApp() {
        return firebaseApp;
    }

    InstallationsService getInstallations() {
        return installations;
    }

    Result2<com.google.firebase.remoteconfig.c_2> getRemoteConfigProvider() {
        return remoteConfigProvider;
    }

    RemoteConfigManager getRemoteConfigManager() {
        return RemoteConfigManager.getInstance();
    }

    SessionManager getSessionManager() {
        return SessionManager.getInstance();
    }

    Result2<AppCheckComponent> getAppCheckProvider() {
        return appCheckProvider;
    }

}
