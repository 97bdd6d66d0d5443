/*
 * Keeps a bounded FIFO of vehicle command configs, each group tied to a token, and hands its head
 * to one flush subscriber at a time. submit creates a per-token subject at once, then posts the
 * actual enqueue to the handler thread, which also starts BmwSdkService. The flush stream re-emits
 * the current head after each RemoveOne or RemoveAll event raised by the state-change callback,
 * and completes when the queue drains or clearQueue fires. The queue list is mutated on handler
 * posts and on the scheduler, which by default run on the same looper.
 */
package trip.garrario.bmw.service

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import androidUtils.LogScope
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.Relay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import javax.inject.Singleton
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import app.logging3.Logger2
import rx.extensions.filterNotEmpty
import rx.model.Optional
import rx.model.toOptional
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import trip.garrario.bmw.SendDestinationResult

@Singleton
class BmwSdkCommandsQueue(
    private val context: Context,
    queueUpdateHandler: Handler?,
    queueUpdateScheduler: Scheduler?,
) {

    constructor(context: Context) : this(context, null, null)

    private companion object;


    /**
     * Counts live observeQueueFlush subscriptions so that a second concurrent subscriber can be
     * rejected.
     */
    private val flushSubscribers = AtomicInteger(0)
    private val activeActions: BehaviorRelay<Optional<Set<VehicleAction>>> =
        BehaviorRelay.createDefault(Optional.empty<Set<VehicleAction>>())

    private var queue = mutableListOf<BmwSdkQueueItem>()

    private var subjects = ConcurrentHashMap<BmwSdkToken, BehaviorSubject<BmwSdkQueueResult>>()
    private var observables = ConcurrentHashMap<BmwSdkToken, Observable<BmwSdkQueueResult>>()

    private val events: Relay<QueueAction> = PublishRelay.create<QueueAction>()
        .toSerialized()
    private val queueChanged: PublishRelay<Unit> = PublishRelay.create()
    private var maxSize: Int = 3

    /**
     * Without an injected handler, a dedicated background thread is created and its looper backs
     * both handler and scheduler.
     */
    private var handler: Handler = queueUpdateHandler ?: Handler(createHandlerThread().looper)
    private var scheduler: Scheduler = queueUpdateScheduler ?: AndroidSchedulers.from(handler.looper)

    fun submit(vararg configs: SdkCommandConfig): BmwSdkToken {
        if (configs.isEmpty()) throw IllegalArgumentException("Can't submit empty command!")

        val token = BmwSdkToken()
        val subject: BehaviorSubject<BmwSdkQueueResult> = BehaviorSubject.create()
        subjects[token] = subject
        observables[token] = deferSubjectFor(token)

        Logger2.info(LogScope.BMW_SDK_COMMAND_QUEUE, " Queue - enqueueing ${configs.map { it.actions }}, token: $token")

        // Enqueueing is deferred, so a queue-full failure reaches the caller only through the
        // token's subject, never as an exception from submit.
        handler.post { enqueueConfigs(configs, token) }

        return token
    }

    private fun enqueueConfigs(configs: Array<out SdkCommandConfig>, token: BmwSdkToken) {
        // The check counts items, not tokens, so one submit can overshoot: with maxSize 3 and 2
        // queued items, submitting 3 configs leaves 5 in the queue.
        if (queue.size >= maxSize) {
            Logger2.error(LogScope.BMW_SDK_COMMAND_QUEUE, " Queue - enqueueing ${configs.map { it.actions }} failed - queue full")
            subjects[token]?.onError(QueueFullException(maxSize))
            return
        }
        val items = configs.map { BmwSdkQueueItem(it, token) }
        Logger2.info(LogScope.BMW_SDK_COMMAND_QUEUE, "Queue - added ${(items.map { it.config.actions })}")
        queue.addAll(items)
        publishActiveActions()
        context.startService(Intent(context, BmwSdkService::class.java))
    }

    fun clearQueue() {
        Logger2.info(LogScope.BMW_SDK_COMMAND_QUEUE, "Queue - clear queue")
        queueChanged.accept(Unit)
        // Drops pending posts, including enqueues not yet run, and runs the clear ahead of
        // anything else; queueChanged has already ended the flush stream.
        handler.removeCallbacksAndMessages(null)
        handler.postAtFrontOfQueue { completeAndClear() }
    }

    private fun completeAndClear() {
        // Completes every token's subject, including those whose enqueue was just dropped.
        subjects.values.forEach { it.onComplete() }
        subjects.clear()
        observables.clear()
        queue.clear()
        publishActiveActions()
    }

    private fun publishActiveActions() {
        // Publishes the head item's actions, or an empty Optional when the queue is empty.
        activeActions.accept(Optional(queue.firstOrNull()?.config?.actions))
    }

    fun observeActiveActions(): Observable<Optional<Set<VehicleAction>>> {
        return activeActions.distinctUntilChanged()
    }

    fun observeQueueFlush(): Observable<BmwSdkExecutionConfigWithCallback> {
        val passThroughO = events.doOnSubscribe {
            // The counter is released in finishFlush via doFinally.
            if (flushSubscribers.incrementAndGet() > 1) throw IllegalStateException("observeQueueFlush() should have only one subscriber!")
            Logger2.debug(LogScope.BMW_SDK_COMMAND_QUEUE, "Start observing queue flush")
        }
            .doFinally { finishFlush() }
            // emit the current head of the queue right after subscribing
            .startWithItem(QueueAction.Clear)
            .observeOn(scheduler)
            .filter { it !is QueueAction.RemoveOne || queue.firstOrNull()?.token === it.token }
            .doOnNext {
                // The filter above guarantees that a RemoveOne reaching here names the current
                // head token, so removeAt(0) removes that token's item.
                when (it) {
                    is QueueAction.RemoveOne -> {
                        queue.removeAt(0)
                        publishActiveActions()
                        // A token completes only after its last config succeeds: a token with 2
                        // configs needs 2 Success callbacks.
                        if (queue.none { item -> item.token === it.token }) {
                            subjects[it.token]?.onComplete()
                            removeSubjects(it.token)
                        }
                    }

                    is QueueAction.RemoveAll -> {
                        // A failure discards every remaining config of that token and completes
                        // its subject.
                        queue.removeAll { item -> item.token === it.token }
                        publishActiveActions()
                        subjects[it.token]?.onComplete()
                        removeSubjects(it.token)
                    }

                    QueueAction.Clear -> Unit
                }
            }.map {
                // An empty Optional marks the drained queue; takeUntil passes it on and then
                // completes.
                if (queue.isEmpty()) {
                    Optional<BmwSdkExecutionConfigWithCallback>(null)
                } else {
                    val item = queue.first()
                    BmwSdkExecutionConfigWithCallback(
                        item.config,
                        createOnStateChangeCallback(item.config, item.token)
                    ).toOptional()


                }
            }

            // completes once the queue has been drained
            .takeUntil { it.value == null }
        // Strips the empty marker and stops early when clearQueue signals.
        return passThroughO.filterNotEmpty()
            .takeUntil(queueChanged)
            .doOnNext {
                Logger2.info(
                    LogScope.BMW_SDK_COMMAND_QUEUE,
                    "Queue - dequeueing ${it.config.actions.map { action -> action.javaClass.simpleName }}"
                )
            }
    }

    private fun finishFlush() {
        Logger2.debug(LogScope.BMW_SDK_COMMAND_QUEUE, "Queue flush finished, stop observing")
        flushSubscribers.decrementAndGet()
    }

    fun observeToken(token: BmwSdkToken): Observable<BmwSdkQueueResult> {
        // Unknown or already finished tokens yield a stream that completes without items.
        return observables[token] ?: Observable.empty()
    }

    fun setMaxSize(size: Int) {
        // A size of 0 makes every later enqueue fail as full.
        if (size < 0) throw IllegalArgumentException("size must not be negative!")
        maxSize = size
    }

    /**
     * Forwards each result to the token's subject; Success advances past the head item, Failed
     * drops the whole token, other results only notify.
     */
    private fun createOnStateChangeCallback(
        config: SdkCommandConfig,
        token: BmwSdkToken
    ): (SendDestinationResult) -> Unit = {
        subjects[token]?.onNext(BmwSdkQueueResult(config.actions, it)) ?: run {
            Logger2.warning(
                LogScope.BMW_SDK_COMMAND_QUEUE,
                "Trying to update state to $it for $token, but no subject for this token!",
            )
        }
        Logger2.debug(LogScope.BMW_SDK_COMMAND_QUEUE, "Queue callback called: $it for $token")
        when (it) {
            SendDestinationResult.Success -> events.accept(QueueAction.RemoveOne(token))
            is SendDestinationResult.Failed -> events.accept(QueueAction.RemoveAll(token))
            else -> Unit
        }
    }

    /**
     * The subject is looked up at subscription time, so a token removed before anyone subscribes
     * yields an empty stream.
     */
    private fun deferSubjectFor(token: BmwSdkToken) = Observable.defer { resolveSubject(token) }


    /**
     * An error on the subject, such as queue full, removes the token from both maps.
     */
    private fun resolveSubject(token: BmwSdkToken) =
        subjects[token]?.doOnError { removeSubjects(token) } ?: Observable.empty()

    private fun removeSubjects(token: BmwSdkToken) {
        subjects.remove(token)
        observables.remove(token)
    }

    /**
     * The thread is started here so that its looper exists before the Handler is built on it.
     */
    private fun createHandlerThread(): HandlerThread {
        return HandlerThread(
            "BmwSdkCommandsQueueThread",
            Process.THREAD_PRIORITY_BACKGROUND
        )
            .apply { start() }
    }
}
