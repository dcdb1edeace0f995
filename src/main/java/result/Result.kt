/*
 * Two-case outcome. Nothing in each case lets, e.g., Success<Int> stand as a Result<Throwable,
 * Int>.
 */
package result

/**
 * The outcome of an operation: Success with its value, or Failure with its error.
 */
sealed class Result<out E, out V> {
    data class Success<out V>(val value: V) : Result<Nothing, V>()

    data class Failure<out E>(val error: E) : Result<E, Nothing>()
}
