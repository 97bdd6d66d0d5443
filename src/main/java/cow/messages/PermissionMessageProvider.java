/*
 * Turns a ScanningError into display text: null for no error, otherwise the error's own message,
 * otherwise one of two string resources chosen by whether the key was invalidated.
 */
package cow.messages;

import android.content.Context;

import biometrics.ScanningError;

import feature.rental.start.R;

public class PermissionMessageProvider {

    private final Context context;

    public PermissionMessageProvider(Context context) {
        this.context = context;
    }

    public String resolve(ScanningError error){
        if(error == null){
            return null;
        }

        // The error's own message takes precedence, even when the key was also invalidated.
        if(error.getMessage() != null){
            return error.getMessage();
        }

        if(error.getKeyInvalidated()){
            return context.getString(R.string.rental_start_key_invalidated);
        }

        return this.context.getString(R.string.rental_start_scanning_failed);
    }
}
