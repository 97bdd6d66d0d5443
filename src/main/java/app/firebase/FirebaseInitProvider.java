/*
 * Initializes the default FirebaseApp from a content provider's onCreate, which Android runs at
 * process start before the Application's onCreate, and records the result in a static flag. Every
 * query, getType, insert, update and delete answers with null or zero, so the provider serves no
 * data.
 */
package app.firebase;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.FirebaseApp;

import com.google.firebase.StartupTime;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Initializes Firebase (the served firebase-common's FirebaseApp) as the process starts, before the
 * application is created; it serves no data.
 */
public class FirebaseInitProvider extends ContentProvider {
    /**
     * Captured once, when the class is loaded; getDefaultApp returns this same value every time.
     */
    private static StartupTime defaultApp = StartupTime.now();
    /**
     * Static, so isInitialized can be read anywhere in the process without a provider instance; it
     * stays false until onCreate runs.
     */
    @NonNull
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    public static StartupTime getDefaultApp() {
        return defaultApp;
    }

    public static boolean isInitialized() {
        return initialized.get();
    }

    @Override
    public boolean onCreate() {
        // Set to true only when initializeApp returns a non-null FirebaseApp; a null result leaves
        // it false.
        initialized.set(FirebaseApp.initializeApp(getContext()) != null);
        // The same value is returned whatever the outcome, so the flag above is the only record of
        // success.
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
            @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
            @Nullable String[] selectionArgs) {
        return 0;
    }
}
