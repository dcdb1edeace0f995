package se.zendeno.postcards.util

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * This class defines the operations for a simple state machine that holds some state.
 */
abstract class StateHolder<T : Any> {
    /**
     * Set only through setState(); updateState() leaves it unchanged.
     */
    var newFlag: Boolean = false
        private set

    var completed = false
        private set

    /**
     * BehaviorSubject replays the latest state to new subscribers and serves as the source of
     * current state for updateState().
     */
    protected val subject = BehaviorSubject.create<T>()

    val asObservable: Observable<T> get() = subject

    /**
     * Changed only by setState(), so after updateState() this copy can hold an older value than
     * the subject.
     */
    private var state: T? = null

    /**
     * Complete the creation of this component.
     *
     * @throws NullPointerException if the state is not set.
     */
    fun complete() {
        // completed is set before the null check, so it is true even if complete() throws.
        completed = true
        val nonNullState = state!!
        // Emits the latest state in the subject again, so later updateState() changes are kept.
        subject.onNext(subject.value ?: nonNullState)
    }

    /**
     * Set the current state.
     *
     * @param isNew flag that this is a new component.
     * @param state initial state of the component.
     */
    open fun setState(isNew: Boolean, state: T) {
        this.newFlag = isNew
        this.state = state
        subject.onNext(state)
    }

    /**
     * Convenience method for more efficient state updates.
     * @param updater transform to be applied to the current state.
     *
     * @throws NoStatePresentException if state is null.
     */
    @Throws(NoStatePresentException::class)
    protected fun updateState(updater: (T) -> T): T {
        // Reads the subject rather than state, so it works on the latest updated value and throws
        // only before the first emission.
        val nonNullState = subject.value ?: throw NoStatePresentException()
        val newState = updater(nonNullState)
        subject.onNext(newState)
        return newState
    }

    class NoStatePresentException : Throwable("No state is present to transform.")
}
