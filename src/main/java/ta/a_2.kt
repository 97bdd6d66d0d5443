package ta

class a_2 : e_2() {

    /**
     * All members delegate to the static helpers of c_2 and d_2, exposing them under this class as
     * JVM statics.
     */
    companion object {
        @JvmStatic
        fun <T> b(vararg selectors: (T) -> Comparable<*>?): Comparator<T> =
            c_2.b(*selectors)

        /**
         * Compares two nullable Comparable values through c_2.d; the null ordering is whatever
         * c_2.d defines.
         */
        @JvmStatic
        fun d(a: Comparable<Any>?, b: Comparable<Any>?): Int =
            c_2.d(a, b)

        @JvmStatic
        fun <T> f(): Comparator<T> = c_2.f()

        @JvmStatic
        fun <T> g(): Comparator<T> = c_2.g()

        /**
         * Returns the maximum value from the provided floats.
         *
         * @param a first candidate
         * @param rest additional candidates to compare
         * @return maximum float value
         */
        @JvmStatic
        fun h(a: Float, vararg rest: Float): Float = d_2.h(a, *rest)

        /**
         * Returns the minimum value from the provided floats.
         *
         * @param a first candidate
         * @param rest additional candidates to compare
         * @return minimum float value
         */
        @JvmStatic
        fun i(a: Float, vararg rest: Float): Float = d_2.i(a, *rest)
    }
}
