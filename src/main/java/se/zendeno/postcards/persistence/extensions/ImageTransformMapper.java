/*
 * Moves image placement data between stored rows and the ImageTransform model. Reading builds, for
 * one layout id, a map from image index to a transform whose matrix is rebuilt from six stored
 * floats. Writing stores the first six matrix entries plus six size values.
 */
package se.zendeno.postcards.persistence.extensions;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.TuplesKt;

import se.zendeno.postcards.data.ImageTransform;
import se.zendeno.postcards.persistence.entity.PersistedPostcardImage;
import se.zendeno.postcards.persistence.entity.PersistedPostcardImageTransform;

public final class ImageTransformMapper {
	public static final Map<String, Map<Integer, ImageTransform>> persistedImagesToImageTransformMap(List<PersistedPostcardImage> $this$persistedImagesToImageTransformMap, String layoutId) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$persistedImagesToImageTransformMap, "$this$persistedImagesToImageTransformMap");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutId, "layoutId");
		// The map is presized from the list length and never below 16, so a list of three images
		// gets the floor of 16.
		int capacity$iv = kotlin.ranges.RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault($this$persistedImagesToImageTransformMap, 10)), 16);
		Map map$iv = new LinkedHashMap(capacity$iv);
		// List order is kept. If two images share an index, the later one replaces the earlier.
		for (Object item$iv$iv : $this$persistedImagesToImageTransformMap) {
			Integer imageIndex = ((PersistedPostcardImage) item$iv$iv).getImageIndex();
			// Stored values fill the matrix row by row: scale x, skew x, translate x, then skew y,
			// scale y, translate y.
			PersistedPostcardImageTransform persistedTransform = ((PersistedPostcardImage) item$iv$iv).getTransform();

			// 3x3 affine matrix; the bottom row is always (0, 0, 1)
			map$iv.put(imageIndex,
					new ImageTransform(new float[]{persistedTransform.getMscalex(),
							persistedTransform.getMskewx(),
							persistedTransform.getMtransx(),
							persistedTransform.getMskewy(),
							persistedTransform.getMscaley(),
							persistedTransform.getMtransy(),
							0.0f,
							0.0f,
							1.0f},
							persistedTransform.getViewWidth(),
							persistedTransform.getViewHeight(),
							persistedTransform.getImageWidth(),
							persistedTransform.getImageHeight(),
							persistedTransform.getFullResolutionImageWidth(),
							persistedTransform.getFullResolutionImageHeight()));
		}
		// The index map becomes the single value under layoutId, so the result always has exactly
		// one entry.
		return MapsKt.mapOf(TuplesKt.<String, Map<Integer, ImageTransform>>to(layoutId, map$iv));
	}

	public static final PersistedPostcardImageTransform toDatabaseImage(ImageTransform $this$toDatabase) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$toDatabase, "$this$toDatabase");
		// Only matrix positions 0 to 5 are written. The fixed bottom row is dropped and rebuilt on
		// read, and a matrix shorter than six entries throws here.
		return new PersistedPostcardImageTransform($this$toDatabase.getMatrix()[0],
				$this$toDatabase.getMatrix()[1],
				$this$toDatabase.getMatrix()[2],
				$this$toDatabase.getMatrix()[3],
				$this$toDatabase.getMatrix()[4],
				$this$toDatabase.getMatrix()[5],
				$this$toDatabase.getViewWidth(),
				$this$toDatabase.getViewHeight(),
				$this$toDatabase.getImageWidth(),
				$this$toDatabase.getImageHeight(),
				$this$toDatabase.getFrameWidth(),
				$this$toDatabase.getFrameHeight());
	}
}
