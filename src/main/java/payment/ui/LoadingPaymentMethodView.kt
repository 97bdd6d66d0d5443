/*
 * A shimmer layout that inflates its placeholder content into itself on construction and runs each
 * shimmer cycle for 2000 ms.
 */
package payment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import feature.payment.R

import io.supercharge.shimmerlayout.ShimmerLayout

class LoadingPaymentMethodView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ShimmerLayout(context, attrs, defStyleAttr) {

  init {
    LayoutInflater.from(context).inflate(R.layout.c, this)
    setShimmerAnimationDuration(2000)
  }
}
