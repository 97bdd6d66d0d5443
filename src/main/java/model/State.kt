package model

import androidx.annotation.Keep
import androidx.annotation.StringRes
import core.models.R

/**
 * Enum for Records state.
 *
 * @param titleId Resource id of corresponding string.
 */
@Keep
enum class State(@StringRes val titleId: Int) {
    /**
     * Constant names are parcelled by Record, so they must stay stable; titleId supplies the
     * displayed label.
     */
    NORMAL(R.string.record_state_normal),
    EXPIRING(R.string.record_state_expiring),
    EXPIRED(R.string.record_state_expired),
    CONSUMED(R.string.record_state_consumed),
    FUTURE(R.string.record_state_future)
}
