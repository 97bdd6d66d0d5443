/*
 * Marker type for twelve-parameter functions; it declares no invoke member.
 */
package app.compose

import kotlin.Function

interface Function12<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, R> : Function<R>
