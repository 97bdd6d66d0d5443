/*
 * Extension helpers on the types i and v, each passing a value or a deferred lambda to one call on
 * the receiver.
 */
package com.prironia.rx.extensions

import sysalio.velbetia.sdk.i40.i
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.y40.b

fun <T> b.justMaybe(maybeItem: T?): i<T> =
        maybeItem?.let { i.y(it) } ?: i.p<T>()

fun <T> i<T>.defaultIfEmptyLazy(defaultItem: () -> T): v<T> =
        switchIfEmptySingle { v.C(defaultItem()) }

fun <T> i<T>.switchIfEmptyLazy(lazyMaybe: () -> i<T>): i<T> =
        this.N(i.i { lazyMaybe() })

fun <T> i<T>.switchIfEmptySingle(lazySingle: () -> v<T>): v<T> =
        this.O(v.j { lazySingle() })

fun <T> i<T>.filterBySingle(singlePredicate: (T) -> v<Boolean>): i<T> =
        this.s { item ->
            singlePredicate(item)
                    .u { predicateResult -> predicateResult }
                    .z { item }
        }
