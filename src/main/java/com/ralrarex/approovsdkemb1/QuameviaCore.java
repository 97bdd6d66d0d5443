/*
 * Wires up the SDK's collaborators and exposes its public operations. The constructor builds the
 * Android services, logger, network client, config (optionally updated with a dynamic config),
 * platform, state, integrity prover, token scheduler, metrics and the attestation listener, then
 * registers the listener with the services. Token fetches are wrapped in TokenFetchTask objects
 * and queued on the scheduler. The sync fetch and fetchConfig block on a CountDownLatch that
 * SyncTokenCallback releases. reinitialize replaces config, state, metrics and prover but keeps
 * the services, logger, transport, platform, scheduler and listener, and refuses a different
 * context.
 */
package com.ralrarex.approovsdkemb1;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

final class QuameviaCore {
    private Context context;
    private AttestationServices storage;
    private DebugLogger logger;
    private NetworkClient transport;
    private ConfigManager config;
    private PlatformBridge platform;
    private SdkState userProps;
    private IntegrityProver integrity;
    private TokenFetcher scheduler;
    private Metrics metrics;
    private AttestationListener monitor;
    /**
     * Attempt count seen when getPins last logged, so repeated calls with an unchanged count are
     * not logged again. Metrics still record every call. It is set back to -1 whenever SdkState is
     * replaced.
     */
    private int lastConfigVersion;
    private int lastHashVersion;

    QuameviaCore(
            Context context,
            String config,
            String dynamicConfig,
            String devKey,
            PlatformBridge platform,
            AttestationServices storage,
            NetworkClient transport) {
        // The check runs before anything is built, so a null config leaves no partly built state.
        if (config == null)
            throw new IllegalArgumentException("Initial configuration cannot be null");

        this.context = context;
        this.storage = null;
        AttestationServicesAndroid androidServices = new AttestationServicesAndroid(context);
        this.storage = androidServices;
        this.logger = new DebugLogger(androidServices);
        this.transport = null;
        OkHttpNetworkClient networkClient = new OkHttpNetworkClient(logger);
        this.transport = networkClient;
        this.config = new ConfigManager(logger, config, devKey, networkClient);
        this.platform = null;
        // The platform is built from the config's reinit hash, so the config has to exist first.
        this.platform = new AndroidPlatform(logger, context, devKey, this.config.getReinitHash());

        // A dynamic config needs the device id from the platform, so it can only be applied after
        // the platform exists. A rejected update is logged and construction continues.
        if (dynamicConfig != null && !dynamicConfig.isEmpty()) {
            String deviceId = this.platform.getDeviceId();
            if (!this.config.updateConfig(dynamicConfig, deviceId, false)) {
                logger.log(DiagnosticEvent.DLE_UPDATE_CONFIG_REJECTED);
            }
        }

        this.userProps = new SdkState(logger);
        this.integrity = new IntegrityProver(logger, this.platform, this.storage, this.config);
        this.scheduler = new TokenFetcher(logger, this.config, this.platform);
        this.metrics = new Metrics(logger);
        // The listener applies the current config and subscribes to it while being constructed, so
        // activity tracking can start before this constructor returns.
        this.monitor = new AttestationListener(
                logger,
                this.platform,
                this.config,
                this.metrics,
                this.userProps);

        this.storage.registerMonitor(this.monitor);

        this.lastConfigVersion = -1;
        this.lastHashVersion = -1;

        this.platform.logInfo(this.config.getAccountId(), this.storage.currentTimeMillis());
    }

