/*
 * Turns stored front-layout parameters into PostcardLayout objects and back. A layout's ratios are
 * stored as key/value rows named guideline1 and guideline2. Reading collects those rows into a
 * map, rebuilds the selected layout from its string id and that map, and merges it over the
 * default layouts. Writing emits one row per ratio under the same keys, so the two directions
 * agree.
 */
package se.zendeno.postcards.persistence.extensions;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.TuplesKt;

import se.zendeno.postcards.data.DefaultLayouts;
import se.zendeno.postcards.data.PostcardLayout;
import se.zendeno.postcards.persistence.entity.PersistedPostcardFrontLayoutParams;

public final class PostcardLayoutMapper {
	/**
	 * Maps a layout id string to a concrete layout and takes from params only the ratios that
	 * layout needs, ignoring any extra keys. "One" needs none, so an empty map is enough for it.
	 */
	public static final PostcardLayout toPostcardLayout(String layoutId, Map<String, Float> params) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutId, "layoutId");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "params");
		switch (layoutId) {
		case "One":
			return PostcardLayout.One.INSTANCE;
		case "Two_HORIZONTAL": {
			Float guideline1 = params.get("guideline1");
			// A missing guideline1 makes this null check throw, so a Two layout is never built
			// without its ratio.
			kotlin.jvm.internal.Intrinsics.checkNotNull(guideline1);
			return new PostcardLayout.Two(guideline1, PostcardLayout.Orientation.HORIZONTAL);
		}
		case "Two_VERTICAL": {
			Float guideline1 = params.get("guideline1");
			kotlin.jvm.internal.Intrinsics.checkNotNull(guideline1);
			return new PostcardLayout.Two(guideline1, PostcardLayout.Orientation.VERTICAL);
		}
		// For example, "Four" with guideline1 0.3 and guideline2 0.6 yields Four(0.3, 0.6), with
		// the ratios passed in key order.
		case "Four": {
			Float guideline1 = params.get("guideline1");
			kotlin.jvm.internal.Intrinsics.checkNotNull(guideline1);
			Float guideline2 = params.get("guideline2");
			kotlin.jvm.internal.Intrinsics.checkNotNull(guideline2);
			return new PostcardLayout.Four(guideline1, guideline2);
		}
		// The four ThreeSplit ids differ only in the rotation passed on, which the suffix after
		// the underscore names.
		case "ThreeSplit_ROT_0": {
			Float guideline1 = params.get("guideline1");
			kotlin.jvm.internal.Intrinsics.checkNotNull(guideline1);
			Float guideline2 = params.get("guideline2");
			kotlin.jvm.internal.Intrinsics.checkNotNull(guideline2);
			return new PostcardLayout.ThreeSplit(guideline1, guideline2, PostcardLayout.Rotation.ROT_0);
		}
		case "ThreeSplit_ROT_90": {
			Float guideline1 = params.get("guideline1");
			kotlin.jvm.internal.Intrinsics.checkNotNull(guideline1);
			Float guideline2 = params.get("guideline2");
			kotlin.jvm.internal.Intrinsics.checkNotNull(guideline2);
			return new PostcardLayout.ThreeSplit(guideline1, guideline2, PostcardLayout.Rotation.ROT_90);
		}
		case "ThreeSplit_ROT_180": {
			Float guideline1 = params.get("guideline1");
			kotlin.jvm.internal.Intrinsics.checkNotNull(guideline1);
			Float guideline2 = params.get("guideline2");
			kotlin.jvm.internal.Intrinsics.checkNotNull(guideline2);
			return new PostcardLayout.ThreeSplit(guideline1, guideline2, PostcardLayout.Rotation.ROT_180);
		}
		case "ThreeSplit_ROT_270": {
			Float guideline1 = params.get("guideline1");
			kotlin.jvm.internal.Intrinsics.checkNotNull(guideline1);
			Float guideline2 = params.get("guideline2");
			kotlin.jvm.internal.Intrinsics.checkNotNull(guideline2);
			return new PostcardLayout.ThreeSplit(guideline1, guideline2, PostcardLayout.Rotation.ROT_270);
		}
		// Unlike Two, ThreeRow needs both guidelines even though it also carries an orientation.
		case "ThreeRow_VERTICAL": {
			Float guideline1 = params.get("guideline1");
			kotlin.jvm.internal.Intrinsics.checkNotNull(guideline1);
			Float guideline2 = params.get("guideline2");
			kotlin.jvm.internal.Intrinsics.checkNotNull(guideline2);
			return new PostcardLayout.ThreeRow(guideline1, guideline2, PostcardLayout.Orientation.VERTICAL);
		}
		case "ThreeRow_HORIZONTAL": {
			Float guideline1 = params.get("guideline1");
			kotlin.jvm.internal.Intrinsics.checkNotNull(guideline1);
			Float guideline2 = params.get("guideline2");
			kotlin.jvm.internal.Intrinsics.checkNotNull(guideline2);
			return new PostcardLayout.ThreeRow(guideline1, guideline2, PostcardLayout.Orientation.HORIZONTAL);
		}
		// Any other id fails here with the id and params in the message, including a differently
		// cased one such as "four".
		default:
			throw new IllegalArgumentException("Unknown layoutId "
					+ layoutId
					+ " with params "
					+ params);
		}
	}

	/**
	 * Returns every default layout by key, with the entry for selectedLayoutId replaced by, or
	 * added as, a layout rebuilt from the stored rows. Only that one layout takes its ratios from
	 * storage.
	 */
	public static final Map<String, PostcardLayout> persistedLayoutParamsToPostcardLayoutMap(List<PersistedPostcardFrontLayoutParams> $this$persistedLayoutParamsToPostcardLayoutMap, String selectedLayoutId) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$persistedLayoutParamsToPostcardLayoutMap, "$this$persistedLayoutParamsToPostcardLayoutMap");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedLayoutId, "selectedLayoutId");
		int capacity$iv = kotlin.ranges.RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault($this$persistedLayoutParamsToPostcardLayoutMap, 10)), 16);
		Map map$iv = new LinkedHashMap<>(capacity$iv);
		// All rows go into one key/value map. If two rows share a key, the later value wins.
		for (Object item$iv$iv : $this$persistedLayoutParamsToPostcardLayoutMap) {
			map$iv.put(((PersistedPostcardFrontLayoutParams) item$iv$iv).getKey(), ((PersistedPostcardFrontLayoutParams) item$iv$iv).getValue());
		}
		// Defaults are indexed by their own getKey values. The plus below replaces a default only
		// when its key equals selectedLayoutId; otherwise the result has one more entry than the
		// defaults.
		Iterable $this$associateBy$iv = DefaultLayouts.getDefaultLayouts();
		int layoutsCapacity = kotlin.ranges.RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault($this$associateBy$iv, 10)), 16);
		Map layoutsById = new LinkedHashMap(layoutsCapacity);
		for (Object element$iv$iv : $this$associateBy$iv) {
			layoutsById.put(((PostcardLayout) element$iv$iv).getKey(), element$iv$iv);
		}

		// the selected layout is rebuilt from its persisted params and replaces the default one
		return MapsKt.plus(layoutsById, TuplesKt.to(selectedLayoutId, toPostcardLayout(selectedLayoutId, map$iv)));
	}

	/**
	 * Emits the rows that toPostcardLayout later reads, all tagged with the given uuid. The layout
	 * id itself is not part of these rows.
	 */
	public static final List<PersistedPostcardFrontLayoutParams> toDatabaseLayoutParams(PostcardLayout $this$toDatabaseLayoutParams, UUID uuid) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$toDatabaseLayoutParams, "$this$toDatabaseLayoutParams");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uuid, "uuid");
		// The SecondaryDividerLayout test comes first, so a layout passing both tests gets two
		// rows. Ratios 0.3 and 0.6 give guideline1=0.3 and guideline2=0.6, a PrimaryDividerLayout
		// with 0.5 gives only guideline1=0.5, and any other layout gives an empty list.
		return $this$toDatabaseLayoutParams instanceof PostcardLayout.SecondaryDividerLayout ? CollectionsKt.listOf(new PersistedPostcardFrontLayoutParams(uuid,
				"guideline1",
				((PostcardLayout.SecondaryDividerLayout) $this$toDatabaseLayoutParams).getPrimaryDividerRatio()),
				new PersistedPostcardFrontLayoutParams(uuid,
						"guideline2",
						((PostcardLayout.SecondaryDividerLayout) $this$toDatabaseLayoutParams).getSecondaryDividerRatio())) : $this$toDatabaseLayoutParams instanceof PostcardLayout.PrimaryDividerLayout ? CollectionsKt.listOf(
				new PersistedPostcardFrontLayoutParams(uuid,
						"guideline1",
						((PostcardLayout.PrimaryDividerLayout) $this$toDatabaseLayoutParams).getPrimaryDividerRatio())) : CollectionsKt.emptyList();
	}
}
