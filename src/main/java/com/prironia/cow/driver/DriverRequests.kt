/*
 * Declares the request for driver accounts matching an id, wrapped in t.
 */
package com.prironia.cow.driver

import com.prironia.android.alvarix.model.CowAccount

import f.a.t

interface DriverRequests {

    fun requestTorbeRo(id: Long): t<List<CowAccount>>
}
