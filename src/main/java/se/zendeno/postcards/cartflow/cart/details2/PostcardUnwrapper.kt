/*
 * Unwraps the stored postcard Optional; an absent card throws from !!, and RxJava turns that into
 * an error on the stream.
 */
package se.zendeno.postcards.cartflow.cart.details2

import app.support.Optional
import io.reactivex.functions.Function
import se.zendeno.postcards.data.Postcard

internal object PostcardUnwrapper : Function<Optional<Postcard>, Postcard> {
    override fun apply(it: Optional<Postcard>): Postcard {
        return it.value!!
    }
}
