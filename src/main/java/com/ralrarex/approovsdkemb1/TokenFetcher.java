/*
 * Runs token fetch work on three executors. A single-thread queue executor takes enqueued tasks in
 * order, a single-thread fetch executor runs each fetch under a deadline, and a fixed pool hands
 * results to callers' callbacks. fetchWithTimeout turns exceptions, interruption and timeouts into
 * a FetchOutcome status. enqueue falls back to an immediate NO_QUAMEVIA_SERVICE callback when the
 * queue rejects a task. The configuration state and listener can be replaced later through
 * setStateAndListener.
 */
package com.ralrarex.approovsdkemb1;

import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * States and operations used internally for performing token fetches.
 */
class TokenFetcher {

   /**
    * Package-visible so that CallbackRunnable can log through it.
    */
   DebugLogger logger;

    /** Configuration state used when reporting results. */
     private ConfigManager state;
     PlatformBridge listener;

    /** Executor for queueing token fetches. */
    private ThreadPoolExecutor queueExecutor;

    /** Executor for fetching tokens. */
    private ExecutorService fetchExecutor;

    /** Executor for performing the callback. */
    private ExecutorService callbackExecutor;

    /**
     * Pause after a fetch timeout before fetchWithTimeout returns; set to 500 ms by the
     * constructor.
     */
    private int fetchRetryDelayMs;

    /** Used to generate results for callbacks with empty fields. */
    private Quamevia quamevia;

    /**
     * Size of the callback pool, set to 5 by the constructor.
     */
    private int callbackThreads;

