// Stand-in for the attestation SDK's diagnostic log (not in the tree, not served): writes each
// event and its detail to the Android log instead of the SDK's own event store.
package com.ralrarex.approovsdkemb1;

import android.util.Log;

final class DebugLogger {
    private static final String TAG = "Quamevia";

    DebugLogger(AttestationServices services) {
    }

    void log(DiagnosticEvent event) {
        Log.d(TAG, event.name());
    }

    void log(DiagnosticEvent event, String detail) {
        Log.d(TAG, event.name() + ": " + detail);
    }

    void logEvent(DiagnosticEvent event) {
        log(event);
    }
}
