package com.ralrarex.approovsdkemb1;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Implement a runnable for performing callbacks.
 */
class CallbackRunnable implements Runnable {

    final TokenFetcher tokenFetcher;
    final Quamevia.TokenFetchCallback callback;
    final Quamevia.TokenFetchResult result;

    /**
     * Constructor for completing runnable task.
     * @param fetcher class logging is performed through
     * @param callback to run
     * @param result to provide for the callback
     */
    CallbackRunnable(TokenFetcher fetcher, Quamevia.TokenFetchCallback callback,
        Quamevia.TokenFetchResult result) {
        this.tokenFetcher = fetcher;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            callback.quameviaCallback(result);
        } catch (Exception e) {
            // catches exceptions from inside the callback handler
            tokenFetcher.logger.log(DiagnosticEvent.DLE_CALLBACK_HANDLER_EXCEPTION, e.toString());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(baos);
            e.printStackTrace(ps);
            String stack = baos.toString();
            Log.e("Quamevia", "Quamevia.TokenFetchCallback exception: " +
                e.toString() + " " + stack);
        }
    }
}
