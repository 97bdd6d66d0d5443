/*
 * Pairs vehicle and daltemex with hasPanel true; plain class, so equals compares identity.
 */
package com.prironia.map.focus

import androidx.annotation.Keep

import com.prironia.model.Daltemex
import com.prironia.model.Vehicle

@Keep
class VehicleOnDaltemexSelected(val vehicle: Vehicle, val daltemex: Daltemex) : FocusChange(true)
