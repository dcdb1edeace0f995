/*
 * Turns a CartContents flow into a flow of counts; nothing runs until collect, which collects
 * upstream through MappedIntCollector.
 */
package se.zendeno.postcards.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.CartContents

internal class MappedIntFlow(
    private val upstream: Flow<CartContents>,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(MappedIntCollector(collector))
    }
}
