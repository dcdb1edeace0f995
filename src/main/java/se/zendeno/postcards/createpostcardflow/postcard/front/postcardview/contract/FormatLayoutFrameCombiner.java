/*
 * Merges the latest format, layout and frame from a three-source combineLatest into one
 * FormatAndLayoutAndSpacing holder for the presenter.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract;

import io.reactivex.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.CustomFrame;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardLayout;

public final class FormatLayoutFrameCombiner<T1, T2, T3, R> implements Function3<T1, T2, T3, R> {
	@Override
	public final R apply(T1 t1, T2 t2, T3 t3) {
		Intrinsics.checkParameterIsNotNull(t1, "t1");
		Intrinsics.checkParameterIsNotNull(t2, "t2");
		Intrinsics.checkParameterIsNotNull(t3, "t3");
		// The casts fix the source order as PostcardFormat, then PostcardLayout, then CustomFrame;
		// a value of another type throws ClassCastException here.
		return (R) new PostcardViewPresenter2.FormatAndLayoutAndSpacing((PostcardFormat)t1, (PostcardLayout)t2, (CustomFrame)t3);
	}
}
