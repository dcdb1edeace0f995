/*
 * Supplies the stateless mapper that turns a list of price entries into its first entry, for use
 * as an Rx map step.
 */
package se.zendeno.postcards.discountsinfo.prices;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.PriceInformation;

final class FirstPriceSelector<T, R> implements Function {

    public static final FirstPriceSelector INSTANCE = new FirstPriceSelector();

    /**
     * Returns the list's first element; an empty list makes Kotlin's first() throw
     * NoSuchElementException, which inside an Rx map becomes an error event.
     */
    public final PriceInformation apply(List<PriceInformation> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (PriceInformation) CollectionsKt.first(it);
    }

    @Override
    public Object apply(Object o) {
        // Raw Rx entry point: casts the emitted object to List and hands it to the typed overload
        // above.
        return apply((List) o);
    }
}
