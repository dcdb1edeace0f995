package se.zendeno.postcards.repositories

import com.melsanor.apputils.rxjava.util.DisposableUtilKt.dispose as disposeAndNull
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.Collections
import java.util.LinkedList
import java.util.UUID

/**
 * This queue is used to process all actions for handling Postcards. The queue processes one item at
 * a time. When no more active operations are pending an attempt will be made to fetch the price.
 *
 * Failed operations can be retried, which puts them back into the queue.
 *
 * You can respond to an error by enqueueing a new operation for the same item. This will remove it
 * from the queue if it was waiting or cancel it if it was the operation currently being processed.
 *
 * Processing of the queue will not start until [startProcessing] is called but enqueued items will
 * not be lost and can be inspected using [operationStatuses]
 */
@Suppress("TooManyFunctions")
class OperationQueue(
    private val getPriceCompletable: Completable,
    private val scheduler: Scheduler,
) {

    /**
     * Non-null while the queue is being processed, i.e. after [startProcessing] has been called
     * and until processing is cancelled.
     */
    private var queueDisposable: Disposable? = null

    /**
     * The operations waiting to be run
     */
    private val queue: MutableList<CreatePostcardStateSource> = Collections.synchronizedList(LinkedList<CreatePostcardStateSource>())

    /**
     * A trigger used to start processing the queue of operation actions
     */
    private val processTrigger: PublishSubject<Unit> = PublishSubject.create()

    /**
     * The operation actions that are either queued, running or complete. Items will remain in this
     * cache until the queue is cleared or they are replaced by a new action for the same postcard.
     */
    private val operations: MutableMap<UUID, CreatePostcardStateSource> = Collections.synchronizedMap(mutableMapOf())

    /**
     * Used to indicate what status the fetch price operation is in
     * This is reset every time an operation is retried
     */
    @Volatile private var priceStatus: OperationStatus = OperationState.Started.instance

    /**
     * An [Observable] that returns the status for each operation being processed
     */
    val operationStatuses: Observable<Map<UUID, OperationStatus>>

    /**
     * An [Observable] showing the status of fetching the price
     *
     * The price is fetched when all operations in the cache are finished
     */
    val priceStatuses: Observable<OperationStatus>

    /**
     * Emits when the operation cache or the price status has changed
     */
    private val cacheUpdateTrigger: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Keeps track of the current action we're running so that it can be cancelled
     */
    @Volatile private var currentOperation: CreatePostcardStateSource? = null

    /**
     * Whether the queue is being processed
     */
    val isProcessing get(): Boolean = queueDisposable != null

    init {
        operationStatuses = cacheUpdateTrigger
            .startWith(Unit)
            .map {
                // The map is copied under its lock because operations are replaced from the
                // scheduler thread while this runs on the emitting thread.
                synchronized(operations) {
                    // Each snapshot maps a postcard id to its latest status; entries stay until
                    // clear or until a new enqueue for that postcard.
                    operations.mapValues { it.value.status }
                }
            }
            .distinctUntilChanged()

        priceStatuses = cacheUpdateTrigger
            .startWith(Unit)
            .map { priceStatus }
            .distinctUntilChanged()
    }

    /**
     * Resets the queue and cache
     */
    @Synchronized
    fun clear() {
        Timber.i("Clearing queue and cache")
        // Read before cancelInFlight, which nulls queueDisposable.
        val wasRunning = queueDisposable != null
        // Stops the running action first so it cannot write its result into the cache after it is
        // cleared.
        cancelInFlight()
        queue.clear()
        operations.clear()
        priceStatus = OperationState.Started.instance
        cacheUpdateTrigger.onNext(Unit)
        // Keep processing queue after clearing
        if (wasRunning) {
            // Restarting also runs one step right away through startWith.
            startProcessing()
        }
    }

    /**
     * Reset the price status and put failed operations back into the queue
     */
    @Synchronized
    fun retry() {
        priceStatus = OperationState.Started.instance
        retryFailedOperations()
    }

    /**
     * Puts retryable failed operations back into the queue and starts processing if it is not
     * already running
     */
    @Synchronized
    fun retryFailedOperations() {
        synchronized(operations) {
            operations.entries.asSequence()
                .filter { entry ->
                    entry.value.status is OperationState.Failed &&
                        (entry.value.status as OperationState.Failed).error.isRetryable()
                }
                .forEach { (id, operation) ->
                    val retryingOperation = operation.copy(status = OperationState.Started.instance)
                    // The copy replaces the Failed entry, so the same operation is never put back
                    // into the queue twice by a second retry.
                    operations[id] = retryingOperation
                    Timber.i("Retrying operation %s", operation)
                    queue.add(retryingOperation)
                }
        }

        if (priceStatus is OperationState.Failed &&
            (priceStatus as OperationState.Failed).error.isRetryable()
        ) {
            priceStatus = OperationState.Started.instance
        }

        cacheUpdateTrigger.onNext(Unit)
        processTrigger.onNext(Unit)
        // processTrigger has no effect while nothing is subscribed, so processing is started here
        // if it is not running.
        if (queueDisposable == null) {
            startProcessing()
        }
    }

    /**
     * Starts processing the queue which will process every action that has been pushed into the
     * cache.
     */
    @Synchronized
    fun startProcessing() {
        if (queueDisposable != null) {
            Timber.i("Ignoring start of processing queue, queue is already in progress")
            return
        }

        queueDisposable = processTrigger
            // This will force at least one run of the queue without having to enqueue dummy operations
            .startWith(Unit)
            .observeOn(scheduler)
            .concatMapCompletable {
                Completable.defer {
                    // Each trigger runs one step; currentOperation is cleared in doOnSuccess
                    // before the next processTrigger emission is handled, so finding it set here
                    // would mean two steps overlapped.
                    check(currentOperation == null)

                    val nextOperation = synchronized(queue) {
                        // The queue is read and its head removed under one lock, so a concurrent
                        // enqueue cannot change it between the check and the removal.
                        if (queue.isNotEmpty()) queue.removeAt(0) else null
                    }

                    return@defer if (nextOperation != null) {
                        Timber.i("Starting new operation %s, queue is %s", nextOperation, synchronized(queue) { queue })

                        nextOperation.action
                            .toSingleDefault(OperationState.Finished.instance as OperationStatus)
                            .onErrorReturn { e -> ErrorMapper.mapError(e) }
                            .observeOn(scheduler)
                            .doOnSuccess { status ->
                                operations[nextOperation.postcardId] = nextOperation.copy(status = status)
                                cacheUpdateTrigger.onNext(Unit)
                                // Triggers the next step only after the result is stored, so an
                                // empty queue is judged against the updated cache.
                                processTrigger.onNext(Unit)
                                currentOperation = null
                            }
                            .also {
                                // Runs while the chain is being assembled, before subscription, so
                                // currentOperation is already set when the action starts and
                                // enqueue or cancelInFlight can see it.
                                currentOperation = nextOperation.copy(status = OperationState.Started.instance)
                            }
                            .ignoreElement()
                    } else {
                        synchronized(operations) {
                            when {
                                // The price is fetched only when the cache is non-empty and every
                                // operation is Finished; an empty cache never fetches a price.
                                operations.isNotEmpty() && operations.values.all { it.status == OperationState.Finished.instance } -> {
                                    // Guards against refetching: after a fetch priceStatus is
                                    // Finished or Failed, and only enqueue, clear or a retry reset
                                    // it to Started.
                                    if (priceStatus == OperationState.Started.instance) {
                                        Timber.i("Queue is empty and cache is all DONE, running get price")
                                        getPriceCompletable.subscribeOn(scheduler).doOnComplete {
                                            // Operations queued during the fetch keep the reset status
                                            // so the price is fetched again after they finish.
                                            synchronized(this@OperationQueue) {
                                                if (queue.isEmpty()) priceStatus = OperationState.Finished.instance
                                            }
                                        }.doOnError {
                                            synchronized(this@OperationQueue) {
                                                if (queue.isEmpty()) priceStatus = ErrorMapper.mapError(it)
                                            }
                                        }.doFinally {
                                            cacheUpdateTrigger.onNext(Unit)
                                        }.onErrorComplete()
                                    } else {
                                        Timber.i("Queue is empty and cache is all DONE but price status was %s, not running get price", priceStatus)
                                        Completable.complete()
                                    }
                                }
                                operations.values.any { it.status is OperationState.Failed } -> {
                                    // A non-retryable failure is preferred, so retry() cannot
                                    // clear the price status while a failure that retry cannot fix
                                    // remains. With one retryable and one non-retryable failure,
                                    // the non-retryable one is reported.
                                    priceStatus = operations.values
                                        .firstOrNull { (it.status as? OperationState.Failed)?.error?.isRetryable() == false }
                                        ?.status
                                        ?: operations.values.first { it.status is OperationState.Failed }.status
                                    Timber.i("Cache has errors, price status is $priceStatus")
                                    cacheUpdateTrigger.onNext(Unit)
                                    Completable.complete()
                                }
                                else -> {
                                    Timber.i("Queue is empty%s", if (operations.isEmpty()) ", cache is empty" else " but cache is not all DONE")
                                    Completable.complete()
                                }
                            }
                        }
                    }
                }
            }
            .subscribe()
    }

    /**
     * Cancels an action that is running. This does not remove it from the cache.
     */
    @Synchronized
    fun cancelInFlight() {
        // Disposing the processing stream also disposes the running action, so its doOnSuccess
        // never fires and the cache has to be marked Failed here instead.
        queueDisposable = disposeAndNull(queueDisposable)

        currentOperation?.let {

            val postcardId = it.postcardId
            // Mark the cancelled operation as failed in the cache
            operations[postcardId]?.copy(status = OperationState.Failed(OperationError.FAILURE))?.let { state ->
                operations[postcardId] = state
            }

            // A cancelled operation leaves the cache incomplete, so the price is marked failed
            // too; this happens only when an action was actually running.
            priceStatus = OperationState.Failed(OperationError.FAILURE)
        }

        currentOperation = null
    }

    /**
     * Pushes the specified action onto the queue. Conflicting operations for the same postcard are
     * removed from the queue and an in-flight operation for it is cancelled.
     *
     * @param action the Completable to run
     */
    @Synchronized
    fun enqueue(postcardId: UUID, action: Completable) {
        synchronized(queue) {
            // Only one queued operation per postcard is kept; the newest action replaces earlier
            // ones.
            if (queue.removeAll { it.postcardId == postcardId }) {
                Timber.i("Removed conflicting operation for $postcardId")
            }
        }

        var hasCancelledCurrentOperation = false
        val operation = currentOperation
        if (operation != null && operation.postcardId == postcardId) {
            Timber.i("Cancelling in-flight operation %s", operation)
            // The whole processing stream is disposed because that is the only way to stop the
            // running action; startProcessing below brings it back.
            queueDisposable = disposeAndNull(queueDisposable)
            currentOperation = null
            hasCancelledCurrentOperation = true
        }

        val newOperation = CreatePostcardStateSource(
            postcardId = postcardId,
            action = action,
            status = OperationState.Started.instance,
        )

        synchronized(operations) {
            operations[postcardId] = newOperation
        }

        // New work means the current price may be outdated, so it will be fetched again once the
        // cache is all Finished.
        priceStatus = OperationState.Started.instance
        cacheUpdateTrigger.onNext(Unit)
        queue.add(newOperation)
        Timber.i("Queued %s", newOperation)
        // Ignored if processing has not started; the operation stays queued until startProcessing
        // runs it.
        processTrigger.onNext(Unit)

        // Handle restart conditions
        if (queueDisposable == null) {
            when {
                // Processing is restarted only if this call stopped it, so a queue that was never
                // started stays stopped.
                hasCancelledCurrentOperation -> startProcessing()
                else -> Timber.d("Queued action but the queue is not started yet")
            }
        }
    }
}
