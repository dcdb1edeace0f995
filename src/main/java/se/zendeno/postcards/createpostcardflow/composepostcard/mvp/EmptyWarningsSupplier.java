/*
 * Supplies the starting container for collecting warnings: each call returns a new empty
 * LinkedHashSet, so subscriptions never share a set and iteration keeps insertion order.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.mvp;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;

final class EmptyWarningsSupplier<V> implements Callable<Set<ContinueWarning>> {
    public static final EmptyWarningsSupplier INSTANCE = new EmptyWarningsSupplier();

    @Override
    public final Set<ContinueWarning> call() {
        return new LinkedHashSet();
    }
}
