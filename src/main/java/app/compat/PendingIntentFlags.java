/*
 * FLAG_MUTABLE from API level S up, otherwise 0, for OR-ing into PendingIntent flags.
 */
package app.compat;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentFlags {
    public static final int mutableFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
}
