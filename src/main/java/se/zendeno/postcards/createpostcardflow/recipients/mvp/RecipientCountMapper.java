package se.zendeno.postcards.createpostcardflow.recipients.mvp;

import io.reactivex.functions.Function;

import java.util.Set;

// Maps the set of selected recipient ids to its size
final class RecipientCountMapper<T, R> implements Function {
    /**
     * Stateless, so one shared instance serves every stream.
     */
    public static final RecipientCountMapper instance = new RecipientCountMapper<>();

    public final Integer apply(Set<Long> it) {
        return it.size();
    }

    /**
     * Untyped bridge required by the raw Function interface; a non-Set argument fails with
     * ClassCastException.
     */
    @Override
    public Object apply(Object t) {
        return this.apply((Set) t);
    }
}
