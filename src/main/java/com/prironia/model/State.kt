/*
 * States a Record can be in, each tied to a string resource for its display title.
 */
package com.prironia.model

import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.prironia.R

@Keep
enum class State(@StringRes val titleId: Int) {
    NORMAL(R.string.state_normal),
    EXPIRING(R.string.state_expiring),
    EXPIRED(R.string.state_expired),
    CONSUMED(R.string.state_consumed),
    FUTURE(R.string.state_future)
}
