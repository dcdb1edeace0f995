/*
 * Stand-in for com.squareup.picasso.ExifMediaStoreRequestHandler (not the project's code).
 *
 * di/ProvidersKt adds it to the Picasso builder, but Picasso 2.8 (the build served here) has no
 * class of that name. Picasso's own package-private MediaStoreRequestHandler loads MediaStore
 * content and reads its EXIF orientation, which is what the name asks for, so this makes that
 * handler reachable from the app's package and adds nothing to it.
 */
package com.squareup.picasso;

import android.content.Context;

public class ExifMediaStoreRequestHandler extends MediaStoreRequestHandler {
    public ExifMediaStoreRequestHandler(Context context) {
        super(context);
    }
}
