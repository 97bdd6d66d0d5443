package app.firebase;

import android.content.ContentProvider;

import androidx.annotation.NonNull;

import com.google.firebase.StartupTime;

import java.util.concurrent.atomic.AtomicBoolean;

public class FirebaseInitProvider extends ContentProvider {
    /**
     * Captured once when the class is first loaded, not when a provider instance is created.
     */
    private static StartupTime defaultApp = StartupTime.now();
    @NonNull
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    public static StartupTime getDefaultApp() {
        return defaultApp;
    }

    public static boolean isInitialized() {
        return initialized.get();
    }
}
