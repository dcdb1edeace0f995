/*
 * Turns each uri string into a PhotoItem whose ImageItem carries the uri twice and a selected
 * flag. The flag is set when the uri equals the value of the Optional given at construction.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.images.picker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.support.Optional;

import se.zendeno.postcards.createpostcardflow.composepostcard.images.SelectImageItem;
import se.zendeno.postcards.data.ImageItem;

final class UriToPhotoMapper extends Lambda<SelectImageItem.PhotoItem> implements Function1<String, SelectImageItem.PhotoItem> {
    final Optional selected;

    @Override
    public final SelectImageItem.PhotoItem invoke(String uri) {
        // areEqual compares without throwing on null. Example: with selected holding b, uris a and
        // b give false and true.
        return new SelectImageItem.PhotoItem(new ImageItem(null, uri, uri, Intrinsics.areEqual(uri, this.selected.getValue())));
    }

    UriToPhotoMapper(Optional optional) {
        super(1);
        this.selected = optional;
    }
}
