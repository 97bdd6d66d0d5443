/*
 * Adds a Firebase.remoteConfig accessor that returns the FirebaseRemoteConfig singleton, plus a
 * builder helper that applies init to a new RemoteConfigSettings.Builder and builds it.
 */
package firebase.remoteconfig2

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

inline fun remoteConfigSettings(
    init: RemoteConfigSettings.Builder.() -> Unit
): RemoteConfigSettings =
    RemoteConfigSettings.Builder().apply(init).build()
