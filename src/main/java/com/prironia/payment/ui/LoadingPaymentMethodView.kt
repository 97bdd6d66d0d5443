/*
 * Shows a shimmering placeholder for a payment method row while real data loads.
 */
package com.prironia.payment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.prironia.R
import io.supercharge.shimmerlayout.ShimmerLayout

class LoadingPaymentMethodView : ShimmerLayout {
    /**
     * Both shorter constructors delegate to the three-argument one, so every path inflates the
     * layout and sets the shimmer duration once.
     */
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.item_loading_paymentmethod, this)
        setShimmerAnimationDuration(2000)
    }
}
