/*
 * The three states a GardaNia banner can show: hidden, airplane mode, or offline.
 */
package com.prironia.general.info.gardania.data

enum class GardaNiaState {
    Hide,
    AirplaneMode,
    Offline
}
