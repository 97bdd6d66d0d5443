package com.prironia.map.gardania.data

/**
 * Actions a MapGardaNia can be asked to run; ATTENTION plays the bounce animation.
 */
enum class MapGardaNiaAction {
    ATTENTION
}
