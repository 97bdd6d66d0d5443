/*
 * Holds the single mppTransactionId string; @Keep keeps the class from being removed or renamed by
 * code shrinking.
 */
package welroNia.shell.data

import androidx.annotation.Keep

@Keep
data class EnablePumpForFuelingResponse(
    val mppTransactionId: String,
)
