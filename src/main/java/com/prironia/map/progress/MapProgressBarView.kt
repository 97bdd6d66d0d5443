/*
 * Shows this frame layout only while the loading state is LOADING. Each constructor injects
 * dependencies and registers with the lifecycle dispatcher, unless the view is in edit mode.
 * onStart subscribes to loadingStateProvider and stores the subscription in disposable. onStop
 * disposes that subscription, so onStart must always run before onStop.
 */
package com.prironia.map.progress

import android.content.Context
import android.util.AttributeSet
import android.view.View
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.j40.b
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.loading.LoadingStateProvider
import com.prironia.provider.vehicle.loading.LoadingState
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.view.NotBehindStatusBarFrameLayout
import javax.inject.Inject

class MapProgressBarView : NotBehindStatusBarFrameLayout, LifecycleListener2 {

    @Inject lateinit var lifecycleDispatcher: LifecycleDispatcher
    @Inject lateinit var loadingStateProvider: LoadingStateProvider
    @Inject lateinit var mainThread: u

    /**
     * lateinit: calling onStop before any onStart throws UninitializedPropertyAccessException.
     * Each onStart overwrites the previous subscription without disposing it.
     */
    private lateinit var disposable: b

    /**
     * All four constructors repeat the same injection-and-register block, so a change to it must
     * be made in each one.
     */
    constructor(context: Context) : super(context) {
        if (!isInEditMode) {
            Injector.from(this).inject(this)
            lifecycleDispatcher.register(this)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (!isInEditMode) {
            Injector.from(this).inject(this)
            lifecycleDispatcher.register(this)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (!isInEditMode) {
            Injector.from(this).inject(this)
            lifecycleDispatcher.register(this)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        if (!isInEditMode) {
            Injector.from(this).inject(this)
            lifecycleDispatcher.register(this)
        }
    }

    override fun onStart() {
        // The subscription is created anew on every start, so the view reflects the current state
        // after each restart.
        disposable = loadingStateProvider.observeState()
            .M0(mainThread)
            .subscribeObservableStrictly {
                // Every state other than LOADING gives GONE, so the bar takes no layout space when
                // it is hidden.
                visibility = if (it == LoadingState.LOADING) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
    }

    override fun onStop() {
        disposable.dispose()
    }
}
