/*
 * Lists where a screen can be opened from, each with its analytics key. fromName matches names
 * ignoring case and falls back to OTHER for null or unknown names.
 */
package com.prironia.contacts.ui

import androidx.annotation.Keep

@Keep
enum class OpenedBy(val analyticsKey: String) {
    MENU("menu"),
    END_RENTAL_DISCONNECTED("syveFenDisconnected"),
    CURRENT_RENTAL_HELP("inGaldeVo"),
    END_RENTAL_CRITERIA("syveFenCriteria"),
    START_RENTAL_FLOW("other"),
    UNLOCK_ACCOUNT("unlockAccount"),
    OTHER("other");

    companion object {
        fun fromName(name: String?): OpenedBy {
            return values().firstOrNull {
                it.name.equals(name, true)
            } ?: OTHER
        }
    }
}
