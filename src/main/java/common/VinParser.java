package common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * What the SDK reports about where it runs: the app that carries it (its name and version, which
 * is the version of the SDK built into it), the platform and the device model.
 */
public final class VinParser {
    private final String clientName;
    private final String clientVersion;

    private VinParser(String clientName, String clientVersion) {
        this.clientName = clientName;
        this.clientVersion = clientVersion;
    }

    public static VinParser of(Context context) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = null;
        }
        return new VinParser(context.getPackageName(), version);
    }

    public String getVersion() {
        return clientVersion;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getPlatform() {
        return "Android";
    }

    public String getPlatformVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }
}
