/*
 * Shows a progress frame over the map only while loading is in progress. Each constructor injects
 * the two lateinit dependencies and binds the view to lifecycle callbacks. onStart then subscribes
 * to the loading state and onStop disposes that subscription, so the calls must come in
 * start-then-stop order.
 */
package map.progress

import android.content.Context
import android.util.AttributeSet
import android.view.View
import io.reactivex.rxjava3.core.Scheduler
import app.injection2.AnvilInjectorHolder
import io.reactivex.rxjava3.disposables.Disposable
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import provider.vehicle.loading.LoadingState
import rx.observers.subscribeStrictly
import scopes.InjectableMarker
import vehicle2.LoadingStateProvider
import view.NotBehindStatusBarFrameLayout

class MapProgressBarView : NotBehindStatusBarFrameLayout, LifecycleCallbacks {

    /**
     * Both fields are assigned from outside through MapProgressBarViewMembersInjector, and onStart
     * reads them, so they must be set before it runs.
     */
    lateinit var loadingStateProvider: LoadingStateProvider
    lateinit var mainThread: Scheduler

    private lateinit var disposable: Disposable

    constructor(context: Context) : super(context) {
        if (!isInEditMode) {
            // Skipped in edit mode, where neither injection nor lifecycle binding happens; the
            // other three constructors repeat this same block.
            AnvilInjectorHolder.anvilInjector.invoke(this, MapProgressBarView::class.java, this, InjectableMarker::class.java)
            LifecycleBinder.bind(this, this)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (!isInEditMode) {
            AnvilInjectorHolder.anvilInjector.invoke(this, MapProgressBarView::class.java, this, InjectableMarker::class.java)
            LifecycleBinder.bind(this, this)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (!isInEditMode) {
            AnvilInjectorHolder.anvilInjector.invoke(this, MapProgressBarView::class.java, this, InjectableMarker::class.java)
            LifecycleBinder.bind(this, this)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        if (!isInEditMode) {
            AnvilInjectorHolder.anvilInjector.invoke(this, MapProgressBarView::class.java, this, InjectableMarker::class.java)
            LifecycleBinder.bind(this, this)
        }
    }

    override fun onStart() {
        // Each start replaces disposable with a new subscription; the previous one must already
        // have been disposed in onStop.
        disposable = loadingStateProvider.observe()
                .observeOn(mainThread)
                .subscribeStrictly {
                    // observeOn(mainThread) above delivers values here before visibility is
                    // touched; only LOADING shows the bar, and every other state hides it with
                    // GONE so it takes no layout space.
                    visibility = if (LoadingState.LOADING == it) View.VISIBLE else View.GONE
                }
    }

    override fun onStop() {
        // disposable is lateinit, so this needs an earlier onStart.
        disposable.dispose()
    }
}
