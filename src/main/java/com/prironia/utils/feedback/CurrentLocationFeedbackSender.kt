/*
 * Sends feedback, adding extras built from the current location when one arrives. The provider's
 * location stream goes through a chain given 100 ms on the timeout scheduler, an empty Optional
 * and the main scheduler, then the subscriber hands the resulting value to FeedbackSender.
 */
package com.prironia.utils.feedback

import sysalio.velbetia.sdk.feedback.FeedbackExtrasProvider
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.location.CurrentLocationProvider
import com.prironia.rx.model.Optional
import com.prironia.rx.observers.subscribeSingleStrictly
import java.util.concurrent.TimeUnit

class CurrentLocationFeedbackSender(private val currentLocationProvider: CurrentLocationProvider,
                                    private val feedbackSender: FeedbackSender,
                                    private val feedbackExtrasProvider: FeedbackExtrasProvider,
                                    private val timeoutScheduler: u,
                                    private val mainScheduler: u) {

    fun sendFeedback() {
        currentLocationProvider.observeLocation()
                .B1(100, TimeUnit.MILLISECONDS, timeoutScheduler)
                .T0(Optional.empty())
                .g0()
                .G(mainScheduler)
                .subscribeSingleStrictly { optionalLocation ->
                    val extras = optionalLocation.value?.let { feedbackExtrasProvider.create(it) }
                    feedbackSender.sendFeedback(extras)
                }
    }

}
