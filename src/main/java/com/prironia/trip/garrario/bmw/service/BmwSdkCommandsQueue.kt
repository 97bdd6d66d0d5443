/*
 * Runs a one-at-a-time queue of vehicle commands, each submission identified by a Token, and
 * streams each submission's progress to whoever holds that token. submit() registers a replayed
 * result stream and posts the enqueue to a background Handler. observeReadyItems() hands the head
 * command to one consumer and waits for its state callback. Completed or Failed states come back
 * through actionRelay and drive removal from pendingCommands, completion of the token's result and
 * emission of the next head. nextActionRelay mirrors the head's actions for UI observers, and
 * clear() stops the flush and completes every open result.
 */
package com.prironia.trip.garrario.bmw.service

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import androidx.annotation.WorkerThread
import sysalio.velbetia.sdk.bp.CommandConfig
import sysalio.velbetia.sdk.bp.CommandState
import sysalio.velbetia.sdk.bp.ReadyCommand
import sysalio.velbetia.sdk.bp.Token
import sysalio.velbetia.sdk.gd.Logger
import sysalio.velbetia.sdk.jl.repeatable
import sysalio.velbetia.sdk.po.State
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.utils.LogScope
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.Relay
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.ReplaySubject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * By default both the handler and the flush scheduler run on one background looper, so
 * pendingCommands, a plain list, is only read and changed on that thread.
 */
