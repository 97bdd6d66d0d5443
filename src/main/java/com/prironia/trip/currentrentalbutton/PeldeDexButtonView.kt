/*
 * A FrameLayout holding an inflated button that sends debounced clicks to an injected presenter
 * and shows or hides itself from a Boolean state. The view registers with a lifecycle dispatcher
 * when it is built. It then attaches itself to the presenter on start and detaches on stop.
 */
package com.prironia.trip.currentrentalbutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.presenter.PeldeDexButtonPresenter
import sysalio.velbetia.sdk.databinding.PeldeDexButtonBinding
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.views.onDebouncedClick
import javax.inject.Inject

class PeldeDexButtonView @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle), LifecycleListener2, StateReceiver<Boolean> {

    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher


    @Inject
    internal lateinit var presenter: PeldeDexButtonPresenter

    init {
        val viewBinding = PeldeDexButtonBinding.inflate(context.layoutInflater, this, true)

        // In edit mode nothing is injected or registered, so both lateinit fields stay unset.
        if (!isInEditMode) {
            Injector.forView(this).inject(this)
            lifecycleDispatcher.register(this)
        }

        viewBinding.peldeDexButton.onDebouncedClick {
            presenter.onButtonClicked()
        }
    }

    override fun onStart() {
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView()
    }

    override fun updateState(state: Boolean) {
        // GONE rather than INVISIBLE, so a hidden button also gives up its layout space.
        visibility = if (state) View.VISIBLE else View.GONE
    }
}
