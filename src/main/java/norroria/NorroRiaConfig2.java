/*
 * Holds the settings a NorroRiaManager is built with: the server URL, the device-ID source, the
 * sync mode and the Android context, each set once in the constructor and read through getters.
 * The manager checks the mode before gathering or uploading events and passes the whole object to
 * every upload.
 */
package norroria;

import android.content.Context;

import de.sysalio.odm.techonlysdk.components.vehicle.historization.NorroRiaMode;

import velbetia.keystore.DeviceIdSource;

import java.net.URL;

public class NorroRiaConfig2 {
    private final URL serverUrl;
    private final NorroRiaMode mode;
    private final DeviceIdSource serviceProvider;
    private final Context context;

    public NorroRiaConfig2(
            URL serverUrl,
            DeviceIdSource serviceProvider,
            NorroRiaMode mode,
            Context context
    ) {
        this.serverUrl = serverUrl;
        this.mode = mode;
        this.serviceProvider = serviceProvider;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public DeviceIdSource getServiceProvider() {
        return serviceProvider;
    }

    public NorroRiaMode getMode() {
        return mode;
    }

    public URL getServerUrl() {
        return serverUrl;
    }
}
