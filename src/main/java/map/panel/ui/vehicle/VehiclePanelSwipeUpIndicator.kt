/*
 * An image view that shows the swipe-up indicator and changes its visibility from ChargeTipState
 * updates. On construction it sets its drawable and elevation, has the Anvil injector fill
 * presenter, then binds itself to the lifecycle. Once bound, onStart hands this view to the
 * presenter as its state target and onStop releases it.
 */
package map.panel.ui.vehicle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import feature.map.vehiclepanel.R
import framework.StateView
import app.incentive.ChargeTipState
import app.injection2.AnvilInjectorHolder
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import scopes.InjectableMarker
import presenter.VehiclePresenter

class VehiclePanelSwipeUpIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :  AppCompatImageView(context, attrs, defStyleAttr), LifecycleCallbacks, StateView<ChargeTipState> {

    /**
     * Assigned by injection in init; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: VehiclePresenter

    init {
        setImageResource(R.drawable.ic_swipe_up_indicator)
        elevation = resources.getDimension(core.views.R.dimen.view_elevation)
        // Injects this view's members, then ties it to the lifecycle
        AnvilInjectorHolder.injector(this, VehiclePanelSwipeUpIndicator::class.java, this, InjectableMarker::class.java)
        // Bound after injection because onStart reads presenter.
        LifecycleBinder.bind(this, this)
    }

    override fun onStart() {
        presenter.onStart(this);
    }

    override fun onStop() {
        presenter.onStop()
    }

    override fun updateState(state: ChargeTipState) {
        // Visible only for ChargeTipHidden. Every other state uses GONE, so the view takes no
        // layout space.
        this.visibility = if (state is ChargeTipState.ChargeTipHidden) View.VISIBLE else View.GONE
    }
}
