package app.android

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

/**
 * Returns 0 when no drawable has that name, so callers must check for 0.
 */
@SuppressLint("DiscouragedApi")
fun Context.getDrawableResourceId(resourceName: String): Int {
    return resources.getIdentifier(resourceName, "drawable", packageName)
}

@SuppressLint("DiscouragedApi")
fun Context.getStringResourceIdOrNull(resourceName: String): Int? {
    // getIdentifier signals a missing resource with 0, which is mapped to null here.
    val stringId = resources.getIdentifier(resourceName, "string", packageName)

    return if (stringId != 0) stringId else null
}

fun Context.inflateView(
    @LayoutRes res: Int
): View = LayoutInflater.from(this).inflate(res, null)

/**
 * Register a BroadcastReceiver for the given intent action filter,
 * on different API levels - the necessary flags.
 *
 * Apply an extension function, so that no need to provide Context as param.
 */
@SuppressLint("UnspecifiedRegisterReceiverFlag")
fun Context.registerReceiverCompat(
    receiver: BroadcastReceiver,
    intentFilter: IntentFilter,
    isExported: Boolean = false,
    permission: String? = null,
    scheduler: Handler? = null
) {
    // starting Android14, Broadcast receiver must be declared as exported
    // (receive broadcasts from other apps) or not exported
    // (only receive broadcasts from the system or same-app sources)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        // Android 14+ requires an explicit exported flag; unexported receivers only get system and
        // same-app broadcasts.
        ContextCompat.registerReceiver(
            this,
            receiver,
            intentFilter,
            permission,
            scheduler,
            if (isExported) Context.RECEIVER_EXPORTED else Context.RECEIVER_NOT_EXPORTED
        )
    } else {
        // Older versions take no exported flag here; the permission and scheduler still apply.
        registerReceiver(receiver, intentFilter, permission, scheduler)
    }
}
