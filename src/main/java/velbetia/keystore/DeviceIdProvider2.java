package velbetia.keystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import de.sysalio.odm.sdk.MetadataOuterClass.Metadata.StorageLocation;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.exception.MissingDeviceIdException;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.UUID;

import metrics.MetricsRecorder;
import metrics.TimedMetric;

/**
 * The device ID is derived from the public key of a key pair that the Android key store keeps for
 * the SDK; the key pair is generated on first use. When the key pair is lost and generated again,
 * the ID changes and the listener is told.
 */
public class DeviceIdProvider2 implements DeviceIdSource {
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(DeviceIdProvider2.class);
    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "velbetia_device_id";

    private final MetricsRecorder metrics;
    private DeviceIdListener listener;
    private String knownDeviceId;

    public interface DeviceIdListener {
        void onDeviceIdChanged(String deviceId);
    }

    public DeviceIdProvider2(MetricsRecorder metrics) {
        this.metrics = metrics;
    }

    @Override
    public String getDeviceId() {
        String deviceId;
        DeviceIdListener toNotify = null;
        synchronized (this) {
            deviceId = UUID.nameUUIDFromBytes(readPublicKey().getEncoded()).toString();
            if (knownDeviceId != null && !knownDeviceId.equals(deviceId)) {
                toNotify = listener;
            }
            knownDeviceId = deviceId;
        }
        if (toNotify != null) {
            toNotify.onDeviceIdChanged(deviceId);
        }
        return deviceId;
    }

    @Override
    public void requestDeviceId(CompletionListener<String, VelbeTiaException> listener) {
        String deviceId;
        try {
            deviceId = getDeviceId();
        } catch (VelbeTiaException e) {
            listener.onError(e);
            return;
        }
        listener.onResult(deviceId);
    }

    @Override
    public synchronized void setListener(DeviceIdListener listener) {
        this.listener = listener;
    }

    private PublicKey readPublicKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            keyStore.load(null);
            Certificate certificate = keyStore.getCertificate(KEY_ALIAS);
            if (certificate != null) {
                return certificate.getPublicKey();
            }
            return generateKeyPair();
        } catch (GeneralSecurityException | IOException e) {
            logger.error("The device ID could not be read from the key store", e);
            throw new MissingDeviceIdException(e);
        }
    }

    private PublicKey generateKeyPair() throws GeneralSecurityException {
        logger.info("Generating the key pair of the device ID");
        TimedMetric metric = TimedMetric.newDeviceIdGeneration().beginPerformMainFunction();
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, KEY_STORE);
            generator.initialize(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_SIGN)
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .build());
            PublicKey publicKey = generator.generateKeyPair().getPublic();
            metric.markSuccess();
            return publicKey;
        } catch (GeneralSecurityException e) {
            metric.finishWithError(new MissingDeviceIdException(e), null);
            throw e;
        } finally {
            metrics.submitStoredTimedMetric(metric, StorageLocation.TRUSTED_EXECUTION_ENVIRONMENT);
        }
    }
}
