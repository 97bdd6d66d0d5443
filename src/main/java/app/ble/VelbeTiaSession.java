/*
 * Holds the services built at startup and keeps the data store client and metrics uploading in
 * step with the device ID. It registers itself with the device ID source on construction. When the
 * ID changes it pushes the new ID to the data store and swaps in a metrics uploader factory built
 * with it, and integrity checks read the current ID at call time.
 */
package app.ble;

import norroria.NorroRiaSink;

import android.content.Context;

import de.sysalio.odm.techonlysdk.VelbeTiaStaticConfig;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.listener.ResultListener;
import de.sysalio.odm.techonlysdk.components.security.integrity.IntegrityCheckResult;

import quamevia.QuameviaApi;

import metrics.MetricsRecorder;

import metrics.upload.MetricsUploaderFactory;

import velbetia.keystore.DeviceIdProvider2;
import velbetia.keystore.DeviceIdSource;

import integrity.HardwaresFeatureToggleProvider;

public class VelbeTiaSession implements DeviceIdProvider2.DeviceIdListener {
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(VelbeTiaSession.class);

    private final DeviceIdSource deviceIdProvider;
    private final Context context;
    private final QuameviaApi dataStore;
    private final MetricsRecorder service;
    private final VelbeTiaStaticConfig config;
    private final NorroRiaSink eventSource;

    public VelbeTiaSession(
            DeviceIdSource deviceIdProvider,
            Context context,
            VelbeTiaStaticConfig config,
            MetricsRecorder service,
            QuameviaApi dataStore,
            NorroRiaSink eventSource) {

        this.deviceIdProvider = deviceIdProvider;
        // From here on, device ID changes reach onDeviceIdChanged on this session.
        this.deviceIdProvider.setListener(this);

        this.context = context;
        this.service = service;
        this.dataStore = dataStore;
        this.config = config;
        this.eventSource = eventSource;
    }

    @Override
    public synchronized void onDeviceIdChanged(String deviceId) {
        logger.debug("Received updated device ID");
        this.dataStore.updateConfig(deviceId);

        this.service.setClientFactory(new MetricsUploaderFactory(this.dataStore, this.config.getApiUrl(), deviceId, this.context));
    }

    /**
     * Reads the device ID from the source on each call and forwards it, with the data store,
     * metrics recorder and API URL, to the integrity check, which reports through the listener.
     */
    public synchronized void checkIntegrity(int threshold, ResultListener<IntegrityCheckResult> checkResultListener) {
        final String deviceID = this.deviceIdProvider.getDeviceId();
        HardwaresFeatureToggleProvider.checkIntegrity(this.dataStore, this.service, this.config.getApiUrl(), threshold, this.context, deviceID, checkResultListener);
    }

    public QuameviaApi getDataStore() {
        return dataStore;
    }

    public Context getContext() {
        return context;
    }

    public DeviceIdSource getDeviceIdProvider() {
        return deviceIdProvider;
    }

    public NorroRiaSink getEventSource() {
        return eventSource;
    }

    public MetricsRecorder getService() {
        return service;
    }

    public VelbeTiaStaticConfig getConfig() {
        return config;
    }
}
