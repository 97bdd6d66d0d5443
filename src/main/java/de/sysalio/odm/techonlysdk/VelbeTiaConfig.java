package de.sysalio.odm.techonlysdk;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * {@link VelbeTiaConfig} coming with default values for each property. Use its {@link Builder} to create a
 * copy of it using {@code new Builder(config).build();} with customized settings. The following properties can be
 * set:
 * <ul>
 *     <li>Process permission token timeout: specifies the timeout of one process permission token.</li>
 *     <li>Revoke permission timeout: specifies the timeof until the permission is revoked, e.g. important for
 *     time critical tasks.</li>
 * </ul>
 */
public final class VelbeTiaConfig {
    /**
     * The {@link VelbeTiaLogger} for this class.
     */
    private static final VelbeTiaLogger LOGGER = LoggerFactory.getLogger(VelbeTiaConfig.class);

    /**
     * All configurable timeout values.
     */
    private Timeouts timeouts;

    /**
     * Equality depends only on the timeouts, because they are the only state this config holds.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // The exact class is compared, so a subclass instance is never equal.
        if (other == null || VelbeTiaConfig.class != other.getClass()) {
            return false;
        }
        final VelbeTiaConfig that = (VelbeTiaConfig) other;
        // The timeouts are always set, because instances are only created by Builder.build().
        return getTimeouts().equals(that.getTimeouts());
    }

    /**
     * @return Various timeout values
     */
    public Timeouts getTimeouts() {
        return timeouts;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getTimeouts());
    }

    /**
     * <p> Private constructor. Used to create an instance of {@link VelbeTiaConfig} from {@link Builder}
     */
    private VelbeTiaConfig() {

    }

    /**
     * Builder class for the {@link VelbeTiaConfig}.
     */
    public static class Builder {

        /**
         * Lifetime of the process permission token. Default 20 sec.
         */
        private long processPermissionTimeout = TimeUnit.SECONDS.toMillis(20L);

        /**
         * Time until which the active permission is revoked. The time starts to decrease after reading
         * the permission token.
         */
        private long revokePermissionTimeout = TimeUnit.SECONDS.toMillis(20L);

        /**
         * Copy constructor.
         *
         * @param config Source config to copy data from
         */
        public Builder(final VelbeTiaConfig config) {
            // Copies the source's timeouts, so a copy built without changes equals the source.
            copy(config);
        }

        /**
         * Default constructor.
         */
        public Builder() {
            /* no-op for clearity */
        }

        /**
         * Copies all values to this builder.
         *
         * @param config Instance to copy the values from
         */
        private void copy(final VelbeTiaConfig config) {
            // Values are read back as longs, which keeps values already stored in milliseconds
            // unchanged.
            revokePermissionTimeout = config.getTimeouts().getRevokePermission();
            processPermissionTimeout = config.getTimeouts().getProcessPermissionToken();
        }

        /**
         * Validates the timeout values.
         *
         * @param timeout Timeout value to validate
         */
        private void validateTimeout(final int timeout) {
            // Zero and negative values are rejected, so every stored timeout is at least 1 ms.
            if (timeout <= 0) {
                LOGGER.error("The timeout value '{}' is not greater than 0.", timeout);
                // The error is logged before it is thrown, so the rejected value is recorded even
                // if the caller swallows the exception.
                throw new ValueInvalidException("The timeout value '" + timeout + "' is not greater than 0.");
            }
        }

        /**
         * Builds the {@link VelbeTiaConfig} instance.
         *
         * @return The configuration
         */
        public VelbeTiaConfig build() {
            // Each build creates a new Timeouts object, so later changes to the builder do not
            // affect configs already built.
            final VelbeTiaConfig config = new VelbeTiaConfig();
            config.timeouts = new Timeouts(
                processPermissionTimeout,
                revokePermissionTimeout
            );
            return config;
        }

        /**
         * Sets the lifetime of the process permission token.
         *
         * @param timeoutInMilliseconds Permission token lifetime.
         * @return The current builder instance
         */
        public Builder processPermissionTokenTimeout(final int timeoutInMilliseconds) {
            // Validation runs before assignment, so a rejected value leaves the previous setting
            // in place.
            validateTimeout(timeoutInMilliseconds);
            // The int parameter limits input to about 24.8 days even though the field is a long.
            processPermissionTimeout = timeoutInMilliseconds;
            return this;
        }

        /**
         * Time until which the active permission is revoked. The time starts to decrease after reading
         * the permission token.
         *
         * @param timeoutInMilliseconds Permission token lifetime.
         * @return The current builder instance
         */
        public Builder revokePermissionTimeout(final int timeoutInMilliseconds) {
            // Same rule as the token timeout: a value must be greater than 0 to be stored.
            validateTimeout(timeoutInMilliseconds);
            revokePermissionTimeout = timeoutInMilliseconds;
            return this;
        }
    }

    /**
     * All configurable timeout values.
     */
    public static class Timeouts {

        /**
         * Lifetime of the process permission token. Default 20 sec.
         */
        private final long processPermissionToken;

        /**
         * Time until which the active permission is revoked. The time starts to decrease after reading
         * the permission token.
         */
        private final long revokePermission;

        /**
         * Private and only called from build(), so no caller can create Timeouts that skip
         * validation.
         */
        private Timeouts(final long processPermissionToken, final long revokePermission) {
            this.processPermissionToken = processPermissionToken;
            this.revokePermission = revokePermission;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) {
                return true;
            }
            if (other == null || getClass() != other.getClass()) {
                return false;
            }
            final Timeouts timeouts = (Timeouts) other;
            // Primitive long comparison; both fields must match for equality.
            return getProcessPermissionToken() == timeouts.getProcessPermissionToken()
                && getRevokePermission() == timeouts.getRevokePermission();
        }

        /**
         * Lifetime of the process permission token. Default 20 sec.
         */
        public long getProcessPermissionToken() {
            return processPermissionToken;
        }

        /**
         * Time until which the active permission is revoked. The time starts to decrease after reading
         * the permission token.
         */
        public long getRevokePermission() {
            return revokePermission;
        }

        @Override
        public int hashCode() {
            // Uses the same two fields as equals, which keeps the hashCode contract.
            return Objects.hash(getProcessPermissionToken(), getRevokePermission());
        }
    }
}
