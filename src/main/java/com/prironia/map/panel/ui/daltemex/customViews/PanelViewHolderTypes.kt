/*
 * Names three kinds of view holder, one per constant.
 */
package com.prironia.map.panel.ui.daltemex.customViews

enum class PanelViewHolderTypes{
    NO_VEHICLES_FOUND,
    PARK_SPOT_VEHICLE,
    EMPTY_DALTEMEX
}
