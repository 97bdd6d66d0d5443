/*
 * Bundles the Android context, a device ID source and the SDK context as one immutable object; the
 * device ID is not stored but asked of the source on every call.
 */
package app.ble;

import android.content.Context;

import de.sysalio.odm.techonlysdk.VelbeTiaContext;

import velbetia.keystore.DeviceIdSource;

public final class ConnectionContext {
    private final Context context;
    private final DeviceIdSource deviceIdProvider;
    private final VelbeTiaContext velbeTiaContext;

    public ConnectionContext(
            Context context,
            DeviceIdSource deviceIdProvider,
            VelbeTiaContext velbeTiaContext) {

        this.context = context;
        this.deviceIdProvider = deviceIdProvider;
        this.velbeTiaContext = velbeTiaContext;

    }

    public Context getContext() {
        return context;
    }

    /**
     * Delegates on each call, so a changed ID from the source is seen at once.
     */
    public String getDeviceId() {
        return deviceIdProvider.getDeviceId();
    }

    public VelbeTiaContext getVelbeTiaContext() {
        return velbeTiaContext;
    }
}