    TokenFetcher(DebugLogger logger, ConfigManager state, PlatformBridge listener) {
        this.fetchRetryDelayMs = 500;
        this.callbackThreads = 5;
        this.quamevia = new Quamevia();

        this.logger = logger;
        this.state = state;
        this.listener = listener;

        // One worker with an unbounded queue runs tasks one at a time in the order they were
        // submitted. AbortPolicy makes a rejection throw, and enqueue catches it.
        this.queueExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("Quamevia-Fetch-Queue-Executor"),
            new ThreadPoolExecutor.AbortPolicy());
        this.fetchExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("Quamevia-Fetch-Executor"));
        // Up to five callbacks can run at once, so separate results may reach their callbacks in
        // any order.
        this.callbackExecutor = Executors.newFixedThreadPool(callbackThreads, new NamedThreadFactory("Quamevia-Callback"));
    }

    /**
     * Formats an exception with a reason and stack trace for logging while restricting it
     * to Quamevia classes.
     * @param e exception to describe
     * @return formatted data for reporting
     */
    private String describeException(Throwable e) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        e.printStackTrace(ps);
        String stack = baos.toString();
        StringBuffer sb = new StringBuffer();
        String reason = e.toString();
        // For a wrapped exception, such as the ExecutionException from fetchWithTimeout, the
        // cause's text is used as the reason.
        if (e.getCause() != null) {
            reason = e.getCause().toString();
        }
        int len = reason.length();
        // Example: a 100-character reason keeps its first 80 characters; shorter reasons are kept
        // whole.
        len = len > 80 ? 80 : len;
        sb.append(reason.substring(0, len));
        BufferedReader br = new BufferedReader(new StringReader(stack));
        boolean processing = true;
        while (processing) {
            String line = null;
            try {
                line = br.readLine();
            } catch (IOException ioe) {
                // A failed read leaves line null, which ends the loop.
                logger.log(DiagnosticEvent.DLE_IO_EXCEPTION_STACK_TRACE);
            }
            if (line == null) {
                processing = false;
            } else if (line.contains("com.ralrarex.approovsdkemb1")) {
                sb.append("," + line.replace("at com.ralrarex.approovsdkemb1.", "").replace("\t", ""));
            }
        }
        return sb.toString();
    }

    void deliverCallback(Quamevia.TokenFetchResult result,
        Quamevia.TokenFetchCallback callback) {
        // Callbacks never run on the caller's thread; any exception they throw is caught and
        // logged by CallbackRunnable.
        callbackExecutor.submit(new CallbackRunnable(this, callback, result));
    }

    void setStateAndListener(ConfigManager state, PlatformBridge listener) {
        this.state = state;
        this.listener = listener;
    }

    /**
     * Blocks the caller for up to timeout ms while the single fetch thread runs the callable,
     * which must return a FetchOutcome. The result starts as POOR_NETWORK with no payload, and
     * that default is what interruption and timeout return.
     */
    FetchOutcome fetchWithTimeout(long timeout, Callable callable) {
        Future<FetchOutcome> future = fetchExecutor.submit(callable);
        FetchOutcome result = new FetchOutcome(Quamevia.TokenFetchStatus.POOR_NETWORK, null);
        try {
            result = future.get(timeout, TimeUnit.MILLISECONDS);
        } catch (ExecutionException ee) {
            // The fetch threw. The cause is logged to both the diagnostic logger and the Android
            // log, and the result becomes INTERNAL_ERROR.
            result = new FetchOutcome(Quamevia.TokenFetchStatus.INTERNAL_ERROR, null);
            boolean cancelled = future.cancel(true);
            logger.log(DiagnosticEvent.DLE_FETCH_EXCEPTION, cancelled + ", " + describeException(ee));
            Log.e("Quamevia", "InternalError:" + describeException(ee));
        } catch (InterruptedException ie) {
            boolean cancelled = future.cancel(true);
            logger.log(DiagnosticEvent.DLE_FETCH_INTERRUPTED, cancelled + ", " + ie.toString());
        } catch (TimeoutException to) {
            // cancel(true) interrupts the fetch thread if the task is still running, and
            // NetworkRuleRunner checks for that interrupt around each network call. The logged
            // flag shows whether the cancellation took effect.
            boolean cancelled = future.cancel(true);
            logger.log(DiagnosticEvent.DLE_FETCH_TIMEOUT, cancelled + ", " + to.toString());
            try {
                // Holds the caller a little longer after a timeout; for example, a 10000 ms
                // timeout returns after roughly 10500 ms.
                Thread.sleep(fetchRetryDelayMs);
            } catch (InterruptedException e) {
                // interruption is ignored
            }
        }
        return result;
    }

    Quamevia.TokenFetchResult newFailureResult(Quamevia.TokenFetchStatus status, boolean opUpdated, boolean cnfUpdateRqd) {
        // Failure results carry empty token and data strings and a null HMAC instead of null
        // strings.
        return quamevia.new TokenFetchResult(status, "", "", opUpdated, cnfUpdateRqd, null);
    }

    Quamevia.TokenFetchResult newSuccessResult(String token, String data, boolean opUpdated, boolean cnfUpdateRqd, byte[] hmac) {
        return quamevia.new TokenFetchResult(Quamevia.TokenFetchStatus.SUCCESS, token, data, opUpdated, cnfUpdateRqd, hmac);
    }

    void enqueue(TokenFetchTask task) {
        try {
            queueExecutor.submit(task);
        } catch (Exception e) {
            logger.log(DiagnosticEvent.DLE_FETCH_QUEUE_EXCEPTION, e.toString());
            // On rejection the caller still gets one callback. opUpdated is true only when the
            // config status is Updated, and the update-required flag comes from shouldUpdate.
            boolean opUpdated = state.getStatus() == ConfigManager.ConfigStatus.Updated;
            // rejected by executor so provide immediate callback based on the current config state
            Quamevia.TokenFetchResult result = quamevia.new TokenFetchResult(
                Quamevia.TokenFetchStatus.NO_QUAMEVIA_SERVICE, "", "", opUpdated,
                state.shouldUpdate(), null);
            // deliver a fake callback handling any exceptions using that handler
            Quamevia.TokenFetchCallback callback = task.getCallback();
            callbackExecutor.submit(new CallbackRunnable(this, callback, result));
        }
    }

    /**
     * Every thread an executor creates gets the same name and priority 9, one below
     * Thread.MAX_PRIORITY.
     */
    class NamedThreadFactory implements ThreadFactory {

        private String threadName;

        NamedThreadFactory(String threadName) {
            this.threadName = threadName;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, threadName);
            thread.setPriority(9);
            return thread;
        }
    }
}