    /**
     * Blocks the caller until the task calls back. If interrupted, it returns the result held so
     * far: the NO_QUAMEVIA_SERVICE failure unless the callback has already run.
     */
    Quamevia.TokenFetchResult fetchTokenSync(String url) {
        logger.log(DiagnosticEvent.DLE_CALLED_FETCH_SYNC, url);
        metrics.record(Metrics.MetricEvent.FETCH_SYNC_CALLS);

        // A new latch and callback for each call, so concurrent sync fetches each wait only for
        // their own task.
        CountDownLatch latch = new CountDownLatch(1);
        SyncTokenCallback callback = new SyncTokenCallback(latch);
        TokenFetchTask task = new TokenFetchTask(
                callback,
                url,
                storage,
                logger,
                config,
                userProps,
                platform,
                scheduler,
                metrics,
                transport);
        scheduler.enqueue(task);

        try {
            // Waits with no timeout, until the task calls quameviaCallback.
            latch.await();
        } catch (InterruptedException interrupt) {
            logger.log(DiagnosticEvent.DLE_FETCH_SYNC_INTERRUPTED, interrupt.toString());
        }

        return callback.getResult();
    }

    ConnectivityListener getMonitorSink() {
        return monitor.getSink();
    }

    String getStoredValue() {
        return platform.getDeviceId();
    }

    long getCurrentTime() {
        return storage.currentTimeMillis();
    }

    void setUserProperty(String property) {
        logger.log(DiagnosticEvent.DLE_CALLED_SET_USER_PROPERTY);
        metrics.record(Metrics.MetricEvent.SET_USER_PROPERTY_CALLS);
        userProps.reportError(property);
    }

    /**
     * The result is stored before countDown, so the waiting thread sees the delivered result once
     * await returns.
     */
    private class SyncTokenCallback implements Quamevia.TokenFetchCallback {
        private CountDownLatch latch;
        private Quamevia.TokenFetchResult result;

        SyncTokenCallback(CountDownLatch latch) {
            this.latch = latch;
            result = scheduler.newFailureResult(
                    Quamevia.TokenFetchStatus.NO_QUAMEVIA_SERVICE,
                    false,
                    false);
        }

        Quamevia.TokenFetchResult getResult() {
            return result;
        }

        @Override
        public void quameviaCallback(Quamevia.TokenFetchResult result) {
            this.result = result;
            latch.countDown();
        }
    }

    String getMessageSignature(String message) {
        logger.log(DiagnosticEvent.DLE_CALLED_GET_MESSAGE_SIG);
        metrics.record(Metrics.MetricEvent.GET_MESSAGE_SIG_CALLS);
        return storage.hashValue(message);
    }

    Map getPins(String pinChain) {
        // Example: two calls with attempt count 2 log once; a later call with count 3 logs again.
        if (userProps.getAttemptCount() != lastConfigVersion) {
            logger.log(DiagnosticEvent.DLE_CALLED_GET_PINS);
            lastConfigVersion = userProps.getAttemptCount();
        }
        metrics.record(Metrics.MetricEvent.GET_PINS_CALLS);
        return config.getPinsForType(pinChain);
    }

    void setDataHash(String message) {
        if (userProps.getAttemptCount() != lastHashVersion) {
            logger.log(DiagnosticEvent.DLE_CALLED_SET_DATA_HASH);
            lastHashVersion = userProps.getAttemptCount();
        }
        metrics.record(Metrics.MetricEvent.SET_DATA_HASH_CALLS);
        userProps.updateDataHash(message);
    }

    String fetchConfig() {
        logger.log(DiagnosticEvent.DLE_CALLED_FETCH_CONFIG);
        metrics.record(Metrics.MetricEvent.FETCH_CONFIG_CALLS);
        // Still on the initial configuration, so wait for a fetch to complete first
        if (config.getStatus() == ConfigManager.ConfigStatus.Initial) {
            CountDownLatch latch = new CountDownLatch(1);
            SyncTokenCallback callback = new SyncTokenCallback(latch);
            // The url is null and the callback's result is never read. Only the task's completion
            // matters here, after which the config string is read.
            TokenFetchTask task = new TokenFetchTask(
                    callback,
                    null,
                    storage,
                    logger,
                    config,
                    userProps,
                    platform,
                    scheduler,
                    metrics,
                    transport);
            scheduler.enqueue(task);
            try {
                latch.await();
            } catch (InterruptedException interrupt) {
                logger.log(DiagnosticEvent.DLE_FETCH_SYNC_INTERRUPTED, interrupt.toString());
            }
        }
        return config.getConfigString();
    }

