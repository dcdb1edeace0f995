/*
 * Maps a PostcardLayout to its key string; the presenter applies the shared INSTANCE before
 * distinctUntilChanged, so only a change of layout key reaches the transform stream.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.PostcardLayout;

final class LayoutNameFunction<T, R> implements Function<PostcardLayout, String> {
	public static final LayoutNameFunction INSTANCE = new LayoutNameFunction();

	LayoutNameFunction() {
	}

	@Override
	public final String apply(PostcardLayout postcardLayout) {
		Intrinsics.checkNotNullParameter(postcardLayout, "it");
		return postcardLayout.getKey();
	}
}