class BmwSdkCommandsQueue @JvmOverloads constructor(
    private val context: Context,
    handler: Handler? = null,
    queueUpdateHandler: Scheduler? = null
) {

    /**
     * Counts subscriptions to observeReadyItems, so a second concurrent subscriber can be
     * rejected.
     */
    private val activeFlushObservers = AtomicInteger(0)
    private val nextActionRelay = BehaviorRelay.createDefault<Optional<Set<VehicleAction>>>(Optional.empty())

    private val pendingCommands: MutableList<QueueItem> = mutableListOf()
    /**
     * Concurrent maps because submit() writes them on the caller's thread while the queue thread
     * completes and removes entries.
     */
    private val resultSubjects: ConcurrentHashMap<Token, ReplaySubject<CommandState>> = ConcurrentHashMap()
    private val resultObservables: ConcurrentHashMap<Token, Observable<CommandState>> = ConcurrentHashMap()
    /**
     * Serialized because state callbacks from the command runner may arrive on any thread.
     */
    private val actionRelay: Relay<QueueAction> = PublishRelay.create<QueueAction>().toSerialized()
    private val clearRelay: PublishRelay<Unit> = PublishRelay.create<Unit>()
    private var maxQueueSize = DEFAULT_QUEUE_SIZE
    private val handler: Handler
    private val queueUpdateHandler: Scheduler

    init {
        this.handler = handler ?: Handler(startHandlerThread().looper)
        this.queueUpdateHandler = queueUpdateHandler ?: AndroidSchedulers.from(this.handler.looper)
    }

    /**
     * Publishes the head item's actions, or an empty Optional when the queue is empty; it is
     * called after every change to pendingCommands.
     */
    private fun updateNextAction() {
        val set = if (pendingCommands.isEmpty()) {
            null
        } else {
            pendingCommands[0].config.actions
        }
        nextActionRelay.accept(set.toOptional())
    }

    private fun removeSubjects(token: Token) {
        resultSubjects.remove(token)
        resultObservables.remove(token)
    }

    private fun startHandlerThread(): HandlerThread =
        HandlerThread(TREAD_NAME, Process.THREAD_PRIORITY_BACKGROUND).also {
            it.start()
        }

    @WorkerThread
    private fun enqueueOnHandler(configs: Array<out CommandConfig>, token: Token) {
        // The limit counts pending items, not submissions, and covers only what is already queued.
        // With the default of 3 and two items pending, a submit of four configs is still accepted
        // and leaves six items.
        if (pendingCommands.size >= maxQueueSize) {
            Logger.error(
                LogScope.BMW_SDK_COMMAND_QUEUE,
                " Queue - enqueueing ${configs.map { it.actions }} failed - queue full"
            )
            // The token's subject already exists from submit(), so its caller sees the error; the
            // doOnError in resultOrEmpty then drops the token's entries.
            resultSubjects[token]?.onError(QueueFullException(maxQueueSize))
            return
        }

        val newItems = configs.map { QueueItem(it, token) }
        Logger.info(LogScope.BMW_SDK_COMMAND_QUEUE, "Queue - added ${newItems.map { it.config.actions }}")
        pendingCommands.addAll(newItems)
        updateNextAction()
        // Starts the service on every enqueue so that a consumer is there to flush the queue.
        context.startService(Intent(context, BmwSdkService::class.java))
    }

    @WorkerThread
    private fun clearOnHandler() {
        // Completing rather than erroring lets result observers end normally on clear.
        resultSubjects.values.forEach { it.onComplete() }
        resultSubjects.clear()
        resultObservables.clear()
        pendingCommands.clear()
        updateNextAction()
    }

    /**
     * Sends each state to the token's result stream and turns terminal states into queue actions.
     * A Failed state cancels every remaining item of the same token.
     */
    private fun createOnStateChangeCallback(config: CommandConfig, token: Token): (State) -> Unit = { state ->
        resultSubjects[token]
            ?.onNext(CommandState(config.actions, state))
            ?: Logger.warn(
                LogScope.BMW_SDK_COMMAND_QUEUE,
                "Trying to update state to $state for $token, but no subject for this token!"
            )

        Logger.debug(LogScope.BMW_SDK_COMMAND_QUEUE, "Queue callback called: $state for $token")
        when (state) {
            State.Completed -> actionRelay.accept(QueueAction.Completed(token))
            is State.Failed -> actionRelay.accept(QueueAction.Cancelled(token))
            State.InProgress -> Unit
        }
    }

    /**
     * The subject is looked up at subscribe time, so once the token has been removed a new
     * subscriber gets an empty stream instead of a finished subject.
     */
    private fun deferResult(token: Token) = Observable.defer {
        resultOrEmpty(token)
    }

    /**
     * Returns result stream to observe, if no subject for given [token] then returns empty observable
     */
    private fun resultOrEmpty(token: Token) =
        resultSubjects[token]
            ?.doOnError { removeTokenOnError(token, it) }
            ?: Observable.empty()

    /**
     * Remove subjects when error occurred
     */
    private fun removeTokenOnError(token: Token, error: Throwable) {
        // TODO: Maybe we should call some action that cancels the action at this point?
        removeSubjects(token)
    }

    /**
     * Returns first commands from the queue or Optional.empty when there are no more items
     */
    private fun createNextItem(action: QueueAction): Optional<ReadyCommand> = if (pendingCommands.isEmpty()) {
        // The head is not removed here; it stays in pendingCommands until its Completed or
        // Cancelled action arrives.
        Optional(null)
    } else {
        val (config, token) = pendingCommands[0]
        val command = ReadyCommand(config, createOnStateChangeCallback(config, token))
        command.toOptional()
    }

    private fun isNoItem(optional: Optional<ReadyCommand>) = optional.value == null

    private fun logDequeued(ready: ReadyCommand) {
        Logger.info(LogScope.BMW_SDK_COMMAND_QUEUE, "Queue - dequeueing ${ready.config.actions.map { it.javaClass.simpleName }}")
    }

    private fun onFlushSubscribe(disposable: Disposable) {
        // The counter goes back down only on dispose, so a second subscribe while the first is
        // active throws.
        if (activeFlushObservers.incrementAndGet() > 1) {
            throw IllegalStateException("observeQueueFlush() should have only one subscriber!")
        }
        Logger.debug(LogScope.BMW_SDK_COMMAND_QUEUE, "Start observing queue flush")
    }

    private fun onFlushDispose() {
        Logger.debug(LogScope.BMW_SDK_COMMAND_QUEUE, "Queue flush finished, stop observing")
        activeFlushObservers.decrementAndGet()
    }

    /**
     * If completed item is last pending for its token, or the token's items are cancelled -> complete token's result
     */
    @WorkerThread
    private fun onFlushAction(action: QueueAction) {
        when (action) {
            is QueueAction.Completed -> {
                // Index 0 is the completed item, because the filter in observeReadyItems only
                // passes Completed actions whose token matches the head.
                pendingCommands.removeAt(0)
                updateNextAction()
                // A token submitted with several configs completes only after its last item. For
                // example, with items A1, A2, B1, completing A1 leaves A2, so A's result stays
                // open.
                val isLastSameAction = pendingCommands.find { item -> item.token == action.token } == null
                if (isLastSameAction) {
                    resultSubjects[action.token]?.onComplete()
                    removeSubjects(action.token)
                }
            }
            is QueueAction.Cancelled -> {
                pendingCommands.removeAll { item -> item.token == action.token }
                updateNextAction()
                resultSubjects[action.token]?.onComplete()
                removeSubjects(action.token)
            }
            QueueAction.Idle -> Unit
        }
    }

    /**
     * Returns result stream for [token], or empty observable if there is none
     */
    fun observeResult(token: Token): Observable<CommandState> = resultObservables[token] ?: Observable.empty()

    fun setMaxSize(size: Int) {
        // Zero is allowed, and it makes every later enqueue fail as queue full.
        if (size < 0) {
            throw IllegalArgumentException("size must not be negative!")
        }
        maxQueueSize = size
    }

    /**
     * Returns before the enqueue runs on the handler thread, so a queue-full rejection reaches the
     * caller only as an error on the result stream.
     */
    fun submit(vararg configs: CommandConfig): Token {
        if (configs.isEmpty()) {
            throw IllegalArgumentException("Can't submit empty command!")
        }
        val token = Token()
        val subject = ReplaySubject.create<CommandState>()
        resultSubjects[token] = subject

        // we need to use defer in order to return different observable each time
        // subject is subscribed and after error it will be removed from subjects collection
        resultObservables[token] = deferResult(token)

        Logger.info(LogScope.BMW_SDK_COMMAND_QUEUE, " Queue - enqueueing ${configs.map { it.actions }}, token: $token")
        handler.post { enqueueOnHandler(configs, token) }
        return token
    }

    fun clear() {
        Logger.info(LogScope.BMW_SDK_COMMAND_QUEUE, "Queue - clear queue")
        // Ends the ready-items stream before the queue is emptied, so no further command is handed
        // out.
        clearRelay.accept(Unit)
        // Drops enqueues not yet run; their subjects are still in resultSubjects and are completed
        // by clearOnHandler.
        handler.removeCallbacksAndMessages(null)
        handler.postAtFrontOfQueue {
            clearOnHandler()
        }
    }

    fun observeNextAction(): Observable<Optional<Set<VehicleAction>>> = nextActionRelay
        .distinctUntilChanged()

    fun observeReadyItems(): Observable<ReadyCommand> {
        val readyForNextItemRelay = actionRelay
            .doOnSubscribe { onFlushSubscribe(it) }
            .doOnDispose { onFlushDispose() }
            // Start with Idle so a command created with submit() gets emitted even if
            // there are no completed or cancelled actions on this queue
            .startWithItem(QueueAction.Idle)
            .observeOn(queueUpdateHandler)
            .filter { it !is QueueAction.Completed || pendingCommands.firstOrNull()?.token == it.token }
            .doOnNext { onFlushAction(it) }
            .map { createNextItem(it) }
            .takeUntil { isNoItem(it) }

        return readyForNextItemRelay
            .repeatable()
            .takeUntil(clearRelay) // stop emitting results when queue is clear
            .doOnNext { logDequeued(it) } // log dequeued items after repeat
    }

    companion object {
        private const val DEFAULT_QUEUE_SIZE = 3
        private const val TREAD_NAME = "BmwSdkCommandsQueueThread"
    }
}