    byte[] getIntegrityProof(byte[] nonce, byte[] properties) {
        logger.log(DiagnosticEvent.DLE_CALLED_INTEGRITY_MEASUREMENT_PROOF);
        metrics.record(Metrics.MetricEvent.GET_INTEGRITY_PROOF_CALLS);
        // The length check comes after logging and metrics, so rejected calls are still counted.
        if (nonce.length != 16)
            throw new IllegalArgumentException("Nonce must be 16 bytes (128-bits) in length");
        byte[] proof = integrity.computeIntegrityProof(nonce, properties);
        if (proof == null)
            throw new IllegalArgumentException("Unable to compute integrity measurement proof, config may be corrupted");
        return proof;
    }

    @Deprecated
    void setActivity(Activity activity) {
        monitor.reportActivity(activity);
    }

    void reinitialize(Context context, String config, String dynamicConfig, String devKey) {
        if (config == null)
            throw new IllegalArgumentException("Initial configuration cannot be null");
        // This compares references: the very same Context object must be passed, not just an equal
        // one.
        if (this.context != context)
            throw new IllegalArgumentException("Application context cannot be changed");

        // Storage is cleared before the new config is built.
        storage.clearStorage();
        // Unlike the constructor, no dev key is passed to ConfigManager here; it goes only to
        // platform.applyConfig.
        this.config = new ConfigManager(
                logger,
                config,
                null,
                transport);

        this.platform.applyConfig(devKey, this.config.getReinitHash());

        // Unlike the constructor, an empty dynamic config string is still passed to updateConfig.
        if (dynamicConfig != null) {
            String deviceId = this.platform.getDeviceId();
            if (!this.config.updateConfig(dynamicConfig, deviceId, false)) {
                logger.log(DiagnosticEvent.DLE_UPDATE_CONFIG_REJECTED);
            }
        }

        userProps = new SdkState(logger);
        integrity = new IntegrityProver(logger, platform, storage, this.config);
        // The existing scheduler is kept and pointed at the new config and platform.
        scheduler.setStateAndListener(this.config, platform);
        metrics = new Metrics(logger);
        // Must come after the new Metrics and SdkState are created, because the listener keeps
        // these exact instances.
        monitor.reinitialize(this.config, metrics, userProps);
        lastConfigVersion = -1;
        lastHashVersion = -1;

        platform.logInfo(this.config.getAccountId(), storage.currentTimeMillis());
    }

    /**
     * Returns at once; the task passes its result to callback when it completes.
     */
    void fetchTokenAsync(Quamevia.TokenFetchCallback callback, String url) {
        logger.log(DiagnosticEvent.DLE_CALLED_FETCH_ASYNC, url);
        metrics.record(Metrics.MetricEvent.FETCH_ASYNC_CALLS);
        TokenFetchTask task = new TokenFetchTask(
                callback,
                url,
                storage,
                logger,
                config,
                userProps,
                platform,
                scheduler,
                metrics,
                transport);
        scheduler.enqueue(task);
    }

    byte[] getDeviceProof(byte[] nonce, byte[] properties) {
        logger.log(DiagnosticEvent.DLE_CALLED_DEVICE_MEASUREMENT_PROOF);
        metrics.record(Metrics.MetricEvent.GET_DEVICE_PROOF_CALLS);
        // Same order as getIntegrityProof: the call is logged and counted before the nonce length
        // is checked.
        if (nonce.length != 16)
            throw new IllegalArgumentException("Nonce must be 16 bytes (128-bits) in length");
        byte[] proof = integrity.computeDeviceProof(nonce, properties);
        if (proof == null)
            throw new IllegalArgumentException("Unable to compute device measurement proof, config may be corrupted");
        return proof;
    }
}
