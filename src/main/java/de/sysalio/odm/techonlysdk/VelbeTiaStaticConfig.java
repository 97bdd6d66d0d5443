package de.sysalio.odm.techonlysdk;

import android.content.Context;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.vehicle.historization.NorroRiaConfig;
import de.sysalio.odm.techonlysdk.components.vehicle.historization.NorroRiaMode;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;

import java.net.URI;
import java.net.URL;
import java.util.Objects;

import app.util3.FileUtils;

/**
 * Basic configuration of {@link VelbeTia}.
 */
public class VelbeTiaStaticConfig {

    /**
     * The {@link VelbeTiaLogger} for this class.
     */
    private static final VelbeTiaLogger LOGGER = LoggerFactory.getLogger(VelbeTiaStaticConfig.class);

    /**
     * The loaded base config, given either directly as a string or read from a file.
     */
    private final String quameviaInitialConfig;

    /**
     * The Privacy for Care API base URL.
     */
    private final URL apiUrl;

    /**
     * Specification about available event historization.
     */
    private final NorroRiaConfig norroRiaConfig;

    /**
     * All other constructors end here, so every instance passes validateParameters.
     */
    public VelbeTiaStaticConfig(
        final String quameviaInitialConfig,
        final URL apiUrl,
        final NorroRiaMode historizationMode
    ) {
        // Runs before any field is assigned, so a null argument fails before the object is built.
        validateParameters(
            quameviaInitialConfig,
            apiUrl,
            historizationMode
        );

        this.quameviaInitialConfig = quameviaInitialConfig;
        this.apiUrl = apiUrl;
        norroRiaConfig = new NorroRiaConfig(historizationMode);
    }

    public VelbeTiaStaticConfig(
        final String quameviaInitialConfig,
        final URL apiUrl
    ) {
        // The default historization mode is MANUAL_AND_AUTOMATIC.
        this(
            quameviaInitialConfig,
            apiUrl,
            NorroRiaMode.MANUAL_AND_AUTOMATIC
        );
    }

    public VelbeTiaStaticConfig(
        final URI quameviaInitialConfigUri,
        final Context context,
        final URL apiUrl
    ) {
        // loadConfig runs as an argument to this(...), so a file error surfaces before validation.
        this(
            loadConfig(quameviaInitialConfigUri, context),
            apiUrl,
            NorroRiaMode.MANUAL_AND_AUTOMATIC
        );
    }

    public VelbeTiaStaticConfig(
        final URI quameviaInitialConfigUri,
        final Context context,
        final URL apiUrl,
        final NorroRiaMode historizationMode
    ) {
        this(
            loadConfig(quameviaInitialConfigUri, context),
            apiUrl,
            historizationMode
        );
    }

    /**
     * Loads the Quamevia config from the file referenced by the initial config URI.
     *
     * @param quameviaInitialConfigUri The URI to the config file
     * @param context                 Context used to access the file
     * @return The all-in-one Quamevia config
     */
    private static String loadConfig(
        final URI quameviaInitialConfigUri,
        final Context context
    ) {
        // The context is checked before the URI, so when both are null the context error is the
        // one reported.
        if (context == null) {
            throw new ValueNullException("Context must not be null.");
        } else if (quameviaInitialConfigUri == null) {
            throw new ValueNullException("The quamevia config URI must not be null");
        } else {
            try {
                // Only the URI path is used, as an asset path; the scheme and host are ignored.
                final String quameviaConfig = FileUtils.readAssetText(
                    quameviaInitialConfigUri.getPath(),
                    context
                );

                // The text is trimmed, so leading and trailing whitespace in the asset never
                // reaches the config or equals.
                return quameviaConfig.trim();
            } catch (Exception e) {
                LOGGER.error(
                    "Could not read Quamevia configuration from URI {}",
                    quameviaInitialConfigUri
                );
                // The cause is not attached; only the URI is logged.
                throw new ValueInvalidException("Could not read Quamevia configuration");
            }
        }
    }

    private void validateParameters(
        final String quameviaInitialConfig,
        final URL apiUrl,
        final NorroRiaMode historizationMode
    ) {
        // Only null is rejected here; an empty config string passes.
        if (quameviaInitialConfig == null) {
            throw new ValueNullException("Quamevia config must not be null.");
        }

        if (apiUrl == null) {
            throw new ValueNullException("API url must not be null.");
        }

        if (historizationMode == null) {
            throw new ValueNullException("Event historization mode must not be null.");
        }
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        final VelbeTiaStaticConfig that = (VelbeTiaStaticConfig) other;
        // Safe from null only because the constructor has already rejected null values.
        return getQuameviaInitialConfig().equals(that.getQuameviaInitialConfig())
            && getApiUrl().equals(that.getApiUrl())
            && getNorroRiaConfig().equals(that.getNorroRiaConfig());
    }

    /**
     * The API URL for the {@link VelbeTia} instance.
     *
     * @return The API URL
     */
    public URL getApiUrl() {
        return apiUrl;
    }

    /**
     * The config string used for initial setup of the Quamevia SDK.
     *
     * @return The config string
     */
    public String getQuameviaInitialConfig() {
        return quameviaInitialConfig;
    }

    /**
     * The configuration for the event historization component which describes available types.
     *
     * @return The event historization config
     */
    public NorroRiaConfig getNorroRiaConfig() {
        return norroRiaConfig;
    }

    @Override
    public int hashCode() {
        return Objects.hash(
            getQuameviaInitialConfig(),
            getApiUrl(),
            getNorroRiaConfig()
        );
    }
}
