/*
 * Turns the onboarding flag, the current city's full-screen messages and the pending in-app
 * message id into a stream of FullScreenAction values. Every new combination of those inputs
 * restarts a subscription to causes, which are debounced location changes and dismiss clicks. Each
 * cause reads the stored message once and picks a MessageState. Full-screen states are written
 * back to the repository before being mapped to an action, so later decisions compare against the
 * message last chosen.
 */
package map.messaging.fullscreen.domain

import com.jakewharton.rxrelay3.PublishRelay
import app.config.AnalyticsTracker
import app.config.FlagObserver
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import app.location2.CurrentLocationSource
import map.messaging.fullscreen.FullScreenMessageProvider
import map.messaging.fullscreen.dto.FullScreenMessageRepository
import marketing.InAppMessages
import model.FullScreenMessage
import rx.model.Optional
import java.util.concurrent.TimeUnit

/**
 * For computing current [FullScreenAction] based on available data
 */
@Injectable
class FullScreenMessageInteractor (
        fullScreenMessageProvider: FullScreenMessageProvider,
        currentCityProvider: CurrentLocationSource,
        analytics: AnalyticsTracker,
        fullScreenMessageRepository: FullScreenMessageRepository,
        onboardingInteractor: FlagObserver,
        inAppMessages: InAppMessages,
        scheduler: Scheduler){

    private val messageProvider = fullScreenMessageProvider
    private val analytics = analytics
    private val messageRepository = fullScreenMessageRepository
    private val onboarding = onboardingInteractor
    private val inAppMessages = inAppMessages
    private val scheduler = scheduler
    private val causeRelay = PublishRelay.create<Unit>()

    val observeState: Observable<FullScreenAction> by lazy {
        Observable.combineLatest(
                onboarding.observe(),
                messageProvider.cityMessages,
                inAppMessages.observableGet()
        ) { show, currentOutages, (s) ->
            return@combineLatest if (show) {
                // While the onboarding flag is true, an empty list and a null id always lead
                // outagesForCause to a null state, so the user sees Hide.
                emptyList<FullScreenMessage>() to null
            } else {
                currentOutages to s
            }
        }
                .switchMap { (currentOutages, s) -> outagesSwitchedByCause(currentOutages, s) }
                .doOnNext { (messageState) ->
                    if (messageState != null) {
                        if (messageState is MessageState.FullScreenMessage) {
                            messageRepository.put(messageState.fullScreenMessage)
                        }
                    }
                }
                .map { (state) -> mapState(state) }
    }


    sealed class MessageState {
        data class InAppMessage(val id: String): MessageState()
        data class FullScreenMessage(val fullScreenMessage: model.FullScreenMessage, val showFullScreen: Boolean): MessageState()
    }

    /**
     * observeState is lazy, so it reads this only after construction has assigned it, even though
     * the declaration comes later.
     */
    private val causes: Observable<Cause> =
            Observable.merge(
                    currentCityProvider.observeLastLocation()
                            .distinctUntilChanged()
                            .debounce(1, TimeUnit.SECONDS, scheduler)
                            .map { (city) -> if (city == null) Cause.NULL_LOCATION else Cause.LOCATION_UPDATE },
                    causeRelay.map { Cause.USER_CLICK }
            )

    /**
     * Example: a LOCATION_UPDATE with list [A], stored message A and no in-app id gives
     * FullScreenMessage(A, false), which becomes ShowButtonOnly. With stored message B it gives
     * full screen, because the ids differ.
     */
    private fun outagesForCause(fullScreenMessages: List<FullScreenMessage>, event: Cause, inAppMessage: String?): Observable<Optional<MessageState?>> {
        return messageRepository.observableGet()
                .take(1)
                .map { (message) ->
                    Optional<MessageState?>(when (event) {
                        Cause.NULL_LOCATION -> null
                        else -> {
                            when {
                                fullScreenMessages.isEmpty() -> inAppMessage?.let { MessageState.InAppMessage(it) }
                                // A click always opens the first message full screen, whatever was
                                // stored.
                                event == Cause.USER_CLICK -> MessageState.FullScreenMessage(fullScreenMessages.first(), true)
                                else -> {
                                    if (message == null) {
                                        MessageState.FullScreenMessage(fullScreenMessages.first(), true)
                                    } else {
                                        // Once a message has been stored, a pending in-app id
                                        // takes precedence over the full-screen list.
                                        when (inAppMessage) {
                                            null -> MessageState.FullScreenMessage(fullScreenMessages.first(), fullScreenMessages.first().id != message.id)
                                            else -> MessageState.InAppMessage(inAppMessage)
                                        }
                                    }
                                }
                            }
                        }
                    })
                }
    }

    private fun outagesSwitchedByCause(cums: List<FullScreenMessage>, inAppMessage: String?): Observable<Optional<MessageState?>> {
        // switchMap drops the unfinished repository read of an earlier cause when a newer cause
        // arrives.
        return causes.switchMap { cause -> outagesForCause(cums, cause, inAppMessage) }
    }

    private fun mapState(state: MessageState?): FullScreenAction {
        return when (state) {
            null -> FullScreenAction.Hide
            else -> when (state) {
                is MessageState.FullScreenMessage -> {
                    if (state.showFullScreen) {
                        FullScreenAction.ShowFullScreen(state.fullScreenMessage)
                    }else {
                        FullScreenAction.ShowButtonOnly(state.fullScreenMessage.outage)
                    }
                }
                is MessageState.InAppMessage -> FullScreenAction.ShowInAppMessage(state.id)
            }
        }
    }

    fun clearInAppMessages() {
        inAppMessages.clear()
    }

    enum class Cause {
        LOCATION_UPDATE,
        NULL_LOCATION,
        USER_CLICK
    }

    /**
     * The relay emission becomes USER_CLICK, which reopens the first message full screen if the
     * list is non-empty.
     */
    fun dismiss() {
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.PhotoDeleted)
        causeRelay.accept(Unit)
    }

    companion object
}
