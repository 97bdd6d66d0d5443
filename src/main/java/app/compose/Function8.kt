/*
 * Marker type for eight-parameter functions; it declares no invoke member.
 */
package app.compose

import kotlin.Function

interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R> : Function<R>
