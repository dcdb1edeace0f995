/*
 * Wraps an Int collector so that each CartContents emitted upstream is passed on as just its
 * count.
 */
package se.zendeno.postcards.repositories

import kotlinx.coroutines.flow.FlowCollector
import model.CartContents

internal class MappedIntCollector(
    private val collector: FlowCollector<Int>,
) : FlowCollector<CartContents> {

    override suspend fun emit(value: CartContents) {
        collector.emit(value.count)
    }
}
