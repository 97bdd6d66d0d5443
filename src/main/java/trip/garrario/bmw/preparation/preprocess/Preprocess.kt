/*
 * Describes the preprocess step to attempt: none, or one for a given VIN.
 */
package trip.garrario.bmw.preparation.preprocess

sealed class Preprocess {
    object NoPreprocess : Preprocess()
    data class VinPreprocess(val vin: String) : Preprocess() {
        override fun toString(): String = "Preprocess(vin=$vin)"
    }
}
