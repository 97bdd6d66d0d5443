/*
 * The two duration kinds a reservation's durationType can take.
 */
package cow.reservation

import androidx.annotation.Keep

@Keep
enum class DurationType {
    OVERNIGHT,
    REGULAR
}
