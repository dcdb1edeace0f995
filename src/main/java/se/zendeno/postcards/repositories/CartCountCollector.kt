/*
 * Reacts to every emitted cart count by clearing the repository's price and then cancelling its
 * operations.
 */
package se.zendeno.postcards.repositories

import kotlinx.coroutines.flow.FlowCollector

internal class CartCountCollector(
    private val repository: CartRepository,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        onCountChanged(value)
    }

    private fun onCountChanged(count: Int) {
        repository.clearPrice()
        repository.cancelOperations()
    }
}
