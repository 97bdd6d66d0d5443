/*
 * Supplies a push factory that returns null for every string it gets.
 */
package com.prironia.push.ui

import sysalio.velbetia.sdk.push.Push

val testPushFactory: (String) -> Push? = {
    null
}
