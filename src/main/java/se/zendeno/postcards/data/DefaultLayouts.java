/*
 * Builds one fixed list of starting postcard layouts when the class loads and returns that same
 * list instance on every call to its getter.
 */
package se.zendeno.postcards.data;

import java.util.List;

public final class DefaultLayouts {
    private static final List<PostcardLayout> defaultLayouts;

    static {
        // The vertical orientation is shared by the second layout and the three-row layout.
        PostcardLayout.Orientation orientation = PostcardLayout.Orientation.VERTICAL;
        // The order is one, two vertical, two horizontal, three-row vertical, three-split at 0 and
        // at 180 degrees, then four; the zero floats and the trailing int-and-null pairs go to
        // each layout constructor as they stand.
        defaultLayouts = kotlin.collections.CollectionsKt.listOf(PostcardLayout.One.INSTANCE, new PostcardLayout.Two(0.0f, orientation, 1, null), new PostcardLayout.Two(0.0f, PostcardLayout.Orientation.HORIZONTAL, 1, null), new PostcardLayout.ThreeRow(0.0f, 0.0f, orientation, 3, null), new PostcardLayout.ThreeSplit(0.0f, 0.0f, PostcardLayout.Rotation.ROT_0, 3, null), new PostcardLayout.ThreeSplit(0.0f, 0.0f, PostcardLayout.Rotation.ROT_180, 3, null), new PostcardLayout.Four(0.0f, 0.0f, 3, null));
    }

    public static final List<PostcardLayout> getDefaultLayouts() {
        return defaultLayouts;
    }
}
