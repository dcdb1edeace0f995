/*
 * Rx source that moves the pending photo from PhotoFileManager into the shared DCIM/Camera folder
 * and emits its gallery Uri. On API 29 and later it inserts a MediaStore row, streams the file
 * into it and then clears the row's pending flag. On older versions it copies the file directly,
 * and a media scan emits the result through MediaScanListener. Both paths delete the pending file
 * and clear the field after copying, and both require the field to be set, since its name is read
 * first. Through Maybe.create, exceptions thrown here reach the subscriber as onError.
 */
package se.zendeno.postcards.util;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.core.content.ContentValuesKt;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import java.io.File;
import java.io.IOException;

import kotlin.Pair;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

final class PhotoGallerySaver<T> implements MaybeOnSubscribe<Uri> {
    final Context context;

    @Override
    public final void subscribe(MaybeEmitter<Uri> emitter) throws IOException {
        if (Build.VERSION.SDK_INT >= 29) {
            // The entry stays pending until the photo has been copied into it
            ContentValues values = ContentValuesKt.contentValuesOf(new Pair<>("_display_name", PhotoFileManager.getPendingPhotoFile(PhotoFileManager.instance).getName()), new Pair<>("relative_path", Environment.DIRECTORY_DCIM + "/Camera"), new Pair<>("is_pending", Boolean.TRUE));
            // If insert returns null, checkNotNull throws and the save ends before anything is
            // written.
            Uri uri = this.context.getContentResolver().insert(MediaStore.Images.Media.getContentUri("external_primary"), values);
            Intrinsics.checkNotNull(uri);
            ParcelFileDescriptor openFileDescriptor = this.context.getContentResolver().openFileDescriptor(uri, "w");
            Intrinsics.checkNotNull(openFileDescriptor);
            BufferedSink sink = Okio.buffer(Okio.sink(new ParcelFileDescriptor.AutoCloseOutputStream(openFileDescriptor)));
            Throwable sinkError = null;
            // Each closeFinally closes its stream; if the copy has already failed, any close
            // failure is added to that exception as suppressed. The source closes first and the
            // sink last.
            try {
                BufferedSource source = Okio.buffer(Okio.source(PhotoFileManager.getPendingPhotoFile(PhotoFileManager.instance)));
                Throwable sourceError = null;
                try {
                    sink.writeAll(source);
                } catch (Throwable th) {
                    sourceError = th;
                    throw th;
                } finally {
                    CloseableKt.closeFinally(source, sourceError);
                }
            } catch (Throwable th) {
                sinkError = th;
                throw th;
            } finally {
                CloseableKt.closeFinally(sink, sinkError);
            }
            // This is reached only after a complete copy, so a failed copy leaves the pending file
            // in place.
            PhotoFileManager.getPendingPhotoFile(PhotoFileManager.instance).delete();
            PhotoFileManager.setPendingPhotoFile(PhotoFileManager.instance, null);
            // Clearing first makes the update touch only is_pending, whose false value makes the
            // entry visible to other apps.
            values.clear();
            values.put("is_pending", Boolean.FALSE);
            this.context.getContentResolver().update(uri, values, null, null);
            emitter.onSuccess(uri);
            return;
        } else {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath(), "Camera");
            File to = FilesKt.resolve(file, PhotoFileManager.getPendingPhotoFile(PhotoFileManager.instance).getName());
            // Because overwrite is false, an existing file of that name makes copyTo throw.
            // Missing parent folders are created, and the copy uses an 8 KiB buffer.
            FilesKt.copyTo(PhotoFileManager.getPendingPhotoFile(PhotoFileManager.instance), to, false, 8 * 1024);
            PhotoFileManager.getPendingPhotoFile(PhotoFileManager.instance).delete();
            PhotoFileManager.setPendingPhotoFile(PhotoFileManager.instance, null);
            MediaScannerConnection.scanFile(this.context, new String[]{to.getPath()}, null, new MediaScanListener(emitter));
        }
    }

    PhotoGallerySaver(Context context) {
        this.context = context;
    }
}
