package se.zendeno.postcards.ui;

import android.util.Size;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Process-wide cache of image sizes, keyed by image URL. These static values live as long as the process.
 */
public final class ImageSizeCache {
    private ImageSizeCache() {}

    public static final ImageSizeCache instance = new ImageSizeCache();

    /**
     * The map is never trimmed, so it grows with every distinct URL. Access is synchronized for
     * use from several threads.
     */
    private static final Map<String, Size> cache = Collections.synchronizedMap(new LinkedHashMap<>());

    public final Size getSize(String imageUrl) {
        return cache.get(imageUrl);
    }

    public final void putSize(String imageUrl, Size size) {
        // A null size removes the entry instead of storing a null value.
        if (size == null) {
            cache.remove(imageUrl);
        } else {
            cache.put(imageUrl, size);
        }
    }
}
