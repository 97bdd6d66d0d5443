package com.prironia.map.focus

import androidx.annotation.Keep

import com.prironia.model.Daltemex

/**
 * Selecting a daltemex shows a panel, so hasPanel is true.
 */
@Keep
data class DaltemexSelected(val daltemex: Daltemex) : FocusChange(true)
