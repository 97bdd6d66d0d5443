/*
 * Adds failOnDisconnection to three source types. Each joins the source with a stream built from
 * ConnectionResponses.disconnections() whose lambda produces CowException.disconnectionError().
 */
@file:JvmName("ConnectionResponsesKt")

package com.prironia.cow.connection

import sysalio.velbetia.sdk.i40.a
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.v
import com.prironia.cow.CowException

/**
 * Reuses the n variant by passing the source through Z(), the n helper, then g0().
 */
fun <T> v<T>.failOnDisconnection(connectionResponses: ConnectionResponses): v<T> {
    return this.Z()
            .failOnDisconnection(connectionResponses)
            .g0()
}

fun <T> n<T>.failOnDisconnection(connectionResponses: ConnectionResponses): n<T> {
    return n.F0(
            this,
            connectionResponses.disconnections()
                    .w()
                    .v { _ -> v.t<T>(CowException.disconnectionError()) }
                    .Z()
    )
}

/**
 * Mirrors the n variant, but hands the source and the error stream to a.d as a list.
 */
fun a.failOnDisconnection(connectionResponses: ConnectionResponses): a {
    return a.d(listOf(
            this,
            connectionResponses.disconnections()
                    .w()
                    .w { a.w(CowException.disconnectionError()) }
    ))
}
