/*
 * Moshi adapter that reads order status strings into the enum regardless of case and writes enum
 * names back in lowercase.
 */
package se.zendeno.postcards.network.postcardsapi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Locale

class OrderStatusJsonAdapter {
    @FromJson
    fun fromJson(s: String?): CartStatus.OrderStatus? {
        s?.let {
            val name = it.uppercase(Locale.ROOT)
            // An empty string maps to null, but a non-empty name with no matching constant maps to
            // UNKNOWN.
            if (name.isEmpty()) {
                return null
            }
            return try {
                CartStatus.OrderStatus.valueOf(name)
            } catch (e: Exception) {
                CartStatus.OrderStatus.UNKNOWN
            }
        }
        return null
    }

    @ToJson
    fun toJson(orderStatus: CartStatus.OrderStatus): String {
        return orderStatus.name.lowercase(Locale.ROOT)
    }
}
