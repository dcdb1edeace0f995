/*
 * Runs one load of new data through the repository's data loader.
 */
package se.zendeno.postcards.repositories

internal class OrderStatusCoroutine(
    private val repository: CartRepository,
) {

    suspend fun run() {
        repository.dataLoader.loadNewData()
    }
}
