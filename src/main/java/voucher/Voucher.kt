/*
 * Holds a voucher's code and validity window, and derives time left, active state and percentages
 * from caller-supplied times.
 */
package voucher

data class Voucher(
        private val createdAt: Long,
        private val expirationAt: Long,
        val code: Int,
        val authPartnerCode: String) {
    /**
     * Example: created 0, expires 1000, timeLeft 250 gives 250/1000*100 = 25.
     */
    fun progressPercent(timeLeft: Long): Int =
        (timeLeft.toFloat() / (expirationAt - createdAt) * 100).toInt()

    fun timeRemaining(currentTime: Long): Long =
        expirationAt - currentTime

    fun isActive(currentTime: Long): Boolean =
        timeRemaining(currentTime) > 0

    override fun toString(): String = "Q8Voucher(createdAt=$createdAt, expirationAt=$expirationAt, code=$code, authPartnerCode=$authPartnerCode)"
}
