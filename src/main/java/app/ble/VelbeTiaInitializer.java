/*
 * Wires up the SDK's runtime services at startup and returns them as one VelbeTiaSession.
 * initialize creates the metrics recorder first because the device ID provider, data store client
 * and event pipeline all take it. It then reads the device ID, starts the data store client with
 * it and attaches a metrics uploader factory that uses that client. Finally it builds the event
 * pipeline on the same client.
 */
package app.ble;

import quamevia.QuameviaApi;
import quamevia.QuameviaManager;

import quamevia.sdk.QuameviaSdk;

import norroria.NorroRiaManager;
import norroria.EventTaskExecutor;
import norroria.NorroRiaConfig2;

import event.historization.NorroRiaDb;

import metrics.HomeCardsState;
import metrics.MetricsManager;
import metrics.MetricsRecorder;

import metrics2.MetricsExecutor;

import metrics.upload.MetricsUploaderFactory;

import upload.EventUploaderFactory;

import velbetia.keystore.DeviceIdProvider2;

import common.VinParser;

import android.content.Context;

import de.sysalio.odm.techonlysdk.VelbeTiaStaticConfig;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;

/**
 * Builds the metrics recorder, device ID provider, data store client and event pipeline, then
 * bundles them into a VelbeTiaSession.
 */
public class VelbeTiaInitializer {
    private static final VelbeTiaLogger LOGGER = LoggerFactory.getLogger(VelbeTiaInitializer.class);

    /**
     * Returns the client already initialized with the configured value, the device ID and the
     * context, so callers can use it at once.
     */
    private static QuameviaApi createQuameviaClient(final Context context, final VelbeTiaStaticConfig config, final String deviceId, final MetricsRecorder service) {
        final QuameviaSdk garraRioFlowListener = new QuameviaSdk();
        final QuameviaApi quameviaClient = new QuameviaManager(garraRioFlowListener, context, service);
        final String pin = config.getQuameviaInitialConfig();
        quameviaClient.initialize(pin, deviceId, context);

        return quameviaClient;
    }

    /**
     * Builds the local event database, an uploader factory bound to the data store client and the
     * configured server URL, and a task executor, and hands them to a new NorroRiaManager.
     */
    private static NorroRiaManager createEventPipeline(final NorroRiaConfig2 norroRia,
                                                                 final QuameviaApi dataStore,
                                                                 final MetricsRecorder metricsRecorder) {
        final NorroRiaDb database = new NorroRiaDb(norroRia.getContext(), metricsRecorder);
        final EventUploaderFactory clientFactory = new EventUploaderFactory(dataStore, norroRia.getServerUrl());
        final EventTaskExecutor taskExecutor = new EventTaskExecutor();

        return new NorroRiaManager(norroRia, database, clientFactory, taskExecutor, metricsRecorder);
    }

    /**
     * MetricsManager and HomeCardsState are obtained through getInstance for the context; only the
     * executor is newly created per call.
     */
    private static MetricsRecorder createService(final Context context) {
        final MetricsManager metricsManager = MetricsManager.getInstance(context);
        final MetricsExecutor executor = new MetricsExecutor();
        final HomeCardsState appState = HomeCardsState.getInstance(context);
        return new MetricsRecorder(metricsManager, appState, executor);
    }

    public static VelbeTiaSession initialize(final Context context, final VelbeTiaStaticConfig config) {
        LOGGER.info("Initializing VelbeTia {}", VinParser.of(context).getVersion());
        final MetricsRecorder metricsRecorder = VelbeTiaInitializer.createService(context);

        final DeviceIdProvider2 deviceIdProvider = new DeviceIdProvider2(metricsRecorder);
        QuameviaApi dataStore;
        // If reading the device ID or setting up the client here throws VelbeTiaException, control
        // moves to the catch below.
        try {
            final String actualDeviceId = deviceIdProvider.getDeviceId();

            dataStore = VelbeTiaInitializer.createQuameviaClient(context, config, actualDeviceId, metricsRecorder);

            MetricsUploaderFactory metricFactory = new MetricsUploaderFactory(dataStore, config.getApiUrl(), actualDeviceId, context);
            metricsRecorder.setClientFactory(metricFactory);
        } catch (VelbeTiaException e) {
            final String fallbackDeviceId = "04a3a40f-e488-4724-a7a0-9be368bca63e";
            dataStore = createQuameviaClient(context, config, fallbackDeviceId, metricsRecorder);

            MetricsUploaderFactory metricFactory = new MetricsUploaderFactory(dataStore, config.getApiUrl(), fallbackDeviceId, context);
            metricsRecorder.setClientFactory(metricFactory);
            throw e;
        }

        // The pipeline config takes the provider itself rather than a fixed ID, along with the API
        // URL, the configured mode and the context.
        final NorroRiaManager eventSink = VelbeTiaInitializer.createEventPipeline(
                new NorroRiaConfig2(config.getApiUrl(), deviceIdProvider, config.getNorroRiaConfig().getMode(), context), dataStore, metricsRecorder
        );

        return new VelbeTiaSession(
                deviceIdProvider, context, config, metricsRecorder, dataStore, eventSink
        );
    }
}
