/*
 * Turns the provider's list of full-screen messages into a stream of view states, deciding for
 * each trigger whether the first message shows full screen, as a map button, or not at all. Each
 * emitted list goes to observeTriggers, which merges location updates with button clicks. Every
 * trigger reads the stored last message once and feeds decideDisplay. The result is written back
 * to FullScreenMessageRepository before toViewState maps it, so the next location update compares
 * against it. onButtonClick pushes into the relay that the trigger stream listens on.
 */
package com.prironia.map.messaging.fullscreen.domain

import sysalio.velbetia.sdk.city.CurrentCityProvider
import sysalio.velbetia.sdk.fullscreen.FullScreenMessageProvider
import sysalio.velbetia.sdk.messagestate.FullScreenMessageState
import com.prironia.analytics.Analytics
import com.prironia.map.messaging.fullscreen.dto.FullScreenMessageRepository
import com.prironia.model.FullScreenMessage
import com.prironia.model.Location
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class FullScreenMessageInteractor(
    private val fullScreenMessageProvider: FullScreenMessageProvider,
    private val currentCityProvider: CurrentCityProvider,
    private val analytics: Analytics,
    private val fullScreenMessageRepository: FullScreenMessageRepository
) {

    /**
     * What prompted a decision: NULL_LOCATION always yields no message, and USER_CLICK forces full
     * screen whenever the list is non-empty.
     */
    enum class Cause {
        LOCATION_UPDATE,
        NULL_LOCATION,
        USER_CLICK
    }

    /**
     * The chosen message, plus whether it goes full screen (true) or only appears as a map button
     * (false).
     */
    private data class ImportantMessagesInfo(val fullScreenMessage: FullScreenMessage, val showFullScreen: Boolean)

    /**
     * PublishRelay keeps no replay, so clicks made while nothing subscribes to observeState are
     * dropped.
     */
    private val eventRelay = PublishRelay.create<Unit>()

    /**
     * lazy builds the chain only once, so every caller of this interactor gets the same Observable
     * instance.
     */
    val observeState: Observable<FullScreenMessageState> by lazy {
        fullScreenMessageProvider.observeFullScreenMessages()
            .o1(::observeTriggers)
            .V {
                // Remember the message that was handed out last
                val message = it.component1()
                // Map-button results are stored too, while an empty decision leaves the stored
                // message untouched, so it still counts after the list empties.
                if (message != null) {
                    fullScreenMessageRepository.put(message.fullScreenMessage)
                }
            }
            .map { toViewState(it.component1()) }
    }

    private fun observeTriggers(messages: List<FullScreenMessage>): Observable<Optional<ImportantMessagesInfo>> {
        val locationTrigger = currentCityProvider.observeLocation()
            .map(::causeForLocation)

        val clickTrigger = eventRelay
            .map(::causeForClick)

        return Observable.merge(locationTrigger, clickTrigger)
            .o1 { cause -> decideMessage(messages, cause) }
    }

    private fun causeForLocation(location: Optional<Location>) =
        if (location.component1() == null) Cause.NULL_LOCATION else Cause.LOCATION_UPDATE

    private fun causeForClick(clickEvent: Unit) = Cause.USER_CLICK

    private fun decideMessage(messages: List<FullScreenMessage>, cause: Cause): Observable<Optional<ImportantMessagesInfo>> {
        // take(1) reads the stored message once per trigger, so later emissions of observableGet
        // cannot produce extra decisions for the same cause.
        return fullScreenMessageRepository
            .observableGet()
            .take(1)
            .map { persistedMessage ->
                decideDisplay(
                    cause = cause,
                    fullScreenMessages = messages,
                    persistedMessage = persistedMessage
                )
            }
    }

    // The first message goes full screen on a click or when it differs from the last persisted one
    private fun decideDisplay(
        cause: Cause,
        fullScreenMessages: List<FullScreenMessage>,
        persistedMessage: Optional<FullScreenMessage>
    ): Optional<ImportantMessagesInfo> {
        val persistedMessageValue = persistedMessage.component1()
        return (if (cause == Cause.NULL_LOCATION || fullScreenMessages.isEmpty()) {
            null
        } else if (cause == Cause.USER_CLICK) {
            ImportantMessagesInfo(fullScreenMessages[0], true)
        } else (if (persistedMessageValue == null) {
            ImportantMessagesInfo(fullScreenMessages[0], true)
        } else {
            // Example: a first message with id 7 and a stored id of 7 gives a map button, while a
            // stored id of 5 gives full screen.
            ImportantMessagesInfo(fullScreenMessages[0], fullScreenMessages[0].id != persistedMessageValue.id)
        })).toOptional()
    }

    private fun toViewState(importantMessagesInfo: ImportantMessagesInfo?): FullScreenMessageState {
        if (importantMessagesInfo == null) return FullScreenMessageState.NoMessage

        return if (importantMessagesInfo.showFullScreen) {
            FullScreenMessageState.ShowFullScreen(importantMessagesInfo.fullScreenMessage)
        } else {
            FullScreenMessageState.ShowMapButton(importantMessagesInfo.fullScreenMessage)
        }
    }

    /**
     * Records the tap first, then emits a USER_CLICK trigger that shows the first message full
     * screen again.
     */
    fun onButtonClick() {
        analytics.trackAction("outage_message_map_button_clicked")
        eventRelay.accept(Unit)
    }
}
