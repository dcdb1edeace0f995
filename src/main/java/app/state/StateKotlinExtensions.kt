/*
 * Thin Kotlin extension wrappers: each passes its receiver as the first argument of a Java static
 * and adds no logic of its own, so the behaviour lives in the facades they call.
 */
@file:JvmName("StateKotlinExtensionsKt")

package app.state

import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope

// Kotlin extension forms of the Java facades DisposableExtensionsKt and PresenterScopesKt,
// for Kotlin callers that import them as app.state.disposeWith etc.
fun Disposable.disposeWith(slot: DisposableSlot): Disposable = DisposableExtensionsKt.disposeWith(this, slot)

fun Presenter<*, *>.onStopDisposer(): DisposableSlot = DisposableExtensionsKt.onStopDisposer(this)

fun Presenter<*, *>.onDetachDisposer(): DisposableSlot = DisposableExtensionsKt.onDetachDisposer(this)

fun Presenter<*, *>.getStartedScope(): CoroutineScope = PresenterScopesKt.getStartedScope(this)

// Kotlin builder form of StateRestorationKt.stateRestoration (default key): stateRestoration { save { ... } restore { ... } }
fun Presenter<*, *>.stateRestoration(block: SavedStateHolder<android.os.Parcelable>.() -> Unit) =
    StateRestorationKt.`stateRestoration$default`(this, null, block, 1, null)

