/*
 * Kotlin function object that reduces a PhotoImage to its image uri string. The presenter uses its
 * single instance to map photos before merging them with title values and removing duplicates.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.images.picker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import se.zendeno.postcards.data.PhotoImage;

final class PhotoUriMapper extends Lambda<String> implements Function1<PhotoImage, String> {
    public static final PhotoUriMapper instance = new PhotoUriMapper();

    @Override
    public final String invoke(PhotoImage photoImage) {
        return photoImage.getImageUri();
    }

    PhotoUriMapper() {
        super(1);
    }
}
