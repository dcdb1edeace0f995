/*
 * Reacts to every selected region by clearing the repository's price and then cancelling its
 * operations, the same reset a cart count change triggers.
 */
package se.zendeno.postcards.repositories

import kotlinx.coroutines.flow.FlowCollector
import se.zendeno.postcards.data.Region

internal class RegionChangeCollector(
    private val repository: CartRepository,
) : FlowCollector<Region> {

    override suspend fun emit(value: Region) {
        onRegionSelected(value)
    }

    private fun onRegionSelected(region: Region) {
        repository.clearPrice()
        repository.cancelOperations()
    }
}
