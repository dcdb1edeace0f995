/*
 * Pairs the selected image set with the image transforms it stores for the current layout key, for
 * the presenter's transform stream.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract;

import io.reactivex.functions.BiFunction;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.ImageTransform;
import se.zendeno.postcards.data.SelectedImageSet;

public final class LayoutMapCombiner<T1, T2, R> implements BiFunction<T1, T2, R> {
	@Override
	public final R apply(T1 t1, T2 t2) {
		Intrinsics.checkParameterIsNotNull(t1, "t1");
		Intrinsics.checkParameterIsNotNull(t2, "t2");
		SelectedImageSet currentContent = (SelectedImageSet) t2;
		// t1 is the layout key string; a null result for a layout with no stored transforms is
		// replaced by an empty map, so the view always gets a map.
		Map<Integer, ImageTransform> map = currentContent.getTransforms().getTransformsForLayout((String) t1);
		if (map == null) {
			map = kotlin.collections.MapsKt.emptyMap();
		}
		return (R) new Pair<>(currentContent, map);
	}
}
