/*
 * Contract for front-side decoration edits, keyed by each decoration's UUID.
 */
package se.zendeno.postcards.createpostcardflow.editors;

import io.reactivex.Completable;

import java.util.UUID;

import se.zendeno.postcards.data.Decoration;

/**
 * Decoration edits on the front of the postcard: add, move/scale/rotate, remove.
 */
public interface DecorationEditor {
    Completable addDecoration(Decoration decoration);

    Completable transformDecoration(UUID key, float x, float y, float scale, float rotation);

    /**
     * The only call here that returns no Completable.
     */
    void removeDecoration(UUID key);
}
