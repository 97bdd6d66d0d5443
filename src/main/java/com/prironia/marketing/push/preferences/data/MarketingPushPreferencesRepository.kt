/*
 * Stores the marketing push topics the user has turned off in reactive user storage under one
 * fixed key, and exposes them as a stream. enableTopic and disableTopic each take the stored
 * value, or an empty Preferences when nothing is stored yet, and rewrite it through
 * updatePreferences. observePreferences supplies an empty Preferences as its default.
 */
package com.prironia.marketing.push.preferences.data

import androidx.annotation.Keep
import com.prironia.rx.subscription.subscribeAndForget
import com.prironia.rx.withDefault
import com.prironia.storage.ReactiveStorage
import rx.Observable

open class MarketingPushPreferencesRepository(private val userStorage: ReactiveStorage) {

    open fun enableTopic(topic: String) {
        userStorage
                .update(KEY_STORAGE, Preferences::class.java) { preferences ->
                    (preferences ?: Preferences()).updatePreferences(topic, disable = false)
                }
                .subscribeAndForget()
    }

    open fun disableTopic(topic: String) {
        userStorage
                .update(KEY_STORAGE, Preferences::class.java) { preferences ->
                    (preferences ?: Preferences()).updatePreferences(topic, disable = true)
                }
                .subscribeAndForget()
    }

    open fun observePreferences(): Observable<Preferences> {
        return userStorage
                .observe(KEY_STORAGE, Preferences::class.java)
                .withDefault(Preferences())
    }

    companion object {
        private const val KEY_STORAGE = "MARKETING_PUSH_PREFERENCES"
    }

    /**
     * Only disabled topics are kept, so the default empty set marks no topic as disabled.
     */
    @Keep
    data class Preferences(val disabledTopics: Set<String> = emptySet())

}
