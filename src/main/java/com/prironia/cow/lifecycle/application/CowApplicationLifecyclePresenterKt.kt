/*
 * Turns a stream of JWT payloads into TokenAndDriverUuid values that pair the given token with
 * each payload's driver UUID.
 */
@file:JvmName("CowApplicationLifecyclePresenterKt")

package com.prironia.cow.lifecycle.application

import sysalio.velbetia.sdk.i40.n
import com.prironia.authentication.dto.JwtAuthPayload

internal fun n<JwtAuthPayload>.getDriverUuid(jwtToken: String): n<TokenAndDriverUuid> {
    return E0 { it.driverUuid }.E0 { TokenAndDriverUuid(jwtToken, it) }
}
