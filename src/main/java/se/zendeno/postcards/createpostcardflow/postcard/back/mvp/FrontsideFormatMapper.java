/*
 * Extracts the postcard format from a front creation state. One shared instance serves every call
 * because it keeps no state, and a null state fails the not-null check.
 */
package se.zendeno.postcards.createpostcardflow.postcard.back.mvp;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.createpostcardflow.FrontCreationState;
import se.zendeno.postcards.data.PostcardFormat;

final class FrontsideFormatMapper<T, R> implements Function<FrontCreationState, PostcardFormat> {
    public static final FrontsideFormatMapper INSTANCE = new FrontsideFormatMapper<>();

    @Override
    public final PostcardFormat apply(FrontCreationState it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getFormat();
    }
}
