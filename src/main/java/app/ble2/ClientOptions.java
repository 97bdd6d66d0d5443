/*
 * Immutable connection settings made through the nested Builder, which starts with auto-connect
 * and verbose both false and a 30-second timeout; build copies the three current builder values
 * into final fields.
 */
package app.ble2;

import java.util.concurrent.TimeUnit;

public class ClientOptions {
    public static class Builder {
        private boolean autoConnect = false;
        private boolean verbose = false;
        /**
         * No setter exists for this field, so every ClientOptions built by one builder shares this
         * single 30-second Timeout object.
         */
        private Timeout timeout = new Timeout(30, TimeUnit.SECONDS);

        public ClientOptions build() {
            return new ClientOptions(autoConnect, verbose, timeout);
        }

        /**
         * Each setter returns the same builder, so calls can be chained before build.
         */
        public Builder setAutoConnect(final boolean autoConnect) {
            this.autoConnect = autoConnect;
            return this;
        }

        public Builder setVerbose(final boolean verbose) {
            this.verbose = verbose;
            return this;
        }
    }

    public final boolean autoConnect;
    public final boolean verbose;
    public final Timeout timeout;

    /**
     * Package-private, so code outside app.ble2 has to go through the Builder.
     */
    ClientOptions(final boolean autoConnect, final boolean verbose, Timeout timeout) {
        this.autoConnect = autoConnect;
        this.verbose = verbose;
        this.timeout = timeout;
    }
}
