/*
 * Completes a Maybe when a media scan finishes: a non-null Uri is emitted as success, and a null
 * Uri, from a failed scan, completes it empty.
 */
package se.zendeno.postcards.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

import io.reactivex.MaybeEmitter;

final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final MaybeEmitter emitter;

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        if (uri != null) {
            this.emitter.onSuccess(uri);
        } else {
            this.emitter.onComplete();
        }
    }

    MediaScanListener(MaybeEmitter emitter) {
        this.emitter = emitter;
    }
}
