/*
 * Creates one shared top-level configuration object, applying a ten-hour (36000-second) value
 * before calling d.
 */
package com.prironia.analytics.ab.domain

import android.annotation.SuppressLint
import java.util.concurrent.TimeUnit

@SuppressLint("StaticFieldLeak")
val remoteConfiguration = sysalio.velbetia.sdk.it.a.a(sysalio.velbetia.sdk.et.a).also {
    it.m(sysalio.velbetia.sdk.it.a.b {
        d(TimeUnit.HOURS.toSeconds(10))
    })
    it.d()
}
