/*
 * Declares a token source with an async Task<String> request, a direct getter and listener
 * registration.
 */
package app.push;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public interface TokenSource {
    interface TokenListener {
    }

    @NonNull
    Task<String> requestToken();

    void addListener(TokenListener listener);

    String getToken();
}
