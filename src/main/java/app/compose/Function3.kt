package app.compose

import kotlin.Function as e_2

/**
 * Three-argument function type whose invoke returns R, extending e_2 of R.
 */
interface Function3<P1, P2, P3, R> : e_2<R> {
    fun invoke(p1: P1, p2: P2, p3: P3): R
}
