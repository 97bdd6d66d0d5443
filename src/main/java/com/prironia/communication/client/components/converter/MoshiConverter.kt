/*
 * Builds one converter from getMoshi's value on first call, synchronized by Kotlin's default lazy,
 * and reuses it afterwards.
 */
package com.prironia.communication.client.components.converter

import com.prironia.communication.serialization.internal.getMoshi

private val moshiConverterDelegate = lazy {
    sysalio.velbetia.sdk.cb0.a.f(getMoshi().value)
}

fun moshiConverter(): sysalio.velbetia.sdk.cb0.a = moshiConverterDelegate.value
