package app.compose

import kotlin.Function as e_2

/**
 * Seven-parameter function type; declares no invoke here, only result type R.
 */
interface Function7<P1, P2, P3, P4, P5, P6, P7, R> : e_2<R>
